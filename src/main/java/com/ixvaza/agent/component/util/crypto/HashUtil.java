/*
 * Computes SHA-1 and SHA-256 digests of byte arrays or strings and renders them as hex text. Every
 * public method funnels into computeDigest, which returns null for null or empty input or an
 * unavailable algorithm. toHexString then turns that null into an empty string, so the hex methods
 * yield "" rather than throwing.
 */
package com.ixvaza.agent.component.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private static byte[] computeDigest(byte[] data,String algo){
        if(data==null ||data.length<=0)
            return null;
        java.security.MessageDigest sha1=null;
        try {
            sha1 = java.security.MessageDigest.getInstance(algo);
            sha1.update(data);
            return sha1.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHexString(byte[] md5){
        if(md5==null) return "";
        int len=md5.length;
        if(len<=0) return "";
        // Each byte becomes two characters, high nibble first, so the array is twice the digest
        // length: byte 0x3A gives "3A".
        char str[]=new char[len<<1];
        for(int i=0,k=0;i<len;i++){
            // The mask after the shift drops the sign-extended bits of negative bytes: for 0xF0
            // (-16), -16>>4 is -1, and &0xf gives 15, so 'F'.
            str[k++]= HEX_DIGITS[md5[i]>>4&0xf];
            str[k++]= HEX_DIGITS[md5[i]&0xf];
        }
        return  new String(str);
    }

    /**
     * 生成SHA-1摘要值
     * @param data
     * @return
     */
    public static byte[]  sha1Digest(byte[] data){
        return computeDigest(data,"SHA-1");
    }

    /**
     * 生成SHA-256摘要值
     * @param data
     * @return
     */
    public static byte[]  sha256Digest(byte[] data){
        return computeDigest(data,"SHA-256");
    }


    public static String sha1HexOf(byte[] data){
        return  toHexString(sha1Digest(data));
    }
    public static String sha256HexOf(byte[] data){
        return toHexString(sha256Digest(data));
    }

    public static String sha1Hex(String inStr){
        if(inStr==null || inStr.length()==0){
            return "";
        }
        // Only this method lowercases its result; sha256Hex keeps the uppercase digits. The bytes
        // come from the platform default charset, so output for non-ASCII text depends on it.
        return sha1HexOf(inStr.getBytes()).toLowerCase();
    }

    public static String sha256Hex(String inStr){
        if(inStr==null || inStr.length()==0){
            return "";
        }
        return sha256HexOf(inStr.getBytes());
    }
}
