/*
 * Loads one user's follow or fan list from the ATTENTION endpoint and lets the signed-in user
 * follow or unfollow each row. init reads user_id and tag from the intent and hands mData to the
 * adapter. initData fetches the list and switches the StateLayout between its no-network, empty
 * and content views. Item clicks call attention, which posts the toggle and updates that row in
 * place. initEvent uses the adapter built in init, so init must run first.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.me.adapter.AttentionAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.AttentionBean;
import com.jallerix.sanfen.common.Contant;
import com.pribevia.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 关注列表（tag "focus"）与粉丝列表（tag "fans"）；点行进入该用户主页，按钮关注或取消关注。
 * 关注关系有变化时返回 200
 */
public class AttentionListActivity extends BaseActivity {
    private RelativeLayout statusbar;
    private ImageView close;
    private TextView title;
    private StateLayout statelayout;
    private RecyclerView recycler;
    private AttentionAdapter adapter;
    /**
     * This is the one list shared with the adapter through setmData. It is cleared and refilled,
     * never replaced, so the adapter always sees the current rows.
     */
    private List<AttentionBean.DataBean> mData = new ArrayList<>();
    private String user_id;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
    }

    @Override
    public void init() {
        statusbar = findViewById(R.id.statusbar);
        close = findViewById(R.id.close);
        title = findViewById(R.id.title);
        statelayout = findViewById(R.id.statelayout);
        recycler = findViewById(R.id.recycler);
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        user_id = getIntent().getStringExtra("user_id");
        tag = getIntent().getStringExtra("tag");
        // Any tag other than "fans" is titled as the follow list.
        title.setText(tag.equals("fans") ? "我的粉丝" : "我的关注");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttentionAdapter(this, tag);
        adapter.setmData(mData);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // When offline, the no-network view is shown and no request is made. The StateLayout
        // refresh callback calls initData again.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            return;
        }
        RequestParams params = new RequestParams(Contant.ATTENTION);
        params.addQueryStringParameter("user_id", user_id);
        params.addQueryStringParameter("tag", tag);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("attentionList", result);
                AttentionBean bean = new Gson().fromJson(result, AttentionBean.class);
                // Other status codes leave both the list and the current state view unchanged.
                if (bean.getStatus_code() == 200) {
                    mData.clear();
                    // A null data field leaves the list empty, which leads to the empty view.
                    if (bean.getData() != null) {
                        mData.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                    if (mData.size() == 0) {
                        statelayout.showEmptyView();
                    } else {
                        statelayout.showContentView();
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                // The data string is ignored. The position picks the row whose follow state is
                // toggled.
                attention(mData.get(position));
            }
        });
    }

    /**
     * 关注 / 取消关注（sign 为 true 时带 cancel=1）
     */
    private void attention(final AttentionBean.DataBean bean) {
        RequestParams params = new RequestParams(Contant.ATTENTION + "/" + bean.getId());
        // When the row is already followed, cancel=1 turns the same POST into an unfollow.
        if (bean.isSign()) {
            params.addQueryStringParameter("cancel", "1");
        }
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("attention", result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status_code") == 200) {
                        // The flag is flipped first, then the count moves by the new state. With
                        // fans 10 and sign false, a follow gives sign true and fans 11, and
                        // unfollowing brings it back to 10.
                        bean.setSign(!bean.isSign());
                        bean.setFans(bean.getFans() + (bean.isSign() ? 1 : -1));
                        // A fan always follows the user, so on the fans list following back makes it mutual.
                        if (tag.equals("fans")) {
                            bean.setMutual(bean.isSign());
                        }
                        adapter.notifyDataSetChanged();
                        // This is set after every successful toggle, so following and then
                        // unfollowing the same user still returns 200.
                        setResult(200);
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
}
