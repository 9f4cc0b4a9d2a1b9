package com.ixvaza.agent.component.util.crypto;

import com.ixvaza.agent.component.util.AccountMapCodec;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class RequestSigner {

    private final static String KEY = "";

    public static String decrypt(String data){
        byte[] raw= Base64Util.decodeBase64(data);
        try {
            byte[] buf = RsaCipher.decryptWithPrivateKey(raw,KEY);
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
        String sign = StringDigest.digestOfConcat(str, KEY);
        paraMap.put("sign",sign);
        String enc = "";
        try {
            byte[] rst=RsaCipher.encryptWithPublicKey(
                    AccountMapCodec.encode(paraMap).getBytes(),
                    KEY);
            enc = new String(Base64Util.encodeBase64(rst), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enc;
    }
}
