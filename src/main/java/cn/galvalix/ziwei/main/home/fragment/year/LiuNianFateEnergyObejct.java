package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the list of gong records from the "gongWeibasicInfo" array. A null object, or one without
 * that array, gives an empty list.
 */
public class LiuNianFateEnergyObejct implements Serializable {
    private List<GongWeibasicInfoObject> gongWeibasicInfo =new ArrayList<>();

    public LiuNianFateEnergyObejct(JSONObject liunianjixiobj) {
        if (liunianjixiobj != null){
            // A missing key, or a value that is not an array, gives null and leaves the list empty.
            JSONArray gongWeibasicInfoArr = liunianjixiobj.optJSONArray("gongWeibasicInfo");
            for (int i = 0; gongWeibasicInfoArr != null && i < gongWeibasicInfoArr.length(); i++) {
                gongWeibasicInfo.add(new GongWeibasicInfoObject(gongWeibasicInfoArr.optJSONObject(i)));
            }
        }

    }

    public List<GongWeibasicInfoObject> getGongWeibasicInfo() {
        return gongWeibasicInfo;
    }

    public void setGongWeibasicInfo(List<GongWeibasicInfoObject> gongWeibasicInfo) {
        this.gongWeibasicInfo = gongWeibasicInfo;
    }
}
