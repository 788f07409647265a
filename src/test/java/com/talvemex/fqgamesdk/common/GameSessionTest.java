/*
 * Covers what the game can call once init has run: reporting a role, logging out, switching
 * account and exiting. Most calls are first made before any login to check the please-login toast,
 * then repeated after loginAsVisitor. Results are read from four places: what Unity received, the
 * requests the server recorded, the static AppConfig fields, and the float ball reached through
 * SdkState.
 */
package com.talvemex.fqgamesdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.view.View;

import com.talvemex.fqgamesdk.MainActivity;
import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.SdkTestBase;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.login.LoginActivity;
import com.talvemex.fqgamesdk.login.first.FirstLoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** What the game does after a login: role report, logout, account switch and exit. */
public class GameSessionTest extends SdkTestBase {

    /**
     * This is a role as the game passes it to commitRoleInfo. The server receives its zoneID,
     * roleLevel, roleName and uid as gameServerId, roleLev, roleName and uid.
     */
    static final String ROLE = "{\"uid\":\"u-1\",\"roleLevel\":\"12\",\"zoneID\":\"z3\",\"roleName\":\"hero\"}";

    @Test
    public void roleReportNeedsALoginThenReachesTheServerAndTalkingData() {
        // An adPrams answer carrying the analytics ids makes init set analytics up, so the role
        // report also reaches the account log checked below.
        server.adPrams = "td_app_id=TDAPP0123456789&td_game_id=TDGAME0123456789";
        startGame();
        game.commitRoleInfo(ROLE);
        assertTrue(toasted(R.string.please_login_first));

        loginAsVisitor();
        game.commitRoleInfo(ROLE);
        // The report reaches the server asynchronously, so the test polls until the server has
        // recorded it.
        waitFor(() -> server.roles().size() == 1);
        Map<String, String> role = server.roles().get(0);
        assertEquals("z3", role.get("gameServerId"));
        assertEquals("12", role.get("roleLev"));
        assertEquals("hero", role.get("roleName"));
        assertEquals("u-1", role.get("uid"));
        // The analytics account call is logged under TDGAAccount as the uid, the word level and
        // the roleLevel; here that is u-1 level 12.
        waitFor(() -> ShadowLog.getLogsForTag("TDGAAccount").stream().anyMatch(log -> log.msg.equals("u-1 level 12")));
    }

    @Test
    public void logoutClearsTheLoginAndHidesTheBall() {
        startGame();
        // Before any login, logout only shows the please-login toast.
        game.logout();
        assertTrue(toasted(R.string.please_login_first));

        loginAsVisitor();
        assertEquals(View.VISIBLE, SdkState.floatBall().getVisibility());
        game.logout();
        assertTrue(toasted(R.string.please_login_exit));
        // Logout empties the token and the uid, and hides the ball without removing it.
        assertEquals("", AppConfig.token);
        assertEquals("", AppConfig.uid);
        assertEquals(View.GONE, SdkState.floatBall().getVisibility());
        game.commitRoleInfo(ROLE);
        // idle() lets any queued request go out before the check that none reached the server.
        idle();
        assertTrue(server.roles().isEmpty());
    }

    @Test
    public void switchAccountReportsLogoutAndReturnsToTheFirstLoginScreen() {
        startGame();
        // Even without a login, switchAccount sends "1" to the logout callback.
        game.switchAccount();
        assertEquals(Collections.singletonList("1"), unity(MainActivity.CALLBACK_LOGOUT));
        assertTrue(toasted(R.string.please_login_first));

        loginAsVisitor();
        String visitor = AppConfig.account;
        // The list is cleared so that the intent read next is the one switchAccount started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        game.switchAccount();
        assertEquals(Arrays.asList("1", "1"), unity(MainActivity.CALLBACK_LOGOUT));
        assertEquals("", AppConfig.uid);
        Intent switchIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(switchIntent.getBooleanExtra("isSwitchAccount", false));
        // Launching that intent shows the first-login screen with the previous visitor account
        // offered.
        LoginActivity switching = launch(LoginActivity.class, switchIntent);
        assertFalse(switching.isFinishing());
        assertTrue(shownFragment(switching) instanceof FirstLoginFragment);
        assertEquals(visitor, text(switching, R.id.logged_in_account_tv));
    }

    @Test
    public void backAsksAndOnlyAConfirmedExitReachesTheGameAndEndsIt() throws Exception {
        startGame();
        loginAsVisitor();
        // onBackPressed shows the exit dialog, which is built on a thread of its own.
        game.onBackPressed();
        AlertDialog cancelled = exitDialog();
        // The dialog's private handler runs on the looper of the thread that built it. Reading it
        // finds that thread, so the test can wait for it to end after cancel.
        Thread exitThread = ((Handler) ReflectionHelpers.getField(cancelled, "mHandler")).getLooper().getThread();
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling must let that thread end. The join waits at most 5000 ms.
        exitThread.join(5000);
        assertFalse(exitThread.isAlive());
        // Another 500 ms of simulated time passes so that a late exit callback would still show
        // up.
        idleFor(500);
        assertTrue(unity(MainActivity.CALLBACK_EXIT).isEmpty());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(SdkState.floatBall() != null);

        game.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming exits the game. Unity gets an empty-string exit callback, the process is
        // killed, and the ball is cleared.
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(Collections.singletonList(""), unity(MainActivity.CALLBACK_EXIT));
        assertNull(SdkState.floatBall());
    }

    /** The exit dialog, which MainActivity shows from a thread of its own. */
    private static AlertDialog exitDialog() {
        // Reset first so that a dialog from earlier in the test is not taken for the new one.
        ShadowAlertDialog.reset();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
