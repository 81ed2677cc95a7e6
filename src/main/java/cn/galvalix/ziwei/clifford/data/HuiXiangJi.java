/*
 * Holds one dedication read from JSON, on top of the writer's fields from QFGPerson. Its praise
 * state is kept locally, so the screen can update without reloading. praise and updateHuiXiangJi
 * change only the counts and the praised flag, and the display getters turn those into text, a
 * color and an icon.
 */
package cn.galvalix.ziwei.clifford.data;

import org.json.JSONObject;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.JiAllFragment;

/**
 * One dedication (huixiangji) of the prayer hall: its writer, text, time, praises and replies.
 */
public class HuiXiangJi extends QFGPerson {
    /**
     * Public, and also returned by getHxjId. A missing key reads as 0.
     */
    public long hxjId;
    private String content = "";
    private String publishDate = "";
    private int zanCount;
    private int replyCount;
    private boolean praiseBefore;
    private boolean hasNewMsg;

    public HuiXiangJi(JSONObject object) {
        super(object);
        if (object == null) return;
        hxjId = object.optLong("hxjId");
        content = object.optString("content");
        publishDate = object.optString("publishDate");
        zanCount = object.optInt("zanCount");
        replyCount = object.optInt("replyCount");
        praiseBefore = object.optBoolean("praiseBefore");
        hasNewMsg = object.optBoolean("hasNewMsg");
    }

    public long getHxjId() {
        return hxjId;
    }

    /** Takes over the counts and the praise of the same entry seen on another screen. */
    public void updateHuiXiangJi(HuiXiangJi other) {
        zanCount = other.zanCount;
        replyCount = other.replyCount;
        praiseBefore = other.praiseBefore;
    }

    /** The user praised it: one more praise, and it counts as praised. */
    public void praise() {
        // The guard makes repeated taps count once: zanCount 4 becomes 5 on the first call and
        // stays 5 on later calls.
        if (!praiseBefore) {
            praiseBefore = true;
            zanCount++;
        }
    }

    public boolean isPraiseBefore() {
        return praiseBefore;
    }

    public String getContent() {
        return content;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * Returned as text, ready to put in a TextView.
     */
    public String getZanCount() {
        return "" + zanCount;
    }

    public int getZanColor() {
        // A praised entry uses the female name color and an unpraised one the male color, reusing
        // JiAllFragment's two shared colors.
        return praiseBefore ? JiAllFragment.colorFemale : JiAllFragment.colorMale;
    }

    public int getZanPic() {
        return praiseBefore ? R.drawable.qfg_zan_p : R.drawable.qfg_zan_n;
    }

    /**
     * The reply count follows the label, so three replies read "回复 3".
     */
    public String getJiReportText() {
        return "回复 " + replyCount;
    }

    public boolean getHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }
}
