/*
 * Drives the app's start screens through Robolectric against a local test server held by an
 * ImSession, with one user flow per test. Each test builds a real activity and clicks its views.
 * It then takes the next screen's Intent from ImSession.awaitStarted and builds that activity from
 * it, so the chain of splash, sex choice, register, login, phone entry, code entry, password reset
 * and main runs in the order a user walks it. Results are checked against the server's recorded
 * call paths, its account store and UserPreference. setUp and tearDown give each test a fresh
 * session, with location and phone-state permissions granted up front.
 */
package com.yy.leopard.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.dialog.WelcomeDialog;
import com.yy.leopard.business.main.MainActivity;
import com.yy.leopard.business.user.activity.ForgetToResetPwdActivity;
import com.yy.leopard.business.user.activity.InputPhoneActivity;
import com.yy.leopard.business.user.activity.InputPhoneCodeActivity;
import com.yy.leopard.business.user.activity.LoginActivity;
import com.yy.leopard.business.user.activity.RegistProtocolActivity;
import com.yy.leopard.business.user.activity.RegisterActivity;
import com.yy.leopard.business.user.activity.SelectSexActivity;
import com.yy.leopard.business.user.activity.SplashActivity;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.socketio.ImSession;
import com.yy.util.util.UserPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Store;

/**
 * Jobs 1-3 from the app's start against the stand-in server: the splash routes a new device to
 * the sex choice and a stored session to the main screen; a new user registers (and can read the
 * user agreement); a user logs in with phone and code, or resets a forgotten password with the
 * phone code and logs in with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Created fresh in setUp and closed in tearDown, so tests share no server or store.
     */
    private ImSession session;

    @Before
    public void setUp() {
        session = new ImSession();
        // Granting on the shadow application before any activity is built means permission checks
        // in the screens under test report these three as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Builds the next screen from the Intent that awaitStarted returns for the given class, so the
     * activity receives the extras carried by that Intent. Robolectric's setup() then runs it
     * through create, start and resume until it is visible.
     */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = ImSession.awaitStarted(type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void newDeviceGoesFromSplashToSexChoice() throws Exception {
        // Built with no Intent, like a launcher start. With nothing stored on the device, the next
        // screen expected is SelectSexActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait comes before the isFinishing and call-log checks, which only hold once the
        // splash has moved on.
        ImSession.awaitStarted(SelectSexActivity.class);
        assertTrue(splash.isFinishing());
        // Each of the three paths must appear somewhere in the server's call log. Their order is
        // not checked.
        assertTrue(session.server.calls().contains("/app/config"));
        assertTrue(session.server.calls().contains("/system/setting"));
        assertTrue(session.server.calls().contains("/userAgreement/getUserAgreement"));
    }

    @Test
    public void storedSessionLogsInByTokenAndOpensMain() throws Exception {
        // The account exists on the server and is handed to storeOnDevice before the splash
        // starts. That is the only difference from the new-device test.
        Store.Account account = session.account(0, "阿明", "");
        ImSession.storeOnDevice(account);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = ImSession.awaitStarted(MainActivity.class);
        // A missing KEY_FROM reads as the default 0 here, so the extra must be present and equal
        // FROM_LOGIN.
        assertEquals(MainActivity.FROM_LOGIN, main.getIntExtra("KEY_FROM", 0));
        assertTrue(session.server.calls().contains("/login/byToken"));
        // The user id is kept as a string, so the account's numeric id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(account.userId), UserPreference.getUserId());
    }

    @Test
    public void newUserRegistersAsWomanWithBirthday() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SelectSexActivity sex = open(SelectSexActivity.class);
        // Choosing the woman option leads on to RegisterActivity. The store check below expects
        // sex 1 for this choice.
        sex.findViewById(R.id.ll_woman).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        register.findViewById(R.id.btn_register).performClick();

        // Registration reaches the main screen with FROM_REGISTER, while the login flows carry
        // FROM_LOGIN.
        Intent main = ImSession.awaitStarted(MainActivity.class);
        assertEquals(MainActivity.FROM_REGISTER, main.getIntExtra("KEY_FROM", 0));
        Store.Account account;
        // Takes the first account in the store. This test creates no account itself, so that
        // account is the one registration made. Reading under the store's monitor keeps the read
        // from interleaving with code that synchronizes on the same object.
        synchronized (session.server.store()) {
            account = session.server.store().accounts.values().iterator().next();
        }
        assertEquals(1, account.sex);
        // The token the server issued at registration must be the one the app saved as current.
        assertEquals(account.token, UserPreference.getCurrentToken());
        assertTrue(register.isFinishing());

        // the main screen welcomes her with a text and a button
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Polls the fragment manager until a WelcomeDialog is attached, instead of looking once,
        // because the dialog is not required to be there right after setup().
        ImSession.awaitPassingTime("welcome dialog", () -> ImSession.find(home.getSupportFragmentManager(), WelcomeDialog.class) != null);
        View welcome = ImSession.find(home.getSupportFragmentManager(), WelcomeDialog.class).getView();
        // Only a non-empty content is required. The welcome text itself is not pinned.
        assertTrue(((TextView) welcome.findViewById(R.id.tv_content)).getText().length() > 0);
        assertEquals("知道了", ((TextView) welcome.findViewById(R.id.btn_know)).getText().toString());
    }

    @Test
    public void registrationOpensTheServersUserAgreement() throws Exception {
        // Clearing regUrl first gives the wait below meaning: it can only pass once the splash's
        // startup has written a new value into AppConfig.regUrl.
        AppConfig.regUrl = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        ImSession.awaitPassingTime("agreement urls", () -> AppConfig.regUrl != null);
        // The register screen is built directly with KEY_SEX 0, skipping the sex choice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra(RegisterActivity.KEY_SEX, 0);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        TextView protocol = register.findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        // The protocol text must be a Spanned with at least one ClickableSpan. Calling onClick on
        // links[0] acts as a tap on the first link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(protocol);

        RegistProtocolActivity agreement = open(RegistProtocolActivity.class);
        WebView webView = agreement.findViewById(R.id.regist_protocol_webview);
        // The page URL is the server's base URL plus the agreement path, so the link opens the
        // address the server supplied.
        assertEquals(session.server.baseUrl() + "/h5/static/userAgreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void userLogsInWithPhoneAndCode() throws Exception {
        // Binding the phone in the store before the login screen opens lets the server find this
        // account by that number.
        Store.Account account = session.account(1, "小美", "");
        synchronized (session.server.store()) {
            session.server.store().bindPhone(account, "13800138000");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_phone).performClick();
        InputPhoneActivity phone = open(InputPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138000");
        View next = phone.findViewById(R.id.btn_next);
        // The next button must already be enabled once a valid 11-digit number is in the field.
        assertTrue(next.isEnabled());
        next.performClick();

        // Only the code the server last issued for this number is typed, and no button is clicked.
        // The code screen must therefore submit on its own for the main screen to start.
        InputPhoneCodeActivity code = open(InputPhoneCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_code)).setText(session.server.lastCode("13800138000"));
        Intent main = ImSession.awaitStarted(MainActivity.class);
        assertEquals(MainActivity.FROM_LOGIN, main.getIntExtra("KEY_FROM", 0));
        // Confirms the login went through the mobile-code path rather than a token login.
        assertTrue(session.server.calls().contains("/login/byMobile"));
        assertEquals(String.valueOf(account.userId), UserPreference.getUserId());
    }

    @Test
    public void forgottenPasswordIsResetWithThePhoneCodeAndTheNewOneLogsIn() throws Exception {
        Store.Account account = session.account(1, "小美", "");
        synchronized (session.server.store()) {
            session.server.store().bindPhone(account, "13800138002");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget link leads to the same phone and code screens as phone login. Here, though,
        // the code screen leads on to ForgetToResetPwdActivity.
        login.findViewById(R.id.tv_forget).performClick();
        InputPhoneActivity phone = open(InputPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138002");
        phone.findViewById(R.id.btn_next).performClick();
        InputPhoneCodeActivity code = open(InputPhoneCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_code)).setText(session.server.lastCode("13800138002"));
        ForgetToResetPwdActivity reset = open(ForgetToResetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass66");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The login below must not start until the reset screen has finished, so the new password
        // is in place before it is used.
        ImSession.awaitPassingTime("password reset", reset::isFinishing);

        ((EditText) login.findViewById(R.id.et_account)).setText("13800138002");
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass66");
        // The LoginActivity built at the start is reused. Phone number plus the new password must
        // log in as the same account.
        login.findViewById(R.id.btn_login).performClick();
        ImSession.awaitStarted(MainActivity.class);
        assertEquals(String.valueOf(account.userId), UserPreference.getUserId());
    }
}
