/*
 * Builds the text of one outgoing chat message and, for faces and text, a matching local chat item
 * to show while it is sent. The constructor writes a JSON-like object with single-quoted keys and
 * values whose 'code' matches what FriendChat reads, and escape keeps caller values inside their
 * quotes. getFriendChat builds the local item on first call and caches it.
 */
package cn.galvalix.ziwei.chat;

import cn.galvalix.ziwei.userinfo.UserInfo;

public class FriendSendChat {
	
	private String msg;
	private String uuid;
	private int type;
	private String containt;
	private FriendChat chat = null;
	
	public static final int FriendSendChatType_Face = 1;
	public static final int FriendSendChatType_Text = 2;
	public static final int FriendSendChatType_Read = 3;
	public static final int FriendSendChatType_Img = 4;
	
	// Builds the message payload sent to the chat server
	public FriendSendChat(int type,String msg,String uuid,String cid) {
		// Every variant carries the current user's id from UserInfo and the escaped cid, but only
		// face and text carry the uuid; an unmatched type leaves the payload empty.
		StringBuilder sb = new StringBuilder();
		switch (type) {
		case FriendSendChatType_Face:;
			sb.append("{'code' : 'ctbq',");
			sb.append("'data' : ");
			sb.append("{");
			sb.append("'uuid':'");
			sb.append(escape(uuid));
			sb.append("','uid' : '");
			sb.append(UserInfo.getInstance().getPkId());
			sb.append("', ");
			sb.append("'cid' : '");
			sb.append(escape(cid));
			sb.append("', ");
			sb.append("'bq' : '");
			sb.append(escape(msg));
			sb.append("'}}");
			break;
			
		case FriendSendChatType_Text:
			sb.append("{'code' : 'cttxt',");
			sb.append("'data' : ");
			sb.append("{");
			sb.append("'uuid':'");
			sb.append(escape(uuid));
			sb.append("','uid' : '");
			sb.append(UserInfo.getInstance().getPkId());
			sb.append("', ");
			sb.append("'cid' : '");
			sb.append(escape(cid));
			sb.append("', ");
			sb.append("'cnt' : '");
			sb.append(escape(msg));
			sb.append("'}}");
			break;
			
		case FriendSendChatType_Read:
			sb.append("{");
			sb.append("'code' : 'ctnty',");
			sb.append("'data' : ");
			sb.append("{");
			sb.append("'uid' : '");
			sb.append(UserInfo.getInstance().getPkId());
			sb.append("', ");
			sb.append("'cid' : '");
			sb.append(escape(cid));
			sb.append("', ");
			sb.append("'mid' : '");
			sb.append(escape(msg));
			sb.append("'}}");
			break;
			
		case FriendSendChatType_Img:
			sb.append("{");
			sb.append("'code' : 'ctimg',");
			sb.append("'data' : ");
			sb.append("{");
			sb.append("'uid' : '");
			sb.append(UserInfo.getInstance().getPkId());
			sb.append("', ");
			sb.append("'cid' : '");
			sb.append(escape(cid));
			sb.append("', ");
			sb.append("'img' : '");
			sb.append(escape(msg));
			sb.append("'}}");
			break;
		}
		containt = sb.toString();
		
		this.type = type;
		this.uuid = uuid;
		this.msg = msg;
	}
	
	
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				out.append("\\\\");
			} else if (c == '\'' || c == '"' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
	
	public String getContaint() {
		return containt;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	/**
	 * Later calls return the cached item. The uuid must be a decimal long or Long.parseLong
	 * throws. The item is marked as the user's own, right-aligned and still sending; types other
	 * than face and text return null.
	 */
	public FriendChat getFriendChat() {
		if (chat != null) {
			return chat;
		}
		
		chat = new FriendChat();
		chat.fSendChat = this;
		chat.setSendSuccess(true);
		chat.isUseful = true;
		chat.setMine(true);
		chat.setUuid(Long.parseLong(uuid));
		chat.setGender(UserInfo.getInstance().isMale? "M" :"F");
		chat.setIsSending();
		
		if (type == FriendSendChatType_Face) {
			chat._ChatType = FriendChat.ChatType_Friend_Face;
			chat._ViewType = FriendChat.ViewType_Friend_Right_Image;
			chat.setFace(msg);
		} else if (type == FriendSendChatType_Text) {
			chat._ChatType = FriendChat.ChatType_Friend_Text;
			chat._ViewType = FriendChat.ViewType_Friend_Right_Text;
			chat.setMsg(msg);
		} else {
			return null;
		}
		
		return chat;
	}
}
