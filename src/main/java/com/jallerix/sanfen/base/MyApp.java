/*
 * The Application class sets up shared services once per process and keeps a static reference to
 * itself.
 */
package com.jallerix.sanfen.base;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.BuildConfig;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.greenDao.db.DaoMaster;
import com.jallerix.sanfen.greenDao.db.DaoSession;

import cn.jpush.android.api.JPushInterface;

import org.xutils.x;

public class MyApp extends Application {

    private static MyApp instances;
    private DaoSession daoSession;

    public static MyApp getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instances is null until this line runs, so getInstances is usable only after the
        // application has been created.
        instances = this;
        SPUtil.initSPUtil(this);
        x.Ext.init(this);
        // Debug logging for xUtils here, and for JPush below, follows BuildConfig.DEBUG.
        x.Ext.setDebug(BuildConfig.DEBUG);
        ToastUtils.init(this);
        setDatabase();
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
    }

    private void setDatabase() {
        // Opens or creates the sanfen-db database with a writable handle and keeps a single
        // DaoSession for getDaoSession.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "sanfen-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
