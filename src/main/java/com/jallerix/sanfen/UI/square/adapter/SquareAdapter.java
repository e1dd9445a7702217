/*
 * Feeds square comment entries into a RecyclerView. Each row shows the commenter's avatar and
 * name, the formatted comment time, the comment text, and the image and title of the related news
 * item. Tapping the row opens the news detail screen. Tapping the avatar goes either to the user's
 * own tab in HomeActivity or to another user's profile. Taps on the reply icon and the count text
 * go to a listener set from outside, along with the position and an action tag. The list is held
 * by reference, so whoever changes it must call a notify method.
 */
package com.jallerix.sanfen.UI.square.adapter;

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
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.me.activity.OtherUserActivity;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.SquareBean;
import com.jallerix.sanfen.common.Contant;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter<SquareAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any setmData call; setmData keeps the caller's
     * list object itself.
     */
    private List<SquareBean.DataBean> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SquareAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView; SquareFragment calls
     * notifyDataSetChanged right after each call.
     */
    public void setmData(List<SquareBean.DataBean> mData) {
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SquareAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_* attributes from the item layout are not
        // applied.
        View view = View.inflate(mContext, R.layout.square_item, null);
        return new SquareAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SquareAdapter.ViewHolder holder, final int position) {
        final SquareBean.DataBean dataBean = mData.get(position);
        // The avatar is cropped to a circle. The default user icon shows while it loads, when the
        // icon value is null, and when loading fails.
        RequestOptions requestOptions = new RequestOptions().circleCrop()
                .placeholder(R.drawable.user_icon_default)
                .fallback(R.drawable.user_icon_default)
                .error(R.drawable.user_icon_default);
        Glide.with(mContext).load(dataBean.getIcon()).apply(requestOptions).into(holder.userIcon);
        holder.userName.setText(dataBean.getUsername());
        holder.commentTime.setText(TimeUtils.convertTimeToFormat2(dataBean.getComment_time()));
        holder.content.setText(dataBean.getContent());
        // The news image is center-cropped first, then given corners rounded with a 10-pixel
        // radius. It falls back to the default image for the loading, null and error cases.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(10))
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        Glide.with(mContext).load(dataBean.getUrl()).apply(options).into(holder.url);
        holder.title.setText(dataBean.getTitle());
        holder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the news id is copied into a new news bean, which the detail screen
                // receives under the "dataBean" extra.
                NewsIndexBean.DataBean newsBean = new NewsIndexBean.DataBean();
                newsBean.setNews_id(dataBean.getNews_id());
                mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("dataBean", newsBean));
            }
        });
        holder.imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "one" marks the reply icon and "two" the count text; SquareFragment turns
                // them into the secondary comment screen and the comments screen. The position
                // used is the one captured when the row was bound.
                onItemClickListener.onItemClick(position, "one");
            }
        });
        holder.count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, "two");
            }
        });
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are compared as strings: the row's numeric id is joined to an empty
                // string, so 42 becomes "42", and then matched against the stored USER_ID.
                if (SPUtil.getString(Contant.USER_ID).equals("" + dataBean.getUser_id())) {
                    // For the logged-in user's own avatar, rest(3) is called on the static
                    // HomeActivity instance instead of opening a profile screen.
                    HomeActivity.activity.rest(3);
                } else {
                    mContext.startActivity(new Intent(mContext, OtherUserActivity.class).putExtra("user_id", "" + dataBean.getUser_id()));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * ButterKnife fills these nine row views in the constructor by id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.re_layout)
        RelativeLayout reLayout;
        @BindView(R.id.user_icon)
        ImageView userIcon;
        @BindView(R.id.user_name)
        TextView userName;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
