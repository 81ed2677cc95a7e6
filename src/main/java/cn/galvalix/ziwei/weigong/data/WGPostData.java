/*
 * Models one post in the 微宫 feed, parsed from a server JSON object, and turns its fields into
 * display values such as visibility flags, tint colors and styled text. The static create method
 * reads the "type" key and picks the concrete subclass. The base constructor parses the fields
 * every post shares; subclasses then add images, votes, audio or other extras and set _ViewType.
 * Visibility getters return View.VISIBLE or View.GONE from flags that callers can flip through the
 * setters. updateThis lets a freshly fetched copy replace the comment and vote state of an
 * existing instance.
 */
package cn.galvalix.ziwei.weigong.data;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 微宫
 * @see WGPostImageData
 * @see WGPostVoiceData
 */
public abstract class WGPostData {
	/**
	 * View types returned by get_ViewType; VIEW_COUNT is one above the highest value (10), and no
	 * constant takes the value 2.
	 */
	public static final int VIEW_IMAGE_ONE = 0;
	public static final int VIEW_IMAGE_MORE = 1;
	public static final int VIEW_IMAGE_NONE = 3;
	public static final int VIEW_VIOCE = 4;
	public static final int VIEW_VIOCE_NONE = 5;
	public static final int VIEW_MARRIAGE_Big = 6;//大卡排盘
	public static final int VIEW_MARRIAGE_Small = 7;//小卡排盘，合盘
	public static final int VIEW_AD = 8;
	public static final int VIEW_CARD = 9;//互动卡片
	public static final int VIEW_ZIYAO = 10;//运算后的自耀数据
	public static final int VIEW_COUNT = 11;

	/**
	 * _DataType values; the constructor picks DATA_TYPE_VOICE only when "type" is exactly "A".
	 */
	public static final int DATA_TYPE_IMAGE = 1;
	public static final int DATA_TYPE_VOICE = 2;

	/**
	 * Vote tint palette; Vote maps its 1-based "level" onto Colors, so level 1 is Color_1 and
	 * level 4 is Color_4.
	 */
	public static final int Color_1 = Color.parseColor("#fbb4b9");
	public static final int Color_2 = Color.parseColor("#fbddda");
	public static final int Color_3 = Color.parseColor("#eef3f4");
	public static final int Color_4 = Color.parseColor("#efecf6");

    /*
	 * 1 删除,
	 * 2 举报
     */
    public static final int operation_delete = 1;
    public static final int operation_report = 2;
    /**
     * NONE hides the operation button, and unknow is the default when the server sends no
     * recognised "operation" value; see getOperationVisable.
     */
    public static final int operation_none = 3;
    public static final int operation_unknow = 4;

    public static final int[] Colors = new int[]{Color_1,Color_2,Color_3,Color_4};

	/**
	 * Each subclass constructor overwrites this from its content; the base default is
	 * VIEW_IMAGE_ONE.
	 */
	protected int _ViewType = VIEW_IMAGE_ONE;
	protected int _DataType = 1;

    private String gongWeiIcon;
    protected long topicId;
    protected long contentId;
	protected String title;

	protected String content;

	/**
	 * 用户id
	 */
	protected long userId;
	/**
	 * 用户昵称
	 */
	protected String name;
	/**
	 *  男生
	 */
	protected boolean isMale;
	/**
	 * 图片
	 */
	protected String avatar;
	protected String role;
	/**
	 * 魅力
	 */
	protected int energy;
	/**
	 * 文字
	 */
	protected String text;
	protected String wqlvl;
	protected long shiYeContentId;

	/**
	 * Computed once at construction by comparing userId with the signed-in user's pkId.
	 */
	private boolean isMine;//属于我自己的数据

	protected String distance;
	/**
	 * 时间
	 */
	protected String time;
	private String themeName;
	protected long themeId;
	protected String zhuXing;


	protected boolean showVote;
	protected int totalVoteNum;
    private int wqlvlDrawableId;
	private boolean isTopicCreator = false;
	private boolean isTopic = false;
    protected boolean isShowChat = true;//聊聊
    private int wqVipRole;

	protected ArrayList<String> originPath;
	protected ArrayList<String> compressPath;
    /**
     * Start empty and are only read through getters here, so they are never null.
     */
    protected ArrayList<String> mineLabes = new ArrayList<>();
    protected ArrayList<String> otherLabes = new ArrayList<>();

    /**
     * Becomes true once updateThis has merged newer data into this instance.
     */
    public boolean isUpdataData = false;
    private boolean isShowZheng = false;
	protected String toUserName;
    protected boolean showVoteAnim;
	protected ArrayList<WGComment> _Comments = new ArrayList<>();
	protected ArrayList<Vote> _Votes =  new ArrayList<>();
	protected String activity = "";
    protected boolean isShowComment = false;
    protected boolean isShowRightTip = false;
    /**
     * Parsed from the "operation" key; drives getOperationVisable.
     */
    protected int operation = operation_unknow;

	public WGPostData(){

	}
	public WGPostData(JSONObject target) {
		topicId = target.optLong("topicId");
		gongWeiIcon = target.optString("gongWeiIcon");
		contentId = target.optLong("contentId");
		content = target.optString("content");
		userId = target.optLong("userId");
		name = target.optString("name");
		// Only the exact string "M" counts as male; a missing or different value gives false.
		isMale = target.optString("gender", "").equals("M");

        avatar = target.optString("avatar");
		zhuXing = target.optString("zhuXing");
		role = target.optString("role","");
		energy = target.optInt("energy");
		// Falls back to null when the key is absent; getText also treats the literal string "null"
		// as missing.
		text = target.optString("text", null);
        wqlvl = target.optString("wqlvl","");
		shiYeContentId = target.optLong("shiYeContentId");
		themeName = target.optString("themeName","");
		themeId = target.optLong("themeId");
		totalVoteNum = target.optInt("totalVoteNum",0);

		_DataType = target.optString("type","").equals("A") ? DATA_TYPE_VOICE : DATA_TYPE_IMAGE;
		// Reads topicId again as an int with default -1, so a post counts as a topic only when
		// topicId is present and positive.
		isTopic = target.optInt("topicId",-1) > 0;
		toUserName = target.optString("toUserName","");
		// Either key set to "Y" marks the poster as the topic creator.
		isTopicCreator = target.optString("isTopicCreator","").equals("Y") || target.optString("isCreator","").equals("Y");
		// UserInfo must already be set up when a post is parsed; for example, userId 42 counts as
		// mine only if getPkId() returns "42".
		isMine = UserInfo.getInstance().getPkId().equals(Long.toString(userId));
		distance = target.optString("distance","");
		// Falls back to themeName when "title" is absent.
		title = target.optString("title",themeName);
		// The server can send a literal "null" string; it is turned into an empty string so
		// getRightTips does not print it.
		if(distance.equals("null")){ distance=""; }
		time = target.optString("time","");
		// Each entry of "comments" becomes a WGComment in server order; a missing array leaves
		// _Comments empty.
		initComment(target.optJSONArray("comments"));
		activity = target.optString("activity","");

        if(activity.equals("null")){ activity=""; }

        // Unrecognised or missing values fall through to operation_unknow.
        String _operation = target.optString("operation","");//'operation':'DELETE|REPORT|NONE',
        if(_operation.equals("DELETE")){
            operation = operation_delete;
        }else if(_operation.equals("REPORT")){
            operation = operation_report;
        }else if(_operation.equals("NONE")){
            operation = operation_none;
        }else{
            operation = operation_unknow;
        }
	}

	/**
	 * Always replaces both lists with new ones, so a null photos array still leaves empty,
	 * non-null lists. Each entry adds one origin path and one compressed path, both trimmed by
	 * subName, so the two lists stay index-aligned.
	 */
	protected void initImages(JSONArray photos){
		originPath = new ArrayList<String>();
		compressPath = new ArrayList<String>();
		if(photos == null) return;

		int length = photos.length();
		for (int i = 0; i < length; i++) {
			JSONObject photo = photos.optJSONObject(i);
			originPath.add(subName(photo.optString("originPath")));
			compressPath.add(subName(photo.optString("compressPath")));
		}
	}

    public int getOperation(){
        return operation;
    }

    /**
     * DELETE and REPORT show the button and NONE hides it. When the server gave no value, the
     * button shows only on other users' posts.
     */
    public int getOperationVisable(){
        int result = View.GONE;
        if(operation == operation_unknow){
            result = isMine() ? View.GONE : View.VISIBLE ;
        }else if(operation == operation_none){
            result = View.GONE;
        }else{
            result = View.VISIBLE;
        }
        return result;
    }

	public long getTopicId() {
		return topicId;
	}

	/**
	 * Cuts a URL at the first '&', so "a.jpg&w=100" becomes "a.jpg"; null and strings without '&'
	 * pass through unchanged.
	 */
	public static String subName(String str){
		if(str == null) return null;
		int index = str.indexOf("&");
		if(index < 0) return str;
		return str.substring(0,index);
	}

	/**
	 * Own posts show only the time. Others get distance, a space, then time, e.g. "1km 10:00"; an
	 * empty distance leaves a leading space.
	 */
	public String getRightTips(){
		if(isMine()) return time;
		else return distance + " " + time;
	}

    public void setShowRightTip(boolean showTip){
        isShowRightTip = showTip;
    }

	public String getActivity(){
		return activity;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<String> getOriginPath() {
		return originPath;
	}

	public ArrayList<String> getCompressPath(){
		return compressPath;
	}

	public boolean isTopic(){
		return isTopic;
	}

	/**
	 * Returns null when there are no votes so callers can hide the label; 12 gives " 投票人数12", with
	 * a leading space.
	 */
	public String getTotalVoteNum(){
        if(totalVoteNum <= 0) return null;
		return " 投票人数"+ totalVoteNum;
	}

	private void initComment(JSONArray array){
		if(array == null) return;
		int length = array.length();
		for (int i = 0; i < length; i++) {
			_Comments.add(new WGComment(array.optJSONObject(i)));
		}
	}

    public int getWqlvl(){
		return wqlvlDrawableId;
	}

    /**
     * Themes 3 and 7 and the user's own posts never show the chat button; otherwise isShowChat,
     * true by default, decides.
     */
    public int getShowChat(){
		if(themeId == 3 || themeId == 7) return View.GONE;
		if(isMine) return View.GONE;
        return isShowChat ? View.VISIBLE : View.GONE;
	}

    public int getCommnetVisable(){
        return isShowComment ? View.VISIBLE : View.GONE;
    }

    public void setShowComment(boolean showComment){
        isShowComment = showComment;
    }

	public long getThemeId(){
		return themeId;
	}

    /**
     * Base posts never show a vote; WGPostImageData overrides this with its parsed "showVote"
     * flag.
     */
    public boolean isShowVote(){
        return false;
    }

    public ArrayList<String> getMineLabes(){
        return mineLabes;
    }
    public ArrayList<String> getOtherLabes(){
        return otherLabes;
    }

    public boolean isMale(){
        return isMale;
    }

    public void setShowZheng(boolean show){
        isShowZheng = show;
    }

	public boolean isTopicCreator(){
		return isTopicCreator;
	}

    public String getGongWeiIcon(){
        return gongWeiIcon;
    }

	public String getThemeName(){
		return themeName;
	}

    public int getWQVIPRole(){
        return wqVipRole;
    }

	public long getUserId() {
		return userId;
	}

	public int get_ViewType() {
		return _ViewType;
	}

	public long getContentId() {
		return contentId;
	}

   public String getContentText() {
		return content;
	}

	public String getName() {
		return name;
	}

	public String getZhuXing(){
		return zhuXing;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getPowerDrawable() {
		return Tools.getPowerCrile(energy);
	}

	public int getVipDrawable(){
		return Tools.getVipDrawableIdString(role);
	}

	/**
	 * Returns an empty builder when text is missing or the literal "null". With a reply target it
	 * prefixes "回复<name>：" and colors it with WGComment.NameColor. For toUserName "AB" and text
	 * "hi", the string is "回复AB：hi" (length 7) and sub = 5, so the span covers indices 0 to 3,
	 * "回复AB", and the colon stays uncolored.
	 */
	public SpannableStringBuilder getText() {
		if(text == null || text.equals("null")) return new SpannableStringBuilder("");
		else if(toUserName != null && !toUserName.equals("null") && toUserName.length() > 0){
			String s =  "回复" + toUserName + "：" + text;
			int count = s.length();
			int sub = count - text.length();
			SpannableStringBuilder conent =  new SpannableStringBuilder(s);
			ForegroundColorSpan span1 = new ForegroundColorSpan(WGComment.NameColor);
			conent.setSpan(span1, 0, sub - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			return conent;
		}
		return new SpannableStringBuilder(text);
	}

	public ArrayList<WGComment> get_Comments(){
		return _Comments;
	}

	public void setShowVoteAnim(boolean bool){
		showVoteAnim = bool;
	}

	public boolean isShowVoteAnim(){
		return showVoteAnim;
	}

	public boolean isMine(){
		return isMine;
	}

    public int getZhengVisable(){
        return isShowZheng ? View.VISIBLE : View.GONE;
    }

	public ArrayList<Vote>get_Votes(){
		return _Votes;
	}

	public long getShiYeContentId(){
		return shiYeContentId;
	}

	/**
	 * Base posts have none; each call returns a new empty list.
	 */
	public ArrayList<SpannableStringBuilder> getAllZhiShu(){
		return new ArrayList<SpannableStringBuilder>();
	}

	//更新数据
	public void updateThis(WGPostData data){
		_Comments = data.get_Comments();
		_Votes = data.get_Votes();
		showVoteAnim = data.isShowVoteAnim();
		showVote = data.showVote;
		totalVoteNum = data.totalVoteNum;
		isUpdataData = true;
	}


	/**
	 * Defaults to "I" when "type" is absent. "image", "I" and the literal "null" give an image
	 * post, "A" a voice post, "ZY" a ZiYaoData and "YYQ" a YinYuanQian. Any other type returns
	 * null, so callers must check the result.
	 */
	public static WGPostData create(JSONObject target){
        String type = target.optString("type", "I");
        // Logs every parsed object in full through TLog at error level.
        TLog.e("", "Type : " + type + " , -> :" + target.toString());

        if(type.equals("image") || type.equals("I") || type.equals("null")){
			return new WGPostImageData(target);
		}else if(type.equals("A")){
			return new WGPostVoiceData(target);
		}else if(type.equals("ZY")){
			return new ZiYaoData(target);
		}else if(type.equals("YYQ")){
            return new YinYuanQian(target);
        }

		return null;
	}


	@Override
	public String toString(){
		return "Name:" + name + " ,ThemeId:" + themeId + " , ContentId:" + contentId;
	}

	/**
	 * One poll option: its id, label, share of votes, whether the current user chose it, and a
	 * tint taken from its level.
	 */
	public static class Vote {
		public int itemId;
		public String item;
		public double ratio;
		public boolean isVote = false;
		public int foreColor = Color_1;

		public Vote(JSONObject target){
			itemId = target.optInt("itemId");
			item = target.optString("item");
            ratio = target.optDouble("ratio",0);
            // A missing level defaults to 1 and values below 1 are raised to 1; Colors is then
            // indexed from 0, so level 2 gives Colors[1], Color_2.
            int level = target.optInt("level",1);
            if(level < 1) level = 1;
            foreColor = Colors[level - 1];
		}

		/**
		 * Marks this option as chosen when id matches; a non-matching id leaves an earlier true
		 * value in place.
		 */
		public void setVote(int id){
			if(id == itemId) isVote = true;
		}
	}
}
