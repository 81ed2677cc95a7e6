/*
 * Holds one other user's sign-in share entry, parsed from JSON and read by SignAdapter to fill a
 * row. The getters format some values for display: the time has its "T" separators replaced, and a
 * relative avatar path gets a static host prefix.
 */
package cn.galvalix.ziwei.main.login;

import cn.galvalix.ziwei.R;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @Description 签到分享功能中的 返回的json对象
 */
public class OtherUserInfoObject implements Serializable{
    private String avatar;//头像Url
    private String role;//用户等级
    private String userId;//用户id
    private LocationDObject locationDO;
    private String name;
    private String time;
    private SignShareInfoDObject signShareInfoDO;

    /**
     * optString gives "" for missing keys. The nested objects are always constructed, each
     * receiving whatever optJSONObject returns for its key, which may be null.
     */
    public OtherUserInfoObject(JSONObject jsonObject){
        this.avatar=jsonObject.optString("avatar");
        this.role=jsonObject.optString("role");
        this.userId=jsonObject.optString("userId");
        this.locationDO=new LocationDObject(jsonObject.optJSONObject("locationDO"));
        this.name=jsonObject.optString("name");
        // Every "T" becomes three spaces, so a "dateTtime" value displays as the date and the time
        // separated by spaces.
        this.time=jsonObject.optString("time").replace("T","   ");
        this.signShareInfoDO=new SignShareInfoDObject(jsonObject.optJSONObject("signShareInfo"));
    }

    public OtherUserInfoObject(){

    }

    public int getVipIconInfo() {
        // Only this exact role string yields a drawable; 0 means no VIP icon.
        if (role.equals("钻石用户")){
            return R.drawable.vip_zuanshi;
        }else{
            return 0;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SignShareInfoDObject getSignShareInfoDO() {
        return signShareInfoDO;
    }

    public void setSignShareInfoDO(SignShareInfoDObject signShareInfoDO) {
        this.signShareInfoDO = signShareInfoDO;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public LocationDObject getLocationDO() {
        return locationDO;
    }

    public void setLocationDO(LocationDObject locationDO) {
        this.locationDO = locationDO;
    }

    public String getAvatar() {
        // Values holding an http or https scheme are returned unchanged. Anything else is treated
        // as a relative path and prefixed, so "a.png" becomes the static host path followed by
        // "a.png".
        if (avatar.contains("http://") || avatar.contains("https://")) {
            return avatar;
        } else {
            return "https://static.example/tiangonggong/" + avatar;
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
