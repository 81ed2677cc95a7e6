/*
 * Records a voice clip as MP3, plays it back, and posts it with optional text as a post in one of
 * two modes picked by loadJS. Tapping btn_bg toggles recording: makeVoice starts the recorder and
 * a one-second timer, and cancelRecording stops both, keeping the file only if at least 10 seconds
 * were counted. The replay button moves one MediaPlayer between the playing, paused and stopped
 * states, which share mediaPlayerstate and voicePathName with the icon updates. sendVoice posts
 * through handler, and setMessage handles the replies: it closes the progress dialog and passes
 * progress or the result to _VoiceUploadListener.
 */
package cn.galvalix.ziwei.weigong;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WGVioceDialogFragment extends BaseFragment {

	/**
	 * Receives upload progress and the final result from setMessage and setSendVoice.
	 */
	public VoiceUploadListener _VoiceUploadListener;

	public interface VoiceUploadListener {

		public void uploadPercent(int percent);

		public void uploadSuccess(boolean b);

	}

	private MediaPlayer mMediaPlayer;
	private MP3Recorder mRecorder;
	private String voicePathName;
	public final static int MediaPlayerState_Playing = 1;
	public final static int MediaPlayerState_Stop = 2;
	public final static int MediaPlayerState_Pause = 3;
	public int mediaPlayerstate = MediaPlayerState_Stop;// 播放状态：1 正在播放，2 停止，3 暂停
	private boolean isLoading = false; // 正在录音
	private final static int HANDLDE_CODE_UpLoad = 1;
	/**
	 * Longest recording in seconds; when the timer reaches it, recording stops on its own, e.g. 90
	 * gives a clip of at most 01:30.
	 */
	public int _AllTime = 90;

	/**
	 * Set by loadJS; when true, sendVoice refuses to post without a recording.
	 */
	private boolean isSound = false;

	@Override
	protected int getLayoutId() {
		return R.layout.wg_voice;
	}

	@Override
	protected void initView() {
		initLoading();
		initBaseView();
		EditText editText = (EditText) findViewById(R.id.wg_recording_input);
		editText.addTextChangedListener(watcher);

		setClick(R.id.wg_recording_send);
		setClick(R.id.wg_recording_replay);
		setClick(R.id.btn_bg);
		setClick(R.id.delete);
	}

	private void initBaseView() {

		ImageView headView = (ImageView) findViewById(R.id.wg_head);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), headView);

		findViewById(R.id.wg_power).setBackgroundResource(
				Tools.getPowerCrileDrawableByAllPower(MainActivity.mTodayPowerLevel));
		findViewById(R.id.wg_vip).setBackgroundResource(UserInfo.getInstance().getVipIconInfo());

	}

	/**
	 * Asks the JS layer for hint text under request type 102 and writes the callback's data into
	 * the input hint, then sets the title and label for the chosen mode.
	 */
	public void loadJS(boolean isSound) {
		this.isSound = isSound;
		String methodName = isSound ? "WeiGong.yiQuChengMing()" : "WeiGong.faXieFuNengLiang()";

		MainApplication.getInstance().runJsFunction(102, methodName, new JSInterface() {

			@Override
			public void callback(int type, String data) {
				EditText editText = (EditText) findViewById(R.id.wg_recording_input);
				editText.setHint(data);
			}

		});

		TextView title = (TextView) findViewById(R.id.wg_recording_text);
		TextView left = (TextView) findViewById(R.id.wg_edit_post_zhuxin);
		if (isSound) {
			title.setText("神曲");
			left.setText("一曲成名！");
		} else {
			title.setText("吐槽");
			left.setText("滚蛋吧！负能量！");
		}
	}

	/**
	 * Returns the screen to its empty state: it drops the recording path, clears the text, stops
	 * any recording and its timer, and re-enables sending.
	 */
	public void clean() {
		voicePathName = null;
		EditText editText = (EditText) findViewById(R.id.wg_recording_input);
		editText.setText(null);
		findViewById(R.id.wg_recording_time).setVisibility(View.GONE);
		findViewById(R.id.wg_recording).setVisibility(View.VISIBLE);
		time = 0;
		cancel();
		initPlay();
		updateSendBtn();
	}

	@Override
	protected void setMessage(Message msg) {
		MainApplication.getInstance().dissmissProgressDialog();
		TLog.e(getTag(), "What : " + msg.what);
		switch (msg.what) {
		case HANDLDE_CODE_UpLoad:
		// Codes 1 and 2000 both carry the server's reply text in msg.obj.
		case 2000:
			String result = msg.obj.toString();
			setSendVoice(result);
			break;
		case 20001:
			// 上传进度
			String percent = msg.obj.toString();
			// Progress arrives as a string in msg.obj and is parsed to an int before it is passed
			// on.
			_VoiceUploadListener.uploadPercent(Integer.parseInt(percent));
			break;
		case 20002:
			Toast.makeText(getActivity(), "上传声音失败", Toast.LENGTH_LONG).show();
		}
	}

	public void loading() {

		initLoading();

	}

	/**
	 * Shows the idle record button instead of the timer; the delete button is visible only while a
	 * recording exists.
	 */
	private void initLoading() {
		findViewById(R.id.wg_recording_time).setVisibility(View.GONE);
		findViewById(R.id.wg_recording).setVisibility(View.VISIBLE);
		View delete = findViewById(R.id.delete);
		ImageView view = (ImageView) findViewById(R.id.wg_recording_replay);// 播放按钮
		if (null == voicePathName) {
			delete.setVisibility(View.GONE);
			view.setImageResource(R.drawable.wg_recording_replay);
		} else {
			delete.setVisibility(View.VISIBLE);
		}
		initPlay();
	}

	private void initSend() {
		findViewById(R.id.wg_recording_time).setVisibility(View.GONE);
		findViewById(R.id.wg_recording).setVisibility(View.VISIBLE);
		initPlay();
	}

	private void initPlay() {
		View delete = findViewById(R.id.delete);
		ImageView view = (ImageView) findViewById(R.id.wg_recording_replay);
		if (null == voicePathName) {
			delete.setVisibility(View.GONE);
			view.setImageResource(R.drawable.wg_recording_replay);
		} else {
			delete.setVisibility(View.VISIBLE);
			view.setImageResource(R.drawable.wg_recording_play);
		}
	}

	@Override
	protected void onClickInFragment(int viewId) {

		switch (viewId) {
		case R.id.btn_bg:
			if (isLoading) {
				// 正在录音
				cancelRecording();
			} else {
				makeVoice();
			}
			break;
		case R.id.delete:
			deleteVoice();
			break;
		case R.id.wg_recording_replay:
			replay();
			break;
		case R.id.wg_recording_send:
			sendVoice();
			break;
		}

		super.onClickInFragment(viewId);
	}

	/**
	 * Stops playback before it clears the path, so setViewStop and initPlay show the no-recording
	 * icon.
	 */
	private void deleteVoice() {
		stop();
		voicePathName = null;
		initPlay();

	}

	/**
	 * Ignored while recording, so the file being written is never opened for playback.
	 */
	private void replay() {
		if (isLoading) {
			return;
		}
		if (mediaPlayerstate == MediaPlayerState_Pause) {
			playGoOn();
		} else if (mediaPlayerstate == MediaPlayerState_Playing) {
			pause();
		} else if (mediaPlayerstate == MediaPlayerState_Stop) {
			play();
		}
	}

	private void pause() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
		mediaPlayerstate = MediaPlayerState_Pause;
		setViewStop();
	}

	private void playGoOn() {
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
		}
		mediaPlayerstate = MediaPlayerState_Playing;
		setViewPause();
	}

	/**
	 * Creates a fresh player for each playback from the stopped state; prepare is synchronous, so
	 * the file must be readable before start is called.
	 */
	private void play() {
		if (voicePathName == null) {
			return;
		}
		mMediaPlayer = getMediaPlayer(getActivity());
		boolean prepared = false;
		try {
			mMediaPlayer.setDataSource(voicePathName);
			mMediaPlayer.prepare();
			prepared = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If setDataSource or prepare threw, the player is released and playback does not start.
		if (!prepared) {
			mMediaPlayer.release();
			mMediaPlayer = null;
			return;
		}
		mMediaPlayer.start();
		// When playback ends, stop releases the player and resets the state, so the next tap plays
		// from the beginning.
		mMediaPlayer.setOnCompletionListener(onCompletionListener);
		mediaPlayerstate = MediaPlayerState_Playing;
		setViewPause();
	}

	/**
	 * Releases the player and sets it to null, so a later pause or resume call does nothing until
	 * play creates a new player.
	 */
	private void stop() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mediaPlayerstate = MediaPlayerState_Stop;
		setViewStop();

	}

	private void setViewStop() {
		ImageView view = (ImageView) findViewById(R.id.wg_recording_replay);
		if (voicePathName != null) {
			view.setImageResource(R.drawable.wg_recording_play);
		} else {
			view.setImageResource(R.drawable.wg_recording_replay);
		}
	}

	private void setViewPause() {
		ImageView view = (ImageView) findViewById(R.id.wg_recording_replay);
		view.setImageResource(R.drawable.wg_recording_pause);
	}

	@Override
	public void onHiddenChanged(boolean isHide) {
		super.onHiddenChanged(isHide);
		if (isHide) {
			stop();
		}
	}

	// android4.4及以上 通过反射给 MediaPlayer 设置 SubtitleController
	public static MediaPlayer getMediaPlayer(Context context) {
		// On API 19 and above, builds a SubtitleController by reflection, puts a new Handler in
		// its mHandler field and attaches it as the player's subtitle anchor. Any reflection
		// failure is printed and the plain player is still returned.
		MediaPlayer mp = new MediaPlayer();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class<?> cMediaTimeProvider = Class
						.forName("android.media.MediaTimeProvider");
				Class<?> cSubtitleController = Class
						.forName("android.media.SubtitleController");
				Class<?> iSubtitleControllerAnchor = Class
						.forName("android.media.SubtitleController$Anchor");
				Class<?> iSubtitleControllerListener = Class
						.forName("android.media.SubtitleController$Listener");

				Constructor<?> constructor = cSubtitleController
						.getConstructor(new Class[] { Context.class,
								cMediaTimeProvider, iSubtitleControllerListener });

				Object subtitleInstance = constructor.newInstance(context,
						null, null);

				Field f = cSubtitleController.getDeclaredField("mHandler");

				f.setAccessible(true);
				try {
					// new Handler() binds to the calling thread's Looper; if that thread has none,
					// the exception is caught below and the player is returned without the anchor.
					f.set(subtitleInstance, new Handler());
				} catch (IllegalAccessException e) {
					return mp;
				} finally {
					f.setAccessible(false);
				}

				Method setsubtitleanchor = mp.getClass().getMethod(
						"setSubtitleAnchor",
						cSubtitleController, iSubtitleControllerAnchor);

				setsubtitleanchor.invoke(mp, subtitleInstance, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mp;
	}

	private TextWatcher watcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			TextView text = (TextView) findViewById(R.id.wg_recording_input_textcount);
			// Shows the current length against 200, e.g. 37 characters display as 37/200.
			text.setText(s.length() + "/200");
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
		}

	};
	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			stop();
		}
	};

	/**
	 * Stops the recorder if one is running and drops the reference, so a second call does nothing.
	 */
	private void releassRecorder() {
		if (mRecorder != null) {
			mRecorder.stop();
		}
		mRecorder = null;
	}

	/**
	 * Seconds counted by runnable for the current take; sendVoice also sends it as the duration.
	 */
	private int time = 0;

	/**
	 * 开始录音
	 */
	private void makeVoice() {
		// Clears any earlier recording and playback first, so only one file path is tracked.
		deleteVoice();
		voicePathName = getOutPutFile();
		time = 0;

		mRecorder = new MP3Recorder(new File(voicePathName));
		try {
			mRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			voicePathName = null;
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			voicePathName = null;
			return;
		}

		// The timer and isLoading are only set after start() succeeds. If start() fails, the
		// method returns with voicePathName cleared and nothing recording.
		handler.postDelayed(runnable, 1000);

		isLoading = true;
		setTime(time);
		// While recording, the send button is grayed and made unclickable.
		updateSendBtn();
	}

	private void updateSendBtn() {
		Button send = (Button) findViewById(R.id.wg_recording_send);
		if (isLoading) {
			send.setBackgroundResource(R.drawable.bg_wg_gray);
			// Removing the listener stops sendVoice from running with a half-written file.
			send.setOnClickListener(null);
		} else {
			send.setBackgroundResource(R.drawable.button_red);
			setClick(R.id.wg_recording_send);
		}
	}

	private String getOutPutFile() {
		// A random UUID name gives each take its own file, so a new take never overwrites an
		// earlier one.
		return AppData.imageFolderPath + "/" + UUID.randomUUID() + ".mp3";
	}

	private void setTime(int totaltime) {
		TextView textView = (TextView) findViewById(R.id.wg_recording_time);
		textView.setVisibility(View.VISIBLE);
		textView.setText(getRecordingTime(totaltime));
		findViewById(R.id.wg_recording).setVisibility(View.GONE);
	}

	/**
	 * Formats seconds as two-digit minutes and seconds, e.g. 75 gives 01:15 and 9 gives 00:09.
	 */
	public static String getTime(int totaltime) {
		int min = totaltime / 60;
		int sec = totaltime % 60;
		DecimalFormat format = new DecimalFormat("00");
		String mintime = format.format(min);
		String sectime = format.format(sec);
		return mintime + ":" + sectime;
	}

	private SpannableStringBuilder getRecordingTime(int totaltime) {
		// Characters 0 to 6 cover the five-character time and the first newline; they get the
		// larger size and the status label below keeps the default size.
		SpannableStringBuilder sb = new SpannableStringBuilder(getTime(totaltime) + "\n\n正在录音");
		sb.setSpan(
				new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
						R.dimen.wg_post_voice_play_recording_text_size)), 0, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}

	private void cancelRecording() {
		cancel();
		updateSendBtn();
		// Takes shorter than 10 seconds are discarded: the path is cleared and the idle view
		// returns.
		if (time < 10) {
			voicePathName = null;
			initLoading();
			Toast.makeText(getActivity(), "录制时间太短，请最少录到10秒", Toast.LENGTH_LONG).show();
			return;
		}
		initSend();
	}

	private void cancel() {
		isLoading = false;
		releassRecorder();
		handler.removeCallbacks(runnable);
	}

	private Runnable runnable = new Runnable() {
		public void run() {
			// The runnable reposts itself before it does its work, so it ticks once a second until
			// cancel removes it, including the removal made by cancelRecording at the limit.
			handler.postDelayed(runnable, 1000);
			time++;
			setTime(time);
			// With _AllTime 90, the 90th tick sets time to 90 and ends the recording.
			if (time >= _AllTime) {
				cancelRecording();
			}
		}
	};

	private void sendVoice() {
		// The user id and fixed theme id go with every post; the text goes only when getText found
		// any.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", UserInfo.getInstance().getPkId());
		map.put("themeId", "7");
		String text = getText();
		if (text != null) {
			map.put("text", text);
		}
		// In the sound mode a recording is required; in the other mode, text or a recording is
		// enough.
		if (isSound && voicePathName == null) {
			Toast.makeText(getActivity(), "小微还不知道您的声音哦，\n先唱再发吧", Toast.LENGTH_LONG).show();
			return;
		}
		if (voicePathName == null && text == null) {
			Toast.makeText(getActivity(), "请录音或者填写内容", Toast.LENGTH_LONG).show();
			return;
		}
		if (voicePathName != null) {
			// The duration uses getTime, e.g. 25 seconds are sent as 00:25.
			map.put("duration", getTime(time));
			ArrayList<String> voicePathNames = new ArrayList<String>();
			voicePathNames.add(voicePathName);
			MainApplication.getInstance().showProgressDialog(getActivity());
			new HttpMultipartPost(map, voicePathNames, "https://api.fortune-app.example/weigong/saveThemeContent",
					handler).execute("");

		} else if (voicePathName == null) {
			// 文本方式
			MainApplication.getInstance().showProgressDialog(getActivity());
			// The plain post uses HANDLDE_CODE_UpLoad, and setMessage handles that code together
			// with 2000.
			HttpHandler.httpPost("https://api.fortune-app.example/weigong/saveThemeContent", map, handler,
					HANDLDE_CODE_UpLoad);
		}
	}

	private void setSendVoice(String result) {
		HttpResult httpResult = new HttpResult(result);
		if (httpResult.isOK) {
			// On success the screen is closed and the listener is told before the toast shows.
			getActivity().onBackPressed();
			_VoiceUploadListener.uploadSuccess(true);
			Toast.makeText(getActivity(), "发布成功", Toast.LENGTH_LONG).show();
		} else {
			_VoiceUploadListener.uploadSuccess(false);
			Toast.makeText(getActivity(), "发布失败！请重新发送", Toast.LENGTH_LONG).show();
		}
	}

	private String getText() {
		EditText editText = (EditText) findViewById(R.id.wg_recording_input);
		// Trims first, then removes inner newlines, e.g. a line break between a and b gives ab;
		// blank input returns null so callers treat it as no text.
		String text = editText.getText().toString().trim().replace("\n", "");
		if (text.length() > 0) {
			return text;
		}
		return null;
	}

}
