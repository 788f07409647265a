/*
 * Balance reply with balance and giftCurrency, both kept as strings, so any arithmetic needs
 * parsing first.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 平台币余额返回Body
 */
public class ResultGetPlatformBalanceBody {
    private String balance;
    private String giftCurrency;

    public String getBalance() {
        return balance;
    }

    public String getGiftCurrency() {
        return giftCurrency;
    }
}
