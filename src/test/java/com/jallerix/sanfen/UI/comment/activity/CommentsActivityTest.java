/*
 * Tests the comment list screen against the test server, using the server's own records both to
 * build the launch extras and to check what was posted. Each test launches the screen, then waits
 * on the adapter's item count, because the answers arrive on other threads. Paging is driven by
 * calling onLoadMore and onRefresh directly with the screen's refresh layout. Posting is checked
 * first while logged out, where it leads to the login screen, and then after logIn.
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

public class CommentsActivityTest extends ServerTestBase {

    /** Opens an article's comments with the extras the Square and the article page pass. */
    private CommentsActivity open(int newsId) {
        // The extras are copied from the server's record, so the head row can be compared with
        // that record; "url" is left empty.
        JsonObject news = server.store().newsItem(newsId);
        return launch(CommentsActivity.class, new Intent().putExtra("news_id", "" + newsId)
                .putExtra("news_time", news.get("time").getAsString()).putExtra("title", news.get("title").getAsString())
                .putExtra("post_user", news.get("post_user").getAsString()).putExtra("url", ""));
    }

    @Test
    public void listsTheArticleHeadAndItsCommentsNewestFirstPageByPage() {
        CommentsActivity page = open(1);
        RecyclerView list = page.findViewById(R.id.recycler);
        // 11 rows is the head row at position 0 plus a first page of ten comments, with the newest
        // at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(server.store().newsItem(1).get("title").getAsString(), text(row(list, 0), R.id.title));
        View newest = row(list, 1);
        assertEquals("最后两分钟看得心跳加速", text(newest, R.id.content));
        assertEquals("查看12条回复>>", text(newest, R.id.count));
        newest.findViewById(R.id.count).performClick();
        Intent replies = shadowOf(page).getNextStartedActivity();
        assertEquals(SecondaryCommentActivity.class.getName(), replies.getComponent().getClassName());
        // Comment 13 is the same comment whose replies SecondaryCommentActivityTest opens.
        assertEquals(13, replies.getIntExtra("comment_id", 0));

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        page.onLoadMore(refresh);
        // The second page adds three comments, ending at row 13 with the oldest one.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("这场太精彩了！", text(row(list, 13), R.id.content));
        page.onLoadMore(refresh);
        // A third request brings nothing: the footer's no-more flag is set and the count stays at
        // 14.
        waitFor(() -> noMoreData(refresh));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void postingNeedsALoginAndTheNewCommentTopsTheListAfterARefresh() {
        CommentsActivity page = open(2);
        RecyclerView list = page.findViewById(R.id.recycler);
        // News 2 gives the head row and two comments.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        EditText box = page.findViewById(R.id.edt_comment);
        View send = ((ViewGroup) box.getParent()).findViewById(R.id.reply);
        box.setText("主场气氛拉满");
        // SPUtil is cleared before each test, so the first send is made logged out and must open
        // LoginActivity instead of posting.
        send.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        logIn(1);
        // This is the server's live list, so it grows when the post is stored; its size is read
        // after the login.
        List<JsonObject> comments = server.store().comments();
        int before = comments.size();
        box.setText("   ");
        // Whitespace only is rejected with a toast; the later before + 1 check shows that this
        // attempt stored nothing.
        send.performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        box.setText("主场气氛拉满");
        send.performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, comments.size());
        JsonObject stored = comments.get(before);
        assertEquals(2, stored.get("news_id").getAsInt());
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals("主场气氛拉满", stored.get("content").getAsString());
        // A successful post empties the box.
        assertTrue(box.getText().toString().isEmpty());

        page.onRefresh(page.findViewById(R.id.refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // After the refresh, the new comment is at row 1, directly under the head, because the
        // list is newest first.
        assertEquals("主场气氛拉满", text(row(list, 1), R.id.content));
    }
}
