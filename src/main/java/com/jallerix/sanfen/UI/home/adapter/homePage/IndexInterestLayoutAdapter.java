/*
 * Supplies the "my interests" row of a vlayout page: a single item holding a horizontal
 * RecyclerView driven by one IndexInterestListViewAdapter created in the constructor. Callers
 * store the interest list with setNewsTypeArrayList and then call notifyChanged, which hands that
 * list to the inner adapter. Storing the list alone does not change what the row shows.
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
import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import java.util.ArrayList;
import java.util.List;

public class IndexInterestLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private IndexInterestListViewAdapter indexInterestListViewAdapter;
    private List<DBNewsType> newsTypeArrayList = new ArrayList<>();

    public IndexInterestLayoutAdapter(Context mContext, LayoutHelper layoutHelper) {
        // mCount is set only here, so the page shows one interests row.
        this.mCount = 1;
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        // The inner adapter is created once and reused by every bind, so its data survives the row
        // being recycled and rebound.
        indexInterestListViewAdapter = new IndexInterestListViewAdapter(mContext);
    }

    public void setNewsTypeArrayList(List<DBNewsType> newsTypeArrayList) {
        this.newsTypeArrayList = newsTypeArrayList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexInterestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_interestindex, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHorizontalList((IndexInterestViewHolder) holder);
    }

    /**
     * Each bind gives the RecyclerView a new horizontal LinearLayoutManager and reattaches the
     * shared inner adapter.
     */
    private void bindHorizontalList(IndexInterestViewHolder holder) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向
        holder.recyclerView.setLayoutManager(mLayoutManager);//设置横向
        holder.recyclerView.setAdapter(indexInterestListViewAdapter);
    }

    /**
     * Passes the list kept by setNewsTypeArrayList to the inner adapter as the same reference, not
     * a copy.
     */
    public void notifyChanged() {
        indexInterestListViewAdapter.notifyDataSetChanged();
        indexInterestListViewAdapter.setmData(newsTypeArrayList);
    }


    @Override
    public int getItemCount() {
        return mCount;
    }


    static class IndexInterestViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public IndexInterestViewHolder(View itemView) {
            super(itemView);
            // rv_horizontal must be in vlayout_adapter_item_interestindex, or bindHorizontalList
            // fails on a null view.
            recyclerView = itemView.findViewById(R.id.rv_horizontal);
        }

    }


}
