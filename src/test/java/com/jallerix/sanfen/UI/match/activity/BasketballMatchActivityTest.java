/*
 * Drives the basketball match screen against the test server: header values, the three tab pages
 * filled from its answers, the share popup, and a pushed update that reloads the header and the
 * quarter strip. Two more tests cover lifecycles: a screen opened over another, and one destroyed
 * while the store lock holds its answers back. Every helper reads the screen field, so open or
 * openOwn must run first, and tests that change the store put the old values back in finally.
 */
package com.jallerix.sanfen.UI.match.activity;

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
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.match.fragment.MatchStatsFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.BMatchRankingFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.BMatchResultFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.PlayerResultFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.RankingListFragment;
import com.jallerix.sanfen.view.MyStickyListHeadersListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.WrapperView;

/** A basketball match (seed match 9, live in the third quarter): header, tabs, share and live updates. */
public class BasketballMatchActivityTest extends ServerTestBase {
    /**
     * Set by open, openOwn or a test; text, in and tab all look things up through it.
     */
    private BasketballMatchActivity screen;

    /**
     * Waiting on the title lets the first answer be applied before a test asserts anything.
     */
    private void open() {
        screen = launch(BasketballMatchActivity.class, new Intent().putExtra("match_pk", 9));
        waitFor(() -> text(R.id.title).equals("西山猎豹 VS 东湖火箭"));
    }

    /** Opens match 9 on a screen the test itself stops and destroys. */
    private ActivityController<BasketballMatchActivity> openOwn() {
        // Built through a controller instead of launch so the test can pause, stop and destroy
        // this screen itself.
        ActivityController<BasketballMatchActivity> own = Robolectric.buildActivity(BasketballMatchActivity.class,
                new Intent().putExtra("match_pk", 9)).setup();
        screen = own.get();
        waitFor(() -> text(R.id.title).equals("西山猎豹 VS 东湖火箭"));
        return own;
    }

    private String text(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The visible view of the first shown fragment of that class. */
    private <T extends View> T in(Class<? extends Fragment> tab, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is passed over, so the helper returns null until the page
            // is made; wait conditions test for null before using the result.
            if (tab.isInstance(f) && f.getView() != null && !f.isHidden()) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        return in(tab, R.id.recyclerview);
    }

    private void tab(int index) {
        // Child 0 of the tab layout holds one view per tab, so index picks the tab in display
        // order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabMode)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        // Idling the main looper runs the click's work, so the chosen page exists once tab
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheHeaderAndFillsEveryTabFromTheServer() {
        open();
        assertEquals("68 - 69", text(R.id.score));
        assertEquals("第三节 05:32", text(R.id.match_time));
        assertEquals("职业篮球联赛 常规赛", text(R.id.league_name));

        // 赛况: the quarter strip (team column, three quarters, total) and the home players' table.
        waitFor(() -> list(BMatchResultFragment.class) != null
                && list(BMatchResultFragment.class).getAdapter().getItemCount() == 5);
        // With 5 rows, the third quarter is row 3 and the total is row 4.
        RecyclerView quarters = in(BMatchResultFragment.class, R.id.recyclerview);
        assertEquals("第三节", text(row(quarters, 3), R.id.type));
        assertEquals("15", text(row(quarters, 3), R.id.home));
        assertEquals("总分", text(row(quarters, 4), R.id.type));
        assertEquals("68", text(row(quarters, 4), R.id.home));
        // The total row agrees with the header's 68 - 69.
        assertEquals("69", text(row(quarters, 4), R.id.away));
        waitFor(() -> list(PlayerResultFragment.class).getAdapter().getItemCount() == 7);
        ViewGroup titles = in(PlayerResultFragment.class, R.id.titleLayout);
        assertEquals(5, titles.getChildCount());
        assertEquals("球员", text(titles.getChildAt(0), R.id.itemTitleTv));
        // Row 5 of the home players' table; its first cell holds the player's name.
        ViewGroup player = (ViewGroup) row(in(PlayerResultFragment.class, R.id.recyclerview), 5).findViewById(R.id.listViewRow);
        assertEquals("谢鹏", text(player.getChildAt(0), R.id.itemTitleTv));

        tab(1);
        waitFor(() -> list(MatchStatsFragment.class).getAdapter().getItemCount() == 6);
        View rebounds = row(in(MatchStatsFragment.class, R.id.recyclerview), 2);
        assertEquals("篮板", text(rebounds, R.id.type));
        assertEquals("30", text(rebounds, R.id.home));
        // The bar's progress is the home value of 30, set against a max of 58 for this row.
        assertEquals(30, rebounds.<ProgressBar>findViewById(R.id.progressBar).getProgress());
        assertEquals(58, rebounds.<ProgressBar>findViewById(R.id.progressBar).getMax());

        // 排名: the league is ranked in two ways, so 联盟 and 分区 both show.
        tab(2);
        waitFor(() -> in(RankingListFragment.class, R.id.sticky_list) != null);
        assertEquals(View.VISIBLE, in(BMatchRankingFragment.class, R.id.team_tab).getVisibility());
        MyStickyListHeadersListView standings = in(RankingListFragment.class, R.id.sticky_list);
        assertEquals(6, standings.getAdapter().getCount());
        // layOut gives the list a size, so getListChildAt returns row views.
        layOut(standings);
        // Position 3 carries a header, so the 西部 group starts there, after the three rows at
        // positions 0 to 2.
        WrapperView west = (WrapperView) standings.getListChildAt(3);
        assertTrue(west.hasHeader());
        assertEquals("西部", text(west.getHeader(), R.id.group_name));
        assertEquals("西山猎豹", text(west.getItem(), R.id.name));
        assertEquals("74.3%", text(west.getItem(), R.id.win_rate));
    }

    @Test
    public void sharesFromThePopupAndReloadsOnAPushedUpdate() {
        open();
        View gray = screen.findViewById(R.id.gray_layout);
        screen.findViewById(R.id.share).performClick();
        // Robolectric keeps the latest popup shown, which is the share popup the click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, gray.getVisibility());
        popup.getContentView().findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, gray.getVisibility());

        // The strip must be loaded before the store changes, so any 71 seen later can only come
        // from a reload.
        waitFor(() -> list(BMatchResultFragment.class).getAdapter().getItemCount() == 5);
        JsonObject match = server.store().match(9);
        JsonArray home = match.getAsJsonObject("quarters").getAsJsonArray("home");
        match.addProperty("home_score", 71);
        // Raising the third quarter from 15 to 18 adds 3, matching the header's move from 68 to
        // 71.
        home.set(2, new JsonPrimitive(18));
        try {
            // The message names the update by its own match_id, not by match_pk 9; the test
            // expects it to reload this screen.
            push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                    "{\"tag\":1,\"is_index\":0,\"match_id\":80002,\"search_type\":0,\"sports_type\":2}");
            waitFor(() -> text(R.id.score).equals("71 - 69"));
            RecyclerView quarters = in(BMatchResultFragment.class, R.id.recyclerview);
            // The total row is redrawn from the reloaded quarters.
            waitFor(() -> text(row(quarters, 4), R.id.home).equals("71"));
        } finally {
            // Putting back 68 and 15 leaves match 9 as the other tests read it.
            match.addProperty("home_score", 68);
            home.set(2, new JsonPrimitive(15));
        }
    }

    @Test
    public void aMatchOpenedOverAnotherGetsItsOwnTabs() {
        ActivityController<BasketballMatchActivity> first = openOwn();
        tab(2); // every tab's page is made
        // Paused and stopped but not destroyed, so its fragments stay alive while the second
        // screen runs.
        first.pause().stop();
        try {
            screen = launch(BasketballMatchActivity.class, new Intent().putExtra("match_pk", 8));
            waitFor(() -> text(R.id.title).equals("北城雄鹰 VS 南港巨浪"));
            // Match 8's strip has 6 rows against 5 for match 9, so this count comes from the new
            // screen's own answer.
            waitFor(() -> list(BMatchResultFragment.class) != null
                    && list(BMatchResultFragment.class).getAdapter().getItemCount() == 6);
            tab(2);
            waitFor(() -> in(RankingListFragment.class, R.id.sticky_list) != null);
        } finally {
            // The first screen is destroyed only at the end, so both live through the checks.
            first.destroy();
        }
    }

    @Test
    public void aScreenClosedBeforeItsAnswersComeShowsNoError() throws InterruptedException {
        ActivityController<BasketballMatchActivity> closed = openOwn();
        synchronized (server.store()) { // holds the answers back
            tab(2); // the 统计 and 排名 pages ask for theirs
            push("cn.jpush.android.intent.MESSAGE_RECEIVED", // the header and the players ask again
                    "{\"tag\":1,\"is_index\":0,\"match_id\":80002,\"search_type\":0,\"sports_type\":2}");
            // Destroyed while the lock is still held, so every held answer arrives after the
            // screen is gone.
            closed.pause().stop().destroy();
        }
        // The sleep leaves time for the released answers to come back; idling then runs what they
        // posted to the main thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means the late answers were dropped without an error message.
        assertNull(ShadowToast.getLatestToast());
    }
}
