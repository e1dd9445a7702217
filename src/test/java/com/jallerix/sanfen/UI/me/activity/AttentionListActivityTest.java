/*
 * Checks AttentionListActivity for user 1 against the test server, both in its fans mode and in
 * its focus mode. It covers the labels for mutual and one-way follows, following back and
 * unfollowing through a row's button, and opening a fan's page. open logs in, launches the list
 * with the tag and waits for the expected row count.
 */
package com.jallerix.sanfen.UI.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AttentionListActivityTest extends ServerTestBase {

    private RecyclerView open(String tag, int rows) {
        logIn(1);
        AttentionListActivity list = launch(AttentionListActivity.class, new Intent()
                .putExtra("user_id", "1").putExtra("tag", tag));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        // Runs the remaining main-looper work so the rows are bound before the caller reads their
        // texts.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    @Test
    public void theFanListShowsMutualFollowsFollowsBackAndOpensAFansPage() {
        RecyclerView fans = open("fans", 4);
        assertEquals("篮板王", text(row(fans, 0), R.id.user_name));
        assertEquals("互相关注", text(row(fans, 0), R.id.focus_text));
        assertEquals("关注", text(row(fans, 1), R.id.focus_text));
        assertEquals("互相关注", text(row(fans, 3), R.id.focus_text));

        // Following back fan 4 turns the row mutual, raises that row's fans count to 1 and sets
        // the activity's result to 200.
        row(fans, 1).findViewById(R.id.focus).performClick();
        waitFor(() -> text(row(fans, 1), R.id.focus_text).equals("互相关注"));
        assertEquals("1", text(row(fans, 1), R.id.fans));
        assertTrue(server.store().isFollowing(1, 4));
        assertEquals(200, shadowOf((AttentionListActivity) fans.getContext()).getResultCode());

        row(fans, 1).findViewById(R.id.item).performClick();
        // The started page is read from the application's shadow rather than the activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("4", page.getStringExtra("user_id"));
    }

    @Test
    public void theFollowListTellsMutualFromOneWayAndUnfollows() {
        // The row count depends on the store: 4 rows if user 1 already follows user 4, else 3.
        RecyclerView focus = open("focus", server.store().isFollowing(1, 4) ? 4 : 3);
        assertEquals("互相关注", text(row(focus, 0), R.id.focus_text));
        assertEquals("绿茵老李", text(row(focus, 1), R.id.user_name));
        assertEquals("已关注", text(row(focus, 1), R.id.focus_text));

        // Tapping the button on a one-way follow unfollows user 3, and the label turns back to 关注.
        row(focus, 1).findViewById(R.id.focus).performClick();
        waitFor(() -> text(row(focus, 1), R.id.focus_text).equals("关注"));
        assertFalse(server.store().isFollowing(1, 3));
    }
}
