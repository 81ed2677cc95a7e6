/*
 * Maps the three pairing kinds (HePan_Friend 1, HePan_BaoBao 2, HePan_AiRen 3) to a display title,
 * a category code, a one-letter text code and a report type. It also keeps one expanded flag per
 * list index in the app's SharedPreferences. isLisViewShow reads that flag and chageHePanViewType
 * flips it; both use the key "hepan_view_type_" plus the index, with false as the default.
 */
package cn.galvalix.ziwei.hepan;

import android.content.SharedPreferences;

import cn.galvalix.ziwei.app.data.AppData;

public class HePanTools {
    public static final int HePan_AiRen = 3;
    public static final String HePand_AiRen_Title = "爱人合盘";
    public static final String HePand_AiRen_Category = "ARHP";
    public static final String HePand_AiRen_Text = "m";
    public static final int HePan_BaoBao = 2;
    public static final String HePan_BaoBao_Title = "宝宝合盘";
    public static final String HePan_BaoBao_Category = "BBHP";
    public static final String HePan_BaoBao_Text = "c";
    public static final int HePan_Friend = 1;
    public static final String HePan_Friend_Title = "朋友合盘";
    public static final String HePan_Friend_Category = "PYHP";
    public static final String HePan_Friend_Text = "f";
    public static final String HEPAN_TYPE = "HePanType";
    //确认是否展开
    public static final boolean isLisViewShow(int index){
        SharedPreferences sharedPreferences = AppData.getSharedPreferences();
        return sharedPreferences
                .getBoolean("hepan_view_type_" + index, false);
    }
    //改变展开状态
    public static final void chageHePanViewType(int index){
        SharedPreferences sharedPreferences = AppData.getSharedPreferences();
        // Reads with the same false default, so the first toggle of a fresh index stores true and
        // the second stores false.
        boolean is = !sharedPreferences
                .getBoolean("hepan_view_type_" + index, false);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate isLisViewShow already sees the new value.
        sharedPreferences.edit().putBoolean("hepan_view_type_" + index,is).apply();
    }

    /**
     * HePan_Friend gives 10 and HePan_BaoBao gives 11. Every other value, including HePan_AiRen
     * (3) and unknown types, falls through to 9.
     */
    public static final int getHepanReportType(int type){
        int res=9;
        switch (type){
            case HePan_Friend:
                res=10;
                break;
            case HePan_BaoBao:
                res=11;
                break;
        }
        return res;
    }
    /**
     * Any type other than 1, 2 or 3 returns null, so callers must handle a null title.
     */
    public static final String getHepanTitle(int type){
        String res=null;
        switch (type){
            case HePan_AiRen:
                res=HePand_AiRen_Title;
                break;
            case HePan_BaoBao:
                res=HePan_BaoBao_Title;
                break;
            case HePan_Friend:
                res=HePan_Friend_Title;
                break;
        }
        return res;
    }
    /**
     * Returns null for an unknown type, just like getHepanTitle.
     */
    public static final String getHepanTypeCategory(int type){
        String res=null;
        switch (type){
            case HePan_AiRen:
                res=HePand_AiRen_Category;
                break;
            case HePan_BaoBao:
                res=HePan_BaoBao_Category;
                break;
            case HePan_Friend:
                res=HePan_Friend_Category;
                break;
        }
        return res;
    }
    /**
     * Returns the one-letter code for the type, or null for an unknown type.
     */
    public static final String getHepanTypeText(int type){
        String res=null;
        switch (type){
            case HePan_AiRen:
                res=HePand_AiRen_Text;
                break;
            case HePan_BaoBao:
                res=HePan_BaoBao_Text;
                break;
            case HePan_Friend:
                res=HePan_Friend_Text;
                break;
        }
        return res;
    }


}
