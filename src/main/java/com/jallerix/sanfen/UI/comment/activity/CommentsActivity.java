/*
 * Shows the comment thread of one news item: the intent supplies the item's id and header fields,
 * a RecyclerView lists the comments through CommentsAdapter, and a SmartRefreshLayout drives
 * reloading. Pull-to-refresh fetches the first page and replaces commentData. Load-more asks for
 * the comments after the last loaded comment_id and appends them. The reply button posts the text
 * field's content for the same news id, but only when a user id is stored; otherwise it opens the
 * login screen.
 */
package com.jallerix.sanfen.UI.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.jallerix.sanfen.UI.comment.adapter.CommentsAdapter;
import com.jallerix.sanfen.UI.me.activity.LoginActivity;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.Logger;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.bean.CommentsBean;
import com.jallerix.sanfen.common.Contant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CommentsActivity extends Activity implements View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.reply)
    TextView reply;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Created in init with a header built from the intent fields; initEvent and initData both use
     * it, so init must run first.
     */
    private CommentsAdapter adapter;
    private String news_id;
    private String news_time;
    private String title;
    private String post_user;
    private String url;
    /**
     * Shared by the adapter and the request callbacks; a refresh swaps in the server's list
     * object, so the adapter is handed this field again after every load instead of keeping its
     * first reference.
     */
    private List<CommentsBean.DataBean> commentData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though the layout contains an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_comment);
        // Binding must come before init, which dereferences recycler, and before initEvent, which
        // sets listeners on the bound views.
        ButterKnife.bind(this);
        init();
        initEvent();
        // The first page is requested only after init has read news_id, which forms part of the
        // request URL.
        initData(true);
    }

    private void init() {
        // Each extra is read once; news_id keys every request, while the other four only feed the
        // adapter header.
        news_id = getIntent().getStringExtra("news_id");
        news_time = getIntent().getStringExtra("news_time");
        title = getIntent().getStringExtra("title");
        post_user = getIntent().getStringExtra("post_user");
        url = getIntent().getStringExtra("url");
        LinearLayoutManager liner = new LinearLayoutManager(CommentsActivity.this);
        liner.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(liner);
        adapter = new CommentsAdapter(this);
        adapter.setmData(commentData);
        adapter.setHead(true, news_time, title, post_user, url);
        recycler.setAdapter(adapter);
    }

    private void initEvent() {
        close.setOnClickListener(this);
        reply.setOnClickListener(this);
        refresh.setOnRefreshLoadMoreListener(this);
        // Tapping a comment opens its reply thread, using position directly as an index into
        // commentData.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                startActivity(new Intent(CommentsActivity.this, SecondaryCommentActivity.class)
                        .putExtra("comment_id", commentData.get(position).getComment_id()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.reply:
                // An empty stored user id counts as logged out.
                if (SPUtil.getString(Contant.USER_ID).equals("")) {
                    ToastUtils.show("未登录不可评论！");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Trimmed so whitespace-only input is rejected as empty.
                    String content = edtComment.getText().toString().trim();
                    if (!content.equals("")) {
                        comments(content);
                    } else {
                        ToastUtils.show("请输入评论内容！");
                    }
                }
                break;
        }
    }

    /**
     * When isRefresh is true, loads the first page; when false, pages on by sending the last
     * loaded comment's id. For example, if the list ends at comment_id 57, the request becomes
     * COMMENT/news_id?comment_id=57. A false call needs a non-empty list, which onLoadMore checks
     * before calling.
     */
    private void initData(final boolean isRefresh) {
        RequestParams params = new RequestParams(Contant.COMMENT + "/" + news_id);
        if (!isRefresh) {
            params.addQueryStringParameter("comment_id", commentData.get(commentData.size() - 1).getComment_id() + "");
        }
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e("getComments", response);
                CommentsBean commentsBean = new Gson().fromJson(response, CommentsBean.class);
                // A non-200 response leaves commentData unchanged, yet the adapter is still
                // refreshed and both indicators are stopped below.
                if (commentsBean.getStatus_code() == 200) {
                    if (isRefresh) {
                        commentData = commentsBean.getData();
                    } else {
                        // An empty page means no older comments remain, so the layout is put into
                        // its no-more-data state.
                        if (commentsBean.getData().size() > 0) {
                            commentData.addAll(commentsBean.getData());
                        } else {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                adapter.setmData(commentData);
                adapter.notifyDataSetChanged();
                // Both indicators are stopped whichever gesture started the load; onFinished stops
                // them again.
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onFinished() {
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    /**
     * Posts text as the content body field to the same endpoint used for reading. On status 200 it
     * clears and unfocuses the input and hides the keyboard, but it does not reload the list.
     */
    public void comments(String text) {
        RequestParams params = new RequestParams(Contant.COMMENT + "/" + news_id);
        params.addBodyParameter("content", text);
        HttpsUtils.postHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("comments", response);
                try {
                    JSONObject jo = new JSONObject(response);
                    // getInt throws JSONException if status_code is absent; the catch then logs it
                    // and no toast is shown.
                    int status = jo.getInt("status_code");
                    if (status == 200) {
                        ToastUtils.show("评论成功");
                        edtComment.setText("");
                        edtComment.clearFocus();
                        InputMethodManager imm = (InputMethodManager) CommentsActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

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

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, reports the start and end of this page's session to Umeng
        // analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging needs the id of a last comment, so with an empty list the load-more spinner is
        // simply stopped.
        if (commentData.size() > 0) {
            initData(false);
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData(true);
    }
}
