/*
 * Holds four display strings for one fortune card, built either from a JSON object with name,
 * title, avatar, subtitle and content keys or from a daily-fortune JSON string. In the second form
 * the level picks a label from the power_level string array and an asset image path. No shown code
 * changes the fields after construction, so the getters only read them.
 */
package cn.galvalix.ziwei.yunshi;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeMyYunShi {
    private String masterName;
    private String avatar;
    private String horoscope;
    private String content;
    private HomeMyYunShi yunshi;

    public HomeMyYunShi() {
    }

    public HomeMyYunShi(JSONObject jsonObject, boolean b) {
        this.masterName = jsonObject.optString("name", "") + " " + jsonObject.optString("title", "");
        this.avatar = jsonObject.optString("avatar", "");
        this.horoscope = jsonObject.optString("subtitle", "");
        this.content = jsonObject.optString("content", "");

    }

    public HomeMyYunShi getYunshi() {
        return yunshi;
    }

    public HomeMyYunShi(String liunianStr, String masterName) {
        try {
            JSONObject data = new JSONObject(liunianStr);
            this.horoscope = "流日命宫在" + data.optString("dz", "") + "宫";
            int level = data.optInt("level", 0);
            // Level 1 maps to the first power_level entry, since the array is indexed by level -
            // 1.
            this.masterName = masterName + " 今日" + MainApplication.getInstance().getResources().getStringArray(R.array.power_level)[level - 1].replace("\n", "");
            this.avatar = "assets://power/p" + level + ".png";
            try {
                JSONArray jsonArray = data.getJSONArray("description");
                if (jsonArray != null) {
                    this.content = jsonArray.getString(0);
                    this.content += jsonArray.getString(1);
                }
            }catch (Exception e){
                // If description is not an array, or has fewer than two entries, this falls back
                // to the raw description value as a string.
                this.content = data.optString("description");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public String getMasterName() {
        return masterName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public String getContent() {
        return content;
    }

}
