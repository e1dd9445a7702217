/*
 * Shows the user's saved news types, loaded from the local database, in a three-column grid. When
 * fewer than five types are saved, it also shows a panel of server-recommended types that the user
 * can pick and save. The grid adapter keeps position 0 for an entry that opens
 * InterestAllActivity, so saved entry k sits at adapter position k + 1. The grid, delete taps and
 * confirm all share mData, and the recommendation panel uses recommendData. init must run before
 * initData and initEvent, because both use the grid adapter that init creates.
 */
package com.jallerix.sanfen.UI.interest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.interest.adapter.InterestAdapter;
import com.jallerix.sanfen.UI.interest.adapter.InterestAllAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.bean.NewsType;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class InterestActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.editor)
    TextView editor;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.close_recommend)
    ImageView closeRecommend;
    @BindView(R.id.recommend_recycler)
    RecyclerView recommendRecycler;
    @BindView(R.id.interest_confirm)
    ImageView interestConfirm;
    @BindView(R.id.change)
    RelativeLayout change;
    @BindView(R.id.recommend)
    RelativeLayout recommend;
    @BindView(R.id.close)
    ImageView close;

    /**
     * Edit-mode flag toggled by the editor view and handed to the grid adapter on every toggle.
     */
    private boolean delete;
    private InterestAdapter adapter;
    /**
     * Saved types in database order; index k is shown at adapter position k + 1, behind the
     * leading entry.
     */
    List<DBNewsType> mData = new ArrayList<>();
    /**
     * Recommendations from the last successful request, each with its own selection flag; every
     * successful response replaces the whole list.
     */
    List<DBNewsType> recommendData = new ArrayList<>();
    private InterestAllAdapter interestAllAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new InterestAdapter(this);
        adapter.setmData(mData);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // mData now points to a new list from the database, so the adapter must be given the new
        // reference or it keeps showing the list it got in init.
        mData = MyApp.getInstances().getDaoSession().loadAll(DBNewsType.class);
        adapter.setmData(mData);
        adapter.notifyDataSetChanged();
        // The panel appears only below five saved types: with 3 saved it is shown and
        // recommendations are fetched, and with 5 or more it is hidden.
        if (mData.size() < 5) {
            recommend.setVisibility(View.VISIBLE);

             /*
            推荐列表
             */
            GridLayoutManager inGridLayoutManager = new GridLayoutManager(this, 3);
            inGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recommendRecycler.setLayoutManager(inGridLayoutManager);
            // The panel adapter and its layout manager are built again on each call, so a reload
            // after InterestAllActivity starts the panel afresh.
            interestAllAdapter = new InterestAllAdapter(this, "fragment");
            interestAllAdapter.setmData(recommendData);
            recommendRecycler.setAdapter(interestAllAdapter);
            interestAllAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, String action) {
                    // The listener reads the recommendData field on each tap, so it follows
                    // whichever list the latest response stored there.
                    recommendData.get(position).setSelect(!recommendData.get(position).isSelect());
                    interestAllAdapter.setmData(recommendData);
                    interestAllAdapter.notifyDataSetChanged();
                }

            });
            changeRecommend();
        } else {
            recommend.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for recommendations, sending the saved ids. A 200 status replaces
     * recommendData, and any other status shows a toast.
     */
    private void changeRecommend() {
        RequestParams params = new RequestParams(Contant.newstype2);
        // Holds the id of every saved type; Gson writes them as a JSON array, e.g. ids 4 and 9
        // become [4,9], under news_type_list.
        List<Object> ids = new ArrayList<>();
        for (int k = 0; k < mData.size(); k++) {
            ids.add(mData.get(k).getId());
        }
        params.addBodyParameter("news_type_list", new Gson().toJson(ids));
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("changeRecommend", result);
                Logger.e("changeRecommend", params.getUri());
                NewsType newsType = new Gson().fromJson(result, NewsType.class);
                // On any other status_code, the previous recommendations stay on screen.
                if (newsType.getStatus_code() == 200) {
                    recommendData = newsType.getData();
                    interestAllAdapter.setmData(recommendData);
                    interestAllAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("请求失败");
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initEvent() {
        editor.setOnClickListener(this);
        closeRecommend.setOnClickListener(this);
        interestConfirm.setOnClickListener(this);
        change.setOnClickListener(this);
        close.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                // The request code 3 is not checked in onActivityResult; only a result code of 200
                // triggers a reload.
                if (position == 0) {//更多
                    startActivityForResult(new Intent(InterestActivity.this, InterestAllActivity.class), 3);
                } else {
                    // Every other position maps to mData index position - 1, e.g. tapping position
                    // 3 acts on mData.get(2).
                    if (action.equals("delete")) {

                        // The row leaves the database before it leaves mData, so both hold the
                        // same types afterwards.
                        MyApp.getInstances().getDaoSession().getDBNewsTypeDao().delete(mData.get(position - 1));
                        mData.remove(position - 1);
                        adapter.setmData(mData);
                        adapter.notifyItemRemoved(position);
                        // Rebinds the items after the removed one so they pick up their shifted
                        // indices. With 6 saved and position 2 deleted, 5 remain, and the count 5
                        // + 1 - 2 = 4 covers positions 2 to 5.
                        adapter.notifyItemRangeChanged(position, mData.size() + 1 - position);

                    } else {
                        // The id goes out as a String extra, while bg_color and type_name are
                        // passed as they are.
                        startActivity(new Intent(InterestActivity.this, InterestNewsActivity.class).
                                putExtra("newsTypeId", "" + mData.get(position - 1).getId())
                                .putExtra("bg_color", mData.get(position - 1).getBg_color())
                                .putExtra("type_name", mData.get(position - 1).getType_name()));
                    }
                }

            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editor:
                // Each tap flips between normal and delete mode; the label text and the adapter's
                // mode follow the flag.
                delete = !delete;
                if (delete) {
                    editor.setText("完成");
                } else {
                    editor.setText("编辑");
                }
                adapter.setDelete(delete);
                break;
            case R.id.change:
                // Fetches a fresh set; selections made in the current recommendData are lost when
                // the response replaces it.
                changeRecommend();
                break;
            case R.id.close_recommend:
                // Only hides the panel; recommendData and its selections stay until the next
                // initData.
                recommend.setVisibility(View.GONE);
                break;
            // Saves every selected recommendation to both mData and the database, and clears its
            // selection so a second confirm does not save it again. count counts them, so
            // confirming with nothing selected changes nothing.
            case R.id.interest_confirm:
                //确定
                int count = 0;
                for (int k = 0; k < recommendData.size(); k++) {
                    if (recommendData.get(k).isSelect()) {
                        count++;
                        mData.add(recommendData.get(k));
                        DBNewsType dbNewsType_add = recommendData.get(k);
                        MyApp.getInstances().getDaoSession().getDBNewsTypeDao().insert(dbNewsType_add);
                        dbNewsType_add.setSelect(false);
                    }
                }
                if (count > 0) {
                    adapter.setmData(mData);
                    adapter.notifyDataSetChanged();
                    // Redraws the panel so that the cleared selections show.
                    interestAllAdapter.notifyDataSetChanged();
                    // Reaching five saved types hides the panel, e.g. 3 saved plus 2 selected.
                    // Otherwise a new request leaves out the types just saved, because
                    // changeRecommend sends mData's ids.
                    if (mData.size() >= 5) {
                        recommend.setVisibility(View.GONE);
                    } else {
                        changeRecommend();
                    }
                }
                break;
            case R.id.close:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result InterestAllActivity sets on confirm after writing to the database, so
        // the saved list and the panel are rebuilt from it.
        if (resultCode == 200) {
            initData();
        }
    }
}
