/*
 * Supplies the banner row of a vlayout page: one item whose view is a BannerViewPager fed with the
 * first cover picture URL of each subject. The layout helper passed in decides where the row is
 * placed. setmSubjectsData must be called before the row is bound, because onBindViewHolder reads
 * that list without a null check.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.bean.SubjectsBean;
import com.jallerix.sanfen.view.banner.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private List<SubjectsBean.DataBean> mSubjectsData;

    public BannerLayoutAdapter(Context mContext, LayoutHelper layoutHelper) {
        // mCount is set only here, so the row holds exactly one banner however many subjects there
        // are.
        this.mCount = 1;
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
    }

    public void setmSubjectsData(List<SubjectsBean.DataBean> mSubjectsData) {
        this.mSubjectsData = mSubjectsData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;

        // Builds one URL per subject, so three subjects give three pages; a subject with an empty
        // cover list throws IndexOutOfBoundsException.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mSubjectsData.size(); i++) {
            String url = mSubjectsData.get(i).getCover_url().get(0).getPic_url();
            list.add(url);
        }
        // With no subjects the banner is left uninitialized instead of being set up with an empty
        // list.
        if (list.size()>0){
            viewHolder.mBannerView.initBanner(list, true)
                    .addPageMargin(-10, 105)
                    .addPointBottom(7)
                    .addRoundCorners(12)
                    .finishConfig()
                    .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                        @Override
                        public void onBannerClick(int position1) {
                        }
                    });
        }

    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerViewPager mBannerView;   //轮播图片

        public BannerViewHolder(View itemView) {
            super(itemView);
            // banner_3d must exist in vlayout_adapter_item_banner, or binding fails on a null
            // view.
            mBannerView = itemView.findViewById(R.id.banner_3d);
        }

    }


}
