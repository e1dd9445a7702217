/*
 * Shows one month as a seven-column grid of day cells holding per-day match counts. The month
 * label passed to newInstance is kept in the arguments and displayed. It is also used to build the
 * count request URL and, per cell, to build that day's full date string. When the server answers
 * with status 200, the adapter gets the day list plus enough leading blank cells to place the
 * first day under its weekday column. Tapping a day that has matches returns its date to the
 * hosting activity and closes it.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.bean.MatchCalendarBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class MatchCalendarFragment extends Fragment {

    private String timestamp;
    private RecyclerView recyclerView;

    /**
     * The label goes into the arguments so onCreate can read it back, also after the fragment is
     * recreated from saved state.
     */
    public static MatchCalendarFragment newInstance(String timestamp){
        MatchCalendarFragment fragment = new MatchCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", timestamp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timestamp = getArguments().getString("time");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.match_calendar_fragment,container,false);
        TextView time = view.findViewById(R.id.text_time);
        time.setText(timestamp);
        recyclerView = view.findViewById(R.id.recyclver);

        // Seven columns give one row per week; the adapter's leading blank cells decide where day
        // one falls.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(2));

        // The request is started every time the view is created, and the grid stays empty until it
        // succeeds.
        matchCount();

        return view;
    }

    /**
     * 联赛总数
     */
    private void matchCount() {
        String time = TimeUtils.matchCount(timestamp);
        // Every "/0" in the converted time becomes "/", so a segment such as "/05" is sent as
        // "/5". The result is appended to the Contant.count base.
        RequestParams params = new RequestParams(Contant.count + time.replace("/0", "/"));
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("MatchCalendar",result);
                Logger.e("MatchCalendar",params.getUri());
                // The response is parsed as MatchCalendarBean; any status other than 200 leaves
                // the grid without an adapter.
                MatchCalendarBean matchCalendarBean = new Gson().fromJson(result,MatchCalendarBean.class);
                if (matchCalendarBean.getStatus_code()==200){
                    // The value derived from the label becomes the placeholder count; for example,
                    // 3 puts day 1 in the fourth column.
                    recyclerView.setAdapter(new MatchCalendarAdapter(matchCalendarBean.getData(), TimeUtils.changeweekTwo(TimeUtils.dataThree(timestamp))));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Holds one string per cell: "-1" marks a leading blank, "0" marks a day without matches, and
     * any other string is the count shown for that day.
     */
    class MatchCalendarAdapter extends RecyclerView.Adapter<MatchCalendarAdapter.ViewHolder>{

        private List<String> mData = new ArrayList<>();
        private int placeholder;

        public MatchCalendarAdapter(List<String> data, int placeholder){
            this.placeholder = placeholder;
            // Placeholders go first, so list position minus placeholder plus one is the day
            // number. With 3 placeholders, position 3 is day 1 and position 9 is day 7.
            for (int i = 0; i < placeholder; i++) {
                mData.add("-1");
            }
            mData.addAll(data);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.match_calendar_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            if (mData.get(position).equals("-1")){
                // Blank cells hide the whole day container.
                holder.reDay.setVisibility(View.GONE);
            }else {
                if (!mData.get(position).equals("0")){
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.textMatchCount.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the space of the count and label, so the
                    // day number stays where it sits in cells with matches.
                    holder.textView.setVisibility(View.INVISIBLE);
                    holder.textMatchCount.setVisibility(View.INVISIBLE);
                }
                // The day number is appended to the month label with 日. That string is both
                // checked against today and returned when the cell is tapped.
                final String date = timestamp+(position-placeholder+1)+"日";
                if (TimeUtils.isNow(TimeUtils.timesTwo(TimeUtils.dataFour(date)))){
                    holder.textDay.setTextColor(getContext().getResources().getColor(R.color.match_1));
                    holder.textMatchCount.setTextColor(getContext().getResources().getColor(R.color.match_1));
                    holder.textView.setTextColor(getContext().getResources().getColor(R.color.match_1));
                }else {
                    holder.textDay.setTextColor(getContext().getResources().getColor(R.color.login_phone_hint));
                    holder.textMatchCount.setTextColor(getContext().getResources().getColor(R.color.text_gray));
                    holder.textView.setTextColor(getContext().getResources().getColor(R.color.text_gray));
                }
                // Made visible again because a recycled holder may last have shown a blank cell.
                holder.reDay.setVisibility(View.VISIBLE);
                holder.textDay.setText((position-placeholder+1)+"");
                holder.textMatchCount.setText(mData.get(position));
                holder.reDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Days with no matches ignore clicks. Other days return date as "time" with
                        // result code 200 and close the activity.
                        if (!mData.get(position).equals("0")){
                            getActivity().setResult(200,new Intent().putExtra("time",date));
                            getActivity().finish();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.text_day)
            TextView textDay;
            @BindView(R.id.text_match_count)
            TextView textMatchCount;
            @BindView(R.id.textview)
            TextView textView;
            @BindView(R.id.re_day)
            RelativeLayout reDay;
            ViewHolder (View view){
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }

}
