/*
 * Gives every RecyclerView item the same fixed spacing on all four sides as an item decoration.
 */
package com.jallerix.sanfen.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets space, so two neighbouring items end up 2×space apart, while the outer
        // edges get only 1×space.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
