/*
 * Turns a request into a signed POST, sends it through ApiService, and turns the encrypted reply
 * into a typed Observable. Each public entry point merges common parameters into a string map with
 * addBaseParameters, signs it with RequestSigner, sends it either as a JSON BodyEntity or as a
 * multipart form, then flatMaps the reply through mapResponse into parseResponse. The HTTP call
 * runs on the IO scheduler and results arrive on the Android main thread, but building and signing
 * the parameters happen at once on the calling thread.
 */
package com.ixvaza.agent.kernel.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.AppConfig;
import com.ixvaza.agent.component.common.AppSettings;
import com.ixvaza.agent.component.util.AccountMapCodec;
import com.ixvaza.agent.component.util.LogUtils;
import com.ixvaza.agent.component.util.crypto.RequestSigner;
import com.ixvaza.agent.kernel.Appli;
import com.ixvaza.agent.kernel.R;
import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.kernel.data.romte.BodyEntity;
import com.ixvaza.agent.kernel.data.storage.SettingStorage;
import com.ixvaza.agent.kernel.network.exception.NetworkConnectionException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @summary 网络请求客户端,提供基本的调用方法
 */
public class ApiClient {


    private static final String TAG = "d";

    /**
     * 获取基本参数
     */
    private static Map<String, String> addBaseParameters(Map<String, String> baseParameter) {
        // Mutates and returns the same map; because these puts come after the request's own fields
        // were loaded into it, a request field named token, version or channel is overwritten by
        // the base value.
        baseParameter.put("token", SettingStorage.preferences.getToken());
        baseParameter.put("sysMark", "1");
        baseParameter.put("merAreas", ((AppConfig.AppInfo) null).appSecret + "," + ((AppConfig.AppInfo) null).appChannel + "," + ((AppConfig.AppInfo) null).appVersion);
        baseParameter.put("merDetailedAddress", ((AppConfig.AppInfo) null).unknownLocationText);
        baseParameter.put("version", Appli.getVersion() + "");
        baseParameter.put("channel", AppSettings.getChannel());
        LogUtils.d(TAG, "baseParameter" + AccountMapCodec.toJson(baseParameter));
        return baseParameter;
    }

    /**
     * 处理返回值，解密解析
     */
    private static Observable parseResponse(Class responseType, BodyEntity result) {
        // A missing body or an empty data field is reported as a connection failure rather than as
        // a server error.
        if (result == null || TextUtils.isEmpty(result.getData())) {
            return Observable.error(new NetworkConnectionException());
        } else {
            LogUtils.d(TAG, "result" + result.getData());
            String decryptResult = RequestSigner.decrypt(result.getData());

            LogUtils.d(TAG, "decryptResult" + decryptResult);
            // An empty decryption result becomes a ResponseException with code -998
            // (STATUS_DECRYPT_FAIL) and a localized message.
            if (TextUtils.isEmpty(decryptResult)) {
                return Observable.error(new ResponseException(new BaseResult(ResponseException.STATUS_DECRYPT_FAIL, ContextHolder.getContext().getString(R.string.text_decrypt_fail))));
            } else {
                BaseResult baseResult = (BaseResult) AccountMapCodec.fromJson(decryptResult, BaseResult.class);
                // Only code 200 counts as success; any other code, including the 999 that
                // ApiInterceptor has already acted on, is emitted as a ResponseException carrying
                // the whole BaseResult.
                if (baseResult.getCode() == ResponseException.STATUS_CODE_SUCCESS) {
                    // When resultData is empty the whole decrypted JSON is mapped onto
                    // responseType; otherwise resultData, itself a JSON string, is parsed on its
                    // own, so a resultData holding the text {"id":1} yields a responseType built
                    // from just that object.
                    if (TextUtils.isEmpty(baseResult.getResultData())) {
                        return Observable.just((new Gson().fromJson(decryptResult, responseType)));
                    } else {
                        return Observable.just((new Gson().fromJson(baseResult.getResultData(), responseType)));
                    }

                } else {
                    return Observable.error((new ResponseException(baseResult)));
                }
            }
        }
    }


    /**
     * @param filePath     链接
     * @param file         文件
     * @param responseType 类型
     * @summary 上传文件
     */
    public static <T> Observable<T> uploadFile(String filePath, File file, Class<T> responseType) {
        // A Retrofit service proxy is created on every call from the single Retrofit held by
        // RetrofitManager.
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

        Map<String, String> baseParameter = new HashMap<>();

        String reqBodyStr = RequestSigner.sign(addBaseParameters(baseParameter));
        LogUtils.d(TAG, "jsonBody" + reqBodyStr);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", reqBodyStr);
        bodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        // subscribeOn(io) runs the HTTP call and parsing off the main thread, and
        // observeOn(mainThread) delivers the value or error on it, so subscribers can update views
        // directly.
        return mapResponse(apiService.post(filePath, bodyBuilder.build()), responseType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * @param filePath     链接
     * @param responseType 类
     * @summary 只带基本参数的请求
     */
    public static <T> Observable<T> get(String filePath, Class<T> responseType) {
        // Despite its name this sends a POST, since ApiService declares only post; the body is the
        // signed base parameters wrapped in a BodyEntity and serialized to JSON.
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

        Map<String, String> baseParameter = new HashMap<>();

        String jsonBody = RequestSigner.sign(addBaseParameters(baseParameter));
        BodyEntity reqBody = new BodyEntity();
        reqBody.setData(jsonBody);
        jsonBody = AccountMapCodec.toJson(reqBody);
        LogUtils.d(TAG, "jsonBody" + jsonBody);

        return mapResponse(apiService.post(filePath, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody)), responseType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());

    }

    /**
     * @param method       链接
     * @param request      请求参数
     * @param responseType 返回类
     * @summary post请求
     */
    public static <T> Observable<T> post(String method, Object request, Class<T> responseType) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

        // The request object is round-tripped through JSON into a flat string map so its fields
        // can be signed together with the base parameters.
        String action = AccountMapCodec.toJson(request);

        Map<String, String> baseParameter = AccountMapCodec.toMap(action);

        String jsonBody = RequestSigner.sign(addBaseParameters(baseParameter));

        BodyEntity reqBody = new BodyEntity();
        reqBody.setData(jsonBody);
        LogUtils.d(TAG, "request" + action);
        jsonBody = AccountMapCodec.toJson(reqBody);
        LogUtils.d(TAG, "jsonBody" + jsonBody);
        return mapResponse(apiService.post(method, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody)), responseType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * @summary 只带基本参数的post请求，同get
     */
    public static <T> Observable<T> post(String method, Class<T> responseType) {
        return get(method, responseType);
    }

    /**
     * @summary 带文件的post请求，同uploadFiles
     */
    public static <T> Observable<T> post(String method, Object request, List<File> files, Class<T> responseType) {
        return uploadFiles(method, request, files, responseType);
    }

    /**
     * @param filePath     链接
     * @param baseRequest  请求参数
     * @param files        需要上传的文件
     * @param responseType 返回类
     * @summary 上传多个文件
     */
    public static <T> Observable<T> uploadFiles(String filePath, Object baseRequest, List<File> files, Class<T> responseType) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);

        String action = AccountMapCodec.toJson(baseRequest);
        Map<String, String> baseParameter = AccountMapCodec.toMap(action);


        String reqBodyStr = RequestSigner.sign(addBaseParameters(baseParameter));

        LogUtils.d(TAG, "request" + action);
        LogUtils.d(TAG, "jsonBody" + reqBodyStr);

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", reqBodyStr);

        // Every file becomes its own part under the same name file; an empty list sends only the
        // data part, and a null list throws here before any request is made.
        for (File file : files) {
            LogUtils.d(TAG, "request:" + file.getName());
            bodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }

        return mapResponse(apiService.post(filePath, bodyBuilder.build()), responseType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }


    /**
     * @summary 规整返回数据
     */
    private static <T> Observable mapResponse(Observable<BodyEntity> observable, final Class<T> responseType) {
        // Each BodyEntity goes to parseResponse, whose Observable carries either the parsed value or an
        // error.
        return observable.flatMap(
                new Func1<BodyEntity, Observable<T>>() {
                    @Override
                    public Observable<T> call(BodyEntity result) {
                        // Runs once per response body on the IO scheduler chosen by the public
                        // methods.
                        return ApiClient.parseResponse(responseType, result);
                    }
                }
        );
    }


}
