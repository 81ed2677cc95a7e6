/*
 * Turns a received chat JSON object into a displayable item by reading its 'code' after the base
 * constructor has run. The code picks the chat type and, with isMine, whether the bubble sits on
 * the right or the left.
 */
package cn.galvalix.ziwei.chat;

import cn.galvalix.ziwei.chat.data.ChatDataItem;

import org.json.JSONObject;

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
	 * A missing code becomes an empty string and, like any unmatched code, marks the item not
	 * useful. 'ctstb' is shown as a system notice; face and image share image views but pass
	 * 'data' to different parsers.
	 */
	private void initChatType(JSONObject json) {
		String type = json.optString("code", "");
		isUseful = true;
		if (type.equals(TypeString_Friend_SendTianBi)) {
			_ChatType = ChatType_System;
			_ViewType = ViewType_SystemMsg;
		} else if (type.equals(TypeString_Friend_Text)) {
			if (isMine) {
				_ViewType = ViewType_Friend_Right_Text;
			} else {
				_ViewType = ViewType_Friend_Left_Text;
			}

			_ChatType = ChatType_Friend_Text;
		} else if (type.equals(TypeString_Friend_Face)) {
			if (isMine) {
				_ViewType = ViewType_Friend_Right_Image;
			} else {
				_ViewType = ViewType_Friend_Left_Image;
			}

			_ChatType = ChatType_Friend_Face;
			JSONObject dataJson = json.optJSONObject("data");
			initFaceData(dataJson);
		} else if (type.equals(TypeString_Friend_Image)){
			if (isMine) {
				_ViewType = ViewType_Friend_Right_Image;
			} else {
				_ViewType = ViewType_Friend_Left_Image;
			}
			_ChatType = ChatType_Friend_Image;
			JSONObject dataJson = json.optJSONObject("data");
			initImageData(dataJson);
		} else {
			isUseful = false;
		}
	}
}
