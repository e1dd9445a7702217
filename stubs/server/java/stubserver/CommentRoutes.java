// Part of the stand-in for the app's lost backend: comments on news, replies, and the comment square.
//
// Routes (newest first, 10 per page, the cursor is the last id the app holds):
//   GET  /api/1.0/comment/{news_id}                   comment_id -> [CommentsBean.DataBean]
//   POST /api/1.0/comment/{news_id}                   content (login) -> the new comment
//   POST /api/1.0/comment/{news_id}/{comment_id}      content, is_delete, secondary_comment_id (login) -> the new reply;
//                                                     secondary_comment_id names the reply answered
//   GET  /api/1.0/comment/primarycomment/{comment_id} secondary_comment_id -> {head, comments}; replies oldest
//                                                     first, the page after the cursor
//   GET  /api/1.0/comment/center                      comment_id, user_id (Focus tab: comments by the users
//                                                     user_id follows) -> [SquareBean.DataBean]
//   GET  /api/1.0/comment/users/{user_id}             comment_id -> that user's comments [SquareBean.DataBean]
// A reply notifies the author of the comment (and of the reply answered) through users/notification.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.Store.num;
import static stubserver.Store.str;

class CommentRoutes {

    static final int PAGE = 10;

    static void register(StubServer s) {
        s.route("GET", "/api/1\\.0/comment/center", CommentRoutes::center);
        s.route("GET", "/api/1\\.0/comment/users/(\\d+)", CommentRoutes::ofUser);
        s.route("GET", "/api/1\\.0/comment/primarycomment/(\\d+)", CommentRoutes::thread);
        s.route("GET", "/api/1\\.0/comment/(\\d+)", CommentRoutes::ofNews);
        s.route("POST", "/api/1\\.0/comment/(\\d+)", CommentRoutes::post);
        s.route("POST", "/api/1\\.0/comment/(\\d+)/(\\d+)", CommentRoutes::reply);
    }

    static int replyCount(Store s, long commentId) {
        int n = 0;
        for (JsonObject r : s.replies) if (num(r, "comment_id") == commentId) n++;
        return n;
    }

    static JsonObject comment(Store s, JsonObject c) {
        JsonObject u = s.user(num(c, "user_id"));
        return obj("comment_id", c.get("comment_id"), "news_id", c.get("news_id"), "user_id", c.get("user_id"),
                "icon", str(u, "icon"), "username", str(u, "username"), "content", str(c, "content"),
                "create_time", c.get("time"), "count", replyCount(s, num(c, "comment_id")));
    }

    /** A comment as a square card: the comment with the news it is on. */
    static JsonObject card(Store s, JsonObject c) {
        JsonObject u = s.user(num(c, "user_id"));
        JsonObject n = s.newsItem(num(c, "news_id"));
        String cover = n.getAsJsonArray("cover_url").get(0).getAsJsonArray().get(0).getAsString();
        return obj("comment_id", c.get("comment_id"), "news_id", c.get("news_id"), "user_id", c.get("user_id"),
                "icon", str(u, "icon"), "username", str(u, "username"), "comment_time", c.get("time"),
                "content", str(c, "content"), "url", cover, "title", str(n, "title"), "news_time", n.get("time"),
                "post_user", str(n, "post_user"), "count", replyCount(s, num(c, "comment_id")));
    }

    /** Newest-first comments passing the filter, the page after the comment_id cursor. */
    static List<JsonObject> comments(StubServer.Request r, Predicate<JsonObject> filter) {
        long cursor = r.longParam("comment_id", Long.MAX_VALUE);
        return page(Store.newestFirst(r.store().comments, "comment_id"),
                c -> num(c, "comment_id") < cursor && filter.test(c), PAGE);
    }

    static JsonObject ofNews(StubServer.Request r) {
        long newsId = r.intGroup(1);
        if (r.store().newsItem(newsId) == null) return fail(404, "no such news");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments(r, c -> num(c, "news_id") == newsId)) out.add(comment(r.store(), c));
        return ok(out);
    }

    static JsonObject center(StubServer.Request r) {
        Store s = r.store();
        long of = r.longParam("user_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments(r, c -> of == 0 || s.isFollowing(of, num(c, "user_id")))) out.add(card(s, c));
        return ok(out);
    }

    static JsonObject ofUser(StubServer.Request r) {
        long userId = r.intGroup(1);
        if (r.store().user(userId) == null) return fail(404, "no such user");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments(r, c -> num(c, "user_id") == userId)) out.add(card(r.store(), c));
        return ok(out);
    }

    static JsonObject thread(StubServer.Request r) {
        Store s = r.store();
        JsonObject head = s.comment(r.intGroup(1));
        if (head == null) return fail(404, "no such comment");
        long cursor = r.longParam("secondary_comment_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : page(s.replies, x -> num(x, "comment_id") == num(head, "comment_id")
                && num(x, "secondary_comment_id") > cursor, PAGE)) {
            JsonObject u = s.user(num(x, "user_id"));
            JsonObject to = x.has("reply_user_id") ? s.user(num(x, "reply_user_id")) : null;
            out.add(obj("secondary_comment_id", x.get("secondary_comment_id"), "comment_id", x.get("comment_id"),
                    "user_id", x.get("user_id"), "icon", str(u, "icon"), "username", str(u, "username"),
                    "content", str(x, "content"), "create_time", x.get("time"),
                    "reply_user_id", to == null ? null : to.get("user_id"), "reply_username", to == null ? null : str(to, "username")));
        }
        return ok(obj("head", comment(s, head), "comments", out));
    }

    static JsonObject post(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        long newsId = r.intGroup(1);
        if (s.newsItem(newsId) == null) return fail(404, "no such news");
        if (r.param("content").isEmpty()) return fail(400, "评论内容不能为空");
        JsonObject c = obj("comment_id", Store.nextId(s.comments, "comment_id"), "news_id", newsId,
                "user_id", r.userId, "content", r.param("content"), "time", Store.now());
        s.comments.add(c);
        return ok(comment(s, c));
    }

    static JsonObject reply(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        JsonObject head = s.comment(r.intGroup(2));
        if (head == null || num(head, "news_id") != r.intGroup(1)) return fail(404, "no such comment");
        if (r.param("content").isEmpty()) return fail(400, "评论内容不能为空");
        JsonObject answered = Store.find(s.replies, "secondary_comment_id", r.longParam("secondary_comment_id", 0));
        long to = answered != null ? num(answered, "user_id") : num(head, "user_id");
        JsonObject x = obj("secondary_comment_id", Store.nextId(s.replies, "secondary_comment_id"),
                "comment_id", head.get("comment_id"), "user_id", r.userId, "content", r.param("content"),
                "reply_user_id", to, "time", Store.now());
        s.replies.add(x);
        long author = num(head, "user_id");
        if (author != r.userId) {
            s.addNotification(author, r.userId, "reply", r.param("content"), num(head, "news_id"), num(head, "comment_id"));
        }
        if (to != author && to != r.userId) {
            s.addNotification(to, r.userId, "reply", r.param("content"), num(head, "news_id"), num(head, "comment_id"));
        }
        return ok(obj("secondary_comment_id", x.get("secondary_comment_id"), "comment_id", head.get("comment_id")));
    }
}
