/*
 * Cache keeps serializable values either in a static in-memory HashMap or in the private
 * SharedPreferences file "prefs", choosing the store by each key's region. Disk values pass
 * through SerializerUtil, which turns them into strings using the key's encoding and rebuilds them
 * on read. Callers obtain the instance through getInstance first, since that call also creates the
 * shared map.
 */
package com.android.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talnolio.utils.FmRadioApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Cache {

    /**
     * Both fields are static, so every caller shares one map for the life of the process.
     */
    private static Cache cache;
    private static Map<String, Object> cacheMap;

    public static Cache getInstance() {
        if (cache == null) {
            Log.i("Cache Utility", "creating cache instance");
            cache = new Cache();
        }

        // The map is checked separately from the instance, so it is rebuilt whenever it is null.
        if (cacheMap == null) {
            Log.i("Cache Utility", "creating cached Map instance");
            cacheMap = new HashMap<String, Object>();
        }
        return cache;
    }

    private Cache() {
    }

    /**
     * Only memory entries are removed; DISK values in "prefs" stay.
     */
    public void clearCache() {
        Log.i("Cache Utility", "Clearing the cache");
        if (cacheMap != null) cacheMap.clear();
    }

    public void put(CacheKey key, Serializable result) {
        Context context = FmRadioApplication.getAppContext();

        // A key whose region is neither MEMORY nor DISK is neither stored nor read.
        if (cacheMap != null && key.region == CacheRegion.MEMORY) {
            cacheMap.put(key.value, result);
        }

        if (key.region == CacheRegion.DISK) {
            SharedPreferences cacheStorage = context.getSharedPreferences(
                    "prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = cacheStorage.edit();
            // If serialization fails, nothing is put, so commit writes no change and the key keeps
            // its earlier disk value; a null result is stored as "".
            try {
                prefsEditor.putString(key.value,
                        SerializerUtil.serialize(result, key, context));
            } catch (IOException e) {
                Log.e("Cache Utility", e.getMessage());
            }
            prefsEditor.commit();
        }
    }

    public Object get(CacheKey key) {
        Object result = null;
        Context context = FmRadioApplication.getAppContext();

        if (key.region == CacheRegion.MEMORY) {
            result = cacheMap.get(key.value);
        }

        // A missing key yields a null string, and an empty stored string also reads back as null.
        if (key.region == CacheRegion.DISK) {
            SharedPreferences cacheStorage = context.getSharedPreferences(
                    "prefs", Context.MODE_PRIVATE);
            try {
                result = SerializerUtil.deserialize(
                        cacheStorage.getString(key.value, null), key,
                        context);
            } catch (IOException e) {
                Log.e("Cache Utility", e.getMessage());
            }
        }

        return result;
    }

}
