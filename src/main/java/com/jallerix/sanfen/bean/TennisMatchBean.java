/*
 * Holds a response whose data is a single match record, not a list, along with a status code and
 * message. The record nests a list of stats entries; each has a label and a goals object carrying
 * server and win strings plus one home and one away side, and each side holds a score, a small
 * score and a period score of unfixed type. Every class is a mutable holder with plain accessors,
 * so every level may be null and must be checked on the way down. PeriodScore is a separate holder
 * for two strings, games and tb.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

public class TennisMatchBean {

    private int status_code;
    private String message;
    /**
     * A single record, unlike the lists held by MatchBean and MatchIndexBean; null until set.
     */
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Two-string holder; its fields are package-private, so same-package code may read them
     * without the getters.
     */
    public static class PeriodScore {

        String games;
        String tb;

        /**
         * Needed as written, because declaring the two-argument constructor removes Java's
         * implicit no-argument one, and code calling new PeriodScore() would no longer compile.
         */
        public PeriodScore() {
        }

        /**
         * The first argument is named game but fills the games field; both are stored as given,
         * nulls included.
         */
        public PeriodScore(String game, String tb) {
            this.games = game;
            this.tb = tb;
        }

        public String getGames() {
            return games;
        }

        public void setGames(String games) {
            this.games = games;
        }

        public String getTb() {
            return tb;
        }

        public void setTb(String tb) {
            this.tb = tb;
        }
    }

    /**
     * Carries the same match fields as MatchBean.DataBean plus stats, yet is a separate type and,
     * unlike that one, not Serializable.
     */
    public static class DataBean {

        private int match_pk;
        private int match_id;
        /**
         * Int time with no unit set by this class.
         */
        private int match_time;
        private int match_status;
        private int sports_type;
        private int league_pk;
        private String league_name;
        private int league_type;
        private String home_team;
        private String home_logo;
        /**
         * Int scores read 0 when absent, which looks the same as a real 0.
         */
        private int home_score;
        private String away_team;
        private String away_logo;
        private int away_score;
        private String explain;

        private String home_detail;
        private String away_detail;

        /**
         * Text, never parsed by this class.
         */
        private String time_remain;
        /**
         * Int flag kept as given; any value, not only 0 and 1, is stored.
         */
        private int is_two_order;
        private String home_logo2;
        private String away_logo2;

        /**
         * Null until set; each entry is one labelled stats row with its goals data.
         */
        private List<StatsBean> stats;

        /**
         * Accessors below store and return values unchanged, lists by reference, with no checks.
         */
        public int getMatch_pk() {
            return match_pk;
        }

        public void setMatch_pk(int match_pk) {
            this.match_pk = match_pk;
        }

        public int getMatch_id() {
            return match_id;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        public int getMatch_time() {
            return match_time;
        }

        public void setMatch_time(int match_time) {
            this.match_time = match_time;
        }

        public int getMatch_status() {
            return match_status;
        }

        public void setMatch_status(int match_status) {
            this.match_status = match_status;
        }

        public int getSports_type() {
            return sports_type;
        }

        public void setSports_type(int sports_type) {
            this.sports_type = sports_type;
        }

        public int getLeague_pk() {
            return league_pk;
        }

        public void setLeague_pk(int league_pk) {
            this.league_pk = league_pk;
        }

        public String getLeague_name() {
            return league_name;
        }

        public void setLeague_name(String league_name) {
            this.league_name = league_name;
        }

        public int getLeague_type() {
            return league_type;
        }

        public void setLeague_type(int league_type) {
            this.league_type = league_type;
        }

        public String getHome_team() {
            return home_team;
        }

        public void setHome_team(String home_team) {
            this.home_team = home_team;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public int getHome_score() {
            return home_score;
        }

        public void setHome_score(int home_score) {
            this.home_score = home_score;
        }

        public String getAway_team() {
            return away_team;
        }

        public void setAway_team(String away_team) {
            this.away_team = away_team;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public void setAway_logo(String away_logo) {
            this.away_logo = away_logo;
        }

        public int getAway_score() {
            return away_score;
        }

        public void setAway_score(int away_score) {
            this.away_score = away_score;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getHome_detail() {
            return home_detail;
        }

        public void setHome_detail(String home_detail) {
            this.home_detail = home_detail;
        }

        public String getAway_detail() {
            return away_detail;
        }

        public void setAway_detail(String away_detail) {
            this.away_detail = away_detail;
        }

        public String getTime_remain() {
            return time_remain;
        }

        public void setTime_remain(String time_remain) {
            this.time_remain = time_remain;
        }

        public int getIs_two_order() {
            return is_two_order;
        }

        public void setIs_two_order(int is_two_order) {
            this.is_two_order = is_two_order;
        }

        public String getHome_logo2() {
            return home_logo2;
        }

        public void setHome_logo2(String home_logo2) {
            this.home_logo2 = home_logo2;
        }

        public String getAway_logo2() {
            return away_logo2;
        }

        public void setAway_logo2(String away_logo2) {
            this.away_logo2 = away_logo2;
        }

        /**
         * Returns the list held, so adding to it changes this record's stats.
         */
        public List<StatsBean> getStats() {
            return stats;
        }

        public void setStats(List<StatsBean> stats) {
            this.stats = stats;
        }

        /**
         * One stats entry: a text label and a goals object, either of which may be null.
         */
        public static class StatsBean {

            private String text;
            /**
             * Reaching a side's score goes stats entry, goals, home_team or away_team, then score;
             * any of these links can be null.
             */
            private GoalsBean goals;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public GoalsBean getGoals() {
                return goals;
            }

            public void setGoals(GoalsBean goals) {
                this.goals = goals;
            }

            /**
             * Groups the per-side data with two strings, server and win, whose values this class
             * never interprets.
             */
            public static class GoalsBean {

                /**
                 * Both strings are kept as text; no value is checked against the team fields.
                 */
                private String server;
                private String win;
                private AwayTeamBean away_team;
                private HomeTeamBean home_team;

                public HomeTeamBean getHome_team() {
                    return home_team;
                }

                public void setHome_team(HomeTeamBean home_team) {
                    this.home_team = home_team;
                }

                public AwayTeamBean getAway_team() {
                    return away_team;
                }

                public void setAway_team(AwayTeamBean away_team) {
                    this.away_team = away_team;
                }

                public String getWin() {
                    return win;
                }

                public void setWin(String win) {
                    this.win = win;
                }

                public String getServer() {
                    return server;
                }

                public void setServer(String server) {
                    this.server = server;
                }


                /**
                 * Has the same three fields as HomeTeamBean, but the two are separate types, so a
                 * value of one can't be assigned to the other.
                 */
                public static class AwayTeamBean {

                    /**
                     * Typed Object, so it accepts a value of any class; callers must check its
                     * type with instanceof before casting, or a ClassCastException follows.
                     */
                    private Object period_score;
                    /**
                     * Score and small score are separate strings; neither is parsed or compared
                     * here.
                     */
                    private String score;
                    private String small_score;

                    public Object getPeriod_score() {
                        return period_score;
                    }

                    public void setPeriod_score(Object period_score) {
                        this.period_score = period_score;
                    }

                    public String getScore() {
                        return score;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public String getSmall_score() {
                        return small_score;
                    }

                    public void setSmall_score(String small_score) {
                        this.small_score = small_score;
                    }
                }

                /**
                 * Same fields and accessors as AwayTeamBean, kept as its own type for the home
                 * side.
                 */
                public static class HomeTeamBean {

                    /**
                     * Object-typed like the away side's, with the same need to check its class
                     * before a cast.
                     */
                    private Object period_score;
                    private String score;
                    private String small_score;

                    public Object getPeriod_score() {
                        return period_score;
                    }

                    public void setPeriod_score(Object period_score) {
                        this.period_score = period_score;
                    }

                    public String getScore() {
                        return score;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    /**
                     * Returned as stored; no tie to score is enforced.
                     */
                    public String getSmall_score() {
                        return small_score;
                    }

                    public void setSmall_score(String small_score) {
                        this.small_score = small_score;
                    }
                }
            }
        }
    }
}
