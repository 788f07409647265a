/*
 * Body for deducting platform currency. It carries the same order fields PaymentInfo holds (bill
 * number, amount, subject, role name, server id, remark, extra info, uid) plus isTest. Every value
 * is a String, including the amount and the test flag, and each is filled by its own setter. Any
 * field left unset stays null.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 平台币扣款请求Body
 */
public class ReqDeductPlatformCurrencyBody {
    private String cpBillNo;
    private String extraInfo;
    private String isTest;
    private String orderAmount;
    private String remark;
    private String roleName;
    private String serverId;
    private String subject;
    private String uid;

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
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

    public void setUid(String uid) {
        this.uid = uid;
    }
}
