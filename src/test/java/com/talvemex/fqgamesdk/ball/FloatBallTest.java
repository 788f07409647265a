/*
 * Checks the float ball that a login shows and the user-center page it opens. Each test starts the
 * game and logs in as a visitor. It then reads the ball from FqGameHandler's static field through
 * SdkState. The ball is driven by building touch events and passing them straight to onTouchEvent.
 * The user center is driven by calling its WebViewClient with URLs directly. Robolectric's shadows
 * record the activities, services and toasts these calls produce, and the test checks those.
 */
package com.talvemex.fqgamesdk.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.talvemex.fqgamesdk.MainActivity;
import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.SdkTestBase;
import com.talvemex.fqgamesdk.common.SdkState;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.download.DownloadService;
import com.talvemex.fqgamesdk.login.LoginActivity;
import com.talvemex.fqgamesdk.utils.DeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Collections;

/** The float ball a login makes and the user center it opens. */
public class FloatBallTest extends SdkTestBase {

    @Test
    public void loginMakesTheBallWhichHidesToTheEdgeSnapsAndOpensTheUserCenter() throws Exception {
        startGame();
        loginAsVisitor();
        FloatBall ball = SdkState.floatBall();
        assertEquals(View.VISIBLE, ball.getVisibility());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        // The full width is kept because hiding shrinks params.width, and the wait below watches
        // for that shrink.
        int normalWidth = params.width;

        // hide_float_ball_delay runs on a java.util.Timer, in real time
        waitFor(() -> params.width < normalWidth);
        // Hiding leaves the ball against the left edge, at x = 0.
        assertEquals(0, params.x);

        // This point is 10 px inside the right edge. After the drag the ball must snap so that its
        // right side meets the screen edge.
        int right = DeviceInfo.getScreenWidth() - 10;
        // A touch-down on a hidden ball brings it back to full width at once, before any move.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 100);
        assertEquals(normalWidth, params.width);
        touch(ball, MotionEvent.ACTION_MOVE, right, 100);
        touch(ball, MotionEvent.ACTION_UP, right, 100);
        // This is the snap target. For instance, on a 1080-wide screen with a 150-wide ball, x
        // becomes 1080 - 150 = 930.
        assertEquals(DeviceInfo.getScreenWidth() - params.width, params.x);

        // The list is cleared so that the next started activity read below can only come from the
        // tap.
        shadowOf(application()).clearNextStartedActivities();
        // A down and an up at the same point, with no move between them, count as a tap, and the
        // tap opens FloatBallActivity.
        touch(ball, MotionEvent.ACTION_DOWN, right, 100);
        touch(ball, MotionEvent.ACTION_UP, right, 100);
        Intent userCenter = shadowOf(application()).getNextStartedActivity();
        assertEquals(FloatBallActivity.class.getName(), userCenter.getComponent().getClassName());
    }

    @Test
    public void initCanDisableTheBall() {
        // Init answers with the float ball disabled, so the login that follows makes no ball.
        server.isFloatDisable = "1";
        startGame();
        loginAsVisitor();
        assertNull(SdkState.floatBall());
    }

    @Test
    public void noBallWithoutTheGrantToDrawOverOtherApps() {
        // Without the overlay grant, the login must still reach Unity exactly once while no ball
        // is created.
        ShadowSettings.setCanDrawOverlays(false);
        startGame();
        loginAsVisitor();
        assertEquals(1, unity(MainActivity.CALLBACK_LOGIN).size());
        assertNull(SdkState.floatBall());
    }

    @Test
    public void ballHidesOnSdkScreensInBackgroundAndOnTrimMemoryAndGoesWithTheGame() {
        startGame();
        loginAsVisitor();
        FloatBall ball = SdkState.floatBall();
        // Any SDK screen in front hides the ball, and resuming the game shows it again.
        launch(LoginActivity.class, new Intent());
        assertEquals(View.GONE, ball.getVisibility());
        gameController.pause().resume();
        assertEquals(View.VISIBLE, ball.getVisibility());

        ActivityManager activityManager = (ActivityManager) application().getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes reported, stopping the game counts as going to the background,
        // and the ball hides until the game resumes.
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        gameController.pause().stop();
        assertEquals(View.GONE, ball.getVisibility());
        gameController.restart().resume();
        assertEquals(View.VISIBLE, ball.getVisibility());

        // TRIM_MEMORY_UI_HIDDEN also hides the ball. Destroying the game then clears it from
        // FqGameHandler, so SdkState returns null.
        application().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(View.GONE, ball.getVisibility());
        gameController.pause().stop().destroy();
        assertNull(SdkState.floatBall());
    }

    @Test
    public void userCenterOpensWithTheLoggedInUser() throws Exception {
        startGame();
        loginAsVisitor();
        FloatBallActivity userCenter = launch(FloatBallActivity.class, new Intent());
        String url = webView(userCenter).getUrl();
        // The page URL carries the request as URL-encoded JSON after jsonData=. The key is 9
        // characters long, so the substring starts at the encoded value, which is then decoded and
        // parsed.
        JSONObject request = new JSONObject(URLDecoder.decode(url.substring(url.indexOf("jsonData=") + 9), "UTF-8"));
        assertEquals(AppConfig.account, request.getJSONObject("body").getString("userName"));
        assertEquals(AppConfig.token, request.getJSONObject("body").getString("token"));
        // The close button finishes the user center.
        click(userCenter, R.id.close_ball_btn);
        assertTrue(userCenter.isFinishing());
    }

    @Test
    public void userCenterLinksReachTheSdk() {
        startGame();
        loginAsVisitor();
        FloatBallActivity userCenter = launch(FloatBallActivity.class, new Intent());
        WebView webView = webView(userCenter);
        // The client is called directly with each URL, as if a link in the page had been tapped.
        FloatBallWebViewClient client = (FloatBallWebViewClient) shadowOf(webView).getWebViewClient();
        // The list is cleared so that the dial intent read next is the first one the links start.
        shadowOf(application()).clearNextStartedActivities();

        // A tel: link becomes an ACTION_DIAL intent with the same URI.
        client.shouldOverrideUrlLoading(webView, "tel:10086");
        Intent dial = shadowOf(application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        client.shouldOverrideUrlLoading(webView, "fqgame://download/https%3A%2F%2Fcdn.example%2Fgame.apk");
        Intent download = shadowOf(application()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://cdn.example/game.apk", download.getStringExtra("key_download_url"));

        // A link in another app's scheme is opened as-is through an intent carrying the same data
        // string.
        client.shouldOverrideUrlLoading(webView, "weixin://wap/pay");
        assertEquals("weixin://wap/pay", shadowOf(application()).getNextStartedActivity().getDataString());
        // With activity checking on, starting an intent that no installed activity can handle
        // fails. The SDK then shows the toast checked below instead.
        shadowOf(application()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "mqqwpa://im/chat");
        assertEquals("请检查是否安装客户端", ShadowToast.getTextOfLatestToast());

        client.shouldOverrideUrlLoading(webView, "fqgame://back");
        assertTrue(userCenter.isFinishing());

        // A fresh user center is launched because the first one is already finishing.
        FloatBallActivity again = launch(FloatBallActivity.class, new Intent());
        WebView page = webView(again);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fqgame://switchAccount");
        assertTrue(again.isFinishing());
        Intent switchIntent = shadowOf(application()).getNextStartedActivity();
        assertTrue(switchIntent.getBooleanExtra("isSwitchAccount", false));
        assertEquals("", AppConfig.uid);
    }

    @Test
    public void backGoesBackInThePageHistoryButNotFromABottomPage() {
        startGame();
        loginAsVisitor();
        FloatBallActivity userCenter = launch(FloatBallActivity.class, new Intent());
        WebView webView = webView(userCenter);
        // The WebView reports that it can go back, as if the page had history.
        shadowOf(webView).setCanGoBack(true);
        webView.loadUrl("https://app.gamecenter.example/float/portrait/gift.html");
        // On a normal page, back calls goBack once instead of closing the screen.
        pressBack(userCenter);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // A URL with bottom=1 is a bottom page. Back there must not call goBack, so the count
        // stays at 1.
        webView.loadUrl("https://app.gamecenter.example/float/portrait/news.html?bottom=1");
        pressBack(userCenter);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    private static void pressBack(FloatBallActivity activity) {
        // onKeyDown is called directly with a BACK key-down event, without going through key
        // dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static WebView webView(FloatBallActivity activity) {
        return activity.findViewById(R.id.float_ball_wv);
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        // obtain builds an event at the given screen point with both times set to now and
        // metaState 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        view.onTouchEvent(event);
        // The event is recycled after use. idle() then lets any work the touch posted run before
        // the next assert.
        event.recycle();
        idle();
    }
}
