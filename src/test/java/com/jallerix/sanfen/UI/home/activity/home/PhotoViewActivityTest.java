/*
 * Tests the picture gallery screen opened with a news id, so it fetches the gallery itself, and
 * with isRecommend 1, so it also lists other galleries. The single test pages through the
 * pictures, saves the one shown through the share sheet and checks the file on disk, then taps a
 * recommended gallery and expects it to replace this screen.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.view.ActionSheet;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: saving a picture decodes it into the media store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewActivityTest extends ServerTestBase {

    @Test
    public void aGalleryFetchedByIdPagesAndOffersOtherGalleries() {
        // news_id is passed as a string here, while the article screen passes a DataBean; gallery
        // 5 has four pictures, so the counter must read /4.
        PhotoViewActivity gallery = launch(PhotoViewActivity.class,
                new Intent().putExtra("news_id", "5").putExtra("isRecommend", 1));
        View screen = gallery.getWindow().getDecorView();
        // Waits for both the page count and the recommendations box before checking the rest.
        waitFor(() -> text(screen, R.id.count_page).equals("/4")
                && gallery.findViewById(R.id.home_photo_group_box).getVisibility() == View.VISIBLE);
        assertEquals("1", text(screen, R.id.current_page));
        assertEquals("图集：公开赛首日赛场掠影", text(screen, R.id.message));

        // Pager items are zero-based and the counter one-based, so item 2 shows 3.
        gallery.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(screen, R.id.current_page));

        // Share offers the sheet; "save picture", with the permissions granted, stores the picture shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.findViewById(R.id.share).performClick();
        // Share opens an ActionSheet dialog whose row 1 is the save action.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheet);
        // The sheet's rows are children of the first child of the dialog's content view; row 1's
        // text is checked before it is clicked.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("保存图片", ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(1).performClick();
        // The success toast is awaited before the file is checked.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file name is the last path segment of the first URL in cover_url entry 2, the
        // picture on the current page; the file saved under Images must not be empty.
        String picture = server.store().newsItem(5).getAsJsonArray("cover_url").get(2).getAsJsonArray().get(0).getAsString();
        assertTrue(new File(FileUtil.getFilePath("Images") + picture.substring(picture.lastIndexOf("/") + 1)).length() > 0);

        // The other galleries, newest first: 16 and 24; a tap opens one in place of this one.
        RecyclerView more = gallery.findViewById(R.id.recyclerview);
        assertEquals(2, more.getAdapter().getItemCount());
        // Tapping the first recommendation starts gallery 16 with its three pictures and finishes
        // this one.
        row(more, 0).findViewById(R.id.rela).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals("16", next.getStringExtra("news_id"));
        assertEquals(3, ((List<?>) next.getSerializableExtra("list")).size());
        assertTrue(gallery.isFinishing());
    }
}
