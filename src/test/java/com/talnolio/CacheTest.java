/*
 * Checks, under Robolectric, how values stored through Cache and DataStore behave across a
 * simulated restart. DISK values such as the station position and radio type come back, while the
 * app status falls back to false. AES-encoded values are written to the "prefs" shared preferences
 * as uppercase hex and read back with the stored seed. Absent, empty or unparsable stored values
 * read as null. EventLog appends dated entries to a file on external storage. restart() has to run
 * between a write and a read, so that the read is not answered from the old instance's memory.
 */
package com.talnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.android.util.cache.Cache;
import com.android.util.cache.CacheEncoding;
import com.android.util.cache.CacheKey;
import com.android.util.cache.CacheRegion;
import com.talnolio.helpers.EventLog;
import com.talnolio.store.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * Settings kept in memory or on disk, plain or AES-encrypted, and the event log.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private static final CacheKey SECRET = new CacheKey("secret", CacheRegion.DISK, CacheEncoding.AES);
    private static final CacheKey NOTE = new CacheKey("note", CacheRegion.DISK);

    /** What a restart of the app leaves: the disk, not the memory. */
    private static void restart() {
        Cache.getInstance().clearCache();
        // clearCache runs first, while the old instance is still reachable; then both static
        // fields are emptied, so later calls cannot reach the old in-memory state.
        ReflectionHelpers.setStaticField(Cache.class, "cache", null);
        ReflectionHelpers.setStaticField(Cache.class, "cacheMap", null);
    }

    /**
     * Writes straight into "prefs", bypassing Cache and its encoding. commit() is synchronous, so
     * the next get sees the value.
     */
    private static void putRaw(String name, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .edit().putString(name, value).commit();
    }

    @Test
    public void stationChoiceSurvivesARestartAndMemoryDoesNot() {
        DataStore.setLastSelectedFrequencyPos(2);
        DataStore.setRadioType("radio_real");
        DataStore.setAppStatus(true);
        restart();
        assertEquals(2, DataStore.getLastSelectedFrequencyPos());
        assertEquals("radio_real", Cache.getInstance().get(new CacheKey("radio_type", CacheRegion.DISK)));
        assertFalse(DataStore.getAppStatus());
    }

    @Test
    public void aesValueReadsBackWithTheStoredSeed() {
        Cache.getInstance().put(SECRET, "hello");
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getString("secret", null);
        // The stored text is uppercase hex only, so "hello" is not kept as plain text.
        assertTrue(stored.matches("[0-9A-F]+"));
        // The 32-character seed is kept through DataStore and is what lets the value decrypt after
        // the restart.
        assertEquals(32, DataStore.getPasswordSeed().length());
        restart();
        assertEquals("hello", Cache.getInstance().get(SECRET));
    }

    @Test
    public void missingEmptyOrUnreadableValuesReadAsNull() {
        assertNull(Cache.getInstance().get(NOTE));
        // An unset position reads as 0, not null.
        assertEquals(0, DataStore.getLastSelectedFrequencyPos());
        putRaw("note", "");
        assertNull(Cache.getInstance().get(NOTE));
        putRaw("note", "zzzz");
        assertNull(Cache.getInstance().get(NOTE));
        // A second AES put replaces the seed, so the value "first" can no longer be decrypted and
        // reads as null.
        Cache.getInstance().put(SECRET, "first");
        String first = DataStore.getPasswordSeed();
        Cache.getInstance().put(new CacheKey("other", CacheRegion.DISK, CacheEncoding.AES), "second");
        assertNotEquals(first, DataStore.getPasswordSeed());
        assertNull(Cache.getInstance().get(SECRET));
    }

    @Test
    public void eventLogAppendsDateAndEntry() throws Exception {
        EventLog.writeEventLog("first entry");
        EventLog.writeEventLog("second entry");
        String log = new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "FMRadio_Log.txt").toPath()));
        // matches() needs the whole file to fit, so the log holds exactly these four lines. Each
        // entry follows a line that starts with two three-letter words.
        assertTrue(log.matches("\\w{3} \\w{3} .*\nfirst entry\n\\w{3} \\w{3} .*\nsecond entry\n"));
    }
}
