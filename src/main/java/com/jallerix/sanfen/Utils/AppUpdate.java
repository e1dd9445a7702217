/*
 * Checks a server for a newer app version and offers it to the user. The check compares the
 * server's version code with the installed one and then shows an update dialog. On confirmation it
 * asks for storage permission, downloads the APK while a progress dialog is shown, and hands the
 * file to the system installer. Each stage is reported through the caller's OnResult listener: new
 * or latest version, download progress, completion, or error. The Activity passed to the
 * constructor is used for the dialogs, the permission request and the install intent.
 */
package com.jallerix.sanfen.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.permission.DefaultRationale;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class AppUpdate {

    /**
     * Used as the dialog parent, for the permission request and to start the installer, so it must
     * stay a live Activity for the whole flow.
     */
    private Activity mContext;

    /**
     * Callbacks for each stage of the check and download. onDownloading receives bytes so far and
     * total bytes, in that order.
     */
    public interface OnResult {

        /**
         * 发现最新版本
         */
        void onNewVersion();

        /**
         * 已经是最新版本
         */
        void onLatestVersion();

        /**
         * 出错
         */
        void onError();

        /**
         * 下载完成
         */
        void onDownLoaCompleted();

        /**
         * 下载中
         *
         * @param progress
         * @param max
         */
        void onDownloading(long progress, long max);

    }

    public AppUpdate(Activity mContext) {
        this.mContext = mContext;
    }


    /**
     * 检测更新
     *
     * @param isToastTip true - 显示Toast提示
     */
    public void checkUpdate(final boolean isToastTip, final OnResult resultListener) {
        // Without a network the method returns at once and calls no listener method at all.
        if (!NetWorkUtil.isNetworkAvailable(mContext))
            return;
        RequestParams params = new RequestParams(Contant.appversion);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e("checkUpdate", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a status_code of 200 goes on to compare versions. Any other code
                    // reaches neither the listener nor a dialog.
                    int status_code = jsonObject.getInt("status_code");
                    if (status_code == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Only the first entry of the data array is read, as the current release.
                        JSONObject object = jsonArray.getJSONObject(0);
                        final int version_code = object.getInt("version_code");
                        int app_update = object.getInt("app_update");
                        if (isToastTip) {
                            // A manual check (isToastTip true) ignores app_update. It offers the
                            // update whenever the server code is higher. For example, with
                            // installed code 5, server code 6 and app_update 0, a manual check
                            // shows the dialog while an automatic check reports the latest
                            // version.
                            if (Integer.parseInt(SystemUtil.getVersionCode(mContext)) >= version_code) {
                                ToastUtils.show("当前版本已是最新版本");
                                resultListener.onLatestVersion();
                                return;
                            }
                        } else {
                            // An automatic check stays silent when app_update is 0, even if the
                            // server code is higher.
                            if (Integer.parseInt(SystemUtil.getVersionCode(mContext)) >= version_code || app_update == 0) {
                                //已是最新版本
                                resultListener.onLatestVersion();
                                return;
                            }
                        }
                        // The listener hears about the new version before the dialog is built.
                        resultListener.onNewVersion();
                        String content = object.getString("content");
                        final String apk_link = object.getString("apk_link");
                        String negative = "";
                        // Only app_update 1 gets a "later" label. For other values the label stays
                        // empty, so the dialog shows no visible negative button, and the
                        // non-cancelable dialog can then only be closed by downloading.
                        if (app_update == 1) {
                            negative = "以后再说";
                        }
                        new AlertDialog.Builder(mContext)
                                .setTitle("版本更新")
                                .setMessage(content)
                                .setCancelable(false)
                                .setPositiveButton("下载并安装",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // The download starts only after the storage
                                                // permissions are granted.
                                                checkpermissions(apk_link, resultListener);
                                            }
                                        })
                                .setNegativeButton(negative,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                            }
                                        }).create().show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // HttpsUtils calls onFinished only after a request error or cancellation, so here
                // it is reported as an error.
                resultListener.onError();
            }
        });
    }

    /**
     * Asks for external storage read and write permission, because the APK is saved under external
     * storage. If the user refuses, only a toast is shown and the listener is not told.
     */
    public void checkpermissions(final String apk_link, OnResult resultListener) {
        AndPermission.with(mContext)
                .rationale(new DefaultRationale())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    downLoadApk(apk_link, resultListener);
                    Logger.e("AndPermission", "成功");
                })
                .onDenied(permissions -> ToastUtils.show("您已拒绝此权限"))
                .start();
    }

    /**
     * 下载文件
     */
    private void downLoadApk(String apk_link, OnResult resultListener) {
        // The progress dialog cannot be cancelled. HttpsUtils updates its message with the
        // percentage and dismisses it on success.
        final ProgressDialog mPd = new ProgressDialog(mContext);
        mPd.setTitle("版本更新");
        mPd.setMessage("正在下载新版本" + "0%...");
        mPd.setCancelable(false);
        mPd.show();
        RequestParams params = new RequestParams(apk_link);
        // The file name is the last segment of the link, placed in the app folder. For example, a
        // link ending in "/sanfen_v6.apk" is saved as getFilePath() + "sanfen_v6.apk".
        params.setSaveFilePath(FileUtil.getFilePath() + apk_link.substring(apk_link.lastIndexOf("/") + 1));
        HttpsUtils.ProgressHttpRequest(params, resultListener, mPd, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The result here is the absolute path of the downloaded file.
                installApp(result);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 安装 app
     *
     * @param path
     */
    private void installApp(String path) {
        // Starts the package installer in a new task.
        File apk_file = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // From Android N on, the file is shared through the app's FileProvider, whose authority is
        // the package name plus ".provider", together with a read grant. The MIME type comes from
        // the content resolver. Older versions pass a plain file URI with the APK MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", apk_file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, mContext.getContentResolver().getType(apkUri));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apk_file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk_file), getMIMEType(apk_file));
        }
        try {
            // If no activity can handle the intent, a toast is shown instead of crashing.
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext.getApplicationContext(),
                    "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the MIME type that the platform map has for the file's extension, or null when the
     * extension is unknown.
     */
    public String getMIMEType(File file) {
        String name = file.getName();
        // A name without a dot gives index 0, so the whole name is used as the extension. For
        // "App.APK" the result is "apk".
        String extension = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
