package com.jallerix.sanfen.UI.interest.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import org.junit.Test;

public class TmpDebugTest extends ServerTestBase {
    @Test
    public void debug() {
        for (Object o : com.jallerix.sanfen.base.MyApp.getInstances().getDaoSession().loadAll(com.jallerix.sanfen.greenDao.bean.DBNewsType.class)) System.out.println("DBG db0 " + ((com.jallerix.sanfen.greenDao.bean.DBNewsType) o).getType_name());
        System.out.println("DBG path " + com.jallerix.sanfen.base.MyApp.getInstances().getDatabasePath("sanfen-db"));
        HomeActivity home = launch(HomeActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.recycler);
        try { waitFor(() -> feed.getAdapter().getItemCount() > 10); } catch (AssertionError e) { System.out.println("DBG feed not >10"); }
        View bar = home.findViewById(R.id.rv_horizontal);
        System.out.println("DBG feed=" + feed.getAdapter().getItemCount() + " bar=" + bar + " childs=" + feed.getChildCount());
        for (Object o : com.jallerix.sanfen.base.MyApp.getInstances().getDaoSession().loadAll(com.jallerix.sanfen.greenDao.bean.DBNewsType.class)) System.out.println("DBG db1 " + ((com.jallerix.sanfen.greenDao.bean.DBNewsType) o).getType_name());
        if (bar != null) System.out.println("DBG barcount=" + ((RecyclerView) bar).getAdapter().getItemCount());
    }
}
