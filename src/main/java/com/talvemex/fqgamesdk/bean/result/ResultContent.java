/*
 * Generic reply envelope read through getters. toString prints only the header's response code
 * plus the body's own toString.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 返回内容: the header with the response code and the body of the request
 */
public class ResultContent<T> {
    private ResultHeader head;
    private T body;

    public ResultHeader getHead() {
        return head;
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ResultContent{head=" + head.getResponseCode() + ", body=" + body + '}';
    }
}
