/*
 * Generic request envelope pairing a header with a body of any type; it has setters only.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 请求内容: the signed header and the body it was signed for
 */
public class ReqContent<T> {
    private ReqHeader head;
    private T body;

    public void setHead(ReqHeader head) {
        this.head = head;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
