/*
 * CacheKey pairs a storage key string with the region and encoding that Cache and SerializerUtil
 * use for it.
 */
package com.android.util.cache;

public class CacheKey {

    public String value;
    public CacheRegion region;
    public CacheEncoding encoding;

    /**
     * The two-argument form always sets PLAIN encoding.
     */
    public CacheKey(String value, CacheRegion region) {
        this.value = value;
        this.region = region;
        this.encoding = CacheEncoding.PLAIN;
    }

    public CacheKey(String value, CacheRegion region, CacheEncoding encoding) {
        this.value = value;
        this.region = region;
        this.encoding = encoding;
    }
}
