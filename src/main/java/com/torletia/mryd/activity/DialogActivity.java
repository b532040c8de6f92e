/*
 * Turns a push message, passed as JSON in the "body" extra, into a non-cancelable alert dialog and
 * records a click on it with UTrack. Once the dialog is dismissed, onBackPressed closes the
 * activity. When the message's extra map contains "msgType", confirming also posts a UmengEvent on
 * the default EventBus first.
 */
package com.torletia.mryd.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.UmengEvent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 确认弹窗
 */

public class DialogActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure, such as malformed JSON, is only printed and no dialog appears.
        try {
            String body = getIntent().getStringExtra("body");
            // With an empty or missing body no dialog is shown, and nothing here closes the
            // activity.
            if (!TextUtils.isEmpty(body)) {
                //获取umeng消息
                UMessage msg = new UMessage(new JSONObject(body));
                UTrack.getInstance(mContext).trackMsgClick(msg);
                Map<String, String> extra = msg.extra;
                AlertDialog ad;
                if (extra != null && extra.containsKey("msgType")) {
                    ad = new AlertDialog.Builder(this)
                            .setTitle("消息提示").setMessage(msg.text).setCancelable(false)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //更新badge
                                    EventBus.getDefault().post(new UmengEvent());
                                }
                            }).create();
                } else {
                    // The null listener makes the button only dismiss the dialog, which still
                    // reaches the dismiss listener below.
                    ad = new AlertDialog.Builder(this).setTitle("消息提示").setMessage(msg.text).setCancelable(false).setPositiveButton("确认", null).create();
                }
                // Confirming also dismisses the dialog, so the EventBus post runs before
                // onBackPressed.
                ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onBackPressed();
                    }
                });
                ad.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

    }
}
