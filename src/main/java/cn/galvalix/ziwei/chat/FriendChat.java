package cn.galvalix.ziwei.chat;

import cn.galvalix.ziwei.chat.data.ChatDataItem;

import org.json.JSONObject;

/**
 * Chat item built from a server JSON message; the code field decides its chat and view types.
 */
public class FriendChat extends ChatDataItem {

	public static final String TypeString_Friend_Text = "cttxt";
	public static final String TypeString_Friend_Image = "ctimg";
	public static final String TypeString_Friend_Face = "ctbq";
	public static final String TypeString_Friend_SendTianBi = "ctstb";
	
	public FriendSendChat fSendChat = null;
	public FriendChat() {
	}
	
	public FriendChat(JSONObject json) {
		super(json);
		initChatType(json);
	}
	
	/**
	 * Unknown codes leave isUseful false. Text uses view type 2 for own messages and 1 for others;
	 * face and image share 4 and 3.
	 */
	private void initChatType(JSONObject json) {
		String type = json.optString("code", "");
		isUseful = true;
		if (type.equals(TypeString_Friend_SendTianBi)) {
			_ChatType = 15;
			_ViewType = 13;
		} else if (type.equals(TypeString_Friend_Text)) {
			if (isMine) {
				_ViewType = 2;
			} else {
				_ViewType = 1;
			}

			_ChatType = 17;
		} else if (type.equals(TypeString_Friend_Face)) {
			if (isMine) {
				_ViewType = 4;
			} else {
				_ViewType = 3;
			}

			_ChatType = 19;
			// A missing data object is passed on as null.
			JSONObject dataJson = json.optJSONObject("data");
			initFaceData(dataJson);
		} else if (type.equals(TypeString_Friend_Image)){
			if (isMine) {
				_ViewType = 4;
			} else {
				_ViewType = 3;
			}
			_ChatType = 18;
			JSONObject dataJson = json.optJSONObject("data");
			initImageData(dataJson);
		} else {
			isUseful = false;
		}
	}
}
