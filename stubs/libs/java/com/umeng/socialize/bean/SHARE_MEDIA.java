// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served on Maven Central):
// the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
