/*
 * initView fills the layout, adds one ShopListFragment to the content area, keeps a static handle
 * to the top area and starts the login request through openLogin. The reply arrives in setMessage
 * under code 201. setToken then rebuilds the static youzanToken and syncs it into the shop SDK.
 * Both static fields outlive the fragment: contain refers to the last created view, and hideTop
 * can be called from any class.
 */
package cn.galvalix.ziwei.shop.shop;

import android.os.Message;
import android.view.View;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.shop.ShopListFragment;
import cn.galvalix.ziwei.util.HttpNewResult;

/**
 * The shop tab of the main screen: a top area over the shop's list pages (ShopListFragment). It
 * asks for the shop login token once; the product pages read it from {@link #youzanToken}.
 */
public class ShopListHomeFragment extends BaseFragment {

    /** The shop login token; empty until the server has answered. */
    public static YouzanToken youzanToken = new YouzanToken();
    /** The top area of the last created page, which a list scrolled up hides. */
    private static View contain;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list_home;
    }

    @Override
    protected void initView() {
        contain = findViewById(R.id.contain);
        // Checking for an existing child keeps a recreate from adding a second list on top of the
        // restored one.
        if (getChildFragmentManager().findFragmentById(R.id.shop_home_content) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.shop_home_content, new ShopListFragment()).commit();
        }
        // Runs on every initView, so each new view asks for a fresh token.
        openLogin();
    }

    @Override
    protected void setMessage(Message msg) {
        // Only code 201 is handled, and no other message reaches a base handler from here.
        if (msg.what == 201) {
            setToken(msg.obj.toString());
        }
    }

    /**
     * The token is replaced on every reply; the SDK is synced only on success.
     */
    private void setToken(String json) {
        HttpNewResult result = new HttpNewResult(json);
        // A fresh empty token is assigned before the check, so a failed reply clears any earlier
        // token for every reader of the static field.
        youzanToken = new YouzanToken();
        if (result.isOK) {
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            YouzanSDK.sync(getActivity(), youzanToken);
        }
    }

    public static void hideTop() {
        // Does nothing before any initView has run or once the area is gone; nothing in this class
        // shows it again.
        if (contain != null && contain.getVisibility() == View.VISIBLE) {
            contain.setVisibility(View.GONE);
        }
    }
}
