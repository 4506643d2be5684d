package com.android.util.cache;

/**
 * How a disk entry is written: letter-encoded bytes, or AES-encrypted hex.
 */
public enum CacheEncoding {
    /**
     * Hex output makes the stored string twice as long as the encrypted bytes.
     */
    PLAIN,
    AES
}
