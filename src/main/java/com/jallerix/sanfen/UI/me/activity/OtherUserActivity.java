/*
 * Shows another user's profile by placing MeFragment, in its "other" mode, inside this activity.
 * onCreate sets the layout and binds the status bar view. init() then reads the "user_id" intent
 * extra, sizes the status bar and adds the fragment.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.me.fragment.MeFragment;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;

public class OtherUserActivity extends BaseActivity {


    @BindView(R.id.statusbar)
    RelativeLayout statusbar;

    /**
     * Taken from the launching intent; it is null when the caller sends no "user_id" extra, and it
     * is passed on to the fragment unchanged.
     */
    private String user_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        user_id=getIntent().getStringExtra("user_id");
        // Needs the statusbar field already bound by ButterKnife.bind in onCreate; otherwise it
        // receives null.
        StatusbarHeightUtil.setStatbarHeight(statusbar,this);

        // The fragment is added into R.id.mecontent with an empty tag, unless the one restored
        // after a configuration change is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.mecontent) == null) {
            // commit() only schedules the transaction, so the fragment is not yet attached when
            // init returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mecontent, MeFragment.newInstance("other",user_id),"").commit();
        }



    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }



}
