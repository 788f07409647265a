/*
 * Init reply read through getters. It carries the close state and URL, the update state and URL,
 * isFloatDisable, linkQq, linkTel, h5GameUrl, gameParams and adPrams. Every value, flags included,
 * is a String, so a state or disable flag must be compared as text. getAdPrams keeps the field's
 * spelling.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 初始化返回Body
 */
public class ResultInitBody {
    private String closeState;
    private String closeUrl;
    private String updateState;
    private String updateUrl;
    private String isFloatDisable;
    private String linkQq;
    private String linkTel;
    private String h5GameUrl;
    private String gameParams;
    private String adPrams;

    public String getCloseState() {
        return closeState;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public String getUpdateState() {
        return updateState;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getIsFloatDisable() {
        return isFloatDisable;
    }

    public String getLinkQq() {
        return linkQq;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getH5GameUrl() {
        return h5GameUrl;
    }

    public String getGameParams() {
        return gameParams;
    }

    public String getAdPrams() {
        return adPrams;
    }
}
