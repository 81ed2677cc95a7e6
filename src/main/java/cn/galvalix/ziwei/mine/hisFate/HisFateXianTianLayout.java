/*
 * Fills a report screen about a person's innate fortune from a server JSON object, writing into
 * views found by id under the root view given to the constructor. Two entry points share most of
 * the pipeline: setXianTianDataDetail builds the palace power circle, the palace text with
 * clickable remedy links, energy tags, energy-index GIFs, the main-star comic and the full chart
 * text. setXianTianZongYun builds the same with a shorter chart text and adds collapsible
 * chart-pattern descriptions. The chart object built by the first is kept so showBaZi can later
 * fill the luck-cycle view and grid. setMineData must be called before either, because the
 * headings read it while being built.
 */
package cn.galvalix.ziwei.mine.hisFate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bazi.SanCaiWuGeFragment;
import cn.galvalix.ziwei.main.ui.GridPowerCircleLayout;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.ZhuXingManHuaLayout;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.BaZiDaYunView;
import cn.galvalix.ziwei.userinfo.UserBaZi;

import com.ant.liao.GifView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class HisFateXianTianLayout {

    private Activity mActivity;
    private View mView;
    /**
     * Chooses "您" or "TA" wording in headings; it is read only while text is built, so a change
     * takes effect on the next set call.
     */
    private boolean isMineData = true;
    private GridPowerCircleLayout mGridPowerCircleLayout;
    /**
     * Set only by initBaZi; it stays null after setXianTianZongYun alone, and showBaZi then does
     * nothing.
     */
    private UserBaZi mUserBaZi = null;
    /**
     * Title text size in pixels, resolved once from the application resources and used by
     * setTitleStye and the chart-text spans.
     */
    final float titleSize = MainApplication.getInstance().getResources()
            .getDimension(R.dimen.rp_title);

    public HisFateXianTianLayout(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        // The power circle draws into the grid view with id grid; it is created once and refilled
        // by each setXianTianPower call.
        mGridPowerCircleLayout = new GridPowerCircleLayout((GridView) mView.findViewById(R.id.grid));
    }

    public void setMineData(boolean isMineData) {
        this.isMineData = isMineData;
    }

    public void setXianTianData(JSONObject jsonObject) {
        // Expects the report nested under the key xianTianYunShi.
        setXianTianDataDetail(jsonObject.optJSONObject("xianTianYunShi"));
    }

    public void setXianTianDataDetail(JSONObject jsonObject) {
        // 先天运势
        JSONArray xianTianGongWeiYunShi = jsonObject.optJSONArray("xianTianGongWeiYunShi");
        // The palace array feeds two views, the power circle and the text below it, both read in
        // array order.
        setXianTianPower(xianTianGongWeiYunShi);
        setContent(xianTianGongWeiYunShi);
        initPositiveEnergy(jsonObject.optJSONArray("positiveEnergy"));
        initZhiShu(jsonObject.optJSONArray("energyIndex"));
        initZhuXin(jsonObject.optJSONArray("zhuXing"));
        // Besides filling the chart text, initBaZi stores mUserBaZi, which showBaZi needs later.
        initBaZi(jsonObject);
        initQiMingJieMing();
        //  初始化标题
        setPowerTitle();
        // 初始化姻缘锦囊
        ImageView ivJinnang = (ImageView)mView.findViewById(R.id.xiantian_jinnang);
        String yinYuanJinNang = jsonObject.optString("yinYuanJinNang");
        // The image URL comes from yinYuanJinNang; taps go to onClickListener, which opens the
        // module keyed YYJN.
        ImageLoader.getInstance().displayImage(yinYuanJinNang, ivJinnang);
        ivJinnang.setOnClickListener(onClickListener);
    }

    /**
     * Variant for the combined report: the chart text comes from initMingZiBaZi, the marriage
     * image is hidden, and dishiData supplies the 命局 and 格局 titles and descriptions, shown
     * collapsed. This is the only place the content views and description strings are set, so it
     * must run before setTextContent or a tap on those descriptions.
     */
    public void setXianTianZongYun(JSONObject xianTianYunShi, JSONObject dishiData) {
        // 先天运势总运
        JSONArray xianTianGongWeiYunShi = xianTianYunShi.optJSONArray("xianTianGongWeiYunShi");
        setXianTianPower(xianTianGongWeiYunShi);
        setContent(xianTianGongWeiYunShi);
        initPositiveEnergy(xianTianYunShi.optJSONArray("positiveEnergy"));
        initZhiShu(xianTianYunShi.optJSONArray("energyIndex"));
        initZhuXin(xianTianYunShi.optJSONArray("zhuXing"));
        initMingZiBaZi(xianTianYunShi);
        initQiMingJieMing();

        setPowerTitle();

        // 隐藏姻缘锦囊
        ImageView ivJinnang = (ImageView)mView.findViewById(R.id.xiantian_jinnang);
        ivJinnang.setVisibility(View.GONE);

        mingJuDesp = dishiData.optString("mingJuDesp");
        geJuDesp = dishiData.optString("geJuDesp");
        TextView tvMingJuTitle = (TextView) mView.findViewById(R.id.tv_mingju_title);
        tvMingJuTitle.setText("紫微命局："+dishiData.optString("mingJu"));
        tvMingJuContent = (TextView) mView.findViewById(R.id.tv_mingju_content);
        // Tags 1 and 2 tell the shared clickableSpan which description was tapped.
        tvMingJuContent.setTag(1);
        TextView tvGeJuTitle = (TextView) mView.findViewById(R.id.tv_geju_title);
        tvGeJuContent = (TextView) mView.findViewById(R.id.tv_geju_content);
        tvGeJuContent.setTag(2);
        String ge = dishiData.optString("geJu");
        // A pattern name of zero or one character hides both its title and its description.
        if (ge.length() > 1) {
            tvGeJuTitle.setText("紫微格局："+ge);
        } else {
            tvGeJuTitle.setVisibility(View.GONE);
            tvGeJuContent.setVisibility(View.GONE);
        }
        // First render: both open flags start false, so both descriptions show truncated.
        setTextContent();
    }

    private void setPowerTitle() {
        // 初始化正能量标题
        TextView zhengNengTitle = ((TextView)mView.findViewById(R.id.xiantian_power_str));
        zhengNengTitle.setText(isMineData ? "您的正能量为:" : "TA的正能量为:");

        TextView zhiShuTitle = ((TextView)mView.findViewById(R.id.xiantian_zhishu_str));
        zhiShuTitle.setText("TA的能量指数");
    }

    /**
     * Collects title, color and energy per palace into parallel lists at the same index and hands
     * them to the power circle. Color.parseColor throws IllegalArgumentException for a color
     * string it cannot parse, including an empty one.
     */
    private void setXianTianPower(JSONArray xianTianGongWeiYunShi) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> powers = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0, size = xianTianGongWeiYunShi.length(); i < size; i++) {
            JSONObject object = xianTianGongWeiYunShi.optJSONObject(i);
            titles.add(object.optString("gongWei"));
            colors.add(Color.parseColor(object.optString("gongWeiForeColor")));
            powers.add(object.optInt("energy"));
        }

        // The circle's text color field is set before setTitleAndPower passes in the data.
        mGridPowerCircleLayout._Color = mActivity.getResources().getColor(R.color.textcolor);
        mGridPowerCircleLayout.setTitleAndPower(powers, titles, colors);
    }

    /**
     * Builds one styled text for all palaces. Per palace: energyDesp in bold title style followed
     * by a blank line, then the gongWeiText items with icons, then, only when hasNegativeEnergy is
     * exactly "Y", the negative text, a bold remedy heading and one red underlined link per
     * redirect entry. Palaces are separated by one newline, or two when the palace had a redirects
     * array.
     */
    private void setContent(JSONArray xianTianGongWeiYunShi) {
        //设置title 样式
        final float titleSize = MainApplication.getInstance().getResources()
                .getDimension(R.dimen.rp_title);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0, size = xianTianGongWeiYunShi.length(); i < size; i++) {
            JSONObject object = xianTianGongWeiYunShi.optJSONObject(i);
            String energyDesp = object.optString("energyDesp");
            // Any value other than exactly "Y", including a missing key, counts as no negative
            // energy.
            boolean hasNegativeEnergy = object.optString("hasNegativeEnergy", "").equals("Y");
            String negativeEnergyText = object.optString("negativeEnergyText");
            // 设置 title
            int start = ssb.length();
            ssb.append(energyDesp + "\n\n");
            int end = ssb.length();
            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.textcolor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan((int) titleSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //命盘数据添加等icon
            addContent(ssb,object.optJSONArray("gongWeiText"));
            // 添加 负能量解法
            if (hasNegativeEnergy) {
                ssb.append(negativeEnergyText);

                // 加粗 "负能量解法"
                start = ssb.length();
                ssb.append("\n负能量化解方法:");
                end = ssb.length();
                setTitleStye(ssb, start, end);
                JSONArray redirects = object.optJSONArray("redirects");
                if(redirects != null){
                    int jsonRedictsLength=redirects.length();
                    for(int j=0;j<jsonRedictsLength;j++){
                        JSONObject json=redirects.optJSONObject(j);
                        String mk=json.optString("module");
                        String text=json.optString("text");
                        ssb.append("\n\n");
                        start = ssb.length();
                        ssb.append(text);
                        end = ssb.length();
                        // The link stores the module key; a click opens the screen HomeTools maps
                        // that key to.
                        ssb.setSpan(new ClickableSpanNew(mk), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if(i!=(size-1)){
                        ssb.append("\n");
                    }

                }

            }
            if(i!=(size-1)){
                ssb.append("\n");
            }
        }

        TextView introduces = (TextView) mView.findViewById(R.id.xiantian_introduce);
        introduces.setText(ssb);
        // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpan, so the
        // remedy links would not respond.
        introduces.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Link span for remedy entries; it keeps the module key given when the text was built.
     */
    private class ClickableSpanNew extends ClickableSpan{

        private String mModule;

        public ClickableSpanNew(String module){
            this.mModule=module;
        }

        @Override
        public void onClick(View widget) {
            HomeTools.toDiffActivity(mActivity,mModule,null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(Color.RED);
        }
    }

    /**
     * Appends each item as icon then text, in array order; a missing type reads as -1. The
     * addNewLine state inserts at most one newline, just before the first item whose type is not
     * -1: for types [-1, 2, 3] the output is icon(-1) text0, newline, icon(2) text1, icon(3)
     * text2.
     */
    private void addContent(SpannableStringBuilder bulider, JSONArray jsonArray) {
        int addType=-1;
        int addNewLine=-1;
        for(int i=0;i<jsonArray.length();i++){
            JSONObject j=jsonArray.optJSONObject(i);
            int type=j.optInt("type",-1);
            if(type!=-1&&addNewLine!=3){
                addNewLine=2;
            }
            if(2==addNewLine){
                bulider.append("\n");
                addNewLine=3;
            }
            addType=type;
            HomeTools.addZiWeiIcon(bulider, addType);
            bulider.append(j.optString("text"));

        }
    }

    /**
     * Shared heading style: bold, dark gray #333333 and the title size, from start to end
     * exclusive.
     */
    private void setTitleStye(SpannableStringBuilder ssb, int start, int end) {
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan((int) titleSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Rebuilds the positive-energy tag flow; old tags are cleared first so repeated calls replace
     * them, and a null array is treated as empty.
     */
    private void initPositiveEnergy(JSONArray positiveEnergy) {
        FlowLayout flowLayout = (FlowLayout) mView.findViewById(R.id.flowlayout);
        flowLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // 正能量数据
        for (int i = 0, size = positiveEnergy == null ? 0 : positiveEnergy.length(); i < size; i++) {
            String energy = positiveEnergy.optString(i);

            View view = inflater.inflate(R.layout.userinfo_zhishu, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(energy);
            flowLayout.addView(view);
        }
    }

    /**
     * Each entry is itself an array: index 0 is the label, index 1 a level parsed with
     * Integer.parseInt, which throws NumberFormatException on a non-numeric value. Each entry
     * becomes a label plus an animated GIF sized from dimension resources; old entries are cleared
     * first.
     */
    private void initZhiShu(JSONArray zhiShuArray) {
        FlowLayout flowLayout = (FlowLayout) mView.findViewById(R.id.flowlayout_zhishu);
        flowLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mActivity);

        int gifWidth = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
        int gifHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);
        // 能量指数数据
        for (int i = 0, size = zhiShuArray.length(); i < size; i++) {
            JSONArray power = zhiShuArray.optJSONArray(i);
            View view = inflater.inflate( R.layout.report_zhishu, null);
            TextView text = (TextView) view.findViewById(R.id.zhishu);
            text.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
            text.setText(power.optString(0));

            int level = Integer.parseInt(power.optString(1));
            GifView gifView = (GifView) view.findViewById(R.id.gif_zhishu);
            gifView.setBackground(null);
            gifView.setGifImageType(GifView.GifImageType.WAIT_FINISH);
            gifView.setShowDimension(gifWidth, gifHeight);
            gifView.setGifImage(getZhiShuIdByPower(level));
            gifView.showAnimation();
            flowLayout.addView(view);
        }
    }

    private void initZhuXin(JSONArray zhuXin) {
        View manhuaLayout = mView.findViewById(R.id.layout_manhua);
        // A new ZhuXingManHuaLayout is created on each call over the same layout view.
        ZhuXingManHuaLayout zhuXingManHuaLayout = new ZhuXingManHuaLayout(manhuaLayout, mActivity);
        zhuXingManHuaLayout.setManHuaData(zhuXin);
    }

    /**
     * Builds the full chart text in one spannable: a bold heading, the 紫微斗数 line with 命主 and 身主 in
     * gray title size but not bold, the bold 命局 heading and its text, the optional pattern
     * section, the four pillars with the favorable element, then the report text. A separate view
     * gets the personality analysis.
     */
    private void initBaZi(JSONObject jsonObject) {
        String mingJu = jsonObject.optString("mingJu");
        String mingJuText = jsonObject.optString("mingJuText");
        String mingZhu = jsonObject.optString("mingZhu");
        String shenZhu = jsonObject.optString("shenZhu");
        JSONArray geJu = jsonObject.optJSONArray("geJu");
        String riYuan = jsonObject.optString("riYuan");
        String xiYongShen = jsonObject.optString("xiYongShen");
        String xiYongShenText = jsonObject.optString("xiYongShenText");

        mUserBaZi = new UserBaZi(jsonObject);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // bazi details
        sb.append(isMineData ? "您的命理数据:\n\n" : "TA的命理数据:\n\n");
        // 加粗大号字体  描述命理格局
        setTitleStye(sb, 0, sb.length());
        // 紫微斗数
        int start = sb.length();
        sb.append("紫微斗数:");
        setTitleStye(sb, start, sb.length());
        start = sb.length();
        sb.append("  命主:");
        sb.append(mingZhu);
        sb.append("  身主:");
        sb.append(shenZhu + "\n\n");

        //命局
        int end = sb.length();
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan((int) titleSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("命局:");
        sb.append(mingJu + "\n\n");
        setTitleStye(sb, end, sb.length());
        sb.append(mingJuText);

        // Each geJu entry is an array of name and detail. Names join into the heading with two
        // spaces each; details are separated by a blank line, the last ending with one newline.
        // Example: [A,a],[B,b] gives the heading "\n\n您的紫微格局:A  B  \n\n" and the details
        // "a\n\nb\n". With an empty array the heading is skipped.
        if(geJu != null){
            //紫微格局
            int length = geJu.length();
            String zhiWeiBaZi = ("\n\n" + (isMineData ? "您的紫微格局:" : "TA的紫微格局:"));
            String zhiWeiBaZiDetail = "";
            for (int i = 0; i < length; i++) {
                JSONArray jsonArray = geJu.optJSONArray(i);
                zhiWeiBaZi +=(jsonArray.optString(0) + "  ");
                if (length != (i + 1)) {
                    zhiWeiBaZiDetail += (jsonArray.optString(1) + "\n\n");
                }else {
                    zhiWeiBaZiDetail += (jsonArray.optString(1)  + "\n");
                }
            }
            start = sb.length();
            if(length!=0){
                sb.append(zhiWeiBaZi + "\n\n");
            }
            setTitleStye(sb, start, sb.length());
            sb.append(zhiWeiBaZiDetail);
        }

        sb.append("\n\n");
        //八字

        SpannableStringBuilder baziStr = mUserBaZi.getSiZhuBaZi();
        baziStr.append(isMineData ? "\n\n您的八字喜用神:" : "\n\nTA的八字喜用神:");
        baziStr.append(xiYongShen + "\n\n");
        // The title style covers the whole four-pillar text from getSiZhuBaZi as well as the
        // appended heading and element; only the explanation appended after it stays unstyled.
        setTitleStye(baziStr, 0, baziStr.length());
        baziStr.append(xiYongShenText);
        sb.append(baziStr);

        sb.append("\n");
        SpannableStringBuilder reportBaZi = mUserBaZi.getReportBaZi();
        // The report text gets gray color and title size but no bold.
        reportBaZi.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, reportBaZi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reportBaZi.setSpan(new AbsoluteSizeSpan((int) titleSize), 0, reportBaZi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(reportBaZi);

        TextView mingLi = (TextView) mView.findViewById(R.id.mingli);
        mingLi.setText(sb);

        // 八字性格分析
        TextView baZiXingGe = (TextView) mView.findViewById(R.id.bazi);
        SpannableStringBuilder baZiReportTitle = new SpannableStringBuilder("八字性格分析:\n\n");
        setTitleStye(baZiReportTitle, 0, baZiReportTitle.length());
        baZiReportTitle.append(mUserBaZi.getBaZiXingGe());
        baZiXingGe.setText(baZiReportTitle);
    }

    /**
     * Shorter chart text for the combined report: four pillars and favorable element in title
     * style, then the report text, plus the personality analysis in its own view. It uses a local
     * UserBaZi, so the mUserBaZi field and showBaZi are unaffected.
     */
    private void initMingZiBaZi(JSONObject jsonObject) {

        String xiYongShen = jsonObject.optString("xiYongShen");

        UserBaZi mUserBaZi = new UserBaZi(jsonObject);
        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableStringBuilder baziStr = mUserBaZi.getSiZhuBaZi();
        baziStr.append(isMineData ? "\n您的八字喜用神:" : "\nTA的八字喜用神:");
        baziStr.append(xiYongShen + "");
        setTitleStye(baziStr, 0, baziStr.length());
        sb.append(baziStr);

        SpannableStringBuilder reportBaZi = mUserBaZi.getReportBaZi();
        reportBaZi.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, reportBaZi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reportBaZi.setSpan(new AbsoluteSizeSpan((int) titleSize), 0, reportBaZi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(reportBaZi);

        TextView mingLi = (TextView) mView.findViewById(R.id.mingli);
        mingLi.setText(sb);

        // 八字性格分析
        TextView baZiXingGe = (TextView) mView.findViewById(R.id.bazi);
        SpannableStringBuilder baZiReportTitle = new SpannableStringBuilder("八字性格分析:\n");
        setTitleStye(baZiReportTitle, 0, baZiReportTitle.length());
        baZiReportTitle.append(mUserBaZi.getBaZiXingGe());
        baZiXingGe.setText(baZiReportTitle);
    }

    /**
     * The whole TextView takes the click through onClickListener; the underline span only styles
     * it.
     */
    private void initQiMingJieMing() {

        TextView textView = (TextView) mView.findViewById(R.id.layout_to_jieming);
        SpannableStringBuilder ssb = new SpannableStringBuilder("#测一测我的起名解名#");
        ssb.setSpan(new UnderlineSpan(), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        textView.setTextColor(Color.RED);
        textView.setOnClickListener(onClickListener);

    }


    /**
     * Shows the luck-cycle view and the element grid, but only after initBaZi has stored a chart;
     * otherwise it does nothing.
     */
    public void showBaZi(){
        if(mUserBaZi != null){
            initBaZiDaYun(mUserBaZi);
            initBaZiGrid(mUserBaZi);
        }
    }


    private void initBaZiDaYun(UserBaZi baZi) {
        BaZiDaYunView baziDaYunlayout = (BaZiDaYunView) mView.findViewById(R.id.bazi_dayun);
        baziDaYunlayout.setYears(baZi.getDaYunYears());
        baziDaYunlayout.setBaZi(baZi.getDaYunBaZi());
        baziDaYunlayout.setBackgroundColor(mActivity.getResources().getColor(R.color.textcolor));
        baziDaYunlayout.setVisibility(View.VISIBLE);
    }

    private void initBaZiGrid(UserBaZi baZi) {
        GridView gridView = (GridView) mView.findViewById(R.id.bazi_grid);
        gridView.setVisibility(View.VISIBLE);
        // The grid reuses the adapter from SanCaiWuGeFragment over the chart's list from
        // getAllXiShen.
        ListAdapter adapter = new SanCaiWuGeFragment.JiaChiAdapter(baZi.getAllXiShen(), mActivity);
        gridView.setAdapter(adapter);
        gridView.setBackgroundColor(mActivity.getResources().getColor(R.color.textcolor));
    }

    /**
     * Shared click handler that routes by view id to the recharge screen, the module keyed YYJN,
     * or NameActivity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.gif_zhishu:
                    Intent intent = new Intent(mActivity, ChargeActivity.class);
                    mActivity.startActivity(intent);
                    break;
                case R.id.xiantian_jinnang:
                    // 姻缘锦囊
                    HomeTools.toDiffActivity(mActivity, "YYJN","");
                    break;
                case R.id.layout_to_jieming:
                    Intent intentQiMing = new Intent(mActivity, NameActivity.class);
                    mActivity.startActivity(intentQiMing);
                    break;
            }
        }
    };

    /**
     * State for the collapsible descriptions, set up by setXianTianZongYun; the flags record which
     * description is expanded.
     */
    private boolean isMingJuOpen;
    private boolean isGeJuOpen;
    private String mingJuDesp;
    private String geJuDesp;
    private TextView tvMingJuContent;
    private TextView tvGeJuContent;
    /**
     * One span instance serves both descriptions and tells them apart by the tag of the tapped
     * TextView. Tag 1 toggles 命局 and closes 格局, tag 2 does the reverse, tag 3 closes both, so at
     * most one is open. Both texts are then rebuilt.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            int tag = (int) widget.getTag();
            if (tag == 1) {
                isMingJuOpen = !isMingJuOpen;
                isGeJuOpen = false;
            } else if (tag == 2) {
                isGeJuOpen = !isGeJuOpen;
                isMingJuOpen = false;
            } else if (tag == 3) {
                isMingJuOpen = false;
                isGeJuOpen = false;
            }
            setTextContent();
        }

    };

    /**
     * Returns empty text for an empty description. Open: the full text plus "(点击收起)"; closed: the
     * first 30 characters plus "...(点击查看)". Each bracketed suffix is six characters, so the red
     * link covers just that part. Example: a 50-character description closed gives 30 + 9 = 39
     * characters with the link at 33 to 39; a 20-character one gives 29 characters with the link
     * at 23 to 29.
     */
    private SpannableStringBuilder getText(String desp, boolean open) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (desp.length() <= 0) {
            return sb;
        }
        if (open) {
            sb.append(desp);
            sb.append("(点击收起)");
            sb.setSpan(clickableSpan, sb.length() - 6, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(MainApplication._RedTextColor), sb.length() - 6, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String str = desp;
            int len = str.length() >= 30 ? 30 : str.length();
            str = str.substring(0, len) + "...(点击查看)";
            sb.append(str);
            sb.setSpan(clickableSpan, str.length() - 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(MainApplication._RedTextColor), str.length() - 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Needs the content views from setXianTianZongYun; the movement method is what makes the spans
     * tappable.
     */
    private void setTextContent() {
        tvMingJuContent.setText(getText(mingJuDesp, isMingJuOpen));
        tvGeJuContent.setText(getText(geJuDesp, isGeJuOpen));
        tvMingJuContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvGeJuContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Maps levels 1 to 6 to their own GIF; any other level, including 0 or a negative one, falls
     * back to zhishu_6.
     */
    private int getZhiShuIdByPower(int level) {
        switch (level) {
            case 1:
                return R.drawable.zhishu_1;
            case 2:
                return R.drawable.zhishu_2;
            case 3:
                return R.drawable.zhishu_3;
            case 4:
                return R.drawable.zhishu_4;
            case 5:
                return R.drawable.zhishu_5;
            case 6:
                return R.drawable.zhishu_6;
            default:
                return R.drawable.zhishu_6;
        }
    }
}
