/*
 * onSuccess carries a typed value; onFail carries only a message string.
 */
package com.talvemex.fqgamesdk.result;

/**
 * SDK内部的结果回调
 */
public interface ICallBack<T> {
    void onSuccess(T t);

    void onFail(String failMsg);
}
