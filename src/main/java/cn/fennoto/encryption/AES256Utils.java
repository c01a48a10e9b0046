/*
 * Encrypts and decrypts UTF-8 text with AES using a key derived from the static KEY string. Each
 * public call builds a fresh Cipher through cipher(mode), so calls share no cipher object and only
 * read KEY, which must be assigned before the first call.
 */
package cn.fennoto.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 of the {@code content} texts: key = SHA-256 of {@link #KEY}, AES/ECB/PKCS5Padding,
 * cipher text as Base64 (NO_WRAP).
 */
public class AES256Utils {

    /**
     * Read again on every call, so assigning a new value changes the key for all later calls; a
     * null value makes cipher() throw a NullPointerException.
     */
    public static String KEY;

    private static final AES256Utils instance = new AES256Utils();

    public static AES256Utils getInstance() {
        return instance;
    }

    public String decryptSecure(String content) throws Exception {
        // The reverse of encryptSecure: the Base64 text is decoded back to bytes, decrypted, and
        // the result is read as UTF-8.
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    public String encryptSecure(String plain) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private Cipher cipher(int mode) throws Exception {
        // SHA-256 always yields 32 bytes, so the AES key is 256 bits whatever the length of KEY.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
