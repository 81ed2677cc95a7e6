/*
 * Entry activity for WeChat callbacks, inheriting all handling from WXCallbackActivity.
 */
package cn.galvalix.ziwei.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
