/*
 * Logs a user in either with a phone number and a six-character SMS code, or through a QQ, WeChat
 * or Weibo account authorized by Umeng. Both routes end in saveUserInfo, which stores the returned
 * profile with SPUtil and finishes with result code 200 after a short delay. When the backend
 * answers a third-party account with 204, the user is sent to BindPhoneActivity under request code
 * 1511, and a 200 from there is passed straight back to the caller. The countdown on the code
 * button starts only after the server confirms the SMS.
 */
package com.jallerix.sanfen.UI.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.login)
    ImageView login;
    @BindView(R.id.wechat)
    LinearLayout wechat;
    @BindView(R.id.weibo)
    LinearLayout weibo;
    @BindView(R.id.qq)
    LinearLayout qq;
    private SendSmsTimerUtils mCountDownTimerUtils;
    private Loading_view loading_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        // Counts down 60000 ms in 1000 ms ticks on the get-code button, so it runs for 60 ticks;
        // both color arguments are white.
        mCountDownTimerUtils = new SendSmsTimerUtils(getVerificationCode, 60000, 1000, R.color.white, R.color.white);

        loading_view = new Loading_view(this);
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        getVerificationCode.setOnClickListener(this);
        login.setOnClickListener(this);
        weibo.setOnClickListener(this);
        wechat.setOnClickListener(this);
        qq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.qq:
                umeng(SHARE_MEDIA.QQ);
                break;
            case R.id.wechat:
                umeng(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weibo:
                umeng(SHARE_MEDIA.SINA);
                break;
            case R.id.get_verification_code:
                // The number is checked untrimmed and must be exactly 11 characters long. No digit
                // check is made, so any 11-character text is sent.
                if (!phone.getText().toString().equals("") && phone.getText().toString().length() == 11) {
                    smscodes(phone.getText().toString());
                } else {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.login:
                if (!phone.getText().toString().equals("") && phone.getText().toString().length() == 11) {
                    // The code is checked only after the phone check passes and must be exactly 6
                    // characters, so a bad phone reports the phone error even when the code is
                    // also bad.
                    if (!verificationCode.getText().toString().equals("") && verificationCode.getText().toString().length() == 6) {
                        users(phone.getText().toString(), verificationCode.getText().toString());
                    } else {
                        ToastUtils.show("请输入正确的验证码");
                    }

                } else {
                    ToastUtils.show("请输入正确的手机号");
                }

                break;
        }
    }

    private void smscodes(String mobile) {
        // The number is appended as a path segment of the SMS URL and sent as a GET, not as a body
        // parameter.
        RequestParams params = new RequestParams(Contant.SMSCODES + "/" + mobile);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("smscodes", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        // The countdown starts only on status_code 200, so a failed send leaves
                        // the button usable. Other codes show the server's message field, and a
                        // missing message throws into the catch below.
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

    private void users(String mobile, String code) {
        loading_view.show();
        RequestParams params = new RequestParams(Contant.PHONE_LOGIN);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("smscode", code);
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("users", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On 200 the loading view is not dismissed here; saveUserInfo's delayed
                    // runnable and onFinished both dismiss it.
                    if (jsonObject.getInt("status_code") == 200) {
                        saveUserInfo(jsonObject.getJSONObject("data"));
                    } else {
                        loading_view.dismiss();
                        ToastUtils.show("登陆失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading_view.dismiss();
                    ToastUtils.show("登陆失败");
                }
            }

            @Override
            public void onFinished() {
                loading_view.dismiss();
            }
        });
    }

    public void umeng(final SHARE_MEDIA share_media_type) {
        // getPlatformInfo runs the platform authorization. Its results come back through
        // onActivityResult, which forwards every request code except 1511 to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("umeng", "onStart授权开始: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only the keys are logged; the values contain access tokens
                Log.e("umeng", map.keySet().toString());

                // Each platform maps to a URL suffix and a body key, and the uid entry of Umeng's
                // result map is sent as the value; for Weibo the key is sina, without an _id
                // suffix.
                if (share_media_type == SHARE_MEDIA.WEIXIN){
                    oauth("/wechat","wechat_id",map.get("uid"));
                }else if (share_media_type == SHARE_MEDIA.QQ) {
                    oauth("/qq","qq_id",map.get("uid"));
                }else if (share_media_type == SHARE_MEDIA.SINA) {
                    oauth("/sina","sina",map.get("uid"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.show("授权失败");
                Log.e("umeng", "onError: 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.show("授权取消");
                Log.e("umeng", "onError: 授权取消");
            }
        });
    }

    private void oauth(String urlkey ,final String key, final String open_id) {
        loading_view.show();
        RequestParams params = new RequestParams();
        // The URL is OAUTH plus the platform suffix; for example a QQ login posts to OAUTH + /qq
        // with body qq_id set to the uid.
        params.setUri(Contant.OAUTH+urlkey);
        params.addBodyParameter(key, open_id);
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("users", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        saveUserInfo(jsonObject.getJSONObject("data"));
                    } else if (jsonObject.getInt("status_code") == 204) {
                        // Account not yet linked to a phone number
                        loading_view.dismiss();
                        // The same key and open id are handed on. Request code 1511 is what
                        // onActivityResult uses to tell this result apart from Umeng's.
                        startActivityForResult(new Intent(LoginActivity.this, BindPhoneActivity.class)
                                .putExtra("key",key)
                                .putExtra("value",open_id)
                                , 1511);
                    } else {
                        loading_view.dismiss();
                        ToastUtils.show("登陆失败");
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace, leaving onFinished to dismiss
                    // the loading view.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                loading_view.dismiss();
            }
        });
    }

    private void saveUserInfo(JSONObject jsonObject) {
        try {
            // All nine values are read before SPUtil is called, so a missing field throws before
            // anything is stored and the catch reports a login failure.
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
            // The close is delayed by 500 ms through a Handler on the calling thread's looper.
            // Result 200 is what MeActivity, and onActivityResult here, treat as a completed
            // login.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading_view.dismiss();
                    setResult(200);
                    finish();
                }
            }, 500);

        } catch (JSONException e) {
            e.printStackTrace();
            loading_view.dismiss();
            ToastUtils.show("登陆失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1511 is handled here, and only a 200 from BindPhoneActivity closes this screen with
        // the same code; any other result from it leaves the user on the login screen.
        if (requestCode == 1511) {
            if (resultCode == 200) {
                setResult(200);
                finish();
            }
        } else {
            // Every other request code goes to UMShareAPI so it can handle the result of the
            // authorization started in umeng.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown created in init is cancelled and released together with the activity.
        mCountDownTimerUtils.cancel();
        mCountDownTimerUtils = null;
    }

    @Override
    public void initData() {

    }
}
