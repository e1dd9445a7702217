/*
 * Feeds a RecyclerView with comment rows, optionally preceded by one head row that shows a news
 * item's title, cover image, author and time. When the head flag is set, row 0 is the head and
 * every later row maps to mData at its position minus one. getItemCount, getItemViewType and
 * onBindViewHolder all apply this same shift. Tapping a row's reply count or reply button passes
 * the data index and the string "count" or "reply" to the registered OnItemClickListener.
 */
package com.jallerix.sanfen.UI.comment.adapter;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.bean.CommentsBean;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty. setmData replaces the reference, and the caller must notify the adapter for
     * the change to show.
     */
    private List<CommentsBean.DataBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * When true, position 0 is the head row and every comment row shifts down by one.
     */
    private boolean head;
    private final int HEAD = 0;
    private final int CONTENT = 1;
    private String news_time;
    private String title;
    private String url;
    private String post_user;
    private OnItemClickListener onItemClickListener;

    public CommentsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Head values are only stored here; they appear the next time row 0 is bound, so a caller
     * changing them later has to notify the adapter.
     */
    public void setHead(boolean head,String news_time,String title,String post_user,String url) {
        this.head = head;
        this.news_time = news_time;
        this.title = title;
        this.post_user = post_user;
        this.url = url;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmData(List<CommentsBean.DataBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = View.inflate(mContext, R.layout.comments_head, null);
            return new HeadViewHolder(view);
        } else if (viewType == CONTENT) {
            View view = View.inflate(mContext, R.layout.comments_item, null);
            return new ViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.title.setText(title);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.img_default)
                    .fallback(R.drawable.img_default)
                    .error(R.drawable.img_default);
            // A null url shows img_default through fallback, and a failed load shows it through
            // error.
            Glide.with(mContext).load(url).apply(options).into(headViewHolder.coverUrl);
            headViewHolder.postUser.setText(post_user);
            // news_time must hold a decimal number, since Long.parseLong throws on anything else.
            headViewHolder.postTime.setText(TimeUtils.convertTimeToFormat2(Long.parseLong(news_time)));
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // With the head on, position 3 reads mData index 2; without it, index 3.
            CommentsBean.DataBean dataBean = mData.get(head ? position - 1 : position);
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.user_icon_default)
                    .fallback(R.drawable.user_icon_default)
                    .error(R.drawable.user_icon_default);
            Glide.with(mContext).load(dataBean.getIcon()).apply(options).into(viewHolder.userIcon);
            viewHolder.userName.setText(dataBean.getUsername());
            viewHolder.content.setText(dataBean.getContent());
            viewHolder.createTime.setText(TimeUtils.convertTimeToFormat(dataBean.getCreate_time()));
            // The count link shows only when a comment has replies; a count of 4 puts 4 in the
            // link text.
            if (dataBean.getCount() > 0) {
                viewHolder.count.setVisibility(View.VISIBLE);
                viewHolder.count.setText("查看" + dataBean.getCount() + "条回复>>");

            } else {
                viewHolder.count.setVisibility(View.GONE);
            }
            // Listeners are reset on each bind, replacing those from the row's previous item, and
            // they capture the position as it was at bind time.
            viewHolder.count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(head ? position - 1 : position, "count");
                }
            });
            viewHolder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(head ? position - 1 : position, "reply");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 comments with the head on give 6 rows, and with it off, 5.
        return head ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the head on, only position 0 is HEAD; with it off, every row is CONTENT.
        return head ? (position == 0 ? HEAD : CONTENT) : CONTENT;
    }

    /**
     * Holder for one comments_item row; its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        ImageView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.count)
        TextView count;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the comments_head row; the layout field is bound but never read in this adapter.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.cover_url)
        ImageView coverUrl;
        @BindView(R.id.post_user)
        TextView postUser;
        @BindView(R.id.post_time)
        TextView postTime;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
