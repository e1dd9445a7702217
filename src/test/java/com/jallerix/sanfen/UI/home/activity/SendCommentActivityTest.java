/*
 * Tests SendCommentActivity's three kinds of send, decided by its extras. With user_id it sends a
 * letter, as opened from a user's page. With news_id and comment_id it sends a reply, and with
 * news_id alone it sends a comment. Each send is awaited through isFinishing and then checked as
 * the new last entry in the server's live letters, replies or comments list.
 */
package com.jallerix.sanfen.UI.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.me.activity.OtherUserActivity;

import java.util.List;

import org.junit.Test;

public class SendCommentActivityTest extends ServerTestBase {

    /**
     * Types the text and taps send, but does not wait for the answer.
     */
    private static void send(SendCommentActivity screen, String text) {
        screen.<EditText>findViewById(R.id.content).setText(text);
        screen.findViewById(R.id.send).performClick();
    }

    @Test
    public void aLetterFromAUsersPageReachesThatUserOnTheServer() {
        logIn(1);
        OtherUserActivity user = launch(OtherUserActivity.class, new Intent().putExtra("user_id", "6"));
        String name = server.store().user(6).get("username").getAsString();
        // The wait ends only when the title shows user 6's name from the server, so the page has
        // loaded before the letter button is tapped.
        waitFor(() -> user.<TextView>findViewById(R.id.title).getText().toString().equals(name));
        user.findViewById(R.id.letter).performClick();
        // The started intent is relaunched, so the letter screen gets the user page's extras.
        SendCommentActivity screen = launch(SendCommentActivity.class, shadowOf(user).getNextStartedActivity());
        assertEquals(name, screen.<TextView>findViewById(R.id.title).getText().toString());

        List<JsonObject> letters = server.store().letters();
        int before = letters.size();
        send(screen, "  ");
        shadowOf(Looper.getMainLooper()).idle();
        // Spaces only send nothing, so the screen stays open after the looper goes quiet.
        assertFalse(screen.isFinishing());
        send(screen, "周末一起看球吗？");
        waitFor(screen::isFinishing);
        assertEquals(before + 1, letters.size());
        JsonObject letter = letters.get(before);
        // The sender is the logged-in user, and the recipient is the user whose page was opened.
        assertEquals(1, letter.get("from_user_id").getAsInt());
        assertEquals(6, letter.get("to_user_id").getAsInt());
        assertEquals("周末一起看球吗？", letter.get("content").getAsString());
    }

    @Test
    public void withoutAUserItPostsACommentOrWithACommentIdAReply() {
        logIn(2);
        List<JsonObject> replies = server.store().replies();
        int before = replies.size();
        // comment_id together with news_id makes a reply to comment 17.
        SendCommentActivity reply = launch(SendCommentActivity.class,
                new Intent().putExtra("news_id", "13").putExtra("comment_id", "17"));
        send(reply, "恭喜续约");
        waitFor(reply::isFinishing);
        assertEquals(before + 1, replies.size());
        assertEquals(17, replies.get(before).get("comment_id").getAsInt());
        assertEquals("恭喜续约", replies.get(before).get("content").getAsString());

        List<JsonObject> comments = server.store().comments();
        int count = comments.size();
        // news_id alone makes a comment on news 13 from the logged-in user 2.
        SendCommentActivity comment = launch(SendCommentActivity.class, new Intent().putExtra("news_id", "13"));
        send(comment, "期待下一场");
        waitFor(comment::isFinishing);
        assertEquals(count + 1, comments.size());
        assertEquals(13, comments.get(count).get("news_id").getAsInt());
        assertEquals(2, comments.get(count).get("user_id").getAsInt());
    }
}
