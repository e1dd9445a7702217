/*
 * Drives the football match screen against the test server: the header and half-time split of
 * finished match 1, its four tab pages, and a pushed update to live match 3 that adds a goal. The
 * last two tests cover a screen opened over another that gets an update before its first answer,
 * and one destroyed with its answers held back. Helpers read the screen field, which open or a
 * test sets first, and store changes are undone in finally.
 */
package com.jallerix.sanfen.UI.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.match.fragment.MatchStatsFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchBattleFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchRankingFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchResultFragment;
import com.jallerix.sanfen.view.MyStickyListHeadersListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.WrapperView;

/** A football match: header with the half-time split, the four tabs and live updates. */
public class FootballMatchActivityTest extends ServerTestBase {
    private FootballMatchActivity screen;

    /**
     * Waits on the given title so the header's answer is in before the test reads it.
     */
    private void open(int matchPk, String title) {
        screen = launch(FootballMatchActivity.class, new Intent().putExtra("match_pk", matchPk));
        waitFor(() -> text(R.id.title).equals(title));
    }

    private String text(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private <T extends View> T in(Class<? extends Fragment> tab, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only the view's presence is checked, not whether the page is hidden; null means no
            // page of that class has a view yet.
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * Child 0 of the tab layout holds the tab views in display order; idling then runs the click's
     * page switch before the caller looks for the page.
     */
    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabMode)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the tab and returns its list once it holds that many rows. */
    private RecyclerView list(int tab, Class<? extends Fragment> fragment, int rows) {
        tab(tab);
        // The null check comes first because the page may not exist right after the click.
        waitFor(() -> in(fragment, R.id.recyclerview) != null
                && this.<RecyclerView>in(fragment, R.id.recyclerview).getAdapter().getItemCount() == rows);
        return in(fragment, R.id.recyclerview);
    }

    private static View entry(MyStickyListHeadersListView list, int position) {
        // Returns the row's own view without its sticky header; the list must be laid out first.
        return ((WrapperView) list.getListChildAt(position)).getItem();
    }

    @Test
    public void showsTheHeaderAndFillsEveryTabFromTheServer() {
        open(1, "北城联 VS 南港竞技");
        assertEquals("2 - 1", text(R.id.score));
        // The halves add up to the score: 1 + 1 for home and 0 + 1 for away give 2 - 1.
        assertEquals("1    上半场    0", text(R.id.first_half));
        assertEquals("1    下半场    1", text(R.id.second_half));
        assertTrue(text(R.id.match_time).endsWith("已结束"));

        // 赛况: start, six events, end (the match is over). The first goal is the home side's.
        RecyclerView events = list(0, FMatchResultFragment.class, 8);
        assertEquals("比赛开始", text(row(events, 0), R.id.textview));
        assertEquals("吴明", text(row(events, 1), R.id.left_name1));
        assertEquals("23'", text(row(events, 1), R.id.right_name1));
        assertEquals("宋强", text(row(events, 3), R.id.right_name1));
        assertEquals("比赛结束", text(row(events, 7), R.id.textview));

        // 阵容: starters (eleven a side) then the bench.
        RecyclerView lineUp = list(1, FMatchBattleFragment.class, 15);
        assertEquals("首发", text(row(lineUp, 0), R.id.textview));
        assertEquals("张伟", text(row(lineUp, 1), R.id.home_name));
        assertEquals("朱峰", text(row(lineUp, 1), R.id.away_name));
        assertEquals("替补", text(row(lineUp, 12), R.id.textview));

        // Possession is the first of the 6 stats rows.
        View possession = row(list(2, MatchStatsFragment.class, 6), 0);
        assertEquals("控球率", text(possession, R.id.type));
        assertEquals("45%", text(possession, R.id.away));

        // 排名: the table (on goal difference at equal points), then the scorers and the assists.
        tab(3);
        waitFor(() -> in(FMatchRankingFragment.class, R.id.sticky_list) != null
                && this.<MyStickyListHeadersListView>in(FMatchRankingFragment.class, R.id.sticky_list).getAdapter().getCount() == 16);
        // layOut gives the list a size, so its rows exist as views.
        MyStickyListHeadersListView standings = layOut(in(FMatchRankingFragment.class, R.id.sticky_list));
        assertEquals("东湖联", text(entry(standings, 0), R.id.name));
        // If 7/2/1 counts wins, draws and losses, the 23 points fit three points a win: 7 × 3 + 2
        // = 23.
        assertEquals("23", text(entry(standings, 0), R.id.score));
        assertEquals("7/2/1", text(entry(standings, 0), R.id.result));
        // The 16 entries are the six table rows at 0 to 5, scorers from 6 and assists from 11,
        // each group of five led by its header.
        WrapperView scorers = (WrapperView) standings.getListChildAt(6);
        assertEquals("射手榜", text(scorers.getHeader(), R.id.group));
        assertEquals("吴明", text(scorers.getItem(), R.id.player_name));
        assertEquals("9", text(scorers.getItem(), R.id.goals));
        WrapperView assists = (WrapperView) standings.getListChildAt(11);
        assertEquals("助攻榜", text(assists.getHeader(), R.id.group));
        assertEquals("赵洋", text(assists.getItem(), R.id.player_name));
        assertEquals("7", text(assists.getItem(), R.id.goals));
    }

    @Test
    public void aPushedUpdateReloadsTheHeaderAndTheTimeline() {
        open(3, "北城联 VS 东湖联");
        // Match 3 is live, so the time shows the half and the minute instead of an end mark.
        assertEquals("下半场 67'", text(R.id.match_time));
        // The timeline must hold its 5 rows before the store changes, so a later 6 can only come
        // from a reload.
        list(0, FMatchResultFragment.class, 5);
        JsonObject match = server.store().match(3);
        JsonArray events = match.getAsJsonArray("events");
        JsonArray goal = new JsonArray();
        // The added event is a five-string row in the form of the store's other events, ending in
        // minute 75.
        for (String s : new String[]{"1", "2", "徐涛", "", "75"}) {
            goal.add(s);
        }
        events.add(goal);
        match.addProperty("away_score", 2);
        try {
            // Sent straight to the application with the message in the extra key instead of
            // through push, so the broadcast's exact shape is set here.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .putExtra("cn.jpush.android.EXTRA", "{\"tag\":1,\"is_index\":0,\"match_id\":90003,\"search_type\":1,\"sports_type\":1}"));
            waitFor(() -> text(R.id.score).equals("1 - 2"));
            RecyclerView timeline = list(0, FMatchResultFragment.class, 6);
            // This goal's minute sits in left_name1, the opposite side from where row 1 shows the
            // home goal's minute.
            assertEquals("75'", text(row(timeline, 5), R.id.left_name1));
        } finally {
            // The added goal is last, so removing the last event and resetting away_score leaves
            // match 3 as the other tests expect.
            events.remove(events.size() - 1);
            match.addProperty("away_score", 1);
        }
    }

    @Test
    public void aMatchOpenedOverAnotherGetsItsOwnTabsAndIgnoresAnUpdateBeforeItsFirstAnswer() {
        ActivityController<FootballMatchActivity> first = Robolectric.buildActivity(FootballMatchActivity.class,
                new Intent().putExtra("match_pk", 1)).setup();
        screen = first.get();
        waitFor(() -> text(R.id.title).equals("北城联 VS 南港竞技"));
        tab(3); // every tab's page is made
        // Paused and stopped only, so its pages stay alive while the second screen runs.
        first.pause().stop();
        try {
            synchronized (server.store()) { // holds the answers back
                // Launched inside the lock, the new screen's first requests wait, so the pushed
                // update below arrives before any first answer.
                screen = launch(FootballMatchActivity.class, new Intent().putExtra("match_pk", 7));
                push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                        "{\"tag\":1,\"is_index\":0,\"match_id\":90007,\"search_type\":0,\"sports_type\":1}");
            }
            // Match 7's values then come through in full: title, 5 events, 6 stats and a ranking
            // list of 6 entries.
            waitFor(() -> text(R.id.title).equals("北城联 VS 河谷流浪者"));
            list(0, FMatchResultFragment.class, 5);
            list(2, MatchStatsFragment.class, 6);
            tab(3);
            waitFor(() -> in(FMatchRankingFragment.class, R.id.sticky_list) != null
                    && this.<MyStickyListHeadersListView>in(FMatchRankingFragment.class, R.id.sticky_list).getAdapter().getCount() == 6);
            assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty()); // it logs what a subscriber throws
        } finally {
            first.destroy();
        }
    }

    @Test
    public void aScreenClosedBeforeItsAnswersComeShowsNoError() throws InterruptedException {
        ActivityController<FootballMatchActivity> closed = Robolectric.buildActivity(FootballMatchActivity.class,
                new Intent().putExtra("match_pk", 1)).setup();
        screen = closed.get();
        waitFor(() -> text(R.id.title).equals("北城联 VS 南港竞技"));
        synchronized (server.store()) { // holds the answers back
            tab(3); // the 数据 and 排名 pages ask for theirs
            push("cn.jpush.android.intent.MESSAGE_RECEIVED", // the header and 赛况 ask again
                    "{\"tag\":1,\"is_index\":0,\"match_id\":90001,\"search_type\":0,\"sports_type\":1}");
            // Destroyed inside the lock, so all held answers come back after the screen is gone.
            closed.pause().stop().destroy();
        }
        // The sleep leaves time for the released answers, and idling runs what they posted; no
        // toast may result.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
