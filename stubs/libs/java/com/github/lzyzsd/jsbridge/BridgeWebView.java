// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (JsBridge, not served on Maven Central): the
// page calls window.WebViewJavascriptBridge.callHandler(name, data[, callbackName]) to reach Java.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls arrive through a JavaScript interface rather than the WebViewClient, so they still work
 * after the app sets its own client. Each call runs on the main thread, in the handler registered
 * under its name or else in the default handler. When the page passes the name of a global
 * function as callbackName, the handler's answer is passed to that function as a string.
 */
public class BridgeWebView extends WebView {

    private static final String JS_OBJECT = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("AddJavascriptInterface")
    private void init() {
        addJavascriptInterface(new JsInterface(), JS_OBJECT);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    private void dispatch(final String handlerName, final String data, final String callbackName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler != null) {
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            if (callbackName != null && callbackName.length() > 0) {
                                evaluateJavascript(callbackName + "(" + JSONObject.quote(response) + ")", null);
                            }
                        }
                    });
                }
            }
        });
    }

    /** The object the page sees as window.WebViewJavascriptBridge; called on a WebView thread. */
    private class JsInterface {

        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            dispatch(handlerName, data, null);
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackName) {
            dispatch(handlerName, data, callbackName);
        }
    }
}
