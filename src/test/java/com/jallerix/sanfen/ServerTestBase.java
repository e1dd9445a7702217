package com.jallerix.sanfen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallerix.sanfen.UI.home.fragment.HomePageFragment;
import com.jallerix.sanfen.UI.match.fragment.MatchFragment;
import com.jallerix.sanfen.UI.match.fragment.MatchStatsFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.BMatchRankingFragment;
import com.jallerix.sanfen.UI.match.fragment.basketball.BMatchResultFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchRankingFragment;
import com.jallerix.sanfen.UI.match.fragment.football.FMatchResultFragment;
import com.jallerix.sanfen.UI.square.fragment.SquaresFragment;
import com.jallerix.sanfen.Utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/**
 * Runs each test class against the backend stand-in on 127.0.0.1:443 (the surefire hosts file maps the app's
 * host name there), with the app as the manifest declares it (MyApp, its resources and assets). Conscrypt stays
 * off: as the first security provider it hands the stand-in's own TLS (the JDK's) curves that it can't encode.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class ServerTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** SPUtil keeps its preferences in statics across tests: each test starts logged out with no favourites. */
    @Before
    public void clearSavedState() {
        SPUtil.clear();
        SPUtil.initCollect();
    }

    /** Starts a screen to resumed; it is destroyed after the test. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyStarted() {
        settle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // These fragments are kept in statics, made once a process; each test starts as a new process.
        for (Class<?> tab : new Class<?>[]{HomePageFragment.class, SquaresFragment.class, MatchFragment.class,
                MatchStatsFragment.class, FMatchResultFragment.class, FMatchRankingFragment.class,
                BMatchResultFragment.class, BMatchRankingFragment.class}) {
            try {
                Field fragment = tab.getDeclaredField("fragment");
                fragment.setAccessible(true);
                fragment.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers still on their way arrive while their screens live: runs until the main looper stays quiet. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the user in as the app would after a login: the id and a token the stand-in knows. */
    protected static void logIn(int userId) {
        SPUtil.putString(com.jallerix.sanfen.common.Contant.USER_ID, "" + userId);
        SPUtil.putString(com.jallerix.sanfen.common.Contant.TOKEN, server.store().issueToken(userId));
    }

    /** Sends a JPush broadcast with that EXTRA, as the push service does, and lets the receiver run. */
    protected static void push(String action, String extra) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the app's answers arrive from xUtils' threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the view out on a 1080 x 1920 area, whatever room its screen gives it. */
    protected static <T extends View> T layOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The list's row at the position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return layOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with that id under the view. */
    protected static String text(View in, int id) {
        return in.<TextView>findViewById(id).getText().toString();
    }

    /** True once the list has shown its last page: the refresh layout's footer was told there is no more data. */
    protected static boolean noMoreData(SmartRefreshLayout refresh) {
        try {
            Field flag = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            flag.setAccessible(true);
            return flag.getBoolean(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
