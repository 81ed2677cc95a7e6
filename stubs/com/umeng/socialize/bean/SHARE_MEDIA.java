// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share): the share and sign-in platforms.
package com.umeng.socialize.bean;

/**
 * Only these platforms exist here; Umeng's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, FACEBOOK, MORE
}
