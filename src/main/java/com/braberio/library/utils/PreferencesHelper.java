package com.braberio.library.utils;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences 读写封装: 每个 get 带默认值, 每个 put 立即提交 (commit), so a value written
 * just before the process exits (for example after a crash) is on disk.
 */
public class PreferencesHelper {

    private final SharedPreferences preferences;

    public PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * The returned set must not be modified; copy it first.
     */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    public void putStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).commit();
    }

    /**
     * 清除全部数据
     */
    public void clear() {
        preferences.edit().clear().commit();
    }
}
