/*
 * Holds one question entry read from a JSON object and formats its price and VIP label as
 * spannable text. The constructor fills the question, answer, cost and tag-related fields. image,
 * param, reason and reportType are never read from JSON and change only through their setters.
 * getCostText consults the shared UserInfo instance, so its result depends on the current user's
 * diamond VIP status as well as on cost.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.io.Serializable;

import org.json.JSONObject;

public class QuestionObject implements Serializable {
    private String answer;
    private String comment;
    private String param;
    private String questionCode;
    private String reason;
    private String reportType;
    private int cost;
    private String image;
    private String question;
    private String questionCategory;
    private String questionId;
    private String redirects;

    private String tag;
    private String viewNum;
    private String viewed;
    /**
     * A null object returns early, leaving every string field null and cost 0.
     */
    public QuestionObject(JSONObject obj){
        if(obj == null)return;
        answer = obj.optString("answer");
        comment = obj.optString("comment");
        // cost is the only numeric field. A missing or non-numeric value gives 0, which
        // getCostText treats as free.
        cost = obj.optInt("cost");
        question = obj.optString("question");
        questionCategory = obj.optString("questionCategory");
        questionId = obj.optString("questionId");
        redirects = obj.optString("redirects");
        redirects = obj.optString("redirects");
        tag = obj.optString("tag");
        viewNum = obj.optString("viewNum");
        viewed = obj.optString("viewed");
        questionCode = obj.optString("questionCode");
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns cost as text, e.g. 25 gives "25". A null JSON object still gives "0" because cost
     * defaults to 0.
     */
    public String getCost() {

        return cost+"" ;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }


    public SpannableStringBuilder getVIPText(){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The label starts with a marker character. The marker and the icon_vip_must_konw drawable
        // go in matching positions of two arrays to Tools.getTextViewStringBuilder, with the
        // application instance as context.
        return Tools.getTextViewStringBuilder(MainApplication.getInstance(),"  \uD83D\uDC8D\t" + "VIP专享",new String[]{"\uD83D\uDC8D"},new int[]{R.drawable.icon_vip_must_konw});
    }

    public SpannableStringBuilder getCostText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String origin = cost+"";
        String realText = "";
        // The label is free when cost is 0 or the current user is a diamond VIP. Otherwise it is
        // the amount followed by the currency word, e.g. cost 30 for a non-VIP gives "30天币".
        if(cost == 0||UserInfo.getInstance().isDiamondVIP())realText = "免费";
        else realText = cost+"天币";

        // The leading marker is paired with the bi drawable, the same way as in getVIPText.
        return Tools.getTextViewStringBuilder(MainApplication.getInstance(),"\uD83D\uDC8D "+realText,new String[]{"\uD83D\uDC8D"},new int[]{R.drawable.bi});

    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public void setQuestionCategory(String questionCategory) {
        this.questionCategory = questionCategory;
    }


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getRedirects() {
        return redirects;
    }

    public void setRedirects(String redirects) {
        this.redirects = redirects;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }


    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }


}
