/*
 * Shows one vlayout section that holds a horizontal strip of match cards. The section always
 * reports a single item, and that item's view contains a RecyclerView. Binding the item attaches a
 * horizontal LinearLayoutManager and the one MatchIndexListViewAdapter built in the constructor.
 * The match list is stored by setmItemBeanList but reaches the inner adapter only on bind or
 * notifyChanged, so it must be set before either runs.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.bean.MatchIndexBean;

import java.util.List;

public class MatchIndexLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<MatchIndexBean.DataBean> mItemBeanList;
    private MatchIndexListViewAdapter matchIndexListViewAdapter;

    /**
     * Fixed at one because the whole list lives inside the single row, and nothing here changes
     * this count.
     */
    private int mCount = 1;

    public void setmItemBeanList(List<MatchIndexBean.DataBean> mItemBeanList) {
        this.mItemBeanList = mItemBeanList;
    }

    public MatchIndexLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        matchIndexListViewAdapter = new MatchIndexListViewAdapter(mContext);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchIndexListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_matchindex, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind passes the current list to the inner adapter again and reattaches it.
        bindHorizontalList((MatchIndexListViewHolder) holder);
    }

    private void bindHorizontalList(MatchIndexListViewHolder holder) {
        // A new manager is built on every bind because a layout manager cannot be attached to two
        // RecyclerViews at once, and the holder may be recycled.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);
        matchIndexListViewAdapter.setmItemBeanList(mItemBeanList);
        holder.recyclerView.setAdapter(matchIndexListViewAdapter);
    }

    /**
     * Refreshes only the inner strip, while the outer section keeps its one row, so a new list
     * shows without rebinding the section.
     */
    public void notifyChanged() {
        matchIndexListViewAdapter.setmItemBeanList(mItemBeanList);
        matchIndexListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class MatchIndexListViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public MatchIndexListViewHolder(View inflate) {
            super(inflate);
            // Requires the inflated layout to contain rv_horizontal.
            recyclerView = inflate.findViewById(R.id.rv_horizontal);
        }
    }

}
