/*
 * Shows the images of a multi-picture post in a grid, one URL string per cell. An empty string
 * marks a padding cell, which is hidden and not clickable. Tapping a real image builds the list of
 * non-empty URLs and opens PhotoViewActivity with the tapped image's position in that list.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.home.PhotoViewActivity;
import com.jallerix.sanfen.bean.UrlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 微博多图的三列网格。空字符串的格子留空（四张图时补在第三格），点图片打开图集并定位到该图
 */
public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {
    /**
     * Cell URLs in display order; "" stands for a blank cell, and cells are equals-compared, so a
     * null entry would throw.
     */
    private List<String> mData;
    private Context mContext;
    /**
     * Passed on to the photo viewer as a string extra named news_id.
     */
    private int newsId;

    public RvAdapter(List<String> mData, Context mContext, int newsId) {
        this.mData = mData;
        this.mContext = mContext;
        this.newsId = newsId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.weibo_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are recycled, so the blank branch must also clear the listener and hide the view
        // that a previous image left behind.
        if (mData.get(position).equals("")) {
            holder.pic.setVisibility(View.INVISIBLE);
            holder.pic.setOnClickListener(null);
            return;
        }
        // Restores visibility in case this holder last showed a blank cell.
        holder.pic.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        // The request goes into the holder's ImageView, so Glide cancels any earlier load aimed at
        // the same view before this one starts.
        Glide.with(mContext).load(mData.get(position)).apply(options).into(holder.pic);

        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 空格子不算一页，index 是点中的图在非空图片中的位置
                List<UrlBean> list = new ArrayList<>();
                int index = 0;
                // Example: data ["a","b","","c","d"], tap at position 3: a and b are added (size
                // 2), the blank is skipped, then index is set to 2 before c is added, so the
                // viewer opens on c.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).equals("")) {
                        continue;
                    }
                    if (i == position) {
                        index = list.size();
                    }
                    UrlBean bean = new UrlBean();
                    bean.setPic_url(mData.get(i));
                    list.add(bean);
                }
                // The URL list is passed as a Serializable extra, so UrlBean must stay
                // serializable; isRecommend is always 0 from this grid.
                mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                        .putExtra("list", (Serializable) list)
                        .putExtra("news_id", "" + newsId)
                        .putExtra("isRecommend", 0)
                        .putExtra("index", index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds only the single image view found in weibo_pic_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView pic;

        ViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.pic);
        }
    }
}
