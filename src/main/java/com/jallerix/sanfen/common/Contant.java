/*
 * Holds app-wide constants: six integer section codes, methods that return the two versioned API
 * bases and build H5 page addresses from an id, and endpoint strings built by joining those bases
 * with path segments. Static fields are set in textual order when the class loads, so each
 * endpoint can only build on a base method or on a field declared above it. The trailing key
 * strings are plain names, not addresses. No endpoint or key field is final, so any code can
 * reassign it.
 */
package com.jallerix.sanfen.common;

public class Contant {

    /**
     * Six distinct codes, 1 through 6, one per named section.
     */
    public static final int HOMEPAGE = 1;
    public static final int SQUARE = 2;
    public static final int MATCH = 3;
    public static final int ME = 4;
    public static final int HOME = 5;
    public static final int MESSAGE = 6;

    /**
     * Base for version 1.0 endpoints. It has no trailing slash, so each suffix joined to it starts
     * with "/".
     */
    public static String getWebPrefix() {
        return "https://api.scoreapp.example/api/1.0";
    }


    /**
     * Base for version 1.1 endpoints. Like the 1.0 base, it has no trailing slash.
     */
    public static String getWebPrefix2() {
        return "https://api.scoreapp.example/api/1.1";
    }

    /**
     * Joins the id in as given, so it is not encoded and null becomes the text "null". The only
     * difference from ShareNewsPageUrl is the inapp flag, 1 here and 0 there.
     */
    public static String getNewsPageUrl(String id){
        return "http://h5.scoreapp.example/#/articledetails2?id=" + id + "&inapp=1";
    }

    /**
     * 分享的新闻内容页
     */
    public static String ShareNewsPageUrl(String id){
        return "http://h5.scoreapp.example/#/articledetails2?id=" + id + "&inapp=0";
    }

    /**
     * 篮球比赛详情的url
     */
    public static String getBasketUrl(String matchId){
        // Like the football and tennis builders, this joins the match id in unencoded and always
        // sends search_type 0.
        return "http://h5.scoreapp.example/#/BasketScore/saikuang?id=" + matchId + "&search_type=0";
    }

    /**
     * 足球比赛详情的url
     */
    public static String getFootballUrl(String matchId){
        return "http://h5.scoreapp.example/#/FootballScore/saikuang?id=" + matchId + "&search_type=0";
    }

    /**
     * 网球比赛详情
     */
    public static String getTennisScoreUrl(String matchId){
        return "http://h5.scoreapp.example/#/TennisScore/saikuang?id=" + matchId + "&search_type=0";
    }

    //这部分为网址的拼接设置
    public static String NEW_URL = getWebPrefix() + "/news";
    /**
     * The segment is repeated, so the result is the 1.0 base plus "/news/news".
     */
    public static String news_index = NEW_URL + "/news";
    /**
     * Ends with "/", so the fields built from it add no leading slash. For example, search becomes
     * the 1.1 base plus "/news/search".
     */
    public static String news_index2 = getWebPrefix2() + "/news/";
    public static String newstype = NEW_URL + "/newstype";
    public static String newstype2 = news_index2 + "newstype";
    public static String multiplepic = NEW_URL + "/multiplepic";
    /**
     * Resolves to the 1.1 base plus "/news/newstype/index".
     */
    public static String newstype_index = newstype2 + "/index";
    public static String recommend = NEW_URL + "/recommend";
    public static String search = news_index2 + "search";
    public static String subjects = NEW_URL + "/subjects";

    public static String COMMENT = getWebPrefix() + "/comment";
    public static String primarycomment = COMMENT + "/primarycomment";
    public static String CENTER = COMMENT + "/center";
    public static String USERCOMMENTS = COMMENT + "/users";


    public static String MATCH_URL = getWebPrefix() + "/match";
    public static String MATCH_URL2 = getWebPrefix2() + "/match";
    /**
     * count and match end with "/", so the next segment can be appended directly. match has the
     * same path as MATCH_URL2 with an added slash.
     */
    public static String count = MATCH_URL + "/count/";
    public static String match = getWebPrefix2() + "/match/";
    public static String match_index = MATCH_URL + "/index";
    public static String league = MATCH_URL + "/league";

    //登陆注册模块
    public static String VERIFICATIONS = getWebPrefix() + "/verifications";
    public static String SMSCODES = VERIFICATIONS + "/smscodes";
    public static String USERS = getWebPrefix() + "/users";
    /**
     * Builds on USERS, giving "/users/users". USERCENTER extends this path with "/usercenter".
     */
    public static String PHONE_LOGIN = USERS + "/users";
    public static String OAUTH = getWebPrefix() + "/oauth";
    public static String ATTENTION = USERS + "/attention";
    public static String UPLOAD_ICON = USERS + "/icon";
    public static String USERCENTER = USERS + "/users/usercenter";
    public static String FEEDBACK = USERS + "/feedbacks";//反馈
    public static String COMMENRREPLY = USERS + "/commentreply"; //回复评论
    /**
     * The path always ends with the fixed segment "2".
     */
    public static String appversion = VERIFICATIONS + "/appversion/2";
    public static String tips = VERIFICATIONS + "/tips";//获取tips标签
    public static String NOTIFICATION = USERS + "/notification";
    public static String LETTERS = USERS + "/letters";

    /**
     * Key names that do not depend on any base address.
     */
    public static String USER_ID = "user_id";
    public static String USERNAME = "username";
    public static String MOBILE = "mobile";
    public static String ICON = "icon";
    public static String GENDER = "gender";
    public static String PROVINCE = "province";
    public static String CITY = "city";

    public static String TOKEN = "token";
    public static String STAFF = "staff";

    public static String COLLECT = "collect";
}
