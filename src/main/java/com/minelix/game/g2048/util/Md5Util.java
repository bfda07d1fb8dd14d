package com.minelix.game.g2048.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * MD5 of the text's UTF-8 bytes, as 32 hex characters.
     */
    public static String encode(String text) throws NoSuchAlgorithmException {
        // MD5 is a required MessageDigest algorithm on Java and Android, so the declared exception
        // does not occur in practice. A null text throws NullPointerException.
        return AESCrypt.bytesToHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
