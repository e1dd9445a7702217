/*
 * Holds the app's SharedPreferences file "SanFen" in static fields and offers typed get and put
 * helpers that commit at once. It also caches the saved news favorites in a list that is loaded
 * from JSON at startup and written back as JSON on each add or delete. Its login helpers store or
 * clear the user fields and the token, and set or clean push tags. initSPUtil must run before any
 * other method, because every helper uses the static preferences and editor it creates.
 */
package com.jallerix.sanfen.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.common.Contant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

//获取SharedPreferences对象
public class SPUtil {

    /**
     * One shared editor serves all writes, and each put commits at once.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;
    public static String FILE_NAME = "SanFen";
    /**
     * Only marks that initialization has happened. Once it is set, later initSPUtil calls are
     * ignored.
     */
    private static SPUtil spUtil;
    /**
     * Cache of the favorites held in memory. It must stay in step with the JSON stored under
     * Contant.COLLECT.
     */
    private static List<NewsIndexBean.DataBean> collectData;// 收藏数据

    /**
     * The first call's context decides which preferences are used, and it also loads the
     * favorites.
     */
    public static void initSPUtil(Context context) {
        if (spUtil == null) {
            synchronized (SPUtil.class) {
                spUtil = new SPUtil();
                preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                editor = preferences.edit();
                initCollect();
            }
        }
    }

    //添加数据
    public static void putString(String key, String value) {
        // commit writes to disk synchronously before returning.
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    //清空数据
    public static void clear() {
        editor.clear();
        editor.commit();
    }

    //删除数据
    public static void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    //获取数据
    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * A missing key returns "", which HttpsUtils reads as "not logged in".
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    //判断是否包含
    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * 初始化收藏数据
     */
    public static void initCollect() {
        // A missing or empty entry leaves an empty list.
        collectData = new ArrayList<>();
        String json = preferences.getString(Contant.COLLECT, "");
        if (!json.equals("")) {
            Type type = new TypeToken<List<NewsIndexBean.DataBean>>() {
            }.getType();
            // Gson returns null for JSON such as "null", which the next check covers.
            collectData = new Gson().fromJson(json, type);
        }
        if (collectData == null) {
            collectData = new ArrayList<>();
        }
    }

    /**
     * 是否已经收藏
     *
     * @return
     */
    public static boolean isCollect(int nid) {
        // Linear scan by news id, which is true if any entry matches.
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i).getNews_id() == nid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加收藏
     */
    public static void saveCollect(NewsIndexBean.DataBean dataBean) {
        // There is no duplicate check, so the same id can be stored twice. deleteCollect removes
        // all copies.
        collectData.add(dataBean);
        editor.putString(Contant.COLLECT, new Gson().toJson(collectData));
        editor.commit();
    }

    /**
     * 删除收藏
     *
     * @param nid
     */
    public static void deleteCollect(int nid) {
        for (int i = 0; i < collectData.size(); i++) {
            if (collectData.get(i).getNews_id() == nid) {
                // i-- keeps the index on the element that moved into the freed slot. For ids [5,
                // 5, 7], deleting 5 removes both 5s and keeps 7.
                collectData.remove(i--);
            }
        }
        editor.putString(Contant.COLLECT, new Gson().toJson(collectData));
        editor.commit();
    }

    /**
     * 获取收藏数据
     *
     * @return
     */
    public static List<NewsIndexBean.DataBean> getCollectData() {
        // Returns the cached list itself. Changes made by the caller affect the cache but are not
        // saved until the next saveCollect or deleteCollect.
        return collectData;
    }

    /**
     * 保存用户信息
     * @param context
     * @param user_id
     * @param username
     * @param mobile
     * @param icon
     * @param gender
     * @param province
     * @param city
     * @param token
     * @param lables
     */
    public static void saveUserInfo(Context context, String user_id, String username, String mobile, String icon, String gender, String province, String city, String token, JSONArray lables){
        // Each putString commits on its own, so the fields are written one after another, not in a
        // single transaction.
        putString(Contant.USER_ID, user_id);
        putString(Contant.USERNAME, username);
        putString(Contant.MOBILE, mobile);
        putString(Contant.ICON, icon);
        putString(Contant.GENDER, gender);
        putString(Contant.PROVINCE, province);
        putString(Contant.CITY, city);
        putString(Contant.TOKEN, token);
        // An empty label array leaves the push tags as they were.
        if (lables.length() > 0) {
            // 设置标签
            Set<String> mSet = new HashSet<>();
            for (int i = 0; i < lables.length(); i++) {
                try {
                    // A label that cannot be read as a string is skipped, and the others are still
                    // set.
                    mSet.add(lables.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JPushInterface.setTags(context, 1, mSet);

        }
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo(Context context){
        // The fields are blanked to "" rather than removed, so contains() still returns true for
        // them. The empty token is what stops the Authorization header.
        putString(Contant.USER_ID, "");
        putString(Contant.USERNAME, "");
        putString(Contant.MOBILE, "");
        putString(Contant.ICON, "");
        putString(Contant.GENDER, "");
        putString(Contant.PROVINCE, "");
        putString(Contant.CITY, "");
        putString(Contant.TOKEN, "");
        // Uses the same sequence number 1 as setTags in saveUserInfo.
        JPushInterface.cleanTags(context, 1);
    }
}
