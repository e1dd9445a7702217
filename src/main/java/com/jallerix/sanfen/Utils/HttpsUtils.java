/*
 * Sends xUtils HTTP requests over TLS that trust the certificate bundled in the app's assets,
 * adding the saved login token as a header. Plain requests pass the body string to an
 * HttpCallback. Downloads report progress to an AppUpdate.OnResult listener and a progress dialog,
 * and give the saved file path to the HttpCallback. Every request rebuilds the SSL context from
 * the asset first. If that fails, no request is sent and no callback runs.
 */
package com.jallerix.sanfen.Utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.common.Contant;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpsUtils {

    private static final String TAG = "HttpsUtils";

    //声明一个ssl socket context
    private static SSLContext mSSLContext;

    /**
     * 请求超时时间。默认10秒
     */
    public static int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;

    //get请求
    public static Callback.Cancelable getHttpRequest(RequestParams params, HttpCallback callback) {
        return sendHttpRequest(HttpMethod.GET, params, callback);
    }

    //post 请求
    public static Callback.Cancelable postHttpRequest(RequestParams params, HttpCallback callback) {
        return sendHttpRequest(HttpMethod.POST, params, callback);
    }

    //http请求
    public static Callback.Cancelable sendHttpRequest(HttpMethod method, RequestParams params, final HttpCallback callback) {

        // A null params object becomes an empty RequestParams, which carries no URL.
        if (params == null) {
            params = new RequestParams();
        }
        // An empty stored token means no login, so no Authorization header is added. Otherwise the
        // header is "JWT " followed by the token.
        if (!SPUtil.getString(Contant.TOKEN).equals("")) {
            params.addHeader("Authorization", "JWT " + SPUtil.getString(Contant.TOKEN));
        }
        // 缓存5000毫秒
        params.setCacheMaxAge(5 * 1000L);
        // 设置连接超时时间
        params.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);

        // The SSL context is rebuilt for each call. If it is null, null is returned and the
        // callback is never invoked.
        SSLContext sslContext = getSSLContext(MyApp.getInstances());
        if (sslContext == null) {
            return null;
        }
        params.setSslSocketFactory(sslContext.getSocketFactory());

        // The socket factory set above makes the connection trust the bundled certificate.
        return x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, "==> RequestCallBack.onSuccess()");
                // A null body is dropped silently, so the caller gets neither onSuccess nor
                // onFinished.
                if (result == null)
                    return;
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Errors show a toast and then call onFinished, so for callers onFinished means
                // the request failed.
                ToastUtils.show(R.string.HttpUtil_ERROR);
                Logger.e(TAG, "==> RequestCallBack.onError()");
                Logger.e(TAG, "==> response：" + throwable.getMessage()
                        + "\n==> error：" + isOnCallback);
                callback.onFinished();
            }

            @Override
            public void onCancelled(CancelledException e) {
                // A cancelled request is also reported through onFinished.
                callback.onFinished();
            }

            @Override
            public void onFinished() {
                // The xUtils onFinished fires after every outcome but is only logged here, not
                // passed on.
                LogUtil.d("onFinished");
            }
        });
    }

    /**
     * ProgressHttpRequest 文件下载
     *
     * @param params         请求参数
     * @param resultListener 回调
     * @param mPd            进度条dialog
     * @param callback
     * @return
     */
    public static Callback.Cancelable ProgressHttpRequest(RequestParams params, AppUpdate.OnResult resultListener, ProgressDialog mPd, HttpCallback callback) {

        // Applies the same token, cache, timeout and certificate setup as sendHttpRequest, then
        // runs a GET that saves the response to the path set in params.
        if (params == null) {
            params = new RequestParams();
        }
        if (!SPUtil.getString(Contant.TOKEN).equals("")) {
            params.addHeader("Authorization", "JWT " + SPUtil.getString(Contant.TOKEN));
        }
        // 缓存5000毫秒
        params.setCacheMaxAge(5 * 1000L);
        // 设置连接超时时间
        params.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);

        SSLContext sslContext = getSSLContext(MyApp.getInstances());
        if (sslContext == null) {
            return null;
        }
        params.setSslSocketFactory(sslContext.getSocketFactory());

        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {
                // Progress goes to the listener in (current, total) order.
                resultListener.onDownloading(current, total);
                // The percentage uses integer division, and 0 is shown while the total is unknown.
                // For example, 512000 of 2048000 bytes gives 25.
                mPd.setMessage("正在下载新版本" + (total > 0 ? current * 100 / total : 0) + "%...");
            }

            @Override
            public void onSuccess(File file) {
                // On success the listener is told first, then the dialog is closed, then the
                // callback gets the file's absolute path.
                resultListener.onDownLoaCompleted();
                mPd.dismiss();
                callback.onSuccess(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // An error or a cancel reaches only the listener, so callback.onFinished is not
                // called for downloads.
                resultListener.onError();
            }

            @Override
            public void onCancelled(CancelledException e) {
                resultListener.onError();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Builds a TLS context whose only trusted root is the X.509 certificate in the "sanfen.crt"
     * asset. Any exception is logged and turned into a null return.
     */
    private static SSLContext getSSLContext(Context context) {
        try {
            //拿到自定义证书
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The stream is closed in finally, so it is released even when parsing the certificate
            // fails.
            InputStream cerInput = context.getAssets().open("sanfen.crt");
            Certificate ca;
            try {
                ca = cf.generateCertificate(cerInput);
                Logger.e(TAG, ca.getPublicKey().toString());
            } finally {
                cerInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            // 创建一个包含本地证书的 KeyStore
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty key store that is then filled with the one
            // certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);

            // 使用包含本地证书的 KeyStore 生成 TrustManager
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The trust manager accepts only server chains that lead to the bundled certificate,
            // not the system roots.
            tmf.init(keyStore);


            // Create an SSLContext that uses our TrustManager
            // 使用创建的 TrustManager 生成 SSLContext 对象, 该对象用于生成连接时的 Factory
            mSSLContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered. The new context is
            // also kept in the static field.
            mSSLContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return mSSLContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
