/*
 * Subclasses the sticky-header list view with only the constructors that code and XML layouts
 * need.
 */
package com.jallerix.sanfen.view;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 带悬停分组头的列表（积分榜），布局中使用
 */
public class MyStickyListHeadersListView extends StickyListHeadersListView {

    public MyStickyListHeadersListView(Context context) {
        super(context);
    }

    /**
     * The (Context, AttributeSet) constructor is the one used when inflating from XML.
     */
    public MyStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
