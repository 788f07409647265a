/*
 * Presenter contract with a single start() hook that views call to begin loading.
 */
package com.talvemex.fqgamesdk.base;

/**
 * 所有Presenter的基类
 */
public interface BasePresenter {
    void start();
}
