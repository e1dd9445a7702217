// Part of the stand-in for the app's lost backend: matches of the three sports (sports_type 1 football,
// 2 basketball, 3 tennis), their details and league standings.
//
// Routes:
//   GET /api/1.0/match/index                   -> today's shown football and basketball matches, by weight
//   GET /api/1.0/match/count/{yyyy}/{M}        -> ["n", ...] matches per day of the month
//   GET /api/1.0/match/league/{league_pk}      sports_type -> football: [{group_name, data_list}] (team rows keyed
//                                              排名 logo 简 赛 胜 平 负 进 失 积分, scorer rows order player_name
//                                              team_name goals assist); basketball: {head, league_rank, sub_rank};
//                                              tennis: []
//   GET /api/1.1/match/{pk} and /api/1.1/match//{pk}  search_type:
//       0 -> the match header (MatchBean.DataBean; tennis adds home_logo2, away_logo2 and stats[0].goals)
//       1 -> basketball [{home_logo, away_logo, home[], away[]}] per quarter plus the total;
//            football [{event_type, team, name1, name2, time}]
//       2 -> basketball players {head, home_lineup, home_backup, away_lineup, away_backup} (rows of strings)
//       3 -> statistics [{type, "1", "2"}]
// Also:
//   GET /api/1.0/match?date=yyyy-MM-dd         -> that day's matches of all sports by time, each a
//                                              MatchBean.DataBean (the list form of bean/MatchBean), for
//                                              MatchListFragment
//   GET /api/1.1/match//{pk}?search_type=4     -> football line-up for FMatchBattleFragment:
//                                              {home_team, away_team, home_lineup, home_backup, away_lineup,
//                                              away_backup}, players {number, name, position}; published from
//                                              24 hours before kick-off (empty lists before)
//   Basketball standings rows (for RankingListFragment): {rank, logo, name, win, lose, win_rate, behind}
//   in the order of head ["排名","球队","胜","负","胜率","胜差"].
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.Store.num;
import static stubserver.Store.str;

class MatchRoutes {

    static final List<String> PLAYER_HEAD = Arrays.asList("#", "球员", "时间", "得分", "篮板", "助攻");
    static final List<String> STANDING_HEAD = Arrays.asList("排名", "球队", "胜", "负", "胜率", "胜差");
    static final String[] SETS = {"第一盘", "第二盘", "第三盘", "第四盘", "第五盘"};

    static void register(StubServer s) {
        s.route(null, "/api/1\\.0/match/index", MatchRoutes::index);
        s.route(null, "/api/1\\.0/match/?", MatchRoutes::day);
        s.route(null, "/api/1\\.0/match/count/(\\d{4})/(\\d{1,2})", MatchRoutes::count);
        s.route(null, "/api/1\\.0/match/league/(\\d+)", MatchRoutes::league);
        s.route(null, "/api/1\\.1/match//?(\\d+)", MatchRoutes::details);
    }

    static long sportsType(Store s, JsonObject m) {
        return num(s.league(num(m, "league_pk")), "sports_type");
    }

    static LocalDate dayOf(Store s, JsonObject m) {
        return Instant.ofEpochSecond(num(m, "match_time")).atZone(s.zone).toLocalDate();
    }

    static List<JsonObject> byTime(Store s) {
        List<JsonObject> list = new ArrayList<>(s.matches);
        list.sort(Comparator.comparingLong((JsonObject m) -> num(m, "match_time")).thenComparingLong(m -> num(m, "match_pk")));
        return list;
    }

    /** The match header: MatchBean.DataBean, plus the tennis score sheet. */
    static JsonObject header(Store s, JsonObject m) {
        JsonObject league = s.league(num(m, "league_pk"));
        JsonObject home = s.team(num(m, "home")), away = s.team(num(m, "away"));
        long sport = num(league, "sports_type");
        JsonObject o = obj("match_pk", m.get("match_pk"), "match_id", m.get("match_id"), "match_time", m.get("match_time"),
                "match_status", m.get("status"), "sports_type", sport, "league_pk", league.get("league_pk"),
                "league_name", str(league, "league_name"), "league_type", league.get("league_type"),
                "home_team", str(home, "name"), "home_logo", str(home, "logo"), "home_score", num(m, "home_score"),
                "away_team", str(away, "name"), "away_logo", str(away, "logo"), "away_score", num(m, "away_score"),
                "explain", str(m, "explain"), "time_remain", str(m, "time_remain"),
                "is_two_order", num(league, "is_two_order"), "home_detail", str(m, "home_detail"),
                "away_detail", str(m, "away_detail"), "home_logo2", str(home, "logo2"), "away_logo2", str(away, "logo2"));
        if (sport == 3) o.add("stats", arr(Arrays.asList(obj("text", "", "goals", tennisGoals(m)))));
        return o;
    }

    /** Seed sets are [home games, home tie-break, away games, away tie-break]. */
    static JsonObject tennisGoals(JsonObject m) {
        JsonObject homeSets = new JsonObject(), awaySets = new JsonObject();
        JsonArray sets = m.has("sets") ? m.getAsJsonArray("sets") : new JsonArray();
        for (int i = 0; i < sets.size(); i++) {
            JsonArray set = sets.get(i).getAsJsonArray();
            homeSets.add(SETS[i], obj("games", set.get(0).getAsString(), "tb", set.get(1).getAsString()));
            awaySets.add(SETS[i], obj("games", set.get(2).getAsString(), "tb", set.get(3).getAsString()));
        }
        JsonArray small = m.has("small") ? m.getAsJsonArray("small") : arr(Arrays.asList("", ""));
        return obj("server", str(m, "server").isEmpty() ? "0" : str(m, "server"), "win", str(m, "win").isEmpty() ? "0" : str(m, "win"),
                "home_team", obj("score", String.valueOf(num(m, "home_score")), "small_score", small.get(0).getAsString(), "period_score", homeSets),
                "away_team", obj("score", String.valueOf(num(m, "away_score")), "small_score", small.get(1).getAsString(), "period_score", awaySets));
    }

    static JsonObject index(StubServer.Request r) {
        Store s = r.store();
        List<JsonObject> today = new ArrayList<>();
        for (JsonObject m : byTime(s)) {
            if (dayOf(s, m).equals(LocalDate.now(s.zone)) && num(m, "is_show") == 1 && sportsType(s, m) != 3) {
                today.add(m);
            }
        }
        today.sort(Comparator.comparingLong((JsonObject m) -> -num(m, "weight")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : today) {
            JsonObject h = header(s, m);
            h.add("weight", m.get("weight"));
            h.add("is_show", m.get("is_show"));
            out.add(h);
        }
        return ok(out);
    }

    static JsonObject day(StubServer.Request r) {
        Store s = r.store();
        LocalDate date;
        try {
            date = LocalDate.parse(r.param("date"));
        } catch (DateTimeParseException e) {
            return fail(400, "date must be yyyy-MM-dd");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : byTime(s)) if (dayOf(s, m).equals(date)) out.add(header(s, m));
        return ok(out);
    }

    static JsonObject count(StubServer.Request r) {
        Store s = r.store();
        YearMonth month = YearMonth.of(r.intGroup(1), r.intGroup(2));
        int[] perDay = new int[month.lengthOfMonth()];
        for (JsonObject m : s.matches) {
            LocalDate d = dayOf(s, m);
            if (YearMonth.from(d).equals(month)) perDay[d.getDayOfMonth() - 1]++;
        }
        List<String> out = new ArrayList<>();
        for (int n : perDay) out.add(String.valueOf(n));
        return ok(out);
    }

    static JsonObject details(StubServer.Request r) {
        Store s = r.store();
        JsonObject m = s.match(r.intGroup(1));
        if (m == null) return fail(404, "no such match");
        long sport = sportsType(s, m);
        int type = (int) r.longParam("search_type", 0);
        JsonObject home = s.team(num(m, "home")), away = s.team(num(m, "away"));
        switch (type) {
            case 0:
                return ok(header(s, m));
            case 1:
                if (sport == 2) {
                    JsonObject q = m.has("quarters") ? m.getAsJsonObject("quarters") : new JsonObject();
                    return ok(Arrays.asList(obj("home_logo", str(home, "logo"), "away_logo", str(away, "logo"),
                            "home", withTotal(q.getAsJsonArray("home")), "away", withTotal(q.getAsJsonArray("away")))));
                }
                List<JsonObject> events = new ArrayList<>();
                if (sport == 1 && m.has("events")) {
                    for (JsonElement e : m.getAsJsonArray("events")) {
                        JsonArray a = e.getAsJsonArray();
                        events.add(obj("event_type", a.get(0).getAsString(), "team", a.get(1).getAsString(),
                                "name1", a.get(2).getAsString(), "name2", a.get(3).getAsString(), "time", a.get(4).getAsString()));
                    }
                }
                return ok(events);
            case 2:
                if (sport != 2 || !m.has("players")) return ok(new JsonObject());
                JsonObject p = m.getAsJsonObject("players").deepCopy();
                p.add("head", arr(PLAYER_HEAD));
                return ok(p);
            case 3:
                List<JsonObject> stats = new ArrayList<>();
                if (m.has("stats")) {
                    for (JsonElement e : m.getAsJsonArray("stats")) {
                        JsonArray a = e.getAsJsonArray();
                        stats.add(obj("type", a.get(0).getAsString(), "1", a.get(1).getAsString(), "2", a.get(2).getAsString()));
                    }
                }
                return ok(stats);
            case 4:
                boolean published = sport == 1 && num(m, "match_time") - Store.now() <= 24 * 3600;
                return ok(obj("home_team", str(home, "name"), "away_team", str(away, "name"),
                        "home_lineup", roster(home, published, true), "home_backup", roster(home, published, false),
                        "away_lineup", roster(away, published, true), "away_backup", roster(away, published, false)));
            default:
                return fail(400, "unknown search_type");
        }
    }

    /** Period scores with their sum appended, all as strings; no periods gives an empty list. */
    static List<String> withTotal(JsonArray periods) {
        List<String> out = new ArrayList<>();
        if (periods == null || periods.size() == 0) return out;
        int total = 0;
        for (JsonElement e : periods) {
            out.add(e.getAsString());
            total += e.getAsInt();
        }
        out.add(String.valueOf(total));
        return out;
    }

    /** The first eleven of a team's roster start, the rest are substitutes. Seed rows: [number, name, position]. */
    static List<JsonObject> roster(JsonObject team, boolean published, boolean starters) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray rows = team.has("roster") ? team.getAsJsonArray("roster") : new JsonArray();
        for (int i = starters ? 0 : 11; published && i < (starters ? Math.min(11, rows.size()) : rows.size()); i++) {
            JsonArray a = rows.get(i).getAsJsonArray();
            out.add(obj("number", a.get(0).getAsString(), "name", a.get(1).getAsString(), "position", a.get(2).getAsString()));
        }
        return out;
    }

    static JsonObject league(StubServer.Request r) {
        Store s = r.store();
        JsonObject league = s.league(r.intGroup(1));
        if (league == null) return fail(404, "no such league");
        long sport = num(league, "sports_type");
        if (sport == 2) return ok(basketballStandings(s, league));
        List<JsonObject> groups = new ArrayList<>();
        if (sport != 1) return ok(groups);
        Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
        for (JsonElement e : league.getAsJsonArray("table")) {
            JsonObject row = e.getAsJsonObject();
            tables.computeIfAbsent(str(row, "group"), g -> new ArrayList<>()).add(row);
        }
        for (Map.Entry<String, List<JsonObject>> t : tables.entrySet()) {
            List<JsonObject> rows = t.getValue();
            rows.sort(Comparator.comparingLong((JsonObject x) -> -points(x))
                    .thenComparingLong(x -> -(num(x, "gf") - num(x, "ga"))).thenComparingLong(x -> -num(x, "gf")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : rows) {
                JsonObject team = s.team(num(x, "team"));
                list.add(obj("排名", String.valueOf(list.size() + 1), "logo", str(team, "logo"), "简", str(team, "name"),
                        "赛", String.valueOf(num(x, "w") + num(x, "d") + num(x, "l")), "胜", num(x, "w"), "平", num(x, "d"),
                        "负", num(x, "l"), "进", String.valueOf(num(x, "gf")), "失", String.valueOf(num(x, "ga")),
                        "积分", String.valueOf(points(x))));
            }
            groups.add(obj("group_name", t.getKey(), "data_list", list));
        }
        if (num(league, "league_type") == 1 && league.has("scorers")) {
            groups.add(obj("group_name", "射手榜", "data_list", players(s, league, "goals")));
            groups.add(obj("group_name", "助攻榜", "data_list", players(s, league, "assist")));
        }
        return ok(groups);
    }

    static long points(JsonObject row) {
        return 3 * num(row, "w") + num(row, "d");
    }

    static List<JsonObject> players(Store s, JsonObject league, String by) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : league.getAsJsonArray("scorers")) rows.add(e.getAsJsonObject());
        rows.sort(Comparator.comparingLong((JsonObject x) -> -num(x, by)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            out.add(obj("order", out.size() + 1, "player_name", str(x, "player"), "team_name", str(s.team(num(x, "team")), "name"),
                    "goals", num(x, "goals"), "assist", num(x, "assist")));
        }
        return out;
    }

    static JsonObject basketballStandings(Store s, JsonObject league) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : league.getAsJsonArray("table")) rows.add(e.getAsJsonObject());
        rows.sort(Comparator.comparingDouble((JsonObject x) -> -rate(x)));
        return obj("head", STANDING_HEAD, "league_rank", bGroups(s, rows, "conference"), "sub_rank", bGroups(s, rows, "division"));
    }

    static double rate(JsonObject row) {
        long games = num(row, "w") + num(row, "l");
        return games == 0 ? 0 : (double) num(row, "w") / games;
    }

    /**
     * Groups rows (best first) by the team's conference or division, the groups in the order of the seed's teams;
     * games behind count from each group's leader.
     */
    static List<JsonObject> bGroups(Store s, List<JsonObject> rows, String by) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Map<String, JsonObject> leaders = new LinkedHashMap<>();
        for (JsonObject t : s.teams) if (t.has(by)) groups.put(str(t, by), new ArrayList<>());
        for (JsonObject x : rows) {
            JsonObject team = s.team(num(x, "team"));
            List<JsonObject> list = groups.computeIfAbsent(str(team, by), g -> new ArrayList<>());
            leaders.putIfAbsent(str(team, by), x);
            JsonObject lead = leaders.get(str(team, by));
            double behind = ((num(lead, "w") - num(x, "w")) + (num(x, "l") - num(lead, "l"))) / 2.0;
            list.add(obj("rank", String.valueOf(list.size() + 1), "logo", str(team, "logo"), "name", str(team, "name"),
                    "win", String.valueOf(num(x, "w")), "lose", String.valueOf(num(x, "l")),
                    "win_rate", String.format(Locale.ROOT, "%.1f%%", 100 * rate(x)),
                    "behind", behind == 0 ? "-" : (behind == Math.floor(behind) ? String.valueOf((long) behind) : String.valueOf(behind))));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            if (!g.getValue().isEmpty()) out.add(obj("group_name", g.getKey(), "data_list", g.getValue()));
        }
        return out;
    }
}
