/*
 * Checks the account flows: the birthday picker is driven directly, the phone and login models are
 * taken from a LoginActivity through ViewModelProviderHelper, and the phone, register and splash
 * screens are run under Robolectric. Screens started by a click are followed through the intents
 * Robolectric records, built by hand in turn, and the server's call log proves which requests were
 * never sent. No test signs in; each starts from a new session that tearDown closes.
 */
package com.yy.leopard.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.yy.leopard.R;
import com.yy.leopard.app.LeopardApp;
import com.yy.leopard.business.user.activity.InputPhoneActivity;
import com.yy.leopard.business.user.activity.InputPhoneCodeActivity;
import com.yy.leopard.business.user.activity.LoginActivity;
import com.yy.leopard.business.user.activity.RegisterActivity;
import com.yy.leopard.business.user.activity.SplashActivity;
import com.yy.leopard.business.user.holder.BirthdaySelectHolder;
import com.yy.leopard.business.user.model.LoginModel;
import com.yy.leopard.business.user.model.PhoneModel;
import com.yy.leopard.business.user.response.LoginResponse;
import com.yy.leopard.comutils.PreferenceUtil;
import com.yy.leopard.socketio.ImSession;
import com.renmevo.engine.core.viewmodel.ViewModelProviderHelper;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/**
 * The rules the account jobs rest on: the birthday picker's dates, the phone and code checks,
 * a code sent again during its cooldown, the agreement tick, the start after a logout, and
 * refused logins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private ImSession session;

    @Before
    public void setUp() {
        session = new ImSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Builds the reference date at noon on the given day, with the 1-based month turned into
     * Calendar's 0-based one, and returns the birthday string the listener receives. The stored
     * day is set before setData, after which the value is read; if the listener never fires, the
     * result is null.
     */
    private static String picked(String stored, int year, int month, int day) {
        Calendar data = Calendar.getInstance();
        data.set(year, month - 1, day, 12, 0);
        String[] result = new String[1];
        BirthdaySelectHolder holder = new BirthdaySelectHolder();
        holder.setListener((birthday, y, m, d) -> result[0] = birthday);
        holder.setSelectBirthday(stored);
        holder.setData(data.getTimeInMillis());
        return result[0];
    }

    @Test
    public void birthdayPickerDefaultsTo22YearsBackAndKeepsAValidStoredDay() {
        // With nothing stored, 2020-06-05 gives 1998-06-05, 22 years back.
        assertEquals("1998-06-05", picked(null, 2020, 6, 5));
        // A stored day that exists, such as the leap day of 1996, is kept as it is.
        assertEquals("1996-02-29", picked("1996-02-29", 2020, 6, 5));
        // 1997 has no 29 February: the day is clamped to the month's last.
        assertEquals("1997-02-28", picked("1997-02-29", 2020, 6, 5));
    }

    @Test
    public void phoneNumbersAreCheckedBeforeSending() {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneModel model = ViewModelProviderHelper.get(host, PhoneModel.class);
        // checkPhoneWithToast returns true when it rejects a number and shows the toast; ten
        // digits are rejected, while the eleven-digit number passes and returns false.
        assertTrue(model.checkPhoneWithToast("1380013800"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(model.checkPhoneWithToast("13800138000"));
    }

    @Test
    public void aCodeAskedAgainDuringItsCooldownStillLeadsToCodeEntry() throws Exception {
        Store.Account account = session.account(1, "小美", "");
        synchronized (session.server.store()) {
            session.server.store().bindPhone(account, "13800138001");
            // A code is already sent to this number, so the screen's request below falls inside
            // the code's cooldown.
            session.server.store().sendCode("13800138001");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_phone).performClick();
        // The click started the phone screen through the application, so its intent is read from
        // the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class, intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138001");
        phone.findViewById(R.id.btn_next).performClick();
        // Passes only if the code entry screen is started despite the cooldown.
        ImSession.awaitStarted(InputPhoneCodeActivity.class);
    }

    @Test
    public void registrationWaitsForTheAgreementTick() throws Exception {
        Intent intent = new Intent(LeopardApp.getInstance(), RegisterActivity.class).putExtra(RegisterActivity.KEY_SEX, 1);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // One click leaves the agreement box unticked here, so the register press that follows
        // must be refused.
        register.findViewById(R.id.protocol_check).performClick();
        register.findViewById(R.id.btn_register).performClick();
        ImSession.awaitPassingTime("agreement tip", () -> ShadowToast.getLatestToast() != null);
        assertEquals("请勾选同意下方的用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // The server's call log has no sign-up request, so the refusal stops the request from
        // being sent at all.
        assertFalse(session.server.calls().contains("/register/signUp"));
    }

    @Test
    public void afterALogoutTheStartOpensLoginWithoutLoggingInAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // is_exit set to true is the stored state after a logout; with it, the splash must open
        // login and never send the token login request.
        PreferenceUtil.saveBoolean("is_exit", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ImSession.awaitStarted(LoginActivity.class);
        assertFalse(session.server.calls().contains("/login/byToken"));
    }

    @Test
    public void aRefusedLoginIsPublishedWithItsMessageAndStartsNoSession() throws Exception {
        Store.Account account = session.account(0, "阿明", "");
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginModel model = ViewModelProviderHelper.get(host, LoginModel.class);
        // A real account id with a wrong password.
        model.loginByAccount(String.valueOf(account.userId), "wrong");
        ImSession.awaitPassingTime("login answer", () -> model.getLoginLiveData().getValue() != null);
        LoginResponse response = model.getLoginLiveData().getValue();
        assertTrue(response.getStatus() != 0);
        // The refusal arrives as a non-zero status carrying the server's message, and the login
        // screen stays open.
        assertEquals("账号或密码错误", response.getToastMsg());
        assertFalse(host.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersRefusal() throws Exception {
        Store.Account account = session.account(1, "小美", "");
        synchronized (session.server.store()) {
            session.server.store().bindPhone(account, "13800138002");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_phone).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class, intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138002");
        phone.findViewById(R.id.btn_next).performClick();
        InputPhoneCodeActivity code = Robolectric.buildActivity(InputPhoneCodeActivity.class,
                ImSession.awaitStarted(InputPhoneCodeActivity.class)).setup().get();
        // Whatever code the server sent, the test types the other of "0000" and "1111", so the
        // entry is always wrong; typing alone, with no button press, is enough for the refusal
        // toast to appear.
        String sent = session.server.lastCode("13800138002");
        ((EditText) code.findViewById(R.id.et_code)).setText("0000".equals(sent) ? "1111" : "0000");
        ImSession.awaitPassingTime("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
