package com.torletia.mryd.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

/**
 * Application: starts Fresco and the IM client; instance serves code that has no Context.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    /**
     * Platforms the share board shows.
     */
    public static SHARE_MEDIA[] displaylist = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ};

    @Override
    public void onCreate() {
        // Set first, so code run while the libraries below start can already read it.
        instance = this;
        super.onCreate();
        // Must run before any SimpleDraweeView is inflated, such as rows using setImageFresco.
        Fresco.initialize(this);
        RongIM.init(this);
    }
}
