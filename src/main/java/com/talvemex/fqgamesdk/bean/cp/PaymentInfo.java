/*
 * Payment parameters that travel between screens as a Parcelable. The game fills them through the
 * setters. writeToParcel flattens the ten strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. Fields left unset travel as null strings and come
 * back as null.
 */
package com.talvemex.fqgamesdk.bean.cp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付参数; PayActivity and its fragments pass it under "paymentInfo"
 */
public class PaymentInfo implements Parcelable {
    private String productCode;
    private String orderAmount;
    private String subject;
    private String roleName;
    private String remark;
    private String cpBillNo;
    private String uid;
    private String serverId;
    private String extraInfo;
    private String tdAppId;

    public PaymentInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value; for example, swapping subject
     * and roleName here would hand the role name back as the subject.
     */
    protected PaymentInfo(Parcel in) {
        productCode = in.readString();
        orderAmount = in.readString();
        subject = in.readString();
        roleName = in.readString();
        remark = in.readString();
        cpBillNo = in.readString();
        uid = in.readString();
        serverId = in.readString();
        extraInfo = in.readString();
        tdAppId = in.readString();
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSubject() {
        return subject;
    }

    public String getUid() {
        return uid;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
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

    public void setTdAppId(String tdAppId) {
        this.tdAppId = tdAppId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Android rebuilds instances from a Parcel or Bundle through this static field, and Parcelable
     * requires it to be named CREATOR.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    /**
     * Only strings are written and no file descriptors, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format: productCode goes first and tdAppId last, matching the Parcel
     * constructor. flags is not consulted because only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(orderAmount);
        dest.writeString(subject);
        dest.writeString(roleName);
        dest.writeString(remark);
        dest.writeString(cpBillNo);
        dest.writeString(uid);
        dest.writeString(serverId);
        dest.writeString(extraInfo);
        dest.writeString(tdAppId);
    }
}
