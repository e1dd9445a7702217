/*
 * Holds a basketball standings response: one DataBean with the table's column titles, the overall
 * ranking and optional division rankings. Both rankings use RankBean, a named group holding team
 * rows. The team columns have no setters, so they take values only from reflective parsing.
 * groupName and groupID do have setters, because the client fills them after parsing.
 */
package com.jallerix.sanfen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Basketball league standings. data is a single DataBean and is null until set.
 */
public class LeagueBean {

    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Column titles of the standings table.
         */
        private List<String> head;
        /**
         * Overall ranking groups in response order; null until set.
         */
        private List<RankBean> league_rank;
        /**
         * Division tables, read only when the match has is_two_order set.
         */
        private List<RankBean> sub_rank;

        /**
         * Returns the list itself, not a copy, so changes made by the caller show in this bean.
         */
        public List<String> getHead() {
            return head;
        }

        public void setHead(List<String> head) {
            this.head = head;
        }

        public List<RankBean> getLeague_rank() {
            return league_rank;
        }

        public void setLeague_rank(List<RankBean> league_rank) {
            this.league_rank = league_rank;
        }

        /**
         * Same element type as league_rank, so the same row type renders both the overall and the
         * division tables.
         */
        public List<RankBean> getSub_rank() {
            return sub_rank;
        }

        public void setSub_rank(List<RankBean> sub_rank) {
            this.sub_rank = sub_rank;
        }

        public static class RankBean {

            private String group_name;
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
             * One team row. groupName and groupID are not in the response: the client copies the
             * group's name and index into each row. Serializable so rows can go into a fragment's
             * arguments.
             */
            public static class DataListBean implements Serializable {

                /**
                 * All seven team columns are Strings with no setters: code outside this class
                 * cannot assign them except by reflection, as a JSON parser does.
                 */
                private String rank;
                private String logo;
                private String name;
                private String win;
                private String lose;
                /**
                 * win_rate is text, so any numeric use needs parsing, e.g. "0.625" becomes 0.625
                 * with Double.parseDouble.
                 */
                private String win_rate;
                private String behind;
                private String groupName;
                /**
                 * Defaults to 0, the same as the first group's index, so a row that was never
                 * stamped reads as group 0.
                 */
                private int groupID;

                public String getRank() {
                    return rank;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public String getWin() {
                    return win;
                }

                public String getLose() {
                    return lose;
                }

                public String getWin_rate() {
                    return win_rate;
                }

                public String getBehind() {
                    return behind;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public int getGroupID() {
                    return groupID;
                }

                /**
                 * The value is a non-transient field of a Serializable row, so it travels with the
                 * row when the row is passed in a fragment's arguments.
                 */
                public void setGroupID(int groupID) {
                    this.groupID = groupID;
                }
            }
        }
    }
}
