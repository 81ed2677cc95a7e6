/*
 * Shows one make-luck product list in a vertical RecyclerView. When its view is created, it shows
 * a progress dialog and posts its floor category to the makeLuck endpoint. The reply comes back as
 * message 1, and setData parses it into MakeLuckObject entries. The list then shows the
 * recommendation products of the entry whose type code equals this page's position. Tapping a
 * product opens ShopDetailActivity with its two aliases, and tapping the title opens
 * MyLuckProductActivity.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.shop.object.MakeLuckObject;
import cn.galvalix.ziwei.shop.object.RecommendationProductObjects;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class ShopLuckItemFragment extends BaseFragment {

    /**
     * Compared with each entry's type code to pick which products are shown.
     */
    int position = 0;
    /**
     * Each reply's entries are appended here; the list is not emptied between requests.
     */
    List<MakeLuckObject> objects = new ArrayList<>();
    private static final int HANDLER_PRODUCT_LIST = 1;
    List<RecommendationProductObjects> productObjects = new ArrayList<>();
    private String floorCatagoryType = "myKYFloor";

    /** The system restores the page with this one: the fields keep the values MyLuckyFragment gives. */
    public ShopLuckItemFragment() {
    }

    /**
     * tiles is sent as the floorCatagoryType request value, and i is the type code picked from the
     * reply.
     */
    public ShopLuckItemFragment(String tiles, int i) {
        floorCatagoryType = tiles;
        position = i;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // initView creates the adapter that initListener attaches to, so initListener must come
        // after it.
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void initListener() {

        adapter.setOnItemClickListener(new MyLuckyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The clicked index is looked up in the adapter's own product list, so it refers
                // to the item being shown.
                RecommendationProductObjects recommendationProductObjects = adapter.getProductObjects().get(position);
                intent.putExtra("taxunAlias", recommendationProductObjects.getGalvalix_product_alias());
                intent.putExtra("youzanAlias", recommendationProductObjects.getYouzan_product_alias());
                startActivity(intent);
            }

            @Override
            public void onTitleClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MyLuckProductActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shop_recycle_view;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_shop_show);
        adapter = new MyLuckyAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
       // The request goes out only after the adapter exists, because setData writes its result
       // into the adapter.
       makeLuckList();


    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {

            case HANDLER_PRODUCT_LIST://所有商品的总列表
                setData(msg.obj.toString());
                break;
        }

    }

    public MyLuckyAdapter adapter;

    private void setData(String json) {

        // The dialog from makeLuckList is closed first, so it also goes away when the reply is not
        // OK.
        dismissWaitDialog();
        final HttpNewArrayResult httpNewArrayResult=new HttpNewArrayResult(json);
        if(httpNewArrayResult.isOK){
            JSONArray JsonBody=httpNewArrayResult.JsonBody;
            int length = JsonBody.length();
            for(int i=0;i<length;i++){
                MakeLuckObject myMakeObject =new MakeLuckObject(JsonBody.optJSONObject(i));
                objects.add(myMakeObject);
            }
            if(objects!=null&&objects.size()>0){
                for(int i=0;i<objects.size();i++){
                    // Example: with position 0, only entries whose type code is 0 fill the list.
                    // When several entries match, each one replaces productObjects, so the last
                    // match is what is shown.
                    if(objects.get(i).getMakeLuckTypeCode()==position){
                        productObjects = new ArrayList<>();
                        productObjects.addAll(objects.get(i).getRecommendationProducts());
                        adapter.setProductObjects(productObjects);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void makeLuckList() {
        showProgressDialog();
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("floorCatagoryType",floorCatagoryType));
        // The reply is routed by the code HANDLER_PRODUCT_LIST, which setMessage passes to
        // setData.
        HttpHandler.httpPost("https://shop-api.example/tmall/makeLuck", params, handler, HANDLER_PRODUCT_LIST);
    }

}
