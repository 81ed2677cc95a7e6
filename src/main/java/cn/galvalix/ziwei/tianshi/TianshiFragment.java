/*
 * Page that fetches and shows energy data for the stored location, and can share a picture of it.
 * Constructing it with a share code starts a background load of the QR bitmap used in the share
 * picture. onCreateView binds the views, and initView then posts the energy request. Its reply
 * fills the arc bar, up to six influence texts and an age value, which uiHandler advances once a
 * second until onDestroy removes the pending ticks. The share button first checks the
 * storage-write permission, then shows a dialog built from a snapshot of the content plus the QR
 * mark.
 */
package cn.galvalix.ziwei.tianshi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ShareBitmapUtils;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.ui.MKSharePromotionPictureDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.view.ColorArcProgressBar;
import cn.galvalix.ziwei.view.CustomClocksView;
import cn.galvalix.ziwei.view.NumberAnimTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

//天时1,天气签名页
@SuppressLint("ValidFragment")
public class TianshiFragment extends BaseFragment {

    CustomClocksView clocksView;
    ColorArcProgressBar bar;
    TextView textView0, textView1, textView2, textView3, textView4, textView5;
    /**
     * The array starts out holding the still-null fields; initView stores the found views in the
     * array entries, and the named fields themselves stay null.
     */
    private TextView[] textViews = {textView0, textView1, textView2, textView3, textView4, textView5};
    /**
     * Paired with textViews by index: entry i of one goes with entry i of the other.
     */
    private int[] textViewIds = {R.id.tv_influ1, R.id.tv_influ2, R.id.tv_influ3, R.id.tv_influ4, R.id.tv_influ5, R.id.tv_influ6};

    TextView tv_data_detail;
    NumberAnimTextView tv_energy;
    private static final int HANDLER_CODE_GET_ENERGY_DATA = 1;
    /**
     * Age value shown in tv_energy; set from the reply and raised by each one-second tick.
     */
    private Double timeDesc = 0.0;
    /**
     * Eight decimal places, with no forced integer digit: 12.5 formats as "12.50000000".
     */
    DecimalFormat df2 = new DecimalFormat("###.00000000");
    private String qrcode;
    /**
     * Written by the background loading thread; it stays null until that load finishes, and the
     * share picture reads it.
     */
    private Bitmap markBitmap;
    /**
     * 气场分享
     */
    MKSharePromotionPictureDialog sharePictureDialog;


    /**
     * The system restores the page with this one; onCreate takes the share code back from the
     * arguments the other constructor keeps it in.
     */
    public TianshiFragment() {
    }

    /**
     * The code is also kept in the arguments so a page restored through the no-argument
     * constructor can recover it in onCreate.
     */
    public TianshiFragment(String qrcode) {
        this.qrcode = qrcode;
        this.qrcode = qrcode;
        Bundle arguments = new Bundle();
        arguments.putString("qrcode", qrcode);
        setArguments(arguments);
        // The QR bitmap is produced on a separate thread so creating the fragment does not wait
        // for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                markBitmap = ShareBitmapUtils.returnBitmap(qrcode);
            }
        }).start();

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored page came through the no-argument constructor: its share code is in the
        // arguments, and its QR bitmap loads as the other constructor loads it.
        if (qrcode == null && getArguments() != null) {
            qrcode = getArguments().getString("qrcode");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    markBitmap = ShareBitmapUtils.returnBitmap(qrcode);
                }
            }).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView must be set before the init calls, since findViewById in them searches it.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // Order matters: initView binds the views before it posts the energy request, so the reply
        // finds them bound.
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tianshi_page;
    }

    @Override
    protected void initView() {
        clocksView = (CustomClocksView) findViewById(R.id.clocksView);
        bar = (ColorArcProgressBar) findViewById(R.id.bar1);
        tv_energy = (NumberAnimTextView) findViewById(R.id.tv_energy);
        tv_data_detail = (TextView) findViewById(R.id.tv_data_detail);
        // Looks up each view by the id at the same index; the reverse order has no effect on the
        // result.
        for (int i = textViews.length - 1; i >= 0 ; i--)
            textViews[i] = (TextView) findViewById(textViewIds[i]);
        getTenchijinEnergyData();
    }

    /**
     * 得到天地人能量值
     */
    private void getTenchijinEnergyData() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // Location fields come from AppData; latitude and longitude are sent only when non-empty,
        // so an empty value is left out of the request.
        params.add(new BasicNameValuePair("type", "1"));
        params.add(new BasicNameValuePair("cityName", AppData.getCityName()));
        params.add(new BasicNameValuePair("province", AppData.getProvinceName()));
        params.add(new BasicNameValuePair("country", AppData.getCountryName()));
        String latitude = AppData.getLatitudeName();
        String longitude = AppData.getLongitudeName();
        if (latitude.length() > 0) {
            params.add(new BasicNameValuePair("lat", latitude));
        }
        if (longitude.length() > 0) {
            params.add(new BasicNameValuePair("lon", longitude));
        }
        HttpHandler.httpPost("https://nginx.horoscope-app.example/home2/getTenchijinEnergyData", params, handler, HANDLER_CODE_GET_ENERGY_DATA);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_GET_ENERGY_DATA:
                setTenchijinEnergyData(msg.obj.toString());
                break;
            // Shows the same no-data state as a reply that is not OK.
            case Integer.MIN_VALUE:// 服务器没有返回数据
                showView(R.id.ll_no_data);
                hideView(R.id.rl_content);
                break;
        }
    }

    /**
     * 添加天地人的能量值
     *
     * @param message
     */
    @SuppressLint("SetTextI18n")
    private void setTenchijinEnergyData(String message) {
        HttpNewResult dataResult = new HttpNewResult(message);
        if (dataResult.isOK) {
            hideView(R.id.ll_no_data);
            showView(R.id.rl_content);
            JSONObject jsonBody = dataResult.JsonBody;
            // optInt gives 0 for a missing key, so a missing bound shows as zero on the bar.
            int maxEnergy = jsonBody.optInt("maxEnergy");
            int currentEnergy = jsonBody.optInt("currentEnergy");
            int minEnergy = jsonBody.optInt("minEnergy");
            bar.setMaxValues(maxEnergy);
            bar.setCurrentValues(currentEnergy);
            JSONArray influAndWeather = jsonBody.optJSONArray("influAndWeather");
            // Only the first six entries are shown, one per text view; an absent array gives null
            // here and shows none.
            if (influAndWeather != null && influAndWeather.length() > 0) {
                //运动天气
                for (int i = 0; i < influAndWeather.length() && i <6; i++) {
                    String dataDetail = influAndWeather.optJSONObject(i).optString("dataDetail");
                    String timeDesc = influAndWeather.optJSONObject(i).optString("timeDesc");
                    textViews[i].setText(dataDetail + "\n" +timeDesc);
                }
            }
            //设置天时能量文字提醒和天时能量时间值,及其提醒
            JSONObject godInfo = jsonBody.optJSONObject("godInfo");
            // An absent godInfo gives null here and shows no reminder and no age.
            if (godInfo == null) {
                return;
            }
            // optDouble yields NaN when the key is absent.
            this.timeDesc = godInfo.optDouble("timeDesc");
            String dataDetail = godInfo.optString("dataDetail");
            tv_data_detail.setText(dataDetail);
            tv_energy.setPrefixString(getResources().getString(R.string.china_name_title1));
            tv_energy.setPostfixString(getResources().getString(R.string.age_content));
            tv_energy.setDuration(500);
            // The first display animates up to the formatted value over 500 ms, and the line after
            // this call starts the one-second ticks.
            tv_energy.setNumberString(df2.format(timeDesc));
            //设置秒数量
            uiHandler.sendEmptyMessageDelayed(UpdateShow , 1000);
        } else {
            showView(R.id.ll_no_data);
            hideView(R.id.rl_content);
        }
    }

    /**
     * Message code for the tick. It goes only to uiHandler, so it cannot collide with the base
     * handler's request codes.
     */
    public final int UpdateShow = 1001;

    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UpdateShow) {
                Log.i("uiHandler", "UpdateShow");
                setUpdateShow();
            }
        }
    };

    @SuppressLint("SetTextI18n")
    private void setUpdateShow(){
        // Rescheduling first keeps the chain running once a second until onDestroy removes the
        // message.
        uiHandler.sendEmptyMessageDelayed(UpdateShow, 1000);
        double timeDescOld = this.timeDesc;
        // Each tick adds 0.000000037. From 12.5 the value becomes 12.500000037, which formats as
        // "12.50000004".
        this.timeDesc += 0.000000037D;
        tv_energy.setPrefixString(getResources().getString(R.string.china_name_title1));
        tv_energy.setPostfixString(getResources().getString(R.string.age_content));
        tv_energy.setDuration(200);
        // Animates from the old formatted value to the new one over 200 ms.
        tv_energy.setNumberString(df2.format(timeDescOld), df2.format(timeDesc));
    }

    private void initListener() {
        findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the clock view's update and this page's tick stops both self-rescheduling
        // chains from firing after the fragment is destroyed.
        clocksView.handler.removeMessages(clocksView.UpdateShow);
        uiHandler.removeMessages(UpdateShow);
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this request.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * 检测是否有读写SD卡权限
     */
    private void checkPermission(){
        // Before Android M there is no runtime permission prompt, so sharing proceeds directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The explanation toast appears only when the system says a rationale should be
                // shown; the request is made either way.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                energyShare();
            }
        } else {
            energyShare();
        }
    }

    /**
     * 分享天气状况
     */
    private void energyShare() {
        // The dialog is built once, so later shares reuse the first snapshot and do not reflect
        // values that changed since.
        if (sharePictureDialog == null) {
            View content = findViewById(R.id.rl_content);
            // The drawing cache turns rl_content into a bitmap, which serves as the snapshot of
            // the page.
            content.setDrawingCacheEnabled(true);
            content.buildDrawingCache();
            Bitmap b = content.getDrawingCache();
            Bitmap bitmap=BitmapFactory.decodeResource(getContext().getResources(),R.drawable.icon_energy_share_logo);
            // The snapshot and a mark made from the logo and the QR bitmap are passed to
            // ShareBitmapUtils.addBitmap, and the result goes into the dialog.
            sharePictureDialog = new MKSharePromotionPictureDialog(getActivity(), ShareBitmapUtils.addBitmap(b, ShareBitmapUtils.createTianshiPictureMark(bitmap, markBitmap)));
        }
        sharePictureDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
            try {
                // An empty result, as when the request is interrupted, leads to no action.
                if (grantResults.length > 0) {
                    List<String> needRequestPermissionList = new ArrayList<>();
                    // Collects every permission that was not granted; sharing runs only when none
                    // was denied.
                    for (int i = 0; i < grantResults.length; i++) {
                        int status = grantResults[i];
                        String permissionName = permissions[i];
                        if (status == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        needRequestPermissionList.add(permissionName);
                    }
                    if (needRequestPermissionList.isEmpty()) {
                        energyShare();
                    } else {
                        UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
