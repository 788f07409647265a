/*
 * Draggable overlay icon that lives in its own window and opens FloatBallActivity when tapped. The
 * constructor attaches the view to the WindowManager. show() then resets the icon to normal size
 * at the top-left and starts a hide timer. When that timer fires, the icon shrinks into a strip at
 * whichever edge snappedLeft names. A press restores full size and stops the timer, and a drag
 * keeps the icon centred under the finger. A release may count as a tap; either way the icon snaps
 * to the nearer side and the timer is armed again. Every position or size change edits the one
 * shared layoutParams and then calls updateViewLayout.
 */
package com.talvemex.fqgamesdk.ball;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.DeviceInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮球
 */

@SuppressWarnings("unused")
public class FloatBall extends ImageView {

    /**
     * Obtained from the constructor's context; every layout change is pushed through it with
     * updateViewLayout.
     */
    private WindowManager windowManager;
    /**
     * Timer most recently created by scheduleHide; ACTION_DOWN cancels it so the icon does not
     * shrink while it is being touched.
     */
    private Timer hideTimer;
    /**
     * Raw screen coordinates of the press, compared with upX/upY on release to tell a tap from a
     * drag.
     */
    private int downX;
    private int moveX;
    private int upX;
    private int downY;
    private int moveY;
    private int upY;

    // 是否吸附在左边
    boolean snappedLeft = true;

    /**
     * Cleared when a tap launches the activity and set again after the click_again_delay_duration
     * delay, so quick repeated taps open only one screen.
     */
    boolean clickEnabled = true;

    /**
     * Single params object shared by every method; its x, y, width and height are the icon's
     * window position and size in pixels.
     */
    private WindowManager.LayoutParams layoutParams;

    public FloatBall(Context context) {
        super(context);

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        initLayoutParams();

        // The view must be attached before show(), because show() calls updateViewLayout, which
        // only works on a view already added to the window manager.
        windowManager.addView(this, layoutParams);
        show();
    }

    /**
     * 初始化layoutParams
     */
    private void initLayoutParams() {
        // Android 8.0 (API 26) and later accept only TYPE_APPLICATION_OVERLAY for app overlay
        // windows; older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // 设置悬浮窗中的View无法获取焦点 设置悬浮窗可以触摸View之外的事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置Gravity
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 设置悬浮窗的长得宽
        layoutParams.width = (int) AppUtils.getDimension(AppUtils
                .getResourceId("float_ball_normal_width", "dimen"));
        layoutParams.height = (int) AppUtils.getDimension(AppUtils.getResourceId("float_ball_normal_height", "dimen"));

        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner, so (0, 0)
        // puts the icon in that corner.
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    /**
     * 吸附左边
     */
    private void snapLeft() {
        // Recorded so that the hide timer later shrinks the icon toward this same edge.
        snappedLeft = true;
        layoutParams.x = 0;
        windowManager.updateViewLayout(this, layoutParams);
        scheduleHide();
    }

    /**
     * 吸附右边
     */
    private void snapRight() {
        snappedLeft = false;
        // Aligns the icon's right edge with the screen's right edge: a screen width of 1080 and an
        // icon width of 120 give x = 960.
        layoutParams.x = DeviceInfo.getScreenWidth() - layoutParams.width;
        windowManager.updateViewLayout(this, layoutParams);
        scheduleHide();
    }

    /**
     * 隐藏到左边
     */
    final void hideToLeft() {
        // Swaps to the left strip image and shrinks to the hide dimensions; x stays 0, so the
        // strip hugs the left edge.
        setImageDrawable(ContextCompat.getDrawable(AppUtils.getContext(),
                AppUtils.getResourceId("iv_hide_left", "drawable")));
        layoutParams.x = 0;
        layoutParams.width = (int) AppUtils.getDimension(AppUtils.getResourceId("float_ball_hide_width", "dimen"));
        layoutParams.height = (int) AppUtils.getDimension(AppUtils.getResourceId("float_ball_hide_height", "dimen"));
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 隐藏到右边
     */
    final void hideToRight() {
        setImageDrawable(ContextCompat.getDrawable(AppUtils.getContext(),
                AppUtils.getResourceId("iv_hide_right", "drawable")));
        layoutParams.width = (int) AppUtils.getDimension(AppUtils.getResourceId("float_ball_hide_width", "dimen"));
        layoutParams.height = (int) AppUtils.getDimension(AppUtils.getResourceId("float_ball_hide_height", "dimen"));
        // Takes the larger of the two screen dimensions as the width; for example, 1080 by 1920
        // with a hide width of 40 gives x = 1920 - 40 = 1880.
        int screenWidth = Math.max(DeviceInfo.getScreenHeight(), DeviceInfo.getScreenWidth());
        layoutParams.x = screenWidth - layoutParams.width;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 悬浮球点击事件
     * 打开用户中心页面
     */
    private void onClick() {
        // Ignored while the delay from a previous tap is still running.
        if (clickEnabled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setComponent(new ComponentName(AppUtils.getContext().getPackageName(),
                    FloatBallActivity.class.getName()));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
            clickEnabled = false;
            // postDelayed runs the reset on this view's UI thread after the integer resource's
            // delay, in milliseconds.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    clickEnabled = true;
                }
            }, AppUtils.getIntegerRes(AppUtils
                    .getResourceId("click_again_delay_duration", "integer")));
        }
    }

    /**
     * Returns the icon to its starting state: left side, visible, normal size at (0, 0) through
     * initLayoutParams, and the full drawable; it then arms the hide timer.
     */
    public void show() {
        snappedLeft = true;
        setVisibility(VISIBLE);
        initLayoutParams();
        setImageDrawable(ContextCompat.getDrawable(AppUtils.getContext(),
                AppUtils.getResourceId("iv_float_whale", "drawable")));
        windowManager.updateViewLayout(this, layoutParams);
        scheduleHide();
    }

    public void scheduleHide() {
        // A Timer runs its task on a background thread, so the resize is posted back to the view's
        // UI thread, where window layout changes have to happen.
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The side is read when the task fires, not when it was scheduled.
                        if (snappedLeft) {
                            hideToLeft();
                        } else {
                            hideToRight();
                        }
                    }
                });
            }
        }, AppUtils.getIntegerRes(AppUtils.getResourceId("hide_float_ball_delay", "integer")));
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true below, so this view keeps receiving the MOVE and UP events that
        // follow a DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getRawX();
                moveY = (int) event.getRawY();
                // Centres the icon under the finger: a raw x of 500 with a width of 120 gives x =
                // 440.
                layoutParams.x = moveX - layoutParams.width / 2;
                layoutParams.y = moveY - layoutParams.height / 2;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录按下位置信息
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                // A press on a hidden strip brings back the full-size icon before any drag starts.
                setImageDrawable(ContextCompat.getDrawable(AppUtils.getContext(),
                        AppUtils.getResourceId("iv_float_whale", "drawable")));
                layoutParams.width = (int) AppUtils.getDimension(AppUtils
                        .getResourceId("float_ball_normal_width", "dimen"));
                layoutParams.height = (int) AppUtils.getDimension(AppUtils
                        .getResourceId("float_ball_normal_height", "dimen"));
                windowManager.updateViewLayout(this, layoutParams);

                // Stops the pending hide so the icon does not shrink mid-drag; snapLeft or
                // snapRight arms a new timer on release.
                hideTimer.cancel();
                break;
            case MotionEvent.ACTION_UP:
                // The release counts as a tap only if both axes moved less than the system touch
                // slop; a tap still falls through to the snap below.
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();

                // 如果手指离开屏幕时，按下和离开的位置差距很小则认为该事件为点击事件
                if (Math.abs(upX - downX) < ViewConfiguration.get(AppUtils
                        .getContext()).getScaledTouchSlop() && Math.abs(
                        upY - downY) < ViewConfiguration.get(
                        AppUtils.getContext()).getScaledTouchSlop()) {
                    onClick();
                }
                // 手指离开时判断靠左还是靠右
                if (layoutParams.x + layoutParams.width / 2
                        > DeviceInfo.getScreenWidth() / 2) {
                    // Compares the icon's centre with the screen's middle: with a width of 1080, x
                    // = 600 and an icon width of 120, 660 > 540, so the icon snaps right.
                    snapRight();
                } else {
                    snapLeft();
                }
                break;
            default:
                break;
        }

        return true;
    }
}
