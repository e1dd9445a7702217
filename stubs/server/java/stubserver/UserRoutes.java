// Part of the stand-in for the app's lost backend: SMS codes, logins, users, follows, feedback,
// messages (notifications and letters), the unread tip, the app version and its apk.
//
// Routes ("login" = needs the Authorization: JWT <token> header; without it status_code 401):
//   GET  /api/1.0/verifications/smscodes/{mobile}  -> a new 6-digit code, logged as "[sms] code for <mobile>: <code>"
//   POST /api/1.0/users/users                      mobile, smscode -> {user_id, username, mobile, icon, gender,
//                                                  province, city, token, tag[]}; a new phone makes a new user;
//                                                  a wrong code gives status_code 400
//   POST /api/1.0/oauth/{wechat|qq|sina}           wechat_id | qq_id | sina = uid -> as users/users when the uid
//                                                  is bound, else status_code 204 with data {key, value}
//   GET  /api/1.0/users/users/usercenter           user_id -> {user_id, username, icon, attention_count, fans_count,
//                                                  points, is_attention, medal[]}
//   POST /api/1.0/users/attention/{user_id}        cancel=1 unfollows (login) -> {is_attention, fans_count}
//   POST /api/1.0/users/feedbacks                  topic, email, message, iphone, phone_type, phone_os, os_version
//   GET  /api/1.0/verifications/appversion/{platform} -> [{version_code, version_name, app_update, content, apk_link}]
//   GET  /download/app-{version_code}.apk          -> the apk file of the version offered (apk_link)
// Also:
//   Binding a phone to an unbound OAuth uid (BindPhoneActivity, extras key/value): POST /api/1.0/users/users with
//     mobile, smscode and the extra pair key=value (e.g. wechat_id=<uid>) -> logged in as that phone's user, the
//     uid bound to it. POST /api/1.0/oauth/{platform} with the uid plus mobile and smscode does the same.
//   GET  /api/1.0/users/attention                  user_id (default: the caller), tag=focus|fans -> AttentionBean
//                                                  items {id, username, icon, attention, fans, sign, mutual};
//                                                  sign: the caller follows them; mutual: and they follow the caller
//   GET  /api/1.0/users/notification               (login) -> [{notification_id, type (reply|attention), user_id,
//                                                  username, icon, content, news_id, comment_id, create_time, is_read}]
//   POST /api/1.0/users/notification               notification_id (optional) (login) -> marks read; {unread}
//   GET  /api/1.0/users/letters                    (login) -> [{letter_id, user_id, username, icon, content,
//                                                  create_time, is_send, is_read}], user_* being the other party
//   POST /api/1.0/users/letters                    user_id, content (login) -> sends a letter (SendCommentActivity);
//                                                  without content: marks letters read (from user_id if given)
//   GET  /api/1.0/users/letters/{user_id}          (login) -> the letters between the caller and that user, oldest
//                                                  first; marks the ones received read
//   GET  /api/1.0/verifications/tips               (login) -> data true when the caller has unread notifications
//                                                  or letters
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.Store.num;
import static stubserver.Store.str;

class UserRoutes {

    static final String[] OAUTH_KEYS = {"wechat_id", "qq_id", "sina"};

    static void register(StubServer s) {
        s.route(null, "/api/1\\.0/verifications/smscodes/([^/]*)", UserRoutes::smsCode);
        s.route("POST", "/api/1\\.0/users/users", UserRoutes::phoneLogin);
        s.route("POST", "/api/1\\.0/oauth/(wechat|qq|sina)", UserRoutes::oauth);
        s.route(null, "/api/1\\.0/users/users/usercenter", UserRoutes::userCenter);
        s.route("POST", "/api/1\\.0/users/attention/(\\d+)", UserRoutes::attention);
        s.route("GET", "/api/1\\.0/users/attention", UserRoutes::attentionList);
        s.route("POST", "/api/1\\.0/users/feedbacks", UserRoutes::feedback);
        s.route("GET", "/api/1\\.0/users/notification", UserRoutes::notifications);
        s.route("POST", "/api/1\\.0/users/notification", UserRoutes::readNotifications);
        s.route("GET", "/api/1\\.0/users/letters", UserRoutes::letters);
        s.route("POST", "/api/1\\.0/users/letters", UserRoutes::sendOrReadLetters);
        s.route("GET", "/api/1\\.0/users/letters/(\\d+)", UserRoutes::letterThread);
        s.route(null, "/api/1\\.0/verifications/tips", UserRoutes::tips);
        s.route(null, "/api/1\\.0/verifications/appversion/(\\d+)", UserRoutes::appVersion);
        s.route("GET", "/download/app-(\\d+)\\.apk", UserRoutes::apk);
    }

    static JsonObject smsCode(StubServer.Request r) {
        String mobile = r.group(1);
        if (!mobile.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
        r.store().sendSmsCode(mobile);
        JsonObject answer = ok(null);
        answer.addProperty("message", "发送成功");
        return answer;
    }

    /** The answer LoginActivity.saveUserInfo reads, with a new token. */
    static JsonObject loggedIn(Store s, JsonObject u) {
        return ok(obj("user_id", u.get("user_id"), "username", str(u, "username"), "mobile", str(u, "mobile"),
                "icon", str(u, "icon"), "gender", str(u, "gender"), "province", str(u, "province"), "city", str(u, "city"),
                "token", s.issueToken(u.get("user_id").getAsInt()), "tag", u.has("tag") ? u.get("tag") : new JsonArray()));
    }

    /** Logs in (or registers) by phone and SMS code, binding any OAuth uid sent along. */
    static JsonObject phoneLogin(StubServer.Request r) {
        Store s = r.store();
        String mobile = r.param("mobile");
        if (!s.checkSmsCode(mobile, r.param("smscode"))) return fail(400, "验证码错误");
        JsonObject u = s.userByMobile(mobile);
        if (u == null) u = s.newUser(mobile);
        for (String key : OAUTH_KEYS) {
            String uid = r.param(key);
            if (uid.isEmpty()) continue;
            for (JsonObject other : s.users) if (str(other, key).equals(uid)) other.remove(key);
            u.addProperty(key, uid);
        }
        return loggedIn(s, u);
    }

    static JsonObject oauth(StubServer.Request r) {
        Store s = r.store();
        String key = r.group(1).equals("sina") ? "sina" : r.group(1) + "_id";
        String uid = r.param(key);
        if (uid.isEmpty()) return fail(400, "缺少 " + key);
        if (!r.param("mobile").isEmpty()) return phoneLogin(r);
        JsonObject u = s.userByOauth(key, uid);
        if (u == null) {
            JsonObject answer = fail(204, "请绑定手机号");
            answer.add("data", obj("key", key, "value", uid));
            return answer;
        }
        return loggedIn(s, u);
    }

    static long userParam(StubServer.Request r) {
        return r.longParam("user_id", r.userId == null ? 0 : r.userId);
    }

    static JsonObject userCenter(StubServer.Request r) {
        Store s = r.store();
        JsonObject u = s.user(userParam(r));
        if (u == null) return fail(404, "用户不存在");
        long id = num(u, "user_id");
        List<JsonObject> medals = new ArrayList<>();
        for (JsonElement m : u.getAsJsonArray("medals")) {
            JsonObject medal = Store.find(s.medals, "medal_id", m.getAsLong());
            medals.add(obj("background_url", str(medal, "background_url"), "medal_url", str(medal, "medal_url"),
                    "star_url", str(medal, "star_url"), "msg", str(medal, "msg")));
        }
        return ok(obj("user_id", id, "username", str(u, "username"), "icon", str(u, "icon"),
                "attention_count", s.followList(id, false).size(), "fans_count", s.followList(id, true).size(),
                "points", num(u, "points"), "is_attention", r.loggedIn() && s.isFollowing(r.userId, id), "medal", medals));
    }

    static JsonObject attention(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        long target = r.intGroup(1);
        if (s.user(target) == null) return fail(404, "用户不存在");
        if (target == r.userId) return fail(400, "不能关注自己");
        boolean follow = !r.param("cancel").equals("1");
        if (follow && !s.isFollowing(r.userId, target)) s.addNotification(target, r.userId, "attention", "关注了你", 0, 0);
        s.follow(r.userId, target, follow);
        return ok(obj("is_attention", follow, "fans_count", s.followList(target, true).size()));
    }

    static JsonObject attentionList(StubServer.Request r) {
        Store s = r.store();
        long of = userParam(r);
        if (s.user(of) == null) return fail(404, "用户不存在");
        List<JsonObject> out = new ArrayList<>();
        for (long id : s.followList(of, r.param("tag").equals("fans"))) {
            JsonObject u = s.user(id);
            boolean sign = r.loggedIn() && s.isFollowing(r.userId, id);
            out.add(obj("id", id, "username", str(u, "username"), "icon", str(u, "icon"),
                    "attention", s.followList(id, false).size(), "fans", s.followList(id, true).size(),
                    "sign", sign, "mutual", sign && s.isFollowing(id, r.userId)));
        }
        return ok(out);
    }

    static JsonObject feedback(StubServer.Request r) {
        Store s = r.store();
        if (r.param("message").isEmpty()) return fail(400, "请填写反馈内容");
        JsonObject f = obj("feedback_id", Store.nextId(s.feedbacks, "feedback_id"), "user_id", r.userId,
                "time", Store.now());
        for (String k : new String[]{"topic", "email", "message", "iphone", "phone_type", "phone_os", "os_version"}) {
            f.addProperty(k, r.param(k));
        }
        s.feedbacks.add(f);
        return ok(obj("feedback_id", f.get("feedback_id")));
    }

    static JsonObject notifications(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Store.newestFirst(s.notifications, "notification_id")) {
            if (num(n, "user_id") != r.userId) continue;
            JsonObject from = s.user(num(n, "from_user_id"));
            out.add(obj("notification_id", n.get("notification_id"), "type", str(n, "type"), "user_id", from.get("user_id"),
                    "username", str(from, "username"), "icon", str(from, "icon"), "content", str(n, "content"),
                    "news_id", n.get("news_id"), "comment_id", n.get("comment_id"), "create_time", n.get("time"),
                    "is_read", n.get("is_read")));
        }
        return ok(out);
    }

    static JsonObject readNotifications(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        long only = r.longParam("notification_id", 0);
        int unread = 0;
        for (JsonObject n : s.notifications) {
            if (num(n, "user_id") != r.userId) continue;
            if (only == 0 || num(n, "notification_id") == only) n.addProperty("is_read", true);
            if (!n.get("is_read").getAsBoolean()) unread++;
        }
        return ok(obj("unread", unread));
    }

    static JsonObject letter(Store s, JsonObject l, long me) {
        boolean sent = num(l, "from_user_id") == me;
        JsonObject other = s.user(sent ? num(l, "to_user_id") : num(l, "from_user_id"));
        return obj("letter_id", l.get("letter_id"), "user_id", other.get("user_id"), "username", str(other, "username"),
                "icon", str(other, "icon"), "content", str(l, "content"), "create_time", l.get("time"),
                "is_send", sent, "is_read", sent || l.get("is_read").getAsBoolean()); // read for the caller
    }

    static JsonObject letters(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Store.newestFirst(s.letters, "letter_id")) {
            if (num(l, "from_user_id") == r.userId || num(l, "to_user_id") == r.userId) out.add(letter(s, l, r.userId));
        }
        return ok(out);
    }

    static JsonObject sendOrReadLetters(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        long other = r.longParam("user_id", 0);
        if (r.param("content").isEmpty()) {
            for (JsonObject l : s.letters) {
                if (num(l, "to_user_id") == r.userId && (other == 0 || num(l, "from_user_id") == other)) {
                    l.addProperty("is_read", true);
                }
            }
            return ok(null);
        }
        if (s.user(other) == null) return fail(404, "用户不存在");
        if (other == r.userId) return fail(400, "不能给自己发私信");
        JsonObject l = obj("letter_id", Store.nextId(s.letters, "letter_id"), "from_user_id", r.userId,
                "to_user_id", other, "content", r.param("content"), "time", Store.now(), "is_read", false);
        s.letters.add(l);
        return ok(letter(s, l, r.userId));
    }

    static JsonObject letterThread(StubServer.Request r) {
        Store s = r.store();
        if (!r.loggedIn()) return needLogin();
        long other = r.intGroup(1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.letters) {
            boolean in = num(l, "from_user_id") == other && num(l, "to_user_id") == r.userId;
            boolean sent = num(l, "from_user_id") == r.userId && num(l, "to_user_id") == other;
            if (!in && !sent) continue;
            out.add(letter(s, l, r.userId));
            if (in) l.addProperty("is_read", true);
        }
        return ok(out);
    }

    static JsonObject tips(StubServer.Request r) {
        if (!r.loggedIn()) return needLogin();
        return ok(r.store().hasUnread(r.userId));
    }

    static String apkLink(StubServer.Request r, long versionCode) {
        return r.server.baseUrl() + "/download/app-" + versionCode + ".apk";
    }

    static JsonObject appVersion(StubServer.Request r) {
        JsonObject v = r.store().appVersion;
        List<JsonObject> out = new ArrayList<>();
        out.add(obj("version_code", v.get("version_code"), "version_name", str(v, "version_name"),
                "app_update", v.get("app_update"), "content", str(v, "content"), "apk_link", apkLink(r, num(v, "version_code"))));
        return ok(out);
    }

    /** A small zip standing for the offered version's package. */
    static Object apk(StubServer.Request r) throws IOException {
        JsonObject v = r.store().appVersion;
        if (r.intGroup(1) != num(v, "version_code")) {
            return new StubServer.Raw(404, "no such version".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            String text = "version_code=" + num(v, "version_code") + "\nversion_name=" + str(v, "version_name") + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new StubServer.Raw(200, buf.toByteArray(), "application/vnd.android.package-archive");
    }
}
