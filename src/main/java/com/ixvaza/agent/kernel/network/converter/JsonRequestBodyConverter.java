/*
 * Serializes a request value into a JSON request body through the supplied Gson adapter. The JSON
 * is written into an in-memory okio buffer, and the buffered bytes become the body.
 */
package com.ixvaza.agent.kernel.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // Encodes as UTF-8 so the bytes match the charset declared in MEDIA_TYPE.
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the writer chain. Without it, characters still held in the
    // OutputStreamWriter's encoder would never reach the buffer, and the body would be cut short.
    jsonWriter.close();
    // readByteString drains the whole buffer into an immutable byte string for the body.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
