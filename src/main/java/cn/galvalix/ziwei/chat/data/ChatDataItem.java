/*
 * Builds one chat message from a server JSON object and exposes it to the chat list: its sender,
 * text, face, image, red-packet or fortune payload, its send state and which row layout to use.
 * The JSON constructor runs init, which reads the envelope fields, then the "data" object's sender
 * and content, and only then maps the "code" string to a chat type and view type. The view type
 * depends on isMine, which is set while the sender is read. getTimeWQChat and getCompaterId let a
 * list insert a time separator row and sort it just ahead of its message.
 */
package cn.galvalix.ziwei.chat.data;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.chat.ChatFaceContainerView;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.CPResourceUtil;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatDataItem {
    private static final String TAG = "WQChat";
    /**
     * Send state of a locally sent message; new items start as Success, so items parsed from the
     * server count as sent.
     */
    public final static int SendingType_Sending = 1; //发送中
    public final static int SendingType_Fale = 2; //发送失败
    public final static int SendingType_Success = 3; //发送成功
    private int _SendingType = SendingType_Success;
    /**
     * Cleared when the code string is null or matches no branch in initType, so callers can drop
     * messages this class cannot show.
     */
    public boolean isUseful = true;//code是否存在
    private long uuid;

    /**
     * Row layouts for the main chat; odd values are other users' messages on the left, even values
     * the user's own on the right.
     */
    public final static int ViewType_Left_TextEmoji = 1;//左边文字聊天
    public final static int ViewType_Right_TextEmoji = 2;//右边文字聊天
    public final static int ViewType_Left_ImageFace = 3;//左边表情，图片聊天
    public final static int ViewType_Right_ImageFace = 4;//右边表情，图片聊天
    public final static int ViewType_Left_Fortune = 5;//左边运势
    public final static int ViewType_Right_Fortune = 6;//右边运势
    public final static int ViewType_Left_HongBao = 7;//左边红包
    public final static int ViewType_Right_HongBao = 8;//右边红包
    /**
     * These reuse the values 1 to 5 of the main-chat view types, so a view type number alone does
     * not tell which set it came from.
     */
    public final static int ViewType_Friend_Left_Text = 1;//好友左边文字聊天
    public final static int ViewType_Friend_Right_Text = 2;//好友右边文字聊天
    public final static int ViewType_Friend_Left_Image = 3;//好友左边图片聊天
    public final static int ViewType_Friend_Right_Image = 4;//好友右边图片聊天
    public final static int ViewType_Friend_Count = 5;//好友下线line
    public final static int ViewType_SystemMsg = 13;
    //左边聊天item用到
    public final static int ChatType_Time = 16; //时间
    public final static int ChatType_System = 15; //通知消息
    public final static int ChatType_Text = 10; //文字与火星文
    public final static int ChatType_Face = 11; //表情
    public final static int ChatType_Text_To_User = 12; //对话

    public final static int ChatType_Image = 13; //图片
    public final static int ChatType_Fortune = 3; //运势
    public final static int ChatType_HongBao = 7; //红包

    //好友列表右边用到
    public final static int ChatType_Friend_Text = 17; //emoji图标
    public final static int ChatType_Friend_Face = 19; //表情
    public final static int ChatType_Friend_Image = 18; //图片


    /**
     * Wire values of the "code" field that initType compares against; codes not tested there, such
     * as the level-up code, leave the item marked not useful.
     */
    public final static String TypeString_Text = "wqtxt";
    public final static String TypeString_Text_To_User = "wqtut";
    public final static String TypeString_Face = "wqbq";

    public final static String TypeString_Fortune = "wqdys";
    public final static String TypeString_Image = "wqimg";

    public final static String TypeString_HongBao = "wqftb";

    public final static String TypeString_Login = "wqqd";
    public final static String TypeString_Birthday = "wqsr";
    public final static String TypeString_SongTianBi = "wqstb";
    public final static String TypeString_QiangTianBi = "wqqtb";
    public final static String TypeString_GetTianBi = "wqrstb";
    public final static String TypeString_BackTianBi = "wqttb";
    public final static String TypeString_WQ_Fibid = "wqgag";
    public final static String TypeString_WQ_Active = "wqhyjl";
    public final static String TypeString_WQ_Level_Up = "wqjs";

    public long id;
    private String time;
    private boolean isPrivate;
    private long uid;
    private String gender;
    private String name;
    private String avatar;
    private String cavatar;
    protected String smalleImage;
    protected String bigImage;
    protected boolean isMine = false;
    private boolean isTime = false;
    private boolean showTime = false;
    private String contactId = "";

    /**
     * Both start at -1 and keep that value when initType finds no matching code.
     */
    public int _ChatType = -1;
    private String msg;
    private String systemMsg;

    private int vip;
    private String mg;
    private String zx;
    private int age;

    private int energy;
    private int powerDrawableId;
    private int vipAndPowerId;
    private int roleDrawableId;
    private String _Time;
    public int _ViewType = -1;
    private int faceId = 0;
    private String face;
    private String faceUrl;//系统注入的表情

    private String tbTitle;
    private String tbStitle;
    private String tbActid;
    private String tbUrl;

    private String theme;
    private long themeId;
    private String topic;
    private String topicIcon;

    private String energyTitle;
    private String energyStitle;
    private String energyImageUrl;
    private int energyDrawableId;

    private long hxjId;
    private String hxjMsg;
    private String hxjStitle;

    private long articleId;
    private String articleImage;
    private String articleMsg;
    private String articleTitle;
    private String articleUrl;

    private String _Code = "";

    public boolean isMine() {
        return isMine;
    }

    public ChatDataItem() {
        super();
    }

    /**
     * Builds a time separator row: the text goes into systemMsg and the id is the id of the
     * message it precedes, which getCompaterId then offsets.
     */
    public ChatDataItem(String text, boolean isTime, long id) {
        systemMsg = text;
        this.isTime = isTime;
        this.id = id;
        _ChatType = ChatType_Time;
        _ViewType = ViewType_SystemMsg;
    }

    public ChatDataItem(JSONObject json) {
        init(json);
    }

    /**
     * A null object leaves every field at its default, including isUseful true and _ChatType -1.
     */
    private void init(JSONObject json) {
        if (json == null) {
            return;
        }
        _Code = json.optString("code", "");
        // The order matters: initData sets isMine through initSender, and initType reads isMine to
        // pick the left or right layout.
        initMsgType(json);
        String type = getMsgCode(json);
        JSONObject data = json.optJSONObject("data");
        initData(data);
        initType(type, data);
    }

    private void initMsgType(JSONObject json) {
        id = json.optLong("id");
        time = json.optString("time", "");
        // Only the exact string "Y" turns showTime or private on; a missing key gives "" and so
        // false.
        showTime = json.optString("showTime", "").equals("Y");
        isPrivate = json.optString("private", "").equals("Y");
        uuid = json.optLong("uuid", 0);
        contactId = json.optString("cid", "");
    }

    /**
     * Protected so a subclass can read the message code from elsewhere; here a missing "code" key
     * yields "", which initType treats as an unknown code.
     */
    protected String getMsgCode(JSONObject json) {
        return json.optString("code");
    }

    /**
     * Maps the code string to a chat type and view type, then parses the payload that the type
     * needs. Every system notice shares ViewType_SystemMsg and shows systemMsg, which is the raw
     * "cnt" text.
     */
    private void initType(String type, JSONObject data) {
        if (type == null) {
            isUseful = false;
            return;
        }
        if (type.equals(TypeString_Login) || type.equals(TypeString_WQ_Fibid)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else if (type.equals(TypeString_Birthday)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else if (type.equals(TypeString_Fortune)) {
            _ChatType = ChatType_Fortune;
            if (isMine) {
                _ViewType = ViewType_Right_Fortune;
            } else {
                _ViewType = ViewType_Left_Fortune;
            }
            initPowerZhun(data);
        } else if (type.equals(TypeString_SongTianBi)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else if (type.equals(TypeString_HongBao)) {
            _ChatType = ChatType_HongBao;
            if (isMine) {
                _ViewType = ViewType_Right_HongBao;
            } else {
                _ViewType = ViewType_Left_HongBao;
            }
            initHongBao(data);
        } else if (type.equals(TypeString_QiangTianBi)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else if (type.equals(TypeString_BackTianBi)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else if (type.equals(TypeString_Text)) {
            _ChatType = ChatType_Text;
            if (isMine) {
                _ViewType = ViewType_Right_TextEmoji;
            } else {
                _ViewType = ViewType_Left_TextEmoji;
            }
            initTextData(data);
        } else if (type.equals(TypeString_Face)) {
            _ChatType = ChatType_Face;
            if (isMine) {
                _ViewType = ViewType_Right_ImageFace;
            } else {
                _ViewType = ViewType_Left_ImageFace;
            }
            initFaceData(data);
        } else if (type.equals(TypeString_Text_To_User)) {
            _ChatType = ChatType_Text_To_User;
            if (isMine) {
                _ViewType = ViewType_Right_TextEmoji;
            } else {
                _ViewType = ViewType_Left_TextEmoji;
            }
            initTextData(data);
        } else if (type.equals(TypeString_Image)) {
            _ChatType = ChatType_Image;
            if (isMine) {
                _ViewType = ViewType_Right_ImageFace;
            } else {
                _ViewType = ViewType_Left_ImageFace;
            }
            initImageData(data);
        } else if (type.equals(TypeString_GetTianBi)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else if (type.equals(TypeString_WQ_Active)) {
            _ChatType = ChatType_System;
            _ViewType = ViewType_SystemMsg;
        } else {
            isUseful = false;
        }
    }

    private void initData(JSONObject data) {
        initSender(data.optJSONObject("usr"));
        initMsg(data);
    }

    private void initMsg(JSONObject data) {
        // systemMsg keeps this raw text, while initTextData may later rewrite msg with mention
        // prefixes and ToDBC.
        msg = data.optString("cnt", "");
        systemMsg = msg;
    }

    /**
     * Fills the sender fields and derives display resources from them; a null sender leaves uid at
     * 0 and isMine false, so the message is laid out on the left.
     */
    public void initSender(JSONObject sender) {
        if (sender == null) {
            return;
        }
        uid = sender.optLong("uid");
        // The message counts as the user's own when the sender uid, as a string, equals the
        // logged-in user's pkId.
        isMine = UserInfo.getInstance().getPkId().equals(uid + "");
        name = sender.optString("name");
        gender = sender.optString("gender");
        avatar = sender.optString("avatar");
        cavatar = sender.optString("cavatar", "");
        String tempRole = sender.optString("role");
        vip = Tools.getRole(tempRole);
        roleDrawableId = Tools.getVipDrawableIdString(tempRole);
        // Flattens a JSON-array-like string into space-separated words, e.g. ["a","b"] becomes a
        // b.
        mg = sender.optString("mg", "").replace("[", "").replace(",", " ").replace("]", "").replace("\"", "");
        age = sender.optInt("age", 0);
        zx = sender.optString("zx", "");
        // When "energy" is absent, the current value of MainActivity.mTodayPowerLevel is used. The
        // two resource ids below are derived from it and from vip.
        energy = sender.optInt("energy", MainActivity.mTodayPowerLevel);
        powerDrawableId = Tools.getPowerCrile(energy);
        vipAndPowerId = AppData.getVipInfo(vip, energy);
    }

    /**
     * Recomputes both derived resource ids so they stay in step with the new energy value.
     */
    public void setEnergy(int mEnergy) {
        energy = mEnergy;
        powerDrawableId = Tools.getPowerCrile(energy);
        vipAndPowerId = AppData.getVipInfo(vip, energy);
    }

    public int getEnergy() {
        return energy;
    }

    protected void initFaceData(JSONObject data) {
        if (data == null) {
            return;
        }
        // Double quotes are removed before the face name is looked up as a local face id; "bgurl"
        // holds a remote face image.
        face = data.optString("bq", "").replace("\"", "");
        faceUrl = data.optString("bgurl", "");
        faceId = ChatFaceContainerView.getFaceId(face);
    }

    /**
     * Only faceId changes; the face name field keeps its parsed value.
     */
    public void setFace(String _face) {
        faceId = ChatFaceContainerView.getFaceId(_face);
    }

    protected void initImageData(JSONObject data) {
        // A missing "img" object leaves both image fields null and only logs.
        JSONObject img = data.optJSONObject("img");
        if (img != null) {
            smalleImage = img.optString("s");
            // Drops everything from the first "&", e.g. "p.jpg&w=200" becomes "p.jpg"; an "&" at
            // index 0 leaves an empty string.
            if (smalleImage.contains("&")) {
                int start = smalleImage.indexOf("&");
                smalleImage = smalleImage.substring(0, start > 0 ? start : 0);
            }
            bigImage = img.optString("b");
            if (bigImage.contains("&")) {
                int start = bigImage.indexOf("&");
                bigImage = bigImage.substring(0, start > 0 ? start : 0);
            }
        } else {
            TLog.e(TAG, "没有图片");
        }
    }

    private void initTextData(JSONObject data) {
        msg = data.optString("cnt", "");
        JSONArray tusers = data.optJSONArray("tusrs");
        if (tusers != null) {
            int tusrsL = tusers.length(); //解析对话体
            for (int j = 0; j < tusrsL; j++) {
                JSONObject tusersUser = tusers.optJSONObject(j);
                msg = "@" + tusersUser.optString("name", "") + ":" + msg;
            }
        }
        msg = Tools.ToDBC(msg);
    }

    /**
     * Without an "act" object every red-packet field stays null; with one, a missing url falls
     * back to a fixed default.
     */
    private void initHongBao(JSONObject data) {
        JSONObject act = data.optJSONObject("act");
        if (act != null) {
            tbActid = act.optString("actid", "");
            tbTitle = act.optString("title", "");
            tbStitle = act.optString("stitle", "");
            tbUrl = act.optString("url", "http://203.0.113.1:18080/");
        }
    }

    public String getTbUrl() {
        return tbUrl;
    }

    /**
     * Looks up a drawable by name from the level, e.g. level 3 gives "wq_zhun_p3" and a missing
     * level gives "wq_zhun_p1".
     */
    private void initPowerZhun(JSONObject data) {
        JSONObject act = data.optJSONObject("energy");
        if (act != null) {
            energyTitle = act.optString("title");
            energyStitle = act.optString("stitle");
            energyImageUrl = act.optString("fore", "");
            int level = act.optInt("level", 1);
            energyDrawableId = CPResourceUtil.getDrawableId(MainApplication.getInstance(), "wq_zhun_p" + level);
        }
    }

    public String getTheme() {
        return theme;
    }

    public long getThemeId() {
        return themeId;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    /**
     * Returns true while the item is still sending as well as after success; only the failed state
     * returns false.
     */
    public boolean isSendSuccess() {
        return this._SendingType != ChatDataItem.SendingType_Fale;
    }

    /**
     * Moves the item out of the sending state into success or failure.
     */
    public void setSendSuccess(boolean sendSuccess) {
        if (sendSuccess) {
            _SendingType = ChatDataItem.SendingType_Success;
        } else {
            _SendingType = ChatDataItem.SendingType_Fale;
        }
    }

    public void setIsSending() {
        _SendingType = ChatDataItem.SendingType_Sending;
    }

    public int get_SendingType() {
        return _SendingType;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContactId() {
        return contactId;
    }

    public int getVIPDrawable() {
        return roleDrawableId;
    }

    public int getVip() {
        return vip;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getMg() {
        return mg;
    }

    public int getFaceId() {
        return faceId;
    }

    public String getCavatar() {
        return cavatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getUid() {
        return uid;
    }

    public String getSmalleImage() {
        return smalleImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getTbTitle() {
        return tbTitle;
    }

    public String getTbStitle() {
        return tbStitle;
    }

    public String getTbActid() {
        return tbActid;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public long getHxjId() {
        return hxjId;
    }

    public String getHxjMsg() {
        return hxjMsg;
    }

    public String getHxjStitle() {
        return hxjStitle;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public String getArticleMsg() {
        return articleMsg;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public int getEnergyDrawableId() {
        return energyDrawableId;
    }

    public String getEnergyStitle() {
        return energyStitle;
    }

    public String getEnergyImageUrl() {
        return energyImageUrl;
    }

    public String getEnergyTitle() {
        return energyTitle;
    }

    public boolean getIsMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean getIsTime() {
        return isTime;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * A time separator sorts half a step ahead of the message whose id it shares, e.g. id 42 gives
     * 41.5 for the separator and 42 for the message.
     */
    public double getCompaterId() {
        if (isTime) {
            return id - 0.5d;
        } else {
            return id;
        }
    }

    /**
     * Returns a separator row built from the message's "time" text only when the server sent
     * showTime "Y"; otherwise it returns null.
     */
    public ChatDataItem getTimeWQChat() {
        if (showTime) {
            return new ChatDataItem(time, true, id);
        }
        return null;
    }

    /**
     * Picks the bubble drawable from the vip level parsed from "role". Levels 3 and 4 share the
     * same bubble. On the user's own side, level 1 has a right-hand drawable and any other level
     * falls to the normal left one. On the left side, level 1 uses the default normal bubble.
     */
    public int getBackground() {
        if (isMine) {
            //右边
            switch (vip) {
                case 1:
                    return R.drawable.wq_chat_bg_normal_right;
                case 2:
                    return R.drawable.wq_chat_bg_bt_right;
                case 3:
                    return R.drawable.wq_chat_bg_dimon_right;
                case 4:
                    return R.drawable.wq_chat_bg_dimon_right;
                default:
                    return R.drawable.wq_chat_bg_normal_left;
            }
        } else { //左边
            switch (vip) {
                case 2:
                    return R.drawable.wq_chat_bg_bt_left;
                case 3:
                    return R.drawable.wq_chat_bg_dimon_left;
                case 4:
                    return R.drawable.wq_chat_bg_dimon_left;
                default:
                    return R.drawable.wq_chat_bg_normal_left;
            }
        }

    }

    public String getZuXin() {
        return zx;
    }

    public int getAge() {
        return age;
    }

    /**
     * Only the exact string "M" counts as male; gender comes from the sender's "gender" field or
     * from setGender.
     */
    public boolean isMale() {
        if (gender.equals("M")) {
            return true;
        }
        return false;
    }

}
