/*
 * Holds one lenient Gson, built when SingletonHolder.INSTANCE is first touched, and turns JSON
 * text into objects of a given class, returning null instead of throwing on bad input.
 */
package app.cache.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.Objects;

public class JsonParser {

    public volatile Gson gson;

    /**
     * 私有构造，实现 Gson 单例
     */
    private JsonParser() {

        if (gson == null) {

            GsonBuilder builder = new GsonBuilder();

           // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, that
           // strict parsing rejects.
           builder.setLenient();

            gson = builder.create();
        }
    }

    /**
     * 静态内部类实现 JsonParser 单例
     */
    public static class SingletonHolder {
        /**
         * Class initialization runs the constructor once, on first access, and the JVM makes that
         * thread-safe without locking.
         */
        public static final JsonParser INSTANCE = new JsonParser();
    }

    /**
     * 把 json 字符串解析成对象，失败时返回 null
     */
    public <T> T fromJson(String json, Class<T> type) {

        // Any parse failure, including malformed JSON or a type mismatch, is swallowed and becomes
        // the null return below.
        try {

            // 基本类型转换为对应的包装类型
            return gson.fromJson(json, type);
        } catch (Exception ex) {
        }

        return null;
    }
}
