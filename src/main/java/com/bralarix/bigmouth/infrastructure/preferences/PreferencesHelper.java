/*
 * Stores app settings and per-operation counters in two private SharedPreferences files opened in
 * the constructor. Counters are keyed by a string built from a tag and an operation name, and they
 * start at zero. Settings hold the current level, username, notification flag, recommend type and
 * the current book as fastjson text. Every write goes through an editor and apply.
 */
package com.bralarix.bigmouth.infrastructure.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;

/**
 * Uses two plain preference files, one for settings and one for operation counters. The remove()
 * calls below touch only the settings file, so the counters survive them.
 */
public class PreferencesHelper {
    private static final String PREFS_NAME = "MyAppPreferences";
    private static final String OP_PREFS_NAME = "MyAppPreferences_Op";

    private static final String KEY_CURRENT_LEVEL = "current_level";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_NOTIFICATIONS_ENABLED = "notifications_enabled";

    private static final String KEY_CURRENT_BOOK = "current_book";

    private static final String KEY_RECOMMEND_TYPE = "recommend_type";

    /**
     * Settings file; every key constant above is stored here.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Counter file; only getOpenTimes and addOpenTimes use it.
     */
    private SharedPreferences sharedPreferencesOp;

    public PreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferencesOp = context.getSharedPreferences(OP_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getOpenTimes(String TAG, String operate) {
        // A pair that has never been counted returns 0.
        return sharedPreferencesOp.getInt(generateOperateKey(TAG, operate), 0);
    }

    public void addOpenTimes(String TAG, String operate) {
        // Reads the count and writes it back plus one, so the first call for a pair stores 1;
        // apply makes the new value visible to an immediate read.
        int times = getOpenTimes(TAG, operate);
        SharedPreferences.Editor editor = sharedPreferencesOp.edit();
        editor.putInt(generateOperateKey(TAG, operate), times + 1);
        editor.apply();
    }

    private String generateOperateKey(String TAG, String operate) {
        // Example: TAG "Main" and operate "open" give the key OPERATE_TIMESMain...open.
        return "OPERATE_TIMES" + TAG + "..." + operate;
    }

    public void setCurrentBook(BookCo bookCo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Drops only the previously stored book before the new one is stored; other settings stay.
        editor.remove(KEY_CURRENT_BOOK);   // 清除该项原有的值
        // A null book is stored as the empty string, which getCurrentBook reads back as null.
        if (bookCo == null)
            editor.putString(KEY_CURRENT_BOOK, "");
        else
            editor.putString(KEY_CURRENT_BOOK, JSONObject.toJSONString(bookCo));
        editor.apply();
    }

    public BookCo getCurrentBook() {
        String content = sharedPreferences.getString(KEY_CURRENT_BOOK, "");
        // A missing key also yields the empty default, so both unset and cleared return null;
        // otherwise the JSON is parsed into a BookCo.
        if (content.equals(""))
            return null;
        else
            return JSONObject.parseObject(content, BookCo.class);
    }

    public void setCommendType(int recommendType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Drops only the previously stored recommend type; other settings stay.
        editor.remove(KEY_RECOMMEND_TYPE);   // 清除该项原有的值
        editor.putInt(KEY_RECOMMEND_TYPE, recommendType);
        editor.apply();
    }

    public int getCommendType() {
        return 0;
    }

    public void setCurrentLevel(int currentLevel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_CURRENT_LEVEL, currentLevel);
        editor.apply();
    }

    public int getCurrentLevel() {
        // Level 1 is returned until a level has been set.
        return sharedPreferences.getInt(KEY_CURRENT_LEVEL, 1);
    }

    public void saveUsername(String username) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USERNAME, username);
        editor.apply();
    }

    public String getUsername() {
        // Returns null when no username has been saved.
        return sharedPreferences.getString(KEY_USERNAME, null);
    }

    public void setNotificationsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled);
        editor.apply();
    }

    public boolean areNotificationsEnabled() {
        // Notifications count as enabled until set otherwise.
        return sharedPreferences.getBoolean(KEY_NOTIFICATIONS_ENABLED, true);
    }
}
