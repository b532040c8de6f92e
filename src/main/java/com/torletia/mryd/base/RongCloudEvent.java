/*
 * Keeps one shared object that fetches the user's IM token from the server and connects the IM
 * client with it. iniRongIM starts the request. On success, connect installs the receive listener
 * and then connects. Each received message goes out on EventBus, and connection outcomes are only
 * logged.
 */
package com.torletia.mryd.base;

import com.torletia.mryd.event.RongEvent;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.KLog;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Connects the IM client for the signed-in user and passes each received message on the bus as a
 * RongEvent, which MainActivity counts on the moments tab.
 */
public class RongCloudEvent {
    /**
     * Created on the first getInstance() call and shared by every caller after that.
     */
    private static RongCloudEvent instance;

    public static RongCloudEvent getInstance() {
        if (instance == null) {
            instance = new RongCloudEvent();
        }
        return instance;
    }

    /**
     * Asks the server for the user's IM token, then connects with it.
     */
    public void iniRongIM() {
        // This request has no lifecycle binding, so it runs to the end whatever screen is open.
        ResultService.getInstance().getApi().getToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        // On failure connect is never called, so no receive listener is installed
                        // and no messages reach the bus.
                        if (util.isFailed()) {
                            KLog.e(util.msg());
                            return;
                        }
                        connect(util.optString("token"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable);
                    }
                });
    }

    private void connect(String token) {
        // The listener is set before connect, so messages that arrive as soon as the connection is
        // up are still passed on.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // the subscriber (MainActivity.onEventMainThread) takes it on the main thread
                EventBus.getDefault().post(new RongEvent(message, left));
                return false;
            }
        });
        // None of the three outcomes posts an event or retries. A bad token or an error leaves the
        // client disconnected until iniRongIM is called again.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                KLog.e("IM token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                KLog.i("IM connected: " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                KLog.e(errorCode);
            }
        });
    }
}
