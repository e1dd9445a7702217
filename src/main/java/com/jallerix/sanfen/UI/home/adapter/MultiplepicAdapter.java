/*
 * Shows a list of multi-picture news items, each with a rounded, center-cropped cover image and a
 * title held by ViewHolder. Tapping an item copies all of its cover URLs into a new list, opens
 * PhotoViewActivity with them and finishes the host Activity. The adapter keeps the caller's list
 * by reference rather than copying it.
 */
package com.jallerix.sanfen.UI.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.home.PhotoViewActivity;
import com.jallerix.sanfen.bean.MultiplepicBean;
import com.jallerix.sanfen.bean.UrlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页多图片新闻Adapter
 */
public class MultiplepicAdapter extends RecyclerView.Adapter<MultiplepicAdapter.ViewHolder> {
    private List<MultiplepicBean.DataBean> mData = new ArrayList<>();
    private Context mContext;

    /**
     * mContext is used for inflating, for Glide and for starting activities, and the click handler
     * casts it to Activity, so it must be an Activity or a tap throws ClassCastException.
     */
    public MultiplepicAdapter(List<MultiplepicBean.DataBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MultiplepicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.multiplepic_item, null);
        return new MultiplepicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiplepicAdapter.ViewHolder holder, final int position) {
        holder.title.setText(mData.get(position).getTitle());


        // CenterCrop runs before RoundedCorners, so the 10-pixel corners are cut from the already
        // cropped image; the same default drawable is shown while loading, for a null URL and on
        // failure.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        // Only the first cover entry is shown; an item whose cover list is empty throws
        // IndexOutOfBoundsException here.
        Glide.with(mContext)
                .load(mData.get(position).getCover_url().get(0).getPic_url())
                .apply(options)
                .into(holder.coverUrl);
        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看图片
                List<UrlBean> list = new ArrayList<>();
                for (int i = 0; i < mData.get(position).getCover_url().size(); i++) {
                    list.add(mData.get(position).getCover_url().get(i));
                }
                // The extra keys must match what PhotoViewActivity reads; news_id becomes a String
                // by appending "", so an id of 42 arrives as "42".
                mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                        .putExtra("list", (Serializable) list)
                        .putExtra("news_id", mData.get(position).getNews_id() + "")
                        .putExtra("isRecommend", 1)
                        .putExtra("index", 0));
                ((Activity) mContext).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_url)
        ImageView coverUrl;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rela)
        RelativeLayout rela;

        /**
         * ButterKnife.bind fills coverUrl, title and rela from the inflated view; they are null
         * until this line runs.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
