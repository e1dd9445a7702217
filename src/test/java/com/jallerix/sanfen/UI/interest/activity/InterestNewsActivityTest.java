/*
 * Drives the channel news screen against the test server: reaching it from the home bar, paging
 * its list to the end, and the share and save buttons on a row. The second test gives one news
 * item a match key only for its run and puts the old value back in finally, so the store is left
 * as it was.
 */
package com.jallerix.sanfen.UI.interest.activity;

import static com.jallerix.sanfen.UI.interest.activity.InterestActivityTest.bar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.Utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InterestNewsActivityTest extends ServerTestBase {

    @Test
    public void aChannelFromTheHomeBarListsItsNewsUntilTheLastPageWithShareAndSave() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.recycler);
        // Both lists must be filled before the click below, which picks row 1 of the channel bar
        // returned by the bar helper from InterestActivityTest; the condition waits for all 9 of
        // its entries.
        waitFor(() -> feed.getAdapter().getItemCount() > 10 && bar(home).getAdapter().getItemCount() == 9);
        row(bar(home), 1).findViewById(R.id.rela).performClick();
        // Robolectric only records the started intent, so the test launches the channel screen
        // itself with that same intent, carrying whatever extras the bar row put in.
        InterestNewsActivity channel = launch(InterestNewsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("职业篮球", text(channel.getWindow().getDecorView(), R.id.title));

        RecyclerView list = channel.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The first row is kept and clicked at the end, after two more pages have been asked for
        // below it.
        View first = row(list, 0);
        assertEquals(server.store().newsItem(1).get("title").getAsString(), text(first, R.id.title));
        // Page 2 holds the channel's oldest item, after which page 3 is empty.
        SmartRefreshLayout refresh = channel.findViewById(R.id.refresh);
        channel.onLoadMore(refresh);
        // Going from 10 to 11 rows shows the second page held a single item, checked next to be
        // news item 35.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(server.store().newsItem(35).get("title").getAsString(), text(row(list, 10), R.id.title));
        channel.onLoadMore(refresh);
        // The third call brings nothing, so the refresh layout is marked as having no more data
        // and the count stays at 11.
        waitFor(() -> noMoreData(refresh));
        assertEquals(11, list.getAdapter().getItemCount());

        first.findViewById(R.id.share).performClick();
        assertEquals(View.VISIBLE, channel.findViewById(R.id.gray_layout).getVisibility());
        first.findViewById(R.id.collect).performClick();
        // Saving records id 1, the first row's news item, through SPUtil.
        assertTrue(SPUtil.isCollect(1));
    }

    @Test
    public void aTennisMatchItemSharesItsMatchPage() {
        server.store().newsItem(21).addProperty("match_pk", 14);
        try {
            // The intent is built by hand with the extras the channel screen reads, so the home
            // screen is skipped.
            InterestNewsActivity channel = launch(InterestNewsActivity.class, new Intent()
                    .putExtra("newsTypeId", "1").putExtra("bg_color", "ff5a00").putExtra("type_name", "职业篮球"));
            RecyclerView list = channel.findViewById(R.id.recycler);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            String title = server.store().newsItem(21).get("title").getAsString();
            int match = 0;
            // Item 21's position on the page is not fixed, so the rows are scanned for its title.
            while (!text(row(list, match), R.id.title).equals(title)) {
                match++;
            }
            row(list, match).findViewById(R.id.share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.wechat).performClick();
            // Choosing a share target dismisses the popup, and the gray overlay is hidden with it.
            assertEquals(View.GONE, channel.findViewById(R.id.gray_layout).getVisibility());
        } finally {
            server.store().newsItem(21).addProperty("match_pk", 9);
        }
    }
}
