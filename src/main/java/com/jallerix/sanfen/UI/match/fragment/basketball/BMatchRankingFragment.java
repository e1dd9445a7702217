/*
 * Fetches a league's ranking data by league_pk and builds one or two ranking list tabs from it.
 * onCreate reads league_pk and is_two_order from the arguments, and onCreateView binds the tab
 * layout and starts the request. On a 200 status, initView flattens the grouped rank lists through
 * setData and passes the resulting fragments to the segment tab layout, which shows them in the
 * ranking_frame container. When is_two_order is 0 only the league tab is built; any other value
 * also makes the tab bar visible and adds a second tab from the sub rank list.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.LeagueBean;
import com.jallerix.sanfen.common.Contant;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class BMatchRankingFragment extends BaseFragment {
    View view;
    Unbinder unbinder;
    @BindView(R.id.team_tab)
    SegmentTabLayout teamTab;

    private int league_pk;
    private int is_two_order;
    static BMatchRankingFragment fragment;

    public BMatchRankingFragment() {
    }

    /**
     * Both values stay at 0 here, so initView takes the single-tab branch.
     */
    public static BMatchRankingFragment newInstance() {
        BMatchRankingFragment fragment = new BMatchRankingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Builds a new fragment for the given values and keeps it in the static field. The
     * no-argument factory leaves that field alone.
     */
    public static BMatchRankingFragment newInstance(int league_pk, int is_two_order) {
        fragment = new BMatchRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("league_pk", league_pk);
        bundle.putInt("is_two_order", is_two_order);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        league_pk = getArguments().getInt("league_pk");
        is_two_order = getArguments().getInt("is_two_order");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_ranking, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void initData() {
        RequestParams params = new RequestParams(Contant.league + "/" + league_pk);
        params.addQueryStringParameter("sports_type", "2");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A response that arrives after onDestroyView is dropped, because unbind has
                // nulled teamTab by then.
                if (getView() == null) {
                    return;
                }
                LeagueBean leagueBean = new Gson().fromJson(result, LeagueBean.class);
                if (leagueBean.getStatus_code() == 200) {
                    initView(leagueBean);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Flattens the groups into one list and tags each entry with its group's name and its group
     * index i. For example, group A with 2 entries followed by group B with 1 entry gives three
     * entries with IDs 0, 0 and 1. The entries are changed in place rather than copied.
     */
    public List<LeagueBean.DataBean.RankBean.DataListBean> setData(List<LeagueBean.DataBean.RankBean> list) {
        List<LeagueBean.DataBean.RankBean.DataListBean> results = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LeagueBean.DataBean.RankBean rankBean = list.get(i);
            for (int j = 0; j < rankBean.getData_list().size(); j++) {
                LeagueBean.DataBean.RankBean.DataListBean dataListBean = rankBean.getData_list().get(j);
                dataListBean.setGroupName(rankBean.getGroup_name());
                dataListBean.setGroupID(i);
                results.add(dataListBean);
            }
        }
        return results;
    }

    private void initView(LeagueBean leagueBean) {
        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;
        if (is_two_order == 0) {
            mTitles = new String[]{"联盟"};
            mFragments.add(RankingListFragment.newInstance(0, leagueBean.getData().getHead(), setData(leagueBean.getData().getLeague_rank())));

        } else {
            // Only this branch makes the tab bar visible; the single-tab branch leaves it as the
            // layout declares it.
            teamTab.setVisibility(View.VISIBLE);
            mTitles = new String[]{"联盟", "分区"};
            mFragments.add(RankingListFragment.newInstance(0, leagueBean.getData().getHead(), setData(leagueBean.getData().getLeague_rank())));
            mFragments.add(RankingListFragment.newInstance(1, leagueBean.getData().getHead(), setData(leagueBean.getData().getSub_rank())));
        }
        // The cast holds because mFragments was created as an ArrayList.
        teamTab.setTabData(mTitles, getActivity(), R.id.ranking_frame, (ArrayList<Fragment>) mFragments);
    }

    private void init() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the static field release a fragment whose screen is gone.
        if (fragment == this) {
            fragment = null;
        }
    }
}
