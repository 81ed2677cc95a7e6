/*
 * Turns one JSON card object into display fields for a contact card. The constructor sets the card
 * kind from its type code. It then reads the head object (avatar, titles, energy texts, age, ids,
 * gender) and the body object (yearly love text, indexes, unread message, user info), and finally
 * trims the love text to two lines. After construction the getters only return or format these
 * fields; nothing in the class changes them.
 */
package cn.galvalix.ziwei.hepan;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactCard extends CardData{
    public int index = 0;

    private String avatar;//头像
    private String zhuXing;//主星
    private boolean isLocation = true;
    private String liuNianGanQing = "";//流年感情
    private String title = "";//总标题 大标题
    private String subTitle = "";//小标题

    private String age;

    private boolean isMale = true;

    public boolean hasMsg = false;
    private String msgStr;
    private String msgTime;
    private String horoscope;
    private int contactId, otherId;

    private ArrayList<String> zhiShuNames = new ArrayList<>();
    private ArrayList<Integer> zhiShuValues = new ArrayList<>();
    private String zhiShuTitle;
    private String name;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> contents = new ArrayList<>();

    private String positiveEnergy;
    private String xianTianPower;
    private String fValForeColor;

    public ContactCard(JSONObject mItem) {

        // Codes S, M, C and F choose Mine, Mate, BaoBao and Friend. Any other code, or a missing
        // one, keeps the CardType_Intrude set by the CardData constructor, which runs first.
        String type = mItem.optString("type", "");
        if(type.equals("S")) {
            _CardType = CardType.CardType_Mine;
        }else if(type.equals("M")) {
            _CardType = CardType.CardType_Mate;
        }else if(type.equals("C")) {
            _CardType = CardType.CardType_BaoBao;
        }else if(type.equals("F")) {
            _CardType = CardType.CardType_Friend;
        }

        // head and body must both be present, because their readers call methods on them without a
        // null check. The kind is set before this because initHead picks the title source by kind.
        initHead(mItem.optJSONObject("head"));
        initBody(mItem.optJSONObject("body"));
        resetGanQing();
    }

    private void initHead(JSONObject mItem) {
        /*头部*/
        zhuXing = mItem.optString("zhuXing");
        //头像
        avatar = mItem.optString("avatar", "");
        // A Mine card is titled with the field name plus value of mainEnergyText, which must then
        // exist; every other kind uses the contact name.
        if (_CardType == CardType.CardType_Mine) {
            JSONObject titleJson = mItem.optJSONObject("mainEnergyText");
            title = titleJson.optString("fieldName", "") + titleJson.optString("fieldValue", "");
        } else {
            title = mItem.optString("name", "");
        }
        // energyTexts is required. Each entry's name plus value is appended to subTitle with no
        // separator, and the last entry containing 先天 becomes xianTianPower, which stays null if
        // none does.
        JSONArray titleArry = mItem.optJSONArray("energyTexts");
        for (int i = 0, len = titleArry.length(); i < len; i++) {
            JSONObject json = titleArry.optJSONObject(i);
            String valStr = json.optString("fieldName", "") + json.optString("fieldValue", "");
            subTitle += valStr;
            if (valStr.contains("先天")) {
                xianTianPower = valStr;
            }
        }

        age = mItem.optString("age", "");
        horoscope = mItem.optString("horoscope", "");
        contactId = mItem.optInt("contactId");
        // A missing otherId reads as -1, so isLocation is true when otherId is absent, zero or
        // negative.
        otherId = mItem.optInt("otherId", -1);
        isLocation = otherId <= 0;
        // Any gender other than exactly M selects the girl icon in getAgeAndHoroscope.
        isMale = mItem.optString("gender", "").equals("M");
        name = mItem.optString("name", "") ;
    }

    private void initBody(JSONObject mItem) {

        liuNianGanQing = mItem.optString("liuNianGanQing", "");
        zhiShuTitle = mItem.optString("indexTitle", "");

        JSONArray msgArry = mItem.optJSONArray("unreadMsg");

        // The unread message is read as a pair: element 0 is the text and element 1 the time. A
        // shorter array gives empty strings from optString.
        hasMsg = msgArry != null;
        if (hasMsg) {
            msgStr = msgArry.optString(0);
            msgTime = msgArry.optString(1);
        }
        /*指数*/
        JSONArray itemArry = mItem.optJSONArray("indexes");
        // Names and values are added together, so the two lists keep the same length and matching
        // positions; a missing value reads as 0.
        if (itemArry != null) {
            for (int i = 0, len2 = itemArry.length(); i < len2; i++) {
                JSONObject json = itemArry.optJSONObject(i);
                zhiShuNames.add(json.optString("name", ""));
                zhiShuValues.add(json.optInt("value"));
            }
        }
        /*用户信息*/
        JSONArray userTextArray = mItem.optJSONArray("userInfo");
        initUserInfo(userTextArray);
    }

    private void initUserInfo(JSONArray dataArry) {
        if (dataArry == null)
            return;

        for (int i = 0, len = dataArry.length(); i < len; i++) {
            JSONObject json = dataArry.optJSONObject(i);
            String fieldName = json.optString("fieldName", "");
            String fieldValue = json.optString("fieldValue", "");
            // Entries whose name contains 正能量 are kept apart, with the last one winning; all
            // others go into titles and contents at the same index.
            if (fieldName.contains("正能量")) {
                positiveEnergy = fieldValue;
            } else {
                titles.add(fieldName);
                contents.add(fieldValue);
            }

        }
    }


    private void resetGanQing() {
        // Collapses blank lines, then keeps at most the first two lines, each ending in a newline.
        // Example: a\n\nb\nc becomes a\nb\nc, then a\nb\n. Three newlines in a row shrink only to
        // two, leaving an empty line, and an empty text becomes a lone newline.
        liuNianGanQing = liuNianGanQing.replace("\n\n", "\n");
        String[] arry = liuNianGanQing.split("\n");
        StringBuilder builder = new StringBuilder();
        for (int i = 0, len = arry.length; (i < len && i < 2); i++) {
            builder.append(arry[i]);
            builder.append("\n");
        }
        liuNianGanQing = builder.toString();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLiuNianGanQing() {
        return liuNianGanQing;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * The lists are returned as stored, so changes made by a caller show up in this card.
     */
    public ArrayList<String> getZhiShuNames() {
        return zhiShuNames;
    }

    public ArrayList<Integer> getZhiShuValues() {
        return zhiShuValues;
    }

    public String getZhiShuTitle() {
        return zhiShuTitle;
    }

    public int getContactId() {
        return contactId;
    }

    public int getOtherId() {
        return otherId;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public SpannableStringBuilder getAgeAndHoroscope() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The text starts with the heart marker, which is passed to Tools.getTextViewStringBuilder
        // together with the boy or girl icon chosen by isMale.
        String msg = "❤️  " + age + " " + zhuXing + " " + horoscope;
        builder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), msg, "❤️", isMale ? R.drawable.icon_boy:R.drawable.icon_girl);
        return builder;
    }

    public String getPositiveEnergy() {
        return positiveEnergy;
    }
    public String getMsgStr() {
        return msgStr;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public String getMsgOrPower(){
        // Shows the unread message when the body had unreadMsg; otherwise it shows the 先天 energy
        // text, which can be null.
        return hasMsg ? msgStr : xianTianPower;
    }

    public int getDrawableID() {
        // Mine and the default Intrude kind have no badge and return 0.
        switch (_CardType) {
            case CardType_Mine:
                return 0;
            case CardType_Mate:
                return R.drawable.zw_lover;
            case CardType_Friend:
                return R.drawable.zw_firend;
            case CardType_BaoBao:
                return R.drawable.zw_child;
        }
        return 0;
    }


    public String getName() {
        return name;
    }
}
