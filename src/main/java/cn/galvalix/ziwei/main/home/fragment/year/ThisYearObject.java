/*
 * Holds one yearly-energy category parsed from JSON: its display name, its icon URL and its
 * question-answer content. ThisYearEnergyView builds one per array element and hands it to a page
 * fragment and to the description adapter.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;

import org.json.JSONObject;

public class ThisYearObject implements Serializable{

    private String questionCategoryName;
    private QuestionAnswerObject questionAnswer;
    private String iconUrl;

    public ThisYearObject(JSONObject obj) {

        // optString gives an empty string for a missing key, so the name and the icon URL are
        // never null.
        questionCategoryName = obj.optString("questionCategoryName");
        // optJSONObject returns null when the key is absent or is not an object. That null is
        // passed straight to the QuestionAnswerObject constructor.
        questionAnswer = new QuestionAnswerObject(obj.optJSONObject("questionAnswer"));
        iconUrl=obj.optString("iconUrl");
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getQuestionCategoryName() {
        return questionCategoryName;
    }

    public void setQuestionCategoryName(String questionCategoryName) {
        this.questionCategoryName = questionCategoryName;
    }

    public QuestionAnswerObject getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(QuestionAnswerObject questionAnswer) {
        this.questionAnswer = questionAnswer;
    }
}
