/*
 * Drives the verification-code button from a CountDownTimer. The caller calls start once a code is
 * sent. Each tick disables the button and shows the remaining seconds, and onFinish enables it
 * again.
 */
package com.jallerix.sanfen.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时期间按钮不可点并显示剩余秒数，结束后恢复为“重新获取”
 */
public class SendSmsTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private int tickColor;
    private int finishColor;

    /**
     * @param textView          显示倒计时的按钮
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param tickColor         倒计时期间的文字颜色（资源 id）
     * @param finishColor       结束后的文字颜色（资源 id）
     */
    public SendSmsTimerUtils(TextView textView, long millisInFuture, long countDownInterval, int tickColor, int finishColor) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.tickColor = tickColor;
        this.finishColor = finishColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59,400 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
        // tickColor and finishColor are color resource ids, resolved again on every call.
        mTextView.setTextColor(mTextView.getResources().getColor(tickColor));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(mTextView.getResources().getColor(finishColor));
    }
}
