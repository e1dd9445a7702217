/*
 * Extends the JzvdStd video player with one method that mutes the current playback.
 */
package com.jallerix.sanfen.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表里自动播放的视频播放器：自动播放时静音
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 静音播放
     */
    public void setVolume() {
        // The media interface may not exist yet if playback has not started; the call is then a
        // no-op and the video plays with sound.
        if (mediaInterface != null) {
            mediaInterface.setVolume(0f, 0f);
        }
    }
}
