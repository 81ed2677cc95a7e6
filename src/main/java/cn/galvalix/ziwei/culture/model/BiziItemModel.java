/*
 * Reads one calendar background entry from a JSON object; absent strings become empty and an
 * absent downloadNum becomes 0, while isUse keeps the raw "Y"/"N" text. Unlike ArticleItemModel's
 * constructor, this one has no null guard, so the object passed in must not be null.
 */
package cn.galvalix.ziwei.culture.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 文化传播->随身笔记->行事历详情
 */

public class BiziItemModel implements Serializable{

    public String bgImage;
    public String category;
    public String compressBgImg;
    public int downloadNum;
    public String id;
    public String isUse; //添加到行事历Y 已添加；N 未保存
    public String name;
    public String updateTime;

    public BiziItemModel(JSONObject json) {
        this.bgImage = json.optString("bgImage");
        this.category = json.optString("category");
        this.compressBgImg = json.optString("compressBgImg");
        this.downloadNum = json.optInt("downloadNum");
        this.id = json.optString("id");
        this.isUse = json.optString("isUse");
        this.name = json.optString("name");
        this.updateTime = json.optString("updateTime");
    }
}
