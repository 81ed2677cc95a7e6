/*
 * Holds one reply filled from JSON by initWeiQuanDataItem, which trims the sender name, maps the
 * sex code to a label, rewrites the content and picks a badge drawable id into vipInfoId.
 */
package cn.galvalix.ziwei.article;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import org.json.JSONObject;

/**
 * 评论数据项，包含时间、发送人姓名、内容等
 */
@SuppressWarnings("unused")
class ArticleReplyDataItem {
    public long createTime;
    public String senderName;
    public int senderId;
    private String senderSex;
    public String senderIcon;
    public String content;
    private int senderPowerLevel;
    private int senderVIPLevel;
    public int vipInfoId;
    private int official;

    public ArticleReplyDataItem() {
    }

    public void initWeiQuanDataItem(JSONObject json) {
        createTime = json.optLong("createTime", 0);
        official = json.optInt("official", 0);
        senderName = json.optString("sender", "");
        // Names longer than 8 characters are cut; for example, a 10-character name keeps only its
        // first 8.
        if (senderName.length() > 8) {
            senderName = senderName.substring(0, 8);
        }
        senderId = json.optInt("senderId", 0);
        // Only "1" or a missing value maps to 男; any other value maps to 女.
        senderSex = json.optString("senderSex", "1").equals("1") ? "男" : "女";
        senderIcon = json.optString("senderIcon", null);
        senderPowerLevel = json.optInt("senderPowerLevel", 0);
        senderVIPLevel = json.optInt("senderVIPLevel", 0);
        content = json.optString("content", "");
        // Every "????" in the content is replaced by a fixed surrogate-pair character.
        content = content.replace("????", "\uD83D\uDE03");
        // Official senders always get the fixed drawable, whatever their VIP or power level.
        if (official == 1) {
            vipInfoId = R.drawable.ziweidashi;
        } else {
            // The sex flag passed is 1 for 男 and 0 otherwise.
            vipInfoId = AppData.getVipInfo(senderVIPLevel, senderPowerLevel, senderSex.equals("男") ? 1 : 0);
        }
    }
}
