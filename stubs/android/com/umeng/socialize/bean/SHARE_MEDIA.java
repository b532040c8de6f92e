// Stand-in for the Umeng share library, which cannot be had here: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five platforms here; Umeng's enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE, QQ
}
