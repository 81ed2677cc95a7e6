/*
 * Builds the contact list from a response body: the user's own profile from "myself" and the
 * arrays "child", "wife" and "friend" as lists of ContactInfoModel in array order. A list stays
 * null when its array is missing or empty, so callers get null rather than an empty list.
 */
package cn.galvalix.ziwei.network.dataCenter.contacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人列表
 */

public class MyContactsModel implements Serializable {


    private List<ContactInfoModel> child;
    private List<ContactInfoModel> wife;
    private List<ContactInfoModel> friend;

    private MyselfInfoModel myself;



    public MyContactsModel(JSONObject body) {
        // The body must hold a "myself" object. If it is absent, optJSONObject yields null and
        // MyselfInfoModel's constructor throws NullPointerException.
        myself = new MyselfInfoModel(body.optJSONObject("myself"));



        JSONArray childArray = body.optJSONArray("child");
        if (childArray != null && childArray.length() > 0){
            int count = childArray.length();
            child = new ArrayList<>();
            for (int index =0;index<count;index++){
                // Every element must be a JSON object. optJSONObject returns null for any other
                // element, and ContactInfoModel's constructor then throws NullPointerException.
                child.add(new ContactInfoModel(childArray.optJSONObject(index)));
            }
        }

        // The wife and friend lists below follow the same null-or-filled rule and the same
        // per-element requirement as child.
        JSONArray wifeArray = body.optJSONArray("wife");
        if (wifeArray != null && wifeArray.length() > 0){
            int count = wifeArray.length();
            wife = new ArrayList<>();
            for (int index =0;index<count;index++){
                wife.add(new ContactInfoModel(wifeArray.optJSONObject(index)));
            }
        }
        JSONArray friendArray = body.optJSONArray("friend");
        if (friendArray != null && friendArray.length() > 0){
            int count = friendArray.length();
            friend = new ArrayList<>();
            for (int index =0;index<count;index++){
                friend.add(new ContactInfoModel(friendArray.optJSONObject(index)));
            }
        }

    }



    public List<ContactInfoModel> getChild() {
        return child;
    }

    public void setChild(List<ContactInfoModel> child) {
        this.child = child;
    }

    public List<ContactInfoModel> getWife() {
        return wife;
    }

    public void setWife(List<ContactInfoModel> wife) {
        this.wife = wife;
    }

    public List<ContactInfoModel> getFriend() {
        return friend;
    }

    public void setFriend(List<ContactInfoModel> friend) {
        this.friend = friend;
    }

    public MyselfInfoModel getMyself() {
        return myself;
    }

    public void setMyself(MyselfInfoModel myself) {
        this.myself = myself;
    }
}
