/*
 * Displays recommended news items with a cover, title, poster name and formatted post time, and
 * routes a tap by the item's media type. Media type 2 opens PhotoViewActivity with every cover URL
 * of the item, while types 0, 1 and 3 open NewsDetailsActivity with the item itself. Any other
 * type makes the tap do nothing. The adapter works on the caller's list by reference and uses one
 * layout for all rows.
 */
package com.jallerix.sanfen.UI.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.home.activity.home.PhotoViewActivity;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.UrlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsRecommendAdapter extends RecyclerView.Adapter {

    private List<NewsIndexBean.DataBean> mData = new ArrayList<>();
    private Context mContext;

    public NewsRecommendAdapter(List<NewsIndexBean.DataBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // recommend_item without adding it to the RecyclerView here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type; the Glide
        // call below reads the first cover entry, so an item with an empty cover list throws
        // IndexOutOfBoundsException.
        ViewHolder viewHolder = (ViewHolder) holder;

        //加载图片
        Glide.with(mContext)
                .load(mData.get(position).getCover_url().get(0).getPic_url())
                .into(viewHolder.coverUrl);

        viewHolder.title.setText(mData.get(position).getTitle());
        viewHolder.postUser.setText(mData.get(position).getPost_user());
        viewHolder.postTime.setText(TimeUtils.convertTimeToFormat(mData.get(position).getPost_time()));

        // The listener reads the item at the position the row was bound with. For example, a media
        // type of 1 goes to the details screen, while 5 matches neither branch.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mData.get(position).getMedia_type() == 2) {
                    //查看图片
                    List<UrlBean> list = new ArrayList<>();
                    // Copies the covers into a new ArrayList, which is Serializable, so the list
                    // handed on is separate from the item's own cover list.
                    for (int i = 0; i < mData.get(position).getCover_url().size(); i++) {
                        list.add(mData.get(position).getCover_url().get(i));
                    }
                    // news_id is turned into a String by appending ""; isRecommend and index are
                    // sent as the ints 1 and 0.
                    mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                            .putExtra("list", (Serializable) list)
                            .putExtra("news_id", mData.get(position).getNews_id() + "")
                            .putExtra("isRecommend", 1)
                            .putExtra("index", 0));
                } else if (mData.get(position).getMedia_type() == 0 || mData.get(position).getMedia_type() == 1 || mData.get(position).getMedia_type() == 3) {
                    // The detail screen receives the whole item, so DataBean must stay Serializable.
                    Log.e("startActivity","");
                    //查看新闻详情
                    mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class)
                            .putExtra("dataBean", mData.get(position)));
                }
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
        @BindView(R.id.post_user)
        TextView postUser;
        @BindView(R.id.post_time)
        TextView postTime;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills all five @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
