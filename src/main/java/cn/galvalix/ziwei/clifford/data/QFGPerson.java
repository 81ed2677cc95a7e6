/*
 * Base for the people shown in the prayer hall. It reads identity, gender, role, ming zhu xing and
 * power from one JSON object and turns them into display values. Subclasses call this constructor
 * first and then read their own keys from the same object. Gender, role and power drive the icons
 * and the name color; the other fields are returned as read.
 */
package cn.galvalix.ziwei.clifford.data;

import org.json.JSONObject;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.JiAllFragment;
import cn.galvalix.ziwei.util.Tools;

/**
 * A person of the prayer hall (qifugong): who wrote a dedication or chants a sutra. Missing keys
 * become "" or 0.
 */
public class QFGPerson {
    /**
     * The fields are protected, so subclasses such as ChantUser can read them directly, as
     * getMingZhuXing does.
     */
    protected String userId = "";
    protected String name = "";
    protected String avatar = "";
    protected String gender = "";
    protected String role = "";
    protected String mingZhuXing = "";
    protected int power;

    public QFGPerson(JSONObject object) {
        if (object == null) return;
        userId = object.optString("userId");
        name = object.optString("name");
        avatar = object.optString("avatar");
        gender = object.optString("gender");
        role = object.optString("role");
        mingZhuXing = object.optString("mingZhuXing");
        power = object.optInt("power");
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** "M" is male, anything else female. */
    public int getSexIcon() {
        return "M".equals(gender) ? R.drawable.medium_male : R.drawable.medium_female;
    }

    public int getNameColor() {
        // Uses the same gender rule as the sex icon, with JiAllFragment's shared colors.
        return "M".equals(gender) ? JiAllFragment.colorMale : JiAllFragment.colorFemale;
    }

    public int getVipIcon() {
        // The role is handed to Tools as read, so an empty role goes through the same call.
        return Tools.getVipDrawableIdString(role);
    }

    public String getMingGongZhuXing() {
        return mingZhuXing;
    }

    /** The ring of the person's power level 1 to 12; no ring outside that range. */
    public int getPowerIcon() {
        int[] rings = {R.drawable.power_w_1, R.drawable.power_w_2, R.drawable.power_w_3, R.drawable.power_w_4,
                R.drawable.power_w_5, R.drawable.power_w_6, R.drawable.power_w_7, R.drawable.power_w_8,
                R.drawable.power_w_9, R.drawable.power_w_10, R.drawable.power_w_11, R.drawable.power_w_12};
        // Power 3 maps to rings[2], which is power_w_3. Power 0 or 13 gives com_blank.
        return power >= 1 && power <= 12 ? rings[power - 1] : R.drawable.com_blank;
    }
}
