/*
 * Shows a server-side analysis of one palace of a chart. onCreate reads the intent extras and
 * builds the views, then mingPanAnaly posts a form request tagged with message code 1. When
 * setMessage receives that code, setData parses the reply into the introduction, main-star,
 * star-list and energy text views and the detail list adapter, then reveals the content container,
 * after which reGetTianGongGongBi is called. The palace image is read from ShareBitmapUtils under
 * the key "gongweiImage", not from the intent, so the screen that opens this one must store it
 * there first.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ShareBitmapUtils;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MingPanAnalyActivity extends BaseActivity {

    /**
     * Intent extra keys. MING_PAN_TYPE and GONE_WEI_NAME are also reused as request parameter
     * names in mingPanAnaly.
     */
    public static final String MING_PAN_TYPE = "mingPanType";
    public static final String GONE_WEI_NAME = "gongWeiName";
    public static final String MONTH_NAME = "monthName";
    public static final String SUB_TYPE = "subType";
    public static final String OTHER_USERID = "otherUserId";
    public static final String BITMAP_VIEW = "bitmap";
    private TextView tv_gong_introduce, tv_main_star, tv_gf_star, tv_energy_analyse;

    private List<AnalyseDetail> analyseDetails = new ArrayList<>();

    /**
     * Chooses which extra parameters mingPanAnaly sends: 1 adds daYunIndex, 2 adds year, and 3
     * adds year and month. The default 0, used when the extra is absent, or any other value adds
     * neither.
     */
    private int mingPanType;
    private AnalyseDetailAdapter adapter;
    private String gongWeiName;//宫位名称
    private String monthName;
    /**
     * Its meaning depends on mingPanType: it is a daYunIndex for type 1 and a year for types 2 and
     * 3.
     */
    private int subType;
    private String otherUserId;
    private Bitmap bitmap;
    private String diPanBirthday;/**大运的小排盘的生日*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_pan_analy);
        initView();
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // This extra has no constant. When it is present and non-empty, it is sent as
        // scdLunarBirthday.
        diPanBirthday = getIntent().getStringExtra("diPanBirthday");
        mingPanType = getIntent().getIntExtra(MING_PAN_TYPE, 0);
        gongWeiName = getIntent().getStringExtra(GONE_WEI_NAME);
        monthName = getIntent().getStringExtra(MONTH_NAME);
        subType = getIntent().getIntExtra(SUB_TYPE, 0);
        otherUserId = getIntent().getStringExtra(OTHER_USERID);
        // The still-null field is passed as the third argument. If this yields null, the image
        // view keeps what the layout gives it.
        bitmap = ShareBitmapUtils.getBitmap(getActivity(),"gongweiImage",bitmap);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_gong = (ImageView) findViewById(R.id.iv_gong);
        tv_gong_introduce = (TextView) findViewById(R.id.tv_gong_introduce);
        tv_main_star = (TextView) findViewById(R.id.tv_main_star);
        tv_gf_star = (TextView) findViewById(R.id.tv_gf_star);
        tv_energy_analyse = (TextView) findViewById(R.id.tv_energy_analyse);
        RecyclerView rv_analyse_detail = (RecyclerView) findViewById(R.id.rv_analyse_detail);
        rv_analyse_detail.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new AnalyseDetailAdapter(this);
        // Nested scrolling is turned off so the list does not scroll separately from its enclosing
        // view.
        rv_analyse_detail.setNestedScrollingEnabled(false);
        rv_analyse_detail.setAdapter(adapter);

        tv_title.setText(gongWeiName + "解析");
        if (bitmap != null){
        iv_gong.setImageBitmap(bitmap);
        }
        // The request is sent once per creation, and its result arrives later through setMessage.
        mingPanAnaly();
    }

    private void mingPanAnaly() {
        // Starts from HttpHandler's default parameter list and appends to it, so the default
        // entries come first.
        List<BasicNameValuePair> parms = HttpHandler.getDefultParams();
        parms.add(new BasicNameValuePair(MING_PAN_TYPE, String.valueOf(mingPanType)));
        parms.add(new BasicNameValuePair(GONE_WEI_NAME, gongWeiName));
        // Both null and empty otherUserId skip contactId.
        if (otherUserId != null && otherUserId.length() > 0) {
            parms.add(new BasicNameValuePair("contactId", otherUserId));
        }
        if (!TextUtils.isEmpty(diPanBirthday)){
            parms.add(new BasicNameValuePair("scdLunarBirthday", diPanBirthday));
        }
        // For example, mingPanType 3 with monthName "X" sends year=subType and month=X.
        switch (mingPanType) {
            case 1:
                parms.add(new BasicNameValuePair("daYunIndex", String.valueOf(subType)));
                break;
            case 2:
                parms.add(new BasicNameValuePair("year", String.valueOf(subType)));
                break;
            case 3:
                parms.add(new BasicNameValuePair("year", String.valueOf(subType)));
                parms.add(new BasicNameValuePair("month", monthName));
                break;
        }
        parms.add(new BasicNameValuePair("app", "APP_ID_PLACEHOLDER"));
        // The trailing 1 is the message code that setMessage matches in case 1.
        HttpHandler.httpPost("https://api.fortune.example/doushu/mingPanAnaly", parms, handler, 1);
    }

    @Override
    protected void setMessage(Message msg) {
        // Code 1 is handled here and then also passed to super. Other codes go only to the base
        // class.
        switch (msg.what) {
            case 1:
                setData(msg.obj.toString());
                // Runs even when setData found the result not OK, because this call does not check
                // result.isOK.
                reGetTianGongGongBi();
                break;
        }
        super.setMessage(msg);
    }

    @SuppressLint("SetTextI18n")
    private void setData(String content) {
        HttpResult result = new HttpResult(content);
        // On a failed result no view is updated and showView is not called.
        if (result.isOK) {
            JSONObject object = result.JsonBody;
            tv_gong_introduce.setText(object.optString("gongWeiIntroduce"));
            tv_main_star.setText(object.optString("mainStar"));
            StringBuffer sb = new StringBuffer();
            // GStar, FStar and SiHuaStar are each appended on their own line, but only if
            // non-empty. For example, GStar "A" and SiHuaStar "B" with no FStar give "A\nB\n",
            // keeping the trailing newline.
            if (object.optString("GStar", "").length() > 0) {
                sb.append(object.optString("GStar", "") + "\n");
            }
            if (object.optString("FStar", "").length() > 0) {
                sb.append(object.optString("FStar", "") + "\n");
            }
            if (object.optString("SiHuaStar", "").length() > 0) {
                sb.append(object.optString("SiHuaStar", "") + "\n");
            }
            tv_gf_star.setText(sb.toString());
            StringBuffer sb2 = new StringBuffer();
            tv_energy_analyse.setText(object.optString("energyAnalyse"));
            // The layout must give this text view a GradientDrawable background for the cast to
            // succeed. Its fill is then recoloured at runtime to the app-wide red text colour.
            GradientDrawable myGrad = (GradientDrawable) tv_energy_analyse.getBackground();
            myGrad.setColor(MainApplication._RedTextColor);
            JSONArray array = result.JsonBody.optJSONArray("analyseDetail");
            // A missing or empty analyseDetail array keeps the previous list, which is empty on
            // first load, and the adapter is still refreshed below.
            if (array != null && array.length() > 0) {
                int length = array.length();
                // A fresh list replaces the old one rather than clearing it, so the adapter
                // receives a new reference each time.
                analyseDetails = new ArrayList<AnalyseDetail>();
                for (int i = 0; i < length; i++) {
                    analyseDetails.add(new AnalyseDetail(array.optJSONObject(i)));
                }
            }
            adapter.setObjects(analyseDetails);
            adapter.notifyDataSetChanged();
            // The content container is shown only after a successful result has been applied.
            showView(R.id.pan_sv);
        }
    }

    private void initListener() {

    }

}
