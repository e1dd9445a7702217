// Stand-in for com.pribevia.statelayout.StateLayout (StateLayout library, not served on Maven Central;
// its R is checked in): a FrameLayout showing its content or a loading, empty, error, no-network,
// time-out or login page.
package com.pribevia.statelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The children from XML are the content. A state page is inflated on first use and laid over the
 * content, which is hidden meanwhile; showContentView restores each content child's visibility.
 * The *Img and *Text attributes replace the pages' default image and message. On the empty,
 * error, no-network and time-out pages tv_retry calls refreshClick; on the login page the button
 * calls loginClick.
 */
public class StateLayout extends FrameLayout {

    public interface OnViewRefreshListener {
        void refreshClick();

        void loginClick();
    }

    private final int emptyImg;
    private final int errorImg;
    private final int loginImg;
    private final int noNetworkImg;
    private final int timeOutImg;
    private final String emptyText;
    private final String errorText;
    private final String loadingText;
    private final String loginText;
    private final String noNetworkText;
    private final String timeOutText;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private final Map<View, Integer> hiddenContent = new HashMap<>();
    private OnViewRefreshListener refreshListener;

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout, defStyleAttr, 0);
        emptyImg = a.getResourceId(R.styleable.StateLayout_emptyImg, 0);
        errorImg = a.getResourceId(R.styleable.StateLayout_errorImg, 0);
        loginImg = a.getResourceId(R.styleable.StateLayout_loginImg, 0);
        noNetworkImg = a.getResourceId(R.styleable.StateLayout_noNetworkImg, 0);
        timeOutImg = a.getResourceId(R.styleable.StateLayout_timeOutImg, 0);
        emptyText = a.getString(R.styleable.StateLayout_emptyText);
        errorText = a.getString(R.styleable.StateLayout_errorText);
        loadingText = a.getString(R.styleable.StateLayout_loadingText);
        loginText = a.getString(R.styleable.StateLayout_loginText);
        noNetworkText = a.getString(R.styleable.StateLayout_noNetworkText);
        timeOutText = a.getString(R.styleable.StateLayout_timeOutText);
        a.recycle();
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        refreshListener = listener;
    }

    public void showContentView() {
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(GONE);
        }
        for (Map.Entry<View, Integer> entry : hiddenContent.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenContent.clear();
    }

    public void showLoadingView() {
        showState(R.layout.state_layout_loading, 0, loadingText);
    }

    public void showEmptyView() {
        showState(R.layout.state_layout_empty, emptyImg, emptyText);
    }

    public void showErrorView() {
        showState(R.layout.state_layout_error, errorImg, errorText);
    }

    public void showNoNetworkView() {
        showState(R.layout.state_layout_no_network, noNetworkImg, noNetworkText);
    }

    public void showTimeoutView() {
        showState(R.layout.state_layout_time_out, timeOutImg, timeOutText);
    }

    public void showLoginView() {
        showState(R.layout.state_layout_login, loginImg, loginText);
    }

    private void showState(int layoutId, int img, String text) {
        View state = stateViews.get(layoutId);
        if (state == null) {
            state = inflateState(layoutId, img, text);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.indexOfValue(child) < 0 && !hiddenContent.containsKey(child)) {
                hiddenContent.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        for (int i = 0; i < stateViews.size(); i++) {
            View view = stateViews.valueAt(i);
            view.setVisibility(view == state ? VISIBLE : GONE);
        }
    }

    private View inflateState(int layoutId, int img, String text) {
        View state = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        ImageView image = state.findViewById(R.id.iv_img);
        if (image != null && img != 0) {
            image.setImageResource(img);
        }
        TextView message = state.findViewById(R.id.tv_message);
        if (message != null && text != null) {
            message.setText(text);
        }
        View retry = state.findViewById(R.id.tv_retry);
        if (retry != null) {
            retry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.refreshClick();
                    }
                }
            });
        }
        View login = state.findViewById(R.id.button);
        if (login != null) {
            login.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.loginClick();
                    }
                }
            });
        }
        stateViews.put(layoutId, state);
        addView(state);
        return state;
    }
}
