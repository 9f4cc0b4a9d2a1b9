/*
 * Encrypts with an RSA public key and decrypts with an RSA private key, both supplied as Base64
 * text decoded through Base64Util. One RSA operation handles only a bounded amount of data. Each
 * method therefore splits its input into fixed-size blocks, runs doFinal on each and concatenates
 * the outputs. Ciphertext from encryptWithPublicKey is meant to be passed whole to
 * decryptWithPrivateKey.
 */
package com.ixvaza.agent.component.util.crypto;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密封装类
 */
public class RsaCipher {

    /**
     * 使用公钥加密数据
     *
     * @param data 要处理的数据
     * @param key    字符串格式的RSA密钥
     * @return 加密后的字节
     * @throws Exception
     */
    public static byte[] encryptWithPublicKey(byte[] data, String key) throws Exception {
        byte[] keyBytes = Base64Util.decodeBase64(key);
        X509EncodedKeySpec  x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Empty input skips the loop entirely and returns an empty array.
        int inputLen = data.length;
        // 117 is 128 minus the 11 bytes PKCS#1 v1.5 padding reserves, matching a 128-byte
        // (1024-bit) modulus. A 300-byte input is split into chunks of 117, 117 and 66 bytes. It
        // yields three 128-byte blocks, 384 bytes in total.
        int MAX_ENCRYPT_BLOCK = 117;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                // doFinal resets the cipher after each block, so the same instance can process the
                // next chunk.
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count rather than incremented, giving the
            // sequence 0, 117, 234.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * 使用私钥解密数据
     *
     * @param encryptedData 要处理的数据
     * @param key    字符串格式的RSA密钥
     * @return 解密后的字节
     * @throws Exception
     */
    public static byte[] decryptWithPrivateKey(byte[] encryptedData, String key) throws Exception {
        byte[] keyBytes = Base64Util.decodeBase64(key);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        int inputLen = encryptedData.length;
        // Each ciphertext block from encryption is 128 bytes, so a 384-byte input decrypts as
        // three chunks at offsets 0, 128 and 256. A short trailing chunk makes doFinal throw.
        int MAX_DECRYPT_BLOCK = 128;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }
}
