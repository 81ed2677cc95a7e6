/*
 * Shows a four-page ViewPager under a hand-built tab strip, with an AMap map view and a location
 * client in the same layout. Tab taps, swipes and EventBus events all move the same pager. The
 * pager's page-change listener keeps the tab styling, the non-VIP banner and the second page's
 * fragment in step with the selected index. onCreateView wires the views in a fixed order and
 * starts the Flutter engine and location updates, and onDestroyView tears them down. The first
 * successful location fix is placed in one of twelve triangles around a fixed centre point, and
 * that triangle's index is written to Constants.MAP_I.
 */
package cn.galvalix.ziwei.jieming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.event.BackEvent;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.JieMingEndEvent;
import cn.galvalix.ziwei.event.ViewPagerSwitchEvent;
import cn.galvalix.ziwei.jieming.fragment.AIDataFragment;
import cn.galvalix.ziwei.jieming.fragment.ClassroomFragment;
import cn.galvalix.ziwei.jieming.fragment.ClassroomHomeFragment;
import cn.galvalix.ziwei.jieming.fragment.JieMingFragment;
import cn.galvalix.ziwei.jieming.fragment.ReservedListFragment;
import cn.galvalix.ziwei.micropalace.RouteSwitcher;
import cn.galvalix.ziwei.micropalace.SingleFlutterEngine;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.search.SearchActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.view.ViewPagerCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.viewpagerindicator.TabPageIndicator;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JieMingPageFragment extends BaseFragment implements AMapLocationListener, View.OnClickListener {
    /**
     * Stored by setBack so the flag is kept even when it is called before the view exists and
     * backTv is still null.
     */
    private boolean isBack = false;
    TabPageIndicator mIndicator;
    private ViewPagerCompat mPager;
    private JieMingFragment jieMingFragment;
    private AIDataFragment aiDataFragment;
    private ReservedListFragment reservedListFragment;
    private ClassroomFragment googleClassRoom;
    private ClassroomHomeFragment classroomFragment;
    private String[] tiles;
    /**
     * Index of the page shown last, written by the page-change listener; setItem saves and
     * restores it around a jump.
     */
    public int selectIndex = 0;
    RelativeLayout rl_jieming_search;
    private TextView backTv;
    /**
     * Filled only by setUserSiZhu, as four pillar strings joined by hyphens.
     */
    private StringBuffer  bazi = new StringBuffer();
    /**
     * Message.what code that setMessage uses to send the getUserSiZhu response to setUserSiZhu.
     */
    private static final int HANDLER_CODE_GET_USER_SI_ZHU = 1;
    private ImmersionBar mImmersionBar;
    /**
     * Each tab is a container, a label and an underline view; selectTab and unselectTab always get
     * a label and underline from the same tab.
     */
    private LinearLayout aIBaogaoLL,aIDataLL,reservedListLl,microPalaceLL;
    private TextView aIBaogaoTv, aIDataTv,reservedListTv,microPalaceTv;
    private View aIBaogaoV, aIDataV,reservedListV,microPalaceV;

    private RelativeLayout rl_jm_no_vip;

    private FlutterFragment flutterFragment;
    private SingleFlutterEngine singleFlutterEngine;

    /**
     * Class.toString() gives "class " plus the qualified name; the adapter uses it as a tag to
     * look for an existing FlutterFragment in the child fragment manager.
     */
    public static final String JIE_MING_PAGE_TAG = JieMingPageFragment.class.toString();
    public static final String CHANNEL_NAME = "com.galvalix.micropalace";

    private void setupMethodChannel() {
        // Looks up the engine under the same cache key that the adapter's FlutterFragment is built
        // with, so onCreateView calls this only after singleFlutterEngine.initEngine.
        RouteSwitcher.registerWith(new ShimPluginRegistry(FlutterEngineCache.getInstance().get("flutter_micro_palace"))
                .registrarFor(CHANNEL_NAME), getActivity());
    }

    public JieMingPageFragment() {
    }
    /**
     * Sets the back label's visibility and click listener only if onCreateView has already found
     * backTv; otherwise only the flag is recorded.
     */
    public  void setBack(boolean isBack){
        this.isBack = isBack;
        if(backTv!=null) {
            if (this.isBack) {
                backTv.setVisibility(View.VISIBLE);
                backTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click does no navigation here; it posts a BackEvent for whatever
                        // subscriber handles leaving this screen.
                        EventBus.getDefault().post(new BackEvent());
                    }
                });
            } else {
                backTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view stays in mAllView, which the findViewById calls further down search.
        mAllView = inflater.inflate(getLayoutId(),null);
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.transparency).navigationBarColor(R.color.black).init();
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        backTv=(TextView)mAllView.findViewById(R.id.backTv);
        // Registered here and unregistered in onDestroyView, so the two must stay paired: EventBus
        // throws if an object is registered twice without unregistering.
        EventBus.getDefault().register(this);
        // Must run before initView, because the page-change listener attached in
        // initJieMingPageAdapter styles the tab views found here.
        initFindView();
        initData();
        initView();
        initListener();
        initBack();
        mapView = (MapView)findViewById(R.id.map);
        // The map view needs the lifecycle calls passed on by hand: this one and those in
        // onResume, onPause, onSaveInstanceState and onDestroyView.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Runs after aMap is set, because location callbacks reach addAreaColor, which adds test
        // polygons to aMap.
        initMap();

        singleFlutterEngine= SingleFlutterEngine.getInstance();
        singleFlutterEngine.initEngine(getActivity());
        setupMethodChannel();
        return mAllView;
    }

    private void initFindView() {
        aIBaogaoLL=(LinearLayout)mAllView.findViewById(R.id.aIBaogaoLL);
        aIBaogaoTv=(TextView)mAllView.findViewById(R.id.aIBaogaoTv);
        aIBaogaoV=mAllView.findViewById(R.id.aIBaogaoV);
        aIDataLL=(LinearLayout)mAllView.findViewById(R.id.aIDataLL);
        aIDataTv=(TextView)mAllView.findViewById(R.id.aIDataTv);
        aIDataV=mAllView.findViewById(R.id.aIDataV);

        reservedListLl=(LinearLayout)mAllView.findViewById(R.id.reservedListLl);
        reservedListTv=(TextView)mAllView.findViewById(R.id.reservedListTv);
        reservedListV=mAllView.findViewById(R.id.reservedListV);

        microPalaceLL=(LinearLayout)mAllView.findViewById(R.id.microPalaceTab);
        microPalaceTv=(TextView)mAllView.findViewById(R.id.microPalaceText);
        microPalaceV=mAllView.findViewById(R.id.microPalaceV);

        reservedListLl.setOnClickListener(this);
        aIDataLL.setOnClickListener(this);
        aIBaogaoLL.setOnClickListener(this);
        microPalaceLL.setOnClickListener(this);

        aIBaogaoTv.setText(getResources().getString(R.string.report_title_new));
        aIDataTv.setText(getResources().getString(R.string.data_title_new));
        reservedListTv.setText(getResources().getString(R.string.reserved_title_new));
        microPalaceTv.setText(getResources().getString(R.string.micro_palace_title));
    }

    @Override
    public void onClick(View v) {
        // Tab taps set the styling right away and then move the pager. The page-change listener
        // applies the same styling, so a tap and a swipe end in the same state. Container ids map
        // to pager positions 0 to 3 in tab order.
        switch (v.getId()) {
            case R.id.aIBaogaoLL:
                selectTab(aIBaogaoTv, aIBaogaoV);
                unselectTab(aIDataTv, aIDataV);
                unselectTab(reservedListTv, reservedListV);
                unselectTab(microPalaceTv, microPalaceV);
                mPager.setCurrentItem(0);

                break;
            case R.id.aIDataLL:
                unselectTab(aIBaogaoTv, aIBaogaoV);
                selectTab(aIDataTv, aIDataV);
                unselectTab(reservedListTv, reservedListV);
                unselectTab(microPalaceTv, microPalaceV);
                mPager.setCurrentItem(1);
                break;
            case R.id.reservedListLl:
                unselectTab(aIBaogaoTv, aIBaogaoV);
                unselectTab(aIDataTv, aIDataV);
                selectTab(reservedListTv, reservedListV);
                unselectTab(microPalaceTv, microPalaceV);
                mPager.setCurrentItem(2);
                break;
            case R.id.microPalaceTab:
                unselectTab(aIBaogaoTv, aIBaogaoV);
                unselectTab(aIDataTv, aIDataV);
                unselectTab(reservedListTv, reservedListV);
                selectTab(microPalaceTv, microPalaceV);
                mPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // Error code 0 is a successful fix. myLocation starts true and is cleared once a fix
            // is handled, so only the first good fix is used. Later updates, every ten minutes,
            // fall through.
            if(myLocation && aMapLocation.getErrorCode() == 0) {

                double yourLocationlat = aMapLocation.getLatitude();
                double yourLocationlon = aMapLocation.getLongitude();
                LatLng xi_an = new LatLng(yourLocationlat, yourLocationlon);
                // City, province and country from the fix go into AppData before the sector test
                // runs.
                AppData.setCityName(aMapLocation.getCity());
                AppData.setProvinceName(aMapLocation.getProvince());
                AppData.setCountryName(aMapLocation.getCountry());
                LatLng canton = new LatLng(34.539367, 108.928463);
                // The fixed point is the shared apex of all twelve triangles, and the fix is the
                // point tested. The range argument only feeds points that the containment test
                // does not use.
                addAreaColor(canton,xi_an,6700000);
                myLocation=false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The Flutter engine is destroyed before super.onDestroyView; the map, location client,
        // event subscription and bar styling are released after it.
        if(singleFlutterEngine!=null) {
            singleFlutterEngine.destroyEngine();
        }
        super.onDestroyView();
        mapView.onDestroy();
        // Stopping and destroying the client, then nulling it, ends the ten-minute updates along
        // with this view.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again, the status and navigation bar styling from
        // onCreateView is applied again; nothing is undone on hide.
        if (!hidden) {
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.transparency).navigationBarColor(R.color.black).init();
        }
    }
    private void initListener(){
        rl_jieming_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // searchType 0 is passed as an extra to SearchActivity.
                intent.putExtra("searchType", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // The array length sets the page count (getCount) and the offscreen limit, so adding a
        // page means changing this array, getItem, instantiateItem and the tab switches together.
        tiles = new String[]{
                getResources().getString(R.string.report_title_new),
                getResources().getString(R.string.data_title_new),
                getResources().getString(R.string.reserved_title_new),
                "微宫",
        };
        rl_jieming_search = (RelativeLayout) findViewById(R.id.rl_jieming_search);

        // Clicks on the banner reach onClickInFragment through the base class's setClick.
        setClick(R.id.rl_jm_no_vip);

        // resetView must run before initJieMingPageAdapter, because the page-change listener uses
        // rl_jm_no_vip without a null check.
        resetView();
        initJieMingPageAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_jieming_page_layout;
    }

    @Override
    protected void onClickInFragment(int clickId) {
        // Only the non-VIP banner is handled here: it opens ChargeActivity. Every id still reaches
        // the base class afterwards.
        switch (clickId){
            case R.id.rl_jm_no_vip:
                Intent intent2 = new Intent(getActivity(), ChargeActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
        super.onClickInFragment(clickId);
    }

    private void resetView(){
        rl_jm_no_vip = (RelativeLayout) findViewById(R.id.rl_jm_no_vip);
        // The banner starts visible for any user who is not a diamond VIP; onPageSelected later
        // hides it on pages 1 and 3.
        rl_jm_no_vip.setVisibility(UserInfo.getInstance().isDiamondVIP() ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        // Guards against the event arriving before resetView has looked the banner up.
        if (rl_jm_no_vip!=null) {
            int vis = rl_jm_no_vip.getVisibility();
            rl_jm_no_vip.setVisibility(View.GONE);
        }
    }

    /**
     * A jump without animation calls onPageSelected, which overwrites selectIndex. Restoring the
     * saved value keeps selectIndex on the page shown before the jump. Example: at index 2,
     * setItem(0) shows page 0 but selectIndex stays 2.
     */
    public void setItem(int index){
        int temp = this.selectIndex;
        mPager.setCurrentItem(index,false);
        selectIndex = temp;
    }

    private void initJieMingPageAdapter() {
        // Creating the adapter builds fresh page fragments and stores them in the outer fields;
        // see the adapter constructor.
        JieMingPageAdapter jieMingPageAdapter = new JieMingPageAdapter(getFragmentManager());
        mPager = (ViewPagerCompat) findViewById(R.id.jieming_pager);
        mPager.setAdapter(jieMingPageAdapter);
        mIndicator = (TabPageIndicator)findViewById(R.id.jieming_titles);
        mIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mIndicator.setViewPager(mPager);
        mIndicator.showLineEndTexts(MainApplication._RedTextColor,
                DensityUtil.dip2px(getContext(),getResources().getDimensionPixelOffset(R.dimen.home_item_title_2)),
                DensityUtil.dip2px(getContext(),getResources().getDimensionPixelOffset(R.dimen.home_item_title_width1)));

        // With a limit equal to the page count, all four pages stay alive while the user swipes,
        // and none is destroyed and rebuilt.
        mPager.setOffscreenPageLimit(tiles.length);
        mIndicator.setCurrentItem(0);
        mPager.setCurrentItem(0);
        // The listener is attached after the initial setCurrentItem(0), so that call never reaches
        // it.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int selectPosition) {
                selectIndex = selectPosition;
                // The banner is always hidden on pages 1 and 3. On pages 0 and 2 it follows VIP
                // status. Example: a non-VIP user swiping 0 to 1 to 2 sees the banner, then no
                // banner, then the banner again.
                if(selectPosition==3||selectPosition==1){
                    rl_jm_no_vip.setVisibility(View.GONE);
                }else {
                    rl_jm_no_vip.setVisibility(UserInfo.getInstance().isDiamondVIP() ? View.GONE : View.VISIBLE);
                }
                // Only page 1 is told about its own selection, and only once its fragment
                // reference exists.
                if (aiDataFragment != null && selectPosition == 1) {
                    aiDataFragment.setOnClickonResume(selectPosition);
                }
                switch (selectPosition){
                    case 0:
                        selectTab(aIBaogaoTv, aIBaogaoV);
                        unselectTab(aIDataTv, aIDataV);
                        unselectTab(reservedListTv, reservedListV);
                        unselectTab(microPalaceTv, microPalaceV);
                        break;
                    case 1:
                        unselectTab(aIBaogaoTv, aIBaogaoV);
                        selectTab(aIDataTv, aIDataV);
                        unselectTab(reservedListTv, reservedListV);
                        unselectTab(microPalaceTv, microPalaceV);
                        break;
                    case 2:
                        unselectTab(aIBaogaoTv, aIBaogaoV);
                        unselectTab(aIDataTv, aIDataV);
                        selectTab(reservedListTv, reservedListV);
                        unselectTab(microPalaceTv, microPalaceV);
                        break;
                    case 3:
                        unselectTab(aIBaogaoTv, aIBaogaoV);
                        unselectTab(aIDataTv, aIDataV);
                        unselectTab(reservedListTv, reservedListV);
                        selectTab(microPalaceTv, microPalaceV);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe
    public void onViewPagerSwitchEvent(ViewPagerSwitchEvent event){
        // Moves both the tab indicator and the pager to the posted position. The JieMingEndEvent
        // handler below moves only the pager, which leaves the indicator to the pager it is bound
        // to.
        mIndicator.setCurrentItem(event.getPosition());
        mPager.setCurrentItem(event.getPosition());
    }
    @Subscribe
    public void onJieMingEndEvent(JieMingEndEvent event){
        mPager.setCurrentItem(event.getPosition());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that reaches this fragment is passed on to the page-1 fragment when that
        // fragment exists.
        if(aiDataFragment!=null){
            aiDataFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Inner class, so it writes the outer fragment fields directly. Position 0 is jieMingFragment,
     * 1 is aiDataFragment, 2 is reservedListFragment and 3 is flutterFragment.
     */
    private class JieMingPageAdapter extends FragmentPagerAdapter {

        /**
         * Holds the last fragment getItem returned; a position outside 0 to 3 would get this stale
         * value back.
         */
        private Fragment fragment;

        public JieMingPageAdapter(FragmentManager fm){
            super(fm);
            // Fresh instances are created on each construction. instantiateItem may later swap
            // them for the fragments the FragmentManager really holds.
            jieMingFragment = new JieMingFragment();
            aiDataFragment = new AIDataFragment();
            reservedListFragment = new ReservedListFragment();
            // A FlutterFragment already in the child manager under JIE_MING_PAGE_TAG is reused.
            // Otherwise a new one is built on the cached engine key that setupMethodChannel also
            // uses.
            flutterFragment = (FlutterFragment)getChildFragmentManager().findFragmentByTag(JIE_MING_PAGE_TAG);
            if (flutterFragment == null) {
                flutterFragment = FlutterFragment
                        .withCachedEngine("flutter_micro_palace")
                        .build();
            }
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // the position. A fragment returned here is not necessarily the one that ends up
            // shown.
            switch (i){
                case 0:
                    fragment = jieMingFragment;
                    break;
                case 1:
                    fragment = aiDataFragment;
                    break;
                case 2:
                    fragment = reservedListFragment;
                    break;
                case 3:
                    fragment = flutterFragment;
                    break;

            }
            return fragment;
        }


        @Override
        public int getCount() {
            return tiles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tiles[position];
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the manager already holds for this position, if
            // there is one. Storing it back keeps the outer fields, such as aiDataFragment used by
            // onActivityResult and onPageSelected, pointing at the live page.
            Fragment created = (Fragment) super.instantiateItem(container, position);
            switch (position){
                case 0:
                    jieMingFragment = (JieMingFragment) created;
                    break;
                case 1:
                    aiDataFragment = (AIDataFragment) created;
                    break;
                case 2:
                    reservedListFragment = (ReservedListFragment) created;
                    break;
                case 3:
                    flutterFragment = (FlutterFragment) created;
                    break;
            }
            return created;
        }
    }

    private void getUserSiZhu() {
        // The response comes back through the base class handler as a Message with what set to
        // HANDLER_CODE_GET_USER_SI_ZHU.
        HttpHandler.httpPost("https://api.palace-service.example/user/getUserSiZhu",HttpHandler.getDefultParams(),handler,HANDLER_CODE_GET_USER_SI_ZHU);
    }

    @Override
    protected void setMessage(Message msg) {
        // Only the pillar request code is handled; any other code is ignored.
        switch (msg.what){
            case HANDLER_CODE_GET_USER_SI_ZHU:
                setUserSiZhu(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private void setUserSiZhu(String json) {
        HttpNewResult hnr = new HttpNewResult(json);
        // On success, bazi becomes year, month, day and hour pillars in that order, joined by
        // hyphens. Example: values A, B, C and D give "A-B-C-D". On failure the old bazi is kept.
        if (hnr.isOK) {
            String yueZhu = hnr.JsonBody.optString("yueZhu");
            String riZhu = hnr.JsonBody.optString("riZhu");
            String shiZhu = hnr.JsonBody.optString("shiZhu");
            String nianZhu = hnr.JsonBody.optString("nianZhu");
            bazi = new StringBuffer();
            bazi.append(nianZhu).append("-")
                    .append(yueZhu).append("-")
                    .append(riZhu).append("-")
                    .append(shiZhu);
        }
        // Runs whether or not the response was OK, so the pager gets a new adapter with new page
        // fragments either way.
        initJieMingPageAdapter();
    }

    /**
     * Answers point-in-polygon through the map SDK. The vertices are added as a hidden polygon,
     * contains() is asked, and the polygon is removed before returning, so repeated calls leave
     * nothing on the map. It needs aMap to be non-null.
     */
    private boolean polygonCon(AMap amap, List<LatLng> polygon, LatLng marker) {
        PolygonOptions options = new PolygonOptions();
        for (LatLng latlng : polygon) {
            options.add(latlng);
        }
        options.visible(false);
        Polygon zonePolygon = amap.addPolygon(options);
        boolean result = zonePolygon.contains(marker);
        //删除区域
        zonePolygon.remove();
        return result;
    }

    /**
     * 初始化坐标定位
     */
    private void initMap() {
        //初始化AMapLocationClient及AMapLocationClientOption对象
        locationClient = new AMapLocationClient(getActivity());
        // The client keeps reporting (setOnceLocation(false)), while onLocationChanged uses only
        // the first good fix.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位的类型和精度
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只获取一次定位，设为false
        option.setOnceLocation(false);
        //设置定位的间隔时间为10分钟
        option.setInterval(1000 * 60 * 10);
        //设置是否启用缓存，设为false
        option.setLocationCacheEnable(false);
        //设置是否允许模拟，设为false
        option.setMockEnable(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * 以中心点划分12个扇区，判断所在位置落在哪个扇区，结果写入Constants.MAP_I
     *
     * @param centerPoint 中心点
     * @param yourLocation 所在位置
     * @param range 半径(米)
     */
    private void addAreaColor(LatLng centerPoint, LatLng yourLocation, int range) {
        // 扇区外侧顶点集合
        latList.clear();
        // Twelve fixed outer vertices in order. Together with the apex, each neighbouring pair
        // forms one triangle.
        LatLng First = new LatLng(17.806683, 178.880469);
        LatLng Second = new LatLng(48.485355, 178.880465);
        LatLng Third = new LatLng(72.439061, 179.102963);
        LatLng Fourth = new LatLng(85.214832, 147.804046);
        LatLng Fifth = new LatLng(85.214832, 70.052884);
        LatLng Sixth = new LatLng(85.370860, -38.058666);
        LatLng Seventh = new LatLng(74.493818, -179.947396);
        LatLng Eighth = new LatLng(-37.543401, -179.947396);
        LatLng Ninth = new LatLng(-84.996420, -107.284881);
        LatLng Tenth = new LatLng(-85.006853, 50.962212);
        LatLng Eleventh = new LatLng(-85.006852, 166.894721);
        LatLng Twelfth = new LatLng(-31.595524, 179.102952);
        latList.add(First);
        latList.add(Second);
        latList.add(Third);
        latList.add(Fourth);
        latList.add(Fifth);
        latList.add(Sixth);
        latList.add(Seventh);
        latList.add(Eighth);
        latList.add(Ninth);
        latList.add(Tenth);
        latList.add(Eleventh);
        latList.add(Twelfth);
        // 2π/360 is π/180, so n * angle turns n degrees into radians.
        double angle = 2 * Math.PI / 360; //一度对应的弧度
        for (int i = 0; i < 12; i++) {
            latLngList.clear();
            // Sector i covers bearings from (i - 0.5) * 30 to (i + 0.5) * 30 degrees. Example: i =
            // 0 covers -15° to 15°, and eastOffset = range * cos(-15°), about 0.966 * range.
            double eastOffset = range * Math.cos((i - 0.5) * 30 * angle);
            double northOffset = range * Math.sin((i - 0.5) * 30 * angle);
            // Metres to degrees of longitude: dividing by cos(lat) * R * π/180 gives metres per
            // degree at the centre's latitude.
            double lonOffset = eastOffset / (Math.cos(centerPoint.latitude * Math.PI / 180) * 6371000.79 * Math.PI / 180);
            double vLon = centerPoint.longitude + lonOffset;
            double eastOffset2 = range * Math.cos((i + 0.5) * 30 * angle);
            double northOffset2 = range * Math.sin((i + 0.5) * 30 * angle);
            double lonOffset2 = eastOffset2 / (6371000.79 * Math.cos(centerPoint.latitude * Math.PI / 180) * Math.PI / 180);
            double vLon2 = centerPoint.longitude + lonOffset2;
            // 111194.94 m is one degree of latitude on the same radius (6371000.79 * π / 180). The
            // points edgePoint and edgePoint2 built here are never used afterwards; the containment
            // test uses the fixed vertices in latList.
            double vLat = centerPoint.latitude + northOffset / 111194.94043265983;
            LatLng edgePoint = new LatLng(vLat, vLon);
            double vLat2 = centerPoint.latitude + northOffset2 / 111194.94043265983;
            LatLng edgePoint2 = new LatLng(vLat2, vLon2);
            LatLng firstLat;
            LatLng secondLat;
            // The last triangle wraps from vertex 11 back to vertex 0, which closes the ring.
            if (i == 11) {
                firstLat = latList.get(11);
                secondLat = latList.get(0);
            } else {
                firstLat = latList.get(i);
                secondLat = latList.get(i + 1);
            }
            // latLngList is scratch space reused on each pass (cleared at the top of the loop) and
            // holds the apex and two outer vertices.
            latLngList.add(centerPoint);
            latLngList.add(firstLat);
            latLngList.add(secondLat);
            boolean b = polygonCon(aMap, latLngList, yourLocation);
            // Every triangle is tested. If more than one contains the point, the highest i wins.
            // If none does, Constants.MAP_I keeps its earlier value.
            if (b) {
                Constants.MAP_I = i;
            }

        }
    }

    private void selectTab(TextView textView, View view) {
        // A selected tab gets a fixed highlight color, bold 18sp text and a visible underline;
        // unselectTab reverses all four settings.
        textView.setTextColor(Color.parseColor("#fff45267"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(18);
        view.setVisibility(View.VISIBLE);
    }

    private void unselectTab(TextView textView, View view) {
        textView.setTextColor(Color.parseColor("#ff666666"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(16);
        view.setVisibility(View.GONE);
    }

    private AMap aMap;
    /**
     * Starts true so the first successful fix is processed; onLocationChanged clears it.
     */
    private boolean myLocation=true;
    private AMapLocationClient locationClient;
    /**
     * Scratch triangle for addAreaColor.
     */
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Outer vertex ring filled again by addAreaColor on each call.
     */
    List<LatLng> latList = new ArrayList<>();
    MapView mapView;
}
