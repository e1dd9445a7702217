/*
 * Shows a user's medals in a three-column grid. newInstance puts a copy of the list into the
 * arguments. onCreate restores it into medals unless updateData has already set the field, and
 * onCreateView builds the adapter from that field. updateData can be called at any time: with no
 * view it only stores the list for the next onCreateView, and with a view it also refreshes the
 * adapter.
 */
package com.jallerix.sanfen.UI.me.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.me.adapter.MedalAdapter;
import com.jallerix.sanfen.base.BaseFragment;
import com.jallerix.sanfen.bean.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-勋章
 */
public class MedalFragment extends BaseFragment {
    private List<UserCenter.DataBean.MedalBean> medals;
    private MedalAdapter adapter;

    public static MedalFragment newInstance(List<UserCenter.DataBean.MedalBean> medals) {
        MedalFragment fragment = new MedalFragment();
        Bundle bundle = new Bundle();
        // A null list is stored as an empty one. A non-null list is copied into a new ArrayList,
        // so later additions or removals on the caller's list do not reach the arguments.
        bundle.putSerializable("medals", medals == null ? new ArrayList<UserCenter.DataBean.MedalBean>() : new ArrayList<>(medals));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are skipped when updateData has already set medals, so the newer list is
        // not overwritten.
        if (medals == null) {
            medals = (List<UserCenter.DataBean.MedalBean>) getArguments().getSerializable("medals");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, because the inflated view is cast and returned
        // as the whole fragment view.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_medal, container, false);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MedalAdapter(getContext());
        adapter.setMedals(medals);
        recycler.setAdapter(adapter);
        return recycler;
    }

    /**
     * 用新的勋章列表刷新
     */
    public void updateData(List<UserCenter.DataBean.MedalBean> medals) {
        this.medals = medals;
        if (adapter != null) {
            adapter.setMedals(medals);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter dropped, updateData only stores the list while there is no view, and
        // onCreateView later builds a fresh adapter from it.
        adapter = null;
    }
}
