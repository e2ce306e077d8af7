/*
 * Wraps one private SharedPreferences file, cache_sp, behind a lazily created, process-wide
 * singleton with typed getters and setters. The first getInstance call builds the preferences and
 * a single Editor, and every write then goes through that shared editor. Each write ends with
 * apply(), which updates memory immediately and writes to disk in the background.
 */
package com.elledor.webtv.commonlib.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description sp 配置管理器
 */
public class SpfManager implements ICache{
    public static final String SP_FILE_NAME = "cache_sp";
    /**
     * Static fields are shared by all callers; the constructor sets them, so nothing here works
     * before getInstance has run.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static SpfManager instance;

    private SpfManager(Context context) {
        prefs = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SpfManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpfManager.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold an Activity.
                    // Later calls ignore their context argument.
                    instance = new SpfManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void clear() {
        // Removes every key in cache_sp, not just keys written through this class.
        editor.clear().apply();
    }

    @Override
    public  boolean contains(String key) {
        return prefs.contains(key);
    }

    public  int getInt(String key, int defaultValue){
        return prefs.getInt(key, defaultValue);
    }

    public  long getLong(String key, long defaultValue){
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue){
        return prefs.getString(key, defaultValue);
    }


    /**
     * The Boolean is unboxed for the editor, so passing null throws NullPointerException; putLong
     * behaves the same with a null Long.
     */
    public  void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public  void putLong(String key, Long defaultValue) {
        editor.putLong(key, defaultValue);
        editor.apply();
    }

    public void putString(String key, String defaultValue) {
        editor.putString(key, defaultValue);
        editor.apply();
    }

    @Override
    public void put(String key, Object value) {

    }

    @Override
    public Object get(String key) {
        return null;
    }

    @Override
    public  void remove(String key) {
        // Removing a missing key is harmless; apply() still runs.
        editor.remove(key);
        editor.apply();
    }
}
