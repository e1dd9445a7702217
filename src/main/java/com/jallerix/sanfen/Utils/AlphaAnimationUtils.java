/*
 * Fades a view out or in over a given number of milliseconds, and does nothing when the view is
 * null or the duration is negative.
 */
package com.jallerix.sanfen.Utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AlphaAnimationUtils {

	/**
	 * 隐藏布局
	 * @param targetView
	 * @param duration
	 */
	public static void setHideAnimation(View targetView, int duration) {
		if (null == targetView || duration < 0) {
			return;
		}
		AlphaAnimation hideAnim = new AlphaAnimation(1.0f, 0.0f);
		hideAnim.setDuration(duration);
		// Fill-after keeps the view drawn at alpha 0 once the animation ends. Without it the view
		// would snap back to fully opaque.
		hideAnim.setFillAfter(true);
		targetView.startAnimation(hideAnim);
	}

	/**
	 * 展示布局
	 * @param targetView
	 * @param duration
	 */
	public static void setShowAnimation(View targetView, int duration) {
		if (null == targetView) {
			return;
		}
		if (duration < 0) {
			return;
		}
		// Mirrors the hide case: fading runs from 0 to 1, and fill-after leaves the view opaque.
		AlphaAnimation showAnim = new AlphaAnimation(0.0f, 1.0f);
		showAnim.setDuration(duration);
		showAnim.setFillAfter(true);
		targetView.startAnimation(showAnim);
	}
}
