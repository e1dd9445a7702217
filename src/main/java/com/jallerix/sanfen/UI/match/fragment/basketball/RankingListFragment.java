/*
 * Shows basketball standings as one list with a sticky header per group. The caller passes column
 * titles and team rows already tagged with group id and name; newInstance copies them into the
 * arguments and onCreate reads them back. The adapter gives rows sharing a group id one header,
 * which shows the group name and the column titles, and each row fills the same six columns plus a
 * logo.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.LeagueBean;
import com.jallerix.sanfen.view.MyStickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 篮球排名列表（联盟 / 分区），每个分组一个悬停头
 */
public class RankingListFragment extends BaseFragment {

    /**
     * 表头和每行的列：排名 球队 胜 负 胜率 胜差
     */
    private final int[] columns = {R.id.rank, R.id.name, R.id.win, R.id.lose, R.id.win_rate, R.id.behind};

    /**
     * Column titles, matched by position to the ids in columns; extra titles past six are ignored.
     */
    private List<String> head;
    /**
     * Rows in display order; rows of one group must sit next to each other for a single header to
     * cover them.
     */
    private List<LeagueBean.DataBean.RankBean.DataListBean> mData;

    /**
     * @param type 0 联盟，1 分区（两种列表显示方式相同）
     * @param head 表头
     * @param data 已标好 groupName / groupID 的各组球队
     */
    public static RankingListFragment newInstance(int type, List<String> head, List<LeagueBean.DataBean.RankBean.DataListBean> data) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        // Bundles need an ArrayList of strings and a Serializable value, so both lists are copied
        // into ArrayList first.
        bundle.putStringArrayList("head", new ArrayList<>(head));
        // The row bean class has to be Serializable for this to be stored and restored.
        bundle.putSerializable("data", new ArrayList<>(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        head = getArguments().getStringArrayList("head");
        // Cast back to the list type that newInstance stored; the unchecked warning is suppressed
        // because the generic type is not checked at runtime.
        mData = (List<LeagueBean.DataBean.RankBean.DataListBean>) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        MyStickyListHeadersListView stickyList = view.findViewById(R.id.sticky_list);
        // The adapter reads head and mData, both set in onCreate, which runs before onCreateView.
        stickyList.setAdapter(new MyAdapter());
        return view;
    }

    /**
     * Implements both the plain list contract and the sticky header contract over the same mData.
     */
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

        @Override
        public long getHeaderId(int position) {
            // Adjacent rows with equal ids share one header; ids are assigned by the caller.
            return mData.get(position).getGroupID();
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Header views are reused, so every text is set on each call and nothing from an
            // earlier group is left.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ranking_list_head, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.group_name)).setText(mData.get(position).getGroupName());
            // Stops at the shorter of the six columns and the title list, so a short head leaves
            // the remaining header cells as the layout defines them.
            for (int i = 0; i < columns.length && i < head.size(); i++) {
                ((TextView) convertView.findViewById(columns[i])).setText(head.get(i));
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ranking_list_item, parent, false);
            }
            LeagueBean.DataBean.RankBean.DataListBean bean = mData.get(position);
            // Same order as columns: rank, name, wins, losses, win rate, games behind.
            String[] values = {bean.getRank(), bean.getName(), bean.getWin(), bean.getLose(), bean.getWin_rate(), bean.getBehind()};
            // values always has six entries, one per column id, so this loop runs over both arrays
            // in step.
            for (int i = 0; i < columns.length; i++) {
                ((TextView) convertView.findViewById(columns[i])).setText(values[i]);
            }
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ft_ranking_default)
                    .fallback(R.drawable.ft_ranking_default)
                    .error(R.drawable.ft_ranking_default);
            // Each bind starts a new Glide load into the reused logo view, which replaces the
            // request left from the row it showed before.
            Glide.with(getContext()).load(bean.getLogo()).apply(options).into((ImageView) convertView.findViewById(R.id.logo));
            return convertView;
        }
    }
}
