/*
 * Application subclass that initialises AppUtils with itself at startup and hides the floating
 * ball once the app's UI is no longer visible.
 */
package com.talvemex.fqgamesdk.app;

import android.content.ComponentCallbacks2;
import android.support.multidex.MultiDexApplication;

import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.utils.AppUtils;

@SuppressWarnings("unused")
public class FqApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化
        AppUtils.init(this);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN hides the ball; other trim levels leave it as it is.
        if (ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN == level) {
            // 界面不可见
            FqGameHandler.hideFloatBall();
        }
    }

}
