/*
 * OkHttp interceptor that stamps configured headers on each outgoing request, times the call, and
 * inspects the response without consuming it. It reads the encrypted data field, decrypts it, and
 * when the server code is 999 clears the stored session and opens the login screen; the response
 * is returned unchanged either way. Headers are set once through the nested Builder before the
 * interceptor is added to the client.
 */
package com.ixvaza.agent.kernel.network;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.AppConfig;
import com.ixvaza.agent.component.util.AccountMapCodec;
import com.ixvaza.agent.component.util.LogUtils;
import com.ixvaza.agent.component.util.crypto.RequestSigner;
import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.kernel.data.storage.SettingStorage;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.BufferedSource;

import org.json.JSONObject;

/**
 * @summary 网络拦截器
 */
public class ApiInterceptor implements Interceptor {

    private final Charset charset = Charset.forName("UTF-8");

    /**
     * Shared by all requests passing through this instance and filled through Builder.header.
     */
    private Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("interceptor", "请求：" + chain.request().url().toString());

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        if (headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any existing value for that name instead of adding a second
                // one.
                builder.header(header.getKey(), header.getValue());
            }
        }

        long startNs = System.nanoTime();
        // The measured time covers only the downstream chain, including the network round trip.
        Response response = chain.proceed(builder.build());

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        if (HttpHeaders.hasBody(response)) {
            BufferedSource source = responseBody.source();
            // Buffers the entire body in memory; reading from a clone of the buffer leaves the
            // original bytes in place, so Retrofit can still read the same body afterwards.
            source.request(Long.MAX_VALUE);
            okio.Buffer buffer = source.buffer();
            Charset charset = this.charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // Uses the charset declared in Content-Type, falling back to UTF-8 when none
                    // is given; an unsupported charset is printed and UTF-8 is kept.
                    charset = contentType.charset(this.charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            String body = buffer.clone().readString(charset);
            String decryptResult = "";
            try {
                // Any parsing or decryption problem, such as a body without a data key, is
                // swallowed so it cannot stop the response; decryptResult then stays empty in the
                // log.
                JSONObject json = new JSONObject(body);
                String result = json.getString("data");
                if (!TextUtils.isEmpty(result)) {
                    decryptResult = RequestSigner.decrypt(result);
                    if (decryptResult != null) {
                        try {

                            if (!"".equals(decryptResult)) {
                                BaseResult baseResult = (BaseResult) AccountMapCodec.fromJson(decryptResult, BaseResult.class);
                                int code = baseResult.getCode();
                                try {
                                    // 登录失效：清除本地数据并跳转登录页
                                    if (999 == code) {
                                        SettingStorage.preferences.clearSession();
                                        Intent intent = new Intent();
                                        // NEW_TASK is required when starting an activity from a
                                        // non-activity context, and CLEAR_TASK removes the
                                        // existing back stack so the login screen starts fresh.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        // The login screen is found by an implicit action built
                                        // from the package name, so this string has to match an
                                        // intent filter declared for that activity.
                                        intent.setAction(((AppConfig.AppInfo) null).packageName + ".intent.action.LoginActivity");
                                        ContextHolder.getContext().startActivity(intent);
                                    }
                                } catch (Exception e){}
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Logs status, URL, duration, raw body and decrypted text for each response that has a
            // body.
            LogUtils
                    .d("interceptor",
                            "\n"
                                    + "code:\n"
                                    + response.code() + "\n"
                                    + "url:\n"
                                    + response.request().url() + "\n"
                                    + "message:\n"
                                    + response.message() + "\n"
                                    + "tookMs:\n"
                                    + tookMs + "\n"
                                    + "body:\n"
                                    + body + "\n"
                                    + "decryptResult:\n"
                                    + decryptResult
                    );

        }

        return response;
    }

    /**
     * Each header call writes into the one interceptor this builder created, and build returns
     * that same instance, so header calls made after build still affect it.
     */
    public static class Builder implements Interceptor {

        ApiInterceptor interceptor;

        public Builder() {
            interceptor = new ApiInterceptor();
        }

        public Builder header(String key, String value) {
            interceptor.headers.put(key, value);
            return this;
        }

        public ApiInterceptor build() {
            return interceptor;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return null;
        }
    }

}
