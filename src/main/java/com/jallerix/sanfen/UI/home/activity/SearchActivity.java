/*
 * Search-entry screen: takes the typed text, trims it and, if anything is left, opens
 * SearchResultActivity with it as the search extra. The search button and the keyboard's search
 * action both go through search(). The view fields are filled by the generated
 * SearchActivity_ViewBinding.
 */
package com.jallerix.sanfen.UI.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;

/**
 * 搜索输入页：点“搜索”或键盘的搜索键，用输入的文字打开搜索结果页（extra search）
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.search)
    TextView search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        search.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action so the editor does nothing more with
                // it; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.search:
                search();
                break;
        }
    }

    private void search() {
        // Because of the trim, input of only spaces counts as empty; e.g. "  " shows the toast and
        // starts nothing.
        String text = edtSearch.getText().toString().trim();
        if (text.equals("")) {
            ToastUtils.show("请输入搜索内容！");
            return;
        }
        // This screen is not finished, so going back from the results returns here.
        startActivity(new Intent(this, SearchResultActivity.class).putExtra("search", text));
    }
}
