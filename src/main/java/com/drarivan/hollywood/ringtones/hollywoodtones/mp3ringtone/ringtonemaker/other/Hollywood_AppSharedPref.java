package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.other;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Settings kept in the app's "MyPref" preferences, so that what one instance writes another reads.
 */
public class Hollywood_AppSharedPref {
    private final SharedPreferences pref;

    public Hollywood_AppSharedPref(Context context) {
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * An unset key reads "".
     */
    public String getValue_string(String key) {
        return pref.getString(key, "");
    }

    public void setValue_string(String key, String value) {
        pref.edit().putString(key, value).commit();
    }

    /**
     * An unset key reads 0.
     */
    public int getValue_int(String key) {
        return pref.getInt(key, 0);
    }

    public void setValue_int(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }

    public boolean getValue_bool(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    public void setValue_bool(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    public long getValue_long(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    public void setValue_long(String key, long value) {
        pref.edit().putLong(key, value).commit();
    }

    /**
     * The list is kept in order as a JSON array of strings; an unset key reads an empty list.
     */
    public ArrayList<String> getValue_list(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(pref.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setValue_list(String key, ArrayList<String> list) {
        pref.edit().putString(key, new JSONArray(list).toString()).commit();
    }
}
