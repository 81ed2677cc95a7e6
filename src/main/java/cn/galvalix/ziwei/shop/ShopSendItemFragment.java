/*
 * Shows the send-luck product list for a chosen recipient. While its view exists, the fragment is
 * registered on EventBus. When a contact is picked in MineHePanActivity, the contact's id, name
 * and avatar are saved to shared preferences and the list is requested again with that id. Each
 * request posts the floor category and the saved contact id to the makeLuck endpoint. setData
 * shows the recommendation products of the entry whose type code equals this page's position.
 * Tapping a product opens ShopDetailActivity with the product aliases and the saved recipient's id
 * and avatar.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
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
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.shop.object.MakeLuckObject;
import cn.galvalix.ziwei.shop.object.RecommendationProductObjects;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class ShopSendItemFragment extends BaseFragment {

    int position = 0;
    List<MakeLuckObject> objects = new ArrayList<>();
    private static final int HANDLER_PRODUCT_LIST = 1;
    private List<RecommendationProductObjects> productObjects = new ArrayList<>();
    /**
     * Assigned in initView; onEvent, makeLuckList and the click handlers all read it, so they
     * depend on the view having been built.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Both constructors overwrite this initial value.
     */
    private String floorCatagoryType = "myKYFloor";

    /** The system restores the page with this one, with the values SendLuckyFragment gives. */
    public ShopSendItemFragment() {
        // Delegates with the sendKYFloor floor and type code 0.
        this("sendKYFloor", 0);
    }

    public ShopSendItemFragment(String tiles, int i) {
        floorCatagoryType = tiles;
        position = i;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        // Registered after initView, so sharedPreferences and the adapter already exist when the
        // first event can arrive.
        EventBus.getDefault().register(this);
        return mAllView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView and keeps the bus from
        // holding on to a page whose view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** The person chosen in the contact list becomes the one to send luck to; the goods are asked for them. */
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Calling equals on the constant means a null message is simply false. Only the
        // contact-selection message is acted on.
        if (MineHePanActivity.HePan_Selection.equals(event.getMessage())) {
            // For this message the event value must be a ContactInfoModel, otherwise the cast
            // throws.
            ContactInfoModel model = (ContactInfoModel) event.getValue();
            // apply updates the in-memory values at once and writes to disk later, so makeLuckList
            // below already reads the new contact id.
            sharedPreferences.edit().putString("send_otherUserId", model.getContactId())
                    .putString("send_otherUserNAME", model.getLocalName())
                    .putString("send_otherUserHead", model.getLocalAvatar()).apply();
            makeLuckList();
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new SendPeopleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                RecommendationProductObjects recommendationProductObjects = adapter.getProductObjects().get(position);
                intent.putExtra("taxunAlias", recommendationProductObjects.getGalvalix_product_alias());
                intent.putExtra("youzanAlias", recommendationProductObjects.getYouzan_product_alias());
                // The id and avatar are empty strings if no contact has been chosen yet.
                intent.putExtra("otherUserId", sharedPreferences.getString("send_otherUserId", ""));
                intent.putExtra("otherUserHead", sharedPreferences.getString("send_otherUserHead", ""));
                startActivity(intent);
            }

            @Override
            public void onTitleClick(View view, int position) {
                // The contact list in its send mode: a person other than the user is chosen.
                Intent intent = new Intent(getActivity(), MineHePanActivity.class);
                intent.putExtra("userTypes", "shunwu");
                // The chosen contact does not come back as an activity result; it arrives through
                // EventBus in onEvent.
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
        sharedPreferences = AppData.getSharedPreferences();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_shop_show);
        adapter = new SendPeopleAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // When the view is rebuilt, products kept from an earlier reply are shown at once, before
        // the new request answers.
        if(productObjects!=null) {
            adapter.setProductObjects(productObjects);
            adapter.notifyDataSetChanged();
        }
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

    public SendPeopleAdapter adapter;

    public void setData(String json) {

        // No progress dialog is shown or dismissed for this list.
        final HttpNewArrayResult httpNewArrayResult = new HttpNewArrayResult(json);
        if (httpNewArrayResult.isOK) {
            JSONArray JsonBody = httpNewArrayResult.JsonBody;
            int length = JsonBody.length();
            for (int i = 0; i < length; i++) {
                MakeLuckObject myMakeObject = new MakeLuckObject(JsonBody.optJSONObject(i));
                objects.add(myMakeObject);
            }

            // Entries from earlier replies stay in objects ahead of the new ones, and each match
            // replaces productObjects. Example: with position 0 and type-0 entries from two
            // replies, the newer reply's products are shown.
            if (objects != null && objects.size() > 0) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i).getMakeLuckTypeCode() == position) {
                        productObjects = new ArrayList<>();
                        productObjects.addAll(objects.get(i).getRecommendationProducts());
                        // The products are kept even when there is no adapter, and initView hands
                        // kept products to the adapter it creates.
                        if (adapter != null) {
                            adapter.setProductObjects(productObjects);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }


        }

    }

    private void makeLuckList() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("floorCatagoryType", floorCatagoryType));
        // This is an empty string until a contact has been chosen, and it is sent as is.
        params.add(new BasicNameValuePair("contactId", sharedPreferences.getString("send_otherUserId", "")));
        HttpHandler.httpPost("https://shop-api.example/tmall/makeLuck", params, handler, HANDLER_PRODUCT_LIST);
    }

}
