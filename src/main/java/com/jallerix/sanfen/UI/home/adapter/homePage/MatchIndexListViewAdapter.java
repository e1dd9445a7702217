/*
 * Feeds the horizontal strip: one card per match followed by a trailing card, or no cards at all
 * when the list is empty. Each match card shows the league, team names, round team logos, the
 * scores and a status line that setMatchStatus works out from the sport and the status code.
 * Tapping a match card opens the football or basketball match screen with the match key. Tapping
 * the trailing card calls rest(2) on HomeActivity's static activity. The list comes from
 * MatchIndexLayoutAdapter and is read on every count, type and bind call, so it must be set before
 * the strip is laid out.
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
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.match.activity.BasketballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.FootballMatchActivity;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.bean.MatchIndexBean;

import java.util.List;

public class MatchIndexListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MatchIndexBean.DataBean> mItemBeanList;
    private Context myContext;

    /**
     * Keeps the given list as it is. The strip redraws only after notifyDataSetChanged, which
     * MatchIndexLayoutAdapter.notifyChanged issues right after this call.
     */
    public void setmItemBeanList(List<MatchIndexBean.DataBean> mItemBeanList) {
        this.mItemBeanList = mItemBeanList;
    }

    public MatchIndexListViewAdapter(Context context) {
        myContext = context;
    }

    @Override
    public int getItemCount() {
        // n matches give n + 1 items, the last being the trailing card; for example, 3 matches
        // give 4 items at positions 0 to 3. An empty list gives 0, so the trailing card never
        // shows alone.
        return mItemBeanList.size() > 0 ? mItemBeanList.size() + 1 : 0;
    }

    // the position after the last match is the "more" entry
    @Override
    public int getItemViewType(int position) {
        // With 3 matches, position 3 equals the size and gets type 1, while positions 0 to 2 get
        // type 2. onCreateViewHolder keys on these same two values.
        if (position == mItemBeanList.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(myContext).inflate(R.layout.vlayout_adapter_item_matchindex_more_item, parent, false);
            return new ItemMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(myContext).inflate(R.layout.vlayout_adapter_item_matchindex_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. Only match cards reach mItemBeanList.get, so the
        // trailing position never indexes past the end of the list.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Final so that the click listener below reads this row's match.
            final MatchIndexBean.DataBean dataBean = mItemBeanList.get(position);
            itemViewHolder.leagueName.setText(dataBean.getLeague_name());
            setMatchStatus(itemViewHolder.matchStatus, itemViewHolder.homeScore, itemViewHolder.awayScore, dataBean);

            // One drawable covers loading, a null logo URL and a failed load, and circleCrop draws
            // logos round. The same options serve both logos.
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ft_ranking_default) //加载占位图
                    .fallback(R.drawable.ft_ranking_default) //url为空的时候的回显
                    .error(R.drawable.ft_ranking_default); //失败时回显的图片

            Glide.with(myContext).load(dataBean.getHome_logo()).apply(options).into(itemViewHolder.homeLogo);
            itemViewHolder.homeTeam.setText(dataBean.getHome_team());
            Glide.with(myContext).load(dataBean.getAway_logo()).apply(options).into(itemViewHolder.awayLogo);
            itemViewHolder.awayTeam.setText(dataBean.getAway_team());

            // Each bind replaces the previous listener, so a recycled card always opens the match
            // it was last bound to.
            itemViewHolder.layoutRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    // sports_type 1 opens the football screen and 2 opens the basketball screen.
                    // Any other value leaves intent null, and the tap does nothing.
                    if (dataBean.getSports_type() == 1) {
                        intent = new Intent(myContext, FootballMatchActivity.class);
                    } else if (dataBean.getSports_type() == 2) {
                        intent = new Intent(myContext, BasketballMatchActivity.class);
                    }
                    if (intent == null) {
                        return;
                    }
                    // Only the match key is passed, under the extra name match_pk.
                    intent.putExtra("match_pk", dataBean.getMatch_pk());
                    myContext.startActivity(intent);
                }
            });

        } else {
            ItemMoreViewHolder itemMoreViewHolder = (ItemMoreViewHolder) holder;
            itemMoreViewHolder.layoutRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trailing card ignores position and data; it only calls rest(2) on the
                    // activity held in HomeActivity's static field.
                    HomeActivity.activity.rest(2);
                }
            });
        }

    }

    /**
     * Holds the views of one match card, filled by ButterKnife.bind from the annotated ids.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.league_name)
        TextView leagueName;
        @BindView(R.id.match_status)
        TextView matchStatus;
        @BindView(R.id.home_logo)
        ImageView homeLogo;
        @BindView(R.id.home_team)
        TextView homeTeam;
        @BindView(R.id.home_score)
        TextView homeScore;
        @BindView(R.id.home)
        RelativeLayout home;
        @BindView(R.id.away_logo)
        ImageView awayLogo;
        @BindView(R.id.away_team)
        TextView awayTeam;
        @BindView(R.id.away_score)
        TextView awayScore;
        @BindView(R.id.away)
        RelativeLayout away;
        @BindView(R.id.layout_rela)
        RelativeLayout layoutRela;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the clickable root of the trailing card.
     */
    static class ItemMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_rela)
        RelativeLayout layoutRela;

        ItemMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Scores start as "-", the status text empty and all three views in their default colours,
     * because a recycled card still carries the previous match's text and colours. A status code
     * not listed below shows no status text and leaves both scores as "-".
     */
    public void setMatchStatus(TextView matchStatus, TextView homeScore, TextView awayScore, MatchIndexBean.DataBean data) {
        matchStatus.setText("");
        homeScore.setText("-");
        awayScore.setText("-");
        homeScore.setTextColor(myContext.getResources().getColor(R.color.news_index_time));
        awayScore.setTextColor(myContext.getResources().getColor(R.color.news_index_time));
        matchStatus.setTextColor(myContext.getResources().getColor(R.color.match_index_league_name));
        // The two sports use different status code sets. A sports_type other than 1 or 2 keeps
        // every default set above.
        if (data.getSports_type() == 1) {
            switch (data.getMatch_status()) {
                // Football code -1 shows a fixed label with the final scores in default colours,
                // with no highlight.
                case -1:
                    matchStatus.setText("已结束");
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    break;

                // Code 0 shows only the match time, formatted by TimeUtils.timeMinute from its
                // string form, and both scores stay "-".
                case 0:
                    matchStatus.setText(TimeUtils.timeMinute(data.getMatch_time() + ""));
                    break;

                // Codes 1, 3 and 4 show time_remain as the status. Together with code 2, these are
                // the football codes that show the scores in the highlight colour.
                case 1:
                    matchStatus.setText(data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                case 2:
                    matchStatus.setText("中场");
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                case 3:
                    matchStatus.setText(data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                case 4:
                    matchStatus.setText(data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                // Code 5 gets a fixed label and the highlight colour, but no score is written, so
                // both scores read "-".
                case 5:
                    matchStatus.setText("点球");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;


                // Codes -10 to -14 set only a label, so the default colours and "-" scores remain.
                case -14:
                    matchStatus.setText("推迟");
                    break;

                case -13:
                    matchStatus.setText("中断");
                    break;

                case -12:
                    matchStatus.setText("腰斩");
                    break;

                case -11:
                    matchStatus.setText("待定");
                    break;

                case -10:
                    matchStatus.setText("取消");
                    break;
            }
        } else if (data.getSports_type() == 2) {
            // Basketball numbers its codes differently from football. Here 1 to 8 and 50 show
            // highlighted scores, and -2 to -5 are label-only.
            switch (data.getMatch_status()) {
                case -1:
                    matchStatus.setText("已结束");
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    break;

                case 0:
                    matchStatus.setText(TimeUtils.timeMinute(data.getMatch_time() + ""));
                    break;

                // Codes 1 to 4 put a period label before time_remain; for example, code 3 with
                // time_remain "05:12" shows "第3节 05:12". The scores are shown and highlighted.
                case 1:
                    matchStatus.setText("第1节 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                case 2:
                    matchStatus.setText("第2节 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                case 3:
                    matchStatus.setText("第3节 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;

                case 4:
                    matchStatus.setText("第4节 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;
                // Codes 5 to 8 each use their own fixed prefix before time_remain and also show
                // highlighted scores.
                case 5:
                    matchStatus.setText("加时 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;
                case 6:
                    matchStatus.setText("加时2 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;
                case 7:
                    matchStatus.setText("加时3 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;
                case 8:
                    matchStatus.setText("加时4 " + data.getTime_remain());
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    setTextColor(homeScore, awayScore, matchStatus);
                    break;
                // Code 50 shows a fixed label with highlighted scores. Calling setTextColor before
                // setting the text changes nothing, because colour and text are set independently.
                case 50:
                    matchStatus.setText("中场");
                    setTextColor(homeScore, awayScore, matchStatus);
                    homeScore.setText(data.getHome_score() + "");
                    awayScore.setText(data.getAway_score() + "");
                    break;


                // Codes -2 to -5 set only a label. Code -1 is not among them, since it shows final
                // scores above.
                case -5:
                    matchStatus.setText("推迟");
                    break;

                case -3:
                    matchStatus.setText("中断");
                    break;

                case -2:
                    matchStatus.setText("待定");
                    break;

                case -4:
                    matchStatus.setText("取消");
                    break;
            }
        }
    }


    /**
     * Applies match_1 to both scores and to the status. Only the in-play codes and football's code
     * 5 call it, and the reset at the top of setMatchStatus undoes it on the next bind.
     */
    private void setTextColor(TextView homeScore, TextView awayScore, TextView matchStatus) {
        homeScore.setTextColor(myContext.getResources().getColor(R.color.match_1));
        awayScore.setTextColor(myContext.getResources().getColor(R.color.match_1));
        matchStatus.setTextColor(myContext.getResources().getColor(R.color.match_1));
    }
}
