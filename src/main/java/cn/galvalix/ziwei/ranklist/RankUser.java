/*
 * Base for one row of a ranking list. It parses the user fields shared by all rows from JSON and
 * cleans them for display. Each subclass decides the row's index text, right-hand title and
 * subtitle.
 */
package cn.galvalix.ziwei.ranklist;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

public abstract class RankUser {

    protected int age;
    protected String name;
    protected String avatar;
    protected String mg;
    protected int role;
    protected int wqlvl;
    protected String liveCity;
    protected String zx;
    protected int roleDrawable;
    protected long pkId;
    protected int index;

    protected RankUser() {

    }

    /**
     * Expects the user fields in a nested "user" object. Without one it prints a stack trace and
     * leaves every field at its default: null strings and zero numbers.
     */
    public RankUser(JSONObject item) {
        JSONObject user = item.optJSONObject("user");
        if (user==null){
            new Exception("WQOnlineUser").printStackTrace();
            return;
        }
        initUser(user);
    }

    protected void initUser(JSONObject item){
        if (item==null){
            new Exception("initUser").printStackTrace();
            return;
        }
        pkId = item.optLong("pkId");
        name = item.optString("name", "");
        avatar = item.optString("avatar", "");
        String _role = item.optString("role");
        // role and roleDrawable both derive from the same raw role string through Tools.
        role = Tools.getRole(_role);
        roleDrawable = Tools.getVipDrawableIdString(_role);
        mg = item.optString("mg", "");
        // Strips quotes and brackets, turns commas into spaces and removes "null". Traced,
        // ["a","b"] becomes [a,b], then [a b], then a b.
        mg = mg.replace("\"", "").replace(",", " ").replace("[", "").replace("]", "").replace("null", "");

        age = item.optInt("age");
        liveCity = item.optString("liveCity", "");
        // Any "null" substring is removed, so a missing or literal null city shows as empty.
        liveCity = liveCity.replace("null", "");

        zx = item.optString("zx", "");
        zx = zx.replace("null", "");
    }

    abstract public SpannableStringBuilder getIndex();
    abstract public SpannableStringBuilder getRightTitle();
    abstract public String getSubRightTitle();

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getMg() {
        return mg;
    }

    public int getRoleDrawableID() {
        return roleDrawable;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getPkId() {
        return pkId;
    }
}
