/*
 * Shows one comment with its replies in a refreshable list and lets a logged-in user post a reply
 * to it. onCreate binds the views, hands the shared mData list to a SecondaryCommentAdapter whose
 * first row is the head comment, then loads the first page. Pull-to-refresh reloads the head and
 * the replies. Load-more appends the replies after the last one shown, keyed by that reply's
 * secondary_comment_id. A successful refresh also stores headBean, whose news_id the reply request
 * needs, so posting works only after a first load has succeeded.
 */
package com.jallerix.sanfen.UI.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.comment.adapter.SecondaryCommentAdapter;
import com.jallerix.sanfen.UI.me.activity.LoginActivity;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.bean.SecondaryCommentBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.view.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SecondaryCommentActivity extends Activity implements View.OnClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.reply)
    TextView reply;
    private SecondaryCommentAdapter adapter;
    /**
     * Reply rows below the head. A refresh swaps in the server's list object, and setmData is
     * called after every successful response, so the field and the adapter keep pointing at the
     * same list.
     */
    private List<SecondaryCommentBean.DataBean.CommentsBean> mData=new ArrayList<>();
    /**
     * Set only by a successful refresh and null until then, which comments() checks before
     * building its request path.
     */
    private SecondaryCommentBean.DataBean.HeadBean headBean;
    /**
     * Id of the comment whose replies are shown, kept as a string for request paths; an intent
     * without the "comment_id" extra yields "0".
     */
    private String comment_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even though the layout holds an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_secondary_comment2);
        // Binding must come before init() and initEvent(), which use the bound view fields.
        ButterKnife.bind(this);
        init();
        initEvent();
        initData(true);
    }

    private void init() {
        comment_id = String.valueOf(getIntent().getIntExtra("comment_id", 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new LinearDividerItemDecoration(this,LinearLayoutManager.VERTICAL,1));
        adapter = new SecondaryCommentAdapter(this);
        // Reserves the adapter's first row for the head comment, so reply rows start at position
        // 1.
        adapter.setHead(true);
        adapter.setmData(mData);
        recycler.setAdapter(adapter);
    }

    private void initEvent() {
        close.setOnClickListener(this);
        reply.setOnClickListener(this);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * A true flag loads from the start, including the head; false asks for replies after the last
     * loaded one. Example: comment_id 42 and a last reply id of 57 give the primarycomment path
     * plus "/42" with secondary_comment_id=57.
     */
    private void initData(final boolean isRefresh) {

        RequestParams params = new RequestParams(Contant.primarycomment+"/"+comment_id);
       if (!isRefresh){
           // Needs a non-empty mData; onLoadMore calls with false only when the list has items.
           params.addQueryStringParameter("secondary_comment_id",""+mData.get(mData.size()-1).getSecondary_comment_id());
       }
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(String result) {
                Log.e("initData",result);
                SecondaryCommentBean bean = new Gson().fromJson(result,SecondaryCommentBean.class);
                // Any other status code leaves the list unchanged, but the indicators are still
                // stopped below.
                if (bean.getStatus_code()==200){
                    if (isRefresh){
                        headBean = bean.getData().getHead();
                        adapter.setHeadBean(headBean);
                        // Replaces rather than appends, so a refresh drops any pages loaded before
                        // it.
                        mData = bean.getData().getComments();
                    }else {
                        if(bean.getData().getComments().size()>0){
                            mData.addAll(bean.getData().getComments());
                        }else {
                            // An empty page means there are no replies past the last one, so the
                            // footer stops offering more.
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                    adapter.setmData(mData);
                    adapter.notifyDataSetChanged();
                }
                // Both indicators are ended because this one callback serves both refresh and
                // load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            // Stops both indicators when the request failed and onSuccess was skipped.
            @Override
            public void onFinished() {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.reply:
                // An empty stored USER_ID counts as logged out, and the user is sent to
                // LoginActivity instead of posting.
                if (SPUtil.getString(Contant.USER_ID).equals("")){
                    ToastUtils.show("未登录不可评论！");
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    // Trimmed, so input made only of whitespace counts as empty.
                    String data = edtComment.getText().toString().trim();
                    if (!data.equals("")){
                        comments(data);
                    }else {
                        ToastUtils.show("请输入评论内容！");
                    }
                }
                break;
        }
    }

    public void comments(final String data){
        // The path needs the head's news_id, and headBean is set only by a successful refresh:
        // before that, the reply fails.
        if (headBean == null) {
            ToastUtils.show("评论失败");
            return;
        }
        // Posts to COMMENT/{news_id}/{comment_id}; for example, news 7 and comment 42 give COMMENT
        // + "/7/42", with content and is_delete "0" in the body.
        RequestParams params = new RequestParams(Contant.COMMENT+"/"+headBean.getNews_id()+"/"+comment_id);
        params.addBodyParameter("content",data);
        params.addBodyParameter("is_delete","0");
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("comments",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status_code = jsonObject.getInt("status_code");
                    if (status_code==200){
                        ToastUtils.show("评论成功");
                        // On success the input is cleared, loses focus and the keyboard is
                        // dismissed. The list is not reloaded here, so the new reply shows only
                        // after a refresh.
                        edtComment.setText("");
                        edtComment.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }else {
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With nothing loaded there is no last id to page from, so the footer is just stopped.
        if(mData.size()>0){
            initData(false);
        }else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads the head as well as the first page of replies.
        initData(true);
    }
}
