/*
 * Tests each account flow end to end through its own screens: password login, SMS-code login,
 * registration, password reset and logout, against a local API server that setUp starts fresh for
 * every test. Codes are never read from the app; the server's SMS output is redirected into mSms,
 * and phoneAndCode takes the six digits after the phone number from it. Screens are either built
 * directly with start or reached with Host.next, so each test must click through them in the order
 * the app starts them. Stored values are read back through l.a with a key to check what a login
 * leaves behind.
 */
package com.learning.android.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.LoginPhoneActivity;
import com.learning.android.ui.LoginQuickActivity;
import com.learning.android.ui.MainActivity;
import com.learning.android.ui.PasswordCreateActivity;
import com.learning.android.ui.PasswordResetActivity;
import com.learning.android.ui.PasswordRestStep1Activity;
import com.learning.android.ui.RegisterActivity;
import com.learning.android.ui.SettingsActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from its own screen, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced in each setUp, so no server or stored account added by a test outlives it.
     */
    private ApiServer mServer;
    /**
     * Collects what the server prints as sent messages; phoneAndCode reads a code from it and then
     * clears it.
     */
    private final ByteArrayOutputStream mSms = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        mServer = Host.startApi();
        // Must follow startApi, as each test gets a new server; autoflush true makes every print
        // visible to mSms.toString() at once.
        mServer.sms().setOut(new PrintStream(mSms, true));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Builds and starts an activity with no intent, then idles once so work it posted during setup
     * runs; package-private because AccountRulesTest reuses it.
     */
    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        Host.idle();
        return activity;
    }

    /** Logs in from the phone login screen and returns the screen it opens. */
    static MainActivity login(String phone, String password) {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        Host.type(Host.view(login, R.id.vw_account), phone);
        Host.type(Host.view(login, R.id.vw_password), password);
        // The click sends the login request; Host.next then polls until the main screen has been
        // started.
        Host.view(login, R.id.tv_login).performClick();
        return Host.next(MainActivity.class);
    }

    /** On a phone + code screen: types the phone, asks for a code and types the code the phone got. */
    private void phoneAndCode(Activity screen, String phone) {
        Host.type(Host.view(screen, R.id.vw_account), phone);
        Host.view(screen, R.id.tv_verify).performClick();
        String sent = screen.getString(R.string.verify_code_send_success);
        // Waiting for the send-success toast ensures the code has been printed before mSms is
        // searched; matching earlier could find nothing.
        Host.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // Matches the phone, a space, any non-digits, then six digits, so group 1 is the first
        // six-digit run after that phone's number.
        Matcher m = Pattern.compile(phone + " \\D*(\\d{6})").matcher(mSms.toString());
        assertTrue(m.find());
        Host.type(Host.view(screen, R.id.vw_verify_code), m.group(1));
        // Clearing keeps a later call for the same phone from matching this older code.
        mSms.reset();
    }

    private static void password(Activity screen, String password) {
        Host.type(Host.view(screen, R.id.vw_password), password);
        Host.view(screen, R.id.tv_next_step).performClick();
    }

    /** Opens the settings from the mine tab. */
    private static SettingsActivity settings(MainActivity main) {
        Host.view(main, R.id.tab_mine).performClick();
        // The mine tab's views appear only after the click, so the test waits until the settings
        // icon exists before clicking it.
        Host.waitFor(() -> main.findViewById(R.id.iv_settings) != null);
        main.findViewById(R.id.iv_settings).performClick();
        return Host.next(SettingsActivity.class);
    }

    private static Intent lastStarted() {
        // peek leaves the intent queued, so Host.next can still take it afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void passwordLoginOpensMainInANewTaskAndStoresUserAndToken() {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        Host.type(Host.view(login, R.id.vw_account), "13800000001");
        Host.type(Host.view(login, R.id.vw_password), "123456");
        Host.view(login, R.id.tv_login).performClick();
        // The login answer comes back on another thread, so the test polls until some activity has
        // been started.
        Host.waitFor(() -> lastStarted() != null);
        int flags = lastStarted().getFlags();
        // Only the two task flags are masked out, so any other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Host.next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1", LoginManager.getInstance().getLoginUser().getId());
        // l.a(key) reads a stored string: the token must be non-empty, equal the logged-in user's
        // token, and appear inside the stored user string.
        assertFalse(l.a("token").isEmpty());
        assertEquals(l.a("token"), LoginManager.getInstance().getLoginUser().getToken());
        assertTrue(l.a("user").contains(l.a("token")));
    }

    @Test
    public void quickLoginWithSmsCodeLocksResendFor60Seconds() {
        LoginQuickActivity quick = start(LoginQuickActivity.class);
        phoneAndCode(quick, "13800000002");
        TextView resend = Host.view(quick, R.id.tv_verify);
        // The resend lock lasts 60 s: still locked at 59 s, clickable again by 60.5 s with its
        // send label restored.
        assertFalse(resend.isClickable());
        Host.idleFor(59000);
        assertFalse(resend.isClickable());
        Host.idleFor(1500);
        assertTrue(resend.isClickable());
        assertEquals(quick.getString(R.string.send_verify_code), resend.getText().toString());
        Host.view(quick, R.id.tv_next_step).performClick();
        Host.next(MainActivity.class);
        assertEquals("2", LoginManager.getInstance().getLoginUser().getId());
    }

    @Test
    public void registerCreatesAnAccountThatThenLogsInWithItsPassword() {
        RegisterActivity register = start(RegisterActivity.class);
        phoneAndCode(register, "13900000077");
        Host.view(register, R.id.tv_next_step).performClick();
        password(Host.next(PasswordCreateActivity.class), "newpass1");
        Host.next(MainActivity.class);
        // The new account's id is kept so the later password login can be shown to reach the same
        // account.
        String id = LoginManager.getInstance().getLoginUser().getId();
        assertNotNull(id);

        LoginManager.getInstance().logout();
        login("13900000077", "newpass1");
        assertEquals(id, LoginManager.getInstance().getLoginUser().getId());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordInAndKeepsTheOldOut() {
        PasswordRestStep1Activity step1 = start(PasswordRestStep1Activity.class);
        phoneAndCode(step1, "13800000003");
        Host.view(step1, R.id.tv_next_step).performClick();
        password(Host.next(PasswordResetActivity.class), "reset789");
        // A successful reset leads to the phone login screen, not to main.
        LoginPhoneActivity login = Host.next(LoginPhoneActivity.class);

        Host.type(Host.view(login, R.id.vw_account), "13800000003");
        Host.type(Host.view(login, R.id.vw_password), "654321");
        // Clearing earlier toasts makes the wait below end only on this login's answer.
        ShadowToast.reset();
        Host.view(login, R.id.tv_login).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // The old password must leave no session behind.
        assertFalse(LoginManager.getInstance().isLoginValidate());
        login("13800000003", "reset789");
        assertTrue(LoginManager.getInstance().isLoginValidate());
    }

    @Test
    public void logoutFromSettingsGoesToLoginAndTheNextStartToo() {
        MainActivity main = login("13800000001", "123456");
        SettingsActivity settings = settings(main);
        Host.view(settings, R.id.item_logout).performClick();
        Host.next(LoginPhoneActivity.class);
        assertFalse(LoginManager.getInstance().isLoginValidate());

        // Marks the guide as seen so the splash skips it; with the session cleared by logout it
        // must then open login.
        l.a("has_used", true); // the guide was seen on the first start
        start(SplashActivity.class);
        Host.idleFor(3000);
        Host.next(LoginPhoneActivity.class);
    }

    @Test
    public void resetFromSettingsKeepsTheSessionOfTheNextStart() {
        // This seed account's password before any reset is 654321.
        MainActivity main = login("13800000003", "654321");
        Host.view(settings(main), R.id.item_reset_password).performClick();
        PasswordRestStep1Activity step1 = Host.next(PasswordRestStep1Activity.class);
        phoneAndCode(step1, "13800000003");
        Host.view(step1, R.id.tv_next_step).performClick();
        password(Host.next(PasswordResetActivity.class), "reset789");
        Host.next(LoginPhoneActivity.class);

        l.a("has_used", true); // the guide was seen on the first start
        start(SplashActivity.class);
        Host.idleFor(3000);
        // After a reset started from settings the splash still opens main, so the stored session
        // outlives the reset; the mine tab must then show the account's name.
        MainActivity again = Host.next(MainActivity.class);
        Host.view(again, R.id.tab_mine).performClick();
        Host.waitFor(() -> again.findViewById(R.id.tv_name) != null
                && "数学控".equals(((TextView) again.findViewById(R.id.tv_name)).getText().toString()));
    }
}
