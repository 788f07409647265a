/*
 * Drives the SDK the way a game would: it starts the game, logs in, lets queued work run, then
 * prints every message sent to Unity and the screen that login() opened.
 */
package com.talvemex.fqgamesdk;

import static org.robolectric.Shadows.shadowOf;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start, with Robolectric as the Android host and the server stand-in as the SDK's
 * server: it plays Unity's part only (start MainActivity, let init run, call login()) and prints
 * each UnitySendMessage. Run it with: mvn -B test -Dtest=StartExample
 */
public class StartExample extends SdkTestBase {

    @Test
    public void run() {
        startGame();
        game.login();
        idle();
        // Each UnitySendMessage is read back from the log kept under UnityPlayer.TAG, so the
        // printout is whatever the log holds for that tag.
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("UnitySendMessage: " + message.msg);
        }
        System.out.println("login() opened " + shadowOf(game).getNextStartedActivity().getComponent().getShortClassName());
    }
}
