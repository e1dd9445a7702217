/*
 * Collects an email address and a feedback message, then posts them with device details to the
 * feedback endpoint. Submit only sends when both fields are non-blank after trimming. A loading
 * view covers the request, and the screen closes only when the server's JSON reports status_code
 * 200.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.Utils.SystemUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.view.Loading_view;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.commit)
    TextView commit;
    private Loading_view loading_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding runs after setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        // A single loading view is shared by feedbacks and both of its callbacks.
        loading_view = new Loading_view(this);
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.commit:
                // Both fields are trimmed before the blank check, so whitespace-only input counts
                // as empty and the click does nothing, with no message shown.
                if (!edtEmail.getText().toString().trim().equals("")&&!edtContent.getText().toString().trim().equals("")) {
                    feedbacks();
                }
                break;
        }
    }

    public void feedbacks() {
        loading_view.show();
        // Fields go as form body parameters. topic and iphone are always sent empty, and the
        // device brand and system version come from SystemUtil.
        RequestParams params = new RequestParams(Contant.FEEDBACK);
        params.addBodyParameter("topic", "");
        params.addBodyParameter("email", edtEmail.getText().toString().trim());
        params.addBodyParameter("message", edtContent.getText().toString().trim());
        params.addBodyParameter("iphone", "");
        params.addBodyParameter("phone_type", SystemUtil.getDeviceBrand());
        params.addBodyParameter("phone_os", "Android");
        params.addBodyParameter("os_version", SystemUtil.getSystemVersion());
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("feedbacks",result);
                loading_view.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any other status code, or a body that is not JSON with an integer
                    // status_code, leaves the screen open with the user's text intact; a parse
                    // failure is only printed.
                    if (jsonObject.getInt("status_code")==200){
                        ToastUtils.show("提交成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // The loading view is dismissed here as well as in onSuccess, so it is hidden on
                // any path that reaches onFinished, not only on a parsed success.
                loading_view.dismiss();
            }
        });
    }
    @Override
    public void initData() {

    }
}
