/*
 * Lists the locally saved favorites from SPUtil.getCollectData in a NewsRecommendAdapter and shows
 * an empty label when there are none. The view fields are filled by
 * CollectListActivity_ViewBinding, which writes to them directly, so they are package-private
 * rather than private. onResume refreshes both the list and the empty label each time the screen
 * comes back to the front.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.adapter.NewsRecommendAdapter;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;

/**
 * 我的收藏：列出本地保存的收藏（SPUtil collect），点开进入新闻详情或图集
 */
public class CollectListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    TextView empty;
    private NewsRecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        // Puts the status bar in light mode for this screen.
        StatusBarUtil.setLightMode(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // 适配器持有 SPUtil 的收藏列表本身，收藏或取消后刷新即可
        adapter = new NewsRecommendAdapter(SPUtil.getCollectData(), this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从详情页返回时可能已取消收藏
        adapter.notifyDataSetChanged();
        // The label checks the stored list's size rather than the adapter's, so it follows
        // removals made on other screens.
        empty.setVisibility(SPUtil.getCollectData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finish();
        }
    }
}
