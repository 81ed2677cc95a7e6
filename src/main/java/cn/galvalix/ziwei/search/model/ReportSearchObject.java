/*
 * Serializable model of a report search result built from a JSON object. The constructor splits
 * categoryType at its first dash into a category and a subType, URL-decodes original as UTF-8,
 * drops params up to its first dash and splits the rest on "&" into arr. getParams searches arr
 * for a value, and getMenoyCost scales cost down by 100.
 */
package cn.galvalix.ziwei.search.model;

import cn.galvalix.ziwei.bean.ContactDO;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class ReportSearchObject implements Serializable {
    public int id;// ID
    public String questionCode;// 问题Code
    public String indicate;// 问题简介
    public boolean isViewed;// 是否阅览
    public String original;// 搜索文案
    public String params;// 请求时参数
    public String question;
    public String[] arr;
    public String categoryType;// 分类Type
    public int cost;// 消耗
    public String subType;// 具体type
    public String relativeWords;
    public int searchCategory;
    public ContactDO contactDO;

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    /**
     * A null object returns at once and leaves every field at its default.
     */
    public ReportSearchObject(JSONObject object) {
        if (object == null) {
            return;
        }
        categoryType = object.optString("categoryType");
        // When categoryType is empty, subType is never assigned and stays null; a value without a
        // dash gets an empty subType.
        if (categoryType != null && categoryType.length() > 0) {
            if (categoryType.contains("-")) {
                // Both parts split at the first dash, so "A-B-C" gives categoryType "A" and
                // subType "B-C".
                subType = categoryType.substring(
                        categoryType.indexOf("-") + 1, categoryType.length());
                categoryType = categoryType.substring(0,
                        categoryType.indexOf("-"));
            } else {
                subType = "";
            }
        }

        id = object.optInt("id");
        cost = object.optInt("cost");
        questionCode = object.optString("questionCode");
        indicate = object.optString("indicate");
        // Only the exact string "Y" counts as viewed; a missing key gives false.
        isViewed = object.optString("isViewed").equals("Y") ? true : false;
        original = object.optString("original");
        try {
            // If decoding throws, original keeps its raw JSON value.
            original = URLDecoder.decode(original, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params = object.optString("params");
        if (params != null && params.length() > 0) {
            // When there is no dash, indexOf gives -1 and the whole string is kept; "x-a=1&b=2"
            // gives arr ["a=1", "b=2"].
            params = params.substring(params.indexOf("-") + 1,
                    params.length());
            arr = params.split("&");
        }
        question = object.optString("question");
        relativeWords = object.optString("relativeWords");
        searchCategory = object.optInt("searchCategory");
        if (object.optJSONObject("contactDO") != null) {
            contactDO = new ContactDO(object.optJSONObject("contactDO"));
        }
    }

    /**
     * Returns the URL-decoded text after the first "=" of the first pair that contains the
     * argument anywhere in its name or value, or "" when no pair does. It needs arr, which the
     * constructor sets only when params is non-empty.
     */
    public String getParams(String relativeWords) {
        String relatives = "";
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].contains(relativeWords)) {
                relatives = arr[i].substring(arr[i].indexOf("=") + 1,
                        arr[i].length());
                try {
                    relatives = URLDecoder.decode(relatives, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return relatives;
    }

    /**
     * Integer division truncates, so a cost of 250 gives 2.
     */
    public int getMenoyCost() {
        return cost / 100;
    }
}
