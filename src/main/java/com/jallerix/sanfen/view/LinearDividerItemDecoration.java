/*
 * Draws a solid divider after every RecyclerView item. It reserves room below each row for a
 * vertical list, or to the right of each column for a horizontal one, and then paints a
 * comment_line-coloured rectangle into that gap.
 */
package com.jallerix.sanfen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallerix.sanfen.R;

/**
 * 线性列表的分割线：orientation 为 LinearLayoutManager.VERTICAL 时画在每行下方，HORIZONTAL 时画在每列右侧，
 * dividerSize 为线的粗细（px）
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerSize;
    private Paint paint = new Paint();

    public LinearDividerItemDecoration(Context context, int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // The colour is read once, at construction, from the given context.
        paint.setColor(ContextCompat.getColor(context, R.color.comment_line));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL takes the horizontal branch.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Applies to every item, including the last, so a divider also follows the final row.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn; off-screen items have no views and get no divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // With dividerSize 2 and a child bottom of 100, the bar fills y 100–102, exactly
                // the gap reserved by getItemOffsets.
                int top = child.getBottom();
                // Spans the list's inner width, so the line stops at the RecyclerView's left and
                // right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight();
                // Spans the list's inner height between top and bottom padding, starting at the
                // child's right edge.
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
