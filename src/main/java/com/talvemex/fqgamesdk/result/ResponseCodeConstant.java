/*
 * Holds server result codes as five-digit strings, grouped in nested classes named after request
 * kinds, with one top-level SUCCESS. Compare them as strings; parsing to int would turn SUCCESS
 * into 0. Several values repeat across groups, so a matching code alone does not tell which group
 * it came from.
 */
package com.talvemex.fqgamesdk.result;

public class ResponseCodeConstant {


    /**
     * Same value as HeepayInit.EXCEPTION, so a received "30036" satisfies both.
     */
    public static final class AlipayInit {
        public static final String EXCEPTION = "30036";
    }

    /**
     * PHONE_EXIST appears only here; the two verification-code values repeat in Login and Recover.
     */
    public static final class BindPhone {
        public static final String VERIFICATION_CODE_ERROR = "30017";
        public static final String VERIFICATION_CODE_EXPIRED = "30018";
        public static final String BIND_PHONE_FAIL = "30019";
        public static final String PHONE_EXIST = "30044";
    }

    /**
     * ACCOUNT_CLOSED shares "30002" with Login.ACCOUNT_CLOSED.
     */
    public static final class CheckToken {
        public static final String TOKEN_INVALID = "30011";
        public static final String ACCOUNT_CLOSED = "30002";
        public static final String PWD_MODIFIED = "30059";
    }

    public static final class CheckUserPhone {
        public static final String REQUEST_PARAMS_ERROR = "30010";
    }

    /**
     * The values here, in GetHeepayWebPayUrl and in Init appear in no other group of this class.
     */
    public static final class DeductPlatformCurrency {
        /*
        平台币支付
         */
        public static final String FAIL = "30067";
        public static final String INSUFFICIENT_BALANCE = "30064";
    }

    public static final class GetHeepayWebPayUrl {
        public static final String FAIL = "30066";
        public static final String CP_ORDER_REPEAT = "30074";
    }

    public static final class HeepayInit {
        public static final String EXCEPTION = "30036";
    }

    public static final class Init {
        public static final String GAME_CONFIGURATION_IS_EMPTY = "30035";
        public static final String PLAYER_IS_BANNED = "30046";
    }

    /**
     * REQUEST_PARAMS_ERROR equals the one in CheckUserPhone and Register, and the
     * verification-code pair equals the one in BindPhone and Recover.
     */
    public static final class Login {
        public static final String REQUEST_PARAMS_ERROR = "30010";
        // 登录失败
        public static final String ACCOUNT_OR_PWD_ERROR = "30001";
        // 账号停封
        public static final String ACCOUNT_CLOSED = "30002";
        public static final String ACCOUNT_NOT_EXIST = "30003";
        public static final String SIGNATURE_ERROR = "30013";
        public static final String LOGIN_TYPE_EXCEPTION = "30021";
        public static final String VERIFICATION_CODE_ERROR = "30017";
        public static final String VERIFICATION_CODE_EXPIRED = "30018";
        public static final String PHONE_NUM_NO_EXIST = "30045";
    }

    /**
     * PHONE_NO_EXIST equals Login.PHONE_NUM_NO_EXIST despite the different name.
     */
    public static final class Recover {
        public static final String VERIFICATION_CODE_ERROR = "30017";
        public static final String VERIFICATION_CODE_EXPIRED = "30018";
        public static final String ALTER_PWD_FAIL = "30020";
        public static final String PHONE_NO_EXIST = "30045";
    }

    /**
     * ACCOUNT_EXIST and REGISTER_EXCEPTION are unique; REQUEST_PARAMS_ERROR is the shared "30010".
     */
    public static final class Register {
        public static final String REQUEST_PARAMS_ERROR = "30010";
        // 账号存在
        public static final String ACCOUNT_EXIST = "30005";
        public static final String REGISTER_EXCEPTION = "30022";
    }

    /**
     * These three values appear in no other group.
     */
    public static final class SendMsg {
        public static final String SMS_TYPE_ERROR = "30014";
        public static final String SMS_SEND_ERROR = "30015";
        public static final String VERIFICATION_CODE_EXIST = "30016";
    }

    // 全局返回码
    public static final String SUCCESS = "00000";
}
