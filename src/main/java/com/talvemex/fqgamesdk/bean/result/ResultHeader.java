/*
 * Reply header holding only the response code, kept as a String.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 返回头
 */
public class ResultHeader {
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
