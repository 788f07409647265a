/*
 * Builds the JSON request strings the SDK sends. Each public method fills a request body from its
 * arguments, from PaymentInfo or RoleInfo, or from static AppConfig values, then wraps it with a
 * header and serializes both through Gson. The header carries device, network, app and session
 * data, plus a millisecond timestamp and a signature computed over the body's fields and that same
 * timestamp. Because the signature reads the body by reflection, a body must be fully filled
 * before buildHeader is called; the order of setHead and setBody after that does not matter.
 */
package com.talvemex.fqgamesdk.utils;

import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.cp.RoleInfo;
import com.talvemex.fqgamesdk.bean.req.ReqBindPhoneBody;
import com.talvemex.fqgamesdk.bean.req.ReqCheckTokenBody;
import com.talvemex.fqgamesdk.bean.req.ReqCheckUserPhoneBody;
import com.talvemex.fqgamesdk.bean.req.ReqContent;
import com.talvemex.fqgamesdk.bean.req.ReqDeductPlatformCurrencyBody;
import com.talvemex.fqgamesdk.bean.req.ReqFloatBallBody;
import com.talvemex.fqgamesdk.bean.req.ReqGetNameListBody;
import com.talvemex.fqgamesdk.bean.req.ReqGetPlatformBalanceBody;
import com.talvemex.fqgamesdk.bean.req.ReqGoogleCheckBody;
import com.talvemex.fqgamesdk.bean.req.ReqGoogleLoginBody;
import com.talvemex.fqgamesdk.bean.req.ReqGooglePayBody;
import com.talvemex.fqgamesdk.bean.req.ReqHeader;
import com.talvemex.fqgamesdk.bean.req.ReqInitBody;
import com.talvemex.fqgamesdk.bean.req.ReqLoginBody;
import com.talvemex.fqgamesdk.bean.req.ReqPayCheckBody;
import com.talvemex.fqgamesdk.bean.req.ReqRecoverPwdBody;
import com.talvemex.fqgamesdk.bean.req.ReqRegisterBody;
import com.talvemex.fqgamesdk.bean.req.ReqSendServerBody;
import com.talvemex.fqgamesdk.bean.req.ReqVerificationCodeBody;
import com.talvemex.fqgamesdk.bean.req.ReqWebPayBody;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.util.Purchase;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * 请求参数生成器
 *
 */
public class RequestBuilder {


    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile RequestBuilder instance;

    private RequestBuilder() {
    }


    /**
     * Reads every value at call time from DeviceInfo, NetworkUtils, AppConfig and string
     * resources, so AppConfig must already hold the token, ids and versions. The network type is
     * one of two string resources, chosen by whether Wi-Fi is active.
     */
    private <T> ReqHeader buildHeader(T body) {

        ReqHeader header = new ReqHeader();
        header.setOsInfo(DeviceInfo.getOsName() + "_" + DeviceInfo.getOsVersion());
        header.setModel(DeviceInfo.getModel());
        header.setNetworkType(NetworkUtils.isWifi() ? AppUtils.getString(AppUtils.getResourceId("wifi_mode", "string")) : AppUtils.getString(AppUtils.getResourceId("other_mode", "string")));
        header.setRequestIp(NetworkUtils.getIpAddress(true));
        header.setImei(AppConfig.deviceId);
        header.setIdfa("");
        header.setOsType(AppUtils.getString(AppUtils.getResourceId("os_type_android", "string")));
        header.setAppId(AppConfig.appId);
        header.setChannelId(AppConfig.channelId);
        header.setAdId(AppConfig.adId);
        header.setAdFlag(AppConfig.adFlag);
        header.setSdkVersion(AppUtils.version);
        header.setGameVersion(AppConfig.gameVersion);
        header.setToken(AppConfig.token);
        header.setTdid(AppConfig.tdDeviceId);
        // One timestamp string is used both in the header and in the signature, so the two always
        // agree; reading the clock twice could make them differ.
        String timestamp = System.currentTimeMillis() + "";
        header.setTimestamp(timestamp);
        header.setVerificationCode(sign(body, timestamp));

        return header;
    }

    public static RequestBuilder getInstance() {

        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RequestBuilder.class) {
                if (instance == null) {
                    instance = new RequestBuilder();
                }
            }
        }
        return instance;
    }

    private <T> String toJson(ReqContent<T> reqContent) {

        return new GsonBuilder()
                .registerTypeAdapterFactory(new StringAdapterFactory<T>())
                .disableHtmlEscaping()
                .create().toJson(reqContent);
    }

    //加密
    private <T> String sign(T body, String timestamp) {
        // Collects each non-static, non-final field declared directly on the body's class
        // (inherited fields are not read), with null values as "". The TreeMap sorts them by field
        // name, then names and values are joined with no separator and the timestamp is appended.
        // For a body with uid="42" and roleName=null, the plain text is "roleNameuid42" followed
        // by the timestamp. The digest of that text is then encrypted, using the digest's own last
        // eight characters as the key.
        try {
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            for (Field f : body.getClass().getDeclaredFields()) {
                if (!Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    // Needed so private body fields can be read.
                    f.setAccessible(true);
                    String value = "";
                    if (f.get(body) != null) {
                        value = String.valueOf(f.get(body));
                    }
                    treeMap.put(f.getName(), value);
                }
            }
            Iterator<String> it = treeMap.keySet().iterator();
            StringBuilder plain = new StringBuilder();
            while (it.hasNext()) {
                String key = it.next();
                plain.append(key);
                plain.append(treeMap.get(key));
            }
            plain.append(timestamp);
            String text = DigestUtils.digest(plain.toString());
            // Needs a digest of at least eight characters; a shorter one throws, and the catch
            // below then yields a null signature.
            String key = text.substring(text.length() - 8, text.length());
            return CryptoUtils.encrypt(text, key);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in reflection, digesting or encryption leaves the header's verification code
        // null instead of aborting the request.
        return null;
    }


    private ReqGoogleCheckBody buildGoogleCheckBody(final JsonObject product, Purchase purchase, String fqOrderId) {

        ReqGoogleCheckBody reqGoogleCheckBody = new ReqGoogleCheckBody();
        // Combines the purchase's JSON, order id, package name and token with the current
        // AppConfig uid and the order id passed in as fqOrderId.
        reqGoogleCheckBody.setData(purchase.purchase2Json(purchase));
        reqGoogleCheckBody.setUid(AppConfig.uid);
        reqGoogleCheckBody.setOrderId(purchase.getOrderId());
        reqGoogleCheckBody.setFengqiOrdId(fqOrderId);
        // product.get returns a JsonElement whose String form keeps the JSON quotes, so
        // "\"gold_100\"" becomes gold_100 once the quotes are stripped. A missing productId key
        // gives the text "null".
        reqGoogleCheckBody.setProductId(String.valueOf(product.get("productId")).replace("\"", ""));
        reqGoogleCheckBody.setPackageName(purchase.getPackageName());
        reqGoogleCheckBody.setToken(purchase.getToken());

        return reqGoogleCheckBody;
    }

    private ReqRegisterBody buildRegisterBody(String username, String password, String loginType, String code) {

        ReqRegisterBody reqRegisterBody = new ReqRegisterBody();
        reqRegisterBody.setUserName(username);
        reqRegisterBody.setPwd(password);
        reqRegisterBody.setLoginType(loginType);
        reqRegisterBody.setCode(code);

        return reqRegisterBody;
    }

    private ReqGoogleLoginBody buildGoogleLoginBody(String playerId, String googleToken, String appId, String playerPic) {

        ReqGoogleLoginBody reqGoogleLoginBody = new ReqGoogleLoginBody();
        reqGoogleLoginBody.setPlayerid(playerId);
        reqGoogleLoginBody.setIdToken(googleToken);
        reqGoogleLoginBody.setAppId(appId);

        return reqGoogleLoginBody;
    }

    /**
     * Copies the order data from PaymentInfo and sets payType, isCoin, orderPlatform, orderType
     * and isTest to fixed literals that do not depend on the payment. mac and tdid come from
     * AppConfig.
     */
    private ReqGooglePayBody buildGooglePayBody(PaymentInfo paymentInfo) {

        ReqGooglePayBody reqGooglePayBody = new ReqGooglePayBody();
        reqGooglePayBody.setProductCode(paymentInfo.getProductCode());
        reqGooglePayBody.setPayType("11");
        reqGooglePayBody.setIsCoin("0");
        reqGooglePayBody.setOrderPlatform("12");
        reqGooglePayBody.setOrderType("11");
        reqGooglePayBody.setOrderAmount(paymentInfo.getOrderAmount());
        reqGooglePayBody.setIsTest("0");
        reqGooglePayBody.setSubject(paymentInfo.getSubject());
        reqGooglePayBody.setRoleName(paymentInfo.getRoleName());
        reqGooglePayBody.setRemark(paymentInfo.getRemark());
        reqGooglePayBody.setCpBillNo(paymentInfo.getCpBillNo());
        reqGooglePayBody.setUid(paymentInfo.getUid());
        reqGooglePayBody.setServerId(paymentInfo.getServerId());
        reqGooglePayBody.setExtraInfo(paymentInfo.getExtraInfo());
        // The two AppConfig parts are joined with '&', e.g. "h" and "t" give "h&t".
        reqGooglePayBody.setTdid(AppConfig.payTdidHead + "&" + AppConfig.payTdidTail);
        reqGooglePayBody.setMac(AppConfig.mac);
        // androidid is always sent as an empty string.
        reqGooglePayBody.setAndroidid("");

        return reqGooglePayBody;
    }

    private ReqLoginBody buildLoginBody(String username, String password, String loginType) {

        ReqLoginBody reqLoginBody = new ReqLoginBody();
        reqLoginBody.setUserName(username);
        reqLoginBody.setPwd(password);
        reqLoginBody.setLoginType(loginType);

        return reqLoginBody;
    }

    /**
     * Unlike the Google pay body, orderPlatform and orderType come from string resources here, and
     * userName is taken from AppConfig.account.
     */
    private ReqWebPayBody buildWebPayBody(PaymentInfo paymentInfo) {

        ReqWebPayBody reqWebPayBody = new ReqWebPayBody();
        reqWebPayBody.setCpBillNo(paymentInfo.getCpBillNo());
        reqWebPayBody.setExtraInfo(paymentInfo.getExtraInfo());
        reqWebPayBody.setIsTest("0");
        reqWebPayBody.setOrderAmount(paymentInfo.getOrderAmount());
        // getResourceId returns 0 when no string has that name, and getString(0) then throws.
        reqWebPayBody.setOrderPlatform(AppUtils.getString(AppUtils.getResourceId("pay_playform_fq", "string")));
        reqWebPayBody.setOrderType(AppUtils.getString(AppUtils.getResourceId("recharge_game", "string")));
        reqWebPayBody.setRemark(paymentInfo.getRemark());
        reqWebPayBody.setRoleName(paymentInfo.getRoleName());
        reqWebPayBody.setServerId(paymentInfo.getServerId());
        reqWebPayBody.setSubject(paymentInfo.getSubject());
        reqWebPayBody.setUid(paymentInfo.getUid());
        reqWebPayBody.setUserName(AppConfig.account);
        reqWebPayBody.setIsApp("0");
        return reqWebPayBody;
    }

    /**
     * Carries the same order fields as the pay bodies but no platform, type or user fields; isTest
     * is fixed at "0".
     */
    private ReqDeductPlatformCurrencyBody buildDeductBody(PaymentInfo paymentInfo) {

        ReqDeductPlatformCurrencyBody reqDeductPlatformCurrencyBody = new ReqDeductPlatformCurrencyBody();
        reqDeductPlatformCurrencyBody.setUid(paymentInfo.getUid());
        reqDeductPlatformCurrencyBody.setCpBillNo(paymentInfo.getCpBillNo());
        reqDeductPlatformCurrencyBody.setExtraInfo(paymentInfo.getExtraInfo());
        reqDeductPlatformCurrencyBody.setOrderAmount(paymentInfo.getOrderAmount());
        reqDeductPlatformCurrencyBody.setRoleName(paymentInfo.getRoleName());
        reqDeductPlatformCurrencyBody.setRemark(paymentInfo.getRemark());
        reqDeductPlatformCurrencyBody.setIsTest("0");
        reqDeductPlatformCurrencyBody.setSubject(paymentInfo.getSubject());
        reqDeductPlatformCurrencyBody.setServerId(paymentInfo.getServerId());
        return reqDeductPlatformCurrencyBody;
    }

    /**
     * Every public request method follows this pattern: build the body, sign it inside
     * buildHeader, attach both to a ReqContent and serialize it.
     */
    public String googlePayRequest(PaymentInfo paymentInfo) {

        ReqContent<ReqGooglePayBody> reqContent = new ReqContent<>();
        ReqGooglePayBody reqGooglePayBody = buildGooglePayBody(paymentInfo);
        reqContent.setHead(buildHeader(reqGooglePayBody));
        reqContent.setBody(reqGooglePayBody);
        return toJson(reqContent);
    }

    /**
     * Role fields are copied before buildHeader, so they are part of the signature.
     */
    public String sendServerRequest(RoleInfo roleInfo) {

        ReqContent<ReqSendServerBody> reqContent = new ReqContent<>();
        ReqSendServerBody reqSendServerBody = new ReqSendServerBody();
        reqSendServerBody.setGameServerId(roleInfo.getGameServerId());
        reqSendServerBody.setRoleLev(roleInfo.getRoleLev());
        reqSendServerBody.setRoleName(roleInfo.getRoleName());
        reqSendServerBody.setUid(roleInfo.getUid());
        reqContent.setHead(buildHeader(reqSendServerBody));
        reqContent.setBody(reqSendServerBody);
        return toJson(reqContent);
    }

    public String googleCheckRequest(final JsonObject product, Purchase purchase, String fqOrderId) {

        ReqContent<ReqGoogleCheckBody> reqContent = new ReqContent<>();
        ReqGoogleCheckBody reqGoogleCheckBody = buildGoogleCheckBody(product, purchase, fqOrderId);
        reqContent.setHead(buildHeader(reqGoogleCheckBody));
        reqContent.setBody(reqGoogleCheckBody);
        return toJson(reqContent);
    }

    public String checkUserPhoneRequest(String cellphone) {

        ReqContent<ReqCheckUserPhoneBody> reqContent = new ReqContent<>();
        ReqCheckUserPhoneBody reqCheckUserPhoneBody = new ReqCheckUserPhoneBody(cellphone);
        reqContent.setHead(buildHeader(reqCheckUserPhoneBody));
        reqContent.setBody(reqCheckUserPhoneBody);
        return toJson(reqContent);
    }

    /**
     * The header is built before setBody; this works because the body is already complete when
     * sign reads it.
     */
    public String verificationCodeRequest(String cellphone, String type) {

        ReqContent<ReqVerificationCodeBody> reqContent = new ReqContent<>();
        ReqVerificationCodeBody reqVerificationCodeBody = new ReqVerificationCodeBody(cellphone, type);
        ReqHeader header = buildHeader(reqVerificationCodeBody);
        reqContent.setBody(reqVerificationCodeBody);
        reqContent.setHead(header);
        return toJson(reqContent);
    }

    public String loginRequest(String username, String password, String loginType) {

        ReqContent<ReqLoginBody> reqContent = new ReqContent<>();
        ReqLoginBody reqLoginBody = buildLoginBody(username, password, loginType);
        ReqHeader reqHeader = buildHeader(reqLoginBody);
        reqContent.setBody(reqLoginBody);
        reqContent.setHead(reqHeader);
        return toJson(reqContent);
    }

    public String registerRequest(String username, String password, String loginType, String code) {

        ReqContent<ReqRegisterBody> reqContent = new ReqContent<>();
        ReqRegisterBody reqRegisterBody = buildRegisterBody(username, password, loginType, code);
        ReqHeader reqHeader = buildHeader(reqRegisterBody);
        reqContent.setBody(reqRegisterBody);
        reqContent.setHead(reqHeader);
        return toJson(reqContent);
    }

    public String initRequest() {

        ReqContent<ReqInitBody> reqContent = new ReqContent<>();
        // The init body carries only AppConfig.adId, which the header also sends.
        ReqInitBody reqInitBody = new ReqInitBody(AppConfig.adId);
        ReqHeader reqHeader = buildHeader(reqInitBody);
        reqContent.setBody(reqInitBody);
        reqContent.setHead(reqHeader);
        return toJson(reqContent);
    }

    public String webPayRequest(PaymentInfo paymentInfo) {

        ReqContent<ReqWebPayBody> reqContent = new ReqContent<>();
        ReqWebPayBody reqWebPayBody = buildWebPayBody(paymentInfo);
        reqContent.setHead(buildHeader(reqWebPayBody));
        reqContent.setBody(reqWebPayBody);
        return toJson(reqContent);
    }

    public String checkTokenRequest(String token) {

        ReqContent<ReqCheckTokenBody> reqContent = new ReqContent<>();
        ReqCheckTokenBody reqCheckTokenBody = new ReqCheckTokenBody(token);
        reqContent.setHead(buildHeader(reqCheckTokenBody));
        reqContent.setBody(reqCheckTokenBody);
        return toJson(reqContent);
    }

    public String floatBallRequest(String userName, String token) {

        ReqContent<ReqFloatBallBody> reqContent = new ReqContent<>();
        ReqFloatBallBody reqFloatBallBody = new ReqFloatBallBody(userName, token);
        reqContent.setHead(buildHeader(reqFloatBallBody));
        reqContent.setBody(reqFloatBallBody);
        return toJson(reqContent);
    }

    public String bindPhoneRequest(String userName, String pwd, String cellPhone) {

        ReqContent<ReqBindPhoneBody> reqContent = new ReqContent<>();
        ReqBindPhoneBody reqBindPhoneBody = new ReqBindPhoneBody(userName, pwd, cellPhone);
        reqContent.setHead(buildHeader(reqBindPhoneBody));
        reqContent.setBody(reqBindPhoneBody);
        return toJson(reqContent);
    }

    public String googleLoginRequest(String playerId, String googleToken, String appId, String playerPic) {

        ReqContent<ReqGoogleLoginBody> reqContent = new ReqContent<>();
        ReqGoogleLoginBody reqGoogleLoginBody = buildGoogleLoginBody(playerId, googleToken, appId, playerPic);
        ReqHeader reqHeader = buildHeader(reqGoogleLoginBody);
        reqContent.setBody(reqGoogleLoginBody);
        reqContent.setHead(reqHeader);
        return toJson(reqContent);
    }

    /**
     * The name-list body takes no arguments, so its signature covers only the body's default field
     * values and the timestamp.
     */
    public String nameListRequest() {

        ReqContent<ReqGetNameListBody> reqContent = new ReqContent<>();
        ReqGetNameListBody reqGetNameListBody = new ReqGetNameListBody();
        reqContent.setHead(buildHeader(reqGetNameListBody));
        reqContent.setBody(reqGetNameListBody);
        return toJson(reqContent);
    }

    public String deductRequest(PaymentInfo paymentInfo) {

        ReqContent<ReqDeductPlatformCurrencyBody> reqContent = new ReqContent<>();
        ReqDeductPlatformCurrencyBody reqDeductPlatformCurrencyBody = buildDeductBody(paymentInfo);
        reqContent.setHead(buildHeader(reqDeductPlatformCurrencyBody));
        reqContent.setBody(reqDeductPlatformCurrencyBody);
        return toJson(reqContent);
    }

    /**
     * The uid comes from the caller here, not from AppConfig.
     */
    public String payCheckRequest(String uid) {

        ReqContent<ReqPayCheckBody> reqContent = new ReqContent<>();
        ReqPayCheckBody reqPayCheckBody = new ReqPayCheckBody(uid);
        reqContent.setHead(buildHeader(reqPayCheckBody));
        reqContent.setBody(reqPayCheckBody);
        return toJson(reqContent);
    }

    public String recoverPwdRequest(String userName, String cellPhone, String pwd) {

        ReqContent<ReqRecoverPwdBody> reqContent = new ReqContent<>();
        // Arguments go to ReqRecoverPwdBody in the order cellPhone, pwd, userName, which differs
        // from this method's own parameter order.
        ReqRecoverPwdBody reqRecoverPwdBody = new ReqRecoverPwdBody(cellPhone, pwd, userName);
        reqContent.setHead(buildHeader(reqRecoverPwdBody));
        reqContent.setBody(reqRecoverPwdBody);
        return toJson(reqContent);
    }

    public String platformBalanceRequest(String uid) {

        ReqContent<ReqGetPlatformBalanceBody> reqContent = new ReqContent<>();
        ReqGetPlatformBalanceBody reqGetPlatformBalanceBody = new ReqGetPlatformBalanceBody(uid);
        reqContent.setHead(buildHeader(reqGetPlatformBalanceBody));
        reqContent.setBody(reqGetPlatformBalanceBody);
        return toJson(reqContent);
    }


}
