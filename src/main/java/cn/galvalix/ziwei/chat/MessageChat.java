/*
 * Shared chat message codes, plus a broadcast action name built from the app's package name when
 * the class loads.
 */
package cn.galvalix.ziwei.chat;

import cn.galvalix.ziwei.MainApplication;

public class MessageChat {
	
	public static final int MESSAGE = 1001;
	public static final int MESSAGE_CONNECT = 10002;
	public static final int MESSAGE_FRIEND_CHAT = 200002;
	
	
	public static final int MESSAGE_SENDER_FALE = -1;
	
	public final static String MESSAGE_ACTION = MainApplication.getInstance().getPackageName() + ".messagechat";

}
