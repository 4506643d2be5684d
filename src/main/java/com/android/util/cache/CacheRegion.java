package com.android.util.cache;

/**
 * Where a cache entry lives: the in-memory map, or the "prefs" SharedPreferences file.
 */
public enum CacheRegion {
    MEMORY,
    /**
     * Disk entries outlive a restart; memory entries are gone with the process.
     */
    DISK
}
