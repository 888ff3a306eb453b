// Stand-in for Hawk 1.x (not served): the builder; only the storage is used, no encryption.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

public class HawkBuilder {

    public enum EncryptionMethod {
        HIGHEST
    }

    private Storage storage;

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public static Storage newSharedPrefStorage(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
        return new Storage() {
            @Override
            public boolean put(String key, String value) {
                return prefs.edit().putString(key, value).commit();
            }

            @Override
            public String get(String key) {
                return prefs.getString(key, null);
            }

            @Override
            public boolean contains(String key) {
                return prefs.contains(key);
            }
        };
    }

    /**
     * Ignored in this stub, as are setPassword and setLogLevel below: Hawk keeps values as plain
     * JSON text here, whereas Hawk encrypts what it stores.
     */
    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setPassword(String password) {
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        Hawk.storage = storage;
    }
}
