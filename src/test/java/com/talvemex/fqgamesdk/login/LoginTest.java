/*
 * Walks the LoginActivity flows against the server. These cover the first-login screen, visitor
 * accounts, phone numbers with codes, fq accounts with passwords and a bind-phone prompt, saved
 * accounts that log in by themselves, and Google sign-in. Tests move between screens by clicking
 * view ids and check three things: the fragment shown, what Unity's login callback received, and
 * the account the local database saved. The helpers at the end chain these steps. lastLogin and
 * savedAccount read back the newest login payload and a saved row.
 */
package com.talvemex.fqgamesdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvemex.fqgamesdk.MainActivity;
import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.SdkTestBase;
import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.common.FqGame;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.db.AccountCursor;
import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.login.first.FirstLoginFragment;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountRegisterOrLoginFragment;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginFragment;
import com.talvemex.fqgamesdk.login.phone.again.PhoneLoginAgainFragment;
import com.talvemex.fqgamesdk.login.phone.bind.AskBindPhoneFragment;
import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterFragment;
import com.talvemex.fqgamesdk.login.second.other.OtherLoginMethodFragment;
import com.talvemex.fqgamesdk.login.second.select.SwitchLoggedinAccountFragment;
import com.talvemex.fqgamesdk.login.visitor.VisitorRegisterFragment;
import com.talvemex.fqgamesdk.view.LoggingInDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginWaitsForInitThenShowsTheFirstLoginScreen() {
        // Set up on its own, MainActivity has not finished init. login() only toasts, and the
        // activity it did start is not LoginActivity.
        MainActivity notInitialised = Robolectric.buildActivity(MainActivity.class).setup().get();
        notInitialised.login();
        assertTrue(toasted(R.string.please_init_first));
        assertFalse(shadowOf(notInitialised).getNextStartedActivity().getComponent().getClassName()
                .equals(LoginActivity.class.getName()));

        // With init done and no saved account, the first-login screen shows without the
        // saved-account row.
        LoginActivity login = openLogin();
        assertTrue(shownFragment(login) instanceof FirstLoginFragment);
        assertEquals(View.GONE, login.findViewById(R.id.logged_in_account_tv).getVisibility());
    }

    @Test
    public void visitorGetsAnAccountAndEntersAfterTheCountdown() throws Exception {
        // With storage granted, the visitor screen's tip reads capture_saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = openLogin();
        click(login, R.id.visitor_login_btn);
        assertTrue(shownFragment(login) instanceof VisitorRegisterFragment);
        // The visitor account comes from the server asynchronously, so the test waits until its
        // name shows.
        waitFor(() -> !text(login, R.id.account_tv).isEmpty());
        String name = text(login, R.id.account_tv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.capture_saved), text(login, R.id.tips_tv));

        // 6000 ms of simulated time runs out the entry countdown, which completes the login.
        idleFor(6000);
        JSONObject entered = lastLogin();
        // The token in the callback is the one the server issued for that name, and the saved
        // row's uid equals the callback's userID.
        assertEquals(server.tokenOf(name), entered.getString("token"));
        assertEquals(entered.getString("userID"), savedAccount(name).getUid());
        assertEquals(name, AppConfig.account);
        assertTrue(login.isFinishing());
    }

    @Test
    public void visitorWithoutStoragePermissionIsToldAndStillEnters() {
        LoginActivity login = openLogin();
        click(login, R.id.visitor_login_btn);
        waitFor(() -> !text(login, R.id.account_tv).isEmpty());
        // A storage denial on request code 1 changes the tip to insufficient_permissions, but the
        // countdown still completes the login.
        shownFragment(login).onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.insufficient_permissions), text(login, R.id.tips_tv));
        idleFor(6000);
        waitFor(() -> !unity(MainActivity.CALLBACK_LOGIN).isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void failedVisitorRegistrationGoesBackToTheFirstLoginScreen() throws Exception {
        LoginActivity login = openLogin();
        // With the server down, registration fails with login_fail and the first-login screen
        // comes back.
        withServerDown(() -> {
            click(login, R.id.visitor_login_btn);
            waitFor(() -> toasted(R.string.login_fail));
        });
        assertTrue(shownFragment(login) instanceof FirstLoginFragment);
    }

    @Test
    public void phoneNumberIsCheckedThenANewNumberLogsInWithItsCode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.other_login_way_btn);
        click(login, R.id.phone_login_iv);
        assertTrue(shownFragment(login) instanceof PhoneLoginFragment);
        // An empty number is refused before any request is sent.
        click(login, R.id.next_step_btn);
        assertTrue(toasted(R.string.phone_number_can_not_be_empty));
        // This number fails the format check and gets please_enter_the_correct_phone_number.
        type(login, R.id.phone_num_et, "2380000000");
        click(login, R.id.next_step_btn);
        assertTrue(toasted(R.string.please_enter_the_correct_phone_number));

        // An unknown number leads to PhoneRegisterFragment, and the code login below registers it.
        type(login, R.id.phone_num_et, "13800000001");
        click(login, R.id.next_step_btn);
        waitFor(() -> shownFragment(login) instanceof PhoneRegisterFragment);
        codeLogin(login, "13800000001");

        AccountInfo saved = savedAccount("13800000001");
        assertEquals(lastLogin().getString("userID"), saved.getUid());
        // The phone account is saved with the login type login_type_check_token.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_type_check_token), saved.getLoginType());
        assertTrue(login.isFinishing());
    }

    @Test
    public void knownNumberLogsInAgainAndAWrongCodeIsRefused() throws Exception {
        LoginActivity first = openPhoneLogin("13800000002");
        waitFor(() -> shownFragment(first) instanceof PhoneRegisterFragment);
        codeLogin(first, "13800000002");
        String uid = lastLogin().getString("userID");

        // Entering the same number again now leads to PhoneLoginAgainFragment.
        LoginActivity again = openPhoneLogin("13800000002");
        waitFor(() -> shownFragment(again) instanceof PhoneLoginAgainFragment);
        click(again, R.id.get_verification_code_btn);
        waitFor(() -> server.codeFor("13800000002") != null);
        type(again, R.id.verification_code_et, "wrong");
        click(again, R.id.login_btn);
        // Each login click is followed by 2000 ms of simulated time before the wait for the
        // answer, the same as in codeLogin.
        idleFor(2000);
        waitFor(() -> toasted(R.string.verification_code_error));
        // A wrong code toasts verification_code_error and keeps the screen open.
        assertFalse(again.isFinishing());

        type(again, R.id.verification_code_et, server.codeFor("13800000002"));
        click(again, R.id.login_btn);
        idleFor(2000);
        // The right code logs the same user in again, which makes the second login callback.
        waitFor(() -> unity(MainActivity.CALLBACK_LOGIN).size() == 2);
        assertEquals(uid, lastLogin().getString("userID"));
    }

    @Test
    public void fqAccountRegistersThenLogsInAndIsAskedToBindAPhone() throws Exception {
        LoginActivity register = openFqAccount();
        // switch_view_tv turns the screen to registering.
        click(register, R.id.switch_view_tv);
        type(register, R.id.fq_account_et, "player01");
        type(register, R.id.pwd_et, "secret01");
        click(register, R.id.confirm_btn);
        // A successful registration finishes the screen with register_success and saves the
        // password with the account.
        waitFor(register::isFinishing);
        assertTrue(toasted(R.string.register_success));
        assertEquals("secret01", savedAccount("player01").getPwd());

        // Registering the same name again is refused with account_exist.
        LoginActivity taken = openFqAccount();
        click(taken, R.id.switch_view_tv);
        type(taken, R.id.fq_account_et, "player01");
        type(taken, R.id.pwd_et, "other");
        click(taken, R.id.confirm_btn);
        waitFor(() -> toasted(R.string.account_exist));

        // Left unswitched, the screen logs in. An account without a phone then gets the bind-phone
        // prompt.
        LoginActivity login = openFqAccount();
        type(login, R.id.fq_account_et, "player01");
        type(login, R.id.pwd_et, "secret01");
        click(login, R.id.confirm_btn);
        waitFor(() -> !unity(MainActivity.CALLBACK_LOGIN).isEmpty());
        assertEquals(server.tokenOf("player01"), lastLogin().getString("token"));
        assertTrue(shownFragment(login) instanceof AskBindPhoneFragment);
    }

    @Test
    public void fqAccountLoginRefusesAWrongPasswordAndAnUnknownAccount() {
        registerFqAccount("player02", "secret02");
        LoginActivity login = openFqAccount();
        type(login, R.id.fq_account_et, "player02");
        type(login, R.id.pwd_et, "wrong");
        click(login, R.id.confirm_btn);
        waitFor(() -> toasted(R.string.account_or_pwd_error));
        // the login view comes back, filled in with the account
        assertEquals("player02", text(login, R.id.fq_account_et));

        // An unknown name is refused with account_not_exist, and no login reaches Unity.
        type(login, R.id.fq_account_et, "nobody99");
        click(login, R.id.confirm_btn);
        waitFor(() -> toasted(R.string.account_not_exist));
        assertTrue(unity(MainActivity.CALLBACK_LOGIN).isEmpty());
    }

    @Test
    public void bindPhonePromptBindsRefusesATakenNumberAndCanBeSilenced() {
        // First this number is registered as a phone account, so that binding it to player03 is
        // refused with phone_exist.
        LoginActivity phoneOwner = openPhoneLogin("13800000003");
        waitFor(() -> shownFragment(phoneOwner) instanceof PhoneRegisterFragment);
        codeLogin(phoneOwner, "13800000003");

        registerFqAccount("player03", "secret03");
        LoginActivity login = loginFqAccount("player03", "secret03");
        type(login, R.id.phone_num_et, "13800000003");
        click(login, R.id.bind_btn);
        waitFor(() -> toasted(R.string.phone_exist));
        // A free number binds, finishes the screen, and is saved on player03.
        type(login, R.id.phone_num_et, "13800000004");
        click(login, R.id.bind_btn);
        waitFor(login::isFinishing);
        assertEquals("13800000004", savedAccount("player03").getPhone());

        registerFqAccount("player04", "secret04");
        LoginActivity skip = loginFqAccount("player04", "secret04");
        // Ticking no_remind_again before skipping means the next login of player04 finishes
        // without the prompt.
        click(skip, R.id.no_remind_again_cb);
        click(skip, R.id.skip_btn);
        assertTrue(skip.isFinishing());
        LoginActivity silenced = openFqAccount();
        type(silenced, R.id.fq_account_et, "player04");
        type(silenced, R.id.pwd_et, "secret04");
        click(silenced, R.id.confirm_btn);
        waitFor(silenced::isFinishing);
    }

    @Test
    public void returningAccountLogsInByItselfUnlessTheUserSwitches() throws Exception {
        // Registering also saves the account, so the next openLogin finds a saved account.
        registerFqAccount("player05", "secret05");
        LoginActivity login = openLogin();
        // With a saved account, no fragment shows and the logging-in dialog does. After 2000 ms
        // the saved account logs in by itself.
        assertNull(shownFragment(login));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoggingInDialog);
        idleFor(2000);
        waitFor(() -> !unity(MainActivity.CALLBACK_LOGIN).isEmpty());
        assertEquals(server.tokenOf("player05"), lastLogin().getString("token"));

        // the logging-in dialog's switch button stops that login and shows the first-login screen
        LoginActivity switched = openFirstLogin();
        assertTrue(shownFragment(switched) instanceof FirstLoginFragment);
        assertEquals("player05", text(switched, R.id.logged_in_account_tv));
        idleFor(2000);
        // The count is still one, so the switched screen did not log in by itself.
        assertEquals(1, unity(MainActivity.CALLBACK_LOGIN).size());
    }

    @Test
    public void unlistedAnswersFailTheSavedAccountsLoginAndOfferTheFirstLoginScreen() {
        registerFqAccount("player08", "secret08");
        AccountInfo account = savedAccount("player08");
        LoginActivity checking = openLogin();
        // Each observer gets the same answer, one with no case of its own. Both must toast
        // login_fail, close the dialog, and restart login in switch mode.
        new CheckTokenObserver((LoginPresenterImpl) checking.presenter, account).onNext(answer("30046"));
        assertUnlistedAnswerFailed(checking);
        LoginActivity loggingIn = openLogin();
        new LoginObserver((LoginPresenterImpl) loggingIn.presenter, account).onNext(answer("30046"));
        assertUnlistedAnswerFailed(loggingIn);
    }

    /**
     * Reads the toast, the dialog and the started intent that both observers must leave behind.
     */
    private static void assertUnlistedAnswerFailed(LoginActivity login) {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_fail), lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(login).getNextStartedActivity().getBooleanExtra("isSwitchAccount", false));
    }

    @Test
    public void savedPhoneAccountChecksItsTokenAndFallsBackToPhoneLogin() throws Exception {
        LoginActivity phone = openPhoneLogin("13800000005");
        waitFor(() -> shownFragment(phone) instanceof PhoneRegisterFragment);
        codeLogin(phone, "13800000005");

        // Logging in the saved phone account checks its token, sends a second login, and keeps
        // that token stored.
        LoginActivity again = loginSavedAccount();
        waitFor(() -> unity(MainActivity.CALLBACK_LOGIN).size() == 2);
        assertEquals(server.tokenOf("13800000005"), lastLogin().getString("token"));
        assertEquals(server.tokenOf("13800000005"), savedAccount("13800000005").getToken());
        assertTrue(again.isFinishing());

        // when the game starts login with a token the server no longer knows, the phone login shows
        server.reset();
        LoginActivity invalid = openLogin();
        idleFor(2000);
        waitFor(() -> shownFragment(invalid) instanceof PhoneLoginFragment);
        // The phone login comes back filled with the saved number, and the logging-in dialog is
        // closed.
        assertEquals("13800000005", text(invalid, R.id.phone_num_et));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closedAccountIsToldWhoToCall() {
        server.linkQq = "10086";
        server.linkTel = "400-123";
        registerFqAccount("player06", "secret06");
        // The next saved login is refused with your_account_has_been_closed, formatted with linkQq
        // first and linkTel second.
        server.closeAccount("player06");
        LoginActivity login = loginSavedAccount();
        String closed = RuntimeEnvironment.getApplication().getString(R.string.your_account_has_been_closed, "10086", "400-123");
        waitFor(() -> closed.equals(lastToast()));
        // The activity started after the refusal opens the first-login screen, and no login
        // reaches Unity.
        LoginActivity restart = launch(LoginActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(shownFragment(restart) instanceof FirstLoginFragment);
        assertTrue(unity(MainActivity.CALLBACK_LOGIN).isEmpty());
    }

    @Test
    public void switchRowOffersTheOtherMethodsAndTheIconAFreshLogin() {
        registerFqAccount("player07", "secret07");
        LoginActivity login = openFirstLogin();
        // Clicking the saved-account row opens the switch screen, which holds both controls used
        // here.
        click(login, R.id.logged_in_account_tv);
        // The switch row shows the other login methods, while the other_login_way icon below
        // finishes and starts a fresh LoginActivity.
        click(login, R.id.switch_account_ll);
        assertTrue(shownFragment(login) instanceof OtherLoginMethodFragment);

        LoginActivity other = openFirstLogin();
        click(other, R.id.logged_in_account_tv);
        click(other, R.id.other_login_way_iv);
        assertTrue(other.isFinishing());
        LoginActivity fresh = launch(LoginActivity.class, shadowOf(other).getNextStartedActivity());
        assertTrue(shownFragment(fresh) instanceof FirstLoginFragment);
    }

    @Test
    public void googleSignInLogsInThroughTheServerOnceInitialised() throws Exception {
        // expirationTime is in seconds and lies one hour ahead of now.
        long expires = System.currentTimeMillis() / 1000 + 3600;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-42\",\"tokenId\":\"id-token\","
                + "\"expirationTime\":\"" + expires + "\",\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[]}");
        // Before init, a Google login only toasts please_init_first.
        FqGame.googleLogin(account, null);
        assertTrue(toasted(R.string.please_init_first));

        GoogleLoginActivity.serverClientId = "client-1.apps.googleusercontent.com";
        LoginActivity login = openLogin();
        // a cancelled sign-in fails the login and closes the Google screen
        GoogleLoginActivity cancelled = openGoogleSignIn(login);
        // Answering the sign-in with RESULT_CANCELED and no data fails the login with "0".
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_LOGIN));
        assertTrue(cancelled.isFinishing());

        GoogleLoginActivity google = openGoogleSignIn(login);
        Intent signIn = shadowOf(google).getNextStartedActivityForResult().intent;
        // RESULT_OK with the account under googleSignInAccount completes the login through the
        // server.
        shadowOf(google).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(() -> unity(MainActivity.CALLBACK_LOGIN).size() == 2);

        // The account is saved as google_ followed by its id, here google_g-42, with login type 5.
        AccountInfo saved = savedAccount("google_g-42");
        assertEquals(saved.getUid(), lastLogin().getString("userID"));
        assertEquals("5", saved.getLoginType());
        assertTrue(login.isFinishing());

        // logging out after a Google login signs out of Google too
        game.logout();
        assertTrue(toasted(R.string.please_login_exit));
        // Logout after a Google login also resets lastLoginType to 0.
        assertEquals(0, AppConfig.lastLoginType);
    }

    /**
     * The Google button starts GoogleLoginActivity; the test launches that started intent itself.
     */
    private static GoogleLoginActivity openGoogleSignIn(LoginActivity login) {
        click(login, R.id.google_login_btn);
        return launch(GoogleLoginActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private LoginActivity loginSavedAccount() {
        LoginActivity login = openFirstLogin();
        click(login, R.id.logged_in_account_tv);
        assertTrue(shownFragment(login) instanceof SwitchLoggedinAccountFragment);
        click(login, R.id.login_btn);
        // 2000 ms lets the saved login get going before callers wait on its result.
        idleFor(2000);
        return login;
    }

    /** The phone login screen with the number entered and sent on. */
    private LoginActivity openPhoneLogin(String phone) {
        LoginActivity login = openFirstLogin();
        click(login, R.id.other_login_way_btn);
        click(login, R.id.phone_login_iv);
        type(login, R.id.phone_num_et, phone);
        click(login, R.id.next_step_btn);
        return login;
    }

    private LoginActivity openFqAccount() {
        LoginActivity login = openFirstLogin();
        click(login, R.id.other_login_way_btn);
        click(login, R.id.fq_account_login_iv);
        assertTrue(shownFragment(login) instanceof FqAccountRegisterOrLoginFragment);
        return login;
    }

    private void registerFqAccount(String name, String pwd) {
        LoginActivity register = openFqAccount();
        click(register, R.id.switch_view_tv);
        type(register, R.id.fq_account_et, name);
        type(register, R.id.pwd_et, pwd);
        click(register, R.id.confirm_btn);
        waitFor(register::isFinishing);
    }

    /** Logs an fq account without a phone in; it stops at the bind-phone prompt. */
    private LoginActivity loginFqAccount(String name, String pwd) {
        LoginActivity login = openFqAccount();
        type(login, R.id.fq_account_et, name);
        type(login, R.id.pwd_et, pwd);
        click(login, R.id.confirm_btn);
        waitFor(() -> shownFragment(login) instanceof AskBindPhoneFragment);
        return login;
    }

    private static void codeLogin(LoginActivity login, String phone) {
        // The login count is taken first, so the wait below ends only on this login's callback.
        int logins = unity(MainActivity.CALLBACK_LOGIN).size();
        click(login, R.id.get_verification_code_btn);
        waitFor(() -> toasted(R.string.verification_code_sent));
        // The server hands back the code it sent for the number, so the right one is typed.
        type(login, R.id.verification_code_et, server.codeFor(phone));
        click(login, R.id.login_btn);
        idleFor(2000);
        waitFor(() -> unity(MainActivity.CALLBACK_LOGIN).size() > logins);
    }

    static JSONObject lastLogin() throws Exception {
        List<String> logins = unity(MainActivity.CALLBACK_LOGIN);
        // The newest login payload is the last entry in the list.
        return new JSONObject(logins.get(logins.size() - 1));
    }

    /**
     * Scans the saved accounts for the name and returns null if none matches. The cursor is closed
     * either way.
     */
    static AccountInfo savedAccount(String account) {
        AccountCursor cursor = new AccountCursor(AccountDao.queryAccounts());
        try {
            while (cursor.moveToNext()) {
                if (account.equals(cursor.getAccountInfo().getAccount())) {
                    return cursor.getAccountInfo();
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
