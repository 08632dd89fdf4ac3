package com.learning.android.start;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.learning.android.Host;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.GuideActivity;
import com.learning.android.ui.LoginPhoneActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.SplashActivity;
import com.learning.server.ApiServer;
import com.subcontracting.core.b.l;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open the app: the splash holds at least 3 s, then routes by stored login and first use. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private ApiServer mServer;

    @Before
    public void setUp() {
        mServer = Host.startApi();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Starts the splash and runs the looper through its wait to the next screen. */
    private <T extends Activity> T startTo(Class<T> next) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.idleFor(3000);
        assertTrue(splash.isFinishing());
        return Host.next(next);
    }

    @Test
    public void firstUseWaitsThreeSecondsIgnoringBackThenOpensGuide() {
        long start = System.currentTimeMillis();
        long startUptime = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash counts the 3 s from a real-clock reading in onCreate; the looper runs on
        // its own clock, and both move while the splash is built, so what passed on each comes
        // off the wait.
        long spent = System.currentTimeMillis() - start + SystemClock.uptimeMillis() - startUptime;
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idleFor(2999 - spent);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Host.idleFor(spent + 1); // 3 s in all on the looper clock
        assertTrue(splash.isFinishing());
        Host.next(GuideActivity.class);
    }

    @Test
    public void storedUserGoesToMainEvenOnFirstUse() {
        Host.login("13800000001", "123456");
        LoginManager.getInstance().setLoginUser(null); // a new start: only the stored user is left
        startTo(MainActivity.class);
    }

    @Test
    public void usedAppWithoutLoginGoesToLogin() {
        l.a("has_used", true);
        startTo(LoginPhoneActivity.class);
    }
}
