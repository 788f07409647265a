/*
 * Order-creation body for Google payment. Its seventeen String fields are filled one at a time
 * through setters. They cover the game's order data (productCode, cpBillNo, orderAmount, subject,
 * remark, roleName, serverId, extraInfo, uid), the fields androidid, mac and tdid, and the order
 * kind (isCoin, isTest, orderType, orderPlatform, payType). The setters do no checking or
 * conversion, and a field never set stays null.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * Google支付下单请求Body
 */
public class ReqGooglePayBody {
    private String androidid;
    private String cpBillNo;
    private String extraInfo;
    /**
     * isCoin and isTest are String flags like the rest, so their spelling is whatever the caller
     * sets; nothing here checks it.
     */
    private String isCoin;
    private String isTest;
    private String mac;
    /**
     * The amount is kept as text, so its format passes unchanged from the caller into the body.
     */
    private String orderAmount;
    private String orderPlatform;
    private String orderType;
    private String payType;
    private String productCode;
    private String remark;
    private String roleName;
    private String serverId;
    private String subject;
    private String tdid;
    private String uid;

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIsCoin(String isCoin) {
        this.isCoin = isCoin;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderPlatform(String orderPlatform) {
        this.orderPlatform = orderPlatform;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTdid(String tdid) {
        this.tdid = tdid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
