/*
 * Base class for fragments that wires common header views and watches the soft keyboard. onAttach
 * keeps the host Activity. onActivityCreated hooks up an optional back button and a
 * customer-service phone label from the subclass layout. show, hide and popBackStack wrap
 * FragmentManager calls. While resumed, the fragment listens to global layout changes and calls
 * onKeyboardShown when the visible area's bottom edge moves up; the listener is added in onResume
 * and removed in onPause, so it is never registered twice.
 */
package com.talvemex.fqgamesdk.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    public ImageView backButton;
    public TextView phoneTextView;

    /**
     * Created in the constructor, so it is bound to the Looper of the thread that creates the
     * fragment.
     */
    public Handler handler;
    public Activity activity;
    /**
     * Bottom edge of the visible window area at the last layout pass; 0 means no baseline yet. It
     * is not reset in onPause, so the baseline carries across a pause.
     */
    private int previousBottom;
    private int currentBottom;

    public BaseFragment() {
        previousBottom = 0;
        currentBottom = 0;
        handler = new Handler();
    }

    public void popBackStack() {
        getFragmentManager().popBackStack();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void show() {
        // Checked first so that no transaction is committed when the state would not change.
        if (isHidden()) {
            getFragmentManager().beginTransaction().show(this).commit();
        }
    }

    public void hide() {
        if (!isHidden()) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    /**
     * 拦截触摸事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Consumes every event, so a view that uses this as its touch listener never passes
        // touches on.
        return true;
    }

    /**
     * 可见区域底部上移时回调
     */
    protected void onKeyboardShown() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both views are optional: findViewById returns null when the subclass layout lacks the
        // id, and the null checks below skip them.
        backButton = getView().findViewById(AppUtils
                .getResourceId("back_iv", "id"));
        phoneTextView = getView().findViewById(AppUtils
                .getResourceId("customer_service_phone_tv", "id"));

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBackStack();
                }
            });
        }
        if (phoneTextView != null) {
            // With no phone number configured, the label is blanked.
            if (TextUtils.isEmpty(AppConfig.customerServicePhone)) {
                phoneTextView.setText("");
            } else {
                String text = AppUtils.formatString(AppUtils
                        .getResourceId("customer_service_phone", "string"), AppConfig.customerServicePhone);
                phoneTextView.setText(text);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
    }

    /**
     * 软键盘弹出和收起的方法
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that
        //area still visible.
        getView().getWindowVisibleDisplayFrame(r);

        currentBottom = r.bottom;
        // The first layout only records a baseline. If the bottom later goes from 1920 to 1100,
        // the smaller value fires onKeyboardShown; going back to 1920 only updates the baseline.
        if (previousBottom == 0) {
            previousBottom = currentBottom;
        } else {
            if (currentBottom < previousBottom) {
                onKeyboardShown();
            }
            previousBottom = currentBottom;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // 清除键盘监听
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // removeOnGlobalLayoutListener exists only from API 16; older versions offer just
            // removeGlobalOnLayoutListener.
            getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 添加键盘监听
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

}
