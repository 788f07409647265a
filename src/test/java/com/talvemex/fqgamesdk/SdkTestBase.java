/*
 * Base for Robolectric tests that drive the SDK end to end through the game's MainActivity. One
 * SdkServer starts when the class loads, and its base URL goes into a system property. Before each
 * test, RxJava scheduling, the server and the SDK's static state are reset. The helpers build on
 * each other: launchGame, startGame, openLogin, openFirstLogin, then loginAsVisitor. waitFor polls
 * in real time while idling the main looper, and idleFor moves the looper clock forward without
 * waiting.
 */
package com.talvemex.fqgamesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.common.SdkState;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.login.LoginActivity;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.server.SdkServer;
import com.talvemex.fqgamesdk.view.LoggingInDialog;
import com.unity3d.player.UnityPlayer;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the SDK the way the game does: MainActivity under MyApplication, against the server
 * stand-in, with Unity's messages read from the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Shared by every test; withServerDown replaces it with a new instance on the same port.
     */
    protected static SdkServer server;

    protected static final String PAY = "{\"amount\":6,\"unitName\":\"60 gems\",\"roleName\":\"hero\","
            + "\"serverID\":\"s1\",\"ProductId\":\"gem60\",\"callbackInfo\":\"cb-1\",\"payType\":\"3\"}";

    static {
        try {
            server = new SdkServer(0).start();
        } catch (Exception e) {
            // Failing here fails class initialization, so no test in the class runs.
            throw new IllegalStateException(e);
        }
        // Set before any test method runs, so the SDK's client points at this server.
        System.setProperty("fqgamesdk.baseUrl", server.getBaseUrl());
    }

    @Before
    public void resetSdk() {
        // The SDK's requests run on the thread that sends them, and their results still reach the
        // main looper. So no answer arrives after its test has ended, in the next test's set-up.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The steps below clear static state that one test's init or login would otherwise leave
        // for the next.
        server.reset();
        SdkState.reset();
        AppConfig.token = "";
        AppConfig.uid = "";
        AppConfig.account = "";
        AppConfig.customerServicePhone = "";
        AppConfig.customerServiceQq = "";
        AppConfig.h5GameUrl = "";
        AppConfig.floatBallDisabled = false;
        AppConfig.lastLoginType = 0;
        AppConfig.googleServerClientId = "";
        GoogleLoginActivity.serverClientId = "";
        InitActivity.adConfigured = false;
        // the player has let the game draw over other apps, which the float ball needs
        ShadowSettings.setCanDrawOverlays(true);
    }

    protected ActivityController<MainActivity> gameController;
    /**
     * Null until launchGame runs; openLogin uses that to start the game when needed.
     */
    protected MainActivity game;
    protected InitActivity initActivity;

    /** Starts the game; its onCreate asks for init, which InitActivity sends to the server. */
    protected void launchGame() {
        // Granted before MainActivity is set up, so the phone-state permission holds for anything
        // the launch reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        gameController = Robolectric.buildActivity(MainActivity.class).setup();
        game = gameController.get();
        // Robolectric only records started activities, so InitActivity is built by hand from the
        // recorded intent, after checking that it is the one started.
        Intent init = shadowOf(game).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), init.getComponent().getClassName());
        initActivity = launch(InitActivity.class, init);
    }

    /** Starts the game and lets its init run to CALLBACK_INIT and the end of the splash. */
    protected MainActivity startGame() {
        launchGame();
        // Waits in real time for the init callback, then moves the looper clock 3 s so the
        // splash's delayed tasks run.
        waitFor(() -> !unity(MainActivity.CALLBACK_INIT).isEmpty());
        idleFor(3000);
        return game;
    }

    /** The game's login() after init; returns the LoginActivity it opens. */
    protected LoginActivity openLogin() {
        if (game == null) {
            startGame();
        }
        // Clears older recorded starts, so the next one read is the one login() makes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        game.login();
        return launch(LoginActivity.class, shadowOf(game).getNextStartedActivity());
    }

    /**
     * The game's login() on the first-login screen: with a saved account, login starts with that
     * account, and the logging-in dialog's switch button leads to the first-login screen.
     */
    protected LoginActivity openFirstLogin() {
        LoginActivity login = openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can belong to an earlier screen, hence the type and showing checks.
        // With no saved account no dialog shows, and the screen is already the first-login one.
        if (dialog instanceof LoggingInDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs the fragment change that the button's listener schedules.
            idle();
        }
        return login;
    }

    /** Logs in through the first-login screen's visitor quick start. */
    protected void loginAsVisitor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Counts earlier login callbacks, so the final wait needs exactly one more even after
        // earlier logins in the same test.
        int logins = unity(MainActivity.CALLBACK_LOGIN).size();
        LoginActivity login = openFirstLogin();
        click(login, R.id.visitor_login_btn);
        // The account field fills once the visitor account arrives; 6 s of looper time then lets
        // the delayed steps run.
        waitFor(() -> !text(login, R.id.account_tv).isEmpty());
        idleFor(6000);
        waitFor(() -> unity(MainActivity.CALLBACK_LOGIN).size() > logins);
    }

    /** Runs the action while the server is down, then starts the server again on its port. */
    protected static void withServerDown(Runnable action) throws IOException {
        server.stop();
        try {
            action.run();
        } finally {
            // Reuses the port so the base URL set in the static block stays valid; the finally
            // block restores the server even when the action throws.
            server = new SdkServer(server.getPort()).start();
        }
    }

    /** A server answer with only this response code, for codes the stand-in never sends. */
    protected static ResultContent<?> answer(String responseCode) {
        // Parsed from JSON so the head is built the way real replies are; the body stays null.
        return new Gson().fromJson("{\"head\":{\"responseCode\":\"" + responseCode + "\"}}", ResultContent.class);
    }

    protected static String lastUnity(String callback) {
        List<String> payloads = unity(callback);
        // Returns null when the callback was never sent.
        return payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
    }

    protected static Fragment shownFragment(FragmentActivity activity) {
        // Idles first so pending fragment commits are applied before the lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fl);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so work posted by the click runs before the test continues.
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the lifecycle through create, start and resume and makes the activity
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The payloads Unity received for one callback, oldest first. */
    protected static List<String> unity(String callback) {
        List<String> payloads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // A message reads as object, callback and payload. The limit of 3 keeps spaces inside
            // the payload, so A B C D splits into A, B and C D; a message with no payload yields
            // an empty payload.
            String[] parts = item.msg.split(" ", 3);
            if (parts[0].equals(MainActivity.CALLBACK_GAMEOBJECT_NAME) && parts[1].equals(callback)) {
                payloads.add(parts.length > 2 ? parts[2] : "");
            }
        }
        return payloads;
    }

    protected static String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with the text of this string resource was shown. */
    protected static boolean toasted(int stringRes) {
        idle();
        return ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(stringRes));
    }

    protected static void idle() {
        // Runs only tasks due at the current looper time; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while the server answers. */
    protected static void waitFor(Callable<Boolean> condition) {
        // A real-time deadline of 10 s, separate from the looper clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            // Checked before any idle, so a condition that is already true returns at once.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The sleep gives the server thread time to answer; idle then delivers the results
                // posted to the main looper.
                Thread.sleep(5);
                idle();
            }
        } catch (AssertionError e) {
            // Rethrown as is so the timeout message stays unwrapped; other exceptions from the
            // condition become AssertionErrors.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
