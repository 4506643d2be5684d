/*
 * Static getters and setters over the shared Cache singleton, each bound to one fixed CacheKey
 * whose region picks memory or disk. Reads cast the stored object back to the expected type, so a
 * value put under a key with another type fails at that cast. The boolean getters and the position
 * getter turn a missing entry into false or 0; the other getters return whatever the cache gives
 * for an absent key.
 */
package com.talnolio.store;

import com.android.util.cache.Cache;
import com.android.util.cache.CacheKey;
import com.android.util.cache.CacheRegion;
import com.talnolio.model.dto.CitiesDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The app's settings and shared state, one cache key per value. The station choice, the radio type
 * and the AES seed stay on disk across restarts; the rest lives in memory.
 */
public class DataStore {

    private static final CacheKey RADIO_DATA = new CacheKey("radio_data", CacheRegion.MEMORY);
    private static final CacheKey RADIO_DATA_LIST = new CacheKey("radio_data_list", CacheRegion.MEMORY);
    private static final CacheKey SELECTED_CITY_RADIOS = new CacheKey("selected_city_radios", CacheRegion.MEMORY);
    private static final CacheKey RADIO_IS_PLAYING = new CacheKey("radio_is_playing", CacheRegion.MEMORY);
    private static final CacheKey RADIO_IS_START = new CacheKey("radio_is_start", CacheRegion.MEMORY);
    private static final CacheKey APP_STATUS = new CacheKey("app_status", CacheRegion.MEMORY);
    private static final CacheKey LAST_SELECTED_CITY = new CacheKey("last_selected_city", CacheRegion.DISK);
    private static final CacheKey LAST_SELECTED_FREQUENCY_POS = new CacheKey("last_selected_frequency_pos", CacheRegion.DISK);
    private static final CacheKey RADIO_TYPE = new CacheKey("radio_type", CacheRegion.DISK);
    /**
     * PLAIN, since an AES entry would need this seed to read itself.
     */
    private static final CacheKey PASSWORD_SEED = new CacheKey("pass_seed", CacheRegion.DISK);

    /**
     * A TreeMap keyed by city name, so iterating it yields cities in sorted key order, for example
     * Delhi before Pune.
     */
    public static TreeMap<String, List<HashMap<String, String>>> getRadioData() {
        return (TreeMap<String, List<HashMap<String, String>>>) Cache.getInstance().get(RADIO_DATA);
    }

    public static void setRadioData(TreeMap<String, List<HashMap<String, String>>> radioData) {
        Cache.getInstance().put(RADIO_DATA, radioData);
    }

    public static ArrayList<CitiesDto> getRadioDataList() {
        return (ArrayList<CitiesDto>) Cache.getInstance().get(RADIO_DATA_LIST);
    }

    /**
     * Home_Activity sizes and indexes this list when moving between channels and builds the
     * playing list from it, so it must be stored before those run.
     */
    public static ArrayList<HashMap<String, String>> getSelectedCityRadios() {
        return (ArrayList<HashMap<String, String>>) Cache.getInstance().get(SELECTED_CITY_RADIOS);
    }

    public static void setSelectedCityRadios(ArrayList<HashMap<String, String>> radios) {
        Cache.getInstance().put(SELECTED_CITY_RADIOS, radios);
    }

    public static void setLastSelectedCity(int cityPosition) {
        // Autoboxed to an Integer; a later read must cast to Integer, as the test does when
        // comparing it with 1.
        Cache.getInstance().put(LAST_SELECTED_CITY, cityPosition);
    }

    public static int getLastSelectedFrequencyPos() {
        // Disk-backed, so the last position survives a restart; a value never set reads as 0, the
        // first station.
        Integer position = (Integer) Cache.getInstance().get(LAST_SELECTED_FREQUENCY_POS);
        return position == null ? 0 : position;
    }

    public static void setLastSelectedFrequencyPos(int position) {
        Cache.getInstance().put(LAST_SELECTED_FREQUENCY_POS, position);
    }

    public static void setRadioType(String radioType) {
        Cache.getInstance().put(RADIO_TYPE, radioType);
    }

    public static boolean getRadioIsPlaying() {
        // Boolean.TRUE.equals gives false both for a stored false and for a missing entry, so an
        // unset flag is never unboxed.
        return Boolean.TRUE.equals(Cache.getInstance().get(RADIO_IS_PLAYING));
    }

    public static void setRadioIsPlaying(boolean isPlaying) {
        Cache.getInstance().put(RADIO_IS_PLAYING, isPlaying);
    }

    public static void setRadioIsStart(boolean isStart) {
        Cache.getInstance().put(RADIO_IS_START, isStart);
    }

    /**
     * Home_Activity sets this true on a user play and false on a user pause; before any choice it
     * reads false.
     */
    public static boolean getAppStatus() {
        return Boolean.TRUE.equals(Cache.getInstance().get(APP_STATUS));
    }

    public static void setAppStatus(boolean appStatus) {
        Cache.getInstance().put(APP_STATUS, appStatus);
    }

    /**
     * The getter returns the cast cache value with no default, so callers get whatever the cache
     * holds when no seed was set.
     */
    public static String getPasswordSeed() {
        return (String) Cache.getInstance().get(PASSWORD_SEED);
    }

    public static void setPasswordSeed(String seed) {
        Cache.getInstance().put(PASSWORD_SEED, seed);
    }
}
