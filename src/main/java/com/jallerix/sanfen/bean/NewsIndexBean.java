/*
 * Holds the parsed news-list response: a status code and a list of DataBean items. Each item's
 * media_type says what kind of item it is and which nested part to read, for example match or
 * weibo. Besides the parsed fields, each item carries a local collect flag. Items are passed
 * between screens as Serializable extras, and every nested type implements Serializable as well.
 */
package com.jallerix.sanfen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the news lists (home, channel, search, recommendations). data is null until set.
 */
public class NewsIndexBean {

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

    /**
     * One news item. It is put in Intents as a Serializable extra and saved by SPUtil as JSON, so
     * every nested bean is Serializable too.
     */
    public static class DataBean implements Serializable {

        /**
         * An int id, like NewsDetailsBean's news_id, so a list item can be matched to its detail
         * response by value.
         */
        private int news_id;
        /**
         * 0 article, 1 and 3 video, 2 gallery, 4 external link, 8 match, 9 weibo.
         */
        private int media_type;
        /**
         * 0 for the app's own articles; any other value is an external source.
         */
        private int news_source;
        private int is_update;
        private String title;
        private String introduction;
        private String post_user;
        private String source_name;
        /**
         * post_time and news_time are Unix seconds.
         */
        private long post_time;
        /**
         * Also Unix seconds; converting to milliseconds needs long arithmetic, e.g. 1500000000 ×
         * 1000L gives 1500000000000, far beyond the int limit of 2147483647.
         */
        private long news_time;
        private int search_type;
        /**
         * news_type is text and news_type_id is an int; the two are stored separately, and nothing
         * here keeps them in step.
         */
        private String news_type;
        private int news_type_id;
        private String icon_url;
        /**
         * Held as a string; turning it into a colour value needs parsing by the caller.
         */
        private String bg_color;
        /**
         * Null until set; callers that open it must check for null.
         */
        private String open_url;
        /**
         * cover_url is a list and video_url a single UrlBean; both are null until set, so rows
         * must check before use.
         */
        private List<UrlBean> cover_url;
        private UrlBean video_url;
        /**
         * Both are null until set, so code must check for null before reading them, even when
         * media_type points to one of them.
         */
        private MatchBean match;
        private WeiboBean weibo;
        /**
         * Local favourite flag, set from SPUtil on every bind.
         */
        private boolean collect;

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public int getMedia_type() {
            return media_type;
        }

        public void setMedia_type(int media_type) {
            this.media_type = media_type;
        }

        /**
         * A test against 0 separates the app's own articles from external ones; e.g. 3 counts as
         * external.
         */
        public int getNews_source() {
            return news_source;
        }

        public void setNews_source(int news_source) {
            this.news_source = news_source;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPost_user() {
            return post_user;
        }

        public void setPost_user(String post_user) {
            this.post_user = post_user;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public long getPost_time() {
            return post_time;
        }

        public void setPost_time(long post_time) {
            this.post_time = post_time;
        }

        public long getNews_time() {
            return news_time;
        }

        public void setNews_time(long news_time) {
            this.news_time = news_time;
        }

        public int getSearch_type() {
            return search_type;
        }

        public void setSearch_type(int search_type) {
            this.search_type = search_type;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public int getNews_type_id() {
            return news_type_id;
        }

        public void setNews_type_id(int news_type_id) {
            this.news_type_id = news_type_id;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        public List<UrlBean> getCover_url() {
            return cover_url;
        }

        public void setCover_url(List<UrlBean> cover_url) {
            this.cover_url = cover_url;
        }

        public UrlBean getVideo_url() {
            return video_url;
        }

        public void setVideo_url(UrlBean video_url) {
            this.video_url = video_url;
        }

        public MatchBean getMatch() {
            return match;
        }

        public void setMatch(MatchBean match) {
            this.match = match;
        }

        public WeiboBean getWeibo() {
            return weibo;
        }

        public void setWeibo(WeiboBean weibo) {
            this.weibo = weibo;
        }

        /**
         * The getter is named isCollect because the field is a boolean. It is false until set, so
         * a freshly parsed item counts as not a favourite until the bind sets the flag.
         */
        public boolean isCollect() {
            return collect;
        }

        /**
         * Changes only this object; because collect is a non-transient field of a Serializable
         * item, the flag travels with the item in Intent extras.
         */
        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        /**
         * The match a media_type 8 item opens. sports_type 1 is football, 2 basketball.
         */
        public static class MatchBean implements Serializable {

            /**
             * Defaults to 0, which is neither football (1) nor basketball (2), so an unset
             * MatchBean matches neither sport.
             */
            private int sports_type;
            /**
             * The match's key as an int, 0 until set.
             */
            private int match_pk;

            public int getSports_type() {
                return sports_type;
            }

            public void setSports_type(int sports_type) {
                this.sports_type = sports_type;
            }

            public int getMatch_pk() {
                return match_pk;
            }

            public void setMatch_pk(int match_pk) {
                this.match_pk = match_pk;
            }
        }

        /**
         * A weibo post shown for media_type 9.
         */
        public static class WeiboBean implements Serializable {

            /**
             * "video" selects the video row.
             */
            private String type;
            /**
             * Picture URLs.
             */
            private List<String> pic_ids;
            private String avatar_hd;
            private String screen_name;
            /**
             * Unix seconds.
             */
            private long created_at;
            private String source;
            /**
             * handle_text holds the body as typed pieces (see HandleTextBean); text is a separate
             * single string.
             */
            private String text;
            private List<HandleTextBean> handle_text;
            /**
             * Null until set; check it before reading stream_url.
             */
            private MediaInfoBean media_info;
            private String sanfen_weibo_url;
            private String weibo_url;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<String> getPic_ids() {
                return pic_ids;
            }

            public void setPic_ids(List<String> pic_ids) {
                this.pic_ids = pic_ids;
            }

            public String getAvatar_hd() {
                return avatar_hd;
            }

            public void setAvatar_hd(String avatar_hd) {
                this.avatar_hd = avatar_hd;
            }

            public String getScreen_name() {
                return screen_name;
            }

            public void setScreen_name(String screen_name) {
                this.screen_name = screen_name;
            }

            /**
             * A long in seconds, the same unit as the item's post_time and news_time, so the
             * values can be compared directly.
             */
            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Returns the list itself, not a copy, so edits by the caller change this post.
             */
            public List<HandleTextBean> getHandle_text() {
                return handle_text;
            }

            public void setHandle_text(List<HandleTextBean> handle_text) {
                this.handle_text = handle_text;
            }

            public MediaInfoBean getMedia_info() {
                return media_info;
            }

            public void setMedia_info(MediaInfoBean media_info) {
                this.media_info = media_info;
            }

            public String getSanfen_weibo_url() {
                return sanfen_weibo_url;
            }

            public void setSanfen_weibo_url(String sanfen_weibo_url) {
                this.sanfen_weibo_url = sanfen_weibo_url;
            }

            public String getWeibo_url() {
                return weibo_url;
            }

            public void setWeibo_url(String weibo_url) {
                this.weibo_url = weibo_url;
            }

            /**
             * One piece of the post body: type is text, img, link or br.
             */
            public static class HandleTextBean implements Serializable {

                /**
                 * All four are Strings, and nothing here ties a type to which of text, src or href
                 * is set, so callers should check each for null.
                 */
                private String type;
                private String text;
                private String src;
                private String href;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }
            }

            /**
             * Holds a single stream_url string; being Serializable, it is written along with its
             * WeiboBean.
             */
            public static class MediaInfoBean implements Serializable {

                private String stream_url;

                public String getStream_url() {
                    return stream_url;
                }

                public void setStream_url(String stream_url) {
                    this.stream_url = stream_url;
                }
            }
        }
    }
}
