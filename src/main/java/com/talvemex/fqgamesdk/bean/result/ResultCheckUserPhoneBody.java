/*
 * The status arrives as a String, not a boolean, and is exposed only through its getter.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 检查手机号返回Body; status is value_true when the number has an account
 */
public class ResultCheckUserPhoneBody {
    private String status;

    public String getStatus() {
        return status;
    }
}
