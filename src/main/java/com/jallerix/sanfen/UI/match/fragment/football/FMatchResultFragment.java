/*
 * Shows a football match's event timeline in a RecyclerView, fetched from a match endpoint keyed
 * by match_pk and parsed with Gson. A start marker sits at the top, and when match_status is -1 an
 * end marker follows the last event. onCreateView binds the views, sets up the adapter and makes
 * the first request. While the fragment is started, every FootballEventBus post repeats that
 * request. A successful response replaces mData, which the adapter reads directly, and switches
 * between the list and the no-data layout.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.FTMatchResultBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.FootballEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 足球 数据
 */
public class FMatchResultFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;

    View view;
    private int match_pk;
    /**
     * Read from the arguments in onCreate; a value of -1 adds the end marker row after the last
     * event.
     */
    private int match_status;

    /**
     * Holds only the most recently created instance; onDestroy clears it if it still points to
     * this one.
     */
    static FMatchResultFragment fragment;

    /**
     * Returns a new instance for the given match key and status, also kept in a static field.
     */
    public static FMatchResultFragment newInstance(int match_pk, int match_status) {
        // Each call replaces the previously stored instance.
        fragment = new FMatchResultFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("match_pk",match_pk);
        bundle.putInt("match_status", match_status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle built by newInstance; a key missing from that bundle reads as 0.
        match_pk = getArguments().getInt("match_pk");
        match_status = getArguments().getInt("match_status");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ft_match_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        // init must run before initData so the adapter exists when the response arrives and calls
        // notifyDataSetChanged.
        init();
        initData();
        return view;
    }

    private MyAdapter adapter;

    private void init() {
        adapter = new MyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop, so updates posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and re-fetches the whole list rather than merging the change into
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(FootballEventBus footballEventBus) {
        initData();
    }

    /**
     * Shared between the request callback and the adapter; it is replaced as a whole on each
     * successful response, not changed in place.
     */
    private List<FTMatchResultBean.DataBean> mData = new ArrayList<>();

    private void initData() {
        // The URL is the match base, a slash and the key, so match_pk 123 requests base/123 with
        // search_type=1 in the query.
        RequestParams params = new RequestParams(Contant.match + "/" + match_pk);
        params.addQueryStringParameter("search_type", "1");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after onDestroyView has nulled the bound views;
                // getView() is null then, so the callback stops here.
                if (getView() == null) {
                    return;
                }
                Logger.e("match", result);
                FTMatchResultBean bean = new Gson().fromJson(result, FTMatchResultBean.class);
                // Any other status code leaves the previous list and visibility as they were.
                if (bean.getStatus_code() == 200) {
                    mData = bean.getData();
                    if (mData.size() > 0) {
                        recyclerview.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerview and noData; a callback that arrives later is stopped by the getView()
        // check.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the static field release a fragment whose screen is gone.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * Maps positions onto mData shifted by one. Position 0 is the start marker and positions 1 to
     * n are the events, where n is mData.size(). Position n+1 is the end marker when match_status
     * is -1.
     */
    class MyAdapter extends RecyclerView.Adapter {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 is a marker row (start or end); any other type is an event row.
            if (viewType == 0) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ft_match_result_item2, parent, false);
                return new MyViewHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ft_match_result_item, parent, false);
                return new DataViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                // Only two marker positions exist, so every position other than 0 is the end
                // marker ("match end"); position 0 shows "match start".
                if (position == 0) {
                    viewHolder.textview.setText("比赛开始");
                } else {
                    viewHolder.textview.setText("比赛结束");
                }

            } else {
                DataViewHolder viewHolder = (DataViewHolder) holder;
                // Offset by one because the start marker takes position 0, so position 1 shows
                // mData.get(0).
                FTMatchResultBean.DataBean bean = mData.get(position - 1);
                // Rows are recycled, so the bold style and the visibility of the second names are
                // reset before each event sets its own.
                viewHolder.leftName1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.rightName1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.leftName2.setVisibility(View.GONE);
                viewHolder.rightName2.setVisibility(View.GONE);
                // Event types not listed below leave res at 0.
                int res = 0;
                // Event types 1, 7 and 8 bold the first-name field on that team's side. Type 11
                // shows both second-name fields, and the team branch further down hides one of
                // them again.
                switch (bean.getEvent_type()) {
                    case "1":
                        res = R.drawable.ft_goal;
                        // Team "1" is the left side; any other value is treated as the right side.
                        if (bean.getTeam().equals("1")) {
                            viewHolder.leftName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            viewHolder.rightName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        break;
                    case "2":
                        res = R.drawable.ft_red_card;
                        break;
                    case "3":
                        res = R.drawable.ft_yellow_card;
                        break;
                    case "7":
                        res = R.drawable.ft_penalties;
                        if (bean.getTeam().equals("1")) {
                            viewHolder.leftName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            viewHolder.rightName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        break;
                    case "8":
                        res = R.drawable.ft_own_goal;
                        if (bean.getTeam().equals("1")) {
                            viewHolder.leftName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            viewHolder.rightName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        break;
                    case "9":
                        res = R.drawable.ft_y_r;
                        break;
                    case "11":
                        viewHolder.leftName2.setVisibility(View.VISIBLE);
                        viewHolder.rightName2.setVisibility(View.VISIBLE);
                        res = R.drawable.ft_up_down;
                        break;
                    case "13":
                        res = R.drawable.ft_no_into;
                        break;
                }
                // Called for every event row, so a recycled icon view is always given the current
                // event's res.
                Glide.with(getContext()).load(res).into(viewHolder.eventType);

                // For team "1" the names go on the left and the minute on the right, so a time of
                // 45 shows "45'" in rightName1. For other teams the layout is mirrored.
                if (bean.getTeam().equals("1")) {
                    // For type 11 the names are swapped: name2 goes in the colored first field and
                    // name1 goes below it. The opposite side's second field is hidden so only the
                    // time shows there.
                    if (bean.getEvent_type().equals("11")) {
                        viewHolder.leftName1.setTextColor(getResources().getColor(R.color.ft_match_result_up));
                        viewHolder.rightName2.setVisibility(View.GONE);
                        viewHolder.leftName1.setText(bean.getName2());
                        viewHolder.leftName2.setText(bean.getName1());
                    } else {
                        viewHolder.leftName1.setTextColor(getResources().getColor(R.color.kit_dark_gray));
                        viewHolder.leftName1.setText(bean.getName1());
                        viewHolder.leftName2.setText(bean.getName2());
                    }
                    // The colour is set on every bind because a recycled row may have used this
                    // field for a name with a different colour.
                    viewHolder.rightName1.setTextColor(getResources().getColor(R.color.login_phone_hint));
                    viewHolder.rightName1.setText(bean.getTime() + "'");
                } else {
                    // Same rule as the left side, mirrored: name2 goes in the colored first field
                    // on the right and the left second field is hidden.
                    if (bean.getEvent_type().equals("11")) {
                        viewHolder.rightName1.setTextColor(getResources().getColor(R.color.ft_match_result_up));
                        viewHolder.leftName2.setVisibility(View.GONE);
                        viewHolder.rightName1.setText(bean.getName2());
                        viewHolder.rightName2.setText(bean.getName1());
                    } else {
                        viewHolder.rightName1.setTextColor(getResources().getColor(R.color.kit_dark_gray));
                        viewHolder.rightName1.setText(bean.getName1());
                        viewHolder.rightName2.setText(bean.getName2());
                    }
                    // The minute takes the left first field, in the hint colour, as it did on the
                    // right for team "1".
                    viewHolder.leftName1.setTextColor(getResources().getColor(R.color.login_phone_hint));
                    viewHolder.leftName1.setText(bean.getTime() + "'");

                }

            }


        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows, so the markers appear only when there is at least one
            // event. For example, 3 events give 5 rows when match_status is -1 and 4 rows
            // otherwise.
            if (mData.size() > 0) {
                if (match_status == -1) {
                    return mData.size() + 2;
                } else {
                    return mData.size() + 1;
                }

            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {

            if (position == 0) {
                return 0;
            } else {
                // The end marker comes right after the last event, at mData.size()+1. That is the
                // last index only when the count is size+2.
                if (match_status == -1 && position == (mData.size() + 1)) {
                    return 0;
                }
                return 1;
            }

        }

        /**
         * Event row with a first-name and a second-name field on each side and an event icon
         * between them.
         */
        class DataViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.left_name1)
            TextView leftName1;
            @BindView(R.id.left_name2)
            TextView leftName2;
            @BindView(R.id.event_type)
            ImageView eventType;
            @BindView(R.id.right_name1)
            TextView rightName1;
            @BindView(R.id.right_name2)
            TextView rightName2;


            DataViewHolder(View view) {
                super(view);
                // Fills the annotated fields from this row's view; a missing id fails here.
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Marker row that shows only the start or end text.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.textview)
            TextView textview;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }


    }


}
