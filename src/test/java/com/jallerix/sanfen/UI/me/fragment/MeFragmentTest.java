/*
 * Tests the 我的 tab, MeFragment inside HomeActivity, against the test server. The cases are the own
 * page's counts, medals and comments and the screens their rows open, and the logged-out state
 * with settings and another user's page. They also switch to another user after logging out and
 * in, and send answers that arrive after the tab's view was detached. fragment looks for
 * MeFragment in the activity's manager and for every other page type in MeFragment's child
 * manager, returning the first match that has a view. tapRow clicks a view inside a list row and
 * returns the activity started next.
 */
package com.jallerix.sanfen.UI.me.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.comment.activity.CommentsActivity;
import com.jallerix.sanfen.UI.comment.activity.SecondaryCommentActivity;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.me.activity.AttentionListActivity;
import com.jallerix.sanfen.UI.me.activity.CollectListActivity;
import com.jallerix.sanfen.UI.me.activity.OtherUserActivity;
import com.jallerix.sanfen.UI.me.activity.SystemSettingActivity;
import com.flyco.tablayout.SegmentTabLayout;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.eventbus.UserCenterEventBus;
import com.jallerix.sanfen.view.SegmentTabViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MeFragmentTest extends ServerTestBase {

    /** The shown fragment of that type, the 我的 tab's pages in its own manager (the tabs of an earlier user stay behind, detached, without a view). */
    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // For any other type it first calls itself for MeFragment, so a missing tab fails with "no
        // MeFragment".
        for (Fragment f : (type == MeFragment.class ? home.getSupportFragmentManager() : fragment(home, MeFragment.class).getChildFragmentManager()).getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent tapRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theOwnPageShowsTheServersCountsMedalsAndCommentsWhoseRowsOpenTheirScreens() {
        logIn(1);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.rest(3);
        View me = fragment(home, MeFragment.class).getView();
        waitFor(() -> text(me, R.id.username).equals("球迷小王"));
        // The three counts come from the server's data for user 1: 3 follows, 4 fans, 320 score.
        assertEquals("3", text(me, R.id.focus_count));
        assertEquals("4", text(me, R.id.fans_count));
        assertEquals("320", text(me, R.id.score_count));
        // The follow button is hidden on one's own page.
        assertEquals(View.GONE, me.findViewById(R.id.focus).getVisibility());

        me.findViewById(R.id.fans_list).performClick();
        // fans_list opens AttentionListActivity for a result, with the user's own id and the fans
        // tag.
        Intent fans = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AttentionListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("1", fans.getStringExtra("user_id"));
        assertEquals("fans", fans.getStringExtra("tag"));

        // Idle lets the pager make its pages before their views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // MedalFragment's view is itself the RecyclerView; user 1 has two medals.
        RecyclerView medals = (RecyclerView) fragment(home, MedalFragment.class).getView();
        assertEquals(2, medals.getAdapter().getItemCount());
        MeCommentsFragment commentsPage = fragment(home, MeCommentsFragment.class);
        RecyclerView comments = commentsPage.getView().findViewById(R.id.recycler);
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        ((ViewGroup) ((ViewGroup) me.findViewById(R.id.team_tab)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, me.<ViewPager>findViewById(R.id.me_viewpager).getCurrentItem());

        Intent article = tapRow(comments, 0, R.id.re_layout);
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        // re_layout opens the commented article with its NewsIndexBean.DataBean; the first comment
        // is on news 13.
        assertEquals(13, ((NewsIndexBean.DataBean) article.getSerializableExtra("dataBean")).getNews_id());
        // img_reply opens the replies to comment 17.
        Intent replies = tapRow(comments, 0, R.id.img_reply);
        assertEquals(SecondaryCommentActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(17, replies.getIntExtra("comment_id", 0));
        // count is hidden on row 0 but shown on row 2, where it opens all comments of news 1,
        // passed as a string.
        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.count).getVisibility());
        Intent all = tapRow(comments, 2, R.id.count);
        assertEquals(CommentsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("news_id"));

        SmartRefreshLayout refresh = commentsPage.getView().findViewById(R.id.refresh);
        // Calling onLoadMore asks for the next page; the server has none, so the layout is marked
        // as having no more data and the list stays at 3.
        commentsPage.onLoadMore(refresh);
        waitFor(() -> noMoreData(refresh));
        assertEquals(3, comments.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTheTopBarStaysAboveTheLoginViewAndSettingsOpen() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.rest(3);
        shadowOf(Looper.getMainLooper()).idle();
        View me = fragment(home, MeFragment.class).getView();
        // Logged out, the login button and the settings button in the top bar are both shown.
        assertTrue(me.findViewById(R.id.button).isShown());
        assertTrue(me.findViewById(R.id.setting).isShown());

        me.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), intent.getComponent().getClassName());
        SystemSettingActivity settings = launch(SystemSettingActivity.class, intent);
        // With no user saved, settings hides log_out but still opens collections.
        assertEquals(View.GONE, settings.findViewById(R.id.log_out).getVisibility());
        settings.findViewById(R.id.collect).performClick();
        assertEquals(CollectListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Another user's page, logged out: its close button above the login view, and no settings.
        View other = launch(OtherUserActivity.class, new Intent().putExtra("user_id", "5")).getWindow().getDecorView();
        assertTrue(other.findViewById(R.id.close).isShown());
        // Another user's page, logged out, shows close but not settings.
        assertFalse(other.findViewById(R.id.setting).isShown());
    }

    @Test
    public void afterLoggingOutAndInAsAnotherUserThePageShowsThatUsersMedalsAndComments() {
        logIn(1);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.rest(3);
        View me = fragment(home, MeFragment.class).getView();
        waitFor(() -> text(me, R.id.username).equals("球迷小王"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView firstComments = fragment(home, MeCommentsFragment.class).getView().findViewById(R.id.recycler);
        waitFor(() -> firstComments.getAdapter().getItemCount() == 3);

        SystemSettingActivity settings = launch(SystemSettingActivity.class, new Intent());
        settings.findViewById(R.id.log_out).performClick();
        // Logging out finishes after a delay; then the tab's login button starts LoginActivity for
        // a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        me.findViewById(R.id.button).performClick();
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        // logIn(2) saves user 2 without going through LoginActivity, and handing back 200 then
        // makes the tab reload.
        logIn(2);
        shadowOf(home).receiveResult(login, 200, null);

        waitFor(() -> text(me, R.id.username).equals("篮板王"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView medals = (RecyclerView) fragment(home, MedalFragment.class).getView();
        // User 2's pages replace user 1's, with one medal and four comments; the fragment helper
        // skips the earlier user's pages that no longer have a view.
        assertEquals(1, medals.getAdapter().getItemCount());
        RecyclerView comments = fragment(home, MeCommentsFragment.class).getView().findViewById(R.id.recycler);
        waitFor(() -> comments.getAdapter().getItemCount() == 4);
    }

    @Test
    public void answersForAViewThatIsGoneAreDroppedAndTheViewMadeAgainShowsTheTabs() throws InterruptedException {
        logIn(1);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.rest(3);
        MeFragment me = fragment(home, MeFragment.class);
        waitFor(() -> text(me.getView(), R.id.username).equals("球迷小王"));
        shadowOf(Looper.getMainLooper()).idle();
        MeCommentsFragment comments = fragment(home, MeCommentsFragment.class);
        waitFor(() -> comments.getView().<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() == 3);

        // The profile and the comments are asked for again; commitNow destroys the view before the answers can come.
        EventBus.getDefault().post(new UserCenterEventBus(false));
        comments.onRefresh(comments.getView().<SmartRefreshLayout>findViewById(R.id.refresh));
        FragmentManager manager = home.getSupportFragmentManager();
        manager.beginTransaction().detach(me).commitNow();
        // Real time passes, because the answers come in outside the main looper; idle then runs
        // their callbacks.
        Thread.sleep(1000); // the answers arrive
        shadowOf(Looper.getMainLooper()).idle();
        // No toast, so each late answer was dropped.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Attaching again rebuilds the view, which loads the profile anew and sets up the tabs
        // again.
        manager.beginTransaction().attach(me).commitNow();
        waitFor(() -> text(me.getView(), R.id.username).equals("球迷小王"));
        // The rebuilt tab bar holds exactly two tabs.
        assertEquals(2, me.getView().<SegmentTabLayout>findViewById(R.id.team_tab).getTabCount());
        ViewPager pager = me.getView().findViewById(R.id.me_viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 is the medal list again, with user 1's two medals.
        assertEquals(2, ((RecyclerView) ((SegmentTabViewPager) pager.getAdapter()).getItem(0).getView()).getAdapter().getItemCount());
    }
}
