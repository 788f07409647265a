/*
 * Wraps fragment transactions for one container: replaceFragment adds a back step and showFragment
 * swaps without one. Both use commit, which only schedules the change on the main thread, so the
 * new fragment is in place once the looper runs. A commit after the activity has saved its state
 * throws.
 */
package com.talvemex.fqgamesdk.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment切换工具
 */
public class FragmentUtils {

    /**
     * Replaces the container's fragment and keeps the step on the back stack, so popBackStack
     * returns to the previous screen.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows the fragment in the container in place of what was there, with no back stack entry.
     */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        showFragment(fragmentManager, fragment, containerId, null);
    }

    /**
     * The tag lets findFragmentByTag find the fragment later.
     */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }
}
