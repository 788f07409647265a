package com.talvemex.fqgamesdk.common;

import java.lang.reflect.Field;

/**
 * Clears FqGameHandler's static state between tests, which share one process.
 */
public final class SdkState {

    public static void reset() {
        FqGameHandler.initialized = false;
        FqGameHandler.loggedIn = false;
        FqGame.sIResultInit = null;
        FqGame.sIResultLoginInfo = null;
        FqGame.sIResultPay = null;
        FqGame.sOnExitListener = null;
        FqGame.sSwitchAccountListener = null;
        try {
            Field floatBall = FqGameHandler.class.getDeclaredField("floatBall");
            floatBall.setAccessible(true);
            floatBall.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
