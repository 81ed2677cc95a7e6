/*
 * Shows the shop list layout and handles handler message 201. That message's JSON reply gives an
 * access token and a cookie key and value, which go to YouzanSDK.sync with this activity as
 * context.
 */
package cn.galvalix.ziwei.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpNewResult;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

//有赞商城
public class ShopListActivity extends BaseActivity {
    static final int REQUEST_CODE_LOGIN = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
    }

    @Override
    protected void setMessage(Message msg) {
        // Only code 201 is handled; any other message code is ignored.
        switch (msg.what) {
            case 201:
                setToken(msg.obj.toString());
                break;
        }
    }


    /**
     * Replaced with a new token object on every setToken call.
     */
    YouzanToken youzanToken;

    // 绑定
    private void setToken(String json) {
        HttpNewResult result = new HttpNewResult(json);
        // The new token is made before the isOK check, so a reply that is not OK leaves an unset
        // token in the field and skips the sync.
        youzanToken = new YouzanToken();
        if (result.isOK) {
            // optString returns an empty string for a missing key, so an OK reply without one of
            // these fields syncs an empty value instead of throwing.
            youzanToken.setAccessToken(result.JsonBody
                    .optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody
                    .optString("cookie_value"));
            YouzanSDK.sync(ShopListActivity.this, youzanToken);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
