package com.jallerix.sanfen.UI.home.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.view.ActionSheet;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PhotoViewActivityTest extends ServerTestBase {

    private static String text(PhotoViewActivity gallery, int id) {
        return gallery.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void aGalleryFetchedByIdPagesAndOffersOtherGalleries() {
        PhotoViewActivity gallery = launch(PhotoViewActivity.class,
                new Intent().putExtra("news_id", "5").putExtra("isRecommend", 1));
        waitFor(() -> text(gallery, R.id.count_page).equals("/4")
                && gallery.findViewById(R.id.home_photo_group_box).getVisibility() == View.VISIBLE);
        assertEquals("1", text(gallery, R.id.current_page));
        assertEquals("图集：公开赛首日赛场掠影", text(gallery, R.id.message));

        gallery.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(gallery, R.id.current_page));

        gallery.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheet);

        // The other galleries, newest first: 16 and 24; a tap opens one in place of this one.
        RecyclerView more = gallery.findViewById(R.id.recyclerview);
        assertEquals(2, more.getAdapter().getItemCount());
        more.measure(0, 0);
        more.layout(0, 0, 1080, 2000);
        more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rela).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals("16", next.getStringExtra("news_id"));
        assertEquals(3, ((List<?>) next.getSerializableExtra("list")).size());
        assertTrue(gallery.isFinishing());
    }
}
