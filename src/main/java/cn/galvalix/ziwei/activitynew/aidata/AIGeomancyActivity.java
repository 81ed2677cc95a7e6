/*
 * Shows an AMap map centred on a city or picked place, draws two dotted circles, a ring of twelve
 * labelled markers and twelve coloured 30-degree sectors over it, and lists fortune cards fetched
 * for a contact. Control starts in onCreate: the first location fix supplies the city, and a
 * district search turns it into a centre. That centre is stored in latLng, sent to MapDotPresenter
 * and used to redraw every overlay. The presenter answers through showAIDataList, which fills the
 * card lists and the sector colours that addAreaColor reads. Zoom changes rescale the marker ring,
 * and loadFengShuiMap separately fills the palace list and slides the card panel in.
 */
package cn.galvalix.ziwei.activitynew.aidata;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.MapDotPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.MapDotView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIGeomancyAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.AILuckCardAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.SearchMapListAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.bean.AIGeomancyBean;
import cn.galvalix.ziwei.bean.MapDotBean;
import cn.galvalix.ziwei.databinding.ActivityAiluckDataSmall1Binding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.PlaceSelect1;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One activity serves as its own listener for location fixes, camera moves, marker taps, view
 * clicks, input tips, district searches and presenter results, so most callbacks read and write
 * the shared fields below. The spinner callbacks at the end do nothing.
 */
public class AIGeomancyActivity extends BaseFullActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, View.OnClickListener, Inputtips.InputtipsListener, MapDotView, DistrictSearch.OnDistrictSearchListener, AdapterView.OnItemSelectedListener {
    /**
     * Created in onCreate before any listener is set; every view lookup except the map goes
     * through it.
     */
    ActivityAiluckDataSmall1Binding binding;


    /**
     * Static, so the value outlives this activity instance. It is the keyword for the district
     * search and is set from a location fix (only when the fix has a non-empty city) or from the
     * place picker.
     */
    public static String city = "";
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private MapView mapView;
    private AMap aMap;
    private SearchMapListAdapter mapListAdapter;

    /**
     * True until the first successful location fix has been handled.
     */
    private boolean myLocation = true;
    private LatLng myLatLng;
    /**
     * Ring markers from addQiu12: ring index i is stored in marSma(i+1). clearMak removes them.
     */
    private Marker marSma1, marSma2, marSma3, marSma4, marSma5, marSma6, marSma7, marSma8, marSma9, marSma10, marSma11, marSma12;
    /**
     * Compared one by one in onMarkerClick, where markers(k) maps to sector index k-1; clearMakBig
     * removes them.
     */
    private Marker markers1, markers2, markers3, markers4, markers5, markers6, markers7, markers8, markers9, markers10, markers11, markers12;
    /**
     * polyline holds the radius1 circle and polylineBig the radius2 circle; both are removed
     * before a redraw at a new centre.
     */
    private Polyline polyline, polylineBig;
    /**
     * Radii are in metres: radius1 is 700 km (inner dotted circle) and radius2 is 1400 km (outer
     * dotted circle).
     */
    private int radius1 = 700000;
    private int radius2 = 1400000;
    /**
     * Ring marker radius (35 km). onCameraChangeFinish overwrites it for each zoom band, and later
     * redraws reuse the overwritten value.
     */
    private int radius3 = 35000;
    /**
     * Radius of the coloured sectors (2200 km).
     */
    private int radius4 = 2200000;
    /**
     * Passed to addQiu12View; it is rescaled with radius3 on zoom.
     */
    private int radius5 = 60000;
    /**
     * Sector i from addAreaColor is stored in polygon(i+1) so the next redraw or clearPolygon can
     * remove it.
     */
    private Polygon polygon1, polygon2, polygon3, polygon4, polygon5, polygon6, polygon7, polygon8, polygon9, polygon10, polygon11, polygon12;
    /**
     * Single centre marker: created on the first recentre and only moved after that.
     */
    private Marker screenMarker = null;
    /**
     * qiuStr[i] labels ring marker i, which sits i*30 degrees counterclockwise from east: index 0
     * is east, 3 north, 6 west and 9 south.
     */
    private String[] qiuStr = {"卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰",};
    private LinearLayoutManager manager;
    /**
     * Read from the "contactId" intent extra. It is sent with both data requests and passed on
     * when the activity restarts after a VIP event.
     */
    private String contactId = "";
    /**
     * Set by the full path of showAIDataList from getDiamondUser() being "Y". It decides what a
     * marker tap does and which server list later refreshes use.
     */
    private boolean isVip = false;
    private int GPS_REQUEST_CODE = 1;

    /**
     * Backing list of AILuckCardAdapter; it is cleared and refilled only on the full path of
     * showAIDataList.
     */
    List<AIDataListBean.AiFateMapDOS> aiDataCard = new ArrayList<>();
    /**
     * Rebuilt on every showAIDataList call. When the source has exactly 12 entries it holds
     * indices 0,4,8,1,5,9,2,6,10,3,7,11; otherwise it stays empty.
     */
    List<AIDataListBean.AiFateMapDOS> gongweiList = new ArrayList<>();
    /**
     * Backing list of AIGeomancyAdapter; loadFengShuiMap replaces its contents.
     */
    List<AIGeomancyBean> aiGeomancyBeans = new ArrayList<>();

    /**
     * Twelve background colours in sector order, or empty. "000000" marks a sector whose card had
     * no entries. addAreaColor draws only when the size is exactly 12.
     */
    private List<String> colorList = new ArrayList<>();
    /**
     * Filled in the same order as colorList with each card's getDiZhiText().
     */
    private List<String> shengxiaoList = new ArrayList<>();
    /**
     * Parallel to colorList: the entry whose colour a sector uses, or null for a "000000"
     * placeholder. initDialogNum indexes it by sector.
     */
    private List<AIDataListBean.AiFateMapDOS> colorListNew = new ArrayList<>();
    private AILuckCardAdapter aiLuckCardAdapter;
    private AIGeomancyAdapter luckMapGongWeiAdapter;
    private DialogView dialogView;
    /**
     * Current map centre. It stays null until a district result or a search tip sets it; the zoom
     * handler checks it for null before redrawing.
     */
    private LatLng latLng;
    private MapDotPresenter mapDotPresenter;
    /**
     * First district of the accepted district search result.
     */
    private DistrictItem currentDistrictItem = null;
    /**
     * Guards onDistrictSearched so only one result is applied until the place picker resets it to
     * false.
     */
    private boolean isInit = false;

    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Name of the last search tip picked.
     */
    private String nameStr = "";
    /**
     * One shared options object, reused for all twelve ring markers with a new position and icon
     * each time.
     */
    MarkerOptions markerOption;
    private MarkerOptions markerOption2, markerOption3, markerOption4, markerOption5, markerOption6, markerOption7, markerOption8, markerOption9, markerOption10,
            markerOption11, markerOption12, markerOption1;
    private long lastClickTime = 0;
    private final int FAST_CLICK_DELAY_TIME = 500;

    /**
     * The order matters. The binding must exist before listeners are set. mapView.onCreate must
     * run before getMap. initLocation needs aMap. initLocation also starts location before
     * initData creates mapDotPresenter, which is why the callbacks check the presenter for null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DensityUtil.statusBarHide(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ailuck_data_small1);
        binding.addressName.setOnClickListener(this);
        binding.addressNameLl.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        EventBus.getDefault().register(this);
        initListener();
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();

        initLocation();
        initData();
        // The GPS prompt is offered only on Android 9 (API 28) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            openGPSSEtting();
        }
        loadFengShuiMap();
    }

    /**
     * Asks for fine location through RxPermissions. A grant does nothing more. A denial shows one
     * of two toasts, depending on whether the system will still show the permission rationale.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限

                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    Toast.makeText(getActivity(), "请同意定位权限,否则无法使用AI数据", Toast.LENGTH_LONG).show();


                } else {

                    Toast.makeText(getActivity(), "请同意定位权限,否则无法使用", Toast.LENGTH_LONG).show();
                    // 用户拒绝了该权限，并且选中『不再询问』
                }
            }
        });
    }

    /**
     * Acts only when the GPS provider is off and the activity is not finishing. Confirming opens
     * the system location settings with GPS_REQUEST_CODE, whose return is handled in
     * onActivityResult.
     */
    private void openGPSSEtting() {
        if (!checkGpsIsOpen()) {
            if (!getActivity().isFinishing()) {
                DialogView dialogView = DialogView.createSureAndCancelDialog(this, "设置GPS", "开启位置服务，获取精准定位", getActivity().getResources().getString(R.string.cancel), "去设置");
                dialogView.setSureListener(new DialogView.SureListener() {
                    @Override
                    public void sureClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                });
                dialogView.show();
            }
        }
    }

    /**
     * Checks only the GPS provider; network-based location does not count as open.
     */
    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * resultCode is ignored and the provider is checked again instead. The toast appears only if
     * GPS is on now; if it is still off, nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE && checkGpsIsOpen()) {
            ToastUtils.showMsg(this, "Gps已打开");
        }
    }

    /**
     * Sets up the two lists. Cards scroll horizontally, and tapping one shows its palace name with
     * description plus meaning. The palace list is vertical with nested scrolling off, so it
     * scrolls together with its parent.
     */
    private void initData() {
        mapDotPresenter = new MapDotPresenter(this, this);
        manager = new LinearLayoutManager(this);
        binding.cardRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        aiLuckCardAdapter = new AILuckCardAdapter(this, aiDataCard);
        binding.cardRecyclerView.setAdapter(aiLuckCardAdapter);
        aiLuckCardAdapter.setCardListening(new AILuckCardAdapter.CardListening() {
            @Override
            public void onClick(View view, int position, AIDataListBean.AiFateMapDOS aiFateMapDOS) {
                initDialog(aiFateMapDOS.getGongWeiName(), aiFateMapDOS.getDescription() + aiFateMapDOS.getMean());
                // scrollToMiddleW finds the child by its offset from the first visible position,
                // so it is called only for a card that is on screen.
                if (isVisible(position)) {
                    //smooth scroll to middle
                    scrollToMiddleW(view, position);
                }
            }
        });

        binding.gongWeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.gongWeiRecyclerView.setNestedScrollingEnabled(false);

        luckMapGongWeiAdapter = new AIGeomancyAdapter(this, aiGeomancyBeans);
        binding.gongWeiRecyclerView.setAdapter(luckMapGongWeiAdapter);

    }


    /**
     * Fetches the feng shui list for the current user and contactId, along with app version, time
     * zone and fixed "A" arguments. The request runs on the io scheduler and is delivered on the
     * main thread. Code 0 replaces aiGeomancyBeans, refreshes its adapter and slides the card
     * panel in about a second later; any other code shows the server message.
     */
    public void loadFengShuiMap() {
        IService iService = RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://nginx.service.example/")
                .create(IService.class);

        iService.getFengShuiMap(AppData.getVersion()
                , AppData.getPPS_Text()
                , "A"
                , AppData.appZiweidashi
                , Tools.getTimeArea()
                , UserInfo.getInstance().getPkId()
                , contactId
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIGeomancyBean>>(this) {
                    @Override
                    public void onNext(XResponse<AIGeomancyBean> Response) {
                        super.onNext(Response);
                        if (Response.getCode() == 0) {

                            // Clearing first means a repeated load replaces the list rather than
                            // appending duplicates.
                            aiGeomancyBeans.clear();
                            List<AIGeomancyBean> aiFengShuiInfo = Response.getData().getAiFengShuiInfo();
                            aiGeomancyBeans.addAll(aiFengShuiInfo);
                            luckMapGongWeiAdapter.notifyDataSetChanged();
                            // The wait runs on a plain thread so the main thread is not blocked,
                            // and fang() is posted back with runOnUiThread because it changes
                            // views. If the sleep is interrupted, the panel is not opened.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //子线程
                                    try {
                                        Thread.sleep(1000);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                fang();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            ToastUtils.showMsg(AIGeomancyActivity.this, Response.getMsg());
                        }
                    }
                });
    }

    /**
     * Chooses the full refresh path in showAIDataList when true. When false, only the palace
     * label, its background and gongweiList change.
     */
    private boolean isShow = true;

    /**
     * Presenter callback for loadAILuckMap; a null bean changes nothing. The full path updates the
     * avatar, name and current palace, rebuilds the cards, and for VIP users also rebuilds the
     * sector colours and redraws the sectors. The short path only refreshes the label and
     * gongweiList, using whichever list the stored isVip selects.
     */
    @Override
    public void showAIDataList(AIDataListBean listBean) {
        if (listBean == null) {
            return;
        }

        gongweiList.clear();
        if (isShow) {

            AppData.displayDownloadImageRound(listBean.getAvatar(), binding.userIv);
            AppData.displayDownloadImageRound(listBean.getAvatar(), binding.userIv2);
            binding.name.setText(listBean.getUserName());
            binding.currentDiZhi.setText(listBean.getCurrentDiZhi() + "宫位");
            aiDataCard.clear();

            // VIP and non-VIP data come from different getters: getAiFateMapDO() for VIP users and
            // getAiDataCards() otherwise.
            if("Y".equals(listBean.getDiamondUser())){
                isVip =true;
                List<AIDataListBean.FateMapCardDO> fateMapCardDO = listBean.getFateMapCardDO();

                // The three lists are cleared whenever any cards arrive. If the count is not 12,
                // they stay empty and addAreaColor below only removes the old sectors.
                if (fateMapCardDO != null && fateMapCardDO.size() > 0) {
                    colorList.clear();
                    colorListNew.clear();
                    shengxiaoList.clear();

                    // Cards map to sectors in the order 3,2,1,0,11,10,9,8,7,6,5,4. For example,
                    // sector 0 (centred east) takes card 3 and sector 3 (centred north) takes card
                    // 0, so sector i shares its centre angle and label qiuStr[i] with ring marker
                    // i.
                    if (fateMapCardDO.size() == 12) {
                        for (int i = 3; i >= 0; i--) {
                            shengxiaoList.add(fateMapCardDO.get(i).getDiZhiText());
                            List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = fateMapCardDO.get(i).getAiFateMapDOS();
                            if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                                // A card's colour and dialog text come from the last entry of its
                                // list; a card with no entries gets the "000000" placeholder and a
                                // null entry.
                                colorList.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1).getBgColor());
                                colorListNew.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1));
                            } else {
                                colorList.add("000000");
                                colorListNew.add(null);
                            }
                        }
                        for (int i = 11; i >= 4; i--) {
                            shengxiaoList.add(fateMapCardDO.get(i).getDiZhiText());
                            List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = fateMapCardDO.get(i).getAiFateMapDOS();
                            if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                                colorList.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1).getBgColor());
                                colorListNew.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1));
                            } else {
                                colorList.add("000000");
                                colorListNew.add(null);
                            }
                        }
                    }

                    // Redraws the sectors at radius4 around the current centre using the colours
                    // just built.
                    addAreaColor(latLng, radius4);

                }

                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = listBean.getAiFateMapDO();

                if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                    aiDataCard.addAll(aiFateMapDOS);
                }
                // Interleaves by index modulo 4: group 0 (0,4,8), then 1 (1,5,9), then 2 (2,6,10),
                // then 3 (3,7,11).
                if (aiFateMapDOS != null && aiFateMapDOS.size() == 12) {
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 0) gongweiList.add(aiFateMapDOS.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 1) gongweiList.add(aiFateMapDOS.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 2) gongweiList.add(aiFateMapDOS.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 3) gongweiList.add(aiFateMapDOS.get(i));
                    }
                }

            }else {
                // The non-VIP path leaves colorList and colorListNew as they were, so the sectors
                // already on the map keep their colours.
                isVip =false;
                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = listBean.getAiDataCards();

                if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                    aiDataCard.addAll(aiFateMapDOS);
                }
                if (aiFateMapDOS != null && aiFateMapDOS.size() == 12) {
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 0) gongweiList.add(aiFateMapDOS.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 1) gongweiList.add(aiFateMapDOS.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 2) gongweiList.add(aiFateMapDOS.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS.size(); i++) {
                        if (i % 4 == 3) gongweiList.add(aiFateMapDOS.get(i));
                    }
                }
                // Shows and wires the paywall banner; its click opens ChargeActivity through
                // onClick.
                binding.noVipLl.setVisibility(View.VISIBLE);
                binding.noVipLl.setOnClickListener(this);
            }

            // Any exception from this call is printed, and the card adapter below is still
            // refreshed.
            try {
                addQiu12View(latLng, radius5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (aiLuckCardAdapter != null) {
                aiLuckCardAdapter.notifyDataSetChanged();
            }
        } else {
            // Short path: cards, avatar and sector colours stay as they are, and gongweiList is
            // rebuilt with the same modulo-4 order from the list that matches the stored isVip.
            binding.dizhiBg.setBackgroundResource(R.mipmap.dizhi_blue);
            binding.currentDiZhi.setText(listBean.getCurrentDiZhi() + "宫位");

            if (isVip) {
                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS1 = listBean.getAiFateMapDO();
                if (aiFateMapDOS1 != null && aiFateMapDOS1.size() == 12) {
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 0) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 1) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 2) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 3) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                }
            } else {
                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS1 = listBean.getAiDataCards();
                if (aiFateMapDOS1 != null && aiFateMapDOS1.size() == 12) {
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 0) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 1) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 2) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                    for (int i = 0; i < aiFateMapDOS1.size(); i++) {
                        if (i % 4 == 3) gongweiList.add(aiFateMapDOS1.get(i));
                    }
                }
            }
        }

    }

    /**
     * Turns off rotate, tilt and the zoom buttons, then starts continuous high-accuracy location
     * that reports to onLocationChanged. The search list is also prepared and the marker-tap and
     * camera listeners are registered here.
     */
    private void initLocation() {
        //map Ui
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        //地图定位
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setOnceLocation(false);
        // A fix every 1000*60*10 ms, which is 10 minutes.
        mLocationOption.setInterval(1000 * 60 * 10);
        // With caching and mock locations disabled, fixes come from a fresh, real location.
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setMockEnable(false);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 启动定位
        mLocationClient.startLocation();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint));
        myLocationStyle.interval(1000 * 60 * 10);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //设置自定义定位蓝点精度圆形的填充颜色，实际上是圆圈背景色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        myLocationStyle.myLocationType(6);
        searchMap();

        //标记点击事件
        aMap.setOnMarkerClickListener(this);

        // 设置可视范围变化时的回调的接口方法
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first successful location fix is used. Updates keep arriving every 10 minutes, but
        // myLocation stays false afterwards, so later fixes change nothing.
        if (myLocation && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();

            // Draws one draggable marker at the device position. This happens once because of the
            // myLocation guard.
            MarkerOptions markerOption = new MarkerOptions();
            myLatLng = new LatLng(latitude, longitude);
            markerOption.position(myLatLng);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint));
            aMap.addMarker(markerOption);

            myLocation = false;

            // The label shows whatever city the fix reports, but city keeps its previous value
            // when the fix has no city, so the search below still has a keyword.
            binding.addressName.setText(aMapLocation.getCity());
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                city = aMapLocation.getCity();
            }
            initSearchCity();
        }
    }

    /**
     * Starts an asynchronous district search for city with boundaries requested; the result
     * arrives in onDistrictSearched.
     */
    private void initSearchCity() {
        DistrictSearch search = new DistrictSearch(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(city);//传入关键字
        query.setShowBoundary(true);//是否返回边界值
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);//绑定监听器
        search.searchDistrictAnsy();//开始搜索
    }


    /**
     * 1000 is the success code here; any other code is shown as a number in a toast. A successful
     * result is applied only when isInit is false. It then centres on the first district, requests
     * the fortune data, clears and redraws every overlay, and animates the camera there.
     */
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        if (districtResult == null) {
            return;
        }
        int errorCode = districtResult.getAMapException().getErrorCode();
        if (errorCode == 1000) {

            final List<DistrictItem> districtList = districtResult.getDistrict();


            if (isInit == false) {
                isInit = true;
                // Only the first returned district is used.
                currentDistrictItem = districtList.get(0);

                LatLonPoint lp = currentDistrictItem.getCenter();
                latLng = new LatLng(lp.getLatitude(), lp.getLongitude());
                if (mapDotPresenter != null) {
                    // The data request receives latitude then longitude as strings; the reply
                    // arrives in showAIDataList.
                    mapDotPresenter.loadAILuckMap(String.valueOf(lp.getLatitude()), String.valueOf(lp.getLongitude()), contactId);
                }

                // Everything from the previous centre is removed first, so overlays do not pile up
                // when the centre changes.
                clearMak();
                clearMakBig();
                clearPolygon();
                if (polyline != null) {
                    polyline.remove();
                }
                if (polylineBig != null) {
                    polylineBig.remove();
                }

                addPolylinescircle(latLng, radius1);
                addPolylinescircleBig(latLng, radius2);
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
                // On the first centre colorList is usually still empty, so this only clears; the
                // coloured sectors appear once showAIDataList supplies twelve colours.
                addAreaColor(latLng, radius4);
                if (screenMarker == null) {
                    MarkerOptions screenOptions = new MarkerOptions()
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_xian));
                    screenMarker = aMap.addMarker(screenOptions);
                    screenMarker.setPosition(latLng);

                } else {
                    screenMarker.setPosition(latLng);
                }
                // Zoom 10 over 1000 ms. The zoom change then reaches onCameraChangeFinish: with
                // zoomOld at 9 the change of 1 is above 0.4, so the ring is redrawn at (int)(35000
                // / 1.5) = 23333 m.
                CameraUpdate newLatLng = CameraUpdateFactory.newLatLngZoom(latLng, 10);
                aMap.animateCamera(newLatLng, 1000, null);
            }

        } else {
            ToastUtils.showMsg(this, String.valueOf(districtResult.getAMapException().getErrorCode()));
        }
    }

    /**
     * 区级行政区实体类输出区级行政区结果对象包含的区划信息
     */
    private String getDistrictInfoStr(DistrictItem district) {
        // Builds one line each for name, adcode, city code and level. The centre is added as
        // "(longitude, latitude)" only when getCenter() is not null.
        StringBuffer sb = new StringBuffer();
        // 获取区划区域检索到区域名称
        String name = district.getName();
        // 获取区域编码
        String adcode = district.getAdcode();
        // 区域级别
        String level = district.getLevel();
        // 城市编码
        String code = district.getCitycode();
        // 获取中心点
        LatLonPoint lp = district.getCenter();
        sb.append("区划名称:" + name + "\n");
        sb.append("区域编码:" + adcode + "\n");
        sb.append("城市编码:" + code + "\n");
        sb.append("区划级别:" + level + "\n");
        if (lp != null) {
            sb.append("经纬度:" + "(" + lp.getLongitude() + ", " + lp.getLatitude() + ")" + "\n");
        }

        return sb.toString();
    }

    //颜色背景
    private void addAreaColor(LatLng latLng, int radius) {

        // The twelve sectors from the previous call are removed first so repeated calls replace
        // them rather than stack them.
        if (polygon1 != null) {
            polygon1.remove();
        }
        if (polygon2 != null) {
            polygon2.remove();
        }
        if (polygon3 != null) {
            polygon3.remove();
        }
        if (polygon4 != null) {
            polygon4.remove();
        }
        if (polygon5 != null) {
            polygon5.remove();
        }
        if (polygon6 != null) {
            polygon6.remove();
        }
        if (polygon7 != null) {
            polygon7.remove();
        }
        if (polygon8 != null) {
            polygon8.remove();
        }
        if (polygon9 != null) {
            polygon9.remove();
        }
        if (polygon10 != null) {
            polygon10.remove();
        }
        if (polygon11 != null) {
            polygon11.remove();
        }
        if (polygon12 != null) {
            polygon12.remove();
        }
        // Radians per degree (pi / 180), so (i - 0.5) * 30 * radiansPerDegree is an angle
        // in radians.
        double radiansPerDegree = Math.PI * 2 / 360;

        // Each sector is a triangle from the centre to two points at radius r, at angles (i - 0.5)
        // * 30 and (i + 0.5) * 30 degrees counterclockwise from east. For example, sector 0 spans
        // -15 to 15 degrees (centred east) and sector 3 spans 75 to 105 degrees (centred north).
        for (int i = 0; i < 12; i++) {

            latLngList.clear();
            int r = radius; // 距离-半径 单位米

            double detalx = (i - 0.5) * 30 * radiansPerDegree;
            double detaltx = Math.sin(detalx);
            double xDetal = r * Math.cos(detalx);
            double yDetal = r * detaltx;
            double xLatitude = latLng.latitude;
            double xLongitude = latLng.longitude;
            // East and north offsets in metres are turned into degrees with a flat approximation
            // at the centre latitude. A degree of longitude spans cos(lat) * 6371000.79 * pi / 180
            // metres, and a degree of latitude spans 111194.94 m. At latitude 60, 2,200,000 m east
            // is about 39.6 degrees of longitude, and the same distance north is about 19.8
            // degrees of latitude.
            double lngOffset = xDetal
                    / (Math.cos(Math.PI * xLatitude / 180) * 6371000.79 * Math.PI / 180);
            double latOffset = yDetal / (111194.94043265984);
            double pointLng = lngOffset + xLongitude;
            double pointLat = latOffset + xLatitude;
            LatLng LongitudeLatitude1 = new LatLng(pointLat, pointLng);

            double detalx2 = (i + 0.5) * 30 * radiansPerDegree;
            double detaltx2 = Math.sin(detalx2);
            double xDetal2 = r * Math.cos(detalx2);
            double yDetal2 = r * detaltx2;
            double xLatitude2 = latLng.latitude;
            double xLongitude2 = latLng.longitude;
            double lngOffset2 = xDetal2
                    / (Math.cos(Math.PI * xLatitude2 / 180) * 6371000.79 * Math.PI / 180);
            double latOffset2 = yDetal2 / (111194.94043265984);
            double pointLng2 = lngOffset2 + xLongitude2;
            double pointLat2 = latOffset2 + xLatitude2;
            LatLng LongitudeLatitude2 = new LatLng(pointLat2, pointLng2);
            PolygonOptions polygonOptions = new PolygonOptions();

            // With fewer or more than twelve colours nothing is drawn, and the old sectors are
            // already gone.
            if (colorList.size() == 12) {
                String color = colorList.get(i);
                // A placeholder sector is drawn as a white outline with a fully transparent fill.
                if ("000000".equals(color)) {
                    polygonOptions.add(latLng, LongitudeLatitude1, LongitudeLatitude2);
                    polygonOptions.strokeWidth(1).strokeColor(Color.argb(255, 255, 255, 255)).fillColor(Color.argb(0, 0, 0, 0));
                } else {
                    // Any '#' is stripped and "#0d" is prefixed, making an AARRGGBB value with
                    // alpha 0x0d (13 of 255, about 5% opacity). For example, "FF0000" and
                    // "#FF0000" both become "#0dFF0000". A colour that is not six hex digits makes
                    // parseColor throw.
                    int color1 = Color.parseColor("#0d" + color.replaceAll("#",""));
                    polygonOptions.add(latLng, LongitudeLatitude1, LongitudeLatitude2);
                    polygonOptions.strokeWidth(1).strokeColor(Color.argb(255, 255, 255, 255)).fillColor(color1);
                }

                // Each sector is kept in its own field so the next call or clearPolygon can remove
                // it.
                switch (i) {
                    case 0:
                        polygon1 = aMap.addPolygon(polygonOptions);
                        break;
                    case 1:
                        polygon2 = aMap.addPolygon(polygonOptions);
                        break;
                    case 2:
                        polygon3 = aMap.addPolygon(polygonOptions);
                        break;
                    case 3:
                        polygon4 = aMap.addPolygon(polygonOptions);
                        break;
                    case 4:
                        polygon5 = aMap.addPolygon(polygonOptions);
                        break;
                    case 5:
                        polygon6 = aMap.addPolygon(polygonOptions);
                        break;
                    case 6:
                        polygon7 = aMap.addPolygon(polygonOptions);
                        break;
                    case 7:
                        polygon8 = aMap.addPolygon(polygonOptions);
                        break;
                    case 8:
                        polygon9 = aMap.addPolygon(polygonOptions);
                        break;
                    case 9:
                        polygon10 = aMap.addPolygon(polygonOptions);
                        break;
                    case 10:
                        polygon11 = aMap.addPolygon(polygonOptions);
                        break;
                    case 11:
                        polygon12 = aMap.addPolygon(polygonOptions);
                        break;
                }

            }

        }
    }


    /**
     * Tips that have coordinates, filled by onGetInputtips and shown by SearchMapListAdapter.
     */
    private List<Tip> tipList = new ArrayList<>();

    /**
     * Binds the search result list. Picking a tip with a non-empty name hides the keyboard and the
     * list, requests data for that point, and recentres every overlay and the camera as
     * onDistrictSearched does, without touching isInit. An empty name is ignored.
     */
    private void searchMap() {

        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mapListAdapter = new SearchMapListAdapter(this, tipList);
        binding.searchRecyclerView.setAdapter(mapListAdapter);
        mapListAdapter.setSearchListListening(new SearchMapListAdapter.SearchListListening() {
            @Override
            public void onClick(double longitude, double latitude, String name) {
                hideKeyboard();
                if (!TextUtils.isEmpty(name)) {
                    nameStr = name;
                    if (binding.recyclerViewRl.getVisibility() == View.VISIBLE) {
                        binding.recyclerViewRl.setVisibility(View.GONE);
                    }
                    if (mapDotPresenter != null) {
                        mapDotPresenter.loadAILuckMap(String.valueOf(latitude), String.valueOf(longitude), contactId);
                    }
                    latLng = new LatLng(latitude, longitude);

                    clearMak();
                    clearMakBig();
                    clearPolygon();
                    if (polyline != null) {
                        polyline.remove();
                    }
                    if (polylineBig != null) {
                        polylineBig.remove();
                    }

                    addPolylinescircle(latLng, radius1);
                    addPolylinescircleBig(latLng, radius2);
                    addQiu12(latLng, radius3);
                    addQiu12View(latLng, radius5);
                    addAreaColor(latLng, radius4);
                    if (screenMarker == null) {
                        MarkerOptions screenOptions = new MarkerOptions()
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_xian));
                        screenMarker = aMap.addMarker(screenOptions);
                        screenMarker.setPosition(latLng);

                    } else {
                        screenMarker.setPosition(latLng);
                    }
                    CameraUpdate newLatLng = CameraUpdateFactory.newLatLngZoom(latLng, 10);
                    aMap.animateCamera(newLatLng, 1000, null);
                }
            }
        });

    }

    /**
     * The list is cleared first, so a failed query (code other than 1000) leaves it empty. Tips
     * without a point are dropped because picking one needs coordinates.
     */
    @Override
    public void onGetInputtips(List<Tip> tips, int i) {
        tipList.clear();
        if (i == 1000) {
            if (binding.recyclerViewRl.getVisibility() != View.VISIBLE) {
                binding.recyclerViewRl.setVisibility(View.VISIBLE);
            }

            for (Tip tip : tips) {
                if (tip.getPoint() != null) {
                    tipList.add(tip);
                }
            }
        }

        if (mapListAdapter != null) {
            mapListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMapDot(MapDotBean mapDotBean) {
    }

    /**
     * Single click handler for every view registered with this; it dispatches on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userIv:
                Intent intent = new Intent(this, MineHePanActivity.class);
                intent.putExtra("userTypes", "aIGeomancyActivity");
                startActivity(intent);
                break;
            // Back works in two steps: the first press closes an open search list, and only a
            // press with the list already hidden finishes the activity.
            case R.id.retuenIv:
                hideKeyboard();
                if (binding.recyclerViewRl.getVisibility() != View.GONE) {
                    binding.recyclerViewRl.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            // Both address views open the same place picker, and its answer goes to
            // mBathPlaceListener.
            case R.id.addressName:
            case R.id.addressNameLl:
                PlaceSelect1 placeSelect1 = new PlaceSelect1(this, R.layout.userinfo_place);
                placeSelect1.showSelectDialog();
                placeSelect1.setPlaceSelectListener(mBathPlaceListener);

                break;
            case R.id.search_map:
                binding.searchMap.requestFocus();
                binding.searchMap.setCursorVisible(true);
                break;
            case R.id.backCenter:
                // Jumps without animation back to the current centre at zoom 10.
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 10);
                aMap.moveCamera(update);
                break;
            case R.id.ysdtfang:
                // The open button hides itself, because shou() shows it again when the panel is
                // closed.
                binding.ysdtfang.setVisibility(View.GONE);
                fang();
                break;
            case R.id.noVipLl:
                startActivity(new Intent(this, ChargeActivity.class));
                break;
            case R.id.ysdtShouqi:
                shou();
                break;

        }
    }

    /**
     * Place picker answers are split on "-" and segment 1 is taken as the city, so "A-B-C" gives
     * "B". An answer without "-" is ignored. Resetting isInit lets the next district result
     * recentre the map.
     */
    private PlaceSelect1.PlaceSelectListener mBathPlaceListener = new PlaceSelect1.PlaceSelectListener() {
        @Override
        public void setPlace(String place) {
            if (place.contains("-")) {
                String[] split = place.split("-");
                binding.addressName.setText(split[1]);
                city = split[1];
                isInit = false;
                initSearchCity();
            }

        }
    };


    /**
     * For VIP users, tapping markers(k) opens the dialog for sector k-1. For other users, the same
     * taps open ChargeActivity. Taps on any other marker do nothing. Returning true marks the tap
     * as handled, so the map's default marker behaviour does not run.
     */
    @Override
    public boolean onMarkerClick(Marker mark) {
        if(isVip==true){

        if (aMap != null) {
            if (mark.equals(markers1)) {
                initDialogNum(0);
            } else if (mark.equals(markers2)) {
                initDialogNum(1);
            } else if (mark.equals(markers3)) {
                initDialogNum(2);
            } else if (mark.equals(markers4)) {
                initDialogNum(3);
            } else if (mark.equals(markers5)) {
                initDialogNum(4);
            } else if (mark.equals(markers6)) {
                initDialogNum(5);
            } else if (mark.equals(markers7)) {
                initDialogNum(6);
            } else if (mark.equals(markers8)) {
                initDialogNum(7);
            } else if (mark.equals(markers9)) {
                initDialogNum(8);
            } else if (mark.equals(markers10)) {
                initDialogNum(9);
            } else if (mark.equals(markers11)) {
                initDialogNum(10);
            } else if (mark.equals(markers12)) {
                initDialogNum(11);
            }
        }}else {
            if (aMap != null) {
                if (mark.equals(markers1)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers2)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers3)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers4)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers5)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers6)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers7)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers8)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers9)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers10)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers11)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                } else if (mark.equals(markers12)) {
                    startActivity(new Intent(AIGeomancyActivity.this, ChargeActivity.class));
                }
            }
        }
        return true;
    }

    /**
     * Reads sector i from colorListNew, which follows the card order built in showAIDataList, and
     * shows its palace name with description plus meaning.
     */
    private void initDialogNum(int i) {
        String gongWeiName = colorListNew.get(i).getGongWeiName();
        String description = colorListNew.get(i).getDescription();
        String mean = colorListNew.get(i).getMean();

        initDialog(gongWeiName, description + mean);
    }


    int s = 0;
    float diaoxiaoMap = 1.8f;


    public void addQiu12View(LatLng latLng, int radius) {
    }

    /**
     * Places twelve markers on a circle of the given radius, marker i at i*30 degrees
     * counterclockwise from east and labelled qiuStr[i]. For example, radius 35000 and i = 3 puts
     * a marker due north about 35000 / 111194.94 = 0.315 degrees of latitude away. Old markers are
     * not removed here, so callers run clearMak first.
     */
    public void addQiu12(LatLng latLng, int radius) {
        double radiansPerDegree = Math.PI * 2 / 360;
        for (int i = 0; i < 12; i++) {
            int r = radius; // 距离-半径 单位米
            double detalx = i * 30 * radiansPerDegree;
            double detaltx = Math.sin(detalx);
            double xDetal = r * Math.cos(detalx);
            double yDetal = r * detaltx;
            double xLatitude = latLng.latitude;
            double xLongitude = latLng.longitude;
            double lngOffset = xDetal
                    / (Math.cos(Math.PI * xLatitude / 180) * 6371000.79 * Math.PI / 180);
            double latOffset = yDetal / (111194.94043265984);
            double pointLng = lngOffset + xLongitude;
            double pointLat = latOffset + xLatitude;
            LatLng LongitudeLatitude = new LatLng(pointLat, pointLng);

            // The shared options object is created once and reused on later calls.
            if (markerOption == null) {
                markerOption = new MarkerOptions();
            }
            markerOption.position(LongitudeLatitude);
            // A fresh view is inflated for each marker so every icon carries its own label.
            View view = LayoutInflater.from(this).inflate(R.layout.map_qiu_view, null);
            ((TextView) view.findViewById(R.id.qiuTv)).setText(qiuStr[i]);
            markerOption.icon(BitmapDescriptorFactory.fromView(view));
            markerOption.draggable(true);

            switch (i) {
                case 0:
                    marSma1 = aMap.addMarker(markerOption);
                    break;
                case 1:
                    marSma2 = aMap.addMarker(markerOption);
                    break;
                case 2:
                    marSma3 = aMap.addMarker(markerOption);
                    break;
                case 3:
                    marSma4 = aMap.addMarker(markerOption);
                    break;
                case 4:
                    marSma5 = aMap.addMarker(markerOption);
                    break;
                case 5:
                    marSma6 = aMap.addMarker(markerOption);
                    break;
                case 6:
                    marSma7 = aMap.addMarker(markerOption);
                    break;
                case 7:
                    marSma8 = aMap.addMarker(markerOption);
                    break;
                case 8:
                    marSma9 = aMap.addMarker(markerOption);
                    break;
                case 9:
                    marSma10 = aMap.addMarker(markerOption);
                    break;
                case 10:
                    marSma11 = aMap.addMarker(markerOption);
                    break;
                case 11:
                    marSma12 = aMap.addMarker(markerOption);
                    break;

            }
        }
    }

    /**
     * Approximates a circle with 360 points, one per degree, using the same metre-to-degree
     * conversion as the sectors. It is drawn as a dotted 12-pixel line in the white_gd colour and
     * kept in polyline so a recentre can remove it.
     */
    public void addPolylinescircle(LatLng latLng, int radius) {

        PolylineOptions polylineOptions = new PolylineOptions();
        double radiansPerDegree = Math.PI * 2 / 360;
        for (int i = 0; i < 360; i++) {
            int r = radius; // 距离-半径 单位米
            double detalx = i * radiansPerDegree;
            double detaltx = Math.sin(detalx);
            double xDetal = r * Math.cos(detalx);
            double yDetal = r * detaltx;
            double xLatitude = latLng.latitude;
            double xLongitude = latLng.longitude;
            double lngOffset = xDetal
                    / (Math.cos(Math.PI * xLatitude / 180) * 6371000.79 * Math.PI / 180);
            double latOffset = yDetal / (111194.94043265984);
            double pointLng = lngOffset + xLongitude;
            double pointLat = latOffset + xLatitude;
            LatLng LongitudeLatitude = new LatLng(pointLat, pointLng);
            polylineOptions.add(LongitudeLatitude);
        }
        polyline = aMap.addPolyline(polylineOptions
                .width(12.0f)
                .color(getResources().getColor(R.color.white_gd)).useGradient(true)
                .setDottedLine(true));

    }

    /**
     * Same 360-point circle as addPolylinescircle, stored in polylineBig and used for the larger
     * radius2 ring.
     */
    public void addPolylinescircleBig(LatLng latLng, int radius) {

        PolylineOptions polylineOptions = new PolylineOptions();
        double radiansPerDegree = Math.PI * 2 / 360;
        for (int i = 0; i < 360; i++) {
            int r = radius; // 距离-半径 单位米
            double detalx = i * radiansPerDegree;
            double detaltx = Math.sin(detalx);
            double xDetal = r * Math.cos(detalx);
            double yDetal = r * detaltx;
            double xLatitude = latLng.latitude;
            double xLongitude = latLng.longitude;
            double lngOffset = xDetal
                    / (Math.cos(Math.PI * xLatitude / 180) * 6371000.79 * Math.PI / 180);
            double latOffset = yDetal / (111194.94043265984);
            double pointLng = lngOffset + xLongitude;
            double pointLat = latOffset + xLatitude;
            LatLng LongitudeLatitude = new LatLng(pointLat, pointLng);
            polylineOptions.add(LongitudeLatitude);
        }
        polylineBig = aMap.addPolyline(polylineOptions
                .width(12.0f)
                .color(getResources().getColor(R.color.white_gd))
                .useGradient(true).setDottedLine(true));

    }

    /**
     * Registers this activity as click listener for five views; the address views are registered
     * in onCreate and the paywall banner in showAIDataList.
     */
    private void initListener() {
        binding.retuenIv.setOnClickListener(this);
        binding.backCenter.setOnClickListener(this);
        binding.ysdtShouqi.setOnClickListener(this);
        binding.ysdtfang.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
    }

    /**
     * Slides allCardLl down by its own full height over 400 ms, hides cardLl when the slide ends,
     * and shows the button that opens the panel again.
     */
    private void shou() {
        //Translate动画效果，从自身位置向下移出
        int durationMillis = 400;   //完成该动画需要多少毫秒
        TranslateAnimation animShou = new TranslateAnimation
                //fromXType:一个指定参考的，要不是根据自身参考点或者父部件的参考点等
                //fromXValue:指定参考，与起始点的相对位置
                //toXType:终点相对位置类型
                //toXValue:与终点的相对位置
                //fromYType,fromYValue,toYType,toYValue参看上面
                (Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                        , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

        animShou.setDuration(durationMillis);
        binding.allCardLl.setAnimation(animShou);
        animShou.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // cardLl is hidden only after the slide has finished, so the motion stays visible.
                if (binding.cardLl.getVisibility() == View.VISIBLE) {

                    binding.cardLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.ysdtfang.setVisibility(View.VISIBLE);
    }

    /**
     * Slides allCardLl up from one own height below its place to its resting position over 400 ms,
     * and makes cardLl visible at once so the slide can be seen.
     */
    private void fang() {
        //Translate动画效果，从自身位置到原点
        int durationMillis = 400;   //完成该动画需要多少毫秒
        TranslateAnimation animShou = new TranslateAnimation
                //fromXType:一个指定参考的，要不是根据自身参考点或者父部件的参考点等
                //fromXValue:指定参考，与起始点的相对位置
                //toXType:终点相对位置类型
                //toXValue:与终点的相对位置
                //fromYType,fromYValue,toYType,toYValue参看上面
                (Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                        , Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        animShou.setDuration(durationMillis);
        binding.allCardLl.setAnimation(animShou);
        if (binding.cardLl.getVisibility() == View.GONE) {
            binding.cardLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The zoom at which the ring was last rescaled; it starts at 9 to match the base radii.
     */
    private float zoomOld = 9;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Base radii, used unchanged in the zoom band 9 to 10.
     */
    private int radiusZoom3 = 35000;
    private int radiusZoom5 = 60000;

    /**
     * Does nothing until a centre exists and the zoom has moved more than 0.4 from zoomOld, so 9
     * to 9.3 causes no redraw. Otherwise both marker sets are cleared and the ring is redrawn with
     * a radius scaled to the zoom band.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        float zoom = cameraPosition.zoom;
        if (latLng != null && Math.abs(zoom - zoomOld) > 0.4) {
            zoomOld = zoom;

            clearMak();
            clearMakBig();

            // Each zoom level below 9 doubles the radius: zoom 3.5 gives 35000 * 32 = 1,120,000 m.
            // Above 10 the radius shrinks: zoom 13.5 gives 35000 / 8 = 4375 m.
            if (zoom >= 3 && zoom < 4) {

                radius3 = radiusZoom3 * 32;
                radius5 = radiusZoom5 * 32;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 4 && zoom < 5) {
                radius3 = radiusZoom3 * 16;
                radius5 = radiusZoom5 * 16;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 5 && zoom < 6) {
                radius3 = radiusZoom3 * 8;
                radius5 = radiusZoom5 * 8;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 6 && zoom < 7) {
                radius3 = radiusZoom3 * 4;
                radius5 = radiusZoom5 * 4;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 7 && zoom < 8) {
                radius3 = radiusZoom3 * 2;
                radius5 = radiusZoom5 * 2;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 8 && zoom < 9) {
                // The 8-to-9 band uses 1.5 times the base, so 35000 gives 52500 m; the cast drops
                // any fraction.
                radius3 = (int) (radiusZoom3 * 1.5);
                radius5 = (int) (radiusZoom5 * 1.5);
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 9 && zoom < 10) {
                radius3 = radiusZoom3;
                radius5 = radiusZoom5;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 10 && zoom < 11) {
                radius3 = (int) (radiusZoom3 / 1.5);
                radius5 = (int) (radiusZoom5 / 1.5);
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 11 && zoom < 12) {
                radius3 = radiusZoom3 / 2;
                radius5 = radiusZoom5 / 2;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 12 && zoom < 13) {
                radius3 = radiusZoom3 / 4;
                radius5 = radiusZoom5 / 4;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 13 && zoom < 14) {
                radius3 = radiusZoom3 / 8;
                radius5 = radiusZoom5 / 8;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else {
                radius3 = radiusZoom3 / 10;
                radius5 = radiusZoom5 / 10;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            }
        }


    }

    /**
     * Removes each of the twelve sector polygons that exists; the fields keep their references.
     */
    private void clearPolygon() {
        if (polygon1 != null) {
            polygon1.remove();
        }
        if (polygon2 != null) {
            polygon2.remove();
        }
        if (polygon3 != null) {
            polygon3.remove();
        }
        if (polygon4 != null) {
            polygon4.remove();
        }
        if (polygon5 != null) {
            polygon5.remove();
        }
        if (polygon6 != null) {
            polygon6.remove();
        }
        if (polygon7 != null) {
            polygon7.remove();
        }
        if (polygon8 != null) {
            polygon8.remove();
        }
        if (polygon9 != null) {
            polygon9.remove();
        }
        if (polygon10 != null) {
            polygon10.remove();
        }
        if (polygon11 != null) {
            polygon11.remove();
        }
        if (polygon12 != null) {
            polygon12.remove();
        }
    }

    /**
     * Removes each of the twelve tap-target markers that exists; the fields keep their references.
     */
    private void clearMakBig() {
        if (markers1 != null) {
            markers1.remove();
        }
        if (markers2 != null) {
            markers2.remove();
        }
        if (markers3 != null) {
            markers3.remove();
        }
        if (markers4 != null) {
            markers4.remove();
        }
        if (markers5 != null) {
            markers5.remove();
        }
        if (markers6 != null) {
            markers6.remove();
        }
        if (markers7 != null) {
            markers7.remove();
        }
        if (markers8 != null) {
            markers8.remove();
        }
        if (markers9 != null) {
            markers9.remove();
        }
        if (markers10 != null) {
            markers10.remove();
        }
        if (markers11 != null) {
            markers11.remove();
        }
        if (markers12 != null) {
            markers12.remove();
        }
    }

    /**
     * Removes each of the twelve ring markers that exists; the fields keep their references.
     */
    private void clearMak() {
        if (marSma1 != null) {
            marSma1.remove();
        }
        if (marSma2 != null) {
            marSma2.remove();
        }
        if (marSma3 != null) {
            marSma3.remove();
        }
        if (marSma4 != null) {
            marSma4.remove();
        }
        if (marSma5 != null) {
            marSma5.remove();
        }
        if (marSma6 != null) {
            marSma6.remove();
        }
        if (marSma7 != null) {
            marSma7.remove();
        }
        if (marSma8 != null) {
            marSma8.remove();
        }
        if (marSma9 != null) {
            marSma9.remove();
        }
        if (marSma10 != null) {
            marSma10.remove();
        }
        if (marSma11 != null) {
            marSma11.remove();
        }
        if (marSma12 != null) {
            marSma12.remove();
        }
    }

    /*
     *
     *
     * mapview
     * 生命周期
     * */
    @Override
    protected void onDestroy() {
        // MapView needs each activity lifecycle call forwarded to it. The location client is
        // stopped and destroyed, the EventBus registration from onCreate is undone, and an open
        // card dialog is closed.
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        popDismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes drawing with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map pauses with the activity.
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map can store its state alongside the activity's.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Hides the soft keyboard from whichever view has focus; it does nothing when no view is
     * focused, and any exception is only printed.
     */
    private void hideKeyboard() {
        try {
            //隐藏键盘
            View contextView = binding.searchMap;
            InputMethodManager imm = (InputMethodManager) contextView.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call builds a new dialog and replaces the stored reference, so popDismiss can close
     * only the latest one.
     */
    private void initDialog(String title, String content) {
        dialogView = DialogView.createDialogNew(this, title, content);
        dialogView.show();

    }

    public void popDismiss() {
        if (dialogView != null) {
            if (dialogView.isShowing()) {
                dialogView.dismiss();
            }
        }
    }


    /**
     * On becoming VIP the activity starts a fresh copy of itself with the same contactId and
     * finishes, so all data is loaded again under the new state.
     */
    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent becomeVIPEvent) {
        Intent intent = new Intent(this, AIGeomancyActivity.class);
        intent.putExtra("contactId", contactId);
        startActivity(intent);
        finish();
    }

    /**
     * Closes this screen when a MingPanFinishEvent is posted.
     */
    @Subscribe
    public void onFinishEvent(MingPanFinishEvent event) {
        this.finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Inclusive check against the first and last positions the layout manager reports; with 2 and
     * 4 reported, positions 2, 3 and 4 return true.
     */
    private boolean isVisible(int position) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= lastItem && position >= firstItem) {
            return true;
        }
        return false;
    }

    /**
     * Scrolls the tapped card to the horizontal centre. With a visible width of 1080 and a card
     * width of 300, moveX is 780, so a card whose left edge is at 600 scrolls by 600 - 390 = 210.
     * Its left edge lands at 390, and its middle at 390 + 150 = 540, which is half of 1080.
     */
    private void scrollToMiddleW(View view, int position) {
        int itemWidth = view.getWidth();
        Rect rect = new Rect();
        binding.cardRecyclerView.getGlobalVisibleRect(rect);
        int sumWidth = rect.right - rect.left;
        int moveX = sumWidth - itemWidth;
        int firstItem = manager.findFirstVisibleItemPosition();
        // Children are indexed from the first visible item, so the child index is position minus
        // firstItem; the caller ensures the card is visible.
        View subView = binding.cardRecyclerView.getChildAt(position - firstItem);
        int subViewLeft = subView.getLeft();
        int scrollWidth = subViewLeft - moveX / 2;
        binding.cardRecyclerView.smoothScrollBy(scrollWidth, 0);
    }

    /**
     * Tests whether latLng lies inside the shape given by latLngList. It adds an invisible polygon
     * built from the points, asks it, and removes it again before returning.
     */
    private boolean polygonCon(AMap aMap, List<LatLng> latLngList, LatLng latLng) {
        PolygonOptions polygonOptions = new PolygonOptions();

        for (LatLng l : latLngList
        ) {
            polygonOptions.add(l);
        }
        polygonOptions.visible(false);
        Polygon polygon1 = aMap.addPolygon(polygonOptions);

        boolean contains = polygon1.contains(latLng);
        polygon1.remove();
        return contains;

    }

}
