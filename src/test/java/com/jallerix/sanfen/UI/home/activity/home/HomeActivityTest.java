/*
 * Drives the home screen under Robolectric against the test server from ServerTestBase. Each test
 * launches the activity, waits for its asynchronous loads, and then checks one of these: which tab
 * fragment is visible, the unread red dot, the update dialog, or what push broadcasts start or
 * post. visibleTab scans the support fragment manager for the visible fragment after each tab
 * click. The update test changes the store's app version and the match-event test registers on the
 * default EventBus, and both undo their change in finally blocks so later tests start from the
 * defaults.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.fragment.HomePageFragment;
import com.jallerix.sanfen.UI.match.activity.BasketballMatchActivity;
import com.jallerix.sanfen.UI.match.fragment.MatchFragment;
import com.jallerix.sanfen.UI.me.fragment.MeFragment;
import com.jallerix.sanfen.UI.square.fragment.SquaresFragment;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.eventbus.UpdateMatchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends ServerTestBase {

    /**
     * Launches with an empty intent, so the activity takes its default start path.
     */
    private HomeActivity start() {
        return launch(HomeActivity.class, new Intent());
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible.
     * Several fragments can be attached at once, so visibility, not presence, picks the current
     * tab. A null result makes the caller's getClass() throw, which fails the test.
     */
    private static Fragment visibleTab(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsOnTheHomeFeedAndSwitchesAmongTheFourTabs() {
        HomeActivity activity = start();
        // The feed must exist and hold more than ten items before the initial-tab check, or the
        // check could run before the home fragment's first page arrives.
        waitFor(() -> activity.<RecyclerView>findViewById(R.id.recycler) != null
                && activity.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() > 10);
        assertTrue(visibleTab(activity) instanceof HomePageFragment);

        // common_tab wraps its tab buttons in a single child container, hence the extra
        // getChildAt(0).
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.common_tab)).getChildAt(0);
        Class<?>[] expected = {HomePageFragment.class, SquaresFragment.class, MatchFragment.class, MeFragment.class};
        // Clicks the tabs from last to first (index 3, 2, 1, 0), so the first tab is also reached
        // by switching back from another tab, not only by being shown at start.
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Idling the main looper lets the fragment change posted by the click run before
            // visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], visibleTab(activity).getClass());
            // The message button re_message is hidden only on the tab at index 2 (MatchFragment)
            // and visible on the other three.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.re_message).getVisibility());
        }
    }

    @Test
    public void theRedDotFollowsTheUnreadMessagesOnTheServer() {
        // User 1 has unread messages on the test server, so the red dot must appear after launch.
        logIn(1);
        HomeActivity activity = start();
        View redDot = activity.findViewById(R.id.red_dot);
        waitFor(() -> redDot.getVisibility() == View.VISIBLE);

        // After switching to user 3, tips() asks the server again and the dot must hide.
        logIn(3);
        activity.tips();
        waitFor(() -> redDot.getVisibility() == View.GONE);
    }

    @Test
    public void offersAnUpdateWhenTheServerHasANewerVersion() {
        // Raising the first argument from 3 to 4 makes the launch check find a newer version and
        // show an AlertDialog; finally puts 3 back so later launches get no dialog.
        server.store().setAppVersion(4, 1);
        try {
            start();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.store().setAppVersion(3, 1);
        }
    }

    public static class MatchUpdates {
        UpdateMatchEvent last;

        @Subscribe
        public void on(UpdateMatchEvent event) {
            last = event;
        }
    }

    @Test
    public void pushedMessagesShowTheRedDotAndPostMatchUpdates() {
        HomeActivity activity = start();
        // Tag 0 is the unread-message case: the red dot must be visible as soon as the broadcast
        // is handled.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"tag\":0}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.red_dot).getVisibility());

        // Registered only for the second push and unregistered in finally, so a failed assertion
        // cannot leave it on the process-wide default bus.
        MatchUpdates updates = new MatchUpdates();
        EventBus.getDefault().register(updates);
        try {
            // Tag 1 with match fields makes the activity post an UpdateMatchEvent; match_id 9 and
            // search_type 3 must arrive unchanged.
            push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                    "{\"tag\":1,\"is_index\":1,\"match_id\":9,\"search_type\":3,\"sports_type\":2}");
            assertEquals(9, updates.last.getMatch_id());
            assertEquals(3, updates.last.getSearch_type());
        } finally {
            EventBus.getDefault().unregister(updates);
        }
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItsMediaTypeNames() {
        // media_type 0 opens NewsDetailsActivity with the payload's data as the serialized
        // dataBean extra, so its news_id 1 comes through.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"data\":{\"news_id\":1,\"media_type\":0,\"news_source\":0,\"title\":\"t\"}}");
        // The application's shadow records starts made from any context, including the broadcast
        // handler.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, ((NewsIndexBean.DataBean) article.getSerializableExtra("dataBean")).getNews_id());

        // media_type 8 opens a match screen: sports_type 2 selects BasketballMatchActivity, and
        // match_pk 9 is passed as an int extra.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"data\":{\"media_type\":8,\"match\":{\"sports_type\":2,\"match_pk\":9}}}");
        Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BasketballMatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(9, match.getIntExtra("match_pk", 0));
    }
}
