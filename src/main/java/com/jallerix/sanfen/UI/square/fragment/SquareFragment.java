/*
 * Shows one feed of square comments with pull-to-refresh and load-more paging. The same class
 * serves both the "Square" and the "Focus" feed, chosen by the sign argument, and requests go to
 * the url argument. initData is the single loading path: it picks the login, no-network or content
 * state, builds the request, and on status 200 either replaces the list (refresh) or appends a
 * page (load more), then notifies the adapter. A refresh runs when the view is created, on a pull,
 * on the state layout's retry button, and on an UpdateFocusEventbus event. Adapter clicks come
 * back here to open the comment screens.
 */
package com.jallerix.sanfen.UI.square.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pribevia.statelayout.StateLayout;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.comment.activity.CommentsActivity;
import com.jallerix.sanfen.UI.comment.activity.SecondaryCommentActivity;
import com.jallerix.sanfen.UI.me.activity.LoginActivity;
import com.jallerix.sanfen.UI.square.adapter.SquareAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.SquareBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.UpdateFocusEventbus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class SquareFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    /**
     * Kept so onDestroyView can release the three bound views.
     */
    Unbinder unbinder;
    private SquareAdapter adapter;
    private String sign;
    private String url;
    /**
     * Shared with the adapter by reference. init hands this list to setmData, and each successful
     * load hands over the current list again, so the positions the adapter reports index into the
     * same data.
     */
    private List<SquareBean.DataBean> mData = new ArrayList<>();


    /**
     * sign is stored under "sign" and url under "url"; onCreate reads both back.
     */
    public static SquareFragment newInstance(String sign, String url) {
        SquareFragment fragment = new SquareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present, so the fragment must be built through newInstance or
        // given the same two keys.
        sign = getArguments().getString("sign");
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered per view and unregistered in onDestroyView, so events trigger reloads only
        // while a view exists.
        EventBus.getDefault().register(this);
        // The order matters: init creates the adapter that initEvent attaches the click listener
        // to, and initData needs both the adapter and the bound views.
        init();
        initEvent();
        initData(true);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallBack(UpdateFocusEventbus eventbus) {
        initData(true);
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new SquareAdapter(getContext());
        adapter.setmData(mData);
        recycler.setAdapter(adapter);
    }

    private void initEvent() {
        refresh.setOnRefreshLoadMoreListener(this);
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                initData(true);
            }

            @Override
            public void loginClick() {
                // The login screen is started from the host activity with request code 2, so its
                // result goes to the activity, not to this fragment.
                getActivity().startActivityForResult(new Intent(getContext(), LoginActivity.class), 2);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                // The position comes from the adapter and indexes mData, which is the adapter's
                // own list, so both refer to the same entry.
                SquareBean.DataBean dataBean = mData.get(position);
                if (action.equals("one")) {
                    startActivity(new Intent(getContext(), SecondaryCommentActivity.class)
                            .putExtra("comment_id", dataBean.getComment_id()));
                } else if (action.equals("two")) {
                    startActivity(new Intent(getContext(), CommentsActivity.class)
                            .putExtra("news_id", "" + dataBean.getNews_id())
                            .putExtra("news_time", "" + dataBean.getNews_time())
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("post_user", dataBean.getPost_user())
                            .putExtra("url", dataBean.getUrl()));
                }
            }
        });
    }


    /**
     * A refresh (true) asks for the first page. A load more (false) sends the comment_id of the
     * last loaded entry as the cursor; for example, if the last entry has id 57, the request adds
     * comment_id=57. The Focus feed needs a logged-in user: an empty stored USER_ID shows the
     * login view and sends no request.
     */
    private void initData(final boolean isRefresh) {
        if (sign.equals("Focus") && SPUtil.getString(Contant.USER_ID).equals("")) {
            statelayout.showLoginView();
        } else {
            if (!NetWorkUtil.isNetworkAvailable(getContext())) {
                statelayout.showNoNetworkView();
            } else {
                statelayout.showContentView();
                RequestParams params = new RequestParams(url);
                // Reached only from onLoadMore, which has already checked that the list is not
                // empty, so the last-entry lookup has an element.
                if (!isRefresh) {
                    params.addQueryStringParameter("comment_id",
                            "" + mData.get(mData.size() - 1).getComment_id());
                }
                if (sign.equals("Focus")) {
                    // Only Focus requests carry the user id; Square requests do not.
                    params.addQueryStringParameter("user_id", SPUtil.getString(Contant.USER_ID));
                }
                HttpsUtils.getHttpRequest(params, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // An answer that comes after the views were unbound is dropped; a new
                        // view loads again.
                        if (getView() == null) {
                            return;
                        }
                        Logger.e("comment", result);
                        SquareBean squareBean = new Gson().fromJson(result, SquareBean.class);
                        // Any other status code leaves the current list as it is; the indicators
                        // are still stopped below.
                        if (squareBean.getStatus_code() == 200) {
                            if (isRefresh) {
                                // Replaces the field with the response's list, which is why the
                                // adapter gets setmData again below.
                                mData = squareBean.getData();
                            } else {
                                if (squareBean.getData().size() > 0) {
                                    mData.addAll(squareBean.getData());
                                } else {
                                    // An empty page marks the end of the data, so later pull-ups
                                    // stop asking for more.
                                    refresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                            adapter.setmData(mData);
                            adapter.notifyDataSetChanged();
                        }
                        // Both finish calls run on every success, so whichever indicator was
                        // active gets stopped.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }

                    // Stops both indicators when the request failed and onSuccess was skipped.
                    @Override
                    public void onFinished() {
                        // Same guard as in onSuccess, since the views may already be unbound when
                        // the request ends.
                        if (getView() == null) {
                            return;
                        }
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });


            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With nothing loaded there is no last comment_id to page from, so the load-more indicator
        // is simply stopped.
        if (mData.size() == 0) {
            refresh.finishLoadMore();
        } else {
            initData(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recycler, refresh and statelayout to null; the getView checks in the
        // request callbacks keep late responses from touching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
