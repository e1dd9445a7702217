/*
 * Drives the horizontal interest strip: position 0 is a fixed add-interest tile, and each
 * following tile shows one DBNewsType with its name, formatted newest time and a circular icon.
 * Tapping the first tile opens InterestActivity; tapping any other opens InterestNewsActivity with
 * that type's id, background color and name. setmData only swaps the list reference, so the caller
 * must notify the adapter for a change to appear.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.interest.activity.InterestActivity;
import com.jallerix.sanfen.UI.interest.activity.InterestNewsActivity;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"我的兴趣"横向列表，第一项为添加兴趣
 */
public class IndexInterestListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 is always the add-interest tile, so tile i shows list entry i - 1.
     */
    private Context myContext;
    /**
     * Starts empty, so the strip shows only the add tile before any data is set; setting it to
     * null would make getItemCount throw.
     */
    private List<DBNewsType> mData = new ArrayList<>();

    public IndexInterestListViewAdapter(Context context) {
        myContext = context;
    }

    public void setmData(List<DBNewsType> mData) {
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile: an empty list gives 1 tile, and three types give 4.
        return mData.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(myContext).inflate(R.layout.index_interest_item, viewGroup, false);
        return new InterestLayoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        InterestLayoutViewHolder holder = (InterestLayoutViewHolder) viewHolder;

        if (i == 0) {
            // Text color and newest_time are set in both branches because holders are recycled;
            // clearing the time here keeps a reused holder from showing an earlier type's time.
            holder.interestName.setTextColor(myContext.getResources().getColor(R.color.black_theme));
            holder.interestName.setText("添加兴趣");
            holder.newest_time.setText("");
            Glide.with(myContext).load(R.drawable.interest_add)
                    .into(holder.ivInterest);

        } else {
            holder.interestName.setText(mData.get(i - 1).getType_name());
            holder.interestName.setTextColor(myContext.getResources().getColor(R.color.black_theme));
            holder.newest_time.setText(TimeUtils.convertTimeToFormat2(mData.get(i - 1).getNewest_time()));

            //圆形Image  CircleCrop 图片裁剪 变成圆形
            Glide.with(myContext)
                    .load(mData.get(i - 1).getIcon_url())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivInterest);
        }

        // The listener keeps the i it was bound with, so it takes the same branch the tile was
        // drawn with; newsTypeId is sent as a String by appending "" to the id.
        holder.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i == 0) {
                    myContext.startActivity(new Intent(myContext, InterestActivity.class));
                } else {
                    //查看兴趣新闻
                    myContext.startActivity(new Intent(myContext, InterestNewsActivity.class)
                            .putExtra("newsTypeId", mData.get(i - 1).getId() + "")
                            .putExtra("bg_color", mData.get(i - 1).getBg_color())
                            .putExtra("type_name", mData.get(i - 1).getType_name()));
                }

            }
        });


    }

    static class InterestLayoutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_interest)
        ImageView ivInterest;
        @BindView(R.id.newest_time)
        TextView newest_time;
        @BindView(R.id.rela)
        RelativeLayout rela;
        @BindView(R.id.interest_name)
        TextView interestName;

        InterestLayoutViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the four @BindView fields from the inflated tile.
            ButterKnife.bind(this, view);
        }
    }
}
