/*
 * Lists the matches of one day, fetched by date. onCreateView binds views, sets up the adapter and
 * calls initData, which checks the network, requests the match list and swaps in the parsed data
 * or shows an empty, error or no-network view. The adapter reads the fragment's mData field, so
 * replacing that list and notifying redraws it. getMatchStatus turns a sport type and status code
 * into display text, and a tap opens the detail screen for football, basketball or tennis. Views
 * are bound with ButterKnife and unbound in onDestroyView, and the network callback checks for
 * that.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.match.activity.BasketballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.FootballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.TennisMatchActivity;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.NetWorkUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.MatchBean;
import com.jallerix.sanfen.common.Contant;
import com.pribevia.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 某一天的比赛列表
 */
public class MatchListFragment extends BaseFragment {

    /**
     * Bound in onCreateView and nulled again by unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.recyclver)
    RecyclerView recyclver;
    @BindView(R.id.statelayout)
    StateLayout statelayout;
    Unbinder unbinder;

    /**
     * 日期 yyyy-MM-dd
     */
    private String date;
    /**
     * Replaced wholesale by each successful response; the adapter always reads this field, so it
     * sees the new list.
     */
    private List<MatchBean.DataBean> mData = new ArrayList<>();
    private MatchListAdapter adapter;

    /**
     * The date string is stored in arguments so it survives recreation; onCreate reads it back.
     */
    public static MatchListFragment newInstance(String date) {
        MatchListFragment fragment = new MatchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = getArguments().getString("date");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        // Must run before any bound field is used below; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclver.setLayoutManager(manager);
        adapter = new MatchListAdapter();
        recyclver.setAdapter(adapter);
        // The state layout's retry button re-runs the whole load; loginClick is not used on this
        // page.
        statelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                initData();
            }

            @Override
            public void loginClick() {

            }
        });
        initData();
        return view;
    }

    private void initData() {
        // Without a network no request is sent and the no-network view replaces the list until the
        // user taps retry.
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            statelayout.showNoNetworkView();
            return;
        }
        // Switching to the content view first clears any earlier no-network, empty or error view
        // left from a previous attempt.
        statelayout.showContentView();
        // The same date string passed to newInstance is sent as the date query parameter.
        RequestParams params = new RequestParams(Contant.MATCH_URL);
        params.addQueryStringParameter("date", date);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("MatchList", result);
                // 翻页后已销毁的页面不再刷新
                if (statelayout == null) {
                    // unbind() has set statelayout to null, so the view is gone and touching it
                    // would crash.
                    return;
                }
                // Gson maps the JSON onto MatchBean; a response body that is not valid JSON makes
                // fromJson throw here.
                MatchBean matchBean = new Gson().fromJson(result, MatchBean.class);
                if (matchBean.getStatus_code() == 200) {
                    mData = matchBean.getData();
                    adapter.notifyDataSetChanged();
                    // An empty day keeps the adapter empty and covers it with the empty view.
                    if (mData.size() == 0) {
                        statelayout.showEmptyView();
                    }
                } else {
                    // Any status code other than 200 is treated as a failed load.
                    statelayout.showErrorView();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 比赛状态：未开赛显示开赛时间，进行中显示节/半场和剩余时间
     */
    private String getMatchStatus(MatchBean.DataBean bean) {
        // Status 0 and -1 mean the same for every sport; other values are read per sports type,
        // and anything not matched falls through to "".
        int status = bean.getMatch_status();
        if (status == 0) {
            // The start time is passed to TimeUtils as a string built from the numeric match time.
            return TimeUtils.timeMinute(bean.getMatch_time() + "") + " 未开赛";
        } else if (status == -1) {
            return "已结束";
        }
        switch (bean.getSports_type()) {
            case 1:
                String[] football = {"", "上半场", "中场", "下半场", "加时", "点球"};
                // Football example: status 3 picks "下半场", then a space and the remaining time;
                // index 0 is a blank filler so codes start at 1.
                if (status > 0 && status < football.length) {
                    return football[status] + " " + bean.getTime_remain();
                }
                String[] footballStop = {"取消", "待定", "腰斩", "中断", "推迟"};
                // Maps -10..-14 to indexes 0..4: status -12 gives -10 - (-12) = 2, "腰斩".
                if (status <= -10 && status >= -14) {
                    return footballStop[-10 - status];
                }
                break;
            case 2:
                // Basketball codes 1 to 8 index this array directly; 50 is handled on its own
                // below.
                String[] basketball = {"", "第一节", "第二节", "第三节", "第四节", "加时", "加时2", "加时3", "加时4"};
                if (status > 0 && status < basketball.length) {
                    return basketball[status] + " " + bean.getTime_remain();
                } else if (status == 50) {
                    return "中场 " + bean.getTime_remain();
                }
                String[] basketballStop = {"待定", "中断", "取消", "推迟"};
                // Maps -2..-5 to 0..3: status -4 gives -2 - (-4) = 2, "取消".
                if (status <= -2 && status >= -5) {
                    return basketballStop[-2 - status];
                }
                break;
            case 3:
                // Tennis shows no period or clock, only that the match is under way.
                if (status > 0) {
                    return "进行中";
                }
                String[] tennisStop = {"比赛中断", "比赛推迟", "比赛待定", "退赛", "退赛", "比赛取消"};
                // Maps -2..-7 to 0..5; both -5 and -6 read as "退赛".
                if (status <= -2 && status >= -7) {
                    return tennisStop[-2 - status];
                }
                break;
        }
        return "";
    }

    /**
     * Inner class so it can read mData and call getMatchStatus on the fragment.
     */
    class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.match_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Declared final because the click listener below captures it.
            final MatchBean.DataBean bean = mData.get(position);
            holder.leagueName.setText(bean.getLeague_name());
            holder.matchStatus.setText(getMatchStatus(bean));
            // 进行中的比赛用高亮色
            int color = getResources().getColor(bean.getMatch_status() > 0 ? R.color.match_1 : R.color.news_index_time);
            holder.matchStatus.setTextColor(color);
            holder.score.setTextColor(color);
            // Not started (0) and every stopped code below -1 show "VS"; matches under way and
            // finished ones (-1) show the score.
            if (bean.getMatch_status() == 0 || bean.getMatch_status() < -1) {
                holder.score.setText("VS");
            } else {
                holder.score.setText(bean.getHome_score() + " - " + bean.getAway_score());
            }
            // Team logos are cropped to circles, with one default badge for loading, null URLs and
            // errors.
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ft_ranking_default)
                    .fallback(R.drawable.ft_ranking_default)
                    .error(R.drawable.ft_ranking_default);
            Glide.with(getContext()).load(bean.getHome_logo()).apply(options).into(holder.homeLogo);
            Glide.with(getContext()).load(bean.getAway_logo()).apply(options).into(holder.awayLogo);
            holder.homeTeam.setText(bean.getHome_team());
            holder.awayTeam.setText(bean.getAway_team());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only sports types 1, 2 and 3 have a detail screen; any other type makes the
                    // tap do nothing.
                    Class<?> cls;
                    if (bean.getSports_type() == 1) {
                        cls = FootballMatchActivity.class;
                    } else if (bean.getSports_type() == 2) {
                        cls = BasketballMatchActivity.class;
                    } else if (bean.getSports_type() == 3) {
                        cls = TennisMatchActivity.class;
                    } else {
                        return;
                    }
                    // The detail screen receives only the match key and loads the rest itself.
                    startActivity(new Intent(getContext(), cls).putExtra("match_pk", bean.getMatch_pk()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView leagueName;
            TextView matchStatus;
            ImageView homeLogo;
            TextView homeTeam;
            TextView score;
            ImageView awayLogo;
            TextView awayTeam;

            ViewHolder(View view) {
                super(view);
                leagueName = view.findViewById(R.id.league_name);
                matchStatus = view.findViewById(R.id.match_status);
                homeLogo = view.findViewById(R.id.home_logo);
                homeTeam = view.findViewById(R.id.home_team);
                score = view.findViewById(R.id.score);
                awayLogo = view.findViewById(R.id.away_logo);
                awayTeam = view.findViewById(R.id.away_team);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null check in the network callback relies on.
        unbinder.unbind();
    }
}
