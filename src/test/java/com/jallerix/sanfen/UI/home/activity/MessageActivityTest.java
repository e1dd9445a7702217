/*
 * Tests the message screen reached from HomeActivity's message button. In the first test, user 3
 * sends a letter to user 1, and then user 1 sees the home red dot and reads the two message tabs.
 * Opening them marks the messages read on the server, and home then hides the dot. Screens started
 * for a result are not run by Robolectric, so the test relaunches each one from the intent it
 * recorded. Logged out, the message screen finishes at once, and its result switches home to the
 * Me tab.
 */
package com.jallerix.sanfen.UI.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.me.fragment.MeFragment;

import java.util.List;

import org.junit.Test;

public class MessageActivityTest extends ServerTestBase {

    /** Taps HomeActivity's message button and starts the screen it asks for. */
    private MessageActivity openMessages(HomeActivity home) {
        home.findViewById(R.id.re_message).performClick();
        // HomeActivity starts the screen for a result, so the intent is taken from the for-result
        // record.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        return launch(MessageActivity.class, intent);
    }

    /**
     * True when every message whose toKey field is 1 has is_read set; messages addressed to other
     * users are ignored, and an empty list gives true.
     */
    private static boolean allRead(List<JsonObject> messages, String toKey) {
        for (JsonObject m : messages) {
            if (m.get(toKey).getAsLong() == 1 && !m.get("is_read").getAsBoolean()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aLetterSentToAUserShowsInTheirMessagesAndReadingThemClearsTheRedDot() {
        logIn(3);
        SendCommentActivity send = launch(SendCommentActivity.class, new Intent()
                .putExtra("user_id", "1").putExtra("username", "球迷小王"));
        send.<EditText>findViewById(R.id.content).setText("今晚的比赛一起看吗");
        send.findViewById(R.id.send).performClick();
        // The letter screen finishes only once the send has gone through, so waiting on
        // isFinishing waits for the server.
        waitFor(send::isFinishing);

        logIn(1);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        View redDot = home.findViewById(R.id.red_dot);
        // The dot appears only after home has fetched user 1's unread state.
        waitFor(() -> redDot.getVisibility() == View.VISIBLE);
        MessageActivity messages = openMessages(home);
        RecyclerView list = messages.findViewById(R.id.recycler);
        // The first tab holds two messages: the first is unread and the second is read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("说得对", text(row(list, 0), R.id.message_content));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_unread).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.message_unread).getVisibility());

        // The clickable tabs sit inside the first child of message_tab; child 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) messages.findViewById(R.id.message_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one idle pass is run here, with no waitFor, before the count is checked.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("绿茵老李", text(row(list, 0), R.id.message_username));
        assertEquals("今晚的比赛一起看吗", text(row(list, 0), R.id.message_content));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.message_unread).getVisibility());

        row(list, 0).performClick();
        Intent thread = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertEquals(SendCommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("4", thread.getStringExtra("id"));
        // "3" is the letter's sender, the user of the first logIn.
        assertEquals("3", thread.getStringExtra("user_id"));
        assertEquals("绿茵老李", thread.getStringExtra("username"));

        // Reading happens on the server in the background, so the test polls the server's lists
        // for user 1 until neither has an unread item.
        waitFor(() -> allRead(server.store().notifications(), "user_id") && allRead(server.store().letters(), "to_user_id"));
        // tips() queries the unread state again, which hides the dot.
        home.tips();
        waitFor(() -> redDot.getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutTheMessageButtonLeadsToTheMeTab() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        MessageActivity messages = openMessages(home);
        assertTrue(messages.isFinishing());
        // Logged out, the screen finishes during creation with result code 200.
        assertEquals(200, shadowOf(messages).getResultCode());

        // The result is delivered to home by hand; after that, MeFragment must be the only visible
        // fragment.
        shadowOf(home).receiveResult(messages.getIntent(), 200, null);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof MeFragment, fragment.isVisible());
        }
    }
}
