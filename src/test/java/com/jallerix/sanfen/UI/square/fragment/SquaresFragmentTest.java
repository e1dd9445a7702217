/*
 * Tests the Square tab's two list pages against the test server. The public "Square" page loads 10
 * comments, then 9 more, then reports no more data, and each card part starts a screen carrying
 * the tapped item's ids. A refresh answered after the activity is destroyed must leave the
 * fragment without a view. The "Focus" page asks for a login with request code 2, and after the
 * login result it lists only comments by users that user 1 follows. Each test reaches a page
 * through squareTab, and tap returns the intent started by a click so the test can inspect it.
 */
package com.jallerix.sanfen.UI.square.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.comment.activity.CommentsActivity;
import com.jallerix.sanfen.UI.comment.activity.SecondaryCommentActivity;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.me.activity.LoginActivity;
import com.jallerix.sanfen.UI.me.activity.OtherUserActivity;
import com.jallerix.sanfen.UI.me.fragment.MeFragment;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class SquaresFragmentTest extends ServerTestBase {

    /** Starts the app and taps the Square tab; returns its 广场 ("Square") or 关注 ("Focus") list page. */
    private static SquareFragment squareTab(HomeActivity home, String sign) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.common_tab)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are found through the fragment that newInstance() returns, so the lookup only
        // succeeds if that is the one already shown in the tab. Pages are told apart by their
        // "sign" argument.
        for (Fragment f : SquaresFragment.newInstance().getChildFragmentManager().getFragments()) {
            if (f instanceof SquareFragment && sign.equals(f.getArguments().getString("sign"))) {
                return (SquareFragment) f;
            }
        }
        // If no page carries the sign, the test fails with the missing sign in the message.
        throw new AssertionError("no " + sign);
    }

    private static Intent tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        // This gives null when the click started no activity, which the last test relies on.
        // Reading the intent also removes it, so each tap sees only its own intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSquareListsEveryonesCommentsPageByPageAndItsCardsOpenTheirScreens() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        SquareFragment square = squareTab(home, "Square");
        RecyclerView list = square.getView().findViewById(R.id.recycler);
        // The first page holds 10 comments.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View card = row(list, 0);
        assertEquals("二盘抢七太刺激", text(card, R.id.content));
        // The title comes from news item 3 in the server's store, which matches the news_id of 3
        // checked below.
        assertEquals(server.store().newsItem(3).get("title").getAsString(), text(card, R.id.title));

        // Four parts of the same card each start a different screen. The body opens news details,
        // the avatar opens the author (user "2"), the reply icon opens the replies to comment 19,
        // and the count opens the comments on news 3.
        Intent article = tap(list, 0, R.id.re_layout);
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, ((NewsIndexBean.DataBean) article.getSerializableExtra("dataBean")).getNews_id());
        Intent user = tap(list, 0, R.id.user_icon);
        assertEquals(OtherUserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("user_id"));
        Intent replies = tap(list, 0, R.id.img_reply);
        assertEquals(SecondaryCommentActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(19, replies.getIntExtra("comment_id", 0));
        Intent comments = tap(list, 0, R.id.count);
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("3", comments.getStringExtra("news_id"));

        SmartRefreshLayout refresh = square.getView().findViewById(R.id.refresh);
        // The second page adds 9 comments (10 + 9 = 19). A third load adds nothing, marks the
        // layout as having no more data and leaves the count at 19.
        square.onLoadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 19);
        square.onLoadMore(refresh);
        waitFor(() -> noMoreData(refresh));
        assertEquals(19, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheAppWhileTheSquareLoadsDropsTheLateAnswer() throws InterruptedException {
        // The controller is built directly so the test can drive pause, stop and destroy itself.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        SquareFragment square = squareTab(app.get(), "Square");
        // A reload is started and the activity is destroyed before its answer comes back.
        square.onRefresh(square.getView().findViewById(R.id.refresh));
        app.pause().stop().destroy();
        // The test passes only if running the late callback throws nothing and the fragment's view
        // stays null.
        Thread.sleep(1000); // the answer arrives after the views are unbound
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(square.getView());
    }

    @Test
    public void theFollowTabAsksForALoginThenListsOnlyTheFollowedUsersComments() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        SquareFragment focus = squareTab(home, "Focus");
        View login = focus.getView().findViewById(R.id.button);
        assertTrue(login.isShown());
        login.performClick();
        // The request goes through HomeActivity with request code 2.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(2, request.requestCode);
        // Clearing the started activities keeps the login intent from being returned by a later
        // tap().
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        logIn(1);
        // Result code 200 is delivered after user 1 is logged in, and the Focus list then loads.
        shadowOf(home).receiveResult(request.intent, 200, null);
        RecyclerView list = focus.getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(login.isShown());
        // The second page adds one comment (10 + 1 = 11).
        focus.onLoadMore(focus.getView().findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        for (int i = 0; i < 11; i++) {
            // Every one of the 11 authors must be a user that user 1 follows in the server's
            // store.
            String author = tap(list, i, R.id.user_icon).getStringExtra("user_id");
            assertTrue(author, server.store().isFollowing(1, Integer.parseInt(author)));
        }

        // The Square tab lists everyone: the user's own avatar leads to the Me tab, not a user page.
        RecyclerView everyone = squareTab(home, "Square").getView().findViewById(R.id.recycler);
        waitFor(() -> everyone.getAdapter().getItemCount() == 10);
        assertEquals("续约是好消息", text(row(everyone, 2), R.id.content));
        // The avatar in row 2 starts no activity, so tap gives null. Idling then lets the switch
        // to the Me tab finish.
        assertNull(tap(everyone, 2, R.id.user_icon));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MeFragment.class.getName(), home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeFragment && f.isVisible()));
        assertFalse(SquaresFragment.newInstance().isVisible());
    }
}
