/*
 * A chat row that fills its inflated children from one ChatDataItem, chosen by the item's chat
 * type, and passes taps and long presses to one FriendChatViewListener. setFriendChat stores the
 * item and runs initView, which decides by type which helpers run: setHead for the avatar, then
 * text, image or face content. Every handler reads the shared mChat field when it fires, so
 * binding another item retargets handlers already attached. Each call checks the public listener
 * field for null, so with no listener set a tap does nothing.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.chat.data.ChatDataItem;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.utils.RoundImageView16;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendChatView extends RelativeLayout {

	/**
	 * Item currently bound. Click handlers read it when they fire, not when they are created.
	 */
	private ChatDataItem mChat = null;

	public FriendChatViewListener _listener = null;

	public FriendChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call re-runs initView. The new listeners replace the ones set on the same views by the
	 * previous binding.
	 */
	public void setFriendChat(ChatDataItem chat) {
		mChat = chat;
		initView();
	}

	private void initView() {
		// Looked up before the switch but used only by the friend text case.
		TextView tvChatFriend = (TextView) findViewById(R.id.friend_chat_name);

		// System and time rows show only the system text; the friend rows set the avatar first. Any other type
		// leaves the children untouched except for the row click.
		switch (mChat._ChatType) {
		// 系统消息
		case ChatDataItem.ChatType_System:
		case ChatDataItem.ChatType_Time:
			TextView tvChatSystem = (TextView) findViewById(R.id.wq_chat_system);
			tvChatSystem.setText(mChat.getSystemMsg());
			break;

		// 文字消息
		case ChatDataItem.ChatType_Friend_Text:
			// Every friend row binds the avatar before its content.
			setHead();
			tvChatFriend.setText(mChat.getMsg());
			setTextBackground();
			break;

		// 图片消息
		case ChatDataItem.ChatType_Friend_Image:
			setHead();
			setImage();
			hideFrame(false);
			break;
		// 表情消息
		case ChatDataItem.ChatType_Friend_Face:
			setHead();
			hideFrame(true);
			setFace();
			break;

		default:
			break;
		}
		setSendIsError();

		// Set for every chat type, including unknown ones that skip the switch.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (_listener != null) {
					_listener.clickView();
				}
			}
		});
	}

	private void hideFrame(boolean isFav) {
	}

	private void setSendIsError() {
	}

	private void setImage() {
		// Image and face rows share the friend_chat_image child, so each binding sets its own
		// listeners on it.
		RoundImageView16 ivChatImage = (RoundImageView16) findViewById(R.id.friend_chat_image);
		ivChatImage.setVisibility(View.VISIBLE);

		ivChatImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (_listener != null) {
					_listener.clickImage(mChat);
				}
			}
		});

		// Returning true consumes the long press, so lifting the finger does not also fire the
		// image's click handler.
		ivChatImage.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (_listener != null) {
					_listener.longClickMsg(mChat);
				}
				return true;
			}
		});
		Log.e("getSmalleImage", mChat.getSmalleImage());
		ImageLoad.loadImage(getContext(), mChat.getSmalleImage(), ivChatImage,
				R.drawable.icon_def);
	}

	private void setFace() {
		ImageView ivChatImage = (ImageView) findViewById(R.id.friend_chat_image);
		// Clears a tap handler that an earlier image binding may have left on this shared child.
		ivChatImage.setOnClickListener(null);

		int faceUri = mChat.getFaceId();
		// A face id of 0 means no bundled drawable, so the face is fetched from getFaceUrl through
		// Universal Image Loader. Any other value is used directly as a drawable resource id.
		if (faceUri == 0) {
			ImageLoader.getInstance().displayImage(mChat.getFaceUrl(),
					ivChatImage);
		} else {
			ivChatImage.setImageResource(faceUri);
		}

		ivChatImage.setVisibility(View.VISIBLE);

		ivChatImage.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (_listener != null) {
					_listener.longClickMsg(mChat);
				}
				return true;
			}
		});
	}

	private void setHead() {
		ImageView avatarView = ((ImageView) findViewById(R.id.friend_chat_head));
		// Own messages show the signed-in user's avatar from AppData. Others show the sender's
		// avatar stored on the item.
		if (mChat.isMine()) {
			AppData.displayDownloadImageRound(AppData.getUserAvatar(),
					avatarView);

		} else {
			AppData.displayDownloadImageRound(mChat.getCavatar(), avatarView);
		}
		// The head tap handler is attached only when the layout has a friend_chat_head child.
		if (avatarView != null) {
			avatarView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (_listener != null) {
						_listener.clickHead(mChat);
					}
				}
			});
		}
	}

	private void setTextBackground() {

		TextView tvText = (TextView) findViewById(R.id.friend_chat_name);
		// Layouts without the text child get no long-press handler.
		if (tvText == null) {
			return;
		}

		tvText.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (_listener != null) {
					_listener.longClickMsg(mChat);
				}
				// Returning false leaves the long press unconsumed, so the framework goes on with
				// its own long-press handling.
				return false;
			}
		});
	}

	/**
	 * True when ChatActivity.isMale and the user's isMale flag match, either both true or both
	 * false.
	 */
	private boolean isSmallSex() {
		if (ChatActivity.isMale && UserInfo.getInstance().isMale) {
			return true;
		} else if (!ChatActivity.isMale && !UserInfo.getInstance().isMale) {
			return true;
		}
		return false;
	}

	public static interface FriendChatViewListener {
		/**
		 * 长按在消息上
		 */
		public void longClickMsg(ChatDataItem mChat);

		/**
		 * 点击头像
		 */
		public void clickHead(ChatDataItem mChat);

		/**
		 * 点击图片
		 */
		public void clickImage(ChatDataItem mChat);
		
		
		/**
		 * Fired by the whole-row click set in initView.
		 */
		public void clickView();
		
		public void clickErrorMsg(ChatDataItem mChat);
	}

}
