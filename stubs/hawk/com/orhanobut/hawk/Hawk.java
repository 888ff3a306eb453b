// Stand-in for Hawk 1.x (not served): stores values as JSON text in SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public final class Hawk {

    static Storage storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder();
    }

    /** Keeps the value as JSON text, so get gives back what was put. */
    public static <T> boolean put(String key, T value) {
        return storage.put(key, JSON.toJSONString(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String json = storage.get(key);
        return json == null ? null : (T) JSON.parse(json);
    }

    public static boolean contains(String key) {
        return storage.contains(key);
    }
}
