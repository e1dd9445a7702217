/*
 * Shows a pull-to-refresh, paged list of one user's comments fetched from the URL passed in the
 * arguments. A refresh reloads the first page and replaces mData, while load-more sends the last
 * loaded comment_id as a cursor and appends the answer. The adapter and the item click handler
 * both read mData, so the list is handed to the adapter again after every successful answer. When
 * offline, the state layout shows its no-network view, and tapping its retry loads the first page
 * again.
 */
package com.jallerix.sanfen.UI.me.fragment;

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
import com.jallerix.sanfen.UI.me.adapter.MeCommentsAdapter;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.SquareBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 个人中心-我的评论
 */
public class MeCommentsFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    private String url;
    private MeCommentsAdapter adapter;
    /**
     * Positions in the click handler index into this same list, so it must match what the adapter
     * draws.
     */
    private List<SquareBean.DataBean> mData = new ArrayList<>();
    private String username;

    /**
     * Both values go into the arguments and are read back in onCreate, so they survive re-creation
     * of the fragment.
     */
    public static MeCommentsFragment newInstance(String url, String username) {

        MeCommentsFragment fragment = new MeCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("username", username);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        username = getArguments().getString("username");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain the recycler, refresh and statelayout ids, or binding
        // throws.
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: init creates the adapter that initEvent attaches its click listener to,
        // and initData needs both the bound views and the adapter.
        init();
        initEvent();
        initData(true);
        return view;
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        adapter = new MeCommentsAdapter(getContext());
        // Starts with the empty list; the real data is passed in after each successful answer.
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
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                SquareBean.DataBean dataBean = mData.get(position);
                // The adapter reports which part was tapped: "one" opens the comment's replies by
                // comment_id, "two" opens the article's comment page with its id, time, title,
                // poster and url as extras; any other value does nothing.
                if (type.equals("one")) {
                    startActivity(new Intent(getContext(), SecondaryCommentActivity.class).putExtra("comment_id", dataBean.getComment_id()));
                } else if (type.equals("two")) {
                    startActivity(new Intent(getContext(), CommentsActivity.class).putExtra("news_id", "" + dataBean.getNews_id()).putExtra("news_time", "" + dataBean.getNews_time())
                            .putExtra("title", dataBean.getTitle()).putExtra("post_user", dataBean.getPost_user()).putExtra("url", dataBean.getUrl()));
                }
            }
        });
    }

    private void initData(final boolean isRefresh) {
        // Offline, no request is sent and the no-network view replaces the content.
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            statelayout.showNoNetworkView();
            return;
        }
        statelayout.showContentView();
        RequestParams requestParams = new RequestParams(url);
        // Load-more pages by cursor: if the last loaded item has comment_id 42, the request
        // carries comment_id=42. mData must not be empty here, which onLoadMore checks.
        if (!isRefresh) {
            requestParams.addQueryStringParameter("comment_id", "" + mData.get(mData.size() - 1).getComment_id());
        }
        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The answer may arrive after the view is destroyed and its bound fields are
                // cleared; returning avoids touching them.
                if (getView() == null) {
                    return;
                }
                Logger.e("comment", result);
                SquareBean squareBean = new Gson().fromJson(result, SquareBean.class);
                if (squareBean.getStatus_code() == 200) {
                    // A refresh swaps in the server's list as the new mData, dropping earlier
                    // pages.
                    if (isRefresh) {
                        mData = squareBean.getData();
                    } else {
                        if (squareBean.getData().size() > 0) {
                            mData.addAll(squareBean.getData());
                        } else {
                            // An empty page marks the end, so the footer stops offering more.
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Passing the list again matters after a refresh, because mData then points at
                    // a new list.
                    adapter.setmData(mData);
                    adapter.notifyDataSetChanged();
                    refresh.finishLoadMore();
                    refresh.finishRefresh();
                }
            }

            // Also stops both spinners, with the same guard against a destroyed view.
            @Override
            public void onFinished() {
                if (getView() == null) {
                    return;
                }
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With nothing loaded there is no cursor, so the footer is closed instead of calling
        // initData(false), which reads the last item.
        if (mData.size() == 0) {
            refresh.finishLoadMore();
        } else {
            initData(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulling down reloads from the first page.
        initData(true);
    }
}
