/*
 * Shows the loading layout in a dialog styled by Loading_view_style, and disables cancelling the
 * dialog by touching outside it.
 */
package com.jallerix.sanfen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jallerix.sanfen.R;

/**
 * 请求期间显示的加载框（转圈加“加载中...”），点外部不消失，返回键可关闭
 */
public class Loading_view extends Dialog {

    public Loading_view(Context context) {
        super(context, R.style.Loading_view_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set in onCreate, which runs on the first show(), not in the constructor.
        setContentView(R.layout.loading_view);
        setCanceledOnTouchOutside(false);
    }
}
