/*
 * Builds a multi-section report screen from one server reply, and fetches it again each time the
 * activity resumes. onCreate reads the report type and the isMine flag from the intent, hides the
 * content and wires two clicks. getReportData posts the request, and the base class's handler
 * delivers the reply to setMessage under HANDLER_CODE_Report. setReportData parses it with
 * HttpResult and hands each JSON section to a helper that fills one region of the layout, mostly
 * through a binder object from the report views package. Three sections inflate a ViewStub the
 * first time they are used, and two image views keep their data as a view tag for the click
 * handler.
 */
package cn.galvalix.ziwei.report;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.module.HuaJieData;
import cn.galvalix.ziwei.report.views.ReportDaYunLiuNianGridView;
import cn.galvalix.ziwei.report.views.ReportDaYunQuestionView;
import cn.galvalix.ziwei.report.views.ReportDaYunView;
import cn.galvalix.ziwei.report.views.ReportLingYiBanView;
import cn.galvalix.ziwei.report.views.ReportRecommendView;
import cn.galvalix.ziwei.report.views.ReportXianTianView;
import cn.galvalix.ziwei.report.views.ReportYinYuanCurveView;
import cn.galvalix.ziwei.report.views.ReportYinYuanQestionsView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class ReportActivity extends BaseActivity {

    /**
     * Request code passed to HttpHandler.httpPost and matched against Message.what in setMessage
     * to route the report reply.
     */
    private static final int HANDLER_CODE_Report=1;

    /**
     * Intent extra keys read in initData. A missing ReportType gives -1, which is still sent as
     * the type parameter.
     */
    public static final String ReportType="ReportType";
    public static final String ReportOfMine="IsMine";



    /**
     * Report type codes sent to the server as the type parameter. The numbering skips 19 and 20.
     */
    public static final int ReportType_King =1;
    public static final int ReportType_YinYuan =2;
    public static final int ReportType_GongZuo =3;
    public static final int ReportType_ShiYe =4;
    public static final int ReportType_LiuNian =5;
    public static final int ReportType_LiuNian_ShiLi =6;
    public static final int ReportType_LiuYue =7;
    public static final int ReportType_LiuYue_ShiLi =8;
    public static final int ReportType_YingYuan =9;
    public static final int ReportType_Friend =10;
    public static final int ReportType_BaoBao=11;
    public static final int ReportType_DaYun=12;
    public static final int ReportType_JianKang=13;
    public static final int ReportType_CaiFu=14;
    public static final int ReportType_ShiYeGongZuo=15;
    public static final int ReportType_BiZhiBiDong=16;
    public static final int ReportType_PoFuChan=17;
    public static final int ReportType_XUEYEKAOSHIBAOGAO=18;
    public static final int ReportType_FUMU=21;
    public static final int ReportType_PEIOUFUMU=22;

    /**
     * Both are set from the intent in initData before the first fetch. They decide the request
     * parameters and which views appear.
     */
    private int _ReportType;
    private boolean isMine;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_report);
        initData();
        hideView(R.id.scrollview);
        hideView(R.id.report_exmple);
        setClick(R.id.report_key_question);
        setClick(R.id.huajie_image);
    }
    private void initData(){
        _ReportType=getIntent().getIntExtra(ReportType,-1);
        isMine=getIntent().getBooleanExtra(ReportOfMine,false);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to the screen reloads the whole report and repeats
        // all section setup on views that may already be filled.
        getReportData();
        super.onResume();
    }

    private void getReportData(){
        String url="https://api.report.example/baogao/getReport";
        // The default parameters are kept only for the user's own report. Otherwise they are
        // cleared and replaced by a single fixed userId, so the request then carries just userId
        // and type.
        List<BasicNameValuePair> params= HttpHandler.getDefultParams();
        if (!isMine){
            params.clear();
            params.add(new BasicNameValuePair("userId","339344"));
        }
        params.add(new BasicNameValuePair("type", _ReportType + ""));
        // The reply arrives asynchronously through handler and reaches setMessage with what equal
        // to HANDLER_CODE_Report.
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Report);
    }

    @Override
    protected void setMessage(Message message) {
        // Other message codes go straight to the base class.
        if (message.what==HANDLER_CODE_Report){
            setReportData(message.obj.toString());
        }
        super.setMessage(message);
    }

    private void setReportData(String data){
        HttpResult result=new HttpResult(data);
        // When the reply is not OK nothing changes, so the content stays hidden.
        if(result.isOK) {
            showView(R.id.scrollview);
            if (!isMine){
                showView(R.id.report_exmple);
            }
            setStringToView(result.JsonBody.optString("title"), R.id.title);
            // The xianTian, daYun, liuNian, recommend and question binders receive a null section
            // unchanged. The remaining helpers check for null and skip their section.
            initXianTianReport(result.JsonBody.optJSONObject("xianTian"));
            JSONObject daYun=result.JsonBody.optJSONObject("daYun");
            initDaYun(daYun);
            // A reply without "daYun" or "liuNian" passes null to the sections read from them.
            initDaYunQuestion(daYun==null?null:daYun.optJSONArray("details"));
            initDaYunBigQuesion(daYun==null?null:daYun.optJSONObject("question"));

            setRecommentFuntions(result.JsonBody.optJSONArray("recommendFunctions"));

            JSONObject liuNian=result.JsonBody.optJSONObject("liuNian");
            initLiuNian(liuNian);
            initLiuNianXiangJie(liuNian==null?null:liuNian.optJSONArray("details"));
            initLiuNianBigQuesion(liuNian==null?null:liuNian.optJSONObject("question"));
            initKeyQuestion(result.JsonBody.optJSONObject("question"));
            initYinYuanLingYiBan(result.JsonBody.optJSONObject("lingYiBan"));
            initYinYuanQuestions(result.JsonBody.optJSONObject("yinYuanQuestion"));
            // The marriage curve is read from inside the daYun object, not from the top level.
            initYinYuanPowerCurve(daYun==null?null:daYun.optJSONArray("yinYuanStatus"));

            initHuaJie(result.JsonBody.optJSONObject("huaJie"));
        }
    }

    private void initXianTianReport(JSONObject json){
        ReportXianTianView xianTianView=new ReportXianTianView();
        xianTianView.setXianTianData(this,findViewById(R.id.report_xiantian),json);

    }


    private void initDaYun(JSONObject json){
        ReportDaYunView dayunView=new ReportDaYunView();
        dayunView.setDaYunData(this,json,findViewById(R.id.report_dayun));
    }

    private void initDaYunQuestion(JSONArray jsonArray){
        // The group is only ever shown here, never hidden, so once shown it stays visible for
        // later replies that have no details.
        if (jsonArray==null)
            return;
        showView(R.id.report_dayun_question_viewgroup);
        ReportDaYunLiuNianGridView gridSubject=new ReportDaYunLiuNianGridView();
        gridSubject.setData(this,jsonArray,(GridView)findViewById(R.id.report_dayun_question));
        gridSubject.setMine(isMine);
    }

    private void initDaYunBigQuesion(JSONObject json){
        ReportDaYunQuestionView question=new ReportDaYunQuestionView();
        question.setData(this,json,findViewById(R.id.report_dayun_question_all));
    }

    private void initLiuNian(JSONObject json){
        // The liuNian section reuses the daYun binder, so the liuNian object is read by the same
        // rules as daYun.
        ReportDaYunView dayunView=new ReportDaYunView();
        dayunView.setDaYunData(this,json,findViewById(R.id.report_liunian));
    }

    private void initLiuNianXiangJie(JSONArray jsonArray){
        if (jsonArray==null)
            return;
        showView(R.id.report_liunian_xiangjie_viewgroup);
        ReportDaYunLiuNianGridView gridSubject=new ReportDaYunLiuNianGridView();
        gridSubject.setData(this,jsonArray,(GridView)findViewById(R.id.report_liunian_xiangjie));
        gridSubject.setMine(isMine);
    }

    private void initLiuNianBigQuesion(JSONObject json){
        ReportDaYunQuestionView question=new ReportDaYunQuestionView();
        question.setData(this,json,findViewById(R.id.report_liunian_question_all));
    }

    /**
     * The JSON is kept as the view tag for the click handler; no image is loaded when json is
     * null.
     */
    private void initKeyQuestion(JSONObject json){
        ImageView keyQuestion=findViewById(R.id.report_key_question);
        // The tag is set before the null check, so a reply without a question replaces an older
        // tag with null.
        keyQuestion.setTag(json);
        if (json==null)
            return;
        AppData.displayDownloadImageNoOptions(json.optString("image"),keyQuestion);
    }

    private void setRecommentFuntions(JSONArray jsonArray){
        ReportRecommendView recommendView=new ReportRecommendView();
        recommendView.setData(this,jsonArray,findViewById(R.id.report_remmond));
    }


    private void initHuaJie(JSONObject json){
        // Without huaJie data the image keeps its earlier visibility and tag.
        if (json==null)
            return;
        final ImageView huaJie=findViewById(R.id.huajie_image);
        showView(R.id.huajie_image);
        HuaJieData huaJieData = new HuaJieData(json);
        // The parsed HuaJieData is stored on the view and read back by onClickInActivity when the
        // image is tapped.
        huaJie.setTag(huaJieData);
        AppData.displayDownloadImageNoOptions(huaJieData.getImg(), huaJie);
    }

    @Override
    protected void onClickInActivity(int viewId) {
        if (viewId==R.id.huajie_image){
            // Expects initHuaJie to have stored a HuaJieData tag, so the click only has data after
            // a reply with huaJie has been applied.
            HuaJieData huaJieData = (HuaJieData) ((ImageView) findViewById(viewId)).getTag();
            huaJieData.toHuaJie(this);
        }
        // Base handling runs for every id, after this activity's own.
        super.onClickInActivity(viewId);
    }

    private void initYinYuanLingYiBan(JSONObject json){
        if (json==null)
            return;
        View oldView=findViewById(R.id.report_yinyuan_lingyiban);
        View reportView;
        // The first call inflates the stub, which takes the stub's place in the hierarchy. On
        // later calls, such as each onResume refetch, this id no longer finds a ViewStub, so the
        // inflated layout is looked up by its own id instead.
        if (oldView instanceof ViewStub){
            ViewStub stub = (ViewStub) oldView;
            reportView =stub.inflate();
        }else {
            reportView = findViewById(R.id.report_yinyuan_lingyiban_subview);
        }
        ReportLingYiBanView lingyiBanView=new ReportLingYiBanView();
        lingyiBanView.setData(this,json,reportView);
    }

    private void initYinYuanQuestions(JSONObject json){
        if (json==null)
            return;
        View oldView=findViewById(R.id.report_yinyuan_questions);
        View reportView;
        // Same inflate-once pattern as the lingYiBan section.
        if (oldView instanceof ViewStub){
            ViewStub questionStub=(ViewStub)oldView;
            reportView =questionStub.inflate();
        }else {
            reportView= findViewById(R.id.report_yinyuan_questions_subview);
        }
        ReportYinYuanQestionsView questionView=new ReportYinYuanQestionsView();
        questionView.setData(this,json,reportView);
        questionView.setMine(isMine);
    }

    private void initYinYuanPowerCurve(JSONArray jsonArray){
        if (jsonArray==null)
            return;
        View oldView=findViewById(R.id.report_yinyuan_life_curve);
        View reportView;
        // Same inflate-once pattern. The curve data here is a JSON array taken from daYun.
        if (oldView instanceof ViewStub){
            ViewStub questionStub=(ViewStub)oldView;
            reportView =questionStub.inflate();
        }else {
            reportView= findViewById(R.id.report_yinyuan_life_curve_subview);
        }
        ReportYinYuanCurveView questionView=new ReportYinYuanCurveView();
        questionView.setData(this,jsonArray,reportView);
    }
}
