/*
 * Shows one post from a WGPostData object in an inflated row layout and turns taps on its parts
 * into calls on a WGPostViewListener. setData stores the post and runs a fixed series of fill
 * methods, each reading the stored post and updating its own child views. It then adds vote rows
 * for WGPostImageData or voice playback state for WGPostVoiceData. updateData and updateVoiceView
 * redraw only some parts of a row that is already bound. Every click, long-click, item-click and
 * span handler reads the current _WGPostItemData, so the listener must be set before the child
 * views can be tapped.
 */
package cn.galvalix.ziwei.weigong.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.util.PhotoImageDialog;
import cn.galvalix.ziwei.weigong.adapter.WGPostImageAdapter;
import cn.galvalix.ziwei.weigong.data.WGComment;
import cn.galvalix.ziwei.weigong.data.WGPostData;
import cn.galvalix.ziwei.weigong.data.WGPostImageData;
import cn.galvalix.ziwei.weigong.data.WGPostVoiceData;

import com.ant.liao.GifView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class WGPostView extends RelativeLayout {

	/**
	 * The post currently bound; it is null until the first setData, and every handler and fill
	 * method reads it.
	 */
	private WGPostData _WGPostItemData;

	/**
	 * Receives every user action from this row; the owner assigns it directly.
	 */
	public WGPostViewListener       _WGPostViewListener;

	/**
	 * Replaced by a new adapter each time a post with more than one image is bound.
	 */
	private WGPostImageAdapter           adapter;

	/**
	 * Becomes true once initVoice has loaded the gif into play_image, so later binds of the same
	 * view instance skip that setup.
	 */
	private boolean                      isLoadingFrame = false;


	/**
	 * Tracks whether the play gif is animating, so initPostVioce neither restarts a running
	 * animation nor re-covers an idle one.
	 */
	private boolean                      isPlaying      = false;

	/**
	 * Callbacks for user actions; the methods that take a WGPostView receive the row that raised
	 * the event.
	 */
	public interface WGPostViewListener {
		public void chat(WGPostData data);

		public void commentPost(WGPostData data, WGPostView view);

		public void commentToUser(WGPostData data);

		void commentToUser(WGPostData data, WGComment comment, WGPostView view);

		public void juBao(WGPostData mItemData);

		public void clickHead(WGPostData mItemData);

		public void vote(WGPostData mWgPostData, int voteId, WGPostView view);

		void showInfo(WGPostData mWgPostData, WGComment comment);

		public void plyaVoice(WGPostData data, WGPostView view);

		public void dissmissInput(WGPostData _WGPostItemData);
	}

	public WGPostView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Wires the shared click listener once after inflation; user_voice is checked for null because
	 * a layout may not contain it.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.post_talk).setOnClickListener(onClickListener);
		findViewById(R.id.post_comment).setOnClickListener(onClickListener);
		findViewById(R.id.user_jubao).setOnClickListener(onClickListener);
		View voiceView = findViewById(R.id.user_voice);
		if (voiceView != null) {
			voiceView.setOnClickListener(onClickListener);
		}

		// A tap on the row background asks the listener to dismiss input for this post; unlike the
		// other handlers, it checks the listener for null.
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_WGPostViewListener != null) {
					_WGPostViewListener.dissmissInput(_WGPostItemData);
				}
			}
		});
	}

	/**
	 * A long press on the user name starts a comment to the user; returning false reports the long
	 * press as not consumed.
	 */
	private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (v.getId() == R.id.user_name) {
				_WGPostViewListener.commentToUser(_WGPostItemData);
			}
			return false;
		}
	};

	/**
	 * One listener shared by many child views; it dispatches on the clicked view's id.
	 */
	private View.OnClickListener     onClickListener      = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wg_head:
				_WGPostViewListener.clickHead(_WGPostItemData);
				break;
			case R.id.post_comment:
				_WGPostViewListener.commentPost(_WGPostItemData, WGPostView.this);
				break;
			case R.id.user_voice:
				_WGPostViewListener.plyaVoice(_WGPostItemData, WGPostView.this);
				break;
			case R.id.user_jubao:
				_WGPostViewListener.juBao(_WGPostItemData);
				break;
			// Every vote row's text view uses this id, so the vote id comes from the clicked
			// WGVoteTextView itself.
			case R.id.text:
				WGVoteTextView voteTextView = ((WGVoteTextView) v);
				_WGPostViewListener.vote(_WGPostItemData, voteTextView.getVoteId(), WGPostView.this);
				break;
			case R.id.post_talk:
				_WGPostViewListener.chat(_WGPostItemData);
				break;
			// The comment object comes from the tag set in initReplyText.
			case R.id.comment_text:
				WGComment comment = (WGComment) ((TextView) v).getTag();
				_WGPostViewListener.commentToUser(_WGPostItemData, comment, WGPostView.this);
				break;
			// The single-image view always opens the viewer at the first image.
			case R.id.image:
				showImages(0);
				break;
			default:
				break;
			}
		}
	};

	// 图片
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		// The grid position becomes the viewer's starting index, so tapping the third thumbnail
		// opens at index 2.
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			showImages(position);
		}
	};

	/**
	 * One span instance is shared by all reply rows; it finds its comment through the tag on the
	 * clicked TextView, ignores the user's own comments, and otherwise starts a reply to that
	 * comment.
	 */
	private ClickableSpan secondClickableSpan = new ClickableSpan() {
		public void onClick(View widget) {
			WGComment comment = (WGComment) ((TextView) widget).getTag();
			if (comment.isMine()) {
				return;
			}
			_WGPostViewListener.commentToUser(_WGPostItemData, comment, WGPostView.this);
		}

		// Drops the default link underline.
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
		}
	};

	/**
	 * Shared like the second span, but it asks for info about the comment's user instead of
	 * starting a reply; own comments are ignored.
	 */
	private ClickableSpan firstClickableSpan  = new ClickableSpan() {
		public void onClick(View widget) {
			WGComment comment = (WGComment) ((TextView) widget).getTag();
			if (comment.isMine()) {
				return;
			}
			_WGPostViewListener.showInfo(_WGPostItemData, comment);
		}

		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
		}
	};

	/**
	 * Rebuilds one WGVoteTextView row per vote option inside the post_vote flow layout.
	 */
	private void initVote() {
		FlowLayout flowLayout = (FlowLayout) findViewById(R.id.post_vote);
		if (flowLayout == null) {
			return;
		}
		ArrayList<WGPostData.Vote> voteArray = _WGPostItemData.get_Votes();
		// Clears rows from a previous binding before the list is checked, so a post with no votes
		// leaves the layout empty and hidden.
		flowLayout.removeAllViews();

		if (voteArray == null || voteArray.size() < 1) {
			flowLayout.setVisibility(View.GONE);
			return;
		}
		flowLayout.setVisibility(View.VISIBLE);

		int size = voteArray.size();
		for (int i = 0; i < size; i++) {

			WGPostData.Vote voteItem = voteArray.get(i);

			View item = LayoutInflater.from(getContext()).inflate(R.layout.wg_post_item_vote, null);

			WGVoteTextView textView = (WGVoteTextView) item.findViewById(R.id.text);

			textView.setText(voteItem.item);

			// When results are shown, each row draws its percentage bar; otherwise the rows show
			// plain option text.
			if (((WGPostImageData) _WGPostItemData).isShowVote()) {
				if (!_WGPostItemData.isShowVoteAnim()) {
					textView.setVote(voteItem, true, true);
				} else {
					textView.setVote(voteItem, true, false);
				}
				// The flag is cleared after the first row, so only that row reads the stored
				// value: if it was true, row 0 gets setVote(..., true, false) and later rows get
				// (..., true, true).
				_WGPostItemData.setShowVoteAnim(false);
			} else {
				textView.setVote(voteItem, false, false);
			}
			// 设置 投票
			textView.setOnClickListener(onClickListener);
			// Each row is inflated with a null parent and then added here.
			flowLayout.addView(item);
		}
	}

	/**
	 * Rebuilds one clickable reply line per comment and hides the list and its title when there
	 * are no comments.
	 */
	private void initReplyText() {
		ArrayList<WGComment> commentArray = _WGPostItemData.get_Comments();
		FlowLayout fflayout = (FlowLayout) findViewById(R.id.post_reply_text);
		if (fflayout == null) {
			return;
		}
		fflayout.removeAllViews();

		View titleView = findViewById(R.id.wg_post_comment_up);
		if (commentArray == null || commentArray.size() <= 0) {
			fflayout.setVisibility(View.GONE);
			if (titleView != null) {
				findViewById(R.id.wg_post_comment_up).setVisibility(View.GONE);
			}
			return;
		}
		fflayout.setVisibility(View.VISIBLE);
		if (titleView != null) {
			findViewById(R.id.wg_post_comment_up).setVisibility(View.VISIBLE);
		}

		int size = commentArray.size();
		for (int i = 0; i < size; i++) {

			WGComment voteItem = commentArray.get(i);

			View item = LayoutInflater.from(getContext()).inflate(R.layout.wg_post_item_vote_text, null);

			TextView textView = (TextView) item.findViewById(R.id.comment_text);

			/** 借用textview ClickableSpan功能 */
			textView.setTag(voteItem);
			// The comment is stored as the tag before the spans are attached, because the shared
			// spans read it back on click.
			textView.setText(voteItem.getText(getContext(), firstClickableSpan, secondClickableSpan));
			textView.setBackgroundColor(0x00000000);
			// LinkMovementMethod is what routes touches on the text to the ClickableSpans.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			fflayout.addView(item);
		}
	}

	/**
	 * Rebinds only when the post object changes or the post has isUpdataData set; clearing the
	 * flag makes a later call with the same object return early.
	 */
	public void setData(WGPostData wgPostData) {
		if (_WGPostItemData == wgPostData && wgPostData.isUpdataData == false) {
			return;
		}

		_WGPostItemData = wgPostData;
		_WGPostItemData.isUpdataData = false;
		initBaseInfo();
		initPostLabel();
		setCreaterIcon();
		setJuBaoIcon();
		setActivity();
		initContentText();
		initReplyText();
		initVoteNumber();
		initComment();
		initChat();
		initGridImage();
		setRightTip();
		// Type-specific parts are filled after the shared ones; initVoice resets isPlaying and
		// shows the cover before initPostVioce decides whether to animate.
		if (wgPostData instanceof WGPostImageData) {
			initVote();
		} else if (wgPostData instanceof WGPostVoiceData) {
			initVoice();
			initPostVioce();
			((WGPostVoiceData) _WGPostItemData).setWGPostView(this);
		}
	}

	/**
	 * Swaps in the post without checking identity or clearing isUpdataData, and refreshes only
	 * replies, votes and the vote total.
	 */
	public void updateData(WGPostData wgPostData) {
		_WGPostItemData = wgPostData;
		initReplyText();
		initVote();
		initVoteNumber();
	}

	/**
	 * Ignored unless the given post is the one currently bound, so a row rebound to another post
	 * keeps its own state.
	 */
	public void updateVoiceView(WGPostData wgPostData) {
		if (_WGPostItemData != wgPostData) {
			return;
		}
		initPostVioce();
	}


	private void setVoiceTime(SpannableStringBuilder text) {
		TextView timeView = (TextView) findViewById(R.id.user_voice_text);
		if (timeView != null) {
			timeView.setText(text);
		}
	}

	/**
	 * Applies the voice post's duration, play icon and animation state; posts without audio change
	 * nothing.
	 */
	private void initPostVioce() {
		if (!((WGPostVoiceData) _WGPostItemData).getHasAudio()) {
			return;
		}

		setVoiceTime(((WGPostVoiceData) _WGPostItemData).getDuration());
		ImageView iv = (ImageView) findViewById(R.id.user_voice);
		iv.setImageResource(((WGPostVoiceData) _WGPostItemData).getPlayView());

		GifView playView = (GifView) findViewById(R.id.play_image);
		// Station 1 means playing. If isPlaying is false, the animation starts and the flag
		// becomes true, and a repeat call with station 1 returns early. Any other station covers
		// the gif only if it was playing.
		if (((WGPostVoiceData) _WGPostItemData).getStation() == 1) {
			if (isPlaying) {
				return;
			}
			isPlaying = true;
			playView.showAnimation();
		} else {
			if (!isPlaying) {
				return;
			}
			isPlaying = false;
			playView.showCover();
		}
	}

	/**
	 * Loads the play gif at most once per view instance, then always shows its cover frame and
	 * marks the row as not playing.
	 */
	private void initVoice() {

		GifView playView = (GifView) findViewById(R.id.play_image);
		if (playView != null && !isLoadingFrame) {
			playView.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			playView.setShowDimension(getResources().getDimensionPixelSize(R.dimen.wg_post_voice_play_width), getResources()
				        .getDimensionPixelSize(R.dimen.wg_post_voice_play_height));
			playView.setGifImage(R.drawable.wg_voice_shengyin_play);
			playView.showCover();
			isLoadingFrame = true;
		}
		if (playView != null) {
			playView.showCover();
		}
		isPlaying = false;
	}

	/**
	 * Fills name, main star, avatar and badge icons; a long press on the name and a click on the
	 * avatar are wired here.
	 */
	private void initBaseInfo() {
		TextView userName = (TextView) findViewById(R.id.user_name);
		userName.setText(_WGPostItemData.getName());
		userName.setOnLongClickListener(onLongClickListener);

		TextView zhuxin = (TextView) findViewById(R.id.user_zhuxing);
		zhuxin.setText(_WGPostItemData.getZhuXing());

		ImageView headView = (ImageView) findViewById(R.id.wg_head);
		ImageLoader.getInstance().displayImage(_WGPostItemData.getAvatar(),
			        headView,
			        MainApplication.getInstance().optionsRoundPic);
		headView.setOnClickListener(onClickListener);

		findViewById(R.id.wg_power).setBackgroundResource(_WGPostItemData.getPowerDrawable());
		findViewById(R.id.wg_vip).setBackgroundResource(_WGPostItemData.getVipDrawable());


		ImageView wqlvlView = (ImageView) findViewById(R.id.wq_chat_info_wqlvl);
		ImageView vipView = (ImageView) findViewById(R.id.wq_chat_info_vip);

		// The level value is used directly as a drawable resource id, and zero or negative hides
		// the icon.
		int wqlvl = _WGPostItemData.getWqlvl();

		if (wqlvl <= 0) {
			wqlvlView.setVisibility(View.GONE);
		} else {
			wqlvlView.setVisibility(View.VISIBLE);
			wqlvlView.setImageResource(wqlvl);
		}

		// Same rule as the level icon: a non-positive id hides the VIP role icon.
		int wqvipDrawable = _WGPostItemData.getWQVIPRole();
		if (wqvipDrawable <= 0) {
			vipView.setVisibility(View.GONE);
		} else {
			vipView.setVisibility(View.VISIBLE);
			vipView.setImageResource(wqvipDrawable);
		}

	}

	private void setJuBaoIcon() {
		// getOperationVisable supplies a View visibility constant directly.
		findViewById(R.id.user_jubao).setVisibility(_WGPostItemData.getOperationVisable());
	}

	private void setCreaterIcon() {
		findViewById(R.id.user_creater).setVisibility(_WGPostItemData.getZhengVisable());
	}

	private void setActivity() {
		TextView activityNameTextView = (TextView) findViewById(R.id.wg_activity);
		if (activityNameTextView != null) {
			activityNameTextView.setText(_WGPostItemData.getActivity());
		}
	}

	private void setRightTip() {
		TextView distanceView = (TextView) findViewById(R.id.user_distance);
		distanceView.setText(_WGPostItemData.getRightTips());
	}

	private void initPostLabel() {
		TextView sunjectView = (TextView) findViewById(R.id.user_subscript);
		sunjectView.setText(_WGPostItemData.getThemeName());

		ImageView imageView = (ImageView) findViewById(R.id.icon_image);
		AppData.displayDownloadImageOriginal(_WGPostItemData.getGongWeiIcon(), imageView);
	}

	private void initVoteNumber() {
		TextView number = (TextView) findViewById(R.id.post_number);
		if (number != null) {
			String totalVote = _WGPostItemData.getTotalVoteNum();
			if (totalVote == null) {
				number.setVisibility(View.GONE);
			} else {
				number.setVisibility(View.VISIBLE);
				number.setText(totalVote);
			}
		}
	}

	/**
	 * The chat button is hidden for every post.
	 */
	private void initChat() {
		findViewById(R.id.post_talk).setVisibility(View.GONE);
	}

	private void initComment() {
		findViewById(R.id.post_comment).setVisibility(_WGPostItemData.getCommnetVisable());
	}

	private void initContentText() {
		TextView content = (TextView) findViewById(R.id.user_content);
		SpannableStringBuilder text = _WGPostItemData.getText();
		// A null text hides the content view; setText still runs, so no text from an earlier
		// binding remains.
		if (text == null) {
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
		}
		content.setText(text);
	}

	/**
	 * Picks the image display by the number of compressed paths: more than one uses the grid, one
	 * uses the single image view, and zero hides both.
	 */
	private void initGridImage() {
		ArrayList<String> imagesUrl = _WGPostItemData.getCompressPath();
		GridView gridView = (GridView) findViewById(R.id.user_image);
		if (gridView != null) {
			gridView.setOnItemClickListener(onItemClickListener);
		}
		// With a null list neither image view is touched, so both keep their state from the
		// previous binding.
		if (imagesUrl == null) {
			return;
		}

		if (imagesUrl.size() > 1) {
			initMoreImage();
		} else if (imagesUrl.size() == 1) {
			initOneImage();
		} else if (imagesUrl.size() == 0) {
			initNoneImage();
		}
	}

	private void initNoneImage() {
		GridView gridView = (GridView) findViewById(R.id.user_image);
		if (gridView != null) {
			gridView.setVisibility(View.GONE);
		}
		ImageView imageView = (ImageView) findViewById(R.id.image);
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
	}

	private void initOneImage() {
		ArrayList<String> imagesUrl = _WGPostItemData.getCompressPath();
		ImageView imageView = (ImageView) findViewById(R.id.image);
		GridView gridView = (GridView) findViewById(R.id.user_image);
		if (gridView != null) {
			gridView.setVisibility(View.GONE);
		}
		// Clearing the drawable first stops a recycled row from showing the previous post's image
		// while the new one loads.
		imageView.setImageDrawable(null);
		imageView.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(imagesUrl.get(0), imageView);
		imageView.setOnClickListener(onClickListener);
	}

	private void initMoreImage() {
		GridView gridView = (GridView) findViewById(R.id.user_image);
		ArrayList<String> imagesUrl = _WGPostItemData.getCompressPath();
		// A fresh adapter is created on every bind with more than one image, and setImages then
		// gives it the same list again before the refresh.
		adapter = new WGPostImageAdapter(imagesUrl, getContext());
		if (gridView != null) {
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);
		}
		ImageView imageView = (ImageView) findViewById(R.id.image);
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		adapter.setImages(imagesUrl);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The viewer receives both the compressed and original path lists, plus the index of the image
	 * to open first.
	 */
	private void showImages(int index) {
		new PhotoImageDialog().showImages(getContext(), _WGPostItemData.getCompressPath(), _WGPostItemData.getOriginPath(), index);
	}
}
