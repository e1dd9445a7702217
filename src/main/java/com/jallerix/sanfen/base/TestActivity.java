/*
 * Screen that inflates a test layout with its soft keyboard kept hidden and binds three views.
 */
package com.jallerix.sanfen.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerix.sanfen.R;

public class TestActivity extends Activity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.textView10)
    TextView textView10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Extends plain Activity rather than BaseActivity, so it must bind its views itself once
        // the layout exists.
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }
}
