/*
 * Drives the tennis match screen against the test server through its header, the status marks and
 * the set table, which open waits on until it holds the expected number of columns. Further tests
 * check that an opened notification starts this screen, that only the update push carrying this
 * screen's match id reloads it, and that a screen destroyed before its answer shows no error
 * toast.
 */
package com.jallerix.sanfen.UI.match.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A tennis match: header, serve / win marks, the set table, and the pushes that open and update it. */
public class TennisMatchActivityTest extends ServerTestBase {
    private TennisMatchActivity screen;
    /**
     * The set table; open sets it along with screen.
     */
    private RecyclerView sets;

    private void open(int matchPk, int columns) {
        screen = launch(TennisMatchActivity.class, new Intent().putExtra("match_pk", matchPk));
        sets = screen.findViewById(R.id.recyclerview);
        // Waits until the adapter exists with the given column count, so column reads a filled
        // table.
        waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getItemCount() == columns);
    }

    private String text(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The column's label, home and away cells: "label home:tb away:tb". */
    private String column(int position) {
        // An empty tiebreak cell leaves nothing after the colon, as in "6: 4:".
        View cell = row(sets, position);
        return text(cell, R.id.disk) + " " + text(cell, R.id.home_games) + ":" + text(cell, R.id.home_tb) + " "
                + text(cell, R.id.away_games) + ":" + text(cell, R.id.away_tb);
    }

    @Test
    public void aLiveSinglesMatchShowsItsGameScoreSetsAndServer() {
        open(14, 4);
        assertEquals("赵一帆", text(R.id.home_title));
        assertEquals("1 - 0", text(R.id.score));
        assertTrue(text(R.id.match_time).endsWith("进行中"));
        assertEquals("公开赛男单 第二轮", text(R.id.league_name));
        // Singles shows one logo per side, so the second home logo is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.home_logo2).getVisibility());
        // On this live match only the away side shows its status mark.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.away_status).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.home_status).getVisibility());
        // A live match leads with a 局分 column for the game in progress, then one column per set
        // and the total, four in all.
        assertEquals("局分 15: 30:", column(0));
        assertEquals("第一盘 6: 4:", column(1));
        assertEquals("第二盘 3: 5:", column(2));
        assertEquals("总分 1: 0:", column(3));
    }

    @Test
    public void aFinishedMatchHasNoGameScoreAndMarksItsWinner() {
        // A finished two-set match has three columns: no 局分, two sets and the total.
        open(13, 3);
        assertTrue(text(R.id.match_time).endsWith("已结束"));
        // Here the home status mark is shown, on the side that leads the total 2 - 0.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.home_status).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.away_status).getVisibility());
        assertEquals("第一盘 6: 3:", column(0));
        // The second set went to a tiebreak, so its tb cells hold 7 and 5 beside games of 7 and 6.
        assertEquals("第二盘 7:7 6:5", column(1));
        assertEquals("总分 2: 0:", column(2));
    }

    @Test
    public void aDoublesMatchShowsBothPlayersOfEachSide() {
        // A match not yet started has a single column.
        open(15, 1);
        // Doubles names stack the two players on two lines, and the away side adds a slash before
        // the break.
        assertEquals("周航\n吴迪", text(R.id.home_title));
        assertEquals("郑凯/\n王磊", text(R.id.away_team));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.home_logo2).getVisibility());
        assertTrue(text(R.id.match_time).endsWith("未开赛"));
    }

    @Test
    public void anOpenedTennisNotificationOpensThatMatch() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"data\":{\"media_type\":8,\"match\":{\"sports_type\":3,\"match_pk\":14}}}");
        // The push only starts an intent, which Robolectric records; the test checks its class and
        // then launches it itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TennisMatchActivity.class.getName(), opened.getComponent().getClassName());
        screen = launch(TennisMatchActivity.class, opened);
        waitFor(() -> text(R.id.home_title).equals("赵一帆"));
    }

    @Test
    public void anUpdatePushReloadsOnlyTheMatchOnScreen() throws InterruptedException {
        open(14, 4);
        // Only the store changes, so the score stays 1 - 0 unless a reload asks again.
        server.store().match(14).addProperty("home_score", 2);
        try {
            push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                    "{\"tag\":1,\"is_index\":0,\"match_id\":70001,\"search_type\":0,\"sports_type\":3}");
            Thread.sleep(1000); // time enough for a reload's answer, had one been asked for
            shadowOf(Looper.getMainLooper()).idle();
            // The 70001 push is not taken as this screen's match, so nothing was reloaded.
            assertEquals("1 - 0", text(R.id.score));
            push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                    "{\"tag\":1,\"is_index\":0,\"match_id\":70002,\"search_type\":0,\"sports_type\":3}");
            // The 70002 push does reload this screen, which now reads home_score 2.
            waitFor(() -> text(R.id.score).equals("2 - 0"));
        } finally {
            server.store().match(14).addProperty("home_score", 1);
        }
    }

    @Test
    public void aScreenClosedBeforeItsAnswerComesShowsNoError() throws InterruptedException {
        ActivityController<TennisMatchActivity> closed;
        synchronized (server.store()) { // holds the answer back
            // Built and destroyed inside the lock, so the first answer can only arrive after
            // destroy.
            closed = Robolectric.buildActivity(TennisMatchActivity.class, new Intent().putExtra("match_pk", 14)).setup();
            closed.pause().stop().destroy();
        }
        // The sleep and idle let the released answer run on the main thread; no toast may follow.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
