/*
 * Shows a basketball match's score by period in a horizontal list and hosts two
 * PlayerResultFragment tabs, one per team. newInstance packs the match key and team names into
 * arguments that onCreate reads. onCreateView binds the views, builds the list and the tab strip,
 * then requests the score. getMatch stores the first data entry of a successful reply in dataBean,
 * which the adapter reads for every cell. While the fragment is started, each BasketballEventBus
 * event triggers a new request.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.MatchSiJieBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.BasketballEventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class BMatchResultFragment extends BaseFragment {

    View view;
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.team_tab)
    SegmentTabLayout teamTab;

    /**
     * Tab labels, home team first and away team second, paired by position with the fragments
     * built in init.
     */
    private String[] mTitles;

    /**
     * Stays null until the first reply with status 200, and while it is null the adapter reports
     * no items.
     */
    private MatchSiJieBean.DataBean dataBean;
    private myAdapter adapter;

    /**
     * Match key that goes into the request path of getMatch and is passed on to both player tabs.
     */
    private int match_pk;
    private String home_team;
    private String away_team;

    /**
     * Both newInstance methods store the new fragment they return in this field.
     */
    static BMatchResultFragment fragment;

    /**
     * Arguments stay empty, so onCreate reads match_pk as 0 and both team names as null.
     */
    public static BMatchResultFragment newInstance() {
        fragment = new BMatchResultFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Each call builds a new fragment with these arguments. onCreate reads them, so this overload
     * must run before the fragment is created.
     */
    public static BMatchResultFragment newInstance(int match_pk,String home_team,String away_team) {
        fragment = new BMatchResultFragment();
        Bundle args = new Bundle();
        args.putInt("match_pk", match_pk);
        args.putString("home_team", home_team);
        args.putString("away_team", away_team);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments set by newInstance.
        match_pk = getArguments().getInt("match_pk");
        home_team = getArguments().getString("home_team");
        away_team = getArguments().getString("away_team");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_result, container, false);
        // Views must be bound before init, because init uses recyclerview and teamTab.
        unbinder = ButterKnife.bind(this, view);
        init();
        initEvent();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event-driven refreshes to the
        // time the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each BasketballEventBus event, delivered on the main thread, starts a new score request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(BasketballEventBus basketballEventBus) {
        initData();
    }


    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 横向
        recyclerview.setLayoutManager(linearLayoutManager);
        // This is the fragment's own mTitles field, not the adapter's period labels of the same
        // name.
        mTitles =new String[]{home_team,away_team};

        adapter = new myAdapter();
        recyclerview.setAdapter(adapter);

        ArrayList<Fragment> mFragments = new ArrayList<Fragment>() {
            {
                // In PlayerResultFragment, index 0 shows the home side and index 1 the away side,
                // matching the order of mTitles.
                add(PlayerResultFragment.newInstance(0,match_pk));
                add(PlayerResultFragment.newInstance(1,match_pk));
            }
        };

        // Titles and fragments are paired by position, and the fragment of the selected tab is
        // shown inside R.id.fl_change.
        teamTab.setTabData(mTitles, getActivity(), R.id.fl_change, mFragments);
    }


    private void initData() {
        getMatch(); // 获取赛事详细
        getMatchPlayer();
    }

    /**
     * 获取赛事详细（比分）
     */
    public void getMatch(){
        // The path is the match URL plus the match key. This request sends search_type 1, while
        // PlayerResultFragment sends 2 against the same path.
        RequestParams params = new RequestParams(Contant.MATCH_URL2+"/"+match_pk);
        params.addQueryStringParameter("search_type","1");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("getMatch",params.getUri());
                MatchSiJieBean matchSiJieBean = new Gson().fromJson(result,MatchSiJieBean.class);
                // Only a status of 200 replaces dataBean. On any other code the previous data and
                // list stay as they are.
                if(matchSiJieBean.getStatus_code() == 200) {
                    // Only the first entry of the data list is shown.
                    dataBean = matchSiJieBean.getData().get(0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }

    class myAdapter extends RecyclerView.Adapter{

        /**
         * Labels for the type column: position 0 is the team row, then four quarters, up to four
         * overtimes, and the total last.
         */
        final String[] mTitles = {"球队","第一节", "第二节", "第三节", "第四节", "加时", "加时2", "加时3", "加时4","总分"};

        final int IMAGEVIEW = 0;
        final int TEXTVIEW = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Position 0 gets the logo row layout, and every other position gets the text row
            // layout.
            if(viewType == IMAGEVIEW){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_result_sijie0, viewGroup, false);
                return new ViewHolderImg(view);
            }else{
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_result_sijie1, viewGroup, false);
                return new ViewHolderText(view);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if(viewHolder instanceof ViewHolderImg){
                ViewHolderImg holder = (ViewHolderImg)viewHolder;
                // One default image covers loading, a null logo URL and a failed load alike.
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ft_ranking_default)
                        .fallback(R.drawable.ft_ranking_default)
                        .error(R.drawable.ft_ranking_default);
                Glide.with(getContext())
                        .load(dataBean.getHome_logo())
                        .apply(options)
                        .into(holder.home);

                Glide.with(getContext())
                        .load(dataBean.getAway_logo())
                        .apply(options)
                        .into(holder.away);
                holder.type.setText(mTitles[i]);
            }else if(viewHolder instanceof  ViewHolderText){
                ViewHolderText holder = (ViewHolderText)viewHolder;
                // Position i reads entry i-1 of the home and away lists, because position 0 is the
                // logo row.
                holder.home.setText(dataBean.getHome().get(i-1));
                holder.away.setText(dataBean.getAway().get(i-1));
                // The last position always gets the total label. For example, with home and away
                // lists of 5 entries, positions run 0 to 5, and position 5 shows 总分 instead of
                // mTitles[5].
                if(i == dataBean.getAway().size()){
                    holder.type.setText(mTitles[mTitles.length-1]);
                }else{
                    holder.type.setText(mTitles[i]);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One logo row plus one row per home entry: 5 home entries give 6 items.
            return dataBean==null?0:dataBean.getHome().size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            if(position == 0){
                return IMAGEVIEW;
            }
            return TEXTVIEW;
        }

        class ViewHolderImg extends RecyclerView.ViewHolder{
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.home)
            ImageView home;
            @BindView(R.id.away)
            ImageView away;
            public ViewHolderImg(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        class ViewHolderText extends RecyclerView.ViewHolder{
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.home)
            TextView home;
            @BindView(R.id.away)
            TextView away;
            public ViewHolderText(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

    }

    public void getMatchPlayer(){
    }

    private void initEvent() {
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The binder then refuses a second unbind.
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
