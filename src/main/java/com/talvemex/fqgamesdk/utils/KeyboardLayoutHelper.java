/*
 * Sets the height of an activity's root content view to the window's visible height while the
 * keyboard takes space, and back to the full root height otherwise. The constructor caches the
 * first child of android.R.id.content and its layout params. It also registers a
 * KeyboardLayoutListener holding the helper, and adjustContentHeight does the sizing.
 */
package com.talvemex.fqgamesdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 为防止弹出软键盘后布局异常,此类辅助布局的保持原状
 */
public class KeyboardLayoutHelper {

    private View contentView;
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardLayoutHelper(Activity activity) {

        // Call this after setContentView. The content frame needs a child, and that child's layout
        // params must be FrameLayout.LayoutParams.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {
            int rootHeight = contentView.getRootView()
                    .getHeight();
            int heightDiff = rootHeight - visibleHeight;
            // Example: with root 1920 and visible 1100, diff is 820 > 480, so height becomes 1100.
            // A 72 px status bar alone gives a diff of 72 and keeps 1920.
            if (heightDiff > rootHeight / 4) {
                // keyboard probably just became visible
                contentLayoutParams.height = rootHeight - heightDiff;
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            // Skipping unchanged heights stops the layout pass that requestLayout triggers from
            // resizing again. The first pass always runs because this starts at 0.
            previousVisibleHeight = visibleHeight;
        }
    }

    /**
     * 在指定页面上启用此辅助
     *
     * @param activity 视弹出输入法的页面而定
     */
    public static void assistActivity(Activity activity) {
        new KeyboardLayoutHelper(activity);
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

}
