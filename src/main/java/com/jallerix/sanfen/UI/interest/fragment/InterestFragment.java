/*
 * Shows the user's saved interests in a three-column grid. While fewer than five are saved, it
 * also shows a panel of recommended types fetched from the server. Saved interests come from the
 * local DBNewsType table through MyApp's DAO session, and initData reloads them when the view is
 * created and whenever an InterestEventBus event arrives. Tapping a recommendation toggles its
 * selection, and the confirm button inserts the selected ones into the table and the grid. The
 * edit button switches InterestAdapter into delete mode, where a badge tap removes the row from
 * both the table and the grid; other taps open the news list or the screen of all interest types.
 */
package com.jallerix.sanfen.UI.interest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.interest.activity.InterestAllActivity;
import com.jallerix.sanfen.UI.interest.activity.InterestNewsActivity;
import com.jallerix.sanfen.UI.interest.adapter.InterestAdapter;
import com.jallerix.sanfen.UI.interest.adapter.InterestAllAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.bean.NewsType;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.InterestEventBus;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class InterestFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the instance handed out by newInstance; onDestroy clears it only if it still points at
     * the instance being destroyed.
     */
    static InterestFragment fragment;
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
    Unbinder unbinder;
    /**
     * initData replaces this with a new list, so adapter.setmData must be called again after every
     * reload.
     */
    List<DBNewsType> mData = new ArrayList<>();
    /**
     * The current recommendations, which each successful changeRecommend replaces. The selection
     * flags live on these beans.
     */
    List<DBNewsType> recommendData = new ArrayList<>();
    private InterestAdapter adapter;
    /**
     * Mirrors the delete mode last passed to the adapter; the editor button flips it.
     */
    private boolean delete;
    private InterestAllAdapter interestAllAdapter;

    /**
     * Returns the same shared instance on every call after the first, until it is destroyed.
     */
    public static InterestFragment newInstance() {
        if (fragment == null)
            fragment = new InterestFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest, container, false);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Must run before initEvent and initData, since both use the adapter created here.
        init();

        initEvent();
        initData();
        return view;
    }

    /**
     * Runs on the main thread because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallBack(InterestEventBus eventBus) {
        initData();

    }


    private void init() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new InterestAdapter(getContext());
        adapter.setmData(mData);
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        // loadAll returns a new list, which is why the adapter is handed it again below.
        mData = MyApp.getInstances().getDaoSession().loadAll(DBNewsType.class);

        adapter.setmData(mData);
        adapter.notifyDataSetChanged();
        // Recommendations are offered only while fewer than five interests are saved. With five or
        // more, the panel is hidden and no request is sent.
        if (mData.size() < 5) {
            recommend.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recommendRecycler.setLayoutManager(manager);
            // A new adapter is built on every reload. It is bound to the current recommendData
            // until changeRecommend replaces it.
            interestAllAdapter = new InterestAllAdapter(getContext(), "fragment");
            interestAllAdapter.setmData(recommendData);
            recommendRecycler.setAdapter(interestAllAdapter);
            interestAllAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, String action) {
                    // Reads the field at tap time, so it toggles the bean in whatever list the
                    // latest response stored.
                    recommendData.get(position).setSelect(!recommendData.get(position).isSelect());
                    interestAllAdapter.setmData(recommendData);
                    interestAllAdapter.notifyDataSetChanged();

                }
            });

            changeRecommend();
        } else
            recommend.setVisibility(View.GONE);
    }

    private void changeRecommend() {
        // Sends the ids of all saved interests as a JSON array under news_type_list; for ids 3 and
        // 7 that is [3,7].
        RequestParams params = new RequestParams(Contant.newstype2);
        List<Long> ids = new ArrayList<>();
        for(int i = 0 ; i<mData.size() ; i++){
            ids.add(mData.get(i).getId());

        }
        params.addBodyParameter("news_type_list",new Gson().toJson(ids));
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("changeRecommend", result);
                Logger.e("changeRecommend", params.getUri());
                NewsType type = new Gson().fromJson(result, NewsType.class);
                // Only status code 200 replaces the recommendations; any other code keeps the old
                // list and shows a toast.
                if (type.getStatus_code() == 200) {
                    recommendData = type.getData();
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

    private void initEvent() {
        editor.setOnClickListener(this);
        closeRecommend.setOnClickListener(this);
        interestConfirm.setOnClickListener(this);
        change.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                // Position 0 is the add tile, which opens the screen of all interest types through
                // the hosting activity with request code 3.
                if (position == 0) {
                    getActivity().startActivityForResult(new Intent(HomeActivity.activity, InterestAllActivity.class), 3);
                } else {
                    // A badge tap deletes the row from the table and then from mData, both at
                    // position - 1 because of the add tile.
                    if (action.equals("delete")) {
                        MyApp.getInstances().getDaoSession().getDBNewsTypeDao().delete(mData.get(position - 1));
                        mData.remove(position - 1);
                        adapter.setmData(mData);
                        // Tiles after the removed one shift down, but their listeners still hold
                        // old positions, so they are rebound. With 4 interests and position 2
                        // removed, 3 remain, and the range covers 3 + 1 - 2 = 2 tiles, positions 2
                        // and 3.
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, mData.size() + 1 - position);
                    } else {
                        // The id is passed as a string extra, along with the type's background
                        // color and name.
                        getActivity().startActivity(new Intent(getContext(), InterestNewsActivity.class)
                                .putExtra("newsTypeId", mData.get(position - 1).getId() + "")
                                .putExtra("bg_color", mData.get(position - 1).getBg_color())
                                .putExtra("type_name",mData.get(position - 1).getType_name()));
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editor:

                // Toggles delete mode and switches the editor label between its two texts.
                delete = !delete;
                if (delete)
                    editor.setText("完成");
                else
                    editor.setText("编辑");
                adapter.setDelete(delete);
                break;
            case R.id.close_recommend:
                recommend.setVisibility(View.GONE);
                break;
            case R.id.change:
                // Requests a fresh set of recommendations for the current interests.
                changeRecommend();
                break;
            case R.id.interest_confirm:

                // Every selected recommendation is appended to mData and inserted into the
                // database, and its selection is cleared so a second confirm does not save it
                // again. The count records how many there were.
                int count = 0;
                for (int i = 0; i < recommendData.size(); i++) {
                    if (recommendData.get(i).isSelect()) {
                        count++;
                        mData.add(recommendData.get(i));
                        //根据点击事件获取相应的类型 保存入数据库
                        DBNewsType type = recommendData.get(i);
                        MyApp.getInstances().getDaoSession().getDBNewsTypeDao().insert(type);
                        type.setSelect(false);
                    }
                }

                // Nothing is redrawn or fetched if no recommendation was selected.
                if (count > 0) {
                    adapter.setmData(mData);
                    adapter.notifyDataSetChanged();
                    // Redraws the recommendation marks now that their selection was cleared.
                    interestAllAdapter.notifyDataSetChanged();
                    // Five or more saved interests close the panel, the same threshold as in
                    // initData; otherwise new recommendations are fetched.
                    if (mData.size() >= 5)
                        recommend.setVisibility(View.GONE);
                    else
                        changeRecommend();
                }


                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, so the fragment drops its references to the
        // destroyed views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves in place any newer instance that newInstance has stored.
        if (fragment == this) {
            fragment = null;
        }
    }
}
