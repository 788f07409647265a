/*
 * Resets the static fields of FqGameHandler and FqGame, which would otherwise carry from one test
 * to the next in the shared process. It also reads the float ball kept in FqGameHandler's private
 * static floatBall field, using reflection. reset() clears the two flags, the five listeners and
 * the ball. floatBall() returns whatever the field holds, which is null before a login and after a
 * reset.
 */
package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.ball.FloatBall;

import java.lang.reflect.Field;

/**
 * Clears FqGameHandler's static state between tests, which share one process, and shows its
 * float ball.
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
            // The target is null because the field is static.
            floatBallField().set(null, null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The float ball a login made, or null. */
    public static FloatBall floatBall() {
        // A missing field or a refused access both surface as IllegalStateException, so a test
        // fails at once instead of reading a wrong ball.
        try {
            return (FloatBall) floatBallField().get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field floatBallField() {
        try {
            // The field is looked up by name on every call, so if it is renamed, every reset and
            // read throws IllegalStateException.
            Field field = FqGameHandler.class.getDeclaredField("floatBall");
            // The field is private, so access checks are switched off before any get or set.
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
