/*
 * Lists the products the signed-in user has paid for and opens a product's web detail page when
 * one is tapped. onCreate calls openLogin, then initView, which sets up the RecyclerView and posts
 * the paid-orders request, then initListener. Replies come back through setMessage: the product
 * list reply goes to setData, which fills the adapter or shows the empty layout. A 201 message
 * goes to setToken, which stores and syncs the YouzanToken that item clicks read when building the
 * page URL.
 */
package cn.galvalix.ziwei.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.shop.object.MakeLuckObject;
import cn.galvalix.ziwei.shop.object.RecommendationProductObjects;
import cn.galvalix.ziwei.shop.shop.ShopWebActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyLuckProductActivity extends BaseActivity {
    private RecyclerView rv_my_product;
    private RelativeLayout rl_content;
    private TextView back;
    private MyLuckyProductAdapter adapter;

    /**
     * Shared with the adapter by reference and only ever appended to here, never cleared.
     */
    List<MakeLuckObject> objects = new ArrayList<>();
    public YouzanToken youzanToken;
    /**
     * The what code given to the paid-orders request and matched in setMessage to route its reply
     * to setData.
     */
    private static final int HANDLER_PRODUCT_LIST = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_luck_product);
        openLogin();
        // initView creates the adapter that initListener registers its click listener on, so this
        // order is required.
        initView();
        initListener();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new MyLuckyProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The position indexes the adapter's product list.
                    RecommendationProductObjects itemsDetailObject = adapter.getProductObjects().get(position);
                    // For this single user id the page opens with accessToken set to 0 instead of
                    // the synced token; any other user needs youzanToken to have been set by
                    // setToken before the tap.
                    if (("339344").equals(UserInfo.getInstance().getPkId())){
                        Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                        // The query carries the user id, product alias, token, client A, app
                        // version, language and time zone offset.
                        intent.putExtra("url","https://nginx.shop.example/web-goodsDetailsDS/index.html?userId="
                                +UserInfo.getInstance().getPkId() +"&galvalixProductAlias="+itemsDetailObject.getGalvalix_product_alias()+"&accessToken=0&client=A"
                                + "&version="+ AppData.getVersion() +"&language="+ AppData.getPPS_Text() +"&timeZoneOffSet="+ Tools.getTimeArea()
                        );
                        // The product alias also travels as a separate extra beside the URL.
                        intent.putExtra("alias", itemsDetailObject.getYouzan_product_alias());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), ShopWebActivity.class);
                        intent.putExtra("url","https://nginx.shop.example/web-goodsDetailsDS/index.html?userId="
                                +UserInfo.getInstance().getPkId() +"&galvalixProductAlias="+itemsDetailObject.getGalvalix_product_alias() +"&accessToken="
                                +youzanToken.getAccessToken() +"&client=A"
                                + "&version="+ AppData.getVersion() +"&language="+ AppData.getPPS_Text() +"&timeZoneOffSet="+ Tools.getTimeArea()
                        );
                        intent.putExtra("alias", itemsDetailObject.getYouzan_product_alias());
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private void initView() {
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        back = (TextView) findViewById(R.id.back);
        rv_my_product = (RecyclerView) findViewById(R.id.rv_my_product);
        adapter = new MyLuckyProductAdapter(this);
        rv_my_product.setLayoutManager(new LinearLayoutManager(this));
        rv_my_product.setAdapter(adapter);
        makeLuckList();
    }

    private void setData(String obj){
        HttpNewArrayResult result = new HttpNewArrayResult(obj);
        // A reply that is not OK changes nothing, neither the list nor either view's visibility.
        if (result.isOK){
            JSONArray array = result.JsonBody;
            int count = array.length();
            // With one or more entries the list shows and rl_content hides; with none it is the
            // reverse, so rl_content serves as the empty view.
            if (count > 0){
                rv_my_product.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
                for (int i = 0; i < count; i++) {
                    // Entries are appended, so a second reply would add to the items already
                    // shown.
                    objects.add(new MakeLuckObject(array.optJSONObject(i)));
                    adapter.setObjects(objects);
                    adapter.notifyDataSetChanged();
                }
            }else {
                rv_my_product.setVisibility(View.GONE);
                rl_content.setVisibility(View.VISIBLE);
            }
        }
    }

    private void makeLuckList() {
        //获取已购商品
        HttpHandler.httpPost("https://nginx.shop.example/tmall/product/payedOrders", HttpHandler.getDefultParams(), handler, HANDLER_PRODUCT_LIST);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            // A message with what 201 carries the token reply, which setToken parses.
            case 201:
                setToken(msg.obj.toString());
                break;
            case HANDLER_PRODUCT_LIST:
                setData(msg.obj.toString());
                break;
        }
    }

    private void setToken(String str) {
        HttpNewResult result = new HttpNewResult(str);
        // A new token replaces the old one even when the reply is not OK; in that case none of its
        // values are set and it is not synced to YouzanSDK.
        youzanToken = new YouzanToken();
        if (result.isOK) {
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            YouzanSDK.sync(this, youzanToken);
        }
    }
}
