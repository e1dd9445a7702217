package com.jallerix.sanfen.UI.interest.activity;

import static com.jallerix.sanfen.UI.interest.activity.InterestActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.Utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InterestNewsActivityTest extends ServerTestBase {

    private static boolean noMoreData(SmartRefreshLayout refresh) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aChannelFromTheHomeBarListsItsNewsUntilTheLastPageWithShareAndSave() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        waitFor(() -> home.findViewById(R.id.rv_horizontal) != null
                && home.<RecyclerView>findViewById(R.id.rv_horizontal).getAdapter().getItemCount() == 9);
        row(home.findViewById(R.id.rv_horizontal), 1).findViewById(R.id.rela).performClick();
        InterestNewsActivity channel = launch(InterestNewsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("职业篮球", channel.<TextView>findViewById(R.id.title).getText().toString());

        RecyclerView list = channel.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        View first = row(list, 0);
        assertEquals(server.store().newsItem(1).get("title").getAsString(),
                first.<TextView>findViewById(R.id.title).getText().toString());
        SmartRefreshLayout refresh = channel.findViewById(R.id.refresh);
        channel.onLoadMore(refresh);
        waitFor(() -> noMoreData(refresh));
        assertEquals(6, list.getAdapter().getItemCount());

        first.findViewById(R.id.share).performClick();
        assertEquals(View.VISIBLE, channel.findViewById(R.id.gray_layout).getVisibility());
        first.findViewById(R.id.collect).performClick();
        assertTrue(SPUtil.isCollect(1));
    }
}
