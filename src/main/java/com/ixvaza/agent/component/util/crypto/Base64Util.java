/*
 * Converts between Base64 text and bytes with Android's codec, using NO_WRAP so encoded output
 * carries no line breaks.
 */
package com.ixvaza.agent.component.util.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

public abstract class Base64Util {
    private static final Charset CHARSET = Charset.forName("UTF-8");

    public static byte[] decodeBase64(String doc) {
        // An empty string short-circuits to a new empty array without calling the codec.
        return doc.isEmpty()?new byte[0]: Base64.decode(doc, Base64.NO_WRAP);
    }

    public static byte[] encodeBase64(byte[] buf) {
        // Empty input is returned as the same array instance rather than a new one.
        return buf.length == 0?buf:Base64.encode(buf,Base64.NO_WRAP);
    }
}
