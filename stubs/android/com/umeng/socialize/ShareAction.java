// Stand-in for the Umeng share library, which cannot be had here: open() shows the platforms in a
// dialog; share() hands the content's title, text and link to other apps with ACTION_SEND.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    /** Board names, in SHARE_MEDIA order. */
    private static final String[] NAMES = {"微信", "朋友圈", "微博", "QQ空间", "QQ"};

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareContent content = new ShareContent();
    private SHARE_MEDIA[] displayList;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /**
     * Lists the display list (every platform when none was set); a choice goes to the board
     * listener, or is shared directly when there is none.
     */
    public void open() {
        final SHARE_MEDIA[] list = displayList == null || displayList.length == 0 ? SHARE_MEDIA.values() : displayList;
        final String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = NAMES[list[i].ordinal()];
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(names[which]), list[which]);
                        } else {
                            platform = list[which];
                            share();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Sends the non-empty title, text and link, one a line, as ACTION_SEND text through a
     * chooser and reports onResult; reports onError when no app takes ACTION_SEND text/plain.
     */
    public void share() {
        StringBuilder text = new StringBuilder();
        // The image in mMedia is never sent here, unlike Umeng, which shares it.
        for (String part : new String[]{content.mTitle, content.mText, content.mTargetUrl}) {
            if (!TextUtils.isEmpty(part)) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!TextUtils.isEmpty(content.mTitle)) send.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
        if (activity.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
            if (callback != null) callback.onError(platform, new ActivityNotFoundException("no app takes the share"));
            return;
        }
        // onResult fires as soon as the chooser opens, even if nothing is then sent; Umeng reports
        // it only when the platform answers.
        activity.startActivity(Intent.createChooser(send, platform == null ? null : NAMES[platform.ordinal()]));
        if (callback != null) callback.onResult(platform);
    }
}
