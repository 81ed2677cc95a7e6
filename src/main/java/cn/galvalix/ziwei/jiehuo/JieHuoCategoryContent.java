/*
 * Holds one question or xiaoMiJi entry parsed from a server JSON object and formats parts of it
 * for display. The JSON constructor reads the category fields, then the nested question object,
 * then the nested xiaoMiJi object. Both nested readers write viewNum, cost, viewed, questionId and
 * tag, so when both objects are present the xiaoMiJi values win. contentType is copied into the
 * view type used by lists, and getCost turns cost, viewed state and the user's VIP status into a
 * label with icons.
 */
package cn.galvalix.ziwei.jiehuo;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

public final class JieHuoCategoryContent {

    /**
     * Holds one of the ContentType constants; the VIEW_TYPE constants use the same numbers 0 to 3,
     * so the value can serve as a view type directly.
     */
    int contentType;
    public static final int ContentType_Simple_Answer = 0;
    public static final int ContentType_Answer = 1;
    public static final int ContentType_XiaoMiJi = 2;
    public static final int ContentType_Image = 3;


    public static final int VIEW_TYPE_Simple_Answer = 0;
    public static final int VIEW_TYPE_Answer = 1;
    public static final int VIEW_TYPE_XiaoMiJi = 2;
    public static final int VIEW_TYPE_Image = 3;


    /**
     * NEW JieHuo
     */
    String category;
    public int categoryId;
    public String categoryIcon;
    int contentId;

    boolean showCategoryIcon;
    public boolean isNew;
    String module;


    /**
     * questionType1
     */

    String functionImage;
    String functionCode;

    String tag;

    public String question;
    public int cost;
    public int questionId;
    int articleId;
    String questionCategory;


    /**
     * questionType2
     */
    String answer;

    /**
     * xiaoimiji type
     */
    String title;
    int viewNum;
    boolean viewed;
    String content;
    int xiaoMiJiId;
    int xiaoMiJiTag;
    String xiaoMiJiAnswer;

    private int _ViewType;


    public JieHuoCategoryContent() {

    }

    public JieHuoCategoryContent(JSONObject json) {
        categoryId = json.optInt("categoryId");
        category = json.optString("category");
        contentType = json.optInt("contentType");

        // A null default lets a missing key be told apart; both a missing key and the text "null"
        // fall back to a fixed category icon.
        categoryIcon = json.optString("categoryIcon", null);

        if (categoryIcon == null || categoryIcon.equals("null")) {
            categoryIcon = "http://img.astro.example/data/sys/jh_category_ganqing.png";
        }

        contentId = json.optInt("contentId");
        String tempShowCategoryIcon = json.optString("showCategoryIcon", "");
        // Only the exact text "Y" counts as true; a missing key reads as "" and gives false, as
        // with isNew and viewed below.
        showCategoryIcon = tempShowCategoryIcon.equals("Y");


        String tempIsNew = json.optString("isNew", "");
        isNew = tempIsNew.equals("Y");
        module = json.optString("module");

        // The order matters: initXiaoMiJi runs second and overwrites any shared fields
        // initQuestion set.
        JSONObject jQuestion = json.optJSONObject("question");
        initQuestion(jQuestion);
        initXiaoMiJi(json.optJSONObject("xiaoMiJi"));

        this._ViewType = contentType;
    }


    /**
     * Reads functionCode and functionImage from a link object and does nothing when the object is
     * null.
     */
    private void initFunctionLink(JSONObject json) {
        if (json == null)
            return;
        functionCode = json.optString("functionCode");
        String share = json.optString("functionImage");

        if (share != null) {
            functionImage = share;
        }
    }

    private void initQuestion(JSONObject json) {
        if (json == null)
            return;
        tag = json.optString("tag");
        question = json.optString("question");
        answer = json.optString("answer");
        // The server may send the text "null"; it is turned into Java null so callers can test
        // getAnswer() against null.
        if (answer.equals("null")) {
            answer = null;
        }
        viewNum = json.optInt("viewNum");
        cost = json.optInt("cost");
        String tempViewed = json.optString("viewed", "");
        viewed = tempViewed.equals("Y");
        questionId = json.optInt("questionId");
        questionCategory = json.optString("questionCategory", "");
    }


    private void initXiaoMiJi(JSONObject json) {
        if (json == null)
            return;

        // These fields are shared with initQuestion, so a xiaoMiJi object replaces the question's
        // counts, cost, viewed flag, id and tag.
        viewNum = json.optInt("viewNum");
        cost = json.optInt("cost");
        String tempViewed = json.optString("viewed", "");
        viewed = tempViewed.equals("Y");
        questionId = json.optInt("questionId");

        tag = json.optString("tag");
        xiaoMiJiId = json.optInt("xiaoMiJiId");
        articleId = json.optInt("articleId");

        xiaoMiJiTag = json.optInt("xiaoMiJiTag");
        title = json.optString("title");

        content = json.optString("content");
        xiaoMiJiAnswer = json.optString("xiaoMiJiAnswer");

    }


    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }


    /**
     * Marking an entry viewed also zeroes cost, so getCost then shows the free label.
     */
    public void setViewed(boolean viewed) {
        this.viewed = viewed;
        cost = 0;
    }

    public String getTag() {
        return tag;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public boolean isShowCategoryIcon() {
        return showCategoryIcon;
    }

    public String getQuestion() {

        // Joins tag and question with two spaces; with no nested object both fields are null and
        // the result is "null  null".
        return tag + "  " + question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public SpannableStringBuilder getCost() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String content = null;
        String bi = null;
        // Only types 0 to 2 get a label; the image type and any other value return an empty
        // builder.
        switch (contentType) {
            case ContentType_XiaoMiJi:
            case ContentType_Answer:
            case ContentType_Simple_Answer:

                bi = "" + cost;
                // A price shows only when cost is non-zero, the user is not a diamond VIP and the
                // entry is unviewed; for example cost 5 gives "5" plus the currency text, while
                // cost 0 or a viewed entry gives the free text.
                if (cost != 0 && !UserInfo.getInstance().isDiamondVIP() && !viewed) {
                    bi = bi + MainApplication.getInstance().getResources().getString(R.string.mine_tianbi);
                } else {
                    bi = MainApplication.getInstance().getResources().getString(R.string.home_yao_free);
                }
                break;
            default:
                return ssb;
        }
        // Lays out a marker, the price text, a second marker and viewNum, which Tools turns into a
        // styled string.
        content = "  \uD83D\uDC8D" + "\t" + bi + "  \uD83D\uDC8E" + "   " + viewNum;

        // Each marker pairs by index with a drawable id; the second marker includes its trailing
        // space, which matches the spaces after it in content.
        String strEmoji[] = {"\uD83D\uDC8D", "\uD83D\uDC8E "};
        int resourceIDs[] = {R.drawable.bi, R.drawable.icon_read};

        return Tools.getTextViewStringBuilder(MainApplication.getInstance(), content, strEmoji, resourceIDs);
    }

    public boolean isViewed() {
        return viewed;
    }

    public String getFunctionImage() {
        return functionImage;
    }

    /**
     * Returns the xiaoMiJi title, not the content field.
     */
    public String getContent() {
        return title;
    }

    public String getXiaoMiJiAnswer() {
        return xiaoMiJiAnswer;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    /**
     * Set from contentType only in the JSON constructor; the no-arg constructor leaves it 0, which
     * is the simple-answer type.
     */
    public int get_ViewType() {
        return _ViewType;
    }
}
