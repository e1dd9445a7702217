package com.jallerix.sanfen.UI.home.activity.home;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.view.MyJzvdStd;

/**
 * Plays the video whose URL arrives in the "videoUrl" extra, starting as soon as init runs, from
 * the position in the "seekToInAdvance" extra (milliseconds; 0 starts at the beginning).
 */
public class VideoDetailsActivity extends BaseActivity {

    @BindView(R.id.my_jzvdstd)
    MyJzvdStd myJzvdstd;
    private String videoUrl;
    private int seekToInAdvance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Must bind before init, which uses myJzvdstd.
        ButterKnife.bind(this);
    }

    @Override

    public void init() {
        seekToInAdvance = getIntent().getIntExtra("seekToInAdvance", 0);
        videoUrl = getIntent().getStringExtra("videoUrl");
        myJzvdstd.setUp(videoUrl, "", 0);
        myJzvdstd.seekToInAdvance = seekToInAdvance;
        // Simulates a tap on the start button so playback begins without user input.
        myJzvdstd.startButton.performClick();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }
}
