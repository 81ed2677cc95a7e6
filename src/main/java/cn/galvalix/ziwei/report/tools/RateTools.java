package cn.galvalix.ziwei.report.tools;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds rating descriptions for a report type from the bundled XML resource ratedata.
 * getAllRateData walks each start tag named item and turns its type, title and content attributes
 * into a RateSimple. getAllRateTypeByType maps the numeric report type to a type name and keeps
 * only the entries whose type attribute equals that name. getAllTypeRateByType then lays those
 * entries out as styled text. The XML is parsed again on every call, and results keep the
 * resource's order.
 */
public class RateTools {

    /**
     * 显示评比详情
     */
    public final static SpannableStringBuilder getAllTypeRateByType(Context context,int type,float sz) {
        ArrayList<RateSimple> list = getAllRateTypeByType(type);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int s = list.size();
        for (int i = 0; i < s; i++) {
            RateSimple simple = list.get(i);
            // st and et bracket only the title and its newline, so only the title is styled. For
            // title "A" and content "B", st is 0 and et is 2, and the content "B\n\n" then
            // occupies 2 to 5 with default styling.
            int st = sb.length();
            sb.append(simple.title + "\n");
            int et = sb.length();
            sb.append(simple.content + "\n\n");
            // The float size is truncated to int, and this AbsoluteSizeSpan constructor treats it
            // as pixels.
            sb.setSpan(new AbsoluteSizeSpan((int)sz), st, et, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.BLACK), st, et, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 获取该类型的详细评分
     */
    public static ArrayList<RateSimple> getAllRateTypeByType(int type) {
        ArrayList<RateSimple> list = new ArrayList<RateSimple>();
        String typeName = getTypeNameByType(type);
        ArrayList<RateSimple> allData = getAllRateData();
        int s = allData.size();
        for (int i = 0; i < s; i++) {
            RateSimple rs = allData.get(i);
            // An unmapped type gives a null typeName, equals then returns false for every entry,
            // and the result is an empty list. An item with no type attribute has a null type, and
            // this call throws.
            if (rs.type.equals(typeName)) {
                list.add(allData.get(i));
            }
        }
        return list;
    }


    /**
     * 获取所有的评分
     */
    public final static ArrayList<RateSimple> getAllRateData() {
        ArrayList<RateSimple> list = new ArrayList<RateSimple>();
        // Any exception, a parse error included, is only printed, and the entries read before it
        // are still returned.
        try {
            // Reads through the application instance's resources rather than a caller's context,
            // so no Context parameter is needed.
            XmlResourceParser xmlPullParser = MainApplication.getInstance().getResources().getXml(R.xml.ratedata);
            int eventType = xmlPullParser.getEventType();
            // The event is advanced by next() at the end of each pass. Only START_TAG events named
            // item produce entries.
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getName().equals("item")) {
                            RateSimple r = new RateSimple();
                            // getAttributeValue returns null for an absent attribute, so any of
                            // these fields can be null.
                            r.type = xmlPullParser.getAttributeValue(null, "type");
                            r.title = xmlPullParser.getAttributeValue(null, "title");
                            r.content = xmlPullParser.getAttributeValue(null, "content");
                            list.add(r);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        }catch (Exception e) {e.printStackTrace();}

        return list;
    }

    /**
     * Several numbers share a name, for example 4 and 15, or the fifteen numbers grouped before
     * "合盘". Numbers not listed fall through and return null.
     */
    private final static String getTypeNameByType(int type) {
        String typeName = null;
        switch (type){
            case 4:
            case 15:
                typeName = "事业报告";
                break;
            case 13:
                typeName =  "健康报告";
                break;
            case 12:
                typeName =  "大运报告";
                break;
            case 9:
                typeName =  "姻缘锦囊";
                break;
            case 14:
                typeName =  "财富报告";
                break;
            case 2:
            case 10:
            case 11:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                typeName =  "合盘";
                break;
            case 18:
                typeName = "学业报告";
                break;
            case 5:
            case 7:
                typeName = "流年报告";
                break;
        }
        return typeName;
    }

    /**
     * Holds the three attribute values of one item element as read, with no trimming or checks.
     */
    public static class RateSimple {
        public String type;
        public String title;
        public String content;

        @Override
        public String toString() {
            return "type : " + type + " , " + title + " , " + content;
        }
    }
}
