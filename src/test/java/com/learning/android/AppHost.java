/*
 * Drives one pass through the app from a cold start: the splash, every guide page, phone login
 * with a seed account, then each main tab, saving a capture of each through show. A local API
 * server from Host.startApi answers the app's requests and is stopped in finally even when a step
 * fails. Each next screen is reached with Host.next, which waits for the started intent and builds
 * that activity itself, since Robolectric only records started activities and does not launch
 * them.
 */
package com.learning.android;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.learning.android.ui.GuideActivity;
import com.learning.android.ui.LoginPhoneActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.SplashActivity;
import com.learning.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The host example (README's start command, {@code mvn test -Dtest=AppHost}): runs the app as a new
 * user would, against the API stand-in, printing each screen and saving a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    /**
     * Numbers the captures so their files sort in capture order, for example 1-SplashActivity.png
     * then 2-GuideActivity.png.
     */
    private int mShots;

    private void show(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        // The prefix increment runs before the name is built, so the first file is numbered 1.
        Host.screenshot(activity, new File("target/screens",
                ++mShots + "-" + activity.getClass().getSimpleName() + ".png"));
    }

    @Test
    public void start() throws Exception {
        ApiServer server = Host.startApi();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            // Advances the paused main looper's clock by 3 s so any delayed work the splash posted
            // in that time runs before the next screen is awaited.
            Host.idleFor(3000);

            GuideActivity guide = Host.next(GuideActivity.class);
            ViewPager pager = Host.view(guide, R.id.viewpager);
            // Each page is selected and the looper idled before the capture, so the pager has
            // moved to that page when it is drawn.
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i);
                Host.idle();
                show(guide);
            }
            ((com.learning.android.ui.adapter.CirclePagerAdapter) pager.getAdapter())
                    .getItem(pager.getAdapter().getCount() - 1).getView()
                    .findViewById(R.id.tv_use_now).performClick();

            // The use-now click on the last guide page is what must start the login screen
            // expected here.
            LoginPhoneActivity login = Host.next(LoginPhoneActivity.class);
            Host.type(Host.view(login, R.id.vw_account), "13800000001");
            Host.type(Host.view(login, R.id.vw_password), "123456");
            show(login);
            Host.view(login, R.id.tv_login).performClick();

            // The seed account's login must open the main screen; Host.next fails after 15 s
            // otherwise.
            MainActivity main = Host.next(MainActivity.class);
            RadioGroup tabs = Host.view(main, R.id.vw_radio_group);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                // The always-true condition idles the looper once and returns at once; the sleep
                // gives the tab's network answers time to come back on other threads, and the next
                // idle delivers them before the capture.
                Host.waitFor(() -> true);
                Thread.sleep(1000);
                Host.idle();
                show(main);
            }
        } finally {
            // Runs however the test ends, so a failed pass does not leave the server running.
            server.stop();
        }
    }
}
