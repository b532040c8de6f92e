package com.torletia.mryd.util;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Log helper with one tag.
 */
public class KLog {
    private static final String TAG = "mryd";

    public static void i(Object msg) {
        // String.valueOf turns a null message into "null" rather than passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs a JSON text indented; text that is not JSON is logged as it is.
     */
    public static void json(String json) {
        String text;
        try {
            // Gson reports bad JSON with runtime exceptions. Any of them falls back to the raw
            // text.
            text = new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
        } catch (RuntimeException e) {
            text = json;
        }
        Log.i(TAG, String.valueOf(text));
    }
}
