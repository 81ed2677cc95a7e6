/*
 * Holds the app ids and keys of outside share, sign-in and map services as public static final
 * strings. As compile-time constants, their values are copied into each class that uses them, so
 * changing one needs those classes compiled again.
 */
package cn.galvalix.ziwei.app.data;

/**
 * Keys of the outside services (share, sign-in, maps). These are placeholders: this build holds no
 * real keys, and the services' stand-ins accept any.
 */
public class BaseConstants {

    public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_AppSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_APP_Secret = "YOUR_SINA_APP_SECRET";
    public static final String APP_QQ_ID = "YOUR_QQ_APP_ID";
    public static final String APP_QQ_KEY = "YOUR_QQ_APP_KEY";
    public static final String BAIDU_API_KEY = "YOUR_BAIDU_API_KEY";
}
