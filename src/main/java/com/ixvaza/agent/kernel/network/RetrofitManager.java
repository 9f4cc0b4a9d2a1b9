/*
 * Builds one Retrofit instance on an OkHttp client with 30-second timeouts and the header
 * interceptor, and hands out service implementations from it. getInstance returns a lazily created
 * shared instance, and create turns an interface such as ApiService into a working client.
 */
package com.ixvaza.agent.kernel.network;

import com.ixvaza.agent.component.common.NetConfig;
import com.ixvaza.agent.kernel.network.converter.JsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * @summary 网络工厂类，用于管理Retrofit，这是一个单例类
 */
public class RetrofitManager {

    private Retrofit retrofit;

    private final String contentType = "application/json";

    private final int connectTimeout = 30;

    private final int readTimeout = 30;

    private final String managerName = "RetrofitServiceManager";

    private static class SingletonHolder {
        /**
         * Class initialization runs once and is thread-safe under the JVM, so concurrent first
         * calls to getInstance still share one instance without locking.
         */
        private static RetrofitManager INSTANCE = new RetrofitManager();
    }

    //SingletonHolder是一个内部静态类，直到外面调用这个类的时候才加载，所以这里只真正在调用的时候才加载
    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public RetrofitManager(){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        // Failed connections are not retried automatically, so a connection error reaches the
        // caller's Observable as an error.
        builder.retryOnConnectionFailure(false);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(connectTimeout, TimeUnit.SECONDS);

        //拦截器
        ApiInterceptor header = new ApiInterceptor.Builder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();
        //添加拦截器
        builder.addInterceptor(header);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .baseUrl(NetConfig.baseUrl)
                .build();
    }

    /**
     * 自定义一个对外的create方法，其实就是Retrofit.create()的引用
     */
    public <T> T create(Class<T> service) {

        return retrofit.create(service);
    }


}
