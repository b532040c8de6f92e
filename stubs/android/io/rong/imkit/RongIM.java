// Stand-in for the Rong IM kit, which cannot be had here: the entry point the app uses, over
// io.rong.imlib.RongIMClient. getInstance() is never null.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private final Map<String, UserInfo> userInfos = new HashMap<>();

    private RongIM() {
    }

    public static void init(Context context) {
        RongIMClient.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * No server is contacted: unlike the SDK's asynchronous connect, the callback has already run
     * when this returns.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
    }

    public synchronized UserInfo getUserInfo(String userId) {
        return userInfos.get(userId);
    }

    /** Opens rong://<package>/conversation/private?targetId=<id>&title=<title>. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void logout() {
        if (RongIMClient.getInstance() != null) RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        if (RongIMClient.getInstance() != null) RongIMClient.getInstance().disconnect();
    }
}
