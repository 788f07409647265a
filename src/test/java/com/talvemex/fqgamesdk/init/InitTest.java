/*
 * Checks how InitActivity handles the init answer. A normal start applies the server's settings
 * and reports "1" to Unity. A banned device, a closed game, an update prompt or an unreachable
 * server reports "0". A forced update reports "1" only when the user chooses to update. Each test
 * sets fields on the server before launching, then reads the init callback list, AppConfig, and
 * the activities that InitActivity starts.
 */
package com.talvemex.fqgamesdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.talvemex.fqgamesdk.MainActivity;
import com.talvemex.fqgamesdk.MyApplication;
import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.SdkTestBase;
import com.talvemex.fqgamesdk.common.FqGame;
import com.talvemex.fqgamesdk.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;
import java.util.Collections;

public class InitTest extends SdkTestBase {

    @Test
    public void gameStartsUnderMyApplicationAndInitAppliesTheServersConfigAfterTheSplash() {
        server.linkTel = "400-800";
        server.linkQq = "12345";
        server.h5GameUrl = "https://h5.game/play";
        server.isFloatDisable = "1";
        server.adPrams = "td_app_id=TDAPP0123456789&td_game_id=TDGAME0123456789";
        // frames follow the clock, so the splash runs its real length while init is answered
        ShadowChoreographer.setPaused(true);
        launchGame();
        // Each poll moves the clock 16 ms, about one frame, so the splash and the init answer
        // advance together until Unity gets its init result.
        waitFor(() -> {
            idleFor(16);
            return !unity(MainActivity.CALLBACK_INIT).isEmpty();
        });

        // Robolectric creates the application named in the manifest, so the app is a
        // MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(Collections.singletonList("1"), unity(MainActivity.CALLBACK_INIT));
        assertEquals("https://h5.game/play", FqGame.getH5GameUrl());
        assertEquals("400-800", AppConfig.customerServicePhone);
        assertEquals("12345", AppConfig.customerServiceQq);
        assertTrue(AppConfig.floatBallDisabled);
        // The analytics ids in adPrams configure the ad side and store td_game_id. A device id is
        // filled in as well.
        assertTrue(InitActivity.adConfigured);
        assertEquals("TDGAME0123456789", AppConfig.tdGameId);
        assertFalse(AppConfig.tdDeviceId.isEmpty());
        // the splash is still running, so InitActivity stays until it ends
        assertFalse(initActivity.isFinishing());
        // Another 3000 ms lets the splash finish, and only then does InitActivity close.
        idleFor(3000);
        assertTrue(initActivity.isFinishing());
    }

    @Test
    public void bannedDeviceFailsInit() {
        // The telephony shadow reports the same device id that the server bans.
        shadowOf(initActivityTelephony()).setDeviceId("banned-device");
        server.bannedDeviceIds.add("banned-device");
        startGame();
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_INIT));
        assertTrue(toasted(R.string.player_is_banned));

        // so does any answer without a case of its own
        new InitResponseObserver(initActivity).onNext(answer("30013"));
        // An answer fed straight to the observer is handled on the calling thread, so the second
        // "0" is there at once.
        assertEquals(Arrays.asList("0", "0"), unity(MainActivity.CALLBACK_INIT));
    }

    @Test
    public void closedGameOpensTheCloseUrlAndFails() {
        server.closeState = "1";
        server.closeUrl = "https://game.example/closed";
        // a device whose only browser is not the stock one
        ComponentName browserApp = new ComponentName("org.example.browser", "org.example.browser.Viewer");
        IntentFilter viewsWeb = new IntentFilter(Intent.ACTION_VIEW);
        viewsWeb.addCategory(Intent.CATEGORY_DEFAULT);
        viewsWeb.addDataScheme("https");
        // Registering an activity with an https VIEW filter lets the browser intent resolve once
        // activity checking is on. Otherwise starting it would fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browserApp, viewsWeb);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        startGame();
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_INIT));
        // InitActivity opens closeUrl in that browser and still reports "0".
        Intent browser = shadowOf(initActivity).getNextStartedActivity();
        assertEquals("https://game.example/closed", browser.getDataString());
    }

    @Test
    public void updateDialogOpensTheBrowserAndFails() {
        // With updateState 2, the dialog's positive button opens updateUrl and init still reports
        // "0".
        server.updateState = "2";
        server.updateUrl = "https://game.example/update";
        launchGame();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_INIT));
        assertEquals("https://game.example/update", shadowOf(initActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void forcedUpdateDialogSucceedsOnUpdateAndFailsOnCancel() {
        // With updateState 1, choosing update opens updateUrl and reports "1". The second launch
        // below is cancelled and adds "0" to the same list.
        server.updateState = "1";
        server.updateUrl = "https://game.example/update";
        launchGame();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("1"), unity(MainActivity.CALLBACK_INIT));
        assertEquals("https://game.example/update", shadowOf(initActivity).getNextStartedActivity().getDataString());

        launchGame();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("1", "0"), unity(MainActivity.CALLBACK_INIT));
    }

    @Test
    public void serverDownFailsInit() throws Exception {
        // The whole start runs while the server is unreachable.
        withServerDown(this::startGame);
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_INIT));
    }

    @Test
    public void deniedPhoneStateInitsWithAnEmptyDeviceId() {
        // MainActivity is built by hand instead of through startGame, so the phone-state answer
        // can be given directly.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent that MainActivity started is the one that opens InitActivity.
        InitActivity init = launch(InitActivity.class, shadowOf(game).getNextStartedActivity());
        // Denying READ_PHONE_STATE on request code 1 lets init go on without a device id.
        // AppConfig.deviceId stays empty and init still reports "1".
        init.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> !unity(MainActivity.CALLBACK_INIT).isEmpty());
        assertEquals("", AppConfig.deviceId);
        assertEquals(Collections.singletonList("1"), unity(MainActivity.CALLBACK_INIT));
    }

    private static android.telephony.TelephonyManager initActivityTelephony() {
        return (android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE);
    }

    private static void clickLatestDialog(int button) {
        // The dialog appears asynchronously, so the test polls until it is showing before
        // clicking.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // idle() lets the click's work finish before the caller checks the results.
        idle();
    }
}
