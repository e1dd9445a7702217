/*
 * Shows match statistics as a vertical list, where each row compares a home value with an away
 * value using a progress bar. onCreate reads the ids from the arguments bundle, and onCreateView
 * binds the views, attaches the adapter and starts the first request. getMatchStats fetches the
 * stats by match_pk and, on a 200 status, replaces the shared mData list and tells the adapter to
 * redraw; the adapter reads that list directly. While the fragment is started it listens on the
 * default EventBus and fetches again when an update event carries this fragment's match_id.
 */
package com.jallerix.sanfen.UI.match.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.MatchStatsBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.UpdateMatchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class MatchStatsFragment extends BaseFragment {

    /**
     * Holds the instance most recently built by a factory; onDestroy clears it only while it still
     * points to the fragment being destroyed.
     */
    static MatchStatsFragment fragment;
    View view;
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private int match_pk;
    private int match_id;
    private MatchStatsAdapter adapter;

    public MatchStatsFragment() {
    }

    /**
     * The bundle is empty, so onCreate reads 0 for both match_pk and match_id, which is the
     * default of Bundle.getInt.
     */
    public static MatchStatsFragment newInstance() {
        fragment = new MatchStatsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Every call returns a new instance for the given ids, also kept in the static field.
     */
    public static MatchStatsFragment newInstance(int match_pk, int match_id) {
        fragment = new MatchStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("match_pk", match_pk);
        bundle.putInt("match_id", match_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, which both factories set; a key that was never put reads
        // as 0.
        match_pk = getArguments().getInt("match_pk");
        match_id = getArguments().getInt("match_id");
    }

    /**
     * Shared with the adapter, which reads it on every call. getMatchStats swaps in a whole new
     * list rather than editing this one, so each swap must be followed by a notify call.
     */
    private List<MatchStatsBean.DataBean> mData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_match_stats, container, false);

        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new MatchStatsAdapter();
        recyclerview.setAdapter(adapter);

        // The first fetch starts after the adapter is attached, so the single empty row shows
        // until a response fills mData.
        getMatchStats();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so update events reach updateMatch only between
        // start and stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMatch(UpdateMatchEvent updateMatchEvent) {
        // Events for other matches are ignored; only an equal match_id triggers a new request.
        if (match_id == updateMatchEvent.getMatch_id()) {
            getMatchStats();
        }
    }


    public void getMatchStats() {
        // The match_pk is appended as a path segment after MATCH_URL2, and search_type is always
        // sent as 3.
        RequestParams params = new RequestParams(Contant.MATCH_URL2+"/" + match_pk);
        params.addQueryStringParameter("search_type", 3 + "");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                MatchStatsBean matchStatsBean = new Gson().fromJson(result, MatchStatsBean.class);
                // Only a body status of 200 replaces the list; any other status leaves the rows
                // already shown.
                if (matchStatsBean.getStatus_code() == 200) {
                    mData = matchStatsBean.getData();
                    adapter.notifyDataSetChanged();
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
        // Nulls the bound recyclerview field, which onCreateView binds again when a new view is
        // built.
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
     * Shows one placeholder row while mData is empty and one stat row per entry otherwise; both
     * the count and the view type are derived from the size of mData.
     */
    public class MatchStatsAdapter extends RecyclerView.Adapter {
        final int VIEW_TYPE_ITEM = 1;
        final int VIEW_TYPE_EMPTY = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_EMPTY) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_tab, parent, false);
                // The placeholder row has no fields to fill, so an anonymous holder is enough; the
                // instanceof check in onBindViewHolder skips it.
                return new RecyclerView.ViewHolder(view) {
                };
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.match_stats_item, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.home.setText(mData.get(position).get_$1());
                viewHolder.away.setText(mData.get(position).get_$2());
                viewHolder.type.setText(mData.get(position).getType());
                int homeValue = 0;
                int awayValue = 0;
                // Percentage values are parsed without the percent sign and scaled by 100 alike
                if (mData.get(position).get_$1().contains("%") || mData.get(position).get_$2().contains("%")) {
                    // For example, "45.5%" and "54%" become 4550 and 5400, so the bar gets max
                    // 9950 and progress 4550.
                    homeValue = Math.round(Float.parseFloat(mData.get(position).get_$1().replace("%", "")) * 100);
                    awayValue = Math.round(Float.parseFloat(mData.get(position).get_$2().replace("%", "")) * 100);

                } else {
                    // Without a percent sign both texts must be whole numbers, or Integer.parseInt
                    // throws. For example, "12" and "8" give a max of 20 and a progress of 12.
                    homeValue = Integer.parseInt(mData.get(position).get_$1());
                    awayValue = Integer.parseInt(mData.get(position).get_$2());
                }
                // The bar shows the home share of the sum; if both values are 0, the max and the
                // progress are both 0.
                viewHolder.progressBar.setMax(awayValue + homeValue);
                viewHolder.progressBar.setProgress(homeValue);

            }
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item so the placeholder appears; 0 entries give 1
            // row, and 5 entries give 5.
            return mData.size() > 0 ? mData.size() : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether the list is empty, never on position.
            if (mData.size() == 0) {
                return VIEW_TYPE_EMPTY;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.home)
            TextView home;
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.away)
            TextView away;
            @BindView(R.id.progressBar)
            ProgressBar progressBar;

            ViewHolder(View view) {
                super(view);
                // Binds the four annotated fields by id from this row's view.
                ButterKnife.bind(this, view);

            }
        }
    }
}
