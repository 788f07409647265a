/*
 * Stand-in for the Unity engine's UnityPlayer, which can't be had here. UnitySendMessage writes
 * each message to android.util.Log under the tag UnitySendMessage as
 * "<game object> <method> <message>", so a run can read what the game would have received.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "UnitySendMessage";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
