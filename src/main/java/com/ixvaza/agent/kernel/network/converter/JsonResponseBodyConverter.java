/*
 * Reads a response body as one JSON document of type T through the supplied Gson adapter. It
 * closes the body whether or not parsing succeeds.
 */
package com.ixvaza.agent.kernel.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    T result = null;
    try {
      JsonReader jsonReader = gson.newJsonReader(value.charStream());
      result = adapter.read(jsonReader);
      // Rejects trailing content, such as a second object after the first, instead of silently
      // ignoring it.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
    } finally {
      // Runs in finally so the body is released even when read or the trailing-content check
      // throws.
      value.close();
    }
    return result;
  }
}
