package com.talvemex.fqgamesdk.bean.req;

/**
 * 名单请求Body, it has no fields
 */
public class ReqGetNameListBody {
}
