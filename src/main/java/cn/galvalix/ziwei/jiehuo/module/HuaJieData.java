/*
 * Reads an image reference, an action type and an optional product id from a JSON object, and
 * toHuaJie later opens the screen for that type from a given Activity.
 */
package cn.galvalix.ziwei.jiehuo.module;

import android.app.Activity;
import android.content.Intent;

import cn.galvalix.ziwei.clifford.ChantingActivity;
import cn.galvalix.ziwei.kaiyun.activity.GiftActivity;

import org.json.JSONObject;

public class HuaJieData {
    String img;
    int huaJieType;
    int productId;
    private static final int HuaJieType_KaiYunMao=1;
    private static final int HuaJieType_QiFuGong=2;
    public HuaJieData(JSONObject data){
        img=data.optString("img");
        // optInt yields 0 when the key is missing, and 0 matches neither type, so toHuaJie then
        // does nothing.
        huaJieType=data.optInt("huaJieType");
        JSONObject param=data.optJSONObject("huaJieParam");
        // Without a huaJieParam object, productId stays 0.
        if(param!=null){
            productId=param.optInt("productId");
        }
    }

    public void toHuaJie(Activity activity){
        if(huaJieType==HuaJieType_QiFuGong){
            Intent intent = new Intent(activity,ChantingActivity.class);
            activity.startActivity(intent);
        }else if(huaJieType==HuaJieType_KaiYunMao){
            Intent intent=new Intent(activity,GiftActivity.class);
            // The id is sent as a String extra, so 12 becomes "12".
            intent.putExtra(GiftActivity.PRODUCT_ID,""+productId);
            activity.startActivity(intent);
        }
    }

    public String getImg(){
        return img;
    }
}
