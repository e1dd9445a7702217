/*
 * Tests the video screen launched with a videoUrl extra. The player view must take that URL and
 * wait in its normal state until the mobile-data dialog is accepted, then begin preparing. A
 * second test checks that it keeps the seekToInAdvance position it is given.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.view.MyJzvdStd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class VideoDetailsActivityTest extends ServerTestBase {

    @Test
    public void playsTheVideoItIsGivenOnceMobileDataIsAccepted() {
        String url = "http://video.scoreapp.example/news/3.mp4";
        VideoDetailsActivity video = launch(VideoDetailsActivity.class, new Intent().putExtra("videoUrl", url));
        MyJzvdStd player = video.findViewById(R.id.my_jzvdstd);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        // Off Wi-Fi the player asks first.
        assertEquals(MyJzvdStd.STATE_NORMAL, player.state);
        // Accepting the dialog and idling the looper starts playback, moving the state to
        // preparing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyJzvdStd.STATE_PREPARING, player.state);
    }

    @Test
    public void resumesTheVideoAtThePositionItIsGiven() {
        VideoDetailsActivity video = launch(VideoDetailsActivity.class, new Intent()
                .putExtra("videoUrl", "http://video.scoreapp.example/news/3.mp4").putExtra("seekToInAdvance", 30000));
        // The extra is copied unchanged onto the player's seekToInAdvance field.
        assertEquals(30000, video.<MyJzvdStd>findViewById(R.id.my_jzvdstd).seekToInAdvance);
    }
}
