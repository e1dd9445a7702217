/*
 * Covers SystemSettingActivity: logging out and the 我的 tab's switch to its login view, the version
 * label and clearing the cache. It also covers the notification switch, the buttons that open
 * other screens, and checking for an update by hand. With a newer version on the test server, that
 * check downloads the apk and starts its installer. tap clicks a view and returns the next
 * activity started through the application, or null if none. logInAsUser1 writes user 1 straight
 * into SPUtil with a token issued by the server's store, without the login screens.
 */
package com.jallerix.sanfen.UI.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.common.Contant;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SystemSettingActivityTest extends ServerTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private SystemSettingActivity start() {
        return launch(SystemSettingActivity.class, new Intent());
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void logInAsUser1() {
        SPUtil.saveUserInfo(app(), "1", "球迷小王", "13800000001", "", "1", "广东", "广州",
                server.store().issueToken(1), new JSONArray().put("football"));
    }

    @Test
    public void logOutClearsTheUserAndTheMeTabShowsItsLoginView() {
        logInAsUser1();
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.rest(3);
        View me = LoginActivityTest.meTab(home).getView();
        // The tab must show user 1 first, so the check after logging out sees it change.
        waitFor(() -> me.<TextView>findViewById(R.id.username).getText().toString().equals("球迷小王"));

        SystemSettingActivity settings = start();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.log_out).getVisibility());
        settings.findViewById(R.id.log_out).performClick();
        // Logging out finishes the screen after a delay, and 500 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtil.getString(Contant.USER_ID));
        assertEquals("", SPUtil.getString(Contant.TOKEN));
        // The push tags entry is removed entirely, not left empty.
        assertFalse(app().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).contains("tags"));
        // The tab still held by HomeActivity swaps to its login view without being made again.
        assertTrue(me.findViewById(R.id.button).isShown());

        // A new settings screen with no user saved hides log_out.
        assertEquals(View.GONE, start().findViewById(R.id.log_out).getVisibility());
    }

    @Test
    public void showsTheVersionClearsTheCacheAndFollowsTheNotificationSetting() throws Exception {
        // 4096 bytes in the cache directory make the size label read 4.00KB, since 4096 / 1024 =
        // 4.
        Files.write(new File(app().getCacheDir(), "junk.bin").toPath(), new byte[4096]);
        SystemSettingActivity settings = start();
        assertEquals("当前版本V2.1.1", settings.<TextView>findViewById(R.id.version_name).getText().toString());
        TextView cache = settings.findViewById(R.id.cache);
        assertEquals("4.00KB", cache.getText().toString());

        cache.performClick();
        // The click only asks for confirmation; the cache is cleared through the positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both idles are needed before the file is gone and the label reads 0B.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(new File(app().getCacheDir(), "junk.bin").exists());
        assertEquals("0B", cache.getText().toString());

        Switch notifications = settings.findViewById(R.id.switch1);
        assertTrue(notifications.isChecked());
        // The switch does not change the setting itself: tapping it opens the system's
        // notification settings for this package.
        Intent setting = tap(settings, R.id.switch1);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, setting.getAction());
        assertEquals(app().getPackageName(), setting.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // With notifications turned off, a newly launched screen shows the switch unchecked, so
        // the switch follows the system state.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        settings = launch(SystemSettingActivity.class, new Intent());
        assertFalse(settings.<Switch>findViewById(R.id.switch1).isChecked());
    }

    @Test
    public void itsButtonsOpenFeedbackCollectionsAboutAndTheSavedAccount() {
        SystemSettingActivity settings = start();
        assertEquals(FeedBackActivity.class.getName(), tap(settings, R.id.feedbook).getComponent().getClassName());
        assertEquals(CollectListActivity.class.getName(), tap(settings, R.id.collect).getComponent().getClassName());
        Intent about = tap(settings, R.id.about_me);
        assertEquals(AboutMeActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutMe = launch(AboutMeActivity.class, about);
        assertEquals("当前版本V2.1.1", aboutMe.<TextView>findViewById(R.id.version_name).getText().toString());

        // Logged out, account_setting starts nothing and shows the not-logged-in toast.
        assertNull(tap(settings, R.id.account_setting));
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());
        logInAsUser1();
        // Once user 1 is saved, the button opens AccountSettingActivity, which shows the saved
        // name, the mobile, and the province and city joined by a space.
        Intent account = tap(settings, R.id.account_setting);
        Activity accountSetting = launch(AccountSettingActivity.class, account);
        assertEquals("球迷小王", accountSetting.<TextView>findViewById(R.id.username).getText().toString());
        assertEquals("13800000001", accountSetting.<TextView>findViewById(R.id.mobile).getText().toString());
        assertEquals("广东 广州", accountSetting.<TextView>findViewById(R.id.area).getText().toString());
    }

    @Test
    public void checkingByHandSaysNewestOrDownloadsTheNewerApkAndOpensItsInstaller() throws Exception {
        SystemSettingActivity settings = start();
        settings.findViewById(R.id.check_version).performClick();
        // Before the server's version is raised, the check finds nothing newer and opens no
        // dialog.
        waitFor(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // Makes the server offer version 4; the finally block puts back 3, 1 so no later test sees
        // an update.
        server.store().setAppVersion(4, 1);
        try {
            // Both storage permissions are granted before the tap that starts the download.
            shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            settings.findViewById(R.id.check_version).performClick();
            // The update offer is an AlertDialog, and its positive button starts the download.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The installer is started only once the download has ended.
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The apk is handed over as a content URI under the app's provider authority, with
            // read permission granted on the intent.
            assertEquals("com.jallerix.sanfen.provider", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith("/app-4.apk"));
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The file on disk opens as a zip holding version.txt, the archive the server offered.
            File apk = new File(FileUtil.getFilePath(), "app-4.apk");
            try (ZipFile zip = new ZipFile(apk)) {
                assertTrue(zip.getEntry("version.txt") != null);
            }
            // The latest dialog is the one shown during the download, and it is closed by the end.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertFalse(progress.isShowing());
        } finally {
            server.store().setAppVersion(3, 1);
        }
    }
}
