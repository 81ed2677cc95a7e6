/*
 * Shows a detail screen for one contact with up to three image banners, whose visibility and
 * pictures come from a server reply. onCreate reads the title and contactId extras, binds the
 * banners and their click handlers, then posts the contactId. The reply comes back through
 * setMessage to setHePandData, which rebuilds hePanInfoModel, shows or hides each banner and, when
 * the reply has one, parses the contact into ctContactDO. The report and parent-report banners do
 * nothing until that contact exists, because their handlers check ctContactDO. The remaining
 * banner opens MingLiActivity with only the contactId.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.ParentReportContentActivity;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.CtContactDO;
import cn.galvalix.ziwei.jiehuo.module.MingLiActivity;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.google.gson.Gson;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HePanInfoActivity extends BaseActivity {
    public static final String CONTACTID = "contactId";

    /**
     * Tags this screen's single request, so that setMessage can route the reply to setHePandData.
     */
    private static final int Handler_Code_HePan = 1;      // 合盘
    private int _HePanType = 3;
    private String contactId = null;
    /**
     * Set again by the report banner on each tap; 10 is the value for contact types that no case
     * matches.
     */
    private int hePanType = 10;
    /**
     * Stays null until a successful reply carries a contact object, and until then taps on the
     * report and parent-report banners are ignored.
     */
    private CtContactDO ctContactDO;
    private String types;

    /**
     * Never null in the shown code: it starts empty and setHePandData only swaps in another
     * instance, so the hePanInfoModel checks in the handlers always pass.
     */
    private HePanInfoModel hePanInfoModel = new HePanInfoModel();

    private ImageView banner_jiehuo;
    private ImageView banner_baogao;
    private ImageView betweenbaogao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_pan_info);

        // initData must come before getData because the request sends the contactId it reads, and
        // initView before initListener, which attaches handlers to the views it finds.
        initData();
        initView();
        initListener();

        // Until the reply arrives the banners keep the state the layout gives them; setHePandData
        // then shows or hides each one.
        getData();
    }

    private void initListener() {
        banner_jiehuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works before any reply, since it passes only the contactId taken from the
                // launching intent.
                if (hePanInfoModel != null) {
                    Intent intent = new Intent(HePanInfoActivity.this, MingLiActivity.class);
                    intent.putExtra("Module", MingLiActivity.Module_DingYue_JieHuo_CONTACTID);
                    intent.putExtra(CONTACTID, contactId);
                    startActivity(intent);
                }
            }
        });
        banner_baogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hePanInfoModel != null && ctContactDO != null) {
                    // 按联系人类型选择合盘报告类型
                    switch (ctContactDO.getType()) {
                        // Each contact type string picks a report type. For example "13" or "14"
                        // gives 21, "30" gives 34, and an unlisted type such as "99" falls to 10.
                        case "2":
                        case "12":
                            hePanType = 9;
                            break;
                        case "3":
                            hePanType = 11;
                            break;
                        case "26":
                        case "27":
                        case "28":
                        case "29":
                            hePanType = 22;
                            break;
                        case "30":
                            hePanType = 34;
                            break;
                        case "13":
                        case "14":
                            hePanType = 21;
                            break;
                        case "15":
                            hePanType = 24;
                            break;
                        case "16":
                            hePanType = 25;
                            break;
                        case "17":
                            hePanType = 26;
                            break;
                        case "21":
                            hePanType = 27;
                            break;
                        case "20":
                            hePanType = 28;
                            break;
                        case "18":
                            hePanType = 30;
                            break;
                        case "19":
                            hePanType = 31;
                            break;
                        case "22":
                            hePanType = 32;
                            break;
                        case "23":
                            hePanType = 33;
                            break;
                        default:
                            hePanType = 10;
                            break;
                    }
                    // Passes the chosen type, the two true flags and contactId on to ReportTools,
                    // which decides what they select.
                    ReportTools.toHePanReport(getActivity(), hePanType,true, true, contactId);
                }
            }
        });
        betweenbaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hePanInfoModel != null && ctContactDO != null) {
                        Intent intent = new Intent(HePanInfoActivity.this, ParentReportContentActivity.class);
                        // Report type 29 is fixed for this banner, unlike the type mapping above;
                        // the contact's name, avatar and raw type go along with it.
                        intent.putExtra("ReportType", 29);
                            intent.putExtra("localNames", ctContactDO.getLocalName());
                            intent.putExtra("otherUserPic", ctContactDO.getLocalAvatar());
                            // Concatenating with an empty string sends the text "null" when no
                            // contactId extra was given.
                            intent.putExtra("otherUserId", ""+contactId);
                        intent.putExtra("typeNew", ctContactDO.getType());
                        intent.putExtra("ReportContactId", ""+contactId);
                        startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        banner_jiehuo=(ImageView)findViewById(R.id.banner_jiehuo);
        banner_baogao=(ImageView)findViewById(R.id.banner_baogao);
        betweenbaogao=(ImageView)findViewById(R.id.betweenbaogao);
    }

    private void initData() {
        // All values come from the launching intent. HePanNewActivity sets title, types and
        // contactId but not HePanType, so when it is the caller _HePanType stays 3.
        _HePanType = getIntent().getIntExtra("HePanType", 3);
        contactId = getIntent().getStringExtra("contactId");
        types = getIntent().getStringExtra("types");
        String  title = getIntent().getStringExtra("title");

        // The title view can be looked up here, before initView, because setContentView has
        // already run.
        TextView titleTC = (TextView) findViewById(R.id.title);
        titleTC.setText(title);
    }


    private void getData() {
        // Default params from HttpHandler plus the contactId; the reply goes to handler, tagged
        // with Handler_Code_HePan.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", contactId));

        HttpHandler.httpPost("https://nginx.app.example/user/getHePanViewedContent", params, handler, Handler_Code_HePan);
    }

    @Override
    protected void setMessage(Message msg) {
        // Only Handler_Code_HePan is handled here, but every message is still passed to the base
        // class afterwards.
        switch (msg.what) {
            case Handler_Code_HePan:
                setHePandData(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    private void setHePandData(String response) {
        // A reply that HttpResult doesn't mark OK is ignored, and the banners and ctContactDO stay
        // as they were.
        HttpResult httpResult = new HttpResult(response);
        if (httpResult.isOK) {
            JSONObject jsonObject = httpResult.JsonBody;
            // Reset to an empty model first, so a missing body leaves all three show flags false
            // and every banner is hidden.
            hePanInfoModel = new HePanInfoModel();
            if (jsonObject != null) {
                hePanInfoModel = new HePanInfoModel(jsonObject);
            }

            // Each banner is shown and its image loaded only when its flag is true; otherwise
            // goneView hides it.
            if(hePanInfoModel.showBaoGao){
                showView(R.id.banner_baogao);
                ImageLoad.loadImage(this,hePanInfoModel.baoGaoImg,banner_baogao);
            }else{
                goneView(R.id.banner_baogao);
            }

            if(hePanInfoModel.showJieHuo){
                showView(R.id.banner_jiehuo);
                ImageLoad.loadImage(this,hePanInfoModel.jieHuoImg,banner_jiehuo);
            }else{
                goneView(R.id.banner_jiehuo);
            }

            if(hePanInfoModel.showBetweenBaoGao){
                showView(R.id.betweenbaogao);
                ImageLoad.loadImage(this,hePanInfoModel.betweenParentbaoGaoImg,betweenbaogao);
            }else{
                goneView(R.id.betweenbaogao);
            }

            // Like the model above, a null body or a missing "contact" object is tolerated here.
            JSONObject contactObject = jsonObject == null ? null : jsonObject.optJSONObject("contact");
            if (contactObject != null) {
                Gson gson = GsonUtils.getGson();
                // Replaced on every successful reply carrying a contact, so taps use the latest one.
                ctContactDO = gson.fromJson(contactObject.toString(), CtContactDO.class);
            }
        }
    }

}
