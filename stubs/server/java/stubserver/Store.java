// Part of the stand-in for the app's lost backend: the in-memory store behind every answer.
// Loaded from seed.json (classpath /seed.json or a file) and changed by the calls: logins, SMS codes,
// comments, replies, letters, feedback, follows and read marks.
// Times in the seed are relative (minutes_ago for posts, day offsets from the start day for matches),
// so lists and calendars are never empty whatever day the server starts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    final ZoneId zone = ZoneId.systemDefault();
    /** The day the server started; match day offsets count from it. */
    final LocalDate startDay = LocalDate.now(zone);
    /** The second the server started; minutes_ago counts back from it. */
    final long startSecond = now();

    final JsonObject seed;
    final List<JsonObject> newsTypes = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> medals = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> replies = new ArrayList<>();
    final List<JsonObject> teams = new ArrayList<>();
    final List<JsonObject> leagues = new ArrayList<>();
    final List<JsonObject> matches = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> letters = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** "follower>followed" pairs. */
    final Set<String> follows = new LinkedHashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    JsonObject appVersion;
    /** Rotates the interest recommendations so each request offers the next batch. */
    int recommendOffset;

    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        load("news_types", newsTypes);
        load("news", news);
        load("users", users);
        load("medals", medals);
        load("comments", comments);
        load("replies", replies);
        load("teams", teams);
        load("leagues", leagues);
        load("matches", matches);
        load("notifications", notifications);
        load("letters", letters);
        JsonArray pairs = seed.has("follows") ? seed.getAsJsonArray("follows") : new JsonArray();
        for (JsonElement pair : pairs) {
            JsonArray p = pair.getAsJsonArray();
            follows.add(p.get(0).getAsInt() + ">" + p.get(1).getAsInt());
        }
        appVersion = seed.getAsJsonObject("app_version").deepCopy();
        // Relative times become absolute once, at start.
        for (List<JsonObject> list : Arrays.asList(news, comments, replies, notifications, letters)) {
            for (JsonObject o : list) o.addProperty("time", ago(o.get("minutes_ago").getAsLong()));
        }
        for (JsonObject m : matches) {
            LocalTime at = LocalTime.parse(m.get("time").getAsString());
            long t = startDay.plusDays(m.get("day").getAsLong()).atTime(at).atZone(zone).toEpochSecond();
            m.addProperty("match_time", t);
        }
    }

    public static Store fromClasspath() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("/seed.json is not on the classpath");
            return read(in);
        }
    }

    public static Store fromFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        }
    }

    private static Store read(InputStream in) {
        Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
        return new Store(StubServer.GSON.fromJson(r, JsonObject.class));
    }

    private void load(String key, List<JsonObject> into) {
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) into.add(e.getAsJsonObject().deepCopy());
    }

    long ago(long minutes) {
        return startSecond - minutes * 60;
    }

    /** The wall clock in seconds, read through java.time so a test sandbox that fakes System time does not change it. */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    // ---- lookups ----

    static JsonObject find(List<JsonObject> list, String key, long id) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsLong() == id) return o;
        }
        return null;
    }

    static int nextId(List<JsonObject> list, String key) {
        int max = 0;
        for (JsonObject o : list) max = Math.max(max, o.get(key).getAsInt());
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    public JsonObject user(long userId) {
        return find(users, "user_id", userId);
    }

    public JsonObject newsItem(long newsId) {
        return find(news, "news_id", newsId);
    }

    JsonObject newsType(long id) {
        return find(newsTypes, "id", id);
    }

    JsonObject team(long id) {
        return find(teams, "team_id", id);
    }

    JsonObject league(long pk) {
        return find(leagues, "league_pk", pk);
    }

    public JsonObject match(long pk) {
        return find(matches, "match_pk", pk);
    }

    JsonObject comment(long id) {
        return find(comments, "comment_id", id);
    }

    /** Copies in reverse id order: the newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> list, String idKey) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((a, b) -> Long.compare(b.get(idKey).getAsLong(), a.get(idKey).getAsLong()));
        return out;
    }

    // ---- users, tokens and SMS codes ----

    synchronized Integer userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Issues a new login token for the user; tests may use it to act as that user. */
    public synchronized String issueToken(int userId) {
        String token = randomHex(32);
        tokens.put(token, userId);
        return token;
    }

    /** Makes a new 6-digit code for the phone and logs it, standing in for the SMS gateway. */
    String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] code for " + mobile + ": " + code);
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the last one sent to this phone; a used code is spent. */
    boolean checkSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) if (str(u, "mobile").equals(mobile)) return u;
        return null;
    }

    /** The user an OAuth id (wechat_id, qq_id or sina) is bound to, or null. */
    JsonObject userByOauth(String key, String value) {
        for (JsonObject u : users) if (!value.isEmpty() && str(u, key).equals(value)) return u;
        return null;
    }

    JsonObject newUser(String mobile) {
        int id = nextId(users, "user_id");
        JsonObject u = StubServer.obj("user_id", id, "username", "用户" + mobile.substring(mobile.length() - 4),
                "mobile", mobile, "icon", "", "gender", "0", "province", "", "city", "", "points", 0,
                "medals", new JsonArray(), "tag", new JsonArray());
        users.add(u);
        return u;
    }

    String randomHex(int chars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < chars) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // ---- follows ----

    public boolean isFollowing(long follower, long followed) {
        return follows.contains(follower + ">" + followed);
    }

    void follow(long follower, long followed, boolean on) {
        if (on) follows.add(follower + ">" + followed);
        else follows.remove(follower + ">" + followed);
    }

    /** Users the given user follows ("focus") or who follow the given user ("fans"), in follow order. */
    List<Long> followList(long userId, boolean fans) {
        List<Long> out = new ArrayList<>();
        for (String f : follows) {
            String[] p = f.split(">");
            long a = Long.parseLong(p[0]), b = Long.parseLong(p[1]);
            if (fans && b == userId) out.add(a);
            if (!fans && a == userId) out.add(b);
        }
        return out;
    }

    // ---- messages ----

    void addNotification(long toUser, long fromUser, String type, String content, long newsId, long commentId) {
        notifications.add(StubServer.obj("notification_id", nextId(notifications, "notification_id"),
                "user_id", toUser, "from_user_id", fromUser, "type", type, "content", content,
                "news_id", newsId == 0 ? null : newsId, "comment_id", commentId == 0 ? null : commentId,
                "time", now(), "is_read", false));
    }

    boolean hasUnread(long userId) {
        for (JsonObject n : notifications) {
            if (num(n, "user_id") == userId && !n.get("is_read").getAsBoolean()) return true;
        }
        for (JsonObject l : letters) {
            if (num(l, "to_user_id") == userId && !l.get("is_read").getAsBoolean()) return true;
        }
        return false;
    }

    // ---- for tests: what was posted, and the app version offered ----

    public List<JsonObject> feedbacks() {
        return Collections.unmodifiableList(feedbacks);
    }

    public List<JsonObject> letters() {
        return Collections.unmodifiableList(letters);
    }

    public List<JsonObject> comments() {
        return Collections.unmodifiableList(comments);
    }

    public List<JsonObject> replies() {
        return Collections.unmodifiableList(replies);
    }

    public List<JsonObject> notifications() {
        return Collections.unmodifiableList(notifications);
    }

    /** Changes the version GET verifications/appversion/2 offers (app_update: 0 none, 1 optional, 2 forced). */
    public synchronized void setAppVersion(int versionCode, int appUpdate) {
        appVersion.addProperty("version_code", versionCode);
        appVersion.addProperty("app_update", appUpdate);
    }
}
