/*
 * Turns an encrypted response payload into a typed object. getContent decrypts the payload with
 * AES256Utils, keeps the plaintext in a static field, logs it through show, then wraps it as the
 * value of a "data" key and has Gson parse that wrapper into the requested class. showJson returns
 * the plaintext from the latest getContent call, so it is only meaningful after one.
 */
package cn.fennoto.net;

import cn.fennoto.encryption.AES256Utils;

import com.google.gson.Gson;

import java.util.logging.Logger;

public class BocResponse {

    private static BocResponse instance;

    /**
     * Creates the shared instance on first use, checking for null again under the class lock
     * before constructing it.
     */
    public static BocResponse getInstance() {
        if (instance == null) {
            synchronized (BocResponse.class) {
                if (instance == null) {
                    instance = new BocResponse();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every caller and overwritten on each getContent call; showJson reads it back.
     */
    private static String jsonString;

    /**
     * 提供泛型分装结果集,结果集的数据格式一定要为{"data":T},T里面可以没有属性
     */
    public <T> T getContent(String content, Class<T> cls) {
        String strContent = null;
        try {
            strContent = AES256Utils.getInstance().decryptSecure(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonString = strContent;
        show(strContent);
        // A decrypted {"content":"x"} becomes {"data":{"content":"x"}}, so cls needs a data field
        // whose type matches the decrypted JSON.
        return new Gson().fromJson(String.format("{\"data\":%s}", strContent), cls);
    }

    // Logs the JSON in chunks so long responses are not cut off; at FINE, since it holds the
    // decrypted user data, so that only a debug setup writes it
    private void show(String content) {
        int size = 40000;
        String s = content.trim();
        int index = 0;
        while (index < s.length()) {
            String temp;
            // With 90000 characters the loop logs [0,40000) and [40000,80000), then takes the
            // remaining 10000 through substring(index) on the third pass.
            if (s.length() <= index + size) {
                temp = s.substring(index);
            } else {
                temp = s.substring(index, index + size);
            }
            index += size;
            Logger.getLogger("json").fine(String.format("{\"data\":%s}", temp.trim()));
        }
    }

    public static String showJson() {
        return jsonString;
    }

}
