package com.minelix.game.g2048.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hex-encoded AES helpers; both directions build the key the same way from the key string, so text
 * must be decrypted with the same key string.
 */
public class AESCrypt {
    /**
     * 十六进制字符串转换成字节数组
     */
    public static byte[]  hexToBytes(String str){
        char[] hexChars = str.toCharArray();
        // Odd-length input drops its last character; a non-hex character gives -1 from
        // Character.digit and so a wrong byte without any error.
        byte[] bytes = new byte[hexChars.length / 2]; // 每个字节对应两个十六进制字符
        for (int i = 0; i < bytes.length; i++) {
            int pos = i * 2;
            int h = Character.digit(hexChars[pos],16 );
            int l = Character.digit(hexChars[pos + 1], 16);
            bytes[i] = (byte) (h << 4 | l);
        }
        return bytes;
    }

    /**
     * 字节数组转换成十六进制字符串
     */
    public static final String bytesToHexString(byte[] bytes){
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes becoming "ffffff.."; single digits get a
            // leading zero, e.g. 10 → "0a".
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() == 1){
                hexString = '0' + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * The 128-bit key is the first 16 bytes of SHA-1(SHA-1(key string)): the key that a SHA1PRNG
     * seeded with the key string gives on the JVM, worked out here so that every provider,
     * Android's too, derives the same key, and encrypt and decrypt derive it in one place.
     */
    private static SecretKey secretKey(String key) throws NoSuchAlgorithmException {
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        //AES 要求密钥长度为 128,192,256 位。
        byte [] raw = Arrays.copyOf(sha.digest(sha.digest(key.getBytes())), 16);
        return new SecretKeySpec(raw, "AES");
    }

    /**
     * 加密
     * @param content 需要加密的内容
     * @param key  秘钥
     * @return 十六进制密文，失败时为 "ERROR"
     */
    public static String encrypt(String content, String key) {
        try {
            // Plain "AES" uses the provider's default mode and padding, which decrypt must match.
            Cipher cipher = Cipher.getInstance("AES");
            byte [] byte_encode = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            byte [] byte_AES = cipher.doFinal(byte_encode);
            // 将字节数组转成16进制字符串
            return bytesToHexString(byte_AES);

        } catch (Exception e) {
            // Failure is reported as the string "ERROR" rather than an exception; callers cannot
            // tell it apart from real data equal to "ERROR".
            return "ERROR";
        }
    }

    /**
     * 解密
     * @param content 需要解密的内容
     * @param key  秘钥
     * @return 明文，失败时为 "ERROR"
     */
    public static String decrypt(String content, String key) {

        try {
            byte[] contents = hexToBytes(content);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            // Decodes with UTF-8, as encrypt encoded it.
            return new String(cipher.doFinal(contents), "utf-8");
        } catch (Exception e) {
            return "ERROR";
        }
    }
}
