/*
 * Shows a chat with one person. onCreate reads an Identifier extra, posts a request for that
 * person's profile, finds ChatMsgFragment and binds ChatService. Replies arrive at setMessage
 * through the shared handler: code 501 is the profile reply, and every other message goes to the
 * chat fragment, including service messages, since mMessenger wraps that same handler. Outgoing
 * chat messages go to the service through sendMessage. A broadcast with FINSH_ACTIVITY closes the
 * screen; its receiver is registered in onResume and unregistered in onDestroy.
 */
package cn.galvalix.ziwei.chat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.ViewStub;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ChatActivity extends BaseActivity {

	private ChatMsgFragment fChat;
	/**
	 * Action string for the broadcast that closes this screen, built from the application's
	 * package name plus a fixed suffix; it is computed when the class loads, so MainApplication's
	 * instance must exist by then.
	 */
	public static final String FINSH_ACTIVITY = MainApplication.getInstance().getPackageName() + "FINSH_ACTIVITY";
	/**
	 * Code for the profile reply; setMessage treats every other what value as a chat message.
	 */
	private static final int HANDLER_CODE_Info = 501;
	/**
	 * rMessenger talks to ChatService, and mMessenger wraps this activity's handler so the
	 * service's replies reach setMessage.
	 */
	private Messenger rMessenger;
	private Messenger mMessenger;
	/**
	 * Static, so it holds the gender from the most recently loaded profile and is shared across
	 * all instances.
	 */
	public static boolean isMale = false;
	public static final String ChatFrom = "ChatFrom";
	public static final int ChatFrom_UserInfo = 1;
	public static final int ChatFrom_Chat = 2;
	public int _ChatFrom;
	private UserInfoData _mUserInfoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_chat_layout);
		initData();
		initView();
		bondService();
	}

	private void initData() {
		Intent intent = getIntent();
		String Identifier = intent.getStringExtra("Identifier");
		// Defaults to ChatFrom_Chat when the caller passes no origin.
		_ChatFrom = intent.getIntExtra(ChatFrom, ChatFrom_Chat);
		getPersonInfo(Identifier);
	}

	/**
	 * 获取该人的信息
	 * 
	 * @param Identifier
	 */
	private void getPersonInfo(String Identifier) {
		MainApplication.getInstance().showProgressDialog(this);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("type", "INAPP"));
		params.add(new BasicNameValuePair("identifier", Identifier));
		HttpHandler.httpPost("https://api.app-server.example//user/getPersonalInfo", params, handler, HANDLER_CODE_Info);
	}

	private void setPersonalInfo(String obj) {
		HttpResult httpResult = new HttpResult(obj);
		// On a non-OK reply the profile stays unset and the fragment gets nothing; fChat is
		// assigned in initView during onCreate.
		if (httpResult.isOK) {

			_mUserInfoData = new UserInfoData(httpResult.JsonBody);
			isMale = _mUserInfoData.isMale();
			fChat.setPersonalInfo(_mUserInfoData);
		}
	}

	private void initView() {
		fChat = (ChatMsgFragment) getFragment(R.id.fragment_chat);
	}

	/**
	 * 加载赠送天币的界面
	 */
	private void initSendTianBi() {
		// A ViewStub can be inflated only once, so the fragment reference doubles as the
		// already-inflated flag.
		if (fSend != null) {
			return;
		}
		ViewStub viewStub = (ViewStub) findViewById(R.id.stub_tianbi);
		viewStub.inflate();
		fSend = (SendTianBiFragment) getFragment(R.id.fragment_send_tianbi);
	}

	private SendTianBiFragment fSend;

	protected void senTianBi() {
		// Inflates the send fragment lazily on first use, then fills it with the current profile
		// and shows it.
		initSendTianBi();
		fSend.setSendInfo(_mUserInfoData);
		showFragment(fSend);
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what != HANDLER_CODE_Info) {
			fChat.setChatMessage(msg);
		}
		else {
			setPersonalInfo(msg.obj.toString());
		}
		super.setMessage(msg);
	}

	private void bondService() {
		Intent intent = new Intent(this, ChatService.class);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is wrapped so that messages can be posted to the service; replyTo on each
			// message tells the service where to answer.
			rMessenger = new Messenger(service);
			mMessenger = new Messenger(handler);
			Message msg = new Message();
			// 向服务注册回调
			msg.what = MessageChat.MESSAGE_CONNECT;
			msg.replyTo = mMessenger;
			try {
				rMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	protected boolean sendMessage(FriendSendChat s) {
		Message msg = new Message();
		// 发送聊天消息
		msg.what = MessageChat.MESSAGE_FRIEND_CHAT;
		msg.obj = s;
		msg.replyTo = mMessenger;
		try {
			// When the service is not bound yet, the user is told, a rebind is attempted, and
			// false is returned so the caller knows the message was not sent.
			if (rMessenger == null) {
				Toast.makeText(this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
				bondService();
				return false;
			}
			rMessenger.send(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Any send failure also returns false; true is returned only after the message was
			// handed to the service.
			return false;
		}
		return true;
	}

	private BroadcastReceiver broadcastFinsh = new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			// Any broadcast matching FINSH_ACTIVITY closes this screen.
			finish();
		}
	};

	/**
	 * 注册一个关闭界面的广播
	 */
	private void registerFinishAction() {
		IntentFilter intentFilter = new IntentFilter(FINSH_ACTIVITY);
		registerReceiver(broadcastFinsh, intentFilter);
	}

	@Override
	public void onBackPressed() {
		// Back first hides a visible send fragment, then lets the chat fragment consume the press;
		// the activity closes only when neither does.
		if (fSend != null && !fSend.isHidden()) {
			hidFragment(fSend);
		}
		else {
			if (!fChat._OnBackPress()) {
				super.onBackPressed();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the service binding made in onCreate and the receiver registered in onResume.
		unbindService(serviceConnection);
		unregisterReceiver(broadcastFinsh);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The finish receiver is registered each time the activity resumes.
		registerFinishAction();
		super.onResume();
	}

}
