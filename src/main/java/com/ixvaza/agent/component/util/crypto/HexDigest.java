/*
 * Produces the MD5 digest of a byte array as a 32-character uppercase hex string. toHexDigest
 * passes data through getMessageDigest, computeDigest and toHexChars, then wraps the characters in
 * a String. An unavailable algorithm surfaces as IllegalStateException rather than a null result.
 */
package com.ixvaza.agent.component.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HexDigest {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Returns the generated hex digest for the specified data.
     * @param data the data to digest
     * @return the generated hex digest of the data
     */
    public static String toHexDigest(byte[] data) {

        return digestToHex("MD5", data);
    }

    private static MessageDigest getMessageDigest(String algorithm){
        try {
            return java.security.MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(
                    "Could not find MessageDigest with algorithm \""+algorithm+"\""
                    , exception);
        }
    }

    private static byte[] computeDigest(String algorithm,byte[] data){
        // Each call hashes the whole array on a freshly obtained MessageDigest, so no digest state
        // is shared between calls.
        return getMessageDigest(algorithm).digest(data);
    }

    private static String digestToHex(String algorithm,byte[] data){
        char[] chars = computeHexChars(algorithm, data);
        return  new String(chars);
    }

    private static char[] toHexChars(byte[] bytes) {
        // The length is fixed at 32, twice MD5's 16-byte digest, so the loop reads exactly bytes 0
        // to 15.
        char hex[] = new char[32];
        for (int i = 0; i < hex.length; i+=2) {
            byte b1 = bytes[i/2];
            // Unsigned shift plus mask picks the high nibble correctly even when the byte is
            // negative.
            hex[i] = HEX_DIGITS[(b1 >>> 4) & 0x0f];
            hex[i+1] = HEX_DIGITS[b1 & 0x0f];
        }
        return hex;
    }

    private static char[] computeHexChars(String algorithm,byte[] data){
        return toHexChars(computeDigest(algorithm,data));
    }
}
