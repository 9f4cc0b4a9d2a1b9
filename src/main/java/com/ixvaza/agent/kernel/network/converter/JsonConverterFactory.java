package com.ixvaza.agent.kernel.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * the data conversion tool of the network's reading and writing
 *
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * Every converter this factory makes shares this Gson, so its settings apply to both request
     * and response bodies.
     */
    private final Gson gson;

    /**
     * Construct a new instance of the json conversion tool
     * 
     * @param gson json elements parsing tool
     */
    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * create a new instanced JsonConverterFactory
     *
     * @return new instance of the JsonConverterFactory
     */
    public static JsonConverterFactory create() {
        // Uses a default Gson with no custom adapters or settings.
        return createWithGson(new Gson());
    }

    /**
     * create a new instanced JsonConverterFactory
     *
     * @param gson json elements parsing tool
     * @return new instance of the JsonConverterFactory
     */
    public static JsonConverterFactory createWithGson(Gson gson) {
        // Fails at setup on null, so no converter is ever built around a missing Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        return new JsonConverterFactory(gson);
    }

    /**
     * create a request body conversion implement
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is picked from the declared type alone. The annotations are ignored, so
        // every body parameter is sent as JSON.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * create a response body conversion implement
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                  Retrofit retrofit) {
        // The same type-only lookup applies to responses, so every return type is read as JSON.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

}
