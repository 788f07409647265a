/*
 * Retrofit interface: each method POSTs a prepared RequestBody to a path relative to the client's
 * base URL and returns a cold Observable. Nothing is sent until subscription, and each new
 * subscription sends the request again. Replies parse into ResultContent with a typed body, or
 * with a raw JSONObject body for the calls that have no bean. Building the bodies and choosing
 * threads happen outside this interface.
 */
package com.talvemex.fqgamesdk.request;

import com.talvemex.fqgamesdk.bean.req.ReqGoogleCheckBody;
import com.talvemex.fqgamesdk.bean.result.ResultCheckTokenBody;
import com.talvemex.fqgamesdk.bean.result.ResultCheckUserPhoneBody;
import com.talvemex.fqgamesdk.bean.result.ResultGetHeepayWebPayUrlBody;
import com.talvemex.fqgamesdk.bean.result.ResultGetNameList;
import com.talvemex.fqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.talvemex.fqgamesdk.bean.result.ResultGooglePayCreatBody;
import com.talvemex.fqgamesdk.bean.result.ResultInitBody;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.bean.result.ResultPayCheckBody;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * SDK服务器接口: every request is a POST of the URL-encoded JSON {head, body} to the path named
 * after its method, and every reply is {head: {responseCode}, body}.
 */
public interface RequestService {

    /**
     * BindPhoneObserver reads only the response code from this reply.
     */
    @POST("bindPhone")
    Observable<ResultContent<JSONObject>> bindPhone(@Body RequestBody requestBody);

    @POST("checkToken")
    Observable<ResultContent<ResultCheckTokenBody>> checkToken(@Body RequestBody requestBody);

    /**
     * Paths are case-sensitive and are sent exactly as written, e.g. checkUserName and
     * faceBookLogin.
     */
    @POST("checkUserName")
    Observable<ResultContent<JSONObject>> checkUserName(@Body RequestBody requestBody);

    @POST("checkUserPhone")
    Observable<ResultContent<ResultCheckUserPhoneBody>> checkUserPhone(@Body RequestBody requestBody);

    @POST("deductPlatformCurrency")
    Observable<ResultContent<JSONObject>> deductPlatformCurrency(@Body RequestBody requestBody);

    /**
     * faceBookLogin, googleLogin and login all parse into ResultLoginBody, so one result type
     * covers all three sign-ins.
     */
    @POST("faceBookLogin")
    Observable<ResultContent<ResultLoginBody>> faceBookLogin(@Body RequestBody requestBody);

    @POST("getHeepayWebPayUrl")
    Observable<ResultContent<ResultGetHeepayWebPayUrlBody>> getHeepayWebPayUrl(@Body RequestBody requestBody);

    @POST("getNameList")
    Observable<ResultContent<ResultGetNameList>> getNameList(@Body RequestBody requestBody);

    @POST("getPlatformBalance")
    Observable<ResultContent<ResultGetPlatformBalanceBody>> getPlatformBalance(@Body RequestBody requestBody);

    /**
     * Untyped body, as for bindPhone, checkUserName, recoverPwd and the other JSONObject calls.
     */
    @POST("getVerificationCode")
    Observable<ResultContent<JSONObject>> getVerificationCode(@Body RequestBody requestBody);

    @POST("googleCreatePay")
    Observable<ResultContent<ResultGooglePayCreatBody>> googleCreatePay(@Body RequestBody requestBody);

    @POST("googleLogin")
    Observable<ResultContent<ResultLoginBody>> googleLogin(@Body RequestBody requestBody);

    @POST("googleCheckPay")
    Observable<ResultContent<ReqGoogleCheckBody>> googleCheckPay(@Body RequestBody requestBody);

    @POST("init")
    Observable<ResultContent<ResultInitBody>> init(@Body RequestBody requestBody);

    @POST("login")
    Observable<ResultContent<ResultLoginBody>> login(@Body RequestBody requestBody);

    @POST("payCheck")
    Observable<ResultContent<ResultPayCheckBody>> payCheck(@Body RequestBody requestBody);

    @POST("recoverPwd")
    Observable<ResultContent<JSONObject>> recoverPwd(@Body RequestBody requestBody);

    /**
     * register has its own ResultRegisterBody, separate from the login reply.
     */
    @POST("register")
    Observable<ResultContent<ResultRegisterBody>> register(@Body RequestBody requestBody);

    @POST("sendServer")
    Observable<ResultContent<JSONObject>> sendServer(@Body RequestBody requestBody);
}
