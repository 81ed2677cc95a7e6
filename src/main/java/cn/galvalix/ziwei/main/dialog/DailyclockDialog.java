/*
 * Displays a daily fortune card filled from a JSON response string and lets the user save it or
 * share it as one image. The constructor makes the window full width with zero decor padding.
 * onCreate then inflates the layout, wires the close, save and four share targets, and fills the
 * card in initView. Saving and sharing both render the header, content and footer views into
 * bitmaps and stack them vertically with addBitmap. Sharing keeps the result in the bitmap4 field
 * for ShareTools, while saving writes it through FileSaveUtil after a storage permission grant.
 * Each share also posts a record that carries the device's Android ID.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.utils.FileSaveUtil;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyclockDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView endIv;
    private RelativeLayout contentRl, headRl;
    private ScrollView scrollView;
    public OnClickListening onClickListening;
    Handler handler = new Handler();
    /**
     * Raw response text, parsed in initView through HttpNewResult.
     */
    private String jsonStr;
    /**
     * Holds the last stacked share image. initBitmap writes it and the share branches of onClick
     * read it.
     */
    Bitmap bitmap4;

    public DailyclockDialog(Activity context, String jsonStr) {
        //设置这个Dialog的样式
        super(context, R.style.dialog_bottom_full);
        activity = context;
        this.jsonStr = jsonStr;
        Window window = getWindow();
        // Zero decor padding combined with MATCH_PARENT width lets the content span the full
        // screen width instead of the theme's inset window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Window attributes are set here in the constructor, before onCreate inflates any content.
        window.setWindowAnimations(R.style.share_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_clock_dialog_layout);
        findViewById(R.id.icon_close1).setOnClickListener(this);
        findViewById(R.id.share_save).setOnClickListener(this);
        findViewById(R.id.weixin).setOnClickListener(this);
        findViewById(R.id.ll_share_wxcircle).setOnClickListener(this);
        findViewById(R.id.ll_share_qzone).setOnClickListener(this);
        findViewById(R.id.ll_share_sina).setOnClickListener(this);
        // Any exception raised while filling the card is caught and printed, so the dialog still
        // shows with whatever fields were set before the failure.
        try {
            initView();
            fenxiang();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*保存到本地*/
    public void saveQR() {
        // The views must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height, as happens before the first layout
        // pass.
        Bitmap bitmap1 = Bitmap.createBitmap(headRl.getWidth(), headRl.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas1 = new Canvas(bitmap1);
        headRl.draw(canvas1);
        Bitmap bitmap2 = Bitmap.createBitmap(contentRl.getWidth(), contentRl.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas2 = new Canvas(bitmap2);
        contentRl.draw(canvas2);
        Bitmap bitmap3 = addBitmap(bitmap1, bitmap2);
        // This is a local bitmap4, so saving leaves the field of the same name untouched.
        Bitmap bitmap4 = Bitmap.createBitmap(endIv.getWidth(), endIv.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas4 = new Canvas(bitmap4);
        endIv.draw(canvas4);
        Bitmap bitmap5 = addBitmap(bitmap3, bitmap4);
        // The header is stacked over the content, then that pair over the footer image. For
        // example, 720x200, 720x1500 and 720x300 give a single 720x2000 image.
        FileSaveUtil.saveImage(getContext(), bitmap5, "ziwei");

    }


    //上下拼接两张图片
    private Bitmap addBitmap(Bitmap bm1, Bitmap bm2) {
        // Width is the wider of the two inputs and height is their sum. For 720x200 over 680x1000
        // the result is 720x1200, with the second bitmap drawn at y = 200 and the 40 px strip to
        // its right left transparent.
        Bitmap newb = Bitmap.createBitmap(Math.max(bm1.getWidth(), bm2.getWidth()), bm1.getHeight() + bm2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(bm1, 0, 0, null);
        canvas.drawBitmap(bm2, 0, bm1.getHeight(), null);
        return newb;
    }

    //设置存储权限
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(activity);
        // RxPermissions emits true only when the permission is granted, and saveQR runs only then.
        // A denial saves nothing and shows no message.
        rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE").
                subscribe(new Consumer<Boolean>() {
                              @Override
                              public void accept(Boolean havePermissions) throws Exception {
                                  if (havePermissions) {
                                      saveQR();
                                  }
                              }
                          }
                );
    }

    private void initView() {
        SeekBar loveSeekBar = (SeekBar) findViewById(R.id.loveSeekBar);
        SeekBar loveSeekBar2 = (SeekBar) findViewById(R.id.loveSeekBar2);
        SeekBar loveSeekBar3 = (SeekBar) findViewById(R.id.loveSeekBar3);
        ImageView codeIv = (ImageView) findViewById(R.id.iv_code);
        contentRl = (RelativeLayout) findViewById(R.id.contentRl);
        headRl = (RelativeLayout) findViewById(R.id.headRl);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        endIv = (ImageView) findViewById(R.id.endIv);
        TextView xingzuo = (TextView) findViewById(R.id.xingzuo);
        TextView riqi = (TextView) findViewById(R.id.riqi);
        TextView xingqi = (TextView) findViewById(R.id.xingqi);
        TextView day = (TextView) findViewById(R.id.day);
        TextView month = (TextView) findViewById(R.id.month);
        TextView all = (TextView) findViewById(R.id.all);
        TextView jili = (TextView) findViewById(R.id.jili);
        TextView xingyun = (TextView) findViewById(R.id.xingyun);
        TextView shiwu = (TextView) findViewById(R.id.shiwu);
        TextView fangwei = (TextView) findViewById(R.id.fangwei);
        TextView yi = (TextView) findViewById(R.id.yi);
        TextView ji = (TextView) findViewById(R.id.ji);
        TextView shuoming = (TextView) findViewById(R.id.shuoming);
        TextView jiyu = (TextView) findViewById(R.id.jiyu);
        TextView loveTv = (TextView) findViewById(R.id.loveTv);
        TextView workTv = (TextView) findViewById(R.id.workTv);
        TextView caiTv = (TextView) findViewById(R.id.caiTv);

        // The card reads top-level fields of the parsed body plus the consFortune.today object.
        // Any missing key throws JSONException, which skips every later setter in this block.
        HttpNewResult instance = new HttpNewResult(jsonStr);
        JSONObject jsonBody = instance.JsonBody;
        try {
            JSONObject consFortune = jsonBody.getJSONObject("consFortune");
            JSONObject today = consFortune.getJSONObject("today");
            xingzuo.setText(today.getString("name"));
            riqi.setText(jsonBody.getString("lunarDay"));
            xingqi.setText(jsonBody.getString("weekDay"));
            day.setText(jsonBody.getString("day"));
            // Pads a one-character month value, so "5" becomes "05月" and "12" stays "12月".
            if (jsonBody.getString("yue").length() == 1) {
                month.setText("0" + jsonBody.getString("yue") + "月");
            } else {
                month.setText(jsonBody.getString("yue") + "月");
            }
            all.setText(today.getString("all"));
            // SeekBar clamps a progress value outside its range, while the score labels below show
            // the raw integers.
            loveSeekBar.setProgress(today.getInt("love"));
            loveSeekBar2.setProgress(today.getInt("work"));
            loveSeekBar3.setProgress(today.getInt("money"));
            loveTv.setText(today.getInt("love") + "分");
            workTv.setText(today.getInt("work") + "分");
            caiTv.setText(today.getInt("money") + "分");
            jili.setText(today.getString("number"));
            xingyun.setText(today.getString("color"));
            JSONArray luckyFoodArray = jsonBody.getJSONArray("luckyFood");
            String foodStr = "";
            if (luckyFoodArray.length() > 0) {
                for (int i = 0; i < luckyFoodArray.length(); i++) {
                    // Each item is followed by "、", and the substring call removes the trailing
                    // separator: ["a","b"] builds "a、b、" and shows "a、b". An empty array leaves
                    // the layout's own text in place.
                    foodStr = foodStr + luckyFoodArray.getString(i) + "、";
                }
                shiwu.setText(foodStr.substring(0, foodStr.length() - 1));
            }
            JSONArray luckyDirection = jsonBody.getJSONArray("luckyDirection");
            String dirStr = "";
            if (luckyDirection.length() > 0) {
                for (int i = 0; i < luckyDirection.length(); i++) {
                    dirStr = dirStr + luckyDirection.getString(i) + "、";
                }
                fangwei.setText(dirStr.substring(0, dirStr.length() - 1));
            }
            JSONArray yijiArray = jsonBody.getJSONArray("yiJi");
            // Yi and ji are filled only when the array holds exactly two entries, the first for yi
            // and the second for ji.
            if (yijiArray.length() == 2) {
                yi.setText(yijiArray.getString(0));
                ji.setText(yijiArray.getString(1));
            }
            shuoming.setText(today.getString("summary"));
            jiyu.setText(jsonBody.getString("todayNote"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This load sits outside the try block, so the image still loads when parsing fails.
        Glide.with(activity).load("http://203.0.113.10/group1/M00/28/81/i4FCnWGwYgWATxJsAAAqt5bIeWs948.png").into(codeIv);
    }

    private void fenxiang() {
    }


    //设置分享存储的权限
    private void requestPermissions1() {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE").
                subscribe(new Consumer<Boolean>() {
                              @Override
                              public void accept(Boolean havePermissions) throws Exception {
                                  boolean granted = havePermissions;
                              }
                          }
                );
    }

    /**
     * 针对整张图片添加背景色
     *
     * @param bgColor       背景色
     * @param srcBitmap     原始图片
     * @return 加了背景色的图片
     */
    public static Bitmap drawBitmapBg(int bgColor, Bitmap srcBitmap) {
        // Fills the new bitmap with bgColor and then draws the source over it, so transparent
        // source pixels show the colour. The result keeps the source's size and config.
        Paint p = new Paint();
        p.setColor(bgColor);
        Bitmap swapBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
        Canvas canvas = new Canvas(swapBitmap);
        //先帖背景色，再帖原图
        canvas.drawColor(bgColor);
        canvas.drawBitmap(srcBitmap, 0, 0, p);
        return swapBitmap;
    }

    /**
     * Each share branch renders the card into the bitmap4 field with initBitmap, hands it to
     * ShareTools, records the share and closes. This order is required because the share reads the
     * field, and the views must be captured while the dialog is still on screen.
     */
    public void onClick(View v) {
        ShareTools shareTools = new ShareTools();
        switch (v.getId()) {
            case R.id.icon_close1:
                dismiss();
                break;
            case R.id.weixin:
                requestPermissions1();
                initBitmap();
                shareTools.shareBitmapImage(activity, bitmap4,"微信好友");
                shareClockInInfo();
                dismiss();
                break;
            case R.id.ll_share_wxcircle:
                requestPermissions1();
                initBitmap();
                shareTools.shareBitmapImage(activity, bitmap4,"朋友圈");
                shareClockInInfo();
                dismiss();
                break;
            case R.id.ll_share_sina:
                requestPermissions1();
                initBitmap();
                shareTools.shareBitmapImage(activity, bitmap4,"微博");
                shareClockInInfo();
                dismiss();
                break;
              case R.id.ll_share_qzone:
                requestPermissions1();
                initBitmap();
                shareTools.shareBitmapImage(activity, bitmap4,"QZONE");
                shareClockInInfo();
                dismiss();
                break;
            case R.id.share_save://保存本地
                // Saving runs through the permission callback and leaves the dialog open.
                requestPermissions();
                break;
        }

    }

    /**
     * Uses the same stacking as saveQR, but stores the final image in the bitmap4 field instead of
     * writing it to a file.
     */
    private void initBitmap() {
        Bitmap bitmap1 = Bitmap.createBitmap(headRl.getWidth(), headRl.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas1 = new Canvas(bitmap1);
        headRl.draw(canvas1);
        Bitmap bitmap2 = Bitmap.createBitmap(contentRl.getWidth(), contentRl.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas2 = new Canvas(bitmap2);
        contentRl.draw(canvas2);
        Bitmap bitmap3 = addBitmap(bitmap1, bitmap2);
        Bitmap bitmap4 = Bitmap.createBitmap(endIv.getWidth(), endIv.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas4 = new Canvas(bitmap4);
        endIv.draw(canvas4);
        this.bitmap4 = addBitmap(bitmap3, bitmap4);
    }

    private void shareClockInInfo() {
        // Sends HttpHandler's default parameters plus the Android ID under the key "idfa", and
        // passes handler and the code 2 to httpPost.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        String androidId = DeviceTools.getAndroidId(activity);
        params.add(new BasicNameValuePair("idfa", androidId));
        HttpHandler.httpPost("https://api.service.example/home/shareClockInInfo", params, handler, 2);
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    public interface OnClickListening {
        void onOk();
    }
}
