/*
 * Draws a stylised map around a fixed centre point: two dotted rings, twelve text labels spaced
 * every 30 degrees, a multi-point overlay of dots, and, for diamond users, twelve coloured
 * triangular sectors. A MapDotPresenter loads data and calls back showMapDot and showAIDataList.
 * The flags noLoad, noColor, isOnResume and isVip are shared by those callbacks, the EventBus
 * handlers and onResume, and together decide whether a result rebuilds the floating menu, draws
 * the sectors or triggers another load. Menu taps are debounced, then handled on a worker thread
 * that either opens the chosen activity or shows the diamond dialog. A handler loop started from
 * the dot description raises a displayed counter every five seconds until onDestroy.
 */
package cn.galvalix.ziwei.jieming.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIGeomancyActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHealthActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckAtlasActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataSmallActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIMarriageActivity;
import cn.galvalix.ziwei.activitynew.aidata.StockPredictionActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.AIJuJiaActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.AIOfficeActivity;
import cn.galvalix.ziwei.activitynew.mvp.presenter.MapDotPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.MapDotView;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.bean.MapDotBean;
import cn.galvalix.ziwei.databinding.FragmentAidataBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.ResumeAIDataEvent;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.FloatMovingView;
import cn.galvalix.ziwei.utils.UtilApp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the location listener, the camera and marker-click listener, and the MapDotView that the
 * presenter reports results to.
 */
public class AIDataFragment  extends BaseFragment implements AMapLocationListener, AMap.OnCameraChangeListener, MapDotView, AMap.OnMarkerClickListener {
    /**
     * Set from mapView in onViewCreated; every drawing helper uses it, so initLocation must not
     * run before it is assigned.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Fixed centre set in initLocation; it is the apex of every sector and the position used when
     * onMarkerClick re-adds the centre marker.
     */
    private LatLng latLng;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays true until the first successful location fix, so only that fix adds a marker.
     */
    private boolean myLocation = true;
    /**
     * Radii in metres. radius1 and radius2 are the two dotted rings; radius3 equals radius2, so
     * the twelve labels sit on the outer ring before their downward shift; radius4 is passed to
     * addAreaColor.
     */
    private int radius1 = 700000;
    private int radius2 = 1400000;
    private int radius3 = 1400000;
    private int radius4 = 6700000;
    private LatLng myLatLng;
    /**
     * Twelve labels placed by addQiu12 at index times 30 degrees, counted anticlockwise from east:
     * index 0 lies east, index 3 north, index 6 west and index 9 south.
     */
    private String[] qiuStr = new String[]{"卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰"};
    private MapDotPresenter mapDotPresenter;
    /**
     * While true, the next showAIDataList result replaces the floating menu items. It is set by
     * onViewCreated and onResumeAIDataEvent, and cleared only by onBecomeVIPEvent.
     */
    private boolean noLoad = true;//没有数据或非vip
    /**
     * When true, onResume asks for the AI data list again; showAIDataList clears it once any
     * non-null result arrives.
     */
    private boolean isOnResume = false;//从其他页面返回时需要刷新
    /**
     * While true, the next showAIDataList result checks the diamond flag and may draw the sectors;
     * it is cleared after they are drawn.
     */
    private boolean noColor = true;//vip有颜色要再请求一次 ；
    /**
     * Request code that onActivityResult matches to detect a return from the location settings
     * screen.
     */
    private int GPS_REQUEST_CODE = 1;
    private long lastClickTime = 0;
    /**
     * Menu taps arriving less than this many milliseconds after the last accepted tap are dropped.
     */
    private final int FAST_CLICK_DELAY_TIME = 500; // 快速点击间隔
    FragmentAidataBinding binding;
    /**
     * Points gathered by showMapDot. The list is only appended to, and each call hands the whole
     * list to its new overlay.
     */
    List<MultiPointItem> mapDotList = new ArrayList<>();
    /**
     * Count parsed from the dot description; setUpdateShow adds to it. It stays null until a
     * description is parsed successfully.
     */
    private Integer peopleNum;

    /**
     * Runs on the thread that created the fragment. Message 1001 drives the counter loop in
     * setUpdateShow, and onDestroy removes any pending 1001 so the loop stops.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                setUpdateShow();
            }
        }
    };
    /**
     * Kept so onMarkerClick can tell the centre marker apart from the others and replace it.
     */
    private Marker markerXiAn;
    /**
     * Twelve hex colour strings in sector order, filled by showAIDataList; "000000" marks a sector
     * drawn transparent.
     */
    private List<String> colorList = new ArrayList();
    /**
     * Created lazily on the UI thread and then reused. initContent runs only on creation, so later
     * shows keep the content set the first time.
     */
    DiamondDialog dialog;
    List<AIDataListBean.AiDataList> aiDataLists = new ArrayList<>();
    /**
     * Only stored here; nothing else in this class reads it.
     */
    public int onClickonResume;
    /**
     * Last non-null list result. setOnClickonResume treats null as "nothing has loaded yet" and
     * requests both loads again.
     */
    AIDataListBean aiDataListBean;
    /**
     * Set by showAIDataList from the diamond flag or by onBecomeVIPEvent; menu cases 3 and 6 open
     * their activity only when it is true.
     */
    private boolean isVip = false;//是否是会员


    /**
     * Lets the host retry loading. When no list result has arrived yet, it creates the presenter
     * if needed and requests both the dots and the list again; otherwise it only stores the value.
     */
    public void setOnClickonResume(int onClickonResume) {
        this.onClickonResume = onClickonResume;
        if (aiDataListBean == null) {
            if (mapDotPresenter == null) {
                mapDotPresenter = new MapDotPresenter(getActivity(), this);
            }
            mapDotPresenter.loadMapDotBean();
            mapDotPresenter.loadAIDataList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aidata;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void setMessage(Message message) {

    }

    /**
     * Inflates through data binding so the binding fields are available to the other methods. It
     * then registers for events and starts both presenter loads, whose results come back later
     * through showMapDot and showAIDataList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Below Lollipop, moveRl gets 15 dp side margins and negative margins of 500 dp at the top
        // and 700 dp at the bottom.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(UtilApp.dip2px(getActivity(), 15), UtilApp.dip2px(getActivity(), -500), UtilApp.dip2px(getActivity(), 15), UtilApp.dip2px(getActivity(), -700));
            binding.moveRl.setLayoutParams(params);
        }

        // EventBus throws if a subscriber registers twice, and onCreateView can run again when the
        // view is recreated, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mapDotPresenter = new MapDotPresenter(getActivity(), this);
        mapDotPresenter.loadMapDotBean();
        mapDotPresenter.loadAIDataList();
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so the first list result for this view fills the floating menu.
        noLoad = true;

        //获取地图控件引用
        mapView = view.findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // The map must be obtained before initLocation, which adds overlays and listeners through
        // aMap.
        aMap = mapView.getMap();
        initLocation();
    }

    /**
     * Asks for fine location and then starts an activity by type: 1 opens AIGeomancyActivity, 2
     * opens AILuckDataActivity and 3 opens AILuckDataSmallActivity. A grant and a denial lead to
     * the same activity, and any other type starts nothing.
     */
    private void requestPermissions(int types) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            switch (types) {
                                case 1:
                                    startActivity(new Intent(getContext(), AIGeomancyActivity.class));
                                    break;
                                case 2:
                                    startActivity(new Intent(getContext(), AILuckDataActivity.class));
                                    break;
                                case 3:
                                    startActivity(new Intent(getContext(), AILuckDataSmallActivity.class));
                                    break;
                            }

                        } else {
                            switch (types) {
                                case 1:
                                    startActivity(new Intent(getContext(), AIGeomancyActivity.class));
                                    break;
                                case 2:
                                    startActivity(new Intent(getContext(), AILuckDataActivity.class));
                                    break;
                                case 3:
                                    startActivity(new Intent(getContext(), AILuckDataSmallActivity.class));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * @function 弹出对话框来引导用户到设置中去开启GPS
     */
    private void openGPSSEtting() {
        // Returns without a dialog when GPS is already on or the activity is finishing. Otherwise
        // the dialog's confirm button opens the system location settings, and the result comes
        // back to onActivityResult.
        if (checkGpsIsOpen() || (getActivity()).isFinishing()) {
            return;
        }

        DialogView dialogView = DialogView.createSureAndCancelDialog(getContext(), "设置GPS", "开启位置服务，获取精准定位", getActivity().getResources().getString(R.string.cancel), "去设置");
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
            }
        });
        dialogView.show();


    }

    /**
     * 检查GPS是否打开
     */
    private boolean checkGpsIsOpen() {
        // Reports only the GPS provider; network location being on does not count.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings screen is handled, and a toast appears only if GPS is
        // now enabled.
        if (requestCode == GPS_REQUEST_CODE) {
            if (checkGpsIsOpen()) {
                ToastUtils.showMsg(getContext(), "Gps已打开");
            }
        }
    }

    /**
     * Marks the user as a member. noLoad false keeps the next result from rebuilding the menu, and
     * noColor true makes it redraw the sectors. An open diamond dialog is closed, and the list is
     * reloaded right away.
     */
    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        noLoad = false;
        isVip = true;
        noColor = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mapDotPresenter != null) {
            mapDotPresenter.loadAIDataList();
        }
    }

    /**
     * Sets up a refresh for the next onResume: that reload rebuilds the menu, because noLoad is
     * true, but skips the sectors, because noColor is false.
     */
    @Subscribe
    public void onResumeAIDataEvent(ResumeAIDataEvent event) {
        noLoad = true;
        noColor = false;
        isOnResume = true;
    }


    /**
     * 设置一些amap的属性
     */
    private void initLocation() {
        // Map labels are hidden only after the map reports it has loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.showMapText(false);//地图载入声明方法，隐藏文字
            }
        });
        //aMap地图的基本属性-统一管理
        UiSettings uiSettings = aMap.getUiSettings();
        // Rotation, tilt and zoom buttons are turned off.
        uiSettings.setRotateGesturesEnabled(false);// 启动/禁止旋转手势
        uiSettings.setTiltGesturesEnabled(false);// 启动/禁止倾斜手势
        uiSettings.setZoomControlsEnabled(false);// 启动/禁止缩放控件，默认true
        /*
         * 创建定位客户端
         */
        mLocationClient = new AMapLocationClient(getActivity());
        /*
        * 设置定位参数
        */
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否单次定位
        mLocationOption.setOnceLocation(false);
        // 设置发送定位请求的时间间隔,最小值为1000，如果小于1000，按照1000算
        mLocationOption.setInterval(10 * 60 * 1000);
        // 设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 启动定位
        mLocationClient.startLocation();
        //对amp添加系列属性
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // This style gets an icon, a 10 minute interval, transparent accuracy-circle colours and
        // type 6.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_centerpoint));// 设置小蓝点的图标
        myLocationStyle.interval(10 * 60 * 1000);//设置定位频率
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationType(6);
        // 西安地理原点坐标
        latLng = new LatLng(34.539367, 108.928463);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        markerOptions.title("大地原点");
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_xian));
        // A title is set on the centre marker, so AMap's default click handling can show it.
        markerXiAn = aMap.addMarker(markerOptions);
        // 更改地图的放缩率
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 3.80f);//数值越大放大的倍数越大，面积越小
        aMap.moveCamera(cu);
        aMap.setOnCameraChangeListener(this);
        // Dotted rings at 700 km and 1,400 km, with the twelve labels on the 1,400 km circle.
        addPolylinescircle(latLng, radius1);
        addPolylinescircle(latLng, radius2);
        addQiu12(latLng, radius3);
        aMap.setOnMarkerClickListener(this);
        //筛选控件监听
        binding.floatMovingLayout.setmOnClickListener(new FloatMovingView.FloatMoveLintening() {
                                                          @Override
                                                          public void onClick(final int categoryType) {
                                                              // Debounce example: with the last accepted tap at
                                                              // 1,000 ms, a tap at 1,300 ms is ignored and a tap
                                                              // at 1,600 ms is accepted and becomes the new
                                                              // reference.
                                                              if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                                                  return;
                                                              }
                                                              lastClickTime = System.currentTimeMillis();
                                                              // The animation for the tapped category starts on
                                                              // the UI thread before the worker thread begins.
                                                              binding.floatMovingLayout.setAnimType(categoryType);

                                                              // The worker waits 200 ms and then dispatches.
                                                              // Interrupting the sleep skips the dispatch, since
                                                              // the switch sits inside the try.
                                                              new Thread(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      try {
                                                                          Thread.sleep(200);

                                                                          // Test users are always sent to the "DLTC" target,
                                                                          // whatever the category. Categories 4, 9 and any
                                                                          // other value not listed fall through and do
                                                                          // nothing.
                                                                          switch (categoryType) {
                                                                              case 1:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      getContext().startActivity(new Intent(getContext(), AIBigDataActivity.class));
                                                                                  }

                                                                                  break;
                                                                              case 2:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      // Cases 2, 10 and 13 post requestPermissions to the
                                                                                      // UI thread, mapped to types 2, 3 and 1. The other
                                                                                      // cases start activities directly from this worker
                                                                                      // thread.
                                                                                      getActivity().runOnUiThread(new Runnable() {
                                                                                          @Override
                                                                                          public void run() {
                                                                                              requestPermissions(2);
                                                                                          }
                                                                                      });
                                                                                  }

                                                                                  break;
                                                                              case 3:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      // Non-members get the diamond dialog instead of the
                                                                                      // atlas activity, posted to the UI thread because it
                                                                                      // touches views.
                                                                                      if (isVip) {
                                                                                          getContext().startActivity(new Intent(getContext(), AILuckAtlasActivity.class));
                                                                                      } else {//弹出钻石框
                                                                                          getActivity().runOnUiThread(new Runnable() {
                                                                                              @Override
                                                                                              public void run() {
                                                                                                  // Whichever of cases 3 and 6 creates the dialog
                                                                                                  // first fixes its text, because later taps reuse the
                                                                                                  // same instance.
                                                                                                  if (dialog == null) {
                                                                                                      dialog = new DiamondDialog(getActivity());
                                                                                                      dialog.initContent(getResources().getString(R.string.aiatlas_dialog_content));

                                                                                                  }
                                                                                                  dialog.show();
                                                                                              }
                                                                                          });

                                                                                      }

                                                                                  }
                                                                                  break;
                                                                              case 5:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      getContext().startActivity(new Intent(getContext(), AIMarriageActivity.class));
                                                                                  }

                                                                                  break;
                                                                              case 6:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      // Same member check as case 3, here for
                                                                                      // StockPredictionActivity.
                                                                                      if (isVip) {
                                                                                          getContext().startActivity(new Intent(getContext(), StockPredictionActivity.class));
                                                                                      } else {//弹出钻石框
                                                                                          getActivity().runOnUiThread(new Runnable() {
                                                                                              @Override
                                                                                              public void run() {
                                                                                                  if (dialog == null) {
                                                                                                      dialog = new DiamondDialog(getActivity());
                                                                                                      dialog.initContent(getResources().getString(R.string.aigupiao_dialog_content));

                                                                                                  }
                                                                                                  dialog.show();
                                                                                              }
                                                                                          });

                                                                                      }

                                                                                  }

                                                                                  break;

                                                                              case 7:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      getContext().startActivity(new Intent(getContext(), AIHealthActivity.class));
                                                                                  }

                                                                                  break;
                                                                              case 8:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      getContext().startActivity(new Intent(getContext(), AIHRActivity.class));
                                                                                  }
                                                                                  break;
                                                                              case 10:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      getActivity().runOnUiThread(new Runnable() {
                                                                                          @Override
                                                                                          public void run() {
                                                                                              requestPermissions(3);
                                                                                          }
                                                                                      });
                                                                                  }
                                                                                  break;
                                                                              // Cases 11 and 12 start their activity through the
                                                                              // fragment's startActivity, while the other cases go
                                                                              // through getContext().
                                                                              case 11:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      Intent intent = new Intent(getActivity(), AIJuJiaActivity.class);
                                                                                      startActivity(intent);
                                                                                  }

                                                                                  break;
                                                                              case 12:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      Intent intent = new Intent(getActivity(), AIOfficeActivity.class);
                                                                                      startActivity(intent);
                                                                                  }

                                                                                  break;
                                                                              case 13:
                                                                                  if (Tools.isTestUser()) {
                                                                                      HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                                                                                  } else {
                                                                                      getActivity().runOnUiThread(new Runnable() {
                                                                                          @Override
                                                                                          public void run() {
                                                                                              requestPermissions(1);
                                                                                          }
                                                                                      });
                                                                                  }
                                                                                  break;

                                                                          }


                                                                      } catch (InterruptedException e) {
                                                                          e.printStackTrace();
                                                                      }
                                                                  }
                                                              }).start();

                                                          }
                                                      }
        );
    }

    /**
     * Required by OnCameraChangeListener; it has no body.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Adds a new multi-point overlay holding every point gathered so far, then parses a counter
     * out of the description. The whole body sits in one try, so a parse failure keeps the overlay
     * but leaves the text as it was.
     */
    @Override
    public void showMapDot(MapDotBean mapDotBean) {
        if (mapDotBean != null) {
            try {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(R.mipmap.marker_blue);
                MultiPointOverlayOptions overlayOptions = new MultiPointOverlayOptions();
                overlayOptions.icon(bitmapDescriptor);
                // Anchor 0.5, 0.5 centres each dot icon on its coordinate.
                overlayOptions.anchor(0.5f, 0.5f);
                MultiPointOverlay multiPointOverlay = aMap.addMultiPointOverlay(overlayOptions);


                List<MapDotBean.Geos> geos = mapDotBean.getGeos();
                if (geos != null && geos.size() > 0) {
                    for (MapDotBean.Geos geo : geos) {
                        // Only points with positive latitude and longitude are kept. For example,
                        // (-33.9, 151.2) and (40.7, -74.0) are both skipped.
                        if (geo.getLat() > 0 && geo.getLon() > 0) {
                            LatLng latLng = new LatLng(geo.getLat(), geo.getLon());
                            MultiPointItem multiPointItem = new MultiPointItem(latLng);
                            mapDotList.add(multiPointItem);
                        }
                    }
                }
                if (multiPointOverlay != null) {
                    multiPointOverlay.setItems(mapDotList);
                    multiPointOverlay.setEnable(true);
                }
                // The count is the text after "有" and before the first "人", or before the first
                // "加" if there is no "人". For example, "截止目前有1234人加持" splits at "人" to
                // "截止目前有1234", then at "有" to "1234", giving 1234. Text with neither character is
                // shown as it is.
                if (!TextUtils.isEmpty(mapDotBean.getDesc())) {
                    if (mapDotBean.getDesc().contains("人")) {
                        String[] s = mapDotBean.getDesc().split("人");
                        if (s[0].contains("有")) {
                            String s1 = s[0];
                            String[] s2 = s1.split("有");
                            // Throws NumberFormatException for non-numeric text and
                            // ArrayIndexOutOfBoundsException when nothing follows "有"; the outer
                            // catch absorbs both.
                            peopleNum = Integer.valueOf(s2[1]);

                            binding.desc.setText("截止目前有" + peopleNum + "加持紫微大师");
                            // Starts the counter loop: message 1001 runs setUpdateShow after 5
                            // seconds, which then keeps rescheduling itself.
                            uiHandler.sendEmptyMessageDelayed(1001, 1000 * 5);
                        }

                    } else if (mapDotBean.getDesc().contains("加")) {
                        String[] s = mapDotBean.getDesc().split("加");
                        if (s[0].contains("有")) {
                            String s1 = s[0];
                            String[] s2 = s1.split("有");
                            peopleNum = Integer.valueOf(s2[1]);

                            binding.desc.setText("截止目前有" + peopleNum + "加持紫微大师");
                            uiHandler.sendEmptyMessageDelayed(1001, 1000 * 5);
                        }

                    } else {
                        binding.desc.setText(mapDotBean.getDesc());
                    }
                    // The white rounded background is applied whenever the description is
                    // non-empty, even if parsing failed.
                    binding.descRl.setBackgroundResource(R.drawable.aradius20_white_bg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reached only through message 1001, which is first sent after peopleNum is assigned, so the
     * unboxing below has a value.
     */
    @SuppressLint("SetTextI18n")
    private void setUpdateShow() {
        // Scheduled first, so the loop continues every 5 seconds until onDestroy removes message
        // 1001.
        uiHandler.sendEmptyMessageDelayed(1001, 1000 * 5);
        int min = 1;// 生成一个>= min && < max的随机数，这包含min，不包含max，注意这个顺序
        int max = 6;
        // Math.random() is in [0, 1), so the value is in [1, 6) and the cast yields 1 to 5. For
        // example, 0.73 * 5 + 1 = 4.65 gives 4.
        int increase = (int) (Math.random() * (max - min) + min);
        peopleNum = peopleNum +increase;
        binding.desc.setText("截止目前有" + peopleNum + "加持紫微大师");
    }

    /**
     * Handles a list result in two independent steps: rebuilding the menu when noLoad is set, and
     * colouring the map when noColor is set. A null result changes nothing, not even isOnResume.
     */
    @Override
    public void showAIDataList(AIDataListBean aiDataListBean) {//数据不为空
        if (aiDataListBean != null) {
            this.aiDataListBean = aiDataListBean;
            isOnResume=false;
            if (noLoad) {
                aiDataLists.clear();
                List<AIDataListBean.AiDataList> aiDataList = aiDataListBean.getAiDataList();
                // An empty or null server list clears aiDataLists but leaves the layout showing
                // its previous items.
                if (aiDataList != null && aiDataList.size() > 0) {
                    if (binding.floatMovingLayout.getVisibility() == View.GONE) {
                        binding.floatMovingLayout.setVisibility(View.VISIBLE);
                    }
                    aiDataLists.addAll(aiDataList);

                    binding.floatMovingLayout.setAiDataList(aiDataLists);
                }

            }
            if (noColor) {
                // Only "Y" counts as a member. Any other value sets isVip false and leaves noColor
                // true, so the next result checks again.
                if ("Y".equals(aiDataListBean.getDiamondUser())) {
                    isVip = true;
                    List<AIDataListBean.FateMapCardDO> fateMapCardDO = aiDataListBean.getFateMapCardDO();
                    if (fateMapCardDO != null && fateMapCardDO.size() > 0) {
                        colorList.clear();
                        // colorList is filled only for exactly twelve cards. With any other count
                        // it stays empty, addAreaColor draws nothing, and noColor is still
                        // cleared.
                        if (fateMapCardDO.size() == 12) {
                            // Sector order maps to cards as card = 3 - pos for pos 0 to 3 and card
                            // = 15 - pos for pos 4 to 11. So pos 0 uses card 3, pos 4 uses card 11
                            // and pos 11 uses card 4. Each card gives the bgColor of its last
                            // entry, or "000000" when it has none.
                            for (int i = 3; i >= 0; i--) {
                                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = fateMapCardDO.get(i).getAiFateMapDOS();
                                if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                                    colorList.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1).getBgColor());
                                } else {
                                    colorList.add("000000");
                                }
                            }
                            for (int i = 11; i >= 4; i--) {
                                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = fateMapCardDO.get(i).getAiFateMapDOS();
                                if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                                    colorList.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1).getBgColor());
                                } else {
                                    colorList.add("000000");
                                }
                            }
                        }
                        // Sectors are drawn once per member result; noColor is cleared just after,
                        // so later results skip this.
                        addAreaColor(latLng, radius4);
                    }
                    noColor = false;
                } else {
                    isVip = false;
                }
            }

        }


    }

    /**
     * latLngList is a scratch triangle rebuilt for each sector; latList holds the twelve fixed
     * boundary points the sectors fan out to.
     */
    List<LatLng> latLngList = new ArrayList<>();
    List<LatLng> latList = new ArrayList<>();

    /**
     * For each pos from 0 to 11, draws a triangle from the centre field latLng to boundary points
     * pos and pos + 1, with pos 11 wrapping back to point 0. Each triangle is filled from
     * colorList[pos] and outlined with a 1-pixel white stroke.
     */
    private void addAreaColor(LatLng center, int radius) {
        latList.clear();
        // Boundary points lie near the map's edges, at latitudes up to about ±85 and longitudes
        // near ±180, listed in the order the sectors pair them.
        LatLng latLng1 = new LatLng(17.806683, 178.880469);
        LatLng latLng2 = new LatLng(48.485355, 178.880465);
        LatLng latLng3 = new LatLng(72.439061, 179.102963);
        LatLng latLng4 = new LatLng(85.214832, 147.804046);
        LatLng latLng5 = new LatLng(85.214832, 70.052884);
        LatLng latLng6 = new LatLng(85.37086, -38.058666);
        LatLng latLng7 = new LatLng(74.493818, -179.947396);
        LatLng latLng8 = new LatLng(-37.543401, -179.947396);
        LatLng latLng9 = new LatLng(-84.996420, -107.284881);
        LatLng latLng10 = new LatLng(-85.006853, 50.962212);
        LatLng latLng11 = new LatLng(-85.006852, 166.894721);
        LatLng latLng12 = new LatLng(-31.595524, 179.102952);
        latList.add(latLng1);
        latList.add(latLng2);
        latList.add(latLng3);
        latList.add(latLng4);
        latList.add(latLng5);
        latList.add(latLng6);
        latList.add(latLng7);
        latList.add(latLng8);
        latList.add(latLng9);
        latList.add(latLng10);
        latList.add(latLng11);
        latList.add(latLng12);

        //pos 代表位置  角度0-12
        double one = (Math.PI * 2) / 360; //1角度
        for (int pos = 0; pos < 12; pos++) {
            latLngList.clear();
            // Sector pos covers angles from (pos - 0.5) * 30 to (pos + 0.5) * 30 degrees, centred
            // on the angle of label pos in addQiu12.
            double x1 = radius * Math.cos((pos - 0.5) * 30 * one);
            double y1 = radius * Math.sin((pos - 0.5) * 30 * one);
            double lng1 = x1 / (Math.cos(center.latitude * Math.PI / 180) * 6371000.79 * Math.PI / 180) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat1 = y1 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            latLng1 = new LatLng(lat1, lng1); //纬度，经度

            double x2 = radius * Math.cos((pos + 0.5) * 30 * one);
            double y2 = radius * Math.sin((pos + 0.5) * 30 * one);
            double lng2 = x2 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat2 = y2 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            latLng2 = new LatLng(lat2, lng2);//纬度，经度

            //添加颜色背景

            LatLng latLng1_1;
            LatLng latLng2_1;
            // The last sector pairs point 11 with point 0 to close the fan.
            if (pos == 11) {//关联首尾两个点
                latLng1_1 = latList.get(11);
                latLng2_1 = latList.get(0);
            } else {//关联两个点
                latLng1_1 = latList.get(pos);
                latLng2_1 = latList.get(pos + 1);
            }
            latLngList.add(latLng);
            latLngList.add(latLng1_1);
            latLngList.add(latLng2_1);
            PolygonOptions options = new PolygonOptions();
            // With fewer or more than twelve colours, no polygon is added for any sector.
            if (colorList.size() == 12) {
                int color;
                String colorS = colorList.get(pos);
                // "000000" gives a fully transparent fill that keeps its white outline.
                if ("000000".equals(colorS)) {
                    options.add(latLng, latLng1_1, latLng2_1);

                    color = Color.argb(0, 0, 0, 0);
                    options.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);

                    Polygon polygon = aMap.addPolygon(options);
                } else {
                    // The sector whose index equals Constants.MAP_I gets alpha 0x33 (51/255, about
                    // 20%) and the others get 0x0d (13/255, about 5%). For example, "#FF8800"
                    // becomes "#33FF8800". A value that is not six hex digits makes
                    // Color.parseColor throw IllegalArgumentException.
                    if (pos == Constants.MAP_I) {
                        color = Color.parseColor("#33" + colorS.replaceAll("#", ""));
                    } else {
                        color = Color.parseColor("#0d" + colorS.replaceAll("#", ""));
                    }
                    options.add(latLng, latLng1_1, latLng2_1);
                    options.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);

                    Polygon polygon = aMap.addPolygon(options);
                }

            }
        }
    }

    //添加12地支标记
    public void addQiu12(LatLng center, int radius) {
        double one = (Math.PI * 2) / 360; //1角度
        for (int pos = 0; pos < 12; pos++) {
            double x1 = radius * Math.cos(pos * 30 * one);
            double y1 = radius * Math.sin(pos * 30 * one);
            double lng1 = (x1 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180)) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat1 = y1 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)

            MarkerOptions markerOption2 = new MarkerOptions();
            markerOption2.position(new LatLng(lat1 - diaoxiaoMap, lng1));

            // Each label inflates its own view, which BitmapDescriptorFactory.fromView turns into
            // the marker icon.
            View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.map_qiu_view, null);
            TextView qiuTv = markerView.findViewById(R.id.qiuTv);
            qiuTv.setText(qiuStr[pos]);
            markerOption2.icon(BitmapDescriptorFactory.fromView(markerView));
            markerOption2.draggable(true);//设置Marker可拖动
            aMap.addMarker(markerOption2);

        }
    }


    //标记纬度下移量
    float diaoxiaoMap = (float) 1.8;

    //为地图添加圆圈
    public void addPolylinescircle(LatLng center, int radius) {  /*center 定位的中心点  radius 半径*/

        PolylineOptions polygonOptions = new PolylineOptions();

        double one = (Math.PI * 2) / 360;
        for (int pos = 0; pos < 360; pos++) {
            double x1 = radius * Math.cos(pos * one);
            double y1 = radius * Math.sin(pos * one);
            // Longitude degrees shrink with the cosine of the centre latitude, so the ring is
            // wider in longitude than in latitude.
            double lng1 = (x1 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180)) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat1 = y1 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            //将点位集合添加到地图瓦片显示
            polygonOptions.add(new LatLng(lat1, lng1));
        }
        //虚线
        aMap.addPolyline(polygonOptions.width(12).color(getResources().getColor(R.color.white_gd)).useGradient(true).setDottedLine(true));


    }


    /**
     * Null fixes and any nonzero error code are ignored. With the client set to repeat, this runs
     * about every 10 minutes.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        double wei = aMapLocation.getLatitude();//获取纬度
        double jing = aMapLocation.getLongitude();//获取经度
        // Only the first successful fix adds the user marker and sets the city; later fixes every 10 minutes
        // are ignored.
        if (myLocation) {
            MarkerOptions markerOptions = new MarkerOptions();
            myLatLng = new LatLng(wei, jing);//我的位置经纬度
            markerOptions.position(myLatLng);
            markerOptions.draggable(true);

            markerOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_centerpoint));
            aMap.addMarker(markerOptions);
            myLocation = false;
            // The fix's city is written to the static field on AIGeomancyActivity.
            AIGeomancyActivity.city = aMapLocation.getCity();
        }
    }


    /**
     * A tap on the centre marker returns false, leaving AMap's default handling in place. A tap on
     * any other marker removes the centre marker and adds an identical one, then returns true to
     * consume the click.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(markerXiAn)) {
            return false;
        } else {
            markerXiAn.remove();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(true);
            markerOptions.title("大地原点");
            markerOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_xian));
            markerXiAn = aMap.addMarker(markerOptions);
            return true;
        }
    }

    /**
     * Reads the final zoom into a local and does nothing else with it.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float zoomMap = cameraPosition.zoom;
    }

    /**
     * The location client is created in onViewCreated, so it is destroyed with the view and a
     * recreated view makes a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Forwards destruction to the MapView, stops event delivery and removes pending counter
     * messages, so setUpdateShow no longer runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        uiHandler.removeMessages(1001);
    }

    /**
     * MapView needs the host's lifecycle calls. A pending isOnResume, set by ResumeAIDataEvent,
     * triggers a list reload here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (isOnResume) {//在其他页面花钱如果后回来刷新地图状态
            if (mapDotPresenter != null) {
                mapDotPresenter.loadAIDataList();
            }
        }
    }

    /**
     * Forwarded to the MapView, which needs to know when the host pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Lets the MapView store its state in the same bundle it receives in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 判断点是否在多边形内
     *
     * @param aMap               地图控制器
     * @param mapDotBeanList     坐标点经纬度集合
     * @param clickOnPointlatlng 要判断的坐标点
     * @return 该点是否在与多维坐标点所围成的空间范围以内
     */
    private boolean polygonCon(AMap aMap, List<LatLng> mapDotBeanList, LatLng clickOnPointlatlng) {

        PolygonOptions polygonOptions = new PolygonOptions();
        //将所传入的坐标点数据集放入多边形参数中
        for (LatLng latLng : mapDotBeanList) {
            polygonOptions.add(latLng);
        }
        polygonOptions.visible(false);//将多边形设置为不可见
        Polygon polygon = aMap.addPolygon(polygonOptions);//调用高德地图API，根据坐标数据集在地图上生成多边形
        boolean contain = polygon.contains(clickOnPointlatlng);//判断监测点要判断的点是否位于以上添加方法所生成的多边形范围内
        polygon.remove();//从地图中移除以上添加方法所生成的多边形，便于在下次使用该方法时不会产生冗余多边形

        return contain;//返回值
    }


    /**
     * Covers sectors 5 to 9, whose angles run from 135 to 285 degrees, using triangles between the
     * centre and two points on the radius circle. A coloured sector gets the stronger 0x33 alpha
     * only when myLatLng falls inside its triangle.
     */
    private void addAreaColor1(LatLng center, int radius) {

        double one = (Math.PI * 2) / 360; //1角度
        for (int pos = 5; pos < 10; pos++) {
            latLngList.clear();
            double x1 = radius * Math.cos((pos - 0.5) * 30 * one);
            double y1 = radius * Math.sin((pos - 0.5) * 30 * one);
            double lng1 = x1 / (Math.cos(center.latitude * Math.PI / 180) * 6371000.79 * Math.PI / 180) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat1 = y1 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            LatLng latLng1 = new LatLng(lat1, lng1); //纬度，经度
            double x2 = radius * Math.cos((pos + 0.5) * 30 * one);
            double y2 = radius * Math.sin((pos + 0.5) * 30 * one);
            double lng2 = x2 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat2 = y2 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            LatLng latLng2 = new LatLng(lat2, lng2);//纬度，经度

            latLngList.add(latLng);
            latLngList.add(latLng1);
            latLngList.add(latLng2);


            PolygonOptions options = new PolygonOptions();
            if (colorList.size() == 12) {
                int color;
                String colorS = colorList.get(pos);
                if ("000000".equals(colorS)) {
                    options.add(latLng, latLng1, latLng2);

                    color = Color.argb(0, 0, 0, 0);
                    options.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);

                    Polygon polygon = aMap.addPolygon(options);
                } else {
                    // The containment test uses latLngList, which holds the same three corners as
                    // the polygon being built.
                    boolean polygonCon = polygonCon(aMap, latLngList, myLatLng);
                    if (polygonCon) {
                        color = Color.parseColor("#33" + colorS.replaceAll("#", ""));
                    } else {
                        color = Color.parseColor("#0d" + colorS.replaceAll("#", ""));
                    }
                    options.add(latLng, latLng1, latLng2);
                    options.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);

                    Polygon polygon = aMap.addPolygon(options);
                }

            }

        }
    }

    /**
     * Same scheme as addAreaColor1 for sectors 10 and 11, covering angles from 285 to 345 degrees.
     */
    private void addAreaColor2(LatLng center, int radius) {

        double one = (Math.PI * 2) / 360; //1角度
        for (int pos = 10; pos < 12; pos++) {
            latLngList.clear();
            double x1 = radius * Math.cos((pos - 0.5) * 30 * one);
            double y1 = radius * Math.sin((pos - 0.5) * 30 * one);
            double lng1 = x1 / (Math.cos(center.latitude * Math.PI / 180) * 6371000.79 * Math.PI / 180) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat1 = y1 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            LatLng latLng1 = new LatLng(lat1, lng1); //纬度，经度
            double x2 = radius * Math.cos((pos + 0.5) * 30 * one);
            double y2 = radius * Math.sin((pos + 0.5) * 30 * one);
            double lng2 = x2 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180) + center.longitude; //y(纬度，垂直方向)，x(经度，水平方向)
            double lat2 = y2 / (6371000.79 * Math.PI / 180) + center.latitude; //y(纬度，垂直方向)，x(经度，水平方向)
            LatLng latLng2 = new LatLng(lat2, lng2);//纬度，经度

            latLngList.add(latLng);
            latLngList.add(latLng1);
            latLngList.add(latLng2);


            PolygonOptions options = new PolygonOptions();
            if (colorList.size() == 12) {
                int color;
                String colorS = colorList.get(pos);
                if ("000000".equals(colorS)) {
                    options.add(latLng, latLng1, latLng2);

                    color = Color.argb(0, 0, 0, 0);
                    options.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);

                    Polygon polygon = aMap.addPolygon(options);
                } else {
                    // The stronger alpha goes to the sector whose triangle contains the user's
                    // first located position.
                    boolean polygonCon = polygonCon(aMap, latLngList, myLatLng);
                    if (polygonCon) {
                        color = Color.parseColor("#33" + colorS.replaceAll("#", ""));
                    } else {
                        color = Color.parseColor("#0d" + colorS.replaceAll("#", ""));
                    }
                    options.add(latLng, latLng1, latLng2);
                    options.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);

                    Polygon polygon = aMap.addPolygon(options);
                }

            }

        }

    }


}
