/*
 * Runs the login flows of LoginActivity and BindPhoneActivity against the test server. They cover
 * an SMS code login from the 我的 tab and the refusal of a wrong code and of a malformed number.
 * They also cover logging in with a stored uid, which is either already bound or must bind a phone
 * first. askCode serves both screens and returns the code the server recorded for the number. A
 * login leaves the user's details in SPUtil, which later steps read and clear.
 */
package com.jallerix.sanfen.UI.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.me.fragment.MeFragment;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.common.Contant;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    private static void type(android.app.Activity activity, int id, String text) {
        activity.<EditText>findViewById(id).setText(text);
    }

    /** Taps get_verification_code and returns the code the server sent. */
    private static String askCode(android.app.Activity activity, String mobile) {
        type(activity, R.id.phone, mobile);
        activity.findViewById(R.id.get_verification_code).performClick();
        // The toast shows the server has answered, so lastSmsCode is read only once the code
        // exists.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastSmsCode(mobile);
    }

    private static void idle500() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Stores the uid the wechat login then uses, under uid_ plus the platform, such as uid_WEIXIN.
     */
    private static void setUid(String platform, String uid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_socialize_stand_in", Context.MODE_PRIVATE)
                .edit().putString("uid_" + platform, uid).commit();
    }

    /**
     * Package-private and also used by SystemSettingActivityTest; it throws when the home screen
     * has no MeFragment.
     */
    static MeFragment meTab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("no MeFragment");
    }

    @Test
    public void fromTheMeTabAUserAsksForACodeLogsInAndSeesTheirPage() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        home.rest(3);
        shadowOf(Looper.getMainLooper()).idle();
        View me = meTab(home).getView();
        // Logged out, the 我的 tab shows its login button.
        assertTrue(me.findViewById(R.id.button).isShown());
        me.findViewById(R.id.button).performClick();
        // The button starts LoginActivity for a result; the test launches that intent and later
        // hands the result back.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        LoginActivity login = launch(LoginActivity.class, intent);

        String code = askCode(login, "13800000001");
        // The code has six characters, and once it is sent the button's text shows a countdown
        // containing 秒.
        assertEquals(6, code.length());
        assertTrue(login.<TextView>findViewById(R.id.get_verification_code).getText().toString().contains("秒"));

        type(login, R.id.verification_code, code);
        login.findViewById(R.id.login).performClick();
        // USER_ID turning to 1 marks the finished login; the token, the mobile and the push tags
        // are saved with it.
        waitFor(() -> SPUtil.getString(Contant.USER_ID).equals("1"));
        assertFalse(SPUtil.getString(Contant.TOKEN).isEmpty());
        assertEquals("13800000001", SPUtil.getString(Contant.MOBILE));
        // User 1's push tags are saved as a set holding only football.
        assertEquals(Collections.singleton("football"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getStringSet("tags", null));
        // The login screen closes only after a delay, and 500 ms of looper time lets it finish
        // with result 200.
        idle500();
        assertTrue(login.isFinishing());
        assertEquals(200, shadowOf(login).getResultCode());

        // Handing 200 back makes the tab load the profile and hide its login button.
        shadowOf(home).receiveResult(intent, 200, null);
        waitFor(() -> me.<TextView>findViewById(R.id.username).getText().toString().equals("球迷小王"));
        assertFalse(me.findViewById(R.id.button).isShown());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServerAndAMalformedNumberByTheApp() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        String code = askCode(login, "13800000002");
        // Picks whichever of 000000 and 111111 differs from the real code, so the typed code is
        // always wrong.
        type(login, R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, shown for the request, is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", SPUtil.getString(Contant.USER_ID));
        assertFalse(login.isFinishing());

        // Ten digits, one fewer than the numbers used above, so both buttons toast the format
        // error.
        type(login, R.id.phone, "1380000000");
        login.findViewById(R.id.get_verification_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // No code is recorded for it, so the app never asked the server.
        assertNull(server.lastSmsCode("1380000000"));
    }

    @Test
    public void aBoundUidLogsInAndANewOneBindsAPhoneFirst() {
        // This uid belongs to user 1 in the server's data, so the tap logs straight in.
        setUid("WEIXIN", "wx-uid-1001");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.wechat).performClick();
        waitFor(() -> SPUtil.getString(Contant.USER_ID).equals("1"));

        SPUtil.clearUserInfo(login);
        setUid("WEIXIN", "wx-uid-new");
        login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.wechat).performClick();
        // The lambda below needs an effectively final local, and login is assigned again later.
        LoginActivity first = login;
        waitFor(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The bind screen receives the key wechat_id and the new uid as its value.
        assertEquals("wechat_id", bindIntent.getStringExtra("key"));
        assertEquals("wx-uid-new", bindIntent.getStringExtra("value"));
        // Nobody is logged in until the phone is bound.
        assertEquals("", SPUtil.getString(Contant.USER_ID));

        BindPhoneActivity bind = launch(BindPhoneActivity.class, bindIntent);
        type(bind, R.id.verification_code, askCode(bind, "13800000009"));
        bind.findViewById(R.id.bind).performClick();
        // The new user's id is not known in advance, so any non-empty id ends the wait.
        waitFor(() -> !SPUtil.getString(Contant.USER_ID).isEmpty());
        String newUser = SPUtil.getString(Contant.USER_ID);
        assertEquals("13800000009", SPUtil.getString(Contant.MOBILE));
        idle500();
        assertEquals(200, shadowOf(bind).getResultCode());
        // Passing the bind result on makes the login screen finish with 200 as well.
        shadowOf(login).receiveResult(bindIntent, 200, null);
        assertEquals(200, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        SPUtil.clearUserInfo(login);
        LoginActivity again = launch(LoginActivity.class, new Intent());
        again.findViewById(R.id.wechat).performClick();
        // The uid is bound now, so a fresh login with it reaches the account that the phone number
        // created.
        waitFor(() -> SPUtil.getString(Contant.USER_ID).equals(newUser));
    }
}
