/*
 * Tests the rules the account flows rest on: input checks that must refuse before any request is
 * sent, server refusals whose message must be shown with the progress dialog closed, and the
 * request sign. Each test starts a fresh local API server and captures its SMS output in mSms, as
 * AccountJobsTest does, and reuses that class's start and login helpers. Every refused case ends
 * in assertNothingStarted, which proves no screen was opened and no session stored.
 */
package com.learning.android.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.learning.android.Host;
import com.learning.android.R;
import com.learning.android.bean.BaseParameterGenerator;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.LoginPhoneActivity;
import com.learning.android.ui.LoginQuickActivity;
import com.learning.android.ui.PasswordCreateActivity;
import com.learning.android.ui.PasswordResetActivity;
import com.learning.android.ui.PasswordRestStep1Activity;
import com.learning.android.ui.RegisterActivity;
import com.learning.server.ApiServer;
import com.subcontracting.core.b.SignUtils;
import com.tiny.volley.bean.HttpParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: input checks, the code check, failures and their messages, the sign. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AccountRulesTest {
    private ApiServer mServer;
    /**
     * The reset flow reads the sent code from here; an empty buffer proves no code was requested.
     */
    private final ByteArrayOutputStream mSms = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        mServer = Host.startApi();
        mServer.sms().setOut(new PrintStream(mSms, true));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static void enter(Activity screen, int field, String text) {
        Host.type(Host.view(screen, field), text);
    }

    /** Clicks and waits for the toast the click ends in, with no progress dialog left up. */
    private static String clickForToast(Activity screen, int button) {
        // Clearing first keeps a toast from an earlier step from ending the wait.
        ShadowToast.reset();
        Host.view(screen, button).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // One more idle runs anything still queued, such as a dialog dismissal, before the dialog
        // is checked.
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertNothingStarted() {
        // getNextStartedActivity removes the intent it returns; null here means no screen was
        // started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(LoginManager.getInstance().isLoginValidate());
    }

    private String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void wrongPasswordShowsTheStandInsMessage() {
        LoginPhoneActivity login = AccountJobsTest.start(LoginPhoneActivity.class);
        enter(login, R.id.vw_account, "13800000001");
        enter(login, R.id.vw_password, "1234567");
        assertEquals("手机号或密码错误", clickForToast(login, R.id.tv_login));
        assertNothingStarted();
    }

    @Test
    public void emptyOrMalformedPhoneOrEmptyPasswordIsRefusedBeforeAnyRequest() {
        LoginPhoneActivity login = AccountJobsTest.start(LoginPhoneActivity.class);
        // Empty phone, 10 digits, 12 digits, a first digit of 2, a letter, then a valid phone with
        // an empty password; every case must get the same message.
        String[][] cases = {{"", "123456"}, {"1380000000", "123456"}, {"138000000011", "123456"},
                {"23800000001", "123456"}, {"1380000000a", "123456"}, {"13800000001", ""}};
        for (String[] c : cases) {
            enter(login, R.id.vw_account, c[0]);
            enter(login, R.id.vw_password, c[1]);
            assertEquals(c[0] + "/" + c[1], str(R.string.pls_input_valid_account), clickForToast(login, R.id.tv_login));
            // No dialog at all shows the check ran before any request began.
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertNothingStarted();
    }

    @Test
    public void failedQuickLoginShowsTheMessageAndDismissesTheDialog() {
        LoginQuickActivity quick = AccountJobsTest.start(LoginQuickActivity.class);
        enter(quick, R.id.vw_account, "13800000002");
        // No code was requested for this phone, so 000000 cannot be the code the server holds.
        enter(quick, R.id.vw_verify_code, "000000");
        assertEquals("验证码错误", clickForToast(quick, R.id.tv_next_step));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNothingStarted();
    }

    @Test
    public void phoneIsCheckedBeforeSendingAndCodeBeforeGoingOn() {
        RegisterActivity register = AccountJobsTest.start(RegisterActivity.class);
        enter(register, R.id.vw_account, "1380000000");
        // A 10-digit phone is refused both for sending and for going on, and the send button stays
        // clickable, so no resend lock started.
        assertEquals(str(R.string.invalid_phone), clickForToast(register, R.id.tv_verify));
        assertEquals(str(R.string.invalid_phone), clickForToast(register, R.id.tv_next_step));
        assertTrue(Host.view(register, R.id.tv_verify).isClickable());
        enter(register, R.id.vw_account, "13900000088");
        // With a valid phone but no code typed, going on is refused for the code.
        assertEquals(str(R.string.invalid_verify_code), clickForToast(register, R.id.tv_next_step));
        // Nothing was printed, so none of these refusals reached the server's send.
        assertEquals("", mSms.toString());
        assertNothingStarted();
    }

    @Test
    public void registerAndResetRefuseAWrongCode() {
        Object[][] flows = {{RegisterActivity.class, PasswordCreateActivity.class, "13900000066"},
                {PasswordRestStep1Activity.class, PasswordResetActivity.class, "13800000003"}};
        for (Object[] f : flows) {
            Activity step1 = AccountJobsTest.start((Class<Activity>) f[0]);
            enter(step1, R.id.vw_account, (String) f[2]);
            Host.view(step1, R.id.tv_verify).performClick();
            Host.waitFor(() -> mSms.toString().contains((String) f[2]));
            // Takes the six digits after this phone from the whole output; (?s) lets .* cross line
            // breaks.
            String sent = mSms.toString().replaceAll("(?s).*" + f[2] + "\\D*(\\d{6}).*", "$1");
            // Picks a code sure to differ from the sent one: 111111 if the sent code is 000000,
            // otherwise 000000.
            enter(step1, R.id.vw_verify_code, sent.equals("000000") ? "111111" : "000000");
            Host.view(step1, R.id.tv_next_step).performClick();
            // Step 1 moves on with the wrong code, so the refusal is only expected at the password
            // step.
            Activity step2 = Host.next((Class<Activity>) f[1]);
            enter(step2, R.id.vw_password, "abcdef");
            assertEquals("验证码错误", clickForToast(step2, R.id.tv_next_step));
            assertNothingStarted();
        }
        // The seed password still logs in, proving the refused reset changed nothing.
        AccountJobsTest.login("13800000003", "654321"); // the old password still stands
    }

    @Test
    public void signIsTheDigestOfTheSortedParamsAndTheSecret() {
        HttpParams params = new HttpParams();
        params.put("b", "2");
        params.put("a", "");
        params.put("c", "x y");
        // Expected sign: keys sorted, each as key=value joined with &, an empty value kept as a=,
        // the space left unencoded, the secret appended, then digested.
        assertEquals(SignUtils.digest("a=&b=2&c=x yYOUR_SIGN_SECRET"),
                new BaseParameterGenerator().generateParameter("", params).getParams().get("sign"));
        // With no params, no sign entry is added.
        assertNull(new BaseParameterGenerator().generateParameter("", new HttpParams()).getParams().get("sign"));
    }

    @Test
    public void passwordMustBe6To16() {
        // Built directly with the extras the step before would pass, so this screen's check is
        // tested alone.
        PasswordCreateActivity create = Robolectric.buildActivity(PasswordCreateActivity.class, new Intent()
                .putExtra("phoneNum", "13900000099").putExtra("code", "123456")).setup().get();
        enter(create, R.id.vw_password, "12345");
        // Five characters is below the minimum and is refused before any dialog opens.
        assertEquals(str(R.string.invalid_password), clickForToast(create, R.id.tv_next_step));
        assertNull(ShadowDialog.getLatestDialog());
        enter(create, R.id.vw_password, "abcdefghijklmnopqrst");
        // Child 1 of the input layout is its EditText; the 20 typed characters are cut to 16 by
        // the field itself, not by a check on submit.
        EditText field = (EditText) ((ViewGroup) Host.view(create, R.id.vw_password)).getChildAt(1);
        assertEquals("abcdefghijklmnop", field.getText().toString());
    }
}
