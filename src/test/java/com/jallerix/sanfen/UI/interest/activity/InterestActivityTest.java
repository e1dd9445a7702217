/*
 * Tests the channel screens. Saved channels are greenDAO DBNewsType rows, the recommended and full
 * lists come from the test server, and every change must reach both the database and the home
 * feed's interest bar. @Before saves one channel so each test starts from a known set. Helpers
 * read names from a list or from the database, and savedNews counts the server news of the saved
 * channels, which gives the feed size refreshHome expects. The tests add and delete channels,
 * confirm twice, and pick from the full list, whose result is fed back to the caller.
 */
package com.jallerix.sanfen.UI.interest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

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

    /**
     * The saved channels' DAO, read afresh with loadAll and count after each step.
     */
    private DBNewsTypeDao saved;

    /** The user has saved one channel, 职业篮球 (id 1). */
    @Before
    public void saveOneChannel() {
        saved = MyApp.getInstances().getDaoSession().getDBNewsTypeDao();
        saved.insert(new DBNewsType(1L, "职业篮球", "", "", "ff5a00", 0, false));
    }

    /** The saved channels' grid, with the recommendation panel closed (关闭) so that the grid has the screen. */
    private static RecyclerView mine(InterestActivity interests) {
        // Closing the panel and idling lets the grid lay out its rows before they are read.
        interests.findViewById(R.id.close_recommend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return interests.findViewById(R.id.recyclerview);
    }

    /** The home feed's interest bar (row 2, under the match header and the first item). */
    static RecyclerView bar(HomeActivity home) {
        return row(home.findViewById(R.id.recycler), 2).findViewById(R.id.rv_horizontal);
    }

    static List<String> names(RecyclerView list, int from) {
        List<String> names = new ArrayList<>();
        // Reads interest_name from index from to the end; callers pass 1 to skip the add tile at
        // index 0.
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.interest_name));
        }
        return names;
    }

    private List<String> savedNames() {
        List<String> names = new ArrayList<>();
        // Names in the DAO's load order, which the bar and grid must follow.
        for (DBNewsType type : saved.loadAll()) {
            names.add(type.getType_name());
        }
        return names;
    }

    /** How many news the server holds of the saved channels: the home feed's first page shows up to 10. */
    private int savedNews() {
        int n = 0;
        // Walks news ids from 1 until the store has none, counting items whose news_type_id equals
        // a saved channel's id; one saved channel with 12 items would give 12, capped at 10.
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
            // Keeps the last HomePageFragment found, and onRefresh gets that fragment's own
            // refresh view.
            page = f instanceof HomePageFragment ? (HomePageFragment) f : page;
        }
        page.onRefresh(page.getView().findViewById(R.id.refresh));
        RecyclerView feed = home.findViewById(R.id.recycler);
        // Computed before waiting, so the expected row count follows the database at refresh time.
        int news = savedNews();
        // The feed: the match header, the first item, the interest bar, the other items.
        waitFor(() -> feed.getAdapter().getItemCount() == news + 2 && bar(home).getAdapter().getItemCount() == saved.count() + 1);
        // Bar entries after the add tile must match the database names in order.
        assertEquals(savedNames(), names(bar(home), 1));
    }

    @Test
    public void addingAndRemovingAChannelChangesTheDatabaseTheHomeBarAndTheFeed() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        refreshHome(home);
        // The bar's add tile starts InterestActivity; the test launches it with the intent taken
        // from the application.
        row(bar(home), 0).findViewById(R.id.rela).performClick();
        InterestActivity interests = launch(InterestActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView recommended = interests.findViewById(R.id.recommend_recycler);
        // Four recommendations, none of them the channel already saved.
        waitFor(() -> recommended.getAdapter().getItemCount() == 4);
        assertFalse(names(recommended, 0).contains("职业篮球"));

        String picked = names(recommended, 0).get(0);
        // Picking the first recommendation and confirming saves it at once, so the count is 2
        // without waiting.
        row(recommended, 0).findViewById(R.id.rela).performClick();
        interests.findViewById(R.id.interest_confirm).performClick();
        assertEquals(2, saved.count());
        assertTrue(savedNames().contains(picked));
        // The recommendations reload and must leave out the new pick as well as the first channel.
        waitFor(() -> !names(recommended, 0).contains(picked));
        assertFalse(names(recommended, 0).contains("职业篮球"));
        // After its add tile, the grid lists both saved channels in database order; the home feed
        // then refreshes with the new channel's news.
        RecyclerView grid = mine(interests);
        assertEquals(savedNames(), names(grid, 1));
        refreshHome(home);

        // Edit mode changes the editor button's text; deleting grid row 2, the picked channel,
        // leaves the first channel alone and two grid rows, the add tile and one channel.
        interests.findViewById(R.id.editor).performClick();
        assertEquals("完成", text(interests.getWindow().getDecorView(), R.id.editor));
        row(grid, 2).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, saved.count());
        assertEquals("职业篮球", saved.loadAll().get(0).getType_name());
        assertEquals(2, grid.getAdapter().getItemCount());
        refreshHome(home);
    }

    @Test
    public void confirmingAgainBeforeTheNewRecommendationsComeSavesThePickOnce() {
        InterestActivity interests = launch(InterestActivity.class, new Intent());
        RecyclerView recommended = interests.findViewById(R.id.recommend_recycler);
        waitFor(() -> recommended.getAdapter().getItemCount() == 4);
        row(recommended, 0).findViewById(R.id.rela).performClick();
        interests.findViewById(R.id.interest_confirm).performClick();
        // A second confirm before the recommendations reload must not save the same pick again, so
        // the count stays 2.
        interests.findViewById(R.id.interest_confirm).performClick();
        assertEquals(2, saved.count());
        assertEquals(savedNames(), names(mine(interests), 1));
    }

    @Test
    public void allChannelsListsTheUnsavedOnesAndSavesThePickedOnesForTheCaller() {
        InterestActivity interests = launch(InterestActivity.class, new Intent());
        // Grid row 0, the add tile, starts InterestAllActivity for a result.
        row(mine(interests), 0).findViewById(R.id.rela).performClick();
        ShadowActivity.IntentForResult request = shadowOf(interests).getNextStartedActivityForResult();
        assertEquals(InterestAllActivity.class.getName(), request.intent.getComponent().getClassName());

        InterestAllActivity all = launch(InterestAllActivity.class, request.intent);
        RecyclerView list = all.findViewById(R.id.recyclerview);
        // Seven unsaved channels are listed, and the saved one is absent.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertFalse(names(list, 0).contains("职业篮球"));
        // Check-all is clicked twice before a single row is picked, and exactly one channel must
        // then be added.
        all.findViewById(R.id.checkall).performClick();
        all.findViewById(R.id.checkall).performClick();
        String picked = names(list, 0).get(0);
        row(list, 0).findViewById(R.id.rela).performClick();
        all.findViewById(R.id.confirm).performClick();
        assertEquals(2, saved.count());
        assertTrue(savedNames().contains(picked));
        // Result code 200 and a finishing screen are what the caller receives; feeding that result
        // back to InterestActivity makes its grid match the database.
        assertEquals(200, shadowOf(all).getResultCode());
        assertTrue(all.isFinishing());

        shadowOf(interests).receiveResult(request.intent, 200, null);
        assertEquals(savedNames(), names(mine(interests), 1));
    }
}
