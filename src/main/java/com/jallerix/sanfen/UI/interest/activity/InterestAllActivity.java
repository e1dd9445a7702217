/*
 * Lists every news type from the server that is not already saved locally, and lets the user
 * select any of them in a three-column grid. initData fetches and filters the types into mData,
 * which item taps, check-all and confirm all act on. Confirm stores the selected types in the
 * local database, sets result code 200 and finishes; InterestActivity takes that code as its
 * signal to reload. Without a network connection, the state layout shows its no-network view, and
 * its refresh action runs initData again.
 */
package com.jallerix.sanfen.UI.interest.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pribevia.statelayout.StateLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.interest.adapter.InterestAllAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.bean.NewsType;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class InterestAllActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.checkall)
    RelativeLayout checkall;
    @BindView(R.id.iv_checkall)
    ImageView ivCheckall;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.statelayout)
    StateLayout statelayout;

    private List<DBNewsType> mData = new ArrayList<>();
    private InterestAllAdapter adapter;
    /**
     * Whether the last check-all tap selected everything; the next tap applies the opposite value
     * to every item.
     */
    private boolean checkAllType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_all);
        ButterKnife.bind(this);

    }

    @Override
    public void init() {
        // Sizes the statusbar view to the height of the device status bar.
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        // The mode argument is empty here, while InterestActivity passes "fragment" to the same
        // adapter.
        adapter = new InterestAllAdapter(this, "");
        adapter.setmData(mData);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // Returning early leaves mData and the grid as they were.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            statelayout.showNoNetworkView();
            return;
        }
        // Switches back to content, which is needed when this call is a retry from the no-network
        // view.
        statelayout.showContentView();
        RequestParams params = new RequestParams(Contant.newstype);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("newstype", result);
                NewsType newsType = new Gson().fromJson(result, NewsType.class);
                if (newsType.getStatus_code() == 200) {
                    // mData now points to the response list, so taps, check-all and confirm all
                    // act on the filtered server list.
                    mData = newsType.getData();
                    List<DBNewsType> dbnewsList = MyApp.getInstances().getDaoSession().loadAll(DBNewsType.class);
                    // Drop the types the user has already saved
                    for (int l = 0; l < mData.size(); l++) {
                        // When a match is removed, l steps back so the element that slides into
                        // index l is not skipped. For ids [1,2,3] with 2 saved, index 1 is
                        // removed, l returns to 0, and then l = 1 checks id 3.
                        for (int p = 0; p < dbnewsList.size(); p++) {
                            if (mData.get(l).getId().equals(dbnewsList.get(p).getId())) {
                                mData.remove(l);
                                l--;
                                break;
                            }
                        }

                    }
                    // Also removes any element that DBNewsType.equals treats as equal to a saved
                    // entry.
                    mData.removeAll(dbnewsList);
                    adapter.setmData(mData);
                    adapter.notifyDataSetChanged();

                } else {
                    // On a non-200 status the grid keeps its previous content.
                    ToastUtils.show("请求失败！");
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void initEvent() {
        confirm.setOnClickListener(this);
        cancle.setOnClickListener(this);
        checkall.setOnClickListener(this);

        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retrying repeats both the network check and the request.
                initData();
            }

            @Override
            public void loginClick() {

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                // Position indexes mData directly, with no leading entry as in InterestActivity.
                mData.get(position).setSelect(!mData.get(position).isSelect());
                adapter.setmData(mData);
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkall:
                // From false, the icon switches to selected and every item gets selected = true,
                // then the flag becomes true; the next tap reverses all three.
                if (checkAllType) {
                    Glide.with(this).load(R.drawable.interest_unselected).into(ivCheckall);
                } else {
                    Glide.with(this).load(R.drawable.interest_selected).into(ivCheckall);
                }
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setIsSelect(!checkAllType);
                }
                adapter.setmData(mData);
                adapter.notifyDataSetChanged();
                checkAllType = !checkAllType;
                break;
            case R.id.cancle:
                this.finish();
                break;
            case R.id.confirm:

                // Inserts only the selected items; any number of them, including none, is
                // accepted.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelect()) {
                        DBNewsType dbNewsType = mData.get(i);
                        MyApp.getInstances().getDaoSession().getDBNewsTypeDao().insert(dbNewsType);
                    }
                }
                // 200 is set even when nothing was selected, so InterestActivity reloads from the
                // database either way.
                setResult(200);
                finish();

                break;
        }
    }
}
