/*
 * Shows a full-screen dialog with three linked wheels for picking a province, city and area, and
 * reports the choice as one "province-city-area" string. The data is parsed from region.json, with
 * an extra "其他" / "海外" / "其他" entry appended at the end. The constructor fills all three wheels
 * for index 0. When a higher wheel stops scrolling, its index is recorded, the lower indices reset
 * to 0 and the wheels below are refilled. The confirm button joins the three arrays at the
 * recorded indices, passes the result to the listener and slides the panel out; showSelectDialog
 * must run before any dismiss, since it sets the panel and dialog that animateDismiss uses.
 */
package cn.galvalix.ziwei.userinfo.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.province.AreaList;
import cn.galvalix.ziwei.bean.province.CityList;
import cn.galvalix.ziwei.bean.province.ProvinceListBean;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.util.ProvincesAndCities;
import cn.galvalix.ziwei.utils.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 出生地选择控件
  */
public class PlaceSelectNew {
    private Context mContext = null;
    private View mDialogView = null;
    private TextView mSure = null;
    private WheelView mProvince = null;
    private WheelView mCity = null;
    private WheelView marea;
    private ProvincesAndCities mProvincesAndCities = null;
    /**
     * Names shown on the three wheels; mCities and mAreas are rebuilt whenever the wheel above
     * them settles.
     */
    private String[] mProvincesArray = null;
    private String[] mCities = null;
    private String[] mAreas = null;
    /**
     * Selected positions, updated only in onScrollingFinished, so they lag a wheel that is still
     * moving; each resets to 0 when a wheel above it changes.
     */
    private int mProIndex = 0;
    private int mCityIndex = 0;
    private int mAreaIndex = 0;
    /**
     * Parsed region tree: each province's children are cities, and each city's children are areas;
     * the constructor appends one extra province at the end.
     */
    private List<ProvinceListBean> list;
    private PlaceSelectListener mPlaceSelectListener = null;
    private LinearLayout contentLl;

    /**
     * 场所选择监听器
     */
    public interface PlaceSelectListener{
        /**
         * 场所设置成功
         *
         * @param place the place
         */
        public void setPlace(String place);
    }

    /** 显示场所选择控件
     * @param context
     */
    public static final void showPlaceSelect(Context context, PlaceSelectListener placeSelectListener){
        // Convenience entry point: builds the picker with the default layout, attaches the
        // listener and shows it at once.
        PlaceSelectNew placeSelect = new PlaceSelectNew(context);
        placeSelect.setPlaceSelectListener(placeSelectListener);
        placeSelect.showSelectDialog();
    }


    private Dialog dialog = null;

    public void showSelectDialog() {
        // The panel is looked up here, not in the constructor, so animateDismiss depends on this
        // method having run first.
        contentLl = mDialogView.findViewById(R.id.contentLl);
        FullScreenDialog fullScreenDialog = new FullScreenDialog(mContext);
        fullScreenDialog.setContentView(mDialogView);
        fullScreenDialog.show();
        // Whenever the dialog closes, by any route, ProvincesAndCities.distroy() is called.
        fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProvincesAndCities.distroy();
            }
        });
        // Kept so animateDismiss can close the dialog once its slide-out finishes.
        dialog = fullScreenDialog;
        // A click that reaches the outer container closes the picker without calling the listener.
        mDialogView.findViewById(R.id.allContentLl).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        animateDismiss();
                    }
                });
        // Slide-in: the panel moves from one full panel height below its place (Y from 1 to 0,
        // relative to itself) to its resting place over 300 ms, decelerating.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        contentLl.setAnimation(translateAnimation);
        // This ensures the panel is shown so the entry animation set above can play.
        if (this.contentLl.getVisibility() != View.VISIBLE) {
            this.contentLl.setVisibility(View.VISIBLE);
        }
    }
    private void animateDismiss() {
        // Slide-out is the reverse, Y from 0 to 1 panel height, and shorter at 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        translateAnimation.setDuration(200L);
        this.contentLl.setAnimation(translateAnimation);
        // The dialog is dismissed only in onAnimationEnd, so the panel leaves view before the
        // window closes.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation)
            {
                dialog.dismiss();
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation)
            {
            }
        });
        this.contentLl.setVisibility(View.GONE);
    }


    /** 设定场所选择监听器
     * @param placeSelectListener
     */
    public void setPlaceSelectListener(PlaceSelectListener placeSelectListener){
        this.mPlaceSelectListener = placeSelectListener;
    }

    /**
     * 初始化
     */
    public PlaceSelectNew(Context context) {
        this(context, R.layout.userinfo_place_new);
    }

    public PlaceSelectNew(Context context,int layoutRes) {
        this.mContext = context;
        mDialogView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        // Region data is read from region.json as a JSON array of provinces and parsed into list.
        String data = StringUtils.getJson("region.json",context);//读取地区 json 数据

        Gson gson = GsonUtils.getGson();
        list = gson.fromJson(data, new TypeToken<List<ProvinceListBean>>() {
        }.getType());
        // Appends a final province "其他" with one city "海外" holding one area "其他", so picking it
        // yields "其他-海外-其他".
        ProvinceListBean provinceListBean=new ProvinceListBean();
        CityList cityList=new CityList();
        AreaList areaList=new AreaList();
        areaList.name="其他";
        cityList.children.add(areaList);
        cityList.name="海外";
        provinceListBean.children.add(cityList);
        provinceListBean.name="其他";
        list.add(provinceListBean);
        // Order matters: initView binds the wheels that the next three calls fill. reinit and
        // areainit read list at mProIndex and mCityIndex, both 0 here, so the first province, its
        // first city and that city's areas are shown.
        initView();
        initData();
        reinit();
        areainit();
    }

    /**
     * Fills the area wheel for the province and city at mProIndex and mCityIndex. If that city has
     * no areas, mAreas and the area wheel are emptied.
     */
    private void areainit() {
        List<AreaList> areaLists = list.get(mProIndex).children.get(mCityIndex).children;
        // Example: a city with three areas gives mAreas their three names and the wheel returns to
        // item 0. With no areas, the empty array makes the confirm string end in "-".
        if (areaLists.size()>0){
            mAreas = new String[areaLists.size()];//获取当前市所区的数组
            for (int i = 0; i < areaLists.size(); i++) {
                mAreas[i]=areaLists.get(i).name;
            }
            AearAdapter aearAdapter=new AearAdapter(mContext,mAreas);
            aearAdapter.setTextSize(18);
            aearAdapter.setTextColor(Color.parseColor("#333333"));
            marea.setViewAdapter(aearAdapter);
            marea.setCurrentItem(0);
            marea.addScrollingListener(mAearListener);
        } else {
            mAreas = new String[0];
            marea.setViewAdapter(new AearAdapter(mContext, mAreas));
        }
    }

    /**
     * Rebuilds mCities and the city wheel from the province at mProIndex and moves the wheel back
     * to item 0; callers reset mCityIndex to match.
     */
    private void reinit() {

        List<CityList> cityLists = list.get(mProIndex).children;
        mCities = new String[cityLists.size()];//获取当前省份的市的数组
        for (int i = 0; i < cityLists.size(); i++) {
            mCities[i]=cityLists.get(i).name;
        }
        CityAdapter cityAdapter=new CityAdapter(mContext,mCities);
        cityAdapter.setTextSize(18);
        cityAdapter.setTextColor(Color.parseColor("#333333"));
        mCity.setViewAdapter(cityAdapter);
        mCity.setCurrentItem(0);
        mCity.addScrollingListener(mCityListener);
    }

    /***
     * 初始化各种UI组件
     */
    private void initView() {
        mProvince = (WheelView) mDialogView
                .findViewById(R.id.userinfo_bath_place_pro);
        mCity = (WheelView) mDialogView.findViewById(R.id.userinfo_bath_place_city);
        marea = (WheelView) mDialogView.findViewById(R.id.userinfo_bath_place_area);
        // The area wheel is forced visible here, whatever the layout sets.
        marea.setVisibility(View.VISIBLE);


        mSure = (TextView) mDialogView.findViewById(R.id.usering_place_ok);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCityIndex falls back to 0 if it points past the current city list.
                if (mCities.length <= mCityIndex) {
                    mCityIndex = 0;
                }
                // Joins the three names with "-". An area index beyond mAreas gives an empty last
                // part, so a city with no areas yields "province-city-".
                String place = mProvincesArray[mProIndex] + "-"
                        + mCities[mCityIndex] + "-"
                        + (mAreas.length > mAreaIndex ? mAreas[mAreaIndex] : "");
                // With no listener set, confirming only closes the picker.
                if (mPlaceSelectListener != null) {
                    mPlaceSelectListener.setPlace(place);
                }
                animateDismiss();
            }
        });
    }

    /***
     * 初始化滚轮数据
     */
    private void initData() {
        //获取省的内容数组
        mProvincesArray=new String[list.size()];
        // One wheel entry per province, in list order, so the appended "其他" entry comes last.
        for (int i = 0; i < list.size(); i++) {
            mProvincesArray[i]=list.get(i).name;
        }

        ProvincesAdapter provincesAdapter=new ProvincesAdapter(mContext,mProvincesArray);
        provincesAdapter.setTextSize(18);
        provincesAdapter.setTextColor(Color.parseColor("#333333"));
        mProvince.setViewAdapter(provincesAdapter);
        // mProIndex is 0 at construction, so the province wheel starts on the first entry.
        mProvince.setCurrentItem(mProIndex);
        mProvince.addScrollingListener(mProvincesListener);
    }
    //区listener
    private OnWheelScrollListener mAearListener=new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            mAreaIndex=wheel.getCurrentItem();
        }
    };
    // 市的Listener
    private OnWheelScrollListener mCityListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // A new city invalidates the area choice: the area index resets to 0 and the area
            // wheel is refilled from the new city.
            mCityIndex = wheel.getCurrentItem();
            mAreaIndex=0;
            areainit();
        }
    };
    //省的Listener
    private OnWheelScrollListener mProvincesListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // A new province resets both lower choices. reinit must run before areainit, because
            // areainit reads the city at mCityIndex under the new province.
            mProIndex = wheel.getCurrentItem();
            mCityIndex=0;
            mAreaIndex=0;
            reinit();
            areainit();
        }

    };


    /**
     * The three wheel adapters differ only in typeface: provinces use sans-serif, cities and areas
     * the default.
     */
    private class ProvincesAdapter extends ArrayWheelAdapter<String>{
        public ProvincesAdapter(Context context, String[] items){
            super(context,items);
        }

        public ProvincesAdapter(Context context, String[] items, int i){
            super(context,items);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
    }
    private class CityAdapter extends ArrayWheelAdapter<String>{
        public CityAdapter(Context context, String[] items){
            super(context,items);
        }

        public CityAdapter(Context context, String[] items, int i){
            super(context,items);
        }
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.DEFAULT);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
    }
    private class AearAdapter extends ArrayWheelAdapter<String>{
        public AearAdapter(Context context, String[] items){
            super(context,items);
        }

        public AearAdapter(Context context, String[] items, int i){
            super(context,items);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.DEFAULT);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
    }
}
