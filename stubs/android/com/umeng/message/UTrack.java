// Stand-in for the Umeng push library, which cannot be had here: message clicks are only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        Log.i("UTrack", "message clicked: " + message.text + " " + message.extra);
    }
}
