/*
 * Lists comment entries in a RecyclerView, where each row shows a formatted time, the comment
 * text, a thumbnail, a title and a count view. Tapping the row opens NewsDetailsActivity with a
 * NewsIndexBean entry that carries only the news id. The reply icon and the count view both report
 * to the OnItemClickListener with the row position, using "one" for the icon and "two" for the
 * count, so one listener can tell them apart. The data list starts empty, so the adapter shows no
 * rows until setmData supplies entries.
 */
package com.jallerix.sanfen.UI.me.adapter;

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
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.SquareBean;

import java.util.ArrayList;
import java.util.List;

public class MeCommentsAdapter extends RecyclerView.Adapter<MeCommentsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before setmData is called.
     */
    private List<SquareBean.DataBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MeCommentsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmData(List<SquareBean.DataBean> mData) {
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.mecomments_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SquareBean.DataBean dataBean = mData.get(position);
        // The raw comment time is formatted by TimeUtils before it is shown.
        holder.commentTime.setText(TimeUtils.convertTimeToFormat2(dataBean.getComment_time()));
        holder.content.setText(dataBean.getContent());
        // CenterCrop runs first so the image fills the view, then RoundedCorners(10) rounds its
        // corners. img_default is shown while loading, when the URL is null and when the load
        // fails.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        Glide.with(mContext).load(dataBean.getUrl()).apply(options).into(holder.url);
        holder.title.setText(dataBean.getTitle());
        // Only visibility is changed here; the count view's text comes from the layout. For
        // example, a count of 0 hides the view, so it can't be tapped.
        if (dataBean.getCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
        } else {
            holder.count.setVisibility(View.GONE);
        }
        holder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NewsDetailsActivity receives a fresh bean with only news_id set, under the extra
                // key "dataBean".
                NewsIndexBean.DataBean bean = new NewsIndexBean.DataBean();
                bean.setNews_id(dataBean.getNews_id());
                mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class)
                        .putExtra("dataBean", bean));
            }
        });
        holder.imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "one" tells the listener the reply icon was tapped.
                onItemClickListener.onItemClick(position, "one");
            }
        });
        holder.count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "two" tells the listener the count view was tapped.
                onItemClickListener.onItemClick(position, "two");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which uses the matching
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_time)
        TextView commentTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.url)
        ImageView url;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.img_reply)
        ImageView imgReply;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.re_layout)
        RelativeLayout reLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
