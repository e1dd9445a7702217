/*
 * Holds football table responses as a list of groups, each with a name and a list of rows. One row
 * class serves two kinds of table. Team standings fill the String columns from rank to score.
 * Player tables fill order, player_name, team_name, goals and assist. In each case the unused
 * columns keep their defaults, null for Strings and 0 for ints. After parsing, client code stamps
 * each row with its group's position and name.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Football league tables. The response's Chinese keys are renamed to these field names before
 * parsing. data is null until set.
 */
public class FTMatchRankingBean {

    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String group_name;
        /**
         * Rows in the order received; null until set, so loops over it need a null check.
         */
        private List<DataListBean> data_list;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataListBean> data_list) {
            this.data_list = data_list;
        }

        /**
         * A team row (rank to score) or a player row (order to assist). groupId and groupName are
         * not in the response: the client copies the group's index and name into each row.
         */
        public static class DataListBean {

            /**
             * Team columns are Strings, not numbers, so sorting or arithmetic on them needs
             * explicit parsing; compared as text, "10" sorts before "9".
             */
            private String rank;
            private String logo;
            private String name;
            private String game;
            private String success;
            private String flat;
            private String lose;
            /**
             * goal and fumble are team-row columns held as text; do not confuse goal, a String in
             * a team row, with goals, an int in a player row.
             */
            private String goal;
            private String fumble;
            private String score;
            /**
             * order, goals and assist are primitive ints, so in a team row, where they are never
             * filled, they read 0 rather than null; a zero cannot tell a team row from a player
             * with no goals.
             */
            private int order;
            private String player_name;
            private String team_name;
            private int goals;
            private int assist;
            /**
             * Defaults to 0, which is also the index of the first group, so a row that was never
             * stamped looks as if it belongs to the first group.
             */
            private int groupId;
            /**
             * Null until the client stamps it, unlike groupId, which already reads 0.
             */
            private String groupName;

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGame() {
                return game;
            }

            public void setGame(String game) {
                this.game = game;
            }

            public String getSuccess() {
                return success;
            }

            public void setSuccess(String success) {
                this.success = success;
            }

            public String getFlat() {
                return flat;
            }

            public void setFlat(String flat) {
                this.flat = flat;
            }

            public String getLose() {
                return lose;
            }

            public void setLose(String lose) {
                this.lose = lose;
            }

            public String getGoal() {
                return goal;
            }

            public void setGoal(String goal) {
                this.goal = goal;
            }

            public String getFumble() {
                return fumble;
            }

            public void setFumble(String fumble) {
                this.fumble = fumble;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Returns 0 for team rows, where order is never filled.
             */
            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getPlayer_name() {
                return player_name;
            }

            public void setPlayer_name(String player_name) {
                this.player_name = player_name;
            }

            public String getTeam_name() {
                return team_name;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public int getGoals() {
                return goals;
            }

            public void setGoals(int goals) {
                this.goals = goals;
            }

            public int getAssist() {
                return assist;
            }

            public void setAssist(int assist) {
                this.assist = assist;
            }

            /**
             * Meaningful only after the client has stamped the row; before that it returns the
             * default 0.
             */
            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }
        }
    }
}
