/*
 * Sizes a placeholder view to the height of the system status bar.
 */
package com.jallerix.sanfen.Utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏透明后，把标题栏上方的占位 View 设成状态栏的高度
 */
public class StatusbarHeightUtil {

    public static void setStatbarHeight(View view, Activity activity) {
        // The view must already have layout params, as it does after inflation, because they are
        // changed in place.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform resource is not found, the id is 0 and the height becomes 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
