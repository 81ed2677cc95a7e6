/*
 * Holds one article category read from a JSON object; text fields are copied as strings, and the
 * two flags become true only when their field is exactly "Y".
 */
package cn.galvalix.ziwei.culture.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 文化传播->中间资讯分类
 */

public class ArticleCategoryModel implements Serializable{
    public String category; //分类名字
    public boolean hasNew; //分类是否有最新文章
    public boolean isShow; //分类是否显示
    public String pid; //分类id
    public String sequence; //排序

    public ArticleCategoryModel(JSONObject json) {
        this.category = json.optString("category");
        // optString gives an empty string for a missing key, so a missing key or any value other
        // than "Y" yields false here.
        this.hasNew = json.optString("hasNew").equals("Y");
        this.isShow = json.optString("isShow").equals("Y");
        this.pid = json.optString("pid");
        this.sequence = json.optString("sequence");
    }
}
