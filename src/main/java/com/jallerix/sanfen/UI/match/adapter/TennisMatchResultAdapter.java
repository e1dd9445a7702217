/*
 * Shows one row per score group, where each group holds three entries read by position: home, a
 * middle value, then away. When win is "1", the away side's games and tiebreak text take the
 * news_index_time color. When it is "2", the home side's do, and any other code leaves the colors
 * alone.
 */
package com.jallerix.sanfen.UI.match.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.bean.TennisMatchBean;

import java.util.ArrayList;
import java.util.List;

public class TennisMatchResultAdapter extends RecyclerView.Adapter<TennisMatchResultAdapter.ViewHolder> {

    /**
     * Each inner list is indexed 0 for home, 1 for the value shown in disk, and 2 for away, so
     * every inner list must hold at least three entries.
     */
    private List<List<TennisMatchBean.PeriodScore>> mData = new ArrayList<>();
    private String win;

    private Context mContext;

    public TennisMatchResultAdapter(Context mContext, List<List<TennisMatchBean.PeriodScore>> data, String win) {
        this.mContext = mContext;
        this.mData = data;
        this.win = win;
    }

    @NonNull
    @Override
    public TennisMatchResultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout params of the item layout's root are not
        // applied and the RecyclerView supplies its own.
        View view = View.inflate(mContext,R.layout.tennis_matchresult_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TennisMatchResultAdapter.ViewHolder viewHolder, int i) {
        List<TennisMatchBean.PeriodScore> list = mData.get(i);
        if (win.equals("1")){
            viewHolder.awayGames.setTextColor(mContext.getResources().getColor(R.color.news_index_time));
            viewHolder.awayTb.setTextColor(mContext.getResources().getColor(R.color.news_index_time));
        }else if (win.equals("2")){
            viewHolder.homeGames.setTextColor(mContext.getResources().getColor(R.color.news_index_time));
            viewHolder.homeTb.setTextColor(mContext.getResources().getColor(R.color.news_index_time));
        }
        // An empty games string is shown as "/": home games "" displays "/", while "6" displays
        // "6". Tiebreak text is set as is.
        if (!list.get(0).getGames().equals("")){
            viewHolder.homeGames.setText(list.get(0).getGames());
        }else {
            viewHolder.homeGames.setText("/");
        }
        viewHolder.homeTb.setText(list.get(0).getTb());
        viewHolder.disk.setText(list.get(1).getGames());
        if (!list.get(2).getGames().equals("")){
            viewHolder.awayGames.setText(list.get(2).getGames());
        }else {
            viewHolder.awayGames.setText("/");
        }
        viewHolder.awayTb.setText(list.get(2).getTb());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_games)
        TextView homeGames;
        @BindView(R.id.home_tb)
        TextView homeTb;
        @BindView(R.id.disk)
        TextView disk;
        @BindView(R.id.away_games)
        TextView awayGames;
        @BindView(R.id.away_tb)
        TextView awayTb;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
