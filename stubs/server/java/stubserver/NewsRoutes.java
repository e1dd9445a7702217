// Part of the stand-in for the app's lost backend: news, channels (news types), search and galleries.
//
// Routes (answers are {"status_code","message","data"}; feed items are NewsIndexBean.DataBean):
//   POST /api/1.1/news/                    news_type_list=[ids] (empty: every type); load-more adds the last
//                                          item's news_id, search_type, post_time, news_time -> 10 items after it
//   POST /api/1.1/news/newstype/index      news_type_list -> those types (all types when the list is empty)
//   GET  /api/1.0/news/newstype            -> every type
//   POST /api/1.1/news/newstype            news_type_list -> next batch of 4 types not in the list
//   GET  /api/1.1/news/newstype/{id}       page=n -> 10 items of the type per page
//   GET  /api/1.0/news/news/{id}           -> the article (object)
//   GET  /api/1.0/news/recommend/{id}      -> up to 4 own items, same type first
//   GET  /api/1.1/news/search              text, news_id, post_time -> 10 items matching title or content
// Galleries (the photo viewer):
//   GET  /api/1.0/news/multiplepic/{id}/detail -> [the gallery as a feed item]
//   GET  /api/1.0/news/multiplepic/{id}        -> other galleries [{news_id, title, cover_url}]
// Items are ordered newest first by news_time (= post_time), then news_id; search_type tells the item's
// source (1 own article, 2 outside source, 3 social post) and is accepted back but not needed for paging.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.Store.num;
import static stubserver.Store.str;

class NewsRoutes {

    static final int PAGE = 10;

    static void register(StubServer s) {
        s.route(null, "/api/1\\.1/news/", NewsRoutes::feed);
        s.route(null, "/api/1\\.1/news/newstype/index", r -> ok(typeList(r.store(), r.idList("news_type_list"))));
        s.route(null, "/api/1\\.0/news/newstype", r -> ok(typeList(r.store(), new ArrayList<>())));
        s.route(null, "/api/1\\.1/news/newstype", NewsRoutes::recommendTypes);
        s.route(null, "/api/1\\.1/news/newstype/(\\d+)", NewsRoutes::ofType);
        s.route(null, "/api/1\\.0/news/news/(\\d+)", NewsRoutes::details);
        s.route(null, "/api/1\\.0/news/recommend/(\\d+)", NewsRoutes::recommend);
        s.route(null, "/api/1\\.1/news/search", NewsRoutes::search);
        s.route(null, "/api/1\\.0/news/multiplepic/(\\d+)/detail", NewsRoutes::gallery);
        s.route(null, "/api/1\\.0/news/multiplepic/(\\d+)", NewsRoutes::moreGalleries);
    }

    /** All news, newest first. */
    static List<JsonObject> ordered(Store s) {
        List<JsonObject> list = new ArrayList<>(s.news);
        list.sort((a, b) -> {
            int c = Long.compare(num(b, "time"), num(a, "time"));
            return c != 0 ? c : Long.compare(num(b, "news_id"), num(a, "news_id"));
        });
        return list;
    }

    /** True for items after the cursor (time, id) in newest-first order. */
    static boolean after(JsonObject n, long time, long id) {
        return num(n, "time") < time || (num(n, "time") == time && num(n, "news_id") < id);
    }

    static JsonObject feed(StubServer.Request r) {
        Store s = r.store();
        List<Long> types = r.idList("news_type_list");
        long id = r.longParam("news_id", Long.MAX_VALUE);
        long time = r.longParam("news_time", r.longParam("post_time", Long.MAX_VALUE));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : page(ordered(s), n -> (types.isEmpty() || types.contains(num(n, "news_type_id")))
                && after(n, time, id), PAGE)) {
            out.add(item(s, n));
        }
        return ok(out);
    }

    static JsonObject type(Store s, JsonObject t) {
        long newest = 0;
        for (JsonObject n : s.news) {
            if (num(n, "news_type_id") == num(t, "id")) newest = Math.max(newest, num(n, "time"));
        }
        return obj("id", t.get("id"), "type_name", str(t, "type_name"), "icon_url", str(t, "icon_url"),
                "explain", str(t, "explain"), "bg_color", str(t, "bg_color"), "newest_time", newest);
    }

    /** The listed types in list order, or every type when the list is empty. */
    static List<JsonObject> typeList(Store s, List<Long> ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids.isEmpty()) {
            for (JsonObject t : s.newsTypes) out.add(type(s, t));
        } else {
            for (long id : ids) {
                JsonObject t = s.newsType(id);
                if (t != null) out.add(type(s, t));
            }
        }
        return out;
    }

    static JsonObject recommendTypes(StubServer.Request r) {
        Store s = r.store();
        List<Long> saved = r.idList("news_type_list");
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject t : s.newsTypes) if (!saved.contains(num(t, "id"))) free.add(t);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < Math.min(4, free.size()); i++) {
            out.add(type(s, free.get((s.recommendOffset + i) % free.size())));
        }
        if (!free.isEmpty()) s.recommendOffset = (s.recommendOffset + 4) % free.size();
        return ok(out);
    }

    static JsonObject ofType(StubServer.Request r) {
        Store s = r.store();
        long typeId = r.intGroup(1);
        if (s.newsType(typeId) == null) return fail(404, "no such news type");
        int page = (int) Math.max(1, r.longParam("page", 1));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : ordered(s)) if (num(n, "news_type_id") == typeId) all.add(n);
        List<JsonObject> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) out.add(item(s, all.get(i)));
        return ok(out);
    }

    static JsonObject details(StubServer.Request r) {
        JsonObject n = r.store().newsItem(r.intGroup(1));
        if (n == null) return fail(404, "no such news");
        JsonArray contentUrls = n.has("content_url") ? urls(n.getAsJsonArray("content_url")) : new JsonArray();
        return ok(obj("news_id", n.get("news_id"), "title", str(n, "title"), "post_user", str(n, "post_user"),
                "post_time", n.get("time"), "introduction", str(n, "introduction"), "content", str(n, "content"),
                "is_comment", !n.has("is_comment") || n.get("is_comment").getAsBoolean(),
                "cover_url", urls(n.getAsJsonArray("cover_url")), "content_url", contentUrls));
    }

    static JsonObject recommend(StubServer.Request r) {
        Store s = r.store();
        JsonObject self = s.newsItem(r.intGroup(1));
        if (self == null) return fail(404, "no such news");
        List<JsonObject> same = new ArrayList<>(), other = new ArrayList<>();
        for (JsonObject n : ordered(s)) {
            if (n == self || num(n, "news_source") != 0 || num(n, "media_type") > 3) continue;
            (num(n, "news_type_id") == num(self, "news_type_id") ? same : other).add(n);
        }
        same.addAll(other);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : same.subList(0, Math.min(4, same.size()))) out.add(item(s, n));
        return ok(out);
    }

    static JsonObject search(StubServer.Request r) {
        Store s = r.store();
        String text = r.param("text").toLowerCase(Locale.ROOT);
        long id = r.longParam("news_id", Long.MAX_VALUE);
        long time = r.longParam("post_time", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        if (text.isEmpty()) return ok(out);
        for (JsonObject n : page(ordered(s), n -> after(n, time, id)
                && (str(n, "title") + "\n" + str(n, "content")).toLowerCase(Locale.ROOT).contains(text), PAGE)) {
            out.add(item(s, n));
        }
        return ok(out);
    }

    static JsonObject gallery(StubServer.Request r) {
        JsonObject n = r.store().newsItem(r.intGroup(1));
        if (n == null || num(n, "media_type") != 2) return fail(404, "no such gallery");
        List<JsonObject> one = new ArrayList<>();
        one.add(item(r.store(), n));
        return ok(one);
    }

    static JsonObject moreGalleries(StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : ordered(r.store())) {
            if (num(n, "media_type") == 2 && num(n, "news_id") != r.intGroup(1) && out.size() < 6) {
                out.add(obj("news_id", n.get("news_id"), "title", str(n, "title"), "cover_url", urls(n.getAsJsonArray("cover_url"))));
            }
        }
        return ok(out);
    }

    /** Seed pictures are [url, width, height]; the app reads UrlBean {pic_url, width, height} with string sizes. */
    static JsonArray urls(JsonArray pics) {
        JsonArray out = new JsonArray();
        if (pics == null) return out;
        for (JsonElement p : pics) {
            JsonArray a = p.getAsJsonArray();
            out.add(obj("pic_url", a.get(0).getAsString(), "width", a.get(1).getAsString(), "height", a.get(2).getAsString()));
        }
        return out;
    }

    /** One feed item (NewsIndexBean.DataBean) with the fields the feed, search, interest and recommend lists read. */
    static JsonObject item(Store s, JsonObject n) {
        JsonObject type = s.newsType(num(n, "news_type_id"));
        long media = num(n, "media_type");
        long searchType = media == 9 ? 3 : num(n, "news_source") == 0 ? 1 : 2;
        JsonObject o = obj("news_id", n.get("news_id"), "media_type", media, "news_source", num(n, "news_source"),
                "is_update", num(n, "is_update"), "title", str(n, "title"), "introduction", str(n, "introduction"),
                "post_user", str(n, "post_user"), "source_name", str(n, "source_name"),
                "post_time", n.get("time"), "news_time", n.get("time"), "search_type", searchType,
                "news_type", str(type, "type_name"), "news_type_id", type.get("id"), "icon_url", str(type, "icon_url"),
                "bg_color", str(type, "bg_color"), "open_url", str(n, "open_url"), "cover_url", urls(n.getAsJsonArray("cover_url")));
        if (media == 1 || media == 3) o.add("video_url", obj("pic_url", str(n, "video_url")));
        if (media == 8) {
            JsonObject m = s.match(num(n, "match_pk"));
            o.add("match", obj("sports_type", MatchRoutes.sportsType(s, m), "match_pk", m.get("match_pk")));
        }
        if (media == 9) {
            JsonObject w = n.getAsJsonObject("weibo").deepCopy();
            w.add("created_at", n.get("time"));
            o.add("weibo", w);
        }
        return o;
    }
}
