/*
 * Holds a parsed comment-detail response as plain getters and setters: a status code plus one
 * DataBean, which pairs a head comment with a list of replies. Nothing here checks or converts
 * values. Every field keeps its Java default (0 or null) until its setter runs, so callers must
 * null-check data, head and comments before reading them. The head and each reply carry the same
 * display fields (icon, username, content, create_time), but only the head has a news_id.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response for one comment and its replies. data is a single DataBean and is null until set.
 */
public class SecondaryCommentBean {

    /**
     * Stays 0 until set; this class never reads or interprets it.
     */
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

        private HeadBean head;
        /**
         * Null until set, not an empty list, so a response with no replies may leave this null
         * rather than empty.
         */
        private List<CommentsBean> comments;

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * The comment being replied to.
         */
        public static class HeadBean {

            private int news_id;
            /**
             * Identifies the head comment; replies use their own secondary_comment_id instead of
             * repeating this value.
             */
            private int comment_id;
            private String icon;
            private String username;
            private String content;
            /**
             * Unix seconds.
             */
            private long create_time;

            public int getNews_id() {
                return news_id;
            }

            public void setNews_id(int news_id) {
                this.news_id = news_id;
            }

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Returns seconds, so multiply by 1000 before passing it to millisecond APIs such as
             * java.util.Date: 1500000000 becomes 1500000000000 ms.
             */
            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * One reply.
         */
        public static class CommentsBean {

            /**
             * A reply holds no news_id or comment_id, so the link between a reply and its head
             * exists only through the enclosing DataBean.
             */
            private int secondary_comment_id;
            private String icon;
            private String username;
            private String content;
            /**
             * Unix seconds.
             */
            private long create_time;

            public int getSecondary_comment_id() {
                return secondary_comment_id;
            }

            public void setSecondary_comment_id(int secondary_comment_id) {
                this.secondary_comment_id = secondary_comment_id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Seconds, like the head's create_time, so it needs the same ×1000 before use with
             * millisecond APIs.
             */
            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }
    }
}
