/*
 * Shows a map centred on the device's first location fix, or on a place picked from search, and
 * draws overlays around that centre. The overlays are two dotted rings, twelve small branch
 * labels, twelve larger branch markers and, for diamond users, twelve tinted 30° wedges; a
 * horizontal card list and a three-column grid sit below the map. The first fix starts the
 * presenter load; the presenter answers through showAIDataList, which fills shared lists
 * (colorList, colorListNew, shengxiaoList, aiDataCard, gongweiList). addAreaColor, addQiu12View
 * and onMarkerClick then read those lists by slot index. Typed text asks AMap for input tips, and
 * picking one reloads data and redraws everything at the new centre. Zoom changes redraw only the
 * two branch-marker rings at a rescaled radius.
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
import cn.galvalix.ziwei.databinding.ActivityAiluckDataSmallBinding;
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
import com.amap.api.maps.model.Polyline;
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
 * One instance acts as the location, camera, marker-click, view-click and input-tip listener, and
 * as the MapDotView the presenter reports to. Every overlay handle and data list is a field shared
 * by these callbacks.
 */
public class AILuckDataSmallActivity extends BaseFullActivity implements AMapLocationListener, AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener, View.OnClickListener, Inputtips.InputtipsListener, MapDotView {
    /**
     * Must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy from the
     * matching activity callbacks below, or the map will not render or release correctly.
     */
    private MapView mapView; // 地图
    private AMap aMap; // 地图
    private LuckMapGongWeiAdapter luckMapGongWeiAdapter; // 宫位的RecyclerView
    private AILuckCardAdapter aiLuckCardAdapter;
    private LinearLayoutManager manager;
    /**
     * Configured in initLocation for continuous fixes and destroyed in onDestroy, which also stops
     * its location service.
     */
    private AMapLocationClient mLocationClient; // 定位客户端
    private AMapLocationClientOption mLocationOption;
    /**
     * screenMarker is the pin for a searched place; it is created once, then only moved. markersN
     * holds the large branch marker for qiuStr[N-1], for example markers4 for "子". onMarkerClick
     * matches clicks against these fields, and clearMakBig removes them.
     */
    private Marker screenMarker, markers1, markers2, markers3, markers4, markers5, markers6, markers7, markers8,
            markers9, markers10, markers11, markers12;
    /**
     * Reused by addQiu12 for all twelve small labels, with position and icon reset on each pass.
     */
    MarkerOptions markerOption;
    /**
     * Only seed the local array in addQiu12View; every slot it uses is replaced there by a new
     * MarkerOptions.
     */
    private MarkerOptions markerOption1, markerOption2, markerOption3, markerOption4, markerOption5,
            markerOption6, markerOption7, markerOption8, markerOption9, markerOption10, markerOption11,
            markerOption12;
    /**
     * Small branch labels drawn by addQiu12, kept per slot so clearMak can remove them before a
     * redraw.
     */
    private Marker marSma1, marSma2, marSma3, marSma4, marSma5, marSma6, marSma7, marSma8, marSma9, marSma10, marSma11,
            marSma12;
    /**
     * polyline is the ring at radius1 and polylineBig the ring at radius2; a search removes both
     * and redraws them at the new centre.
     */
    private Polyline polyline, polylineBig;// 圆形
    /**
     * Wedges in slot order (polygon1 is slot 0), stored by addAreaColor so clearPolygon can remove
     * them.
     */
    private Polygon polygon1, polygon2, polygon3, polygon4, polygon5, polygon6, polygon7,
            polygon8, polygon9, polygon10, polygon11, polygon12; // 区域颜色
    /**
     * First location fix. latLng further down is the current drawing centre; a chosen search tip
     * replaces latLng but not this value.
     */
    private LatLng myLatLng;
    /**
     * Gate for onLocationChanged; cleared after the first usable fix.
     */
    private boolean myLocation = true;
    /**
     * All radii are metres on the ground. 700,000 m north is 700000 / 111194.94 ≈ 6.30° of
     * latitude.
     */
    private int radius1 = 700000; // 圆形的半径
    /**
     * The outer ring, 1,400,000 m, about 12.59° of latitude.
     */
    private int radius2 = 700000 * 2; // 圆形的半径
    /**
     * Ring for the small labels. It starts at 35,000 m, and onCameraChangeFinish overwrites it
     * with a zoom-scaled value that a later search redraw also uses.
     */
    private int radius3 = 700000 / 20;// 方形和地支的半径
    /**
     * Wedge length, 2,200,000 m, so the wedges reach past the outer ring.
     */
    private int radius4 = 2200000; // 颜色的半径
    /**
     * Ring for the large branch markers (60,000 m at start), rescaled with radius3 on zoom
     * changes.
     */
    private int radius5 = 60000;
    /**
     * Slot order shared by every twelve-way loop. Slot i sits at i·30° counter-clockwise from
     * east: index 0 (卯) is east, 3 (子) north, 6 (酉) west, 9 (午) south.
     */
    private String[] qiuStr = {"卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰"};
    /**
     * City passed to the input-tip query, which is limited to it; empty until the place picker
     * sets it.
     */
    private String city = "";
    /**
     * From the launching intent; sent with both presenter loads and carried into the restart in
     * onBecomeVIPEvent.
     */
    private String contactId = "";
    /**
     * Set only in the first-load branch of showAIDataList. It decides whether addQiu12View uses
     * server data and whether marker clicks open details or the charge screen.
     */
    private boolean isVip = false;
    /**
     * Request code for the location-settings screen, matched again in onActivityResult.
     */
    private int GPS_REQUEST_CODE = 0x001;
    /**
     * Backing list of the horizontal card adapter. The adapter holds this instance, so the list is
     * cleared and refilled in place, never reassigned.
     */
    List<AIDataListBean.AiFateMapDOS> aiDataCard = new ArrayList<>();
    /**
     * Backing list of the three-column grid, refilled in transposed order by showAIDataList.
     */
    List<AIDataListBean.AiFateMapDOS> gongweiList = new ArrayList<>();
    /**
     * Slot-ordered colour strings. "000000" marks a slot whose server entry was empty, and the
     * list holds 12 entries only when the server sent 12 branch cards.
     */
    private List<String> colorList = new ArrayList<>();
    /**
     * Slot-ordered branch texts from the server, used by addQiu12View to choose which markers
     * field a VIP marker goes into.
     */
    private List<String> shengxiaoList = new ArrayList<>();
    /**
     * Slot-aligned with colorList: the chosen entry per slot, or null where colorList has
     * "000000". Read by addQiu12View and initDialogNum.
     */
    private List<AIDataListBean.AiFateMapDOS> colorListNew = new ArrayList<>();
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Name of the last picked tip. Writing it into the search box fires the text watcher, and this
     * value stops that from sending a new query.
     */
    private String nameStr = "";
    /**
     * Time of the last sent tip query; edits within 500 ms of it are dropped.
     */
    private long lastClickTime = 0;
    private final int FAST_CLICK_DELAY_TIME = 500;
    ActivityAiluckDataSmallBinding binding;
    List<Tip> tipList = new ArrayList<>();
    private SearchMapListAdapter mapListAdapter;
    /**
     * Expects a dash-separated place string and keeps the second part as both the shown name and
     * the city for tip queries; text without a dash is ignored.
     */
    private PlaceSelect.PlaceSelectListener mBathPlaceListener = new PlaceSelect.PlaceSelectListener() {
        @Override
        public void setPlace(String s) {
            if (s.contains("-")) {
                String[] split = s.split("-");
                binding.addressName.setText(split[1]);
                city = split[1];
            }
        }
    };
    /**
     * Slot index written on each pass of addQiu12View and read again inside its image callback.
     */
    int qiuIndex = 0;
    /**
     * Current centre for every overlay and for the back-to-centre button; set by the first fix and
     * replaced by each picked search tip.
     */
    private LatLng latLng;
    float diaoxiaoMap = 1.8f;
    private MapDotPresenter mapDotPresenter;
    /**
     * True until a search tip is picked. showAIDataList uses it to tell the first full load from a
     * reload for a searched place.
     */
    private boolean isShow = true;
    /**
     * Only the latest dialog is held, so popDismiss can close it on destroy.
     */
    private DialogView dialogView;
    /**
     * Starts at 9 to match the first camera zoom. A camera finish at 9.3 differs by 0.3 and leaves
     * the markers, while 9.5 redraws them and stores 9.5.
     */
    private float zoomOld = 9;
    /**
     * Fixed bases that the zoom steps scale. radius3 and radius5 are reset from these, so repeated
     * zoom changes never compound.
     */
    private int radiusZoom3 = 700000 / 20;// 方形和地支的半径
    private int radiusZoom5 = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.statusBarHide(this);
        // The binding must exist before initListener and the hint code below touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ailuck_data_small);
        binding.addressName.setOnClickListener(this);
        contactId = getIntent().getStringExtra("contactId");
        // Paired with the unregister in onDestroy; the two @Subscribe handlers receive events only
        // between them.
        EventBus.getDefault().register(this);
        initListener();
        // The span sets only the hint to 12 sp, separate from the text size used for typed input.
        SpannableString ss = new SpannableString(getResources().getString(R.string.search_map_small)); //定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.searchMap.setHint(new SpannedString(ss));
        mapView = findViewById(R.id.map);
        // Has to run with the saved state before getMap, so the map restores what
        // onSaveInstanceState stored.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        // initLocation starts the location client, and initData creates mapDotPresenter, which
        // onLocationChanged calls on the first fix.
        initLocation();
        initData();
        int sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * Asks for fine location through RxPermissions, which emits one result per permission. Only a
     * denial produces output, a toast.
     */
    private void requestPermissions() {
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            // The rationale flag is true when the user denied but may still be
                            // asked; otherwise a softer message is shown.
                            if (permission.shouldShowRequestPermissionRationale) {
                                Toast.makeText(getActivity(), "请同意定位权限,否则无法使用AI数据", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), "请同意定位权限,否则无法使用", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Offers the system location settings when the GPS provider is off; nothing happens when it is
     * already on.
     */
    private void openGPSSEtting() {
        if (!checkGpsIsOpen()) {
            // Showing a dialog on a finishing activity can fail with a window token error, so the
            // dialog is skipped then.
            if (!getActivity().isFinishing()) {
                DialogView view = DialogView.createSureAndCancelDialog(this, "设置GPS", "开启位置服务，获取精准定位", getActivity().getResources().getString(R.string.cancel), "去设置");
                view.setSureListener(new DialogView.SureListener() {
                    @Override
                    public void sureClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Started for a result so onActivityResult can check GPS again once the
                        // user comes back.
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                });
                view.show();
            }
        }
    }

    /**
     * Checks only the GPS provider; network-based location being on still gives false.
     */
    private boolean checkGpsIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns no useful result code, so GPS state is read again directly
        // and a toast is shown only if it is now on.
        if (requestCode == GPS_REQUEST_CODE) {
            if (checkGpsIsOpen()) {
                ToastUtils.showMsg(this, "Gps已打开");
            }
        }
    }


    /**
     * Creates the presenter and both lists' adapters. The adapters get the field lists themselves,
     * so showAIDataList only needs to refill them and notify.
     */
    private void initData() {
        mapDotPresenter = new MapDotPresenter(this, this);
        manager = new LinearLayoutManager(this);
        binding.cardRecyclerView.setLayoutManager(manager);
        // Horizontal orientation makes the cards a side-scrolling strip; isVisible and
        // scrollToMiddleW depend on this manager.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aiLuckCardAdapter = new AILuckCardAdapter(this, aiDataCard);
        binding.cardRecyclerView.setAdapter(aiLuckCardAdapter);
        aiLuckCardAdapter.setCardListening(new AILuckCardAdapter.CardListening() {
            @Override
            public void onClick(View view, int position, AIDataListBean.AiFateMapDOS aiFateMapDOS) {
                // Title is the card's palace name; body is its description followed by its
                // meaning.
                initDialog(aiFateMapDOS.getGongWeiName(), aiFateMapDOS.getDescription() + aiFateMapDOS.getMean());
                // scrollToMiddleW reads the child at position minus the first visible index, so it
                // is only called for a card that is on screen.
                if (isVisible(position)) {
                    scrollToMiddleW(view, position);
                }
            }
        });
        // Three columns, so twelve entries make four rows; showAIDataList orders the list to fill
        // this grid in transposed form.
        GridLayoutManager gManager = new GridLayoutManager(this, 3);
        binding.gongWeiRecyclerView.setLayoutManager(gManager);
        binding.gongWeiRecyclerView.setNestedScrollingEnabled(false);
        luckMapGongWeiAdapter = new LuckMapGongWeiAdapter(this, gongweiList);
        binding.gongWeiRecyclerView.setAdapter(luckMapGongWeiAdapter);
    }

    //获取小运地图
    @Override
    public void showAIDataList(AIDataListBean aiDataListBean) {
        // Called by the presenter for both loads. The first load (isShow true) fills the header,
        // cards, colours and grid; a reload after a search updates the header and grid. A null
        // bean changes nothing.
        if (aiDataListBean != null) {
            // Cleared in both branches, since each refills it from the new response.
            gongweiList.clear();
            if (isShow) {
                AppData.displayDownloadImageRound(aiDataListBean.getAvatar(), binding.userIv);
                AppData.displayDownloadImageRound(aiDataListBean.getAvatar(), binding.userIv2);
                binding.name.setText(aiDataListBean.getUserName());
                binding.address.setText(aiDataListBean.getLatitude() + " " + aiDataListBean.getLongitude());
                binding.currentDiZhi.setText(aiDataListBean.getCurrentDiZhi() + "宫位");
                // Waits one second off the UI thread, then slides the card panel in on the UI
                // thread through fang, for both VIP and non-VIP users.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            AILuckDataSmallActivity.this.runOnUiThread(new Runnable() {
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
                // "Y" marks a diamond user; only that path reads the per-branch cards that colour
                // the map.
                if ("Y".equals(aiDataListBean.getDiamondUser())) {
                    isVip = true;
                    List<AIDataListBean.FateMapCardDO> fateMapCard = aiDataListBean.getFateMapCardDO();
                    if (fateMapCard != null && fateMapCard.size() > 0) {
                        colorList.clear();
                        colorListNew.clear();
                        shengxiaoList.clear();
                        // The twelve cards are reordered into slots: card 3 goes to slot 0 (east),
                        // card 2 to slot 1, card 1 to 2, card 0 to slot 3 (north), then card 11 to
                        // slot 4 and so on down to card 4 in slot 11. Any other count leaves the
                        // three lists empty.
                        if (fateMapCard.size() == 12) {
                            for (int i = 3; i >= 0; i--) {
                                shengxiaoList.add(fateMapCard.get(i).getDiZhiText());
                                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = fateMapCard.get(i).getAiFateMapDOS();
                                if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                                    // The last entry of a branch gives both the slot colour and
                                    // the entry shown for that slot.
                                    colorList.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1).getBgColor());
                                    colorListNew.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1));
                                } else {
                                    // An empty branch keeps its slot filled with the placeholder
                                    // and a null so all three lists stay aligned by index.
                                    colorList.add("000000");
                                    colorListNew.add(null);
                                }
                            }
                            for (int i = 11; i >= 4; i--) {
                                shengxiaoList.add(fateMapCard.get(i).getDiZhiText());
                                List<AIDataListBean.AiFateMapDOS> aiFateMapDOS = fateMapCard.get(i).getAiFateMapDOS();
                                if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                                    colorList.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1).getBgColor());
                                    colorListNew.add(aiFateMapDOS.get(aiFateMapDOS.size() - 1));
                                } else {
                                    colorList.add("000000");
                                    colorListNew.add(null);
                                }
                            }
                        }
                        // addAreaColor draws nothing unless colorList has 12 entries. It needs
                        // latLng, which the first fix sets before starting the load.
                        addAreaColor(latLng, radius4);
                    }
                    //卡片
                    List<AIDataListBean.AiFateMapDOS> aiDataCards = aiDataListBean.getAiFateMapDO();
                    if (aiDataCards != null && aiDataCards.size() > 0) {
                        aiDataCard.addAll(aiDataCards);
                    }
                    // With exactly 12 cards the grid order is 0,4,8,1,5,9,2,6,10,3,7,11, so grid
                    // row r, column c shows card r + 4c. With any other count the grid stays
                    // empty.
                    if (aiDataCards != null && aiDataCards.size() == 12) {
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 0) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 1) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 2) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 3) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                    }
                } else {
                    // Non-diamond users get the free card list; no colours are collected, so no
                    // wedges are drawn, and the upgrade banner is shown.
                    isVip = false;
                    List<AIDataListBean.AiFateMapDOS> aiDataCards = aiDataListBean.getAiDataCards();
                    if (aiDataCards != null && aiDataCards.size() > 0) {
                        aiDataCard.addAll(aiDataCards);
                    }
                    if (aiDataCards != null && aiDataCards.size() == 12) {
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 0) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 1) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 2) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 3) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                    }
                    binding.noVipLl.setVisibility(View.VISIBLE);
                    // Clicking the banner reaches the noVipLl case in onClick, which opens
                    // ChargeActivity.
                    binding.noVipLl.setOnClickListener(this);
                }
                // In VIP mode addQiu12View draws branch markers only when all 12 branches were
                // filled; the catch keeps the card and grid refresh below running.
                try {
                    addQiu12View(latLng, radius5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first load changes aiDataCard, so only this branch notifies the card
                // adapter.
                if (aiLuckCardAdapter != null) {
                    aiLuckCardAdapter.notifyDataSetChanged();
                }
            } else {
                // Reload for a searched place: header texts and the grid are updated, while the
                // card list and the colour lists keep their first-load contents, which the search
                // redraw reuses.
                binding.dizhiBg.setBackgroundResource(R.mipmap.dizhi_blue);
                binding.address.setText(aiDataListBean.getLatitude() + " " + aiDataListBean.getLongitude());
                binding.currentDiZhi.setText(aiDataListBean.getCurrentDiZhi() + "宫位");
                // isVip still holds the value from the first load and chooses which card list
                // feeds the grid.
                if (isVip) {
                    List<AIDataListBean.AiFateMapDOS> aiDataCards = aiDataListBean.getAiFateMapDO();
                    if (aiDataCards != null && aiDataCards.size() == 12) {
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 0) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 1) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 2) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 3) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                    }
                } else {
                    List<AIDataListBean.AiFateMapDOS> aiDataCards = aiDataListBean.getAiDataCards();
                    if (aiDataCards != null && aiDataCards.size() == 12) {
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 0) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 1) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 2) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                        for (int i = 0; i < aiDataCards.size(); i++) {
                            if (i % 4 == 3) {
                                gongweiList.add(aiDataCards.get(i));
                            }
                        }
                    }
                }
            }

            if (luckMapGongWeiAdapter != null) {
                // Both branches end here, so the grid is refreshed even when the response did not
                // have 12 cards and the list stayed empty.
                luckMapGongWeiAdapter.setDiamondUser(aiDataListBean.getDiamondUser());
                luckMapGongWeiAdapter.setZi("");
                luckMapGongWeiAdapter.notifyDataSetChanged();
            }
        }
    }

    /* 初始化定位 */
    private void initLocation() {
        UiSettings uiSettings = aMap.getUiSettings();
        // With rotation and tilt off the map stays north-up, so slot angles measured from east
        // match the screen.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为高精度模式
        // Continuous mode with a 600,000 ms interval. Later fixes still arrive, but
        // onLocationChanged ignores them after the first.
        mLocationOption.setOnceLocation(false);//设置为连续定位
        mLocationOption.setInterval(600000);//设置定位间隔
        // Cached positions are refused, so the first fix that draws the overlays is a fresh one.
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setMockEnable(false); //不使用模拟位置
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        // Fixes arrive through onLocationChanged, registered on the line above.
        mLocationClient.startLocation();
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint));//设置定位蓝点的Icon图标
        myLocationStyle.interval(600000); //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.myLocationType(6);
        // Sets up the tip list and the search text watcher once; both live for the whole activity.
        searchMap();
        // Both listeners go to this instance: marker clicks to onMarkerClick, and camera events to
        // onCameraChange and onCameraChangeFinish.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first successful fix is used: it loads the data, drops the location pin, centres the
        // camera at zoom 9 and draws the rings. myLocation is then cleared, so the repeat fixes
        // every 600,000 ms (10 minutes) change nothing.
        if (myLocation && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            mapDotPresenter.loadAILittleLuckMap(contactId);
            // This local options object shadows the field, and the pin it adds is stored nowhere,
            // so search redraws leave it at the first fix.
            MarkerOptions markerOption = new MarkerOptions();
            myLatLng = new LatLng(latitude, longitude);
            latLng = new LatLng(latitude, longitude);
            markerOption.position(myLatLng);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint));//自定义标志标识，可以读取Resource下面的图片
            aMap.addMarker(markerOption);
            myLocation = false;
            // Zoom 9 matches the starting zoomOld, so the first camera-finish callback does not
            // redraw the branch markers.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
            addPolylinescircle(latLng, radius1);
            addPolylinescircleBig(latLng, radius2);
            addQiu12(latLng, radius3);
        }
    }

    //添加颜色区域
    private void addAreaColor(LatLng latLng, int radius4) {
        // Each slot i becomes a triangle from the centre to two points at radius4, at angles (i −
        // 0.5)·30° and (i + 0.5)·30°. Slot 0 spans −15° to 15° around east; slot 3 spans 75° to
        // 105° around north.
        for (int i = 0; i < 12; i++) {
            latLngList.clear();
            double radiansPerDegree = Math.PI / 180;
            double angle1 = (i - 0.5) * 30 * radiansPerDegree;
            double angle2 = (i + 0.5) * 30 * radiansPerDegree;
            // x is metres east and y metres north of the centre, using the usual math convention
            // that angle 0 points east and angles grow counter-clockwise.
            double xLeft = radius4 * Math.cos(angle1);
            double yLeft = radius4 * Math.sin(angle1);
            // Converts metres east to degrees of longitude with a sphere of radius 6,371,000.79 m
            // shrunk by cos(latitude). At 30° north, 700,000 m is 700000 / (111194.94 · 0.866) ≈
            // 7.27°.
            double lngLeft = (latLng.longitude + (xLeft / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180)));
            double xRight = radius4 * Math.cos(angle2);
            double yRight = radius4 * Math.sin(angle2);
            double lngRight = (latLng.longitude + (xRight / (6371000.79 * Math.cos(latLng.latitude * Math.PI / 180) * Math.PI / 180)));
            // 111194.94 is 6371000.79 · π / 180, the metres in one degree of latitude. For
            // example, 2,200,000 m is about 19.79°.
            double latLeft = latLng.latitude + yLeft / 111194.94043265983;
            LatLng latLngLeft = new LatLng(latLeft, lngLeft);
            double latRight = latLng.latitude + yRight / 111194.94043265983;
            LatLng latLngRight = new LatLng(latRight, lngRight);
            PolygonOptions polygonOption = new PolygonOptions();
            // Draws nothing unless all twelve slot colours exist, so non-diamond users and short
            // responses get no wedges.
            if (colorList.size() == 12) {
                String s = colorList.get(i);
                // Placeholder slots keep the white outline with a fully transparent fill.
                if ("000000".equals(s)) {
                    polygonOption.add(latLng, latLngLeft, latLngRight);
                    polygonOption.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(Color.argb(0, 0, 0, 0));
                } else {
                    // Prefixing "0d" forms an AARRGGBB value with alpha 0x0d = 13 of 255, about 5%
                    // opacity: "ff0000" becomes "#0dff0000". Any "#" in the server value is
                    // stripped first. A value that is not valid hex makes parseColor throw.
                    int color = Color.parseColor("#0d" + s.replaceAll("#", ""));
                    polygonOption.add(latLng, latLngLeft, latLngRight);
                    polygonOption.strokeWidth(1)
                            .strokeColor(Color.argb(255, 255, 255, 255))
                            .fillColor(color);
                }
                // Each wedge is kept in its own field so clearPolygon can remove it before a
                // search redraw.
                switch (i) {
                    case 0:
                        polygon1 = aMap.addPolygon(polygonOption);
                        break;
                    case 1:
                        polygon2 = aMap.addPolygon(polygonOption);
                        break;
                    case 2:
                        polygon3 = aMap.addPolygon(polygonOption);
                        break;
                    case 3:
                        polygon4 = aMap.addPolygon(polygonOption);
                        break;
                    case 4:
                        polygon5 = aMap.addPolygon(polygonOption);
                        break;
                    case 5:
                        polygon6 = aMap.addPolygon(polygonOption);
                        break;
                    case 6:
                        polygon7 = aMap.addPolygon(polygonOption);
                        break;
                    case 7:
                        polygon8 = aMap.addPolygon(polygonOption);
                        break;
                    case 8:
                        polygon9 = aMap.addPolygon(polygonOption);
                        break;
                    case 9:
                        polygon10 = aMap.addPolygon(polygonOption);
                        break;
                    case 10:
                        polygon11 = aMap.addPolygon(polygonOption);
                        break;
                    case 11:
                        polygon12 = aMap.addPolygon(polygonOption);
                        break;
                }
            }
        }
    }

    private void searchMap() {
        // The adapter holds tipList itself, so onGetInputtips refills that list and notifies
        // rather than building a new adapter.
        binding.searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mapListAdapter = new SearchMapListAdapter(this, tipList);
        binding.searchRecyclerView.setAdapter(mapListAdapter);
        mapListAdapter.setSearchListListening(new SearchMapListAdapter.SearchListListening() {
            @Override
            public void onClick(double lon, double lat, String name) {
                // Picking a tip hides the keyboard, puts the name in the box, reloads data for
                // that point and redraws every overlay there.
                hideKeyboard();
                if (!TextUtils.isEmpty(name)) {
                    // Stored before setText, because setText fires afterTextChanged, which
                    // compares against nameStr and so skips querying the name just picked.
                    nameStr = name;
                    binding.searchMap.setText(name);
                    // Cursor goes to the end of the trimmed text.
                    binding.searchMap.setSelection(binding.searchMap.getText().toString().trim().length());
                    if (binding.recyclerViewRl.getVisibility() == View.VISIBLE) {
                        binding.recyclerViewRl.setVisibility(View.GONE);
                    }
                    if (mapDotPresenter != null) {
                        // Cleared before the load so the response takes the search branch of
                        // showAIDataList.
                        isShow = false;
                        // The presenter takes latitude first, then longitude, as strings; the tip
                        // callback delivers longitude first.
                        mapDotPresenter.loadAILuckMap(String.valueOf(lat), String.valueOf(lon), contactId);
                    }
                    latLng = new LatLng(lat, lon);
                    // Removes small labels, large markers and wedges from the previous centre.
                    // Neither the first-fix pin nor the rings are among these; the rings are
                    // removed just below.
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
                    // Drawn with the colour lists from the first load, since the new response has
                    // not arrived yet and its branch does not change them.
                    addQiu12View(latLng, radius5);
                    addAreaColor(latLng, radius4);
                    // The search pin is created on the first pick and only moved after that, so
                    // one pin marks the latest place.
                    if (screenMarker == null) {
                        screenMarker = aMap.addMarker(new MarkerOptions().draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_centerpoint)));
                        screenMarker.setPosition(latLng);
                    } else {
                        screenMarker.setPosition(latLng);
                    }
                    // Animates to zoom 9 over 1,000 ms. If the zoom before differed from zoomOld
                    // by more than 0.4, onCameraChangeFinish also redraws the branch markers.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9), 1000, null);
                }
            }
        });

        binding.searchMap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box hides the tip list without querying.
                if (TextUtils.isEmpty(editable.toString())) {
                    if (binding.recyclerViewRl.getVisibility() == View.VISIBLE) {
                        binding.recyclerViewRl.setVisibility(View.GONE);
                    }
                } else {
                    // Sends at most one query per 500 ms. With edits at 0, 300 and 600 ms, the
                    // first and third query and the second returns here; nothing is queued to send
                    // a dropped edit later.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // Skips the edit made by picking a tip, so the list does not reopen with tips
                    // for the name just chosen.
                    if (!nameStr.equals(editable.toString())) {
                        String newText = editable.toString().trim();
                        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                        // Tips are limited to the city chosen in the place picker.
                        inputquery.setCityLimit(true);
                        Inputtips inputTips = new Inputtips(AILuckDataSmallActivity.this, inputquery);
                        inputTips.setInputtipsListener(AILuckDataSmallActivity.this);
                        // Asynchronous; the result comes back to onGetInputtips on this activity.
                        inputTips.requestInputtipsAsyn();
                    }
                }
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Cleared before the code check, so a failed request leaves the list empty rather than
        // showing stale tips.
        tipList.clear();
        // 1000 is the success code of the AMap search services; other codes leave the list hidden
        // state unchanged and empty.
        if (rCode == 1000) {
            if (binding.recyclerViewRl.getVisibility() == View.GONE) {
                binding.recyclerViewRl.setVisibility(View.VISIBLE);
            }
            for (Tip tip : list) {
                // Tips without a point cannot be centred on, because the adapter's click passes
                // coordinates, so they are dropped.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retuenIv:
                // Back first closes an open tip list; only a second press, with the list hidden,
                // finishes the activity.
                hideKeyboard();
                if (binding.recyclerViewRl.getVisibility() == View.VISIBLE) {
                    binding.recyclerViewRl.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.ysdtShouqi:
                shou();
                break;
            case R.id.search_map:
                binding.searchMap.requestFocus();
                binding.searchMap.setCursorVisible(true);
                break;
            case R.id.backCenter:
                // Returns the camera to latLng, the latest picked place or the first fix, at zoom
                // 9.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
                break;
            case R.id.ysdtfang:
                // The reopen button hides itself before the panel slides back in; shou shows it
                // again.
                binding.ysdtfang.setVisibility(View.GONE);
                fang();
                break;
            case R.id.noVipLl:
                startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                break;
            case R.id.userIv:
                Intent intent = new Intent(AILuckDataSmallActivity.this, MineHePanActivity.class);
                // Tells MineHePanActivity which screen started it.
                intent.putExtra("userTypes","luckmapsmall");
                startActivity(intent);
                break;
            case R.id.addressName:
                // The listener is attached after show; picking a place updates city and the
                // address label through mBathPlaceListener.
                PlaceSelect placeSelect = new PlaceSelect(this, R.layout.userinfo_place);
                placeSelect.showSelectDialog();
                placeSelect.setPlaceSelectListener(mBathPlaceListener);
                break;
        }
    }

    /**
     * @param center
     * @param radius
     * @desc 添加地支
     */
    public void addQiu12View(LatLng center, int radius) {
        // Local array, so the marker options built here are discarded after the call; only the
        // Marker fields keep the result.
        MarkerOptions[] markerOptions = {markerOption1, markerOption2, markerOption3, markerOption4, markerOption5,
                markerOption6, markerOption7, markerOption8, markerOption9, markerOption10, markerOption11,
                markerOption12};
        for (int i = 0; i < 12; i++) {
            double radiansPerDegree = Math.PI / 180;
            // Same slot angles as addQiu12 (slot i at i·30° from east), but on the radius passed
            // in, normally radius5.
            double x3 = radius * Math.cos(i * 30 * radiansPerDegree);
            double y3 = radius * Math.sin(i * 30 * radiansPerDegree);
            double mLng3 = (center.longitude + (x3 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180)));
            double mLat3 = center.latitude + y3 / 111194.94043265983;
            if (isVip) {
                // null when the server branch texts are not all present; the switch below then
                // adds no marker.
                String qiuStr = shengxiaoList.size() == 12 ? shengxiaoList.get(i) : null;
                qiuIndex = i;
                LatLng latLngok = new LatLng(mLat3, mLng3);
                // For diamond users no large markers appear unless all twelve slot colours exist.
                if (colorList.size() == 12) {
                    String s = colorList.get(i);
                    // Placeholder slot: the panel is hidden and the marker is not stored in any
                    // markers field, so clicks on it match nothing.
                    if ("000000".equals(s)) {
                        View views = LayoutInflater.from(this).inflate(R.layout.map_qiu_big_view, null);
                        RelativeLayout qiuRl = views.findViewById(R.id.qiuBigRl);
                        qiuRl.setVisibility(View.GONE);
                        markerOptions[qiuIndex] = new MarkerOptions();
                        markerOptions[qiuIndex].icon(BitmapDescriptorFactory.fromView(views));
                        aMap.addMarker(markerOptions[qiuIndex]);
                    } else {
                        AIDataListBean.AiFateMapDOS aiFateMapDOS = colorListNew.get(i);
                        if (aiFateMapDOS != null) {
                            View view = LayoutInflater.from(this).inflate(R.layout.map_qiu_big_view, null);
                            RelativeLayout qiuRl = view.findViewById(R.id.qiuBigRl);
                            qiuRl.setVisibility(View.VISIBLE);
                            ImageView icons = view.findViewById(R.id.icons);
                            TextView iconTv = view.findViewById(R.id.iconName);
                            String iconName = aiFateMapDOS.getIconName();
                            // The label takes the slot colour string as given, without the alpha
                            // prefix used for the wedges.
                            iconTv.setTextColor(Color.parseColor(s));
                            iconTv.setText(iconName);
                            // The icon loads asynchronously, so the marker is added only once the
                            // image is ready. latLngok and qiuStr are fixed per pass, so each
                            // marker still goes to its own slot position and field.
                            Glide.with(this).load(aiFateMapDOS.getIcon()).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    icons.setImageDrawable(resource);
                                    AILuckDataSmallActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            markerOptions[qiuIndex] = new MarkerOptions();
                                            markerOptions[qiuIndex].icon(BitmapDescriptorFactory.fromView(view));
                                            markerOptions[qiuIndex].position(latLngok);
                                            markerOptions[qiuIndex].draggable(true);
                                            if (!TextUtils.isEmpty(qiuStr)) {
                                                // The field is chosen by the server's branch text,
                                                // while onMarkerClick maps markersN to slot N − 1.
                                                // The two agree when the text for slot i equals
                                                // qiuStr[i].
                                                switch (qiuStr) {
                                                    case "卯":
                                                        markers1 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "寅":
                                                        markers2 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "丑":
                                                        markers3 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "子":
                                                        markers4 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "亥":
                                                        markers5 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "戌":
                                                        markers6 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "酉":
                                                        markers7 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "申":
                                                        markers8 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "未":
                                                        markers9 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "午":
                                                        markers10 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "巳":
                                                        markers11 = aMap.addMarker(markerOptions[qiuIndex]);
                                                        break;
                                                    case "辰":
                                                        markers12 = aMap.addMarker(markerOptions[qiuIndex]);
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
                // Non-diamond users get a marker at every slot with the panel shown but no icon or
                // text; clicks on these open the charge screen.
                qiuIndex = i;
                String qiuStr = this.qiuStr[i];
                View views = LayoutInflater.from(this).inflate(R.layout.map_qiu_big_view, null);
                RelativeLayout qiuRl = views.findViewById(R.id.qiuBigRl);
                qiuRl.setVisibility(View.VISIBLE);
                markerOptions[i] = new MarkerOptions();
                markerOptions[i].position(new LatLng(mLat3, mLng3));
                markerOptions[i].icon(BitmapDescriptorFactory.fromView(views));
                markerOptions[i].draggable(true);
                // Branch text picks the field, so markersN always holds the marker for
                // qiuStr[N-1].
                switch (qiuStr) {
                    case "卯":
                        markers1 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "寅":
                        markers2 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "丑":
                        markers3 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "子":
                        markers4 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "亥":
                        markers5 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "戌":
                        markers6 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "酉":
                        markers7 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "申":
                        markers8 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "未":
                        markers9 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "午":
                        markers10 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "巳":
                        markers11 = aMap.addMarker(markerOptions[i]);
                        break;
                    case "辰":
                        markers12 = aMap.addMarker(markerOptions[i]);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Diamond users get the palace detail for the slot: markersN opens initDialogNum(N − 1).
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
                } else if (marker.equals(markers12)) {
                    initDialogNum(11);
                }
            }
        } else {
            // For non-diamond users every large marker leads to the charge screen.
            if (aMap != null) {
                if (marker.equals(markers1)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers2)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers3)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers4)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers5)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers6)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers7)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers8)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers9)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers10)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers11)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                } else if (marker.equals(markers12)) {
                    startActivity(new Intent(AILuckDataSmallActivity.this, ChargeActivity.class));
                }
            }
        }
        // Returning true tells AMap the click was handled, so its default marker-click behaviour
        // does not run, even for markers not matched above.
        return true;
    }

    private void initDialogNum(int indexs) {
        // Reads the slot entry from colorListNew. Placeholder slots hold null there; their markers
        // are not kept in markers1..12.
        initDialog(colorListNew.get(indexs).getGongWeiName(), colorListNew.get(indexs).getDescription() + colorListNew.get(indexs).getMean());
    }

    public void addQiu12(LatLng center, int radius) {
        // Same twelve slot angles as addQiu12View, labelled with the fixed qiuStr text, so these
        // appear for every user.
        for (int i = 0; i < 12; i++) {
            double radiansPerDegree = Math.PI / 180;
            double x3 = radius * Math.cos(i * 30 * radiansPerDegree);
            double y3 = radius * Math.sin(i * 30 * radiansPerDegree);
            double mLng3 = (center.longitude + (x3 / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180)));
            double mLat3 = center.latitude + y3 / 111194.94043265983;
            // One options object is made lazily and reconfigured on each pass instead of creating
            // twelve.
            if (markerOption == null) {
                markerOption = new MarkerOptions();
            }
            markerOption.position(new LatLng(mLat3, mLng3));
            // A fresh label view is inflated per slot, since each icon is made from a view holding
            // that slot's text.
            View views = LayoutInflater.from(this).inflate(R.layout.map_qiu_view, null);
            TextView qiuTv = views.findViewById(R.id.qiuTv);
            qiuTv.setText(qiuStr[i]);
            markerOption.icon(BitmapDescriptorFactory.fromView(views));
            markerOption.draggable(true);
            // Stored per slot so clearMak can remove them on zoom or search redraws.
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
     * @param center
     * @param radius
     * @desc 添加圆形的小圈
     */
    public void addPolylinescircle(LatLng center, int radius) {
        PolylineOptions polylineOption = new PolylineOptions();
        double radiansPerDegree = Math.PI / 180;
        // 360 points, one per degree, on a circle of the given radius in metres, using the same
        // metres-to-degrees conversion as the wedges.
        for (int i = 0; i < 360; i++) {
            double x = radius * Math.cos(i * radiansPerDegree);
            double y = radius * Math.sin(i * radiansPerDegree);
            double mLng = center.longitude + x / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180);
            double mLat = center.latitude + y / 111194.94043265983;
            LatLng latLng = new LatLng(mLat, mLng);
            polylineOption.add(latLng);
        }
        // Dotted gradient line, 12 px wide, kept in polyline so a search can remove it.
        polyline = aMap.addPolyline(polylineOption
                .width(12)
                .color(getResources().getColor(R.color.white_gd)).useGradient(true)
                .setDottedLine(true));
    }

    /**
     * @param center
     * @param radius
     * @desc 添加圆形的大圈
     */
    public void addPolylinescircleBig(LatLng center, int radius) {
        PolylineOptions polylineOption = new PolylineOptions();
        double radiansPerDegree = Math.PI / 180;
        // Same construction as the inner ring; only the radius (normally radius2) and the field it
        // is stored in differ.
        for (int i = 0; i < 360; i++) {
            double x = radius * Math.cos(i * radiansPerDegree);
            double y = radius * Math.sin(i * radiansPerDegree);
            double mLng = center.longitude + x / (6371000.79 * Math.cos(center.latitude * Math.PI / 180) * Math.PI / 180);
            double mLat = center.latitude + y / 111194.94043265983;
            LatLng latLng = new LatLng(mLat, mLng);
            polylineOption.add(latLng);
        }
        polylineBig = aMap.addPolyline(polylineOption
                .width(12)
                .color(getResources().getColor(R.color.white_gd)).useGradient(true)
                .setDottedLine(true));


    }

    private void initListener() {
        // addressName and noVipLl get this listener elsewhere: in onCreate and when showAIDataList
        // shows the banner.
        binding.retuenIv.setOnClickListener(this);
        binding.searchMap.setOnClickListener(this);
        binding.backCenter.setOnClickListener(this);
        binding.ysdtShouqi.setOnClickListener(this);
        binding.ysdtfang.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
    }

    private void shou() {
        // Slides the card block down by its own height (0 to 1.0 of itself) over 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(400);// 动画持续时间
        binding.allCardLl.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only after the slide ends, so the panel stays visible while it moves out.
                if (binding.cardLl.getVisibility() == View.VISIBLE) {
                    binding.cardLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The reopen button appears at once, while the panel is still sliding.
        binding.ysdtfang.setVisibility(View.VISIBLE);
    }

    private void fang() {
        // Reverse of shou: starts one full height below and slides up to its place over 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(400);// 动画持续时间
        binding.allCardLl.setAnimation(translateAnimation);
        // Shown before the slide plays, so it is visible as it moves in.
        if (binding.cardLl.getVisibility() == View.GONE) {
            binding.cardLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //求绝对值
        float zoom = cameraPosition.zoom;
        // Acts only once a centre exists and the zoom moved more than 0.4 from the last redraw;
        // zoomOld is updated only when a redraw happens.
        if (latLng != null && Math.abs(zoom - zoomOld) > 0.4) {
            zoomOld = zoom;
            // Only the two branch-marker rings are rescaled, because their icons keep a fixed
            // screen size; rings and wedges are in metres and scale with the map.
            clearMak();
            clearMakBig();
            // Below zoom 5 the rings are pushed far out: at zoom 3.5, radius3 = 35,000 × 32 =
            // 1,120,000 m and radius5 = 60,000 × 32 = 1,920,000 m.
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
            } else if (zoom >= 5 && zoom < 7) {
                // Zoom 5 up to 7 uses eight times the base: 280,000 m and 480,000 m.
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
                // Zoom 7 to 8 doubles the base: 70,000 m and 120,000 m.
                radius3 = radiusZoom3 * 2;
                radius5 = radiusZoom5 * 2;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 8 && zoom < 9) {
                // The int cast truncates: 35,000 × 1.5 = 52,500 and 60,000 × 1.5 = 90,000.
                radius3 = (int) (radiusZoom3 * 1.5);
                radius5 = (int) (radiusZoom5 * 1.5);
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 9 && zoom < 10) {
                // Zoom 9 to 10, the starting zoom, uses the bases unchanged.
                radius3 = radiusZoom3;
                radius5 = radiusZoom5;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 10 && zoom < 11) {
                // Truncated as well: 35000 / 1.5 gives 23,333 and 60000 / 1.5 gives 40,000.
                radius3 = (int) (radiusZoom3 / 1.5);
                radius5 = (int) (radiusZoom5 / 1.5);
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 11 && zoom < 12) {
                // Zoom 11 to 12 halves the bases: 17,500 m and 30,000 m.
                radius3 = radiusZoom3 / 2;
                radius5 = radiusZoom5 / 2;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 11 && zoom < 12) {
                radius3 = radiusZoom3 / 4;
                radius5 = radiusZoom5 / 4;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else if (zoom >= 11 && zoom < 12) {
                radius3 = radiusZoom3 / 8;
                radius5 = radiusZoom5 / 8;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            } else {
                // Zoom below 3 or from 12 up uses a tenth of the bases: 3,500 m and 6,000 m.
                radius3 = radiusZoom3 / 10;
                radius5 = radiusZoom5 / 10;
                addQiu12(latLng, radius3);
                addQiu12View(latLng, radius5);
            }
        }
    }

    private void clearPolygon() {
        // Each field may still be null before the first wedge draw, so every removal is guarded.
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

    private void clearMakBig() {
        // Removes the large branch markers in every field that has been set; markers not stored in
        // these fields stay on the map.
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

    private void clearMak() {
        // Removes the twelve small labels from addQiu12 before they are drawn again at a new
        // radius or centre.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, the last of the lifecycle calls forwarded to it.
        mapView.onDestroy();
        // 销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            // Stops continuous location, so no fix arrives after the activity is gone.
            mLocationClient.onDestroy();
        }
        // Matches the register in onCreate, so events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        // An open detail dialog is closed so it does not outlive its window.
        popDismiss();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view pauses and resumes with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map state written here comes back through mapView.onCreate(savedInstanceState) in
        // onCreate.
        mapView.onSaveInstanceState(outState);
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) binding.searchMap.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when an input method is active and some view has focus with
            // a window token; any exception is only logged.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    // 关闭软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initDialog(String gongweiName, String gongweiValue) {
        // Replaces the held reference; popDismiss can close only this latest dialog.
        dialogView = DialogView.createDialogNew(this, gongweiName, gongweiValue);
        dialogView.show();
    }

    public void popDismiss() {
        // Does nothing when no dialog was ever created or it is already closed.
        if (dialogView != null && dialogView.isShowing()) {
            dialogView.dismiss();
        }
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        // Restarts this screen with the same contactId and finishes the current one, so a new
        // instance loads again and takes the diamond-user path.
        Intent intent = new Intent(AILuckDataSmallActivity.this, AILuckDataSmallActivity.class);
        intent.putExtra("contactId", contactId);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onFinishEvent(MingPanFinishEvent event) {
        // Closes this screen whenever the chart-finish event is posted.
        finish();
    }

    private boolean isVisible(int position) {
        // Bounds are inclusive, so the first and last visible items count as visible.
        int first = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        if (position > end || position < first) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Scrolls so the tapped card is centred. With a visible width of 1080, card width 600 and card
     * left 700: width = 480, part = 240, scroll = 460, which leaves the card spanning 240–840
     * around the centre 540.
     */
    private void scrollToMiddleW(View view, int position) {
        int w0 = view.getWidth();
        Rect shape = new Rect();
        binding.cardRecyclerView.getGlobalVisibleRect(shape);
        int width = shape.right - shape.left - w0;
        int first = manager.findFirstVisibleItemPosition();
        // Children are indexed from the first visible item, so position minus first is this card's
        // child index; isVisible keeps it in range.
        int left = binding.cardRecyclerView.getChildAt(position - first).getLeft();
        int part = width / 2;
        int i = left - part;
        binding.cardRecyclerView.smoothScrollBy(i, 0);
    }


    /**
     * Tests whether a point lies in the polygon of the given vertices by adding an invisible
     * polygon, asking contains, and removing it again before returning.
     */
    private boolean polygonCon(AMap aMap, List<LatLng> latLngList, LatLng center) {
        PolygonOptions polygonOption = new PolygonOptions();
        for (LatLng lng : latLngList) {
            polygonOption.add(lng);
        }
        polygonOption.visible(false);
        Polygon polygon = aMap.addPolygon(polygonOption);
        boolean polygonVisible = polygon.contains(center);
        polygon.remove();
        return polygonVisible;
    }

    @Override
    public void showMapDot(MapDotBean mapDotBean) {

    }
}
