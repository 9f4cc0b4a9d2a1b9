/*
 * Appends key1 to content, encodes the result as UTF-8 and returns its MD5 hex via HexDigest. It
 * returns "" only if UTF-8 is reported unsupported.
 */
package com.ixvaza.agent.component.util.crypto;

import java.io.UnsupportedEncodingException;

public class StringDigest {
    public static String digestOfConcat(String content,String key1){
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(content.toString()).append(key1);
            return HexDigest.toHexDigest(builder.toString().getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
