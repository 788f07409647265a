package com.talvemex.fqgamesdk.bean.result;

/**
 * 名单返回Body
 */
public class ResultGetNameList {
}
