/*
 * Shows medals in a RecyclerView, one row per entry. Each row layers a background image, a medal
 * image and a star image, loaded with Glide from the entry's URLs, and shows the entry's message.
 * Rows have no click handling. The adapter shows whatever list setMedals last stored, and shows no
 * rows while that list is empty or null.
 */
package com.jallerix.sanfen.UI.me.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.bean.UserCenter;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so the adapter shows zero rows before setMedals is called.
     */
    private List<UserCenter.DataBean.MedalBean> medals = new ArrayList<>();

    public MedalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list as given; the caller still has to tell the RecyclerView that the data
     * changed.
     */
    public void setMedals(List<UserCenter.DataBean.MedalBean> medals) {
        this.medals = medals;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.medal_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final UserCenter.DataBean.MedalBean bean = medals.get(position);
        // Each image is loaded in its own Glide request into its own view, with no transform or
        // placeholder.
        Glide.with(mContext).load(bean.getBackground_url()).into(holder.backgroundUrl);
        Glide.with(mContext).load(bean.getMedal_url()).into(holder.medalUrl);
        Glide.with(mContext).load(bean.getStar_url()).into(holder.starUrl);
        holder.msg.setText(bean.getMsg());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so passing null to setMedals does not make getItemCount
        // fail.
        return medals != null ? medals.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills these four fields through the matching ViewBinding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.background_url)
        ImageView backgroundUrl;
        @BindView(R.id.medal_url)
        ImageView medalUrl;
        @BindView(R.id.star_url)
        ImageView starUrl;
        @BindView(R.id.msg)
        TextView msg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
