/*
 * Shows a football match's starting and substitute line-ups, home and away side by side. initData
 * requests the match with search_type 4, reads team names and four player arrays, and addRows
 * flattens them into Row items: a title row per section, then one row per index pairing the home
 * and away player. The adapter picks a layout by row kind. onDestroyView nulls recyclerview, and
 * the response handler uses that null as the sign the view is gone.
 */
package com.jallerix.sanfen.UI.match.fragment.football;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.common.Contant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 足球 阵容：主客队首发和替补
 */
public class FMatchBattleFragment extends BaseFragment {

    /**
     * Also the "view is still alive" flag: nulled in onDestroyView and checked before the response
     * updates anything.
     */
    private RecyclerView recyclerview;
    private RelativeLayout noData;
    private TextView homeTeam;
    private TextView awayTeam;

    /**
     * Match key from the arguments; it becomes the last path segment of the request URL.
     */
    private int match_pk;
    private MyAdapter adapter;
    /**
     * Flat list of title rows and player-pair rows; rebuilt from scratch on each successful
     * response.
     */
    private List<Row> mData = new ArrayList<>();

    /**
     * The key is kept in arguments so the fragment can be recreated with it.
     */
    public static FMatchBattleFragment newInstance(int match_pk) {
        FMatchBattleFragment fragment = new FMatchBattleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("match_pk", match_pk);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match_pk = getArguments().getInt("match_pk");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ft_match_battle, container, false);
        recyclerview = view.findViewById(R.id.recyclerview);
        noData = view.findViewById(R.id.no_data);
        homeTeam = view.findViewById(R.id.home_team);
        awayTeam = view.findViewById(R.id.away_team);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new MyAdapter();
        recyclerview.setAdapter(adapter);
        // Data is fetched every time the view is created, so each view holds the latest line-up.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this field is cleared, since it is the one the callback checks; the other view
        // fields are left as they are.
        recyclerview = null;
    }

    private void initData() {
        // Builds the path as base URL, slash, match key; search_type 4 is the only parameter sent.
        RequestParams params = new RequestParams(Contant.match + "/" + match_pk);
        params.addQueryStringParameter("search_type", "4");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("battle", result);
                // 页面已销毁
                if (recyclerview == null) {
                    // Response arrived after onDestroyView, so the views must not be touched.
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // A non-200 code leaves the list and the no-data view as they are; getInt
                    // throws JSONException if the field is missing or not a number.
                    if (object.getInt("status_code") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        homeTeam.setText(data.optString("home_team"));
                        awayTeam.setText(data.optString("away_team"));
                        // Cleared before both sections are appended, so a repeated load never
                        // doubles the rows.
                        mData.clear();
                        // optJSONArray returns null for missing keys, which addRows treats as zero
                        // players.
                        addRows("首发", data.optJSONArray("home_lineup"), data.optJSONArray("away_lineup"));
                        addRows("替补", data.optJSONArray("home_backup"), data.optJSONArray("away_backup"));
                        // 阵容未公布
                        noData.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                        // When both sections are empty only the no-data view shows; otherwise only
                        // the list.
                        recyclerview.setVisibility(mData.size() > 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A malformed response is logged and the screen keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 一个标题行，然后主客队球员按顺序两两并排
     */
    private void addRows(String title, JSONArray home, JSONArray away) {
        // A null array counts as length 0, so a side with no data gets blank cells instead of
        // failing.
        int homeSize = home == null ? 0 : home.length();
        int awaySize = away == null ? 0 : away.length();
        // A section with no players on either side adds no title row, so an empty heading never
        // shows.
        if (homeSize == 0 && awaySize == 0) {
            return;
        }
        mData.add(new Row(title, null, null));
        // Runs to the longer side; example: 11 home and 10 away starters give one title row plus
        // 11 pair rows, the last with a null away player.
        for (int i = 0; i < Math.max(homeSize, awaySize); i++) {
            // optJSONObject yields null for an entry that is not an object, shown as blanks like a
            // missing player.
            mData.add(new Row(null, i < homeSize ? home.optJSONObject(i) : null, i < awaySize ? away.optJSONObject(i) : null));
        }
    }

    /**
     * One list item: a non-null title means a section heading, otherwise home and away hold the
     * two players, either of which may be null.
     */
    static class Row {
        String title;
        JSONObject home;
        JSONObject away;

        Row(String title, JSONObject home, JSONObject away) {
            this.title = title;
            this.home = home;
            this.away = away;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 is a title row (see getItemViewType); the title layout must have a
            // textview id and the player layout the six player ids.
            int layout = viewType == 0 ? R.layout.ft_match_result_item2 : R.layout.ft_match_battle_item;
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = mData.get(position);
            View view = holder.itemView;
            // Title rows only set the heading text; the player fields are not read for them.
            if (row.title != null) {
                ((TextView) view.findViewById(R.id.textview)).setText(row.title);
                return;
            }
            // findViewById returns the generic View type, which is inferred as TextView from
            // setPlayer's parameters; the ids must be TextViews in the layout.
            setPlayer(row.home, view.findViewById(R.id.home_number), view.findViewById(R.id.home_name), view.findViewById(R.id.home_position));
            setPlayer(row.away, view.findViewById(R.id.away_number), view.findViewById(R.id.away_name), view.findViewById(R.id.away_position));
        }

        /**
         * A null player clears all three texts so a reused view does not keep the previous row's
         * player.
         */
        private void setPlayer(JSONObject player, TextView number, TextView name, TextView position) {
            number.setText(player == null ? "" : player.optString("number"));
            name.setText(player == null ? "" : player.optString("name"));
            position.setText(player == null ? "" : player.optString("position"));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with onCreateViewHolder: 0 picks the title layout, 1 the player layout.
            return mData.get(position).title != null ? 0 : 1;
        }
    }
}
