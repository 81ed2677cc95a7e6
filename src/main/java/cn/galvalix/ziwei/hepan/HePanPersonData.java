/*
 * Builds one contact card from a server JSON object. The type letter picks the card type, the head
 * object fills the identity fields and the first two energy texts, and the body's benZhouYunShi
 * texts become DayPower entries. The getters then format these fields for display and choose icons
 * by card type. The constructor needs head, body, benZhouYunShi, texts and energyTexts all to be
 * present, because it reads each of them without a null check.
 */
package cn.galvalix.ziwei.hepan;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HePanPersonData extends CardData {
    public String name;
    public String age;
    public String horoscope;
    public String avatar;
    public String contactType;
    public String otherId;
    public String contactId;
    public String zhuXing;
    public String contactTypeEn;
    public String gender;
    public String birthday;
    public String birthdayFront;
    public String yearPower;
    public String monthPower;

    private ArrayList<DayPower> dayPowers = new ArrayList<>();

    public HePanPersonData() {}

    public HePanPersonData(JSONObject jsonObject, int hePanType) {
        // The letters S, M, C and F map to card types; any other letter, or a missing key, leaves
        // _CardType as CardData sets it.
        String type = jsonObject.optString("type", "");
        if (type.equals("S")) {
            this._CardType = CardType.CardType_Mine;
        } else if (type.equals("M")) {
            this._CardType = CardType.CardType_Mate;
        } else if (type.equals("C")) {
            this._CardType = CardType.CardType_BaoBao;
        } else if (type.equals("F")) {
            this._CardType = CardType.CardType_Friend;
        }

        JSONObject headJsonObject = jsonObject.optJSONObject("head");
        JSONObject bodyJsonObject = jsonObject.optJSONObject("body");
        // head and body are read with optJSONObject and then used directly, so both must be
        // present.
        this.initHeadInfo(headJsonObject);

        JSONObject benZhouYunShiJsonObject = bodyJsonObject.optJSONObject("benZhouYunShi");
        JSONArray textsArray = benZhouYunShiJsonObject.optJSONArray("texts");
        this.initBodyInfo(textsArray);
    }



    private void initHeadInfo(JSONObject jsonObject) {
        this.age = jsonObject.optString("age");
        this.birthday = jsonObject.optString("birthday");
        this.birthdayFront = jsonObject.optString("birthdayFront");
        this.avatar = jsonObject.optString("avatar");
        this.contactId = jsonObject.optString("contactId");
        this.gender = jsonObject.optString("gender", "");
        this.horoscope = jsonObject.optString("horoscope");
        this.name = jsonObject.optString("name");
        this.contactType = jsonObject.optString("contactType");
        this.otherId = jsonObject.optString("otherId");
        this.zhuXing = jsonObject.optString("zhuXing");
        this.contactTypeEn = jsonObject.optString("contactTypeEn");
        JSONArray energyTextsArray = jsonObject.optJSONArray("energyTexts");
        this.initEnergyTexts(energyTextsArray);
    }

    private void initBodyInfo(JSONArray jsonArray) {
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            DayPower dayPower = new DayPower(jsonObject);
            this.dayPowers.add(dayPower);
        }
    }

    /**
     * Parses the stored string; an empty or non-numeric contactId makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getContactId() {
        return Integer.parseInt(contactId);
    }

    /**
     * Only positions 0 and 1 are kept, each as fieldName followed by fieldValue: fieldName "A:"
     * with fieldValue "5" gives "A:5". Any further entries are skipped, and with fewer than two
     * entries the missing field stays null.
     */
    private void initEnergyTexts(JSONArray jsonArray) {
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (i == 0) {
                yearPower = jsonObject.optString("fieldName") + jsonObject.optString("fieldValue");
            } else if (i == 1) {
                monthPower = jsonObject.optString("fieldName") + jsonObject.optString("fieldValue");
            }
        }
    }

    /**
     * The self card and an unset type reach the end and return 0.
     */
    public int getDrawableID() {
        switch (_CardType) {
            case CardType_BaoBao:
                return R.drawable.zw_child;
            case CardType_Mate:
                return R.drawable.zw_lover;
            case CardType_Friend:
                return R.drawable.zw_firend;
        }
        return 0;
    }

    public String getMonthAndYearPower() {
        // String concatenation prints a null field as the text null.
        return yearPower + "\n" + monthPower;
    }

    public SpannableStringBuilder getNameAndSex() {
        // Any gender other than M, including the empty default, picks the girl icon.
        boolean sex = gender.equals("M");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The heart emoji in this text is the marker passed to Tools.getTextViewStringBuilder
        // together with the chosen icon.
        String originStr = name + "   ❤️" + "  " + age;
        int ShenImg = sex ? R.drawable.icon_boy : R.drawable.icon_girl;
        spannableStringBuilder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), originStr, "❤️", ShenImg);

        return spannableStringBuilder;
    }

    public String getZhuXing() {
        return zhuXing + " " + horoscope;
    }

    public ArrayList<DayPower> getDayPowers() {
        return dayPowers;
    }

    public int getTagImage() {
        // Starts from the baobao tag, so a self card or a card with an unset type gets it too.
        int imgId = R.drawable.hepan_tag_baobao;
        if (_CardType == CardType.CardType_BaoBao) {
            imgId = R.drawable.hepan_tag_baobao;
        } else if (_CardType == CardType.CardType_Friend) {
            imgId = R.drawable.hepan_tag_friend;
        } else if (_CardType == CardType.CardType_Mate) {
            imgId = R.drawable.hepan_tag_airen;
        }
        return imgId;
    }

    /**
     * One entry of the week's fortune texts read from body.benZhouYunShi.texts.
     */
    public static class DayPower {
        public boolean has;
        public String icon;
        public String status;
        public String text;
        public int statusForeColor;

        public DayPower(JSONObject jsonObject) {
            // has is true only for the exact string Y.
            this.has = jsonObject.optString("has", "").equals("Y");
            this.icon = jsonObject.optString("icon");
            this.status = jsonObject.optString("status");
            // Line breaks are removed from the text.
            this.text = jsonObject.optString("text", "").replace("\n", "");
            // Color.parseColor throws IllegalArgumentException when statusForeColor is missing or
            // not a color string such as #RRGGBB, and that stops the whole card from being built.
            this.statusForeColor = Color.parseColor(jsonObject.optString("statusForeColor"));
        }
    }
}
