/*
 * Shows the user's notifications and private letters in one RecyclerView, switched by a
 * two-segment tab. With no stored user id, init closes the activity, and initData and initEvent
 * return early once it is finishing. Otherwise initData fetches both lists; each response refills
 * its own list in place, then redraws whichever tab is selected. The adapter holds a reference to
 * one of the two lists. Letter rows open a conversation for result, and coming back reloads the
 * letters.
 */
package com.jallerix.sanfen.UI.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;
import com.pribevia.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 消息：通知与私信两个列表。列表取到后把该类消息标记为已读；点私信进入与对方的私信页。
 * 未登录时返回 200，由首页切到“我的”去登录
 */
public class MessageActivity extends BaseActivity {
    private SegmentTabLayout messageTab;
    private StateLayout statelayout;
    private MessageAdapter adapter;
    /**
     * These lists are filled in place by load and never reassigned, so the adapter's reference to
     * either stays valid, and MessageAdapter can tell which one it shows by identity.
     */
    private List<JSONObject> notifications = new ArrayList<>();
    private List<JSONObject> letters = new ArrayList<>();
    /**
     * 0 通知，1 私信
     */
    private int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void init() {
        // An empty stored user id counts as not logged in. The early return leaves messageTab and
        // statelayout null, which is why initData and initEvent check isFinishing first.
        if (SPUtil.getString(Contant.USER_ID).equals("")) {
            ToastUtils.show("请先登录");
            setResult(200);
            finish();
            return;
        }
        StatusbarHeightUtil.setStatbarHeight(findViewById(R.id.statusbar), this);
        messageTab = findViewById(R.id.message_tab);
        statelayout = findViewById(R.id.statelayout);
        messageTab.setTabData(new String[]{"通知", "私信"});
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        recycler.setAdapter(adapter);
        // Shows the notifications tab straight away; both lists are still empty here, so the empty
        // view appears until load fills one.
        show(0);
    }

    @Override
    public void initData() {
        if (isFinishing()) {
            return;
        }
        // With no network, both fetches are skipped and the no-network view shows; its refresh
        // button calls initData again.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            return;
        }
        // The two requests run independently and may finish in either order. Each one redraws
        // through show(current), so the tab selected at that moment is the one refreshed.
        load(Contant.NOTIFICATION, notifications);
        load(Contant.LETTERS, letters);
    }

    @Override
    public void initEvent() {
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                show(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                initData();
            }

            @Override
            public void loginClick() {
            }
        });
    }

    /**
     * 显示通知（0）或私信（1）列表
     */
    private void show(int position) {
        // current is stored so the async load callbacks redraw the tab the user is on, not the tab
        // whose data just arrived.
        current = position;
        adapter.setData(position == 0 ? notifications : letters);
        adapter.notifyDataSetChanged();
        // The empty view depends only on the selected list, so switching to a tab that has items
        // brings back the content view.
        if (adapter.getItemCount() == 0) {
            statelayout.showEmptyView();
        } else {
            statelayout.showContentView();
        }
    }

    /**
     * 取一类消息放进 list；其中有未读的就把这一类标记为已读
     */
    private void load(final String url, final List<JSONObject> list) {
        HttpsUtils.getHttpRequest(new RequestParams(url), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("message", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        boolean unread = false;
                        // The list is cleared only after status_code 200 and a data array are
                        // found, so any other response leaves the old items in place.
                        list.clear();
                        for (int i = 0; i < data.length(); i++) {
                            list.add(data.getJSONObject(i));
                            // An item without is_read counts as read. A single unread item, e.g.
                            // is_read false on item 2 of 5, is enough to mark the whole category
                            // read.
                            unread |= !data.getJSONObject(i).optBoolean("is_read", true);
                        }
                        show(current);
                        if (unread) {
                            // markRead posts to the same url the list came from. The items already
                            // shown keep their unread dots until the next load, because their JSON
                            // still says is_read false.
                            markRead(url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void markRead(String url) {
        HttpsUtils.postHttpRequest(new RequestParams(url), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("markRead", result);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a letter thread: reload, since letters may have been sent or read there.
        load(Contant.LETTERS, letters);
    }

    /**
     * Binds JSONObject items from whichever list setData last gave it; the caller must notify
     * after setData, as show does.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
        private Context mContext;
        private List<JSONObject> mData = new ArrayList<>();

        MessageAdapter(Context mContext) {
            this.mContext = mContext;
        }

        void setData(List<JSONObject> mData) {
            this.mData = mData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(mContext, R.layout.message_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final JSONObject item = mData.get(position);
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.user_icon_default)
                    .fallback(R.drawable.user_icon_default)
                    .error(R.drawable.user_icon_default);
            String icon = item.optString("icon");
            // optString gives "" for a missing icon. Passing null instead lets Glide show the
            // fallback drawable.
            Glide.with(mContext).load(icon.equals("") ? null : icon).apply(options).into(holder.icon);
            holder.username.setText(item.optString("username"));
            holder.content.setText(item.optString("content"));
            holder.time.setText(TimeUtils.convertTimeToFormat2(item.optLong("create_time")));
            // The dot shows only for an explicit is_read false; a missing field hides it, matching
            // the unread test in load.
            holder.unread.setVisibility(item.optBoolean("is_read", true) ? View.GONE : View.VISIBLE);
            // Letter rows are recognised by reference to the letters field. Notification rows get
            // their listener cleared because a recycled holder may still carry a letter's
            // listener.
            if (mData == letters) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 comes back through onActivityResult, which reloads the
                        // letters. The row's letter_id, user_id and username go as extras id,
                        // user_id and username.
                        startActivityForResult(new Intent(mContext, SendCommentActivity.class)
                                .putExtra("id", item.optString("letter_id"))
                                .putExtra("user_id", item.optString("user_id"))
                                .putExtra("username", item.optString("username")), 1);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            ImageView unread;
            TextView username;
            TextView content;
            TextView time;

            ViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.message_icon);
                unread = view.findViewById(R.id.message_unread);
                username = view.findViewById(R.id.message_username);
                content = view.findViewById(R.id.message_content);
                time = view.findViewById(R.id.message_time);
            }
        }
    }
}
