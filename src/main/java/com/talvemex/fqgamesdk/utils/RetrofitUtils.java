/*
 * Wraps the Retrofit RequestService. Each public method takes a JSON string, percent-encodes it,
 * sends it as the request body and passes the typed ResultContent response to the caller's
 * Observer. The OkHttpClient and Retrofit are built once in the private constructor, reached
 * through getInstance. Every endpoint method repeats the same three steps and differs only in the
 * service call and the response type.
 */
package com.talvemex.fqgamesdk.utils;

import com.talvemex.fqgamesdk.bean.req.ReqGoogleCheckBody;
import com.talvemex.fqgamesdk.bean.result.ResultCheckTokenBody;
import com.talvemex.fqgamesdk.bean.result.ResultCheckUserPhoneBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultGetHeepayWebPayUrlBody;
import com.talvemex.fqgamesdk.bean.result.ResultGetNameList;
import com.talvemex.fqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.talvemex.fqgamesdk.bean.result.ResultGooglePayCreatBody;
import com.talvemex.fqgamesdk.bean.result.ResultInitBody;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.bean.result.ResultPayCheckBody;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.request.RequestService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton around one OkHttpClient and Retrofit. Every call sends URL-encoded JSON,
 * subscribes on Schedulers.io(), and delivers results on the main thread.
 */
public class RetrofitUtils {

    // the system property fqgamesdk.baseUrl points the SDK at another server, such as a local one
    private static final String BASE_URL = System.getProperty("fqgamesdk.baseUrl", "https://sdk-api.example/");
    /**
     * In milliseconds. The same 8-second limit applies separately to connect, read and write, so
     * one slow request can take longer than 8 seconds in total.
     */
    private static final int TIME_OUT = 8 * 1000;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitUtils sInstance;
    private RequestService mService;
    private Retrofit mRetrofit;

    private RetrofitUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时
        builder.readTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);

        // Retrofit rejects a base URL whose path does not end in '/', so an overriding
        // fqgamesdk.baseUrl needs one or construction throws.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL) //设置baseUrl
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create()) //设置gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //设置RxJava回调适配器
                .build();
        // RequestService's annotations define the endpoints; mRetrofit is used only as the factory
        // here.
        mService = mRetrofit.create(RequestService.class);
    }

    /**
     * Uses the same UTF-8 form encoding as the fragment helper, so {"a":1} is sent as
     * %7B%22a%22%3A1%7D. A null json throws NullPointerException on the caller's thread before any
     * request exists.
     */
    private String urlEncode(String json) {
        String encode;
        try {
            encode = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encode = "";
        }
        return encode;
    }

    public static RetrofitUtils getInstance() {
        // The unlocked check skips the lock once the instance exists. The check under the lock
        // stops two threads that both saw null from building two clients.
        if (sInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Nothing is sent until subscribe. Each call builds a new Observable, so calling twice sends
     * two requests.
     */
    public void bindPhone(String jsonData, Observer<ResultContent<JSONObject>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.bindPhone(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * onSubscribe reaches the observer on the calling thread. Keep the Disposable it receives in
     * order to cancel, since these methods return nothing.
     */
    public void checkToken(String jsonData, Observer<ResultContent<ResultCheckTokenBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.checkToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Disposing before the response arrives cancels the underlying OkHttp call, and the observer
     * gets no further events.
     */
    public void checkUserName(String jsonData, Observer<ResultContent<JSONObject>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.checkUserName(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Gson maps the response JSON into the declared type; absent fields stay null or zero, and
     * unknown fields are ignored.
     */
    public void checkUserPhone(String jsonData, Observer<ResultContent<ResultCheckUserPhoneBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.checkUserPhone(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A non-2xx HTTP status reaches onError as retrofit2.HttpException rather than onNext, still
     * on the main thread.
     */
    public void deductPlatformCurrency(String jsonData, Observer<ResultContent<JSONObject>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.deductPlatformCurrency(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A server that does not answer within the timeouts causes an IOException, such as
     * SocketTimeoutException, in onError.
     */
    public void faceBookLogin(String jsonData, Observer<ResultContent<ResultLoginBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.faceBookLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A Gson parse failure also arrives as onError. The observer sees either one onNext followed
     * by onComplete, or a single onError.
     */
    public void getHeepayWebPayUrl(String jsonData, Observer<ResultContent<ResultGetHeepayWebPayUrlBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.getHeepayWebPayUrl(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getNameList(String jsonData, Observer<ResultContent<ResultGetNameList>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.getNameList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The body declares charset utf-8, and percent-encoded text is plain ASCII, so its bytes match
     * its characters.
     */
    public void getPlatformBalance(String jsonData, Observer<ResultContent<ResultGetPlatformBalanceBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.getPlatformBalance(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getVerificationCode(String jsonData, Observer<ResultContent<JSONObject>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.getVerificationCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * jsonData is encoded on every call, so an already-encoded string is encoded again; for
     * example, %7B becomes %257B.
     */
    public void googleCreatePay(String jsonData, Observer<ResultContent<ResultGooglePayCreatBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.googleCreatePay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void googleLogin(String jsonData, Observer<ResultContent<ResultLoginBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.googleLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The response is typed as ReqGoogleCheckBody.
     */
    public void googleCheckPay(String jsonData, Observer<ResultContent<ReqGoogleCheckBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.googleCheckPay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void init(String jsonData, Observer<ResultContent<ResultInitBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.init(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void login(String jsonData, Observer<ResultContent<ResultLoginBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.login(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Each call is its own io() task, so two payCheck calls in a row may complete in either order.
     */
    public void payCheck(String jsonData, Observer<ResultContent<ResultPayCheckBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.payCheck(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Results arrive through observeOn(mainThread), so the observer may touch views directly but
     * should not block.
     */
    public void recoverPwd(String jsonData, Observer<ResultContent<JSONObject>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.recoverPwd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void register(String jsonData, Observer<ResultContent<ResultRegisterBody>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.register(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * An empty jsonData still sends a request, with an empty body.
     */
    public void sendServer(String jsonData, Observer<ResultContent<JSONObject>> observer) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), urlEncode(jsonData));
        mService.sendServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
