/*
 * Holds one list entry, filled either from an article object by init or from a XiaoMiJi object by
 * initXiaoMiJi. It derives the values rows display: the callBack text, the top/new marker drawable
 * and the cost line with inline icons.
 */
package cn.galvalix.ziwei.article;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

/**
 * 列表中对应的实体
 */
public class ArticleSimpleData {
    public int articleId;
    public String title;
    public String logo;
    private long createTime;
    private int comments;
    private int top;
    public int isReaded;//是否已读 1 表示已读，0 未读

    /******
     * user for xiao mi ji
     *********/
    private int viewNum;
    public int cost;

    public String callBack;
    public String content;

    /**
     * Builds callBack as the formatted time, the comment count and spaces; for example, 12
     * comments gives "<time> 12 ".
     */
    public void init(JSONObject json) {
        articleId = json.optInt("articleId", 0);
        title = json.optString("title", null);
        logo = json.optString("logo", null);
        createTime = json.optLong("createTime", 0);
        comments = json.optInt("comments", 0);
        top = json.optInt("top", 0);
        // A missing isReaded counts as read, so no new marker appears.
        isReaded = json.optInt("isReaded", 1);
        callBack = Tools.getCreateTime(createTime) + " " + comments + " ";
        this.content = json.optString("content", "");
    }

    public void initXiaoMiJi(JSONObject json) {
        // XiaoMiJi items use pkId as the article id, and the default image applies when "image" is
        // absent.
        articleId = json.optInt("pkId", 0);
        title = json.optString("title", null);
        logo = json.optString("image", "http://image.astroapp.example/data/sys/jh_category_ganqing.png");
        createTime = json.optLong("createTime", 0);
        comments = json.optInt("comments", 0);
        top = json.optInt("top", 0);
        cost = json.optInt("cost", 0);
        // Always marked read, so getIsTopOrNew would never return the new marker for these items.
        isReaded = 1;
        // optString without a default gives an empty string for a missing viewNum, leaving
        // callBack as a single space.
        callBack = json.optString("viewNum") + " ";
    }

    public String getCallBackWithoutComments() {
        return Tools.getCreateTime(createTime);
    }

    /**
     * @return 如果未读返回new ，如果是top,返回top, 否则没有图片
     */
    public int getIsTopOrNew() {
        // Unread takes precedence: an unread item that is also top shows new, not top.
        if (isReaded == 0) {
            return R.drawable.com_new;
        } else {
            if (top == 1) {
                return R.drawable.top;
            } else {
                return R.drawable.com_blank;
            }
        }
    }

    public SpannableStringBuilder getCost() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String strCost = cost + "";
        // Diamond VIPs and zero-cost items read "免费". Otherwise the amount gets the "天币" suffix;
        // for example, cost 5 gives "5天币".
        if (cost == 0 || UserInfo.getInstance().isDiamondVIP()) {
            strCost = "免费";
        } else {
            strCost += "天币";
        }
        // The two marker strings are paired by index with the drawables read and bi. The text
        // places callBack (the view count for XiaoMiJi items) after the first marker and the price
        // after the second.
        return Tools.getTextViewStringBuilder(MainApplication.getInstance(), "\uD83D\uDC8E" + "   " + callBack + "  \uD83D\uDC8D" + "\t" + strCost,
                new String[]{"\uD83D\uDC8E ", "\uD83D\uDC8D"}, new int[]{R.drawable.read, R.drawable.bi});
    }
}
