/*
 * A single hook with no arguments; implementers get the call and no exit details.
 */
package com.talvemex.fqgamesdk.result;

/**
 * 退出监听
 */
public interface OnExitListener {
    void onExit();
}
