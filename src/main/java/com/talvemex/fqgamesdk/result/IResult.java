/*
 * Same shape as ICallBack: a typed success value or a failure message.
 */
package com.talvemex.fqgamesdk.result;

/**
 * 返回给游戏的结果回调
 */
public interface IResult<T> {
    void onSuccess(T t);

    void onFail(String failMsg);
}
