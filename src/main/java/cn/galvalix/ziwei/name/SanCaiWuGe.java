/*
 * Builds a read-only view of one name-analysis result from a JSON object. It holds five Ge
 * entries, one SanCai entry, the analysed name and a score, and turns some of their text into
 * colored Spannable strings for display. The outer constructor parses everything once and
 * afterwards only hands out the parsed parts. Each Ge and SanCai object parses its own sub-object,
 * using empty strings for missing keys.
 */
package cn.galvalix.ziwei.name;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SanCaiWuGe {
    private Ge zongGe;//总格
    private Ge waiGe;//外格
    private Ge tianGe;//天格
    private Ge diGe;//地格
    private Ge renGe;//人格

    private NameItem name;

    private SanCai mSanCai;

    private int score;

    /**
     * Holds the five Ge entries in a fixed order: 0 zongGe, 1 waiGe, 2 tianGe, 3 diGe, 4 renGe.
     * getGeByIndex depends on this order.
     */
    private ArrayList<Ge> ges = new ArrayList<>();

    public SanCaiWuGe(JSONObject json) {
        initWithJson(json);
    }

    private void initWithJson(JSONObject json) {
        // If any required sub-object is missing, getJSONObject throws, and the fields after it
        // stay null. The stack trace is printed and construction goes on.
        try {
            zongGe = new Ge(json.getJSONObject("zongGe"),"总格");
            waiGe = new Ge(json.getJSONObject("waiGe"),"外格");
            tianGe = new Ge(json.getJSONObject("tianGe"),"天格");
            diGe = new Ge(json.getJSONObject("diGe"),"地格");
            renGe = new Ge(json.getJSONObject("renGe"),"人格");
            name = new NameItem(json.optJSONObject("name"));
            mSanCai = new SanCai(json.getJSONObject("sanCai"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read outside the try, so it is set even when parsing failed. A missing key gives 0.
        score = json.optInt("score");
        // Runs after the try, so the list always gets five entries, but some may be null if
        // parsing stopped early.
        ges.add(zongGe);
        ges.add(waiGe);
        ges.add(tianGe);
        ges.add(diGe);
        ges.add(renGe);
    }


    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to 4.
     */
    public Ge getGeByIndex(int index) {
        return ges.get(index);
    }

    public SanCai getSanCai() {
        return mSanCai;
    }

    public static class Ge {
        private String name;
        private String geShu;
        private String decriptor;
        private String wuXing;
        private String summary;
        private String gaiShu;
        private String shiYue;
        private String zhouYiSummary;
        private String detail;
        private String introduction;//解读类

        /**
         * The label is assigned after parsing, so it always wins over any JSON value. Missing keys
         * leave the other fields as empty strings.
         */
        public Ge(JSONObject json, String string) {
            initWithJson(json);
            name = string;
        }

        private void initWithJson(JSONObject json) {
            geShu = json.optString("geShu","");
            decriptor = json.optString("decriptor","");
            wuXing = json.optString("wuXing","");
            summary = json.optString("summary","");
            gaiShu = json.optString("gaiShu","");
            shiYue = json.optString("shiYue","");
            zhouYiSummary = json.optString("zhouYiSummary","");
            detail = json.optString("detail","");
            introduction = json.optString("introduction","");
        }

        /**
         * For example, name "总格", geShu "23" and wuXing "火" give "总格  23", length 6. Appending "
         * 火  " brings the length to 11, and the span colors 6 to 11 red, so only the element and
         * its padding are colored. With INCLUSIVE_INCLUSIVE, text later inserted at either edge
         * also becomes red.
         */
        public SpannableStringBuilder getName() {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(name + "  " + geShu);
            int length = ssb.length();
            ssb.append("  " + wuXing + "  ");
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), length, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return ssb;
        }

        /**
         * Matches the descriptor exactly against ten fixed labels, each with its own drawable.
         * "大吉", and any text that matches none of them (including an empty string), returns the
         * wuge_daji drawable.
         */
        public int getJiXiong() {
            int jixiong = R.drawable.wuge_daji;
            if(decriptor.equals("大吉"))
                return jixiong;
            else if(decriptor.equals("中吉"))
                return jixiong = R.drawable.wuge_zhongji;
            else if(decriptor.equals("吉"))
                return jixiong = R.drawable.wuge_ji;
            else if(decriptor.equals("吉多于凶"))
                return jixiong = R.drawable.wuge_jiduoyuxing;
            else if(decriptor.equals("吉凶参半"))
                return jixiong = R.drawable.wuge_jixiongcanban;
            else if(decriptor.equals("凶多于吉"))
                return jixiong = R.drawable.wuge_xiongduoyuji;
            else if(decriptor.equals("凶多吉少"))
                return jixiong = R.drawable.wuge_xiongduojishao;
            else if(decriptor.equals("大凶"))
                return jixiong = R.drawable.wuge_daxiong;
            else if(decriptor.equals("半吉"))
                return jixiong = R.drawable.wuge_banji;
            else if(decriptor.equals("凶"))
                return jixiong = R.drawable.wuge_xong;
            else return jixiong;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSummary () {
            return summary;
        }
        /**
         * Adds a heading line in front of the text. A missing field still returns the heading.
         */
        public String getGaiShu() {
            return "详细概述\n" + gaiShu;
        }

        public String getShiYue() {
            return "诗曰：" + shiYue;
        }

        public String getZhouYiSummary() {
            return zhouYiSummary;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class SanCai {
        private String descriptor;
        private String tianCaiWuXing;
        private String diCaiWuXing;
        private String renCaiWuXing;
        private String detail;
        private String introduction;//解读类

        public SanCai(JSONObject json) {
            initWithJson(json);
        }

        /**
         * Android's optString without a fallback gives "" for missing keys, so none of these
         * fields is null after construction.
         */
        private void initWithJson(JSONObject json) {
            descriptor = json.optString("descriptor");
            tianCaiWuXing = json.optString("tianCaiWuXing");
            diCaiWuXing = json.optString("diCaiWuXing");
            renCaiWuXing = json.optString("renCaiWuXing");
            introduction = json.optString("introduction");
            detail = json.optString("detail");
        }

        /**
         * Builds four parts in order: a "三才" heading line with the descriptor, then the
         * introduction in red, then one line with the three elements, then the detail text. Each
         * red span on the element line covers only the final character just appended. That
         * character is the whole value when the value is one character, and the last label
         * character when the value is empty. The span in _BlankTextColor is added later and covers
         * the whole element line, including its newline, so it overlaps those red spans.
         */
        public SpannableStringBuilder getDetail () {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("三才 ");
            ssb.append(descriptor + "\n");
            int length = ssb.length();
            ssb.append(introduction + "\n");
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), length, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int elementsStart = ssb.length();
            ssb.append("天才 " + tianCaiWuXing);
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), ssb.length()-1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("       人才 " + renCaiWuXing);
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), ssb.length()-1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("       地才 " + diCaiWuXing);
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._RedTextColor), ssb.length()-1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("\n");
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), elementsStart, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int detailStart = ssb.length();
            ssb.append(detail);
            ssb.setSpan(new ForegroundColorSpan(MainApplication.getInstance()._BlankTextColor), detailStart, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return ssb;
        }
    }

}
