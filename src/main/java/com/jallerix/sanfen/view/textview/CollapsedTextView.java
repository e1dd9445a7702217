/*
 * A text view that always shows at most five lines with a trailing ellipsis, and keeps a tap on a
 * link inside its text from also counting as a click on the whole view. On each finger lift,
 * onTouchEvent hit-tests the touch point against the ClickableSpans of the text and stores the
 * answer before handing the event to the superclass. The superclass's click handling then reaches
 * performClick, which consumes that stored answer once and returns without running the click
 * listener.
 */
package com.jallerix.sanfen.view.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 收起显示的正文：最多显示 COLLAPSED_LINES 行，超出部分以省略号结尾。
 * 点中文字里的链接时只响应链接，不再触发整个控件的点击。
 */
public class CollapsedTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 5;
    /**
     * Written on every ACTION_UP and cleared only when performClick consumes it; a later lift
     * always overwrites a value that was never consumed.
     */
    private boolean spanClicked;

    public CollapsedTextView(Context context) {
        this(context, null);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CollapsedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so these override any maxLines or ellipsize given in the layout XML;
        // the other two constructors chain here, so every instance gets them.
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the lift updates the flag, so it must be set before super, which is where the
            // click gets triggered.
            spanClicked = getClickableSpanCount(event) > 0;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (spanClicked) {
            // Reset so that the next plain tap reaches the listener; returning true reports the
            // click as handled.
            spanClicked = false;
            return true;
        }
        return super.performClick();
    }

    private int getClickableSpanCount(MotionEvent event) {
        Layout layout = getLayout();
        // Before the first layout, or with plain unstyled text, nothing can be hit, so the tap
        // counts as an ordinary click.
        if (layout == null || !(getText() instanceof Spanned)) {
            return 0;
        }
        // Moves from view to layout coordinates: a touch at x = 50 with 16 of total left padding
        // and no scroll gives x = 34.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // An empty range at the offset returns every span covering that character, including spans
        // that start or end there.
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length;
    }
}
