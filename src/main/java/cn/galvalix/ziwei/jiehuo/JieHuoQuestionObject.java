/*
 * One question record built from a server JSON object. It is Serializable, so it can travel
 * through Java serialization. Apart from plain getters and setters, the one derived value is
 * getCosts, which formats the price or free label and the view count into an icon-decorated line
 * for list rows.
 */
package cn.galvalix.ziwei.jiehuo;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import java.io.Serializable;

import org.json.JSONObject;

public class JieHuoQuestionObject implements Serializable {

    private String answer;
    private String category;
    /**
     * A cost of 0 shows as free in getCosts, whatever the viewed flag says.
     */
    private int cost;
    private String createTime;
    private String deployTime;
    private String imgUrl;
    /**
     * Kept as the raw string from the server, unlike the three Y/N flags, which are turned into
     * booleans.
     */
    private String isHide;
    private String oldQuestionId;
    private String operator;
    private String pId;
    private String questionMethod;
    private String questionNo;
    private String questionTitle;
    private String role_for;
    private String type;
    /**
     * The read count shown at the end of the getCosts line.
     */
    private int viewNum;
    private String contactId;
    /**
     * True once the question has been viewed. getCosts then shows the free label instead of the
     * price.
     */
    private boolean isViewed;
    private boolean isNew;
    private boolean isHePanJieHuo;

    /**
     * Missing string keys become empty strings and missing numbers become 0 through opt*. The
     * three flags are true only for an exact "Y", so "y", "yes" or a missing key all give false.
     */
    public JieHuoQuestionObject(JSONObject jsonObject) {
        answer = jsonObject.optString("answer");
        category = jsonObject.optString("category");
        cost = jsonObject.optInt("cost");
        createTime = jsonObject.optString("createTime");
        deployTime = jsonObject.optString("deployTime");
        imgUrl = jsonObject.optString("imgUrl");
        isHide = jsonObject.optString("isHide");
        oldQuestionId = jsonObject.optString("oldQuestionId");
        operator = jsonObject.optString("operator");
        pId = jsonObject.optString("pId");
        questionMethod = jsonObject.optString("questionMethod");
        questionNo = jsonObject.optString("questionNo");
        questionTitle = jsonObject.optString("questionTitle");
        role_for = jsonObject.optString("role_for");
        type = jsonObject.optString("type");
        contactId = jsonObject.optString("contactId");
        viewNum = jsonObject.optInt("viewNum");
        // Comparing on optString's result never meets null, because a missing key yields an empty
        // string.
        isViewed = jsonObject.optString("isViewed").equals("Y");
        isNew = jsonObject.optString("isNew").equals("Y");
        isHePanJieHuo = jsonObject.optString("isHePanJieHuo").equals("Y");
    }

    public boolean getHePanJieHuo() {
        return isHePanJieHuo;
    }

    public String getContactId() {
        return contactId;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Chooses the free label when cost is 0 or the question is viewed, otherwise the cost followed
     * by the currency string. For example, cost 5, not viewed, viewNum 12 gives "  💍\t5" +
     * currency + "  💎  12". The two emoji markers are passed with two drawable ids, paired by
     * position. The second marker carries a trailing space, which matches the start of the "💎  "
     * run in the text.
     */
    public SpannableStringBuilder getCosts() {
        // Built here but not used in the returned text.
        String value = "" + cost;
        String viewed = (cost == 0 || isViewed) ? MainApplication.getInstance().getResources().getString(R.string.home_yao_free)
                : cost + MainApplication.getInstance().getResources().getString(R.string.mine_tianbi);
        // Resources come from the application instance, so this can run without an activity.
        return Tools.getTextViewStringBuilder(MainApplication.getInstance(), "  💍\t" + viewed + "  💎  " + viewNum, new String[]{"💍", "💎 "}, new int[]{R.drawable.bi, R.drawable.icon_read});
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(String deployTime) {
        this.deployTime = deployTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String getOldQuestionId() {
        return oldQuestionId;
    }

    public void setOldQuestionId(String oldQuestionId) {
        this.oldQuestionId = oldQuestionId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getQuestionMethod() {
        return questionMethod;
    }

    public void setQuestionMethod(String questionMethod) {
        this.questionMethod = questionMethod;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getRole_for() {
        return role_for;
    }

    public void setRole_for(String role_for) {
        this.role_for = role_for;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
