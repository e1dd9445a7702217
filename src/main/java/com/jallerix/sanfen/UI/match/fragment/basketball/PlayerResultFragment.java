/*
 * Shows one team's player statistics as a title row above a vertical list, with one row per
 * player. The index argument picks the team: 0 reads the home lineup and backup lists, and any
 * other value reads the away lists. initData requests player data for match_pk, builds the title
 * row from the column names once, then swaps in the lists and refreshes the adapter. The adapter
 * lists lineup rows before backup rows. While the fragment is started, each BasketballEventBus
 * event fetches the data again.
 */
package com.jallerix.sanfen.UI.match.fragment.basketball;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.ScreenUtils;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.MatchPlayerBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.eventbus.BasketballEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class PlayerResultFragment extends BaseFragment {

	View view;
	Unbinder unbinder;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.titleLayout)
	LinearLayout titleLayout;
	@BindView(R.id.no_data)
	RelativeLayout noData;

	private int match_pk;

	private MyAdapter adapter;

	/**
	 * Column names. The list is empty until the first reply that has a head, and after that it is
	 * kept.
	 */
	private List<String> head = new ArrayList<>();
	/**
	 * Each inner list is one player's row of values. Entry 0 is never shown, in line with the
	 * skipped first column name.
	 */
	private List<List<String>> lineup = new ArrayList<>();
	private List<List<String>> backup = new ArrayList<>();

	/**
	 * 0 selects the home lists, and any other value selects the away lists.
	 */
	private int index;

	public static PlayerResultFragment newInstance(int index, int match_pk) {
		PlayerResultFragment playerResultFragment = new PlayerResultFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putInt("match_pk", match_pk);
		playerResultFragment.setArguments(bundle);
		return playerResultFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		index = getArguments().getInt("index");
		match_pk = getArguments().getInt("match_pk");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_match_player_stats, container, false);
		unbinder = ButterKnife.bind(this, view);
		// init must run first so that adapter exists when the reply callback calls
		// notifyDataSetChanged.
		init();
		initData();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		// there unregister
		EventBus.getDefault().unregister(this);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateMatch(BasketballEventBus basketballEventBus) {
		initData();
	}

	private void init() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
		recyclerview.setLayoutManager(linearLayoutManager);

		adapter = new MyAdapter();
		recyclerview.setAdapter(adapter);
	}

	/**
	 * Builds the title row from the column names, skipping the first one.
	 */
	private void initHead() {
		// Starts at 1 to skip the first column name: with head [a, b, c, d], the titles shown are
		// b, c and d.
		for (int i = 1; i < head.size(); i++) {
			View titleItem = LayoutInflater.from(getContext()).inflate(R.layout.player_stats_title_item, null);
			TextView itemTitleTv = titleItem.findViewById(R.id.itemTitleTv);
			itemTitleTv.setText(head.get(i));

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemTitleTv.getLayoutParams();
			// The first shown column is 70dp wide and the rest are 50dp, the same widths
			// onBindViewHolder gives row cells, so cells line up under their titles.
			if (i == 1) {
				params.width = ScreenUtils.dip2px(getContext(), 70);
			} else {
				params.width = ScreenUtils.dip2px(getContext(), 50);
			}
			itemTitleTv.setLayoutParams(params);
			titleLayout.addView(titleItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		}

	}

	private void initData() {
		RequestParams params = new RequestParams(Contant.MATCH_URL2+"/"+match_pk);
		params.addQueryStringParameter("search_type","2");
		HttpsUtils.getHttpRequest(params, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// Skips the reply once the view is gone, because unbind has nulled noData and
				// titleLayout by then.
				if (getView() == null) {
					return;
				}
				Logger.e("getMatchPlayer",result);
				MatchPlayerBean playerBean = new Gson().fromJson(result, MatchPlayerBean.class);
				if (playerBean.getStatus_code() == 200) {
					// A null head shows the no-data view and leaves the current lists and rows
					// unchanged.
					if (playerBean.getData().getHead() != null) {
						noData.setVisibility(View.GONE);
						// The title row is built only on the first reply that has a head. Later
						// refreshes keep the same columns.
						if (head.size() < 1) {
							head = playerBean.getData().getHead();
							initHead();
						}

						if (index == 0) {
							lineup = playerBean.getData().getHome_lineup();
							backup = playerBean.getData().getHome_backup();
						} else {
							lineup = playerBean.getData().getAway_lineup();
							backup = playerBean.getData().getAway_backup();
						}
						adapter.notifyDataSetChanged();
					} else {
						noData.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFinished() {

			}
		});

	}

	class MyAdapter extends RecyclerView.Adapter {

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.player_stats_row_layout, viewGroup, false);
			return new MyViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
			if (viewHolder instanceof MyViewHolder) {
				MyViewHolder player = (MyViewHolder) viewHolder;
				List<String> list;
				// Positions below the lineup size read lineup, and the rest read backup: with 5
				// starters, position 7 reads backup entry 2.
				if (i < lineup.size()) {
					list = lineup.get(i);
				} else {
					list = backup.get(i - lineup.size());
				}

				if (player.listViewRow != null) {
					// A recycled holder still has the cells of its last player, so they are
					// removed before the new cells are added.
					player.listViewRow.removeAllViews();
				}

				// Starts at 1, as initHead does, so each cell sits under its column title.
				for (int j = 1; j < list.size(); j++) {
					View rowItem = LayoutInflater.from(getContext()).inflate(R.layout.player_stats_item, null);
					TextView itemTitleTv = rowItem.findViewById(R.id.itemTitleTv);
					itemTitleTv.setText(list.get(j));

					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemTitleTv.getLayoutParams();
					if (j == 1) {
						params.width = ScreenUtils.dip2px(getContext(), 70);
					} else {
						params.width = ScreenUtils.dip2px(getContext(), 50);
					}
					itemTitleTv.setLayoutParams(params);
					player.listViewRow.addView(rowItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
				}


			}
		}

		@Override
		public int getItemCount() {
			// Lineup rows plus backup rows: 5 starters and 7 reserves give 12 rows.
			return lineup != null ? lineup.size() + backup.size() : 0;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.listViewRow)
			LinearLayout listViewRow;

			public MyViewHolder(@NonNull View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
