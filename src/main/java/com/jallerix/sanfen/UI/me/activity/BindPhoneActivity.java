/*
 * Signs a user in by phone number and SMS code while attaching a third-party account id. smscodes
 * asks the server to send a code and starts the 60-second button countdown on success. bind posts
 * mobile, smscode and the key/value pair to PHONE_LOGIN. saveUserInfo stores the returned profile
 * and token, then closes the screen after a short delay. The loading view is shown from the start
 * of bind until the response is handled, and onDestroy stops the countdown.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.SendSmsTimerUtils;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.view.Loading_view;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 第三方账号绑定手机号：extras key（wechat_id / qq_id / sina）与 value（第三方 uid）随手机号和验证码一起提交，
 * 成功后保存用户信息并返回 200
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout statusbar;
    private ImageView close;
    private EditText phone;
    private EditText verificationCode;
    private TextView getVerificationCode;
    private TextView bind;
    private SendSmsTimerUtils mCountDownTimerUtils;
    private Loading_view loading_view;
    /**
     * key is used as the body parameter name and value as its content. Both come from the intent
     * and are sent exactly as given.
     */
    private String key;
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void init() {
        statusbar = findViewById(R.id.statusbar);
        close = findViewById(R.id.close);
        phone = findViewById(R.id.phone);
        verificationCode = findViewById(R.id.verification_code);
        getVerificationCode = findViewById(R.id.get_verification_code);
        bind = findViewById(R.id.bind);
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        key = getIntent().getStringExtra("key");
        value = getIntent().getStringExtra("value");
        // The countdown runs for 60 s and ticks each second, with white text both during the count
        // and after it.
        mCountDownTimerUtils = new SendSmsTimerUtils(getVerificationCode, 60000, 1000, R.color.white, R.color.white);
        loading_view = new Loading_view(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        getVerificationCode.setOnClickListener(this);
        bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.get_verification_code:
                // Input is checked by length only: 11 characters for the phone and, in the bind
                // case, 6 for the code.
                if (phone.getText().toString().length() == 11) {
                    smscodes(phone.getText().toString());
                } else {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.bind:
                if (phone.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (verificationCode.getText().toString().length() != 6) {
                    ToastUtils.show("请输入正确的验证码");
                } else {
                    bind(phone.getText().toString(), verificationCode.getText().toString());
                }
                break;
        }
    }

    private void smscodes(String mobile) {
        RequestParams params = new RequestParams(Contant.SMSCODES + "/" + mobile);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("smscodes", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        // The countdown starts only after a 200 reply. Any other code shows the
                        // server's message and leaves the button clickable.
                        mCountDownTimerUtils.start();
                        ToastUtils.show("发送成功");
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 手机号登录并把第三方 uid 绑定到该手机号的账号上
     */
    private void bind(String mobile, String code) {
        // The loading view is dismissed on a non-200 reply, on a parse error, and in onFinished.
        loading_view.show();
        RequestParams params = new RequestParams(Contant.PHONE_LOGIN);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("smscode", code);
        params.addBodyParameter(key, value);
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("bind", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        // If a key is missing from data, a JSONException is thrown and handled by
                        // the catch below like any parse error.
                        saveUserInfo(jsonObject.getJSONObject("data"));
                    } else {
                        loading_view.dismiss();
                        ToastUtils.show("绑定失败");
                    }
                } catch (JSONException e) {
                    loading_view.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                loading_view.dismiss();
            }
        });
    }

    /**
     * All arguments are read before SPUtil.saveUserInfo runs. If any key is missing, nothing is
     * saved and the exception goes back to the catch in bind.
     */
    private void saveUserInfo(JSONObject jsonObject) throws JSONException {
        SPUtil.saveUserInfo(this,
                jsonObject.getString("user_id"),
                jsonObject.getString("username"),
                jsonObject.getString("mobile"),
                jsonObject.getString("icon"),
                jsonObject.getString("gender"),
                jsonObject.getString("province"),
                jsonObject.getString("city"),
                jsonObject.getString("token"),
                jsonObject.getJSONArray("tag"));
        // The caller receives result 200 only on this path, after a 500 ms pause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading_view.dismiss();
                setResult(200);
                finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button once the screen is gone.
        mCountDownTimerUtils.cancel();
    }
}
