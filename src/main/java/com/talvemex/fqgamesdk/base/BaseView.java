/*
 * View contract typed by its presenter; presenters hand themselves over through setPresenter in
 * their own constructors.
 */
package com.talvemex.fqgamesdk.base;

/**
 * 所有View的基类; the presenter attaches itself through setPresenter
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
