/*
 * Parses one pairing result from a JSON object into names, avatars, score, gender, report image
 * and viewed flag, plus a list of PeiDuiItem comparison rows and a list of report questions. The
 * two title methods turn the stored names into a pairing caption.
 */
package cn.galvalix.ziwei.hepan;

import android.text.TextUtils;

import cn.galvalix.ziwei.report.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HePanData {

    /**
     * Both lists start empty, so the getters never return null. questions keeps this empty list
     * when the key is absent.
     */
    private List<PeiDuiItem> allPeiDuiItems = new ArrayList<>();
    private List<Question> allQuestions = new ArrayList<>();
    public String userId;
    public String userName;
    public String userAvatar;
    public String contactId;
    public String contactName;
    public String contactName1;
    public String contactName2;
    public String contactAvatar;
    public String contactAvatar1;
    public String contactAvatar2;
    public int yinYuanFen;
    public String zhuXing;
    public String gender;   //本地为男：M  女：F
    public boolean isMale;       //本地为男
    public String baoGaoImg;
    public boolean viewed;
    public String otherId;
    private boolean hasUnusedPackage;

    public HePanData(JSONObject jo) {
        // optString gives "" for missing keys. isMale is true only for the exact code "M", and
        // viewed only for "Y".
        userName = jo.optString("userName");
        userAvatar = jo.optString("userAvatar");
        contactId = jo.optString("contactId", "");
        contactName = jo.optString("contactName");
        contactName1 = jo.optString("contactName1");
        contactName2 = jo.optString("contactName2");
        contactAvatar = jo.optString("contactAvatar");
        contactAvatar1 = jo.optString("contactAvatar1");
        contactAvatar2 = jo.optString("contactAvatar2");
        yinYuanFen = jo.optInt("yinYuanFen");
        gender = jo.optString("gender", "");
        isMale = gender.equals("M");
        baoGaoImg = jo.optString("baoGaoImg");
        viewed = jo.optString("viewed", "").equals("Y");

        // Each element of peiDuiItems becomes one PeiDuiItem, kept in array order.
        JSONArray ja = jo.optJSONArray("peiDuiItems");
        int count = ja.length();
        for (int i = 0; i < count; i++) {
            JSONObject jo2 = ja.optJSONObject(i);
            PeiDuiItem it = new PeiDuiItem(jo2);
            allPeiDuiItems.add(it);
        }

        JSONArray questionArr = jo.optJSONArray("questions");
        // Questions are optional; when the array is present, a fresh list is filled in array
        // order.
        if (questionArr != null) {
            int questionSize = questionArr.length();
            allQuestions = new ArrayList<>();
            for (int i = 0; i < questionSize; i++) {
                Question question = new Question(questionArr.optJSONObject(i));
                allQuestions.add(question);
            }
        }
    }

    public List<PeiDuiItem> getAllPeiDuiItems() {
        return allPeiDuiItems;
    }


    public List<Question> getAllQuestions() {
        return allQuestions;
    }

    public String getPeiDuiTitle() {
        // Example: contactName "A" and userName "B" give "A和B的先天合盘配对".
        return contactName + "和" + userName + "的先天合盘配对";
    }

    public String getPeiDuiTitle2() {
        // A name counts as present only if it is non-empty and not the literal text "null". With
        // both contact names, contactName2 comes before contactName1. With only contactName1,
        // userName comes first. Otherwise the caption is contactName2 plus userName, even when
        // contactName2 is blank or "null".
        if (!TextUtils.isEmpty(contactName1) && !TextUtils.isEmpty(contactName2) && !"null".equals(contactName1) && !"null".equals(contactName2)) {
            return contactName2 + "和" + contactName1 + "的先天合盘配对";
        } else if (!TextUtils.isEmpty(contactName1) && !"null".equals(contactName1)) {
            return userName + "和" + contactName1 + "的先天合盘配对";
        } else if (!TextUtils.isEmpty(contactName2) && !"null".equals(contactName2)) {
            return contactName2 + "和" + userName + "的先天合盘配对";
        } else {
            return contactName2 + "和" + userName + "的先天合盘配对";
        }
    }

    /**
     * One comparison row. titleContent is read both as a string and as an array whose element 0
     * holds the user's lines and element 1 the mate's, which are joined into mineInfo and
     * mateInfo.
     */
    public class PeiDuiItem {
        String itemTitle;
        String peiDuiTitle;
        String titleContent;
        String peiDuiResult;
        String resultContent;
        String mineInfo = "";
        String mateInfo = "";

        public PeiDuiItem(JSONObject jo) {
            itemTitle = jo.optString("itemTitle");
            peiDuiTitle = jo.optString("peiDuiTitle");
            titleContent = jo.optString("titleContent");
            peiDuiResult = jo.optString("peiDuiResult");
            resultContent = jo.optString("resultContent");
            JSONArray jra = jo.optJSONArray("titleContent");
            JSONArray mine = jra.optJSONArray(0);

            JSONArray mate = jra.optJSONArray(1);

            // Fewer than four entries are joined with a newline between each, e.g. a, b, c gives
            // "a\nb\nc". Four or more get a single newline after the second entry, e.g. a, b, c, d
            // gives "ab\ncd".
            int mineCount = mine.length();
            for (int i = 0; i < mineCount; i++) {
                mineInfo = mineInfo + mine.optString(i);
                if (i != mineCount - 1 && mineCount < 4) {
                    mineInfo = mineInfo + "\n";
                } else if (i != mineCount - 1 && mineCount >= 4 && i == 1) {
                    mineInfo = mineInfo + "\n";
                }
            }

            // Uses the same joining rule as mineInfo, applied to the mate's array.
            int mateCount = mate.length();
            for (int i = 0; i < mateCount; i++) {
                mateInfo = mateInfo + mate.optString(i);
                if (i != mateCount - 1 && mateCount < 4) {
                    mateInfo = mateInfo + "\n";
                } else if (i != mateCount - 1 && mateCount >= 4 && i == 1) {
                    mateInfo = mateInfo + "\n";
                }
            }
        }
    }
}
