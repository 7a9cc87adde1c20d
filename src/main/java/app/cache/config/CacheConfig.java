/*
 * Holds a cache's name, url, timeout and type class; the only constructor overwrites every field
 * default.
 */
package app.cache.config;

public class CacheConfig {
    public String name = "";
    public String url = "";
    public long timeout = 5 * 60L;

    public Class type;

    public CacheConfig(String name, String url, long timeout, Class type) {
        this.name = name;
        this.url = url;
        this.timeout = timeout;
        this.type = type;
    }
}
