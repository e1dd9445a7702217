/*
 * Shows a comment thread in a RecyclerView: an optional head row for the comment being replied to,
 * followed by one row per reply. The caller sets the list, the head flag and the head bean, then
 * notifies. hasHead decides three things together: the row count, the view type at each position,
 * and the one-place shift from adapter positions to list indices. Both row types use one
 * ViewHolder, whose bind fills icon, name, text and time the same way.
 */
package com.jallerix.sanfen.UI.comment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.bean.SecondaryCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级评论及其回复：head 为 true 且已拿到 headBean 时，第 0 行是被回复的评论，其后是回复列表
 */
public class SecondaryCommentAdapter extends RecyclerView.Adapter {
    private List<SecondaryCommentBean.DataBean.CommentsBean> mData = new ArrayList<>();
    private SecondaryCommentBean.DataBean.HeadBean headBean;
    private Context mContext;
    private boolean head;
    /**
     * HEAD and CONTENT are the view-type codes that getItemViewType returns and that
     * onCreateViewHolder and onBindViewHolder check.
     */
    private final int HEAD = 0;
    private final int CONTENT = 1;

    public SecondaryCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public void setHeadBean(SecondaryCommentBean.DataBean.HeadBean headBean) {
        this.headBean = headBean;
    }

    /**
     * 保存调用方的列表引用，调用方随后需 notify
     */
    public void setmData(List<SecondaryCommentBean.DataBean.CommentsBean> mData) {
        this.mData = mData;
    }

    /**
     * The head row exists only when head is true and headBean is set. Either one alone gives a
     * plain list, so setHead(true) before the head bean arrives shows no head row.
     */
    private boolean hasHead() {
        return head && headBean != null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are bound through the same ViewHolder, so its four ids are looked up in
        // whichever layout is inflated.
        if (viewType == HEAD) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.secondary_comment_head, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.secondary_comment_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (getItemViewType(position) == HEAD) {
            viewHolder.bind(headBean.getIcon(), headBean.getUsername(), headBean.getContent(), headBean.getCreate_time());
        } else {
            // With a head row, adapter position 1 is reply 0, so positions shift down by one; e.g.
            // 3 replies give 4 rows, and position 3 reads mData.get(2).
            SecondaryCommentBean.DataBean.CommentsBean bean = mData.get(hasHead() ? position - 1 : position);
            viewHolder.bind(bean.getIcon(), bean.getUsername(), bean.getContent(), bean.getCreate_time());
        }
    }

    @Override
    public int getItemCount() {
        return hasHead() ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasHead() && position == 0 ? HEAD : CONTENT;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userIcon;
        TextView userName;
        TextView content;
        TextView createTime;

        ViewHolder(View view) {
            super(view);
            userIcon = view.findViewById(R.id.user_icon);
            userName = view.findViewById(R.id.user_name);
            content = view.findViewById(R.id.content);
            createTime = view.findViewById(R.id.create_time);
        }

        void bind(String icon, String username, String text, long time) {
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.user_icon_default)
                    .fallback(R.drawable.user_icon_default)
                    .error(R.drawable.user_icon_default);
            // A null icon uses the fallback and a failed load uses the error image; both are
            // user_icon_default, cropped to a circle like loaded icons.
            Glide.with(mContext).load(icon).apply(options).into(userIcon);
            userName.setText(username);
            content.setText(text);
            createTime.setText(TimeUtils.convertTimeToFormat(time));
        }
    }
}
