/*
 * Shows a share panel at the bottom of the screen and fades a gray overlay in and out with it. The
 * constructor inflates the panel and sends clicks on its five items to one shared listener.
 * ShowPopWindow shows the panel and fades the overlay in, and HidePopwindow dismisses it.
 * Whichever way the panel closes, the dismiss listener hides the overlay again.
 */
package com.jallerix.sanfen.Utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallerix.sanfen.R;

/**
 * 先初始化上下文、灰色蒙层和点击监听，然后根据业务需求调用展开和隐藏方法。
 */
public class PopupUtil {
    private Context mContext;
    private View contentView;
    private PopupWindow popupWindow;
    private FrameLayout grayLayout;

    /**
     * The one listener receives clicks from all five items, so it must tell them apart by view id.
     */
    public PopupUtil(Context context, FrameLayout grayLayout, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.grayLayout = grayLayout;
        // 1.布局文件
        contentView = LayoutInflater.from(mContext).inflate(R.layout.news_detail_share_layout, null);

        // 2.设置子view
        LinearLayout wechat = contentView.findViewById(R.id.wechat);
        LinearLayout moments = contentView.findViewById(R.id.moments);
        LinearLayout sina = contentView.findViewById(R.id.sina);
        LinearLayout qq = contentView.findViewById(R.id.qq);
        TextView cancel = contentView.findViewById(R.id.cancel);

        wechat.setOnClickListener(onClickListener);
        moments.setOnClickListener(onClickListener);
        sina.setOnClickListener(onClickListener);
        qq.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        // 3.pop窗口
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置可以获得焦点
        popupWindow.setFocusable(true);
        // 需要设置一个背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部区域可关闭
        popupWindow.setOutsideTouchable(true);
        // Together with the focus and the background, this lets a tap outside or the back key
        // close the panel. On older Android versions, outside taps only dismiss when a background
        // is set.
        popupWindow.setTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Dismissal by outside tap, back key or HidePopwindow all pass through here, so the
        // overlay always goes away with the panel.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 隐藏蒙层布局
                grayLayout.setVisibility(View.GONE);
                AlphaAnimationUtils.setHideAnimation(grayLayout, 300);
            }
        });
    }

    public void ShowPopWindow() {
        // contentView is used only as the window token source, and the panel sits at the bottom
        // with no offset.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // 显示蒙层布局(开启蒙层动画效果)
        grayLayout.setVisibility(View.VISIBLE);
        // The overlay is made visible first so the 300 ms fade-in can be seen.
        AlphaAnimationUtils.setShowAnimation(grayLayout, 300);
    }

    public void HidePopwindow() {
        popupWindow.dismiss();
    }

    /**
     * Reports only the panel's own state, not the overlay's.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }
}
