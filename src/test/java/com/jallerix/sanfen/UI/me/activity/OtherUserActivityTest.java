/*
 * Exercises OtherUserActivity while user 1 is logged in. The follow button must keep its label,
 * the fan count and the server's store in step, and the page offers letter but neither settings
 * nor a fans list. After a recreation the page must be shown once, with its medals. A follow
 * answer that arrives after the page's fragment was detached must be dropped without a toast.
 */
package com.jallerix.sanfen.UI.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.SendCommentActivity;
import com.jallerix.sanfen.view.SegmentTabViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OtherUserActivityTest extends ServerTestBase {

    @Test
    public void followingAndUnfollowingChangesTheButtonTheFanCountAndTheServer() {
        logIn(1);
        OtherUserActivity page = launch(OtherUserActivity.class, new Intent().putExtra("user_id", "5"));
        View screen = page.getWindow().getDecorView();
        // The title shows the user's name once the profile has loaded, and every later check waits
        // on it.
        waitFor(() -> text(screen, R.id.title).equals("夜猫子看球"));
        assertEquals("关注", text(screen, R.id.focus_text));
        assertEquals("0", text(screen, R.id.fans_count));
        // On another user's page the letter button is shown and settings is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.letter).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.setting).getVisibility());

        page.findViewById(R.id.focus).performClick();
        waitFor(() -> text(screen, R.id.focus_text).equals("已关注"));
        // The fan count goes from 0 to 1 with the follow and back to 0 with the unfollow.
        assertEquals("1", text(screen, R.id.fans_count));
        assertTrue(server.store().isFollowing(1, 5));

        page.findViewById(R.id.focus).performClick();
        waitFor(() -> text(screen, R.id.focus_text).equals("关注"));
        assertEquals("0", text(screen, R.id.fans_count));
        assertFalse(server.store().isFollowing(1, 5));

        // On this page fans_list starts nothing.
        page.findViewById(R.id.fans_list).performClick();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.letter).performClick();
        // letter opens SendCommentActivity for this user, with the id and the name as extras.
        Intent letter = shadowOf(page).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("5", letter.getStringExtra("user_id"));
        assertEquals("夜猫子看球", letter.getStringExtra("username"));
    }

    @Test
    public void afterARotationThePageIsShownOnceWithItsMedals() {
        logIn(1);
        // A controller is built here in place of launch, so the test can recreate the activity and
        // tear it down itself.
        ActivityController<OtherUserActivity> page = Robolectric.buildActivity(OtherUserActivity.class, new Intent().putExtra("user_id", "2")).setup();
        waitFor(() -> text(page.get().getWindow().getDecorView(), R.id.title).equals("篮板王"));
        // recreate replaces the activity, and page.get() now returns the new one, so views are
        // looked up again from it.
        page.recreate();
        ViewGroup content = page.get().findViewById(R.id.mecontent);
        waitFor(() -> text(content, R.id.title).equals("篮板王"));
        shadowOf(Looper.getMainLooper()).idle();
        // A single child in mecontent: the rebuilt activity shows the page once, not twice.
        assertEquals(1, content.getChildCount());
        ViewPager pager = content.findViewById(R.id.me_viewpager);
        // Page 0's view is the medal list; user 2 has one medal.
        assertEquals(1, ((RecyclerView) ((SegmentTabViewPager) pager.getAdapter()).getItem(0).getView()).getAdapter().getItemCount());
        page.pause().stop().destroy();
    }

    @Test
    public void aFollowAnswerThatComesAfterTheViewIsGoneIsDropped() throws InterruptedException {
        logIn(1);
        OtherUserActivity page = launch(OtherUserActivity.class, new Intent().putExtra("user_id", "4"));
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.title).equals("网球少女"));
        page.findViewById(R.id.focus).performClick();
        // commitNow destroys the view before the answer can come (closing through the controller lets it in first).
        page.getSupportFragmentManager().beginTransaction().detach(page.getSupportFragmentManager().findFragmentById(R.id.mecontent)).commitNow();
        // Thread.sleep waits in real time, because the answer comes in outside the main looper;
        // idle then runs the callback it delivered.
        Thread.sleep(1000); // the answer arrives
        shadowOf(Looper.getMainLooper()).idle();
        // No toast, so the callback dropped the answer, yet the server still recorded the follow.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().isFollowing(1, 4));
    }
}
