/*
 * Shows a list of interest types, each with a selected or unselected mark; InterestFragment uses
 * it for its recommendations. There is no add tile, so each position indexes mData directly, and
 * tag decides whether the newest time is shown. A tap passes the position and an empty action to
 * the OnItemClickListener. The adapter changes no data itself: the listener toggles the bean's
 * flag and calls notify.
 */
package com.jallerix.sanfen.UI.interest.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import java.util.ArrayList;
import java.util.List;

public class InterestAllAdapter extends RecyclerView.Adapter<InterestAllAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the very list passed to setmData; setmData itself sends no notification.
     */
    private List<DBNewsType> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "fragment" in onBindViewHolder; with any other value the time text is not set.
     */
    private String tag;

    public InterestAllAdapter(Context mContext, String tag) {
        this.mContext = mContext;
        this.tag = tag;
    }

    public void setmData(List<DBNewsType> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.interest_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        DBNewsType db = mData.get(position);
        // The mark follows isSelect on the bean, so toggling the flag and notifying is enough to
        // redraw it.
        if (db.isSelect())
            Glide.with(mContext).load(R.drawable.interest_selected).into(holder.ivDelete);
        else
            Glide.with(mContext).load(R.drawable.interest_unselected).into(holder.ivDelete);
        // Always visible here, unlike in InterestAdapter, where it is hidden outside delete mode.
        holder.ivDelete.setVisibility(View.VISIBLE);
        // Only for the "fragment" tag; otherwise newestTime is left as it is.
        if (tag.equals("fragment"))
            holder.newestTime.setText(TimeUtils.convertTimeToFormat2(db.getNewest_time()));
        holder.interestName.setTextColor(Color.BLACK);
        holder.interestName.setText(db.getType_name());
        Glide.with(mContext)
                .load(db.getIcon_url())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.ivInterest);

        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position, which indexes mData directly.
                onItemClickListener.onItemClick(position, "");
            }
        });

    }

    @Override
    public int getItemCount() {
        // No extra tile, so an empty list shows nothing.
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the five views of one item; ButterKnife.bind fills the annotated fields in the
     * constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_interest)
        ImageView ivInterest;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.interest_name)
        TextView interestName;
        @BindView(R.id.newest_time)
        TextView newestTime;
        @BindView(R.id.rela)
        RelativeLayout rela;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
