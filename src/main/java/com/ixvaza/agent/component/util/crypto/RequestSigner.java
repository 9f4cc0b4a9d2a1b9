/*
 * Signs a request parameter map for transport and unwraps responses. sign builds the sorted value
 * string and takes the MD5 of it joined with publicKey. It stores that under "sign", then
 * RSA-encrypts the encoded map with the public key and Base64-encodes it. decrypt reverses the
 * response path using privateKey, so both static keys must be set before either method is used.
 */
package com.ixvaza.agent.component.util.crypto;

import com.ixvaza.agent.component.util.AccountMapCodec;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class RequestSigner {

    /**
     * Base64 X.509 public key: encrypts the request and is appended to the signed string.
     */
    public static String publicKey = "";

    /**
     * Base64 PKCS#8 private key: decrypts the response data.
     */
    public static String privateKey = "";

    public static String decrypt(String data){
        byte[] raw= Base64Util.decodeBase64(data);
        try {
            // Any failure in decoding or RSA decryption is logged and leads to a null return.
            byte[] buf = RsaCipher.decryptWithPrivateKey(raw,privateKey);
            String strBack = new String(buf, "utf-8");
            return strBack;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 由参数列表生成签名并放入参数，再将参数加密为Base64串
     */
    public static String sign(Map<String,String> paraMap){
        String str= SignStringBuilder.buildSignString(paraMap);
        String sign = StringDigest.digestOfConcat(str, publicKey);
        // The caller's map is modified: it gains the "sign" entry, and buildSignString has already
        // removed any previous one.
        paraMap.put("sign",sign);
        String enc = "";
        try {
            byte[] rst=RsaCipher.encryptWithPublicKey(
                    AccountMapCodec.encode(paraMap).getBytes(),
                    publicKey);
            enc = new String(Base64Util.encodeBase64(rst), "utf-8");
        } catch (Exception e) {
            // On any error the stack trace is printed and the empty string set above is returned
            // instead of throwing.
            e.printStackTrace();
        }
        return enc;
    }
}
