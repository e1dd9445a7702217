package com.jallerix.sanfen.UI.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.SendCommentActivity;

import org.junit.Test;

public class OtherUserActivityTest extends ServerTestBase {

    @Test
    public void followingAndUnfollowingChangesTheButtonTheFanCountAndTheServer() {
        logIn(1);
        OtherUserActivity page = launch(OtherUserActivity.class, new Intent().putExtra("user_id", "5"));
        View screen = page.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.title).equals("夜猫子看球"));
        assertEquals("关注", text(screen, R.id.focus_text));
        assertEquals("0", text(screen, R.id.fans_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.letter).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.setting).getVisibility());

        page.findViewById(R.id.focus).performClick();
        waitFor(() -> text(screen, R.id.focus_text).equals("已关注"));
        assertEquals("1", text(screen, R.id.fans_count));
        assertTrue(server.store().isFollowing(1, 5));

        page.findViewById(R.id.focus).performClick();
        waitFor(() -> text(screen, R.id.focus_text).equals("关注"));
        assertEquals("0", text(screen, R.id.fans_count));
        assertFalse(server.store().isFollowing(1, 5));

        page.findViewById(R.id.fans_list).performClick();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.letter).performClick();
        Intent letter = shadowOf(page).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("5", letter.getStringExtra("user_id"));
        assertEquals("夜猫子看球", letter.getStringExtra("username"));
    }
}
