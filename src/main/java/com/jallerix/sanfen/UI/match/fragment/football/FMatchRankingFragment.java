/*
 * Shows a football league's ranking tables in a list with sticky group headers. onCreate reads the
 * league id, sports type and league type from the arguments. onCreateView binds the layout,
 * attaches an adapter over an empty list and starts one HTTP request. On success the JSON keys are
 * renamed, the body is parsed, and each group's rows are tagged with the group's index and name
 * and flattened into mData. The adapter then redraws, and league_type chooses the header and row
 * layouts.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.FTMatchRankingBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.view.MyStickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FMatchRankingFragment extends BaseFragment {

    /**
     * Holds the last instance built by the three-argument newInstance. onDestroy clears it only
     * while it still points to the instance being destroyed.
     */
    static FMatchRankingFragment fragment;
    View view;
    Unbinder unbinder;
    @BindView(R.id.sticky_list)
    MyStickyListHeadersListView stickyList;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    /**
     * Creates a fresh instance with empty arguments, so onCreate reads every value as 0.
     */
    public static FMatchRankingFragment newInstance() {
        FMatchRankingFragment fragment = new FMatchRankingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Returns a new instance for the given values, also kept in the static field.
     */
    public static FMatchRankingFragment newInstance(int league_pk, int sports_type, int league_type) {
        fragment = new FMatchRankingFragment();
        Bundle args = new Bundle();
        args.putInt("league_pk", league_pk);
        args.putInt("sports_type", sports_type);
        args.putInt("league_type", league_type);
        fragment.setArguments(args);
        return fragment;
    }

    private int league_pk;
    private int sports_type;
    private int league_type;

    /**
     * getArguments is non-null for instances made by either newInstance, since both set a Bundle;
     * an absent key, as with the no-argument factory, reads as 0.
     */
    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        league_pk = getArguments().getInt("league_pk");
        sports_type = getArguments().getInt("sports_type");
        league_type = getArguments().getInt("league_type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before init, which touches noData and stickyList; the returned
        // unbinder is released in onDestroyView.
        view = inflater.inflate(R.layout.fragment_ft_match_ranking, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }


    private MyAdapter adapter;

    /**
     * Starts with the empty-state layout visible and an adapter over the still empty mData, so
     * nothing is listed until a successful response swaps the visibility.
     */
    private void init() {
        noData.setVisibility(View.VISIBLE);
        Logger.e("league_type", league_type + "");
        stickyList.setDividerHeight(1);
        adapter = new MyAdapter();
        stickyList.setAdapter(adapter);

    }


    private List<FTMatchRankingBean.DataBean.DataListBean> mData = new ArrayList<>();

    private void initData() {
        // league_pk becomes the last path segment and sports_type a query parameter; for example,
        // league 12 with sports type 1 gives Contant.league + "/12?sports_type=1".
        RequestParams params = new RequestParams(Contant.league + "/" + league_pk);
        params.addQueryStringParameter("sports_type", sports_type + "");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the view was destroyed and unbound, when noData
                // and stickyList are null; returning here avoids touching them.
                if (getView() == null) {
                    return;
                }
                Logger.e("league", params.getUri());
                // Map the Chinese JSON keys to the bean's field names
                result = result.replace("\"简\":", "\"name\":");
                result = result.replace("\"排名\":", "\"rank\":");
                result = result.replace("\"赛\":", "\"game\":");
                result = result.replace("\"胜\":", "\"success\":");
                result = result.replace("\"平\":", "\"flat\":");
                result = result.replace("\"负\":", "\"lose\":");
                result = result.replace("\"进\":", "\"goal\":");
                result = result.replace("\"失\":", "\"fumble\":");
                result = result.replace("\"积分\":", "\"score\":");
                // The key renaming above has to run before parsing so that Gson fills the bean's
                // fields from the renamed keys.
                FTMatchRankingBean bean = new Gson().fromJson(result, FTMatchRankingBean.class);
                // Only a 200 status with at least one group replaces the rows. Any other response
                // shows the empty state but leaves the earlier rows in mData.
                if (bean.getStatus_code() == 200 && bean.getData() != null && bean.getData().size() > 0) {
                    mData.clear();
                    // Every row gets its group's index and name. For two groups of 3 and 2 rows,
                    // mData ends with group ids 0,0,0,1,1, and these ids drive the headers and,
                    // for league type 1, the row layout.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        List<FTMatchRankingBean.DataBean.DataListBean> list = bean.getData().get(i).getData_list();
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setGroupId(i);
                            list.get(j).setGroupName(bean.getData().get(i).getGroup_name());
                        }
                        mData.addAll(list);
                    }
                    noData.setVisibility(View.GONE);
                    stickyList.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();

                } else {
                    noData.setVisibility(View.VISIBLE);
                    stickyList.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinished() {

            }
        });

    }

    class MyAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the group index set in initData. Groups are appended in order, so rows with the
         * same id sit next to each other and the sticky list draws one header for each run.
         */
        @Override
        public long getHeaderId(int position) {

            return mData.get(position).getGroupId();
        }

        /**
         * Inflates a new header on each call and picks the first header layout when the row uses
         * the first row layout. It then hides group and space before showing whichever one
         * applies.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            View view;
            if (getItemViewType(position) == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.ft_ranking_list_head1, parent, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.ft_ranking_list_head2, parent, false);
            }
            HeadViewHolder headViewHolder = new HeadViewHolder(view);
            headViewHolder.group.setVisibility(View.GONE);
            headViewHolder.space.setVisibility(View.GONE);
            // For league type 1, a group named "league" gets one fixed title; any other group gets
            // a second title, and its own name appears in group.
            if (league_type == 1) {
                if (mData.get(position).getGroupName().equals("league")) {
                    headViewHolder.groupName.setText("球队");
                } else {
                    headViewHolder.groupName.setText("球员");
                    headViewHolder.group.setVisibility(View.VISIBLE);
                    headViewHolder.group.setText(mData.get(position).getGroupName());
                }
            } else if (league_type == 2) {
                // For league type 2, only the first group's header, at position 0, shows the
                // group-stage label; later headers show the space view instead. Every header shows
                // the group name followed by a fixed suffix.
                if (position == 0) {
                    headViewHolder.group.setVisibility(View.VISIBLE);
                    headViewHolder.group.setText("小组赛");
                } else {
                    headViewHolder.space.setVisibility(View.VISIBLE);
                }

                headViewHolder.groupName.setText(mData.get(position).getGroupName() + "组");
            }

            return view;
        }


        /**
         * Rows of group 0 under league type 1 use the first layout and later groups the second;
         * under any other league type every row uses the first.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FTMatchRankingBean.DataBean.DataListBean bean = mData.get(position);
            if (getItemViewType(position) == 0) {
                return setItem1(bean, convertView, parent);
            } else {
                return setItem2(bean, convertView, parent);
            }
        }

        public View setItem1(FTMatchRankingBean.DataBean.DataListBean bean, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ft_ranking_list_item1, parent, false);
                convertView.setTag(new ViewHolderItem1(convertView));
            }
            ViewHolderItem1 viewHolder;
            // A recycled view may carry the other layout's holder; the tag check then fails and a
            // fresh row is inflated instead of reusing the wrong views.
            if (convertView != null && convertView.getTag() instanceof ViewHolderItem1) {
                viewHolder = (ViewHolderItem1) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ft_ranking_list_item1, parent, false);
                viewHolder = new ViewHolderItem1(convertView);
                convertView.setTag(viewHolder);
            }

            viewHolder.rank.setText(bean.getRank());
            // One default drawable covers loading, a null URL and a failed load, so a recycled row
            // shows the default while loading instead of the previous row's logo.
            RequestOptions options = new RequestOptions()
                    .circleCrop()//加载成圆形view
                    .placeholder(R.drawable.ft_ranking_default) //占位图
                    .fallback(R.drawable.ft_ranking_default)    //url为空的时候,显示的图片
                    .error(R.drawable.ft_ranking_default);      //图片加载出错的时候显示的图片
            Glide.with(getContext()).load(bean.getLogo()).apply(options).into(viewHolder.logo);
            viewHolder.name.setText(bean.getName());
            viewHolder.game.setText(bean.getGame());
            // The success, flat and lose values are joined with slashes; for example, 10, 3 and 2
            // give "10/3/2".
            viewHolder.result.setText(bean.getSuccess() + "/" + bean.getFlat() + "/" + bean.getLose());
            viewHolder.goal.setText(bean.getGoal());
            viewHolder.score.setText(bean.getScore());
            return convertView;
        }

        public View setItem2(FTMatchRankingBean.DataBean.DataListBean bean, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ft_ranking_list_item2, parent, false);
                convertView.setTag(new ViewHolderItem2(convertView));
            }
            ViewHolderItem2 viewHolder;
            if (convertView != null && convertView.getTag() instanceof ViewHolderItem2) {
                viewHolder = (ViewHolderItem2) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ft_ranking_list_item2, parent, false);
                viewHolder = new ViewHolderItem2(convertView);
                convertView.setTag(viewHolder);
            }
            // Appending "" makes the argument a String, so setText shows the value itself rather
            // than treating an int as a resource id.
            viewHolder.order.setText(bean.getOrder() + "");
            viewHolder.playerName.setText(bean.getPlayer_name());
            viewHolder.teamName.setText(bean.getTeam_name());
            // The group name decides which count fills the goals column: one name shows getGoals,
            // another shows getAssist, and for any other name the view keeps its previous text.
            if (bean.getGroupName().equals("射手榜")) {
                viewHolder.goals.setText(bean.getGoals() + "");
            } else if (bean.getGroupName().equals("助攻榜")) {
                viewHolder.goals.setText(bean.getAssist() + "");
            }
            return convertView;
        }

        /**
         * The value must stay below getViewTypeCount. League type 1 returns 0 for group 0 and 1
         * for all later groups; every other league type returns 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (league_type == 1) {
                return mData.get(position).getGroupId() == 0 ? 0 : 1;
            }
            return 0;
        }

        /**
         * ListView keeps a recycling pool for each type, so this count has to be the largest value
         * getItemViewType returns, plus one.
         */
        @Override
        public int getViewTypeCount() {
            if (league_type == 1) {
                return 2;
            }
            return 1;
        }

        class ViewHolderItem1 {
            @BindView(R.id.rank)
            TextView rank;
            @BindView(R.id.logo)
            ImageView logo;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.game)
            TextView game;
            @BindView(R.id.result)
            TextView result;
            @BindView(R.id.goal)
            TextView goal;
            @BindView(R.id.score)
            TextView score;

            ViewHolderItem1(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class ViewHolderItem2 {
            @BindView(R.id.order)
            TextView order;
            @BindView(R.id.player_name)
            TextView playerName;
            @BindView(R.id.team_name)
            TextView teamName;
            @BindView(R.id.goals)
            TextView goals;

            ViewHolderItem2(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class HeadViewHolder {
            @BindView(R.id.group_name)
            TextView groupName;
            @BindView(R.id.group)
            TextView group;
            @BindView(R.id.space)
            TextView space;

            HeadViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Releases the bindings, which nulls stickyList, img and noData; a second call throws, so it
     * relies on onCreateView having bound exactly once.
     */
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
