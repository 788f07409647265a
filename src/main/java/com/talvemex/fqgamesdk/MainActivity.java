/*
 * Bridges a Unity game to the FqGame SDK: each overridden lifecycle callback is forwarded to
 * FqGame after the superclass call, and onCreate also starts SDK initialization. The public
 * methods take plain strings or JSON from the game, call the matching FqGame method, and report
 * the outcome by sending a message to the GameManager object in Unity through sendCallback. Login
 * stores the uid that pay later puts into the payment, so login must succeed before pay. Pay
 * copies its order values into fields that the asynchronous pay callback reads back.
 */
package com.talvemex.fqgamesdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.cp.RoleInfo;
import com.talvemex.fqgamesdk.common.FqGame;
import com.talvemex.fqgamesdk.result.IResult;
import com.talvemex.fqgamesdk.result.OnExitListener;
import com.talvemex.fqgamesdk.result.SwitchAccountListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Name of the Unity GameObject that receives every message sent by sendCallback; the constants
     * below are the method names invoked on it.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME =  "GameManager";

    public static final String CALLBACK_LOGIN = "CallBackLogin";
    public static final String CALLBACK_PAY = "CallBackPay";
    public static final String CALLBACK_LOGOUT = "CallBackLogout";
    public static final String CALLBACK_EXIT = "CallBackExit";
    public static final String CALLBACK_INIT = "CALLBACK_INIT";

    /**
     * Set by a successful login and read by pay; it stays null until then.
     */
    private String uid;
    private String token;
    /**
     * Snapshot of the latest pay call, read by its success callback to build the result JSON; a
     * later pay call overwrites these values.
     */
    public String orderId = "";
    public String payWayId = "";
    public String payWayName = "";
    public int orderAmount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FqGame.onCreate(this);
        // Initialization starts only after FqGame.onCreate has received this activity.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FqGame.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FqGame.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FqGame.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FqGame.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FqGame.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FqGame.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FqGame.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FqGame.onNewIntent(this, intent);
    }


    /**
     * 初始化
     */
    private void init(){
        // Unity receives CALLBACK_INIT with "1" on success or "0" on failure; the failure message
        // is not passed on.
        FqGame.init(MainActivity.this, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
                sendCallback(CALLBACK_INIT, "1");
                showToast("初始化成功");
            }
            @Override
            public void onFail(String failMsg) {
                sendCallback(CALLBACK_INIT, "0");
                showToast("初始化失败");
            }
        });
    }

    /**
     * 登录接口
     */
    public void login() {
        FqGame.login(MainActivity.this, new IResult<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // On success Unity gets a JSON string with the keys token and userID; on failure
                // the payload is "0".
                JSONObject json=new JSONObject();
                try {
                    // The uid is kept for pay, which sets it on the PaymentInfo.
                    uid=loginInfo.getUid();
                    token=loginInfo.getToken();
                    json.put("token",token);
                    json.put("userID",uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendCallback(CALLBACK_LOGIN, json.toString());
                showToast("登录成功");
            }
            @Override
            public void onFail(String failMsg) {
                sendCallback(CALLBACK_LOGIN, "0");
                showToast("登录失败");
            }
        });
    }

    /**
     * 支付
     * @param payInfo
     */
    public void pay(String payInfo){
        try {
            // Every key below is required; a missing key or an amount that getInt cannot read
            // throws JSONException, which is only printed, so FqGame.pay is not called and no
            // CALLBACK_PAY reaches Unity.
            JSONObject payJson = new JSONObject(payInfo);
            int price = payJson.getInt("amount");
            String unitName = payJson.getString("unitName");
            String roleName = payJson.getString("roleName");
            String serverID = payJson.getString("serverID");
            String productId = payJson.getString("ProductId");
            String callbackInfo = payJson.getString("callbackInfo");
            String payType = payJson.getString("payType");

            PaymentInfo paymentInfo = new PaymentInfo();
            // The amount serves as both product code and order amount, so amount 60 gives "60" for
            // each.
            paymentInfo.setProductCode(String.valueOf(price));
            paymentInfo.setOrderAmount(String.valueOf(price));
            paymentInfo.setSubject(unitName);
            paymentInfo.setRoleName(roleName);
            // The bill number is the current millis followed by productId, so 1234 and "gem60"
            // give "1234gem60".
            paymentInfo.setCpBillNo(System.currentTimeMillis()+productId);
            paymentInfo.setUid(uid);
            paymentInfo.setServerId(serverID);
            paymentInfo.setExtraInfo(callbackInfo);
            orderId=callbackInfo;
            orderAmount=price;
            // payWayName is fixed, while payWayId comes from the payType key.
            payWayName="fqyx";
            payWayId=payType;
            FqGame.pay(MainActivity.this, paymentInfo, new IResult<String>() {
                @Override
                public void onSuccess(String s) {
                    // Success sends orderId (the callbackInfo), payWayId, payWayName and
                    // orderAmount from the fields, not from s; failure sends "0".
                    JSONObject payResultJson=new JSONObject();
                    try {
                        payResultJson.put("orderId",orderId);
                        payResultJson.put("payWayId",payWayId);
                        payResultJson.put("payWayName",payWayName);
                        payResultJson.put("orderAmount",orderAmount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendCallback(CALLBACK_PAY,payResultJson.toString());
                }
                @Override
                public void onFail(String failMsg) {
                    sendCallback(CALLBACK_PAY,"0");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出功能
     */
    @Override
    public void onBackPressed() {
        // Looper.prepare lets code on this new thread create Handlers. loop() then blocks until the
        // exit dialog is dismissed, which quits this thread's Looper.
        new Thread(){
            @Override
            public void run() {
                Looper.prepare();
                FqGame.exit(MainActivity.this, new OnExitListener() {
                    @Override
                    public void onExit() {
                        sendCallback(CALLBACK_EXIT,"");
                    }
                });
                Looper.loop();
            }
        }.start();
        // CALLBACK_EXIT is sent with an empty payload once the exit is confirmed. Because super
        // is not called, Back never closes the activity by default.
    }

    /**
     * 上传角色信息
     */
    public void commitRoleInfo(String info){
        try {
            JSONObject roleJson = new JSONObject(info);
            // All four keys are required; on a missing key the JSONException is printed and
            // nothing is committed.
            String roleUid = roleJson.getString("uid");
            String roleLevel = roleJson.getString("roleLevel");
            String zoneId = roleJson.getString("zoneID");
            String roleName = roleJson.getString("roleName");
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setUid(roleUid);
            roleInfo.setGameServerId(zoneId);
            roleInfo.setRoleLev(roleLevel);
            roleInfo.setRoleName(roleName);
            FqGame.commitRoleInfo(roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    public void logout(){
        // No callback is sent to Unity for logout.
        showToast("登出");
        FqGame.logout();

    }


    /**
     * 切换账号
     */
    public void switchAccount(){
        // The listener's onLogout does nothing, and CALLBACK_LOGOUT "1" is sent as soon as
        // switchAccount returns, without waiting for any listener event.
        FqGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
            }
        });
        FqGame.switchAccount();
        sendCallback(CALLBACK_LOGOUT,"1");
    }




    /**
     * Posts to the UI thread, so SDK callbacks and the exit thread can call it from any thread.
     */
    public void showToast(final String message) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this.getApplicationContext(),message, Toast.LENGTH_LONG).show();
                }
            });
    }
    /**
     * Sends name as the method to call on GameManager, with jsonParams as its single string
     * argument.
     */
    public void sendCallback(String name,String jsonParams){
        // a null payload is replaced by a placeholder before it goes to Unity
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME,name,jsonParams==null?"123":jsonParams);
    }


}
