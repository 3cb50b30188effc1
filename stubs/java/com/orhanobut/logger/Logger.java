// Stand-in for the orhanobut Logger library: plain android.util.Log with tag "Logger".
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Pretty-prints a JSON object or array; anything else is logged as it is. */
    public static void json(String json) {
        String out = String.valueOf(json);
        try {
            String t = out.trim();
            if (t.startsWith("{")) out = new JSONObject(t).toString(2);
            else if (t.startsWith("[")) out = new JSONArray(t).toString(2);
        } catch (Exception ignored) {
        }
        Log.d(TAG, out);
    }
}
