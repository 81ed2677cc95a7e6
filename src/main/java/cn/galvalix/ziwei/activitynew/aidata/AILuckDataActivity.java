/*
 * Shows a map around a fixed origin point with rings, twelve labelled markers and, for diamond
 * users, twelve coloured sectors, together with a horizontal card list and a 3-column grid filled
 * from data that MapDotPresenter loads for a coordinate. onCreate sets up the map and location
 * client in initLocation and the presenter and adapters in initData. The first valid location fix,
 * or a picked search tip, calls loadAILuckMap, and the presenter answers through showAIDataList.
 * The isShow flag decides whether that answer redraws overlays and cards or only refreshes texts
 * and the grid. Marker clicks open a detail dialog for diamond users and ChargeActivity for
 * others, and EventBus events restart or close the screen.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.MapDotPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.MapDotView;
import cn.galvalix.ziwei.activitynew.rxadapter.AILuckCardAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.LuckMapGongWeiAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.SearchMapListAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.bean.MapDotBean;
import cn.galvalix.ziwei.databinding.ActivityAiluckDataBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.edit.PlaceSelect;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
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
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * AI找地图
 */
public class AILuckDataActivity extends BaseFullActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, View.OnClickListener, Inputtips.InputtipsListener,MapDotView {
    /**
     * Data-binding handle for activity_ailuck_data; it is assigned in onCreate before any listener
     * or adapter method reads it.
     */
    ActivityAiluckDataBinding binding;
    //定位mapView
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays true until the first valid location fix. The client keeps reporting every ten minutes,
     * and this flag limits the presenter load and the own-position marker in onLocationChanged to
     * that first fix.
     */
    private boolean myLocation = true;
    /**
     * 五色地区(无)  半径700KM
     */
    private int radius1 = 700000;
    /**
     * 售卡地区(有) 半径1400KM
     */
    private int radius2 = 1400000;
    /**
     * Distance in metres from the origin to the twelve small label markers that addQiu12 places in
     * initLocation.
     */
    private int radius3 = 1400000;
    /**
     * 限地区(有) 半径6700KM
     */
    private int radius4 = 6700000;
    /**
     * 用圆圈分性格星座地图 半径2200KM
     */
    private int radius5 = 2200000;
    /**
     * Marker for the picked search result; it is created on the first pick and only moved on later
     * picks, so one search marker exists at a time.
     */
    private Marker screenMarker;
    /**
     * Twelve labels indexed by k. addQiu12 puts label k at angle 30*k degrees, and the non-diamond
     * branch of addQiu12View puts label k at latBig12List[k] and stores it in field markers(k+1).
     */
    private String[] qiuStr = {"卯","寅","丑","子","亥","戌","酉","申","未","午","巳","辰"};
    /**
     * Horizontal layout manager of the card list; isVisible and scrollToMiddleW query it for the
     * first and last visible positions.
     */
    private LinearLayoutManager manager;
    private AILuckCardAdapter aiLuckCardAdapter;
    /**
     * City text taken from the place dialog (the part after '-'); each input-tips query is limited
     * to it. It stays empty until a place is chosen.
     */
    private String city = "";
    private LuckMapGongWeiAdapter luckMapGongWeiAdapter;
    /**
     * Read from the launching intent and sent with every loadAILuckMap call. onBecomeVIPEvent
     * passes it on to the new instance; getStringExtra returns null when the extra is absent.
     */
    private String contactId="";
    //AI找地图接口
    private MapDotPresenter mapDotPresenter;
    //是否是钻石用户
    private boolean isVip=false;
    private SearchMapListAdapter mapListAdapter;
    /**
     * Request code for the location-settings screen; onActivityResult matches it to recheck GPS.
     */
    private int GPS_REQUEST_CODE=1;
    //AI数据卡片
    List<AIDataListBean.AiFateMapDOS> aiDataCard=new ArrayList<>();
    //12 X4的List
    List<AIDataListBean.AiFateMapDOS> gongweiList=new ArrayList<>();
    /**
     * Filled only on a diamond first load whose card list has exactly 12 entries, using "000000"
     * for an empty entry. addAreaColor and addQiu12View draw colours only when it holds 12 items.
     */
    private List<String> colorList = new ArrayList<>();//每个宫位地图的显示颜色
    /**
     * Parallel to colorList, same order: entry k is the label that addQiu12View uses to decide
     * which markers field receives ring marker k.
     */
    private List<String> shengxiaoList =new ArrayList<>();//每个宫位的地支
    /**
     * Parallel to colorList: entry k is the last AiFateMapDOS of card k, or null when that card
     * has none. initDialogNum reads the dialog text from it by index.
     */
    private List<AIDataListBean.AiFateMapDOS> colorListNew =new ArrayList<>();
    /**
     * 当前扇区的顶点
     */
    List<LatLng> latLngList=new ArrayList<>();
    /**
     * Twelve fixed outer vertices for the sectors, refilled in addAreaColor on each call.
     */
    List<LatLng> latList=new ArrayList<>();
    /**
     * The user's position from the first location fix; it is null before then and is the point
     * tested in polygonCon.
     */
    private LatLng  myLatLng;
    private LatLng latLng;//大地原点
    /**
     * Most recent dialog opened by initDialog; popDismiss closes it in onDestroy.
     */
    private DialogView dialogView;
    /**
     * Holds the same coordinates as latLng and is the shared apex of every sector polygon in
     * addAreaColor.
     */
    private  LatLng latLngXiAnPx;//大地原点
    /**
     * These twelve options are copied into a local array in addQiu12View, which builds a new
     * MarkerOptions in each slot.
     */
    private MarkerOptions markerOption1,markerOption2,markerOption3,markerOption4,markerOption5,markerOption6,markerOption7,markerOption8,markerOption9,markerOption10,markerOption11,markerOption12;
    /**
     * Ring markers stored by label in addQiu12View (label 卯 into markers1 through label 辰 into
     * markers12, in qiuStr order). onMarkerClick compares the clicked marker with these to choose
     * index 0..11.
     */
    private Marker markers1,markers2,markers3,markers4,markers5,markers6,markers7,markers8,markers9,markers10,markers11,markers12;
    /**
     * The origin marker; onMarkerClick returns false for it and removes and re-adds it when any
     * other marker is clicked.
     */
    private Marker markerXiAn;
    /**
     * Name of the last picked search tip. afterTextChanged skips the tips request when the box
     * text equals it, so writing the picked name into the box starts no new lookup.
     */
    private String nameStr="";
    /**
     * Time of the last tips request. Changes within 500 ms of it are dropped: a request at t=0 ms,
     * a keystroke at t=300 ms ignored, and one at t=600 ms requested again.
     */
    private long lastClickTime = 0;
    private final int FAST_CLICK_DELAY_TIME = 500;
    /**
     * Data list of the search adapter, cleared and refilled in onGetInputtips.
     */
    List<Tip> tipList=new ArrayList<>();
    /**
     * Receives the place string from PlaceSelect and keeps the part after the first '-', so
     * "A-B-C" gives "B". A string without '-' changes nothing.
     */
    private PlaceSelect.PlaceSelectListener mBathPlaceListener = new PlaceSelect.PlaceSelectListener() {
        @Override
        public void setPlace(String showPlaceStr) {
            if (showPlaceStr.contains("-")) {
                String[] split = showPlaceStr.split("-");
                binding.addressName.setText(split[1]);
                city = split[1];
            }
        }
    };
    private double latitude;

    /**
     * Order matters: the binding must exist before listeners are attached, mapView.onCreate must
     * run before getMap, and initData creates the mapDotPresenter that onLocationChanged calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.statusBarHide(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ailuck_data);
        contactId=getIntent().getStringExtra("contactId");
        // Registration is paired with unregister in onDestroy; it enables the two @Subscribe
        // handlers at the end of the class.
        EventBus.getDefault().register(this);
        binding.addressName.setOnClickListener(this);
        initListener();
        SpannableString hint = new SpannableString(getResources().getString(R.string.search_map));
        // AbsoluteSizeSpan with dip set to true gives a 12dp size. The span covers the whole hint
        // only, so typed text keeps the view's own size.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        hint.setSpan(textSize, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.searchMap.setHint(new SpannedString(hint));
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);//在activity执行onCreate时必须调用mapView.onCreate(savedInstanceState)，创建地图
        aMap = mapView.getMap();
        initLocation();
        initData();
        int currentApiVersion = Build.VERSION.SDK_INT;
    }

    /**
     * Asks for fine location through RxPermissions. requestEach emits one Permission per requested
     * name. A grant does nothing further. shouldShowRequestPermissionRationale true means the user
     * denied but can be asked again, and it gets the first toast; a denial with "don't ask again"
     * gets the second.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        //请求定位权限
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //用户同意定位权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了权限，false 代表勾选了不再提示并拒绝权限
                            Toast.makeText(getActivity(), "请同意定位权限,否则无法使用AI数据", Toast.LENGTH_LONG).show();
                        } else {
                            //用户拒绝了权限
                            Toast.makeText(getActivity(), "请同意定位权限,否则无法使用", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * Shows a confirm dialog only when the GPS provider is off and the activity is not finishing.
     * The confirm button opens the system location settings with GPS_REQUEST_CODE, so
     * onActivityResult runs on return.
     */
    private void openGPSSEtting() {
        //开启用于定位的服务
        if(!checkGpsIsOpen()){
            if (!getActivity().isFinishing()) {
                final DialogView dialog =DialogView.createSureAndCancelDialog(AILuckDataActivity.this,
                        "设置GPS",
                        "开启位置服务，获取精准定位",getActivity().getResources().getString(R.string.cancel),"去设置");
                dialog.setSureListener(new DialogView.SureListener() {
                    @Override
                    public void sureClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 定位服务是否开启
     */
    private boolean checkGpsIsOpen() {
        // Only GPS_PROVIDER is checked, so the result is false while only network location is
        // enabled.
        LocationManager locationManager
                = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST_CODE) {
            //再次检测是否打开GPS
            if(checkGpsIsOpen()){
                ToastUtils.showMsg(this,"Gps已打开");
            }
        }
    }
    /**
     * 初始化点击事件
     */
    private void initListener() {
        // All these views route to onClick, which switches on the view id. addressName is wired in
        // onCreate, and noVipLl in showAIDataList.
        binding.retuenIv.setOnClickListener(this);
        binding.searchMap.setOnClickListener(this);
        binding.backCenter.setOnClickListener(this);
        binding.ysdtShouqi.setOnClickListener(this);
        binding.ysdtfang.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
    }

    //收起动画
    private void shou(){
        // Slides allCardLl down by its own height (Y from 0 to 100% of itself) over 400 ms. cardLl
        // is hidden when the animation ends, and the ysdtfang button is shown at once so the panel
        // can be reopened.
        TranslateAnimation alphaAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,1);
        alphaAnimation.setDuration(400);
        binding.allCardLl.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(binding.cardLl.getVisibility()==View.VISIBLE){
                    binding.cardLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.ysdtfang.setVisibility(View.VISIBLE);
    }
    //展开动画
    private void fang(){
        // Slides allCardLl up from one own height below into place over 400 ms. cardLl is made
        // visible first so the content shows during the slide.
        TranslateAnimation alphaAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1,
                Animation.RELATIVE_TO_SELF,0);
        alphaAnimation.setDuration(400);
        binding.allCardLl.setAnimation(alphaAnimation);
        if(binding.cardLl.getVisibility()==View.GONE){
            binding.cardLl.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The presenter gets this activity as its view, so results come back through showAIDataList.
     * The card adapter is given aiDataCard and the grid adapter gongweiList; showAIDataList fills
     * those lists and then calls notifyDataSetChanged.
     */
    private void initData() {
        mapDotPresenter = new MapDotPresenter(this,this);
        //AI开始数据卡片
        manager = new LinearLayoutManager(this);
        binding.cardRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aiLuckCardAdapter = new AILuckCardAdapter(this, aiDataCard);
        binding.cardRecyclerView.setAdapter(aiLuckCardAdapter);
        aiLuckCardAdapter.setCardListening(new AILuckCardAdapter.CardListening() {
            @Override
            public void onClick(View view,int position, AIDataListBean.AiFateMapDOS bean) {
                // Opens the detail dialog with the card name and description followed by mean. It
                // scrolls only when the position is inside the visible range, because
                // scrollToMiddleW finds the child view by position minus the first visible
                // position.
                initDialog(bean.getGongWeiName(),bean.getDescription()+bean.getMean());
                if (isVisible(position)) {
                    scrollToMiddleW(view, position);
                }
            }
        });

        //星座宫位
         GridLayoutManager gongWeiManager= new GridLayoutManager(this,3);
        binding.gongWeiRecyclerView.setLayoutManager(gongWeiManager);
        binding.gongWeiRecyclerView.setNestedScrollingEnabled(false);
        luckMapGongWeiAdapter=new LuckMapGongWeiAdapter(this,gongweiList);
        binding.gongWeiRecyclerView.setAdapter(luckMapGongWeiAdapter);
    }

    /**
     * True for loads started by the location fix; searchMap sets it to false before loading a
     * picked place, so later results only refresh texts and the grid and leave overlays and cards
     * alone.
     */
    private boolean isShow=true;
    @Override
    public void showAIDataList(AIDataListBean aiDataListBean) {
        if (aiDataListBean!=null) {
            gongweiList.clear();
            if(isShow) {
                //渲染当前星座显示底部
                AppData.displayDownloadImageRound(aiDataListBean.getAvatar(),binding.userIv);
                AppData.displayDownloadImageRound(aiDataListBean.getAvatar(),binding.userIv2);
                binding.name.setText(aiDataListBean.getUserName());
                binding.address.setText(aiDataListBean.getLatitude() + " " + aiDataListBean.getLongitude());
                binding.currentDiZhi.setText(aiDataListBean.getCurrentDiZhi() + "宫位");
                //展开
                new Thread(new Runnable() {
                    @Override
                    public void run() {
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
                aiDataCard.clear();
                //是否是钻石用户
                if ("Y".equals(aiDataListBean.getDiamondUser())) {
                    isVip=true;
                    //限地区(有)
                    List<AIDataListBean.FateMapCardDO> mapCardDO = aiDataListBean.getFateMapCardDO();
                    if (mapCardDO!=null&&mapCardDO.size()>0) {
                            colorList.clear();
                            colorListNew.clear();
                            shengxiaoList.clear();
                            // The colour lists are built only when there are exactly 12 map cards;
                            // with any other count they stay empty, and addAreaColor then draws no
                            // sectors.
                            if (mapCardDO.size()==12) {
                                // Fills positions 0..3 from source indexes 3,2,1,0, and the loop
                                // below fills positions 4..11 from 11 down to 4. So position 4
                                // holds source 11 and position 11 holds source 4.
                                for (int i =3; i>=0; i--) {
                                    AIDataListBean.FateMapCardDO bean=mapCardDO.get(i);
                                    shengxiaoList.add(bean.getDiZhiText());
                                    List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = bean.getAiFateMapDOS();
                                    if (aiFateMapDOS!=null&&aiFateMapDOS.size()>0) {
                                        // The last entry of each card's list supplies both the
                                        // colour and the dialog detail. A card with no entries
                                        // gets "000000" and null so all three lists keep 12
                                        // aligned slots.
                                        colorList.add(aiFateMapDOS.get(aiFateMapDOS.size()-1).getBgColor());
                                        colorListNew.add(aiFateMapDOS.get(aiFateMapDOS.size()-1));
                                    }else{
                                        colorList.add("000000");
                                        colorListNew.add(null);
                                    }
                                }
                                for (int i =11; i>=4; i--) {
                                    AIDataListBean.FateMapCardDO bean=mapCardDO.get(i);
                                    shengxiaoList.add(bean.getDiZhiText());
                                    List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = bean.getAiFateMapDOS();
                                    if (aiFateMapDOS!=null&&aiFateMapDOS.size()>0) {
                                        colorList.add(aiFateMapDOS.get(aiFateMapDOS.size()-1).getBgColor());
                                        colorListNew.add(aiFateMapDOS.get(aiFateMapDOS.size()-1));
                                    }else{
                                        colorList.add("000000");
                                        colorListNew.add(null);
                                    }
                                }
                            }
                        //限地区(有)  大圆圈地图
                        addAreaColor(latLng,radius4);
                    }

                    //开始数据  AI卡片
                    List<AIDataListBean.AiFateMapDOS> aiFateMapDO = aiDataListBean.getAiFateMapDO();
                    if (aiFateMapDO!=null&&aiFateMapDO.size()>0) {
                        aiDataCard.addAll(aiFateMapDO);
                    }
                    //12 X4的List
                    if (aiFateMapDO!=null&&aiFateMapDO.size()==12) {
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==0){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==1){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==2){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==3){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                    }
                } else {
                    isVip=false;
                    //开始数据  AI卡片
                    List<AIDataListBean.AiFateMapDOS> aiDataCards = aiDataListBean.getAiDataCards();
                    if (aiDataCards!=null&&aiDataCards.size()>0) {
                        aiDataCard.addAll(aiDataCards);
                    }
                    //12 X4的List
                    if (aiDataCards!=null&&aiDataCards.size()==12) {
                    for (int i =0; i<aiDataCards.size(); i++) {
                        if(i%4==0){
                            gongweiList.add(aiDataCards.get(i));
                        }
                    }
                    for (int i =0; i<aiDataCards.size(); i++) {
                        if(i%4==1){
                            gongweiList.add(aiDataCards.get(i));
                        }
                    }
                    for (int i =0; i<aiDataCards.size(); i++) {
                        if(i%4==2){
                            gongweiList.add(aiDataCards.get(i));
                        }
                    }
                    for (int i =0; i<aiDataCards.size(); i++) {
                        if(i%4==3){
                            gongweiList.add(aiDataCards.get(i));
                        }
                    }
                    }
                    // The upgrade bar is shown and made clickable only for non-diamond users;
                    // onClick sends its tap to ChargeActivity.
                    binding.noVipLl.setVisibility(View.VISIBLE);
                    binding.noVipLl.setOnClickListener(this);
                }
                //显示星云地图
                try {
                    //用圆圈分性格星座地图
                    addQiu12View(latLng,radius5);
                }catch (Exception e){
                    // An exception while building the marker ring is only printed, so the card
                    // adapter below is still refreshed.
                    e.printStackTrace();
                }
                if(aiLuckCardAdapter!=null){
                    aiLuckCardAdapter.notifyDataSetChanged();
                }
            }else{
                // Later loads switch the location badge to the blue background, as a search pick
                // does, and update only coordinates, the current branch and the grid; avatar, name
                // and cards keep their first-load values.
                binding.dizhiBg.setBackgroundResource(R.mipmap.dizhi_blue);
                binding.address.setText(aiDataListBean.getLatitude() + " " + aiDataListBean.getLongitude());
                binding.currentDiZhi.setText(aiDataListBean.getCurrentDiZhi() + "宫位");

                // Reuses isVip from the first load to choose the card source; the diamond flag of
                // this response reaches only the grid adapter below.
                if (isVip) {
                    //开始数据  AI
                    List<AIDataListBean.AiFateMapDOS> aiFateMapDO = aiDataListBean.getAiFateMapDO();
                    //12 X4的List
                    if (aiFateMapDO!=null&&aiFateMapDO.size()==12) {
                        // Same modulo-4 regrouping as the first load.
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==0){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==1){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==2){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                        for (int i =0; i<aiFateMapDO.size(); i++) {
                            if(i%4==3){
                                gongweiList.add(aiFateMapDO.get(i));
                            }
                        }
                    }
                } else {
                    //开始数据  AI卡片
                    List<AIDataListBean.AiFateMapDOS> aiDataCards = aiDataListBean.getAiDataCards();
                    //12 X4的List
                    if (aiDataCards!=null&&aiDataCards.size()==12) {
                        // Same modulo-4 regrouping for the non-diamond card list.
                        for (int i =0; i<aiDataCards.size(); i++) {
                            if(i%4==0){
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i =0; i<aiDataCards.size(); i++) {
                            if(i%4==1){
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i =0; i<aiDataCards.size(); i++) {
                            if(i%4==2){
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i =0; i<aiDataCards.size(); i++) {
                            if(i%4==3){
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                    }
                }
            }
            // The grid adapter gets the diamond flag and the current branch of this response on
            // every load, first or later.
            if(luckMapGongWeiAdapter!=null){
                luckMapGongWeiAdapter.setDiamondUser(aiDataListBean.getDiamondUser());
                luckMapGongWeiAdapter.setZi(aiDataListBean.getCurrentDiZhi());
                luckMapGongWeiAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Turns off rotate, tilt and zoom controls, then starts a continuous location client with a
     * ten-minute interval, no cache and no mock positions. After that it draws the fixed overlays
     * around the origin.
     */
    private void initLocation() {
        UiSettings ui = aMap.getUiSettings();
        ui.setRotateGesturesEnabled(false);//旋转手势禁止
        ui.setTiltGesturesEnabled(false);//倾斜手势禁止
        ui.setZoomControlsEnabled(false);//隐藏缩放按钮
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        //设置只定一次为false
        mLocationOption.setOnceLocation(false);
        //设置定时定位为10分钟
        //设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。
        mLocationOption.setInterval(10*60*1000);
        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置是否返回模拟位置信息
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();

        // 设置定位蓝点的Style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint));
        myLocationStyle.interval(10*60*1000);// 设置连续定位模式下的定位间隔
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationType(6);

       // The fixed origin point; latLng and latLngXiAnPx hold the same value, latLng centres the
       // camera and rings, and latLngXiAnPx is the sector apex.
       latLng = new LatLng(34.539367, 108.928463);//获取大地原点
        latLngXiAnPx = new LatLng(34.539367, 108.928463);//获取大地原点
        MarkerOptions options=new MarkerOptions();
        options.position(latLng);
        options.title("大地原点");
        options.draggable(true);//marker可拖动
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_xian));
        // The origin marker is kept so onMarkerClick can recognise and re-add it. Next the camera
        // centres on the origin at zoom 3.6, which backCenter restores, then two dashed rings
        // (radius1, radius2), the twelve labels and the search box are set up.
        markerXiAn = aMap.addMarker(options);
        //设置地图比例尺
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 3.6f));
        //地图显示相机位置的发生改变时的回调方法
        aMap.setOnCameraChangeListener(this);
        //五色圈
        addPolylinescircle(latLng,radius1);
        //圆圈
        addPolylinescircle(latLng,radius2);
        //12个球
        addQiu12(latLng,radius3);
        //设置Marker点击监听事件
        aMap.setOnMarkerClickListener(this);
        //搜地图
        searchMap();

    }

    //限地区  大圆圈地图
    private void addAreaColor( LatLng latLng,int radius) {
        // Draws up to 12 triangular sectors that share the apex latLngXiAnPx. Sector i uses the
        // fixed vertices latList[i] and latList[i+1], and sector 11 wraps to latList[11] and
        // latList[0]. Nothing is drawn unless colorList holds 12 colours.
        latList.clear();
        LatLng fourth = new LatLng(17.806683,178.880469);
        LatLng fifth = new LatLng(48.485355,178.880465);
        LatLng sixth = new LatLng(72.439061,179.102963);
        LatLng seventh = new LatLng(85.214832,147.804046);
        LatLng eighth = new LatLng(85.214832,70.052884);
        LatLng ninth = new LatLng(85.370860,-38.058666);
        LatLng tenth = new LatLng(74.493818,-179.947396);
        LatLng eleventh = new LatLng(-37.543401,-179.947396);
        LatLng twelfth = new LatLng(-84.996420,-107.284881);
        LatLng first = new LatLng(-85.006853,50.962212);
        LatLng second = new LatLng(-85.006852,166.894721);
        LatLng thirdly = new LatLng(-31.595524,179.102952);
        latList.add(fourth);
        latList.add(fifth);
        latList.add(sixth);
        latList.add(seventh);
        latList.add(eighth);
        latList.add(ninth);
        latList.add(tenth);
        latList.add(eleventh);
        latList.add(twelfth);
        latList.add(first);
        latList.add(second);
        latList.add(thirdly);

        double radiansPerDegree = 2 * Math.PI / 360;
        for (int i = 0; i < 12; i++) {
            // Holds the current sector's three vertices, with the passed latLng as apex, for the
            // hit test in polygonCon; it is cleared on each iteration.
            latLngList.clear();
            double x = (radius) * Math.cos((-15 + (i) * 30) * radiansPerDegree) / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180);

            double y = (radius) * Math.sin((-15 + (i) * 30) * radiansPerDegree) / (111194.940432659832);

            double x2 = (radius) * Math.cos((15 + (i ) * 30) * radiansPerDegree) / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180);
            double y2 = (radius) * Math.sin((15 + (i) * 30) * radiansPerDegree) / (111194.940432659832);
            LatLng pntSec2 = new LatLng(latLng.latitude + y,latLng.longitude + x);//创建经纬度实体

            LatLng pntSec = new LatLng(latLng.latitude + y2,latLng.longitude + x2);//创建经纬度实体

            if(i==11){
                pntSec2 = latList.get(11);
                pntSec = latList.get(0);
            }else {
                pntSec2 = latList.get(i);
                pntSec = latList.get(i+1);
            }
            latLngList.add(latLng);
            latLngList.add(pntSec2);
            latLngList.add(pntSec);

            PolygonOptions options = new PolygonOptions();
            if(colorList.size()==12) {
                String color = colorList.get(i);
                //没有颜色的宫位只画边框
                if ("000000".equals(color)) {
                    options.add(latLngXiAnPx, pntSec2, pntSec);//添加扇区顶点
                    options.strokeWidth(1)//线的宽度
                            .strokeColor(Color.argb(255, 255, 255, 255))//线的颜色
                            .fillColor(Color.argb(0, 0, 0, 0));//填充颜色
                    aMap.addPolygon(options);
                } else {
                    //当前位置在扇区内时填充色更深
                    int dotColor = 0;
                    // The alpha byte is prefixed to the six-digit colour: "33" (51 of 255) when
                    // myLatLng lies inside the sector and "0d" (13 of 255) otherwise. For example
                    // "ff0000" becomes "#33ff0000" inside and "#0dff0000" outside.
                    if (polygonCon(aMap, latLngList, myLatLng)) {
                        // Any '#' is stripped first, so "ff0000" and "#ff0000" both work; the rest
                        // must be six hex digits, or Color.parseColor throws
                        // IllegalArgumentException.
                        dotColor = Color.parseColor("#33" + color.replaceAll("#", ""));
                    } else {
                        dotColor = Color.parseColor("#0d" + color.replaceAll("#", ""));
                    }
                    options.add(latLngXiAnPx, pntSec2, pntSec);//添加扇区顶点
                    options.strokeWidth(1)//线的宽度
                            .strokeColor(Color.argb(255, 255, 255, 255))//线的颜色
                            .fillColor(dotColor);//填充颜色
                    aMap.addPolygon(options);
                }
            }
        }

    }


    /**
     * Sets up the suggestion list and a text watcher; typing requests input tips, and picking a
     * tip loads data for that place and moves the camera there.
     */
    private void searchMap() {
        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mapListAdapter=new SearchMapListAdapter(this,tipList);
        binding.searchRecyclerView.setAdapter(mapListAdapter);
        mapListAdapter.setSearchListListening(new SearchMapListAdapter.SearchListListening() {
            @Override
            public void onClick(double longitude,double latitude,String poiName) {
                // Marks the panel as showing a searched place and switches the badge to the blue
                // background, which the refresh branch of showAIDataList also sets.
                binding.suozai.setText("搜索地利");
                binding.dizhiBg.setBackgroundResource(R.mipmap.dizhi_blue);
                hideKeyboard();
                if(!TextUtils.isEmpty(poiName)) {
                    // nameStr is set before setText so that the watcher sees text equal to nameStr
                    // and sends no new tips request for the picked name.
                    nameStr=poiName;
                    binding.searchMap.setText(poiName);
                    binding.searchMap.setSelection(binding.searchMap.getText().toString().trim().length());
                }
                if(binding.recyclerViewRl.getVisibility()==View.VISIBLE){
                    binding.recyclerViewRl.setVisibility(View.GONE);
                }
              if(mapDotPresenter!=null) {
                  // isShow must be false before the request so that the answer takes the
                  // refresh-only branch of showAIDataList.
                  isShow=false;
                  mapDotPresenter.loadAILuckMap(String.valueOf(latitude),
                            String.valueOf(longitude),contactId);
              }
                LatLng searchLatLng= new LatLng(latitude, longitude);
                if(screenMarker==null){
                    //定位经纬度按钮
                    screenMarker =aMap.addMarker(new MarkerOptions()
                            .draggable(true)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.map_centerpoint)));
                    screenMarker.setPosition(searchLatLng);
                }else{
                    screenMarker.setPosition(searchLatLng);
                }
                //设置选中屏幕的中心点
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(searchLatLng, 16), 1000, null);
            }
        });
        binding.searchMap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the suggestion panel and sends no request.
                if (TextUtils.isEmpty(s.toString())){
                    if(binding.recyclerViewRl.getVisibility()==View.VISIBLE){
                        binding.recyclerViewRl.setVisibility(View.GONE);
                    }
                }else{
                    // Requests are throttled to one per 500 ms. A change inside that window is
                    // dropped and is not sent later, so the last letters typed are only looked up
                    // after the next change.
                    if (System.currentTimeMillis() - lastClickTime<FAST_CLICK_DELAY_TIME){
                        return;
                    }
                    lastClickTime=System.currentTimeMillis();
                    if (nameStr.equals(s.toString())){
                    }else{
                        String newText = s.toString().trim();
                        // The trimmed text is searched only inside the chosen city, because
                        // setCityLimit is true.
                        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                        inputquery.setCityLimit(true);
                        Inputtips inputTips = new Inputtips(AILuckDataActivity.this, inputquery);
                        inputTips.setInputtipsListener(AILuckDataActivity.this);
                        inputTips.requestInputtipsAsyn();
                    }
                }
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int code) {
        this.tipList.clear();
        if (code == 1000) {
            if(binding.recyclerViewRl.getVisibility()==View.GONE){
                binding.recyclerViewRl.setVisibility(View.VISIBLE);
            }
            for (Tip tip : tipList) {
                if (tip.getPoint() != null) {
                    this.tipList.add(tip);
                }
            }
        }
        if(mapListAdapter!=null){
            mapListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.backCenter:
                // Restores the starting view: the origin at zoom 3.6, as set in initLocation.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 3.6f));
                break;
            case R.id.ysdtShouqi:
                shou();
                break;
            case R.id.ysdtfang:
                    // The reopen button is hidden while the panel is open; shou shows it again.
                    binding.ysdtfang.setVisibility(View.GONE);
                fang();
                break;
            case R.id.userIv:
                Intent intent = new Intent(this, MineHePanActivity.class);
                intent.putExtra("userTypes", "luckmap");
                startActivity(intent);
                break;
            case R.id.addressName:
                // The listener is attached after showSelectDialog; the chosen place arrives in
                // mBathPlaceListener.
                PlaceSelect placeSelect = new PlaceSelect(this, R.layout.userinfo_place);
                placeSelect.showSelectDialog();
                placeSelect.setPlaceSelectListener(mBathPlaceListener);
                break;
            //隐藏键盘
            case R.id.retuenIv:
                // The back button first closes an open suggestion panel; only when the panel is
                // already hidden does it finish the activity.
                hideKeyboard();
                if(binding.recyclerViewRl.getVisibility()==View.VISIBLE){
                    binding.recyclerViewRl.setVisibility(View.GONE);
                }else {
                    finish();
                }
                break;
            case R.id.search_map:
                binding.searchMap.requestFocus();
                binding.searchMap.setCursorVisible(true);
                break;
            case R.id.noVipLl:
                //去充值
                startActivity(new Intent( this, ChargeActivity.class));
                break;
            default:
                break;
        }
    }

    List<LatLng> latBig12List=new ArrayList<>();
    /**
     * Degrees subtracted from the latitude of ten of the twelve big-marker positions in
     * addQiu12View; diaoxiaoMap does the same for every label position in addQiu12.
     */
    float diaoMap = 2f;
    List<LatLng> latsmall12List=new ArrayList<>();
    float diaoxiaoMap = 1.8f;
    /**
     * Slot index shared with the Glide callbacks in addQiu12View; those callbacks read it when
     * they run, not when they are created.
     */
    int currentIndex=0;
    /**
     * Places twelve big markers at the fixed positions in latBig12List. Non-diamond users get a
     * visible marker per slot, labelled from qiuStr. Diamond users get a marker per slot based on
     * colorList: a hidden view for "000000", or a coloured name and icon for other colours.
     */
    public void addQiu12View(LatLng latLng,int radius) {
        latBig12List.clear();
        LatLng size40 = new LatLng(34.539367-diaoMap,135.750553);
        LatLng size70 = new LatLng(44.827263-diaoMap,132.157074);
        LatLng size100 = new LatLng(51.371401-diaoMap,122.339507);
        LatLng size130 = new LatLng(52.560091,108.928462);
        LatLng size160 = new LatLng(51.371400-diaoMap,95.517417);
        LatLng size190 = new LatLng(44.827265-diaoMap,85.699852);
        LatLng size220 = new LatLng(34.539365-diaoMap,82.106373);
        LatLng size250 = new LatLng(22.805775-diaoMap,85.699852);
        LatLng size280 = new LatLng(13.489047-diaoMap,95.517421);
        LatLng size310 = new LatLng(8.971216,108.928463);
        LatLng size340 = new LatLng(13.489047-diaoMap,122.339505);
        LatLng size10 = new LatLng(22.805770-diaoMap,132.157072);

        latBig12List.add(size40);
        latBig12List.add(size70);
        latBig12List.add(size100);
        latBig12List.add(size130);
        latBig12List.add(size160);
        latBig12List.add(size190);
        latBig12List.add(size220);
        latBig12List.add(size250);
        latBig12List.add(size280);
        latBig12List.add(size310);
        latBig12List.add(size340);
        latBig12List.add(size10);

        double radiansPerDegree = 2 * Math.PI / 360;
        // Local array of options indexed by slot; each slot gets a new MarkerOptions before use.
        MarkerOptions[] makers={
                markerOption1,
                markerOption2,
                markerOption3,
                markerOption4,
                markerOption5,
                markerOption6,
                markerOption7,
                markerOption8,
                markerOption9,
                markerOption10,
                markerOption11,
                markerOption12};
        for (int k = 0; k < 12; k++) {
            double x = (radius) * Math.cos((30 * (k)) * radiansPerDegree);
            double y = (radius) * Math.sin((30 * (k)) * radiansPerDegree);
            double x2 = x / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180);
            double m =  latLng.longitude;
            if (isVip) {
                // Labels come from shengxiaoList here, so they follow the card order built in
                // showAIDataList, not the fixed qiuStr order.
                String qiuStr = shengxiaoList.get(k);
                currentIndex = k;
                LatLng pontSec2 = latBig12List.get(k);
                if (colorList.size() == 12) {
                    String sizeColor = colorList.get(k);
                    // Empty slots get a marker whose content view is hidden, and it is not stored
                    // in any markers field, so onMarkerClick ignores it.
                    if ("000000".equals(sizeColor)) {
                        // 初始化球视图,隐藏内容
                        View inflate = LayoutInflater.from(this).inflate(R.layout.map_qiu_big_view, null);
                        RelativeLayout qiuBigRl = inflate.findViewById(R.id.qiuBigRl);
                        qiuBigRl.setVisibility(View.GONE);
                        makers[currentIndex] = new MarkerOptions();
                        makers[currentIndex].icon(BitmapDescriptorFactory.fromView(inflate));//设置圆点图标
                        aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                    } else {
                        //有颜色的宫位显示图标和名称
                        AIDataListBean.AiFateMapDOS mapDOS = colorListNew.get(k);
                        if (mapDOS!= null) {
                            // 初始化球视图,正常展示
                            View inflate = LayoutInflater.from(this).inflate(R.layout.map_qiu_big_view, null);
                            RelativeLayout qiuBigRl = inflate.findViewById(R.id.qiuBigRl);
                            qiuBigRl.setVisibility(View.VISIBLE);
                            ImageView icons = inflate.findViewById(R.id.icons);
                            TextView iconName = inflate.findViewById(R.id.iconName);
                            // Color.parseColor needs a leading '#' here, unlike addAreaColor,
                            // which strips it; a colour without one throws, and the caller's
                            // try/catch only prints it.
                            iconName.setTextColor(Color.parseColor(sizeColor));
                            iconName.setText(mapDOS.getIconName());
                            // The marker is added only from onResourceReady, so a slot whose icon
                            // never loads gets no marker.
                            Glide.with(this).load(mapDOS.getIcon()).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    icons.setImageDrawable(glideDrawable);
                                    runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            makers[currentIndex] = new MarkerOptions();
                                            makers[currentIndex].icon(BitmapDescriptorFactory.fromView(inflate));//设置圆点图标
                                            makers[currentIndex].position(pontSec2);
                                            makers[currentIndex].draggable(true);//设置Marker可拖动
                                            if (!TextUtils.isEmpty(qiuStr)) {
                                                // Stores the new marker in the field for its label,
                                                // using the same label-to-field table as the
                                                // non-diamond branch, so onMarkerClick can map it to
                                                // an index.
                                                switch (qiuStr) {
                                                    case "子":
                                                        markers4 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "卯":
                                                        markers1 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "午":
                                                        markers10 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "酉":
                                                        markers7 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "巳":
                                                        markers11 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "戌":
                                                        markers6 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "丑":
                                                        markers3 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "申":
                                                        markers8 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "亥":
                                                        markers5 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "辰":
                                                        markers12 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "寅":
                                                        markers2 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                    case "未":
                                                        markers9 = aMap.addMarker(makers[currentIndex]);//将Marker设置到地图上
                                                        break;
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            } else {
                // Non-diamond slot k uses qiuStr[k], so the switch below stores it in
                // markers(k+1); for example k=3 gives 子 and markers4.
                String qiuStr = this.qiuStr[k];
                // 初始化球视图
                View inflate = LayoutInflater.from(this).inflate(R.layout.map_qiu_big_view, null);
                RelativeLayout qiuBigRl = inflate.findViewById(R.id.qiuBigRl);
                qiuBigRl.setVisibility(View.VISIBLE);
                makers[k] = new MarkerOptions();
                makers[k].position(latBig12List.get(k));
                makers[k].icon(BitmapDescriptorFactory.fromView(inflate));//设置圆点图标
                makers[k].draggable(true);//设置Marker可拖动
                switch (qiuStr) {
                    case "子":
                        markers4 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "卯":
                        markers1 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "午":
                        markers10 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "酉":
                        markers7 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "申":
                        markers8 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "亥":
                        markers5 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "丑":
                        markers3 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "寅":
                        markers2 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "未":
                        markers9 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "巳":
                        markers11 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "戌":
                        markers6 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                    case "辰":
                        markers12 = aMap.addMarker(makers[k]);//将Marker设置到地图上
                        break;
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for the origin marker leaves that click to the map's default handling.
        // For any other marker, the origin marker is removed and added again at latLng before the
        // click is handled.
        if(marker.equals(markerXiAn)){
            return false;
        }else{
            //重新显示大地原点
            if(markerXiAn!=null){
                markerXiAn.remove();
                MarkerOptions options=new MarkerOptions();
                options.position(latLng);
                options.draggable(true);//marker可拖动
                options.title("大地原点");
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_xian));
                markerXiAn = aMap.addMarker(options);

            }
        }
        // Diamond users see the detail dialog: markersN opens colorListNew index N-1, so markers4
        // opens index 3, which showAIDataList filled from source card 0. Non-diamond users are
        // sent to ChargeActivity.
        if (isVip) {
            if (aMap != null) {
                if (marker.equals(markers1)) {
                    initDialogNum(0);
                } else if (marker.equals(markers2)) {
                    initDialogNum(1);
                } else if (marker.equals(markers3)) {
                    initDialogNum(2);
                } else if (marker.equals(markers4)) {
                    initDialogNum(3);
                } else if (marker.equals(markers5)) {
                    initDialogNum(4);
                } else if (marker.equals(markers6)) {
                    initDialogNum(5);
                } else if (marker.equals(markers7)) {
                    initDialogNum(6);
                } else if (marker.equals(markers8)) {
                    initDialogNum(7);
                } else if (marker.equals(markers9)) {
                    initDialogNum(8);
                } else if (marker.equals(markers10)) {
                    initDialogNum(9);
                } else if (marker.equals(markers11)) {
                    initDialogNum(10);
                }  else if (marker.equals(markers12)) {
                    initDialogNum(11);
                }
            }
        } else {
            if (aMap != null) {
                if (marker.equals(markers1)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers2)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers3)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers4)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers5)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers6)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers7)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers8)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers9)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers10)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                } else if (marker.equals(markers11)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                }  else if (marker.equals(markers12)) {
                    startActivity(new Intent( this, ChargeActivity.class));
                }

            }
        }
        // true marks the click as handled, including clicks on markers matched by none of the
        // fields.
        return true;
    }
    /**
     * Dialog title is gongWeiName and body is description followed by mean for that slot.
     */
    private void initDialogNum(int index) {
        initDialog(colorListNew.get(index).getGongWeiName(),colorListNew.get(index).getDescription()+colorListNew.get(index).getMean());
    }

    /**
     * 用圆圈分12个星座
     * @param latLng 地图点
     * @param radius 圆圈半径
     */
    public void addQiu12(LatLng latLng,int radius) {
        double radiansPerDegree = 2 * Math.PI / 360;
        for (int k = 0; k < 12; k++) {
            double x = (radius) * Math.cos((30 * (k)) * radiansPerDegree);
            double y = (radius) * Math.sin((30 * (k)) * radiansPerDegree);
            double x2 = x / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180);
            // For k=3 (90°), y2 ≈ 1400000/111194.94 ≈ 12.59°, which puts that label about
            // 12.59−1.8 degrees north of the origin.
            double y2 = y / (111194.940432659832);
            MarkerOptions params=new MarkerOptions();
            LatLng pontSec2 = new LatLng(latLng.latitude + y2 - diaoxiaoMap, latLng.longitude + x2);

            params.position(pontSec2);
            View inflate  = LayoutInflater.from(this).inflate(R.layout.map_qiu_view, null);
            TextView qiuTv = inflate.findViewById(R.id.qiuTv);
            qiuTv.setText(qiuStr[k]);
            params.icon(BitmapDescriptorFactory.fromView(inflate));//设置圆点图标
            params.draggable(true);//设置Marker可拖动
            aMap.addMarker(params);//将Marker设置到地图上
        }
    }

    /**
     * 根据带的geo坐标画圈圈
     * @param latLng 大地原点
     * @param radius 半径(米)
     */
    public void addPolylinescircle(LatLng latLng,int radius) {
        PolylineOptions geodesic = new PolylineOptions();
        double radiansPerDegree = 2 * Math.PI / 360;
        //圆的边数,数字越大 离实际效果越接近
        for (int i = 0; i < 360; i++) {
            double x = (radius) * Math.cos(i * radiansPerDegree) / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180);
            double y = (radius) * Math.sin(i * radiansPerDegree) / (111194.940432659832);
            LatLng pntSec2 = new LatLng(latLng.latitude + y,latLng.longitude + x);//创建经纬度实体
            geodesic.add(pntSec2);//在集合中添加点
        }
        aMap.addPolyline(geodesic.width(12).color(getResources().getColor(R.color.white_gd)).useGradient(true).setDottedLine(true));

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix or a non-zero error code is ignored, so myLocation stays true until a valid
        // fix arrives.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        double latitude = aMapLocation.getLatitude(); // 纬度
        double longitude = aMapLocation.getLongitude();//经度
        if (myLocation) {
            // The first valid fix loads data while isShow is still true, which makes the answer
            // build the full first-load view.
            mapDotPresenter.loadAILuckMap(String.valueOf(latitude),String.valueOf(longitude),contactId);
            MarkerOptions options=new MarkerOptions();
            myLatLng = new LatLng(latitude,longitude);
            options.position(myLatLng);
            options.draggable(true);//marker可拖动
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint));
            aMap.addMarker(options);
            myLocation = false;
        }

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float zoom = cameraPosition.zoom;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //执行activity的onDestroy时必须调用mapView.onDestroy()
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
        // MapView must receive the activity's lifecycle calls; onPause and onSaveInstanceState
        // below forward theirs the same way.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        try {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) binding.searchMap.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a focused view with a window token exists;
            // exceptions are printed and ignored.
            if (imm.isActive() &&getCurrentFocus() != null){
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initDialog(String title,String content) {
        // Replaces the stored dialog reference, so popDismiss can close only the latest dialog.
        dialogView = DialogView.createDialogNew(this,title,content);
        dialogView.show();
    }

    /**
     * 关闭弹窗
     */
    public void popDismiss() {
        if (dialogView != null && dialogView.isShowing()) {
            dialogView.dismiss();
        }
    }
    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        // Opens a new instance with the same contactId and finishes this one, so the new screen
        // loads again and sets isVip from fresh data.
        Intent intent=new Intent(AILuckDataActivity.this,AILuckDataActivity.class);
        intent.putExtra("contactId",contactId);
        startActivity(intent);
        finish();
    }
    @Subscribe
    public void onFinishEvent(MingPanFinishEvent event) {
        finish();
    }
    private boolean isVisible(int position) {
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        // Inclusive range check; for example, with positions 2..5 visible, 2 and 5 pass and 6
        // fails.
        if (position <= lastItemPosition && position >= firstItemPosition) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 水平居中滚动
     */
    private void scrollToMiddleW(View view, int position) {
        // Scrolls so the tapped card is centred in the visible part of the list. Example: visible
        // width 1080 and card width 300 give offset 390; a card at left 600 scrolls by 210, which
        // leaves its left at 390 and its centre at 540.
        int itemWidth = view.getWidth();

        Rect outRect = new Rect();
        // The global visible rectangle gives the on-screen width, so a partly off-screen list
        // centres within the part that can be seen.
        binding.cardRecyclerView.getGlobalVisibleRect(outRect);
        int recyclerWidth = outRect.right - outRect.left;
        int offset = (recyclerWidth-itemWidth)/2;

        int firstPos = manager.findFirstVisibleItemPosition();
        View child = binding.cardRecyclerView.getChildAt(position - firstPos);
        int left = child.getLeft();

        int finalOffsetX = left - offset;

        binding.cardRecyclerView.smoothScrollBy(finalOffsetX,0);
    }

    //判断多边形是否包含点，包括包含在边上
    private boolean polygonCon(AMap aMap,List<LatLng> latLngList,LatLng latLng) {
        // The test adds a hidden polygon to the map, asks it whether the point is inside, and
        // removes it on both return paths, so no shape is left behind.
        PolygonOptions options = new PolygonOptions();//点集合
        for (LatLng l : latLngList) {
            options.add(l);
        }
        options.visible(false);
        Polygon polygon = aMap.addPolygon(options);
        if (polygon.contains(latLng)) {
            polygon.remove();//用完即移除
            return true;
        }
        polygon.remove();//用完即移除
        return false;

    }

    @Override
    public void showMapDot(MapDotBean bean) {
    }

}
