/*
 * Collects string pairs and serializes them with Gson into one JSON object, keeping insertion
 * order; put returns this so calls chain.
 */
package cn.fennoto.net;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的content：put的键值组成的JSON对象
 */
public class BocRequestBuilder {

    private final Map<String, String> map = new LinkedHashMap<>();

    public BocRequestBuilder put(String key, String value) {
        // A repeated key replaces the earlier value but keeps its first position.
        map.put(key, value);
        return this;
    }

    public String build() {
        return new Gson().toJson(map);
    }
}
