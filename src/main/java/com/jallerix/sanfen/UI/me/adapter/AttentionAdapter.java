/*
 * Shows a list of users in a RecyclerView, where each row has an avatar, a name, follow and fan
 * counts, and a follow button. The tag given at construction picks how the button is drawn:
 * "focus" uses the entry's sign and mutual flags, and "fans" uses only the mutual flag. Tapping a
 * row opens OtherUserActivity for that user. Tapping the button hands the position and tag to the
 * OnItemClickListener, which decides what to do with it. The list must be set through setmData
 * before the RecyclerView asks for a count, since getItemCount reads it directly.
 */
package com.jallerix.sanfen.UI.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.me.activity.OtherUserActivity;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.bean.AttentionBean;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder> {

    private Context mContext;
    private List<AttentionBean.DataBean> mData;
    /**
     * Chooses the button logic in onBindViewHolder. Any value other than "focus" or "fans" leaves
     * the button views as they were.
     */
    private String tag;
    private OnItemClickListener onItemClickListener;

    public AttentionAdapter(Context mContext, String tag) {
        this.mContext = mContext;
        this.tag = tag;
    }

    public void setmData(List<AttentionBean.DataBean> mData) {
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates attention_item with no parent, so each call gives a fresh row for a new holder.
        return new ViewHolder(View.inflate(mContext, R.layout.attention_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // circleCropTransform crops the avatar into a circle before it is shown.
        Glide.with(mContext).load(mData.get(position).getIcon())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.icon);
        holder.userName.setText(mData.get(position).getUsername());
        // Appending "" turns the value into a String, so setText takes the CharSequence overload.
        holder.attention.setText(mData.get(position).getAttention() + "");
        holder.fans.setText(mData.get(position).getFans() + "");
        // Focus list: an entry that is not signed gets the plus icon, "关注" (follow) and
        // letter_shape. A signed entry gets "互相关注" (mutual follow) if mutual, otherwise "已关注"
        // (followed), both with focus_shape2. Every branch sets the icon, text and background, so
        // a reused holder keeps nothing from its last row.
        if (tag.equals("focus")) {
            if (!mData.get(position).isSign()) {
                holder.focusImg.setVisibility(View.VISIBLE);
                holder.focusText.setText("关注");
                holder.focus.setBackgroundResource(R.drawable.letter_shape);
            } else {
                if (mData.get(position).isMutual()) {
                    holder.focusImg.setVisibility(View.GONE);
                    holder.focusText.setText("互相关注");
                    holder.focus.setBackgroundResource(R.drawable.focus_shape2);
                } else {
                    holder.focusImg.setVisibility(View.GONE);
                    holder.focusText.setText("已关注");
                    holder.focus.setBackgroundResource(R.drawable.focus_shape2);
                }
            }
        } else if (tag.equals("fans")) {
            // Fans list: a mutual entry shows "互相关注" with no icon, and every other entry shows the
            // follow prompt with the icon.
            if (mData.get(position).isMutual()) {
                holder.focusImg.setVisibility(View.GONE);
                holder.focusText.setText("互相关注");
                holder.focus.setBackgroundResource(R.drawable.focus_shape2);
            } else {
                holder.focusImg.setVisibility(View.VISIBLE);
                holder.focusText.setText("关注");
                holder.focus.setBackgroundResource(R.drawable.letter_shape);
            }
        }


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed as a String extra under "user_id", made by prefixing "".
                mContext.startActivity(new Intent(mContext, OtherUserActivity.class).putExtra("user_id", "" + mData.get(position).getId()));
            }
        });

        holder.focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound, together with this adapter's
                // tag.
                onItemClickListener.onItemClick(position, tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, which uses the matching
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.fans)
        TextView fans;
        @BindView(R.id.focus_img)
        ImageView focusImg;
        @BindView(R.id.focus_text)
        TextView focusText;
        @BindView(R.id.focus)
        LinearLayout focus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
