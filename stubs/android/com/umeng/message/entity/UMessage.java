// Stand-in for the Umeng push library, which cannot be had here: a push message read from its
// JSON form {"body":{"text":...},"extra":{key:value,...}}. "body" is required, "extra" optional.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String text;
    /** The "extra" object as strings; empty when the message has none. */
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) throws JSONException {
        text = json.getJSONObject("body").optString("text");
        JSONObject e = json.optJSONObject("extra");
        if (e != null) {
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, e.getString(key));
            }
        }
    }
}
