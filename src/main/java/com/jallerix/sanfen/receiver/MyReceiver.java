/*
 * Receives broadcasts from the push SDK and logs each one with all of its extras. Custom messages
 * become EventBus events, chosen by the "tag" field of their JSON extra. A tapped notification has
 * its JSON payload parsed and opens the matching news, photo or match screen. Any exception thrown
 * while handling a broadcast is caught and printed, so a malformed payload is logged and nothing
 * else happens. multiplepic fetches a photo set by id over HTTP and opens the photo viewer with
 * its images.
 */
package com.jallerix.sanfen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.home.activity.home.PhotoViewActivity;
import com.jallerix.sanfen.UI.home.activity.home.WeiboNewsActivity;
import com.jallerix.sanfen.UI.match.activity.BasketballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.FootballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.TennisMatchActivity;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.UrlBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.TipsRefreshEventBus;
import com.jallerix.sanfen.eventbus.UpdateMatchEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is dispatched, so every broadcast is logged with
            // its full extras whichever branch handles it.
            Logger.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            //注册接收推送标识ID
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here and is not stored or sent anywhere.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e(TAG, "[ACTION_REGISTRATION_ID] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //消息处理
                Logger.e(TAG, "[ACTION_MESSAGE_RECEIVED] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The extra must be a JSON object with an int "tag". If it is missing or not valid
                // JSON, the outer catch handles it and no event is posted.
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                JSONObject jsonObject = new JSONObject(extra);
                int tag = jsonObject.getInt("tag");
                // Tag 0 asks listeners to refresh their tips, tag 1 carries a match update, and
                // any other tag is ignored.
                if (tag == 0) {
                    EventBus.getDefault().post(new TipsRefreshEventBus());
                } else if (tag == 1) {
                    // 更新赛事信息
                    int is_index = jsonObject.getInt("is_index");
                    int match_id = jsonObject.getInt("match_id");
                    int search_type = jsonObject.getInt("search_type");
                    int sports_type = jsonObject.getInt("sports_type");
                    // All four fields are read with getInt, so if any one is absent a
                    // JSONException is thrown before posting and no partial update is sent.
                    EventBus.getDefault().post(new UpdateMatchEvent(is_index, match_id, search_type, sports_type));
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //通知的JSON数据
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                //通知内容
                String extra_content = bundle.getString("cn.jpush.android.ALERT");
                Logger.e(TAG, "ACTION_NOTIFICATION_RECEIVED" + extra);
                Logger.e(TAG, "ACTION_NOTIFICATION_RECEIVED" + extra_content);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.e(TAG, "[ACTION_NOTIFICATION_OPENED] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                Logger.e(TAG, "ACTION_NOTIFICATION_OPENED" + extra);
                // A JSONException thrown here is printed by the outer catch, and a bad payload
                // opens nothing.
                openNotification(context, extra);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.e(TAG, "[ACTION_RICHPUSH_CALLBACK] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection flag.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.e(TAG, "[ACTION_CONNECTION_CHANGE]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is formatted by its type: the notification id is read as an int, the connection
        // flag as a boolean, and the JSON extra is expanded into one line per field. For example,
        // an extra of {"tag":0} appends "\nkey:cn.jpush.android.EXTRA, value: [tag - 0]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra adds nothing to the output and only logs an info line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is only logged, and the remaining keys are still appended.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    public void openNotification(Context context, String json) throws JSONException {
        // The payload must hold a "data" object, which is mapped to DataBean. media_type picks the
        // screen: 2 opens the photo viewer, 0, 1 and 3 open an article, 9 opens the web view, and
        // 8 opens a match. Any other value opens nothing.
        JSONObject jsonObject = new JSONObject(json);
        String data = jsonObject.getJSONObject("data").toString();
        NewsIndexBean.DataBean dataBean = new Gson().fromJson(data, NewsIndexBean.DataBean.class);
        if (dataBean.getMedia_type() == 2) { //图集
            int item = 0;
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity,
            // and starting one from such a context requires a new task.
            Intent intent = new Intent(context, PhotoViewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("news_id", "" + dataBean.getNews_id())
                    .putExtra("isRecommend", 1)
                    .putExtra("index", item);
            context.startActivity(intent);
        } else if (dataBean.getMedia_type() == 0 || dataBean.getMedia_type() == 1 || dataBean.getMedia_type() == 3) {
            int news_source = dataBean.getNews_source();
            // Source 0 opens the in-app article page. Any other source opens the web view at the
            // item's open_url.
            if (news_source == 0) {
                Intent intent = new Intent(context, NewsDetailsActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("dataBean", dataBean);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, WeiboNewsActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("dataBean", dataBean)
                        .putExtra("webUrl", dataBean.getOpen_url());// 网页地址
                context.startActivity(intent);
            }
        } else if (dataBean.getMedia_type() == 9) {
            // Type 9 uses the same web view but with an empty URL, so that screen works from the
            // DataBean alone.
            Intent intent = new Intent(context, WeiboNewsActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("dataBean", dataBean)
                    .putExtra("webUrl", "");// 网页地址

            context.startActivity(intent);
        } else if (dataBean.getMedia_type() == 8) { //赛事
            Intent intent = null;
            // Sports type 1 is football, 2 is basketball and 3 is tennis, each with its own match
            // activity.
            if (dataBean.getMatch().getSports_type() == 1) {//足球
                intent = new Intent(context, FootballMatchActivity.class);

            } else if (dataBean.getMatch().getSports_type() == 2) {//篮球
                intent = new Intent(context, BasketballMatchActivity.class);

            } else if (dataBean.getMatch().getSports_type() == 3) {//网球
                intent = new Intent(context, TennisMatchActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The match screen is found by match_pk, not by the news item.
            intent.putExtra("match_pk", dataBean.getMatch().getMatch_pk());
            context.startActivity(intent);
        }

    }

    // 获取图集
    public void multiplepic(final Context mContext, int news_id) {
        // The URL is the photo-set base followed by the id and "/detail". For example, id 42 gives
        // "<base>/42/detail".
        RequestParams requestParams = new RequestParams(Contant.multiplepic + "/" + news_id + "/detail");
        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("getMultiplepic", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("status_code");
                    // Only status_code 200 goes on. Any other code, and any JSON error, ends here
                    // without opening a screen.
                    if (status_code == 200) {

                        JSONArray data = jsonObject.getJSONArray("data");
                        // Only the first element of the "data" array is used.
                        NewsIndexBean.DataBean dataBean = new Gson().fromJson(data.getJSONObject(0).toString(), NewsIndexBean.DataBean.class);
                        List<UrlBean> list = new ArrayList<>();
                        // The cover URLs are copied into an ArrayList so the list can be passed as
                        // a Serializable extra.
                        for (int i = 0; i < dataBean.getCover_url().size(); i++) {
                            list.add(dataBean.getCover_url().get(i));
                        }
                        // Index 0 opens the viewer at the first picture in the list.
                        int item = 0;
                        Intent intent = new Intent(mContext, PhotoViewActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("list", (Serializable) list)
                                .putExtra("news_id", "" + dataBean.getNews_id())
                                .putExtra("isRecommend", 1)
                                .putExtra("index", item);
                        mContext.startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Nothing needs cleaning up when the request ends, whether it succeeded or failed.
            @Override
            public void onFinished() {
            }
        });
    }

}
