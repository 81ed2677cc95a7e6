/*
 * Holds one paid question parsed from JSON, with its price, view count, purchase flag and
 * identifiers. Missing numeric keys become 0, and only the string "Y" marks it as bought.
 */
package cn.galvalix.ziwei.report;

import org.json.JSONObject;

public class Question {

    public int cost;
    public String image;
    public int viewNum;
    public String questionCode;
    public boolean viewed;  //是否被购买
    public String questionId;
    public String question;
    public int reportType;

    /**
     * Chooses whether getYinYuanCode returns the question id or the question code.
     */
    public boolean isYinYuanID=false;

    public Question(JSONObject json) {
        cost = json.optInt("cost");
        image = json.optString("image");
        viewNum = json.optInt("viewNum");
        questionCode = json.optString("questionCode");
        viewed = json.optString("viewed", "").equals("Y");
        questionId = json.optString("questionId", "");
        question = json.optString("question");
        reportType = json.optInt("reportType");

    }

    public String getYinYuanCode(){
        if(isYinYuanID)
            return questionId;
        else
            return questionCode;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Whole units by integer division of cost by 100, so a cost of 1999 gives 19.
     */
    public int getMenoyCost() {
        return cost / 100;
    }
}
