/*
 * Tests the reply screen: comment 13 or 14 shown at row 0, with its replies under it, oldest
 * first. The tests page the list through onLoadMore and onRefresh, and post a reply logged out and
 * then logged in. They check the stored reply in the server's live replies list. A reply sent
 * right after launch, for comment 999, must fail on the spot.
 */
package com.jallerix.sanfen.UI.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.me.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SecondaryCommentActivityTest extends ServerTestBase {

    private SecondaryCommentActivity open(int commentId) {
        return launch(SecondaryCommentActivity.class, new Intent().putExtra("comment_id", commentId));
    }

    @Test
    public void showsTheCommentAboveItsRepliesOldestFirstPageByPage() {
        SecondaryCommentActivity page = open(13);
        RecyclerView list = page.findViewById(R.id.recycler);
        // Row 0 is the comment itself, and rows 1 to 10 are its first page of replies.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("最后两分钟看得心跳加速", text(row(list, 0), R.id.content));

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        page.onLoadMore(refresh);
        // The second page adds two replies, and a third request only sets the no-more flag, so the
        // count stays at 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        page.onLoadMore(refresh);
        waitFor(() -> noMoreData(refresh));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void aReplyNeedsALoginAndIsListedUnderTheCommentAfterARefresh() {
        SecondaryCommentActivity page = open(14);
        RecyclerView list = page.findViewById(R.id.recycler);
        // Comment 14 has two replies under it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        EditText box = page.findViewById(R.id.edt_comment);
        View send = ((ViewGroup) box.getParent()).findViewById(R.id.reply);
        box.setText("同意，守门员也很关键");
        send.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        logIn(4);
        List<JsonObject> replies = server.store().replies();
        int before = replies.size();
        // The box still holds the text typed before the login redirect, so this second tap sends
        // that same text.
        send.performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, replies.size());
        JsonObject stored = replies.get(before);
        assertEquals(14, stored.get("comment_id").getAsInt());
        assertEquals(4, stored.get("user_id").getAsInt());
        assertEquals("同意，守门员也很关键", stored.get("content").getAsString());
        assertTrue(box.getText().toString().isEmpty());

        page.onRefresh(page.findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The new reply is last, at row 3, because replies run oldest first.
        assertEquals("同意，守门员也很关键", text(row(list, 3), R.id.content));
    }

    @Test
    public void aReplyBeforeTheCommentHasLoadedFails() {
        logIn(4);
        // No waitFor follows the launch, so the tap comes before any answer for comment 999 has
        // been handled.
        SecondaryCommentActivity page = open(999);
        EditText box = page.findViewById(R.id.edt_comment);
        box.setText("同意");
        ((ViewGroup) box.getParent()).findViewById(R.id.reply).performClick();
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        // On failure the text stays in the box, unlike after a success.
        assertEquals("同意", box.getText().toString());
    }
}
