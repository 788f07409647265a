/*
 * Stand-in for the Unity engine's player activity, which can't be had here. It is a plain
 * Activity: the game's scene does not exist, only the activity that MainActivity extends.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Unity's activity creates the player view in onCreate; here no lifecycle method is overridden.
 */
public class UnityPlayerActivity extends Activity {
}
