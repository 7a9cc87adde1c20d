package app.cache.request;

import f.h.e.e0.u;
import f.h.e.k_2;
import f.h.e.l_2;

import java.util.Map;
import java.util.Objects;

public class JsonParser {

    public volatile k_2 gson;

    /**
     * 私有构造，实现 Gson 单例
     */
    private JsonParser() {

        if (gson == null) {

            l_2 builder = new l_2();

           builder.j=true;

            gson = builder.a();
        }
    }

    /**
     * 静态内部类实现 JsonParser 单例
     */
    public static class SingletonHolder {
        /**
         * Holder class initialisation builds the single instance on first use, and the JVM makes
         * that initialisation thread-safe.
         */
        public static final JsonParser INSTANCE = new JsonParser();
    }

    /**
     * 把 json 字符串解析成对象，失败时返回 null
     */
    public <T> T fromJson(String json, Class<T> type) {

        try {

            Object result = gson.b(json, type);
            // 基本类型转换为对应的包装类型
            Map primitiveToWrapper = u.a;
            Objects.requireNonNull(type);
            Class<T> wrapperType = (Class<T>) primitiveToWrapper.get(type);
            return (wrapperType != null ? wrapperType : type).cast(result);
        } catch (Exception ex) {
        }

        // Any exception from parsing or casting, including one from a null type, ends here with
        // null.
        return null;
    }
}
