package com.jallerix.sanfen.UI.interest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.home.fragment.HomePageFragment;
import com.jallerix.sanfen.base.MyApp;
import com.jallerix.sanfen.greenDao.bean.DBNewsType;
import com.jallerix.sanfen.greenDao.db.DBNewsTypeDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class InterestActivityTest extends ServerTestBase {

    private DBNewsTypeDao saved;

    /** The user has saved one channel, 职业篮球 (id 1). */
    @Before
    public void saveOneChannel() {
        saved = MyApp.getInstances().getDaoSession().getDBNewsTypeDao();
        saved.insert(new DBNewsType(1L, "职业篮球", "", "", "ff5a00", 0, false));
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> names(RecyclerView list, int from) {
        List<String> names = new ArrayList<>();
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            names.add(row(list, i).<TextView>findViewById(R.id.interest_name).getText().toString());
        }
        return names;
    }

    private List<String> savedNames() {
        List<String> names = new ArrayList<>();
        for (DBNewsType type : saved.loadAll()) {
            names.add(type.getType_name());
        }
        return names;
    }

    /** How many news the server holds of the saved channels: the home feed's first page shows up to 10. */
    private int savedNews() {
        int n = 0;
        for (int id = 1; server.store().newsItem(id) != null; id++) {
            for (DBNewsType type : saved.loadAll()) {
                n += server.store().newsItem(id).get("news_type_id").getAsLong() == type.getId() ? 1 : 0;
            }
        }
        return Math.min(n, 10);
    }

    /** Pulls the home tab to refresh and waits for its interest bar (an add tile, then the saved channels) and feed. */
    private void refreshHome(HomeActivity home) {
        HomePageFragment page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            page = f instanceof HomePageFragment ? (HomePageFragment) f : page;
        }
        page.onRefresh(page.getView().findViewById(R.id.refresh));
        RecyclerView feed = home.findViewById(R.id.recycler);
        int news = savedNews();
        // The feed: the match header, the first item, the interest bar, the other items.
        waitFor(() -> feed.getAdapter().getItemCount() == news + 2
                && home.<RecyclerView>findViewById(R.id.rv_horizontal).getAdapter().getItemCount() == saved.count() + 1);
        assertEquals(savedNames(), names(home.findViewById(R.id.rv_horizontal), 1));
    }

    @Test
    public void addingAndRemovingAChannelChangesTheDatabaseTheHomeBarAndTheFeed() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        refreshHome(home);
        row(home.findViewById(R.id.rv_horizontal), 0).findViewById(R.id.rela).performClick();
        InterestActivity interests = launch(InterestActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView recommended = interests.findViewById(R.id.recommend_recycler);
        waitFor(() -> recommended.getAdapter().getItemCount() == 4);
        assertFalse(names(recommended, 0).contains("职业篮球"));

        String picked = names(recommended, 0).get(0);
        row(recommended, 0).findViewById(R.id.rela).performClick();
        interests.findViewById(R.id.interest_confirm).performClick();
        assertEquals(2, saved.count());
        assertTrue(savedNames().contains(picked));
        RecyclerView mine = interests.findViewById(R.id.recyclerview);
        assertEquals(savedNames(), names(mine, 1));
        waitFor(() -> !names(recommended, 0).contains(picked));
        assertFalse(names(recommended, 0).contains("职业篮球"));
        refreshHome(home);

        interests.findViewById(R.id.editor).performClick();
        assertEquals("完成", interests.<TextView>findViewById(R.id.editor).getText().toString());
        row(mine, 2).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, saved.count());
        assertEquals("职业篮球", saved.loadAll().get(0).getType_name());
        assertEquals(2, mine.getAdapter().getItemCount());
        refreshHome(home);
    }

    @Test
    public void allChannelsListsTheUnsavedOnesAndSavesThePickedOnesForTheCaller() {
        InterestActivity interests = launch(InterestActivity.class, new Intent());
        RecyclerView mine = interests.findViewById(R.id.recyclerview);
        row(mine, 0).findViewById(R.id.rela).performClick();
        ShadowActivity.IntentForResult request = shadowOf(interests).getNextStartedActivityForResult();
        assertEquals(InterestAllActivity.class.getName(), request.intent.getComponent().getClassName());

        InterestAllActivity all = launch(InterestAllActivity.class, request.intent);
        RecyclerView list = all.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertFalse(names(list, 0).contains("职业篮球"));
        all.findViewById(R.id.checkall).performClick();
        all.findViewById(R.id.checkall).performClick();
        String picked = names(list, 0).get(0);
        row(list, 0).findViewById(R.id.rela).performClick();
        all.findViewById(R.id.confirm).performClick();
        assertEquals(2, saved.count());
        assertTrue(savedNames().contains(picked));
        assertEquals(200, shadowOf(all).getResultCode());
        assertTrue(all.isFinishing());

        shadowOf(interests).receiveResult(request.intent, 200, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(savedNames(), names(mine, 1));
    }
}
