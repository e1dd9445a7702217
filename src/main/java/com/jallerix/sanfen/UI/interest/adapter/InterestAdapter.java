/*
 * Shows the user's saved interest types in a grid, with a fixed add tile in front of them. The
 * list and the delete mode are set from outside. onBindViewHolder maps each adapter position to
 * the mData entry one index lower. Every tap goes to the single OnItemClickListener with the
 * bind-time position and an action string: "delete" for the badge and empty for the tile itself.
 * The listener must be set before any tile is tapped.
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

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the very list passed to setmData, so the owner's later edits show after a notify call.
     */
    private List<DBNewsType> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * When true, every tile except the add tile shows its delete badge.
     */
    private boolean delete;

    public InterestAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
        // Rebinds all tiles so the badges appear or disappear together.
        notifyDataSetChanged();
    }

    /**
     * Sends no notification; callers follow it with a notify call.
     */
    public void setmData(List<DBNewsType> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so no parent applies the layout's root layout
        // parameters.
        View view = View.inflate(mContext, R.layout.interest_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Cleared first because holders are recycled; otherwise the add tile could keep the time
        // text of an interest it showed before.
        holder.newestTime.setText("");
        // Position 0 is always the add tile, and it never shows the delete badge.
        if (position == 0) {
            holder.interestName.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.interestName.setText("添加");
            Glide.with(mContext).load(R.drawable.interest_add).into(holder.ivInterest);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            if (delete) {
                Glide.with(mContext).load(R.drawable.interest_delete).into(holder.ivDelete);
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
            }
            // Positions are shifted by one for the add tile: position 3 shows mData.get(2).
            DBNewsType db = mData.get(position - 1);
            holder.newestTime.setText(TimeUtils.convertTimeToFormat2(db.getNewest_time()));
            holder.interestName.setTextColor(Color.BLACK);
            holder.interestName.setText(db.getType_name());
            Glide.with(mContext)
                    .load(db.getIcon_url())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.ivInterest);
        }

        // This listener is set on every tile, but a GONE badge takes no taps, so only visible
        // badges report "delete".
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. After a removal, the tiles that
                // follow must be rebound before their taps report correct positions.
                onItemClickListener.onItemClick(position, "delete");
            }
        });

        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, "");
            }
        });


    }

    @Override
    public int getItemCount() {
        // One more than the data size because of the add tile, so an empty list still shows one
        // tile.
        return mData.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Holds the five views of one tile; ButterKnife.bind fills the annotated fields in the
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
