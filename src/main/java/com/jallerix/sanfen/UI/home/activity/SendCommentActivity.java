/*
 * Sends the typed text either as a comment on a news item or as a private letter, depending on
 * whether the intent carried a user_id. init reads all the ids from intent extras, and a missing
 * extra leaves the field null. When an "id" extra is present, init also calls readLetter, which
 * requests the letters exchanged with user_id and only logs the response. Tapping send posts text
 * that is not blank, and a 200 status closes the screen.
 */
package com.jallerix.sanfen.UI.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.common.Contant;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 发送评论
 */
public class SendCommentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusbar)
    RelativeLayout statusbar;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.content)
    EditText edtContent;
    /**
     * These ids come from intent extras in init. A null user_id selects comment mode, and a
     * non-null comment_id makes the comment a reply.
     */
    private String news_id;
    private String id;
    private String user_id;
    private String secondary_comment_id;
    private String comment_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comment);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        news_id = getIntent().getStringExtra("news_id");
        user_id = getIntent().getStringExtra("user_id");
        id = getIntent().getStringExtra("id");
        title.setText(getIntent().getStringExtra("username"));
        secondary_comment_id = getIntent().getStringExtra("secondary_comment_id");
        comment_id = getIntent().getStringExtra("comment_id");
        // The presence of "id" only triggers the fetch. The request path itself is built from
        // user_id.
        if (id != null)
            readLetter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.send:
                String content = edtContent.getText().toString();
                // Text that is empty or only whitespace is ignored, and no message is shown.
                if (!content.trim().equals("")) {
                    // The choice is made on each tap from the user_id extra, not from the screen's
                    // title.
                    if (user_id == null) {
                        comments(content);
                    } else {
                        sendLetter(content);
                    }
                }
                break;
        }
    }

    /**
     * 发布评论
     */
    public void comments(String content) {
        RequestParams requestParams = new RequestParams();
        // With news_id 12 and comment_id 5 the URI is COMMENT/12/5, and without comment_id it is
        // COMMENT/12.
        if (comment_id != null) {
            requestParams.setUri(Contant.COMMENT + "/" + news_id + "/" + comment_id);
        } else {
            requestParams.setUri(Contant.COMMENT + "/" + news_id);
        }
        requestParams.addBodyParameter("content", content);
        requestParams.addBodyParameter("is_delete", "0");
        requestParams.addBodyParameter("secondary_comment_id", secondary_comment_id);
        HttpsUtils.postHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("comments", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("status_code");
                    if (status_code == 200) {
                        finish();
                    } else {
                        ToastUtils.show("评论失败");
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
     * 发送私信
     */
    public void sendLetter(String content) {
        RequestParams requestParams = new RequestParams(Contant.LETTERS);
        requestParams.addBodyParameter("user_id", user_id);
        requestParams.addBodyParameter("content", content);
        HttpsUtils.postHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("sendLetter", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("status_code");
                    if (status_code == 200) {
                        ToastUtils.show("发送成功");
                        finish();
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

    public void readLetter() {
        // The response is only logged. Nothing on screen changes.
        RequestParams requestParams = new RequestParams(Contant.LETTERS + "/" + user_id);
        HttpsUtils.getHttpRequest(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("LetterDetailsActivity", result);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
