package com.ixvaza.agent.kernel.network;

import com.ixvaza.agent.kernel.data.romte.BodyEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @summary 接口定义
 */
public interface ApiService {


    /**
     * 通用POST请求，路径由调用方传入
     */
    @POST("{suffix_Url}")
    Observable<BodyEntity> post(
            @Path(value = "suffix_Url", encoded = true) String pathParam,
            @Body RequestBody requestBody);


}
