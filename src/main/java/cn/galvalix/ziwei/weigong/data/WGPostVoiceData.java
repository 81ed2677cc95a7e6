/*
 * Voice post that also drives its own playback. play, pause, stop and playNext move station
 * between 1 (playing), 2 (stopped) and 3 (paused), and state changes refresh the attached
 * WGPostView through a weak reference. While playing, a Handler reposts a runnable every second to
 * advance the elapsed-time counters. The MediaPlayer comes from WGVioceDialogFragment and is
 * released on stop, completion, error or a failed prepare.
 */
package cn.galvalix.ziwei.weigong.data;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.weigong.WGVioceDialogFragment;
import cn.galvalix.ziwei.weigong.view.WGPostView;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WGPostVoiceData extends WGPostData {

	private String fileName;
	private MediaPlayer mMediaPlayer;
	private Handler handler;
	/**
	 * _CurrentTime marks the last tick or resume. _PlayTime adds up the real milliseconds elapsed
	 * since then, while playTime counts seconds in steps of timeDelay.
	 */
	private long _CurrentTime;

	public boolean isPause = false;
	private String duration;
	private String audio;
	private boolean hasAudio = true;
	public float playTime = 0.0f;
	public int station = 2; // 1, 播放 ,2，停止, 3 暂停, 
	private WeakReference<WGPostView> _PostView;
	private long _PlayTime = 0;
	private int timeDelay = 1000;

	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that first calls play.
	 */
	private static class VioceHander extends Handler {
		private WeakReference<WGPostData> post;

		public VioceHander(WGPostData data) {
			post = new WeakReference<WGPostData>(data);
		}
	}

	/**
	 * Each tick adds one second to playTime and the real time since the previous tick to
	 * _PlayTime, then refreshes the view and reposts itself. It keeps running until pause, stop or
	 * a failed prepare removes the callbacks.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			playTime += timeDelay / 1000.0f;
			_PlayTime += System.currentTimeMillis() - _CurrentTime;
			_CurrentTime = System.currentTimeMillis();
			updateView();
			handler.postDelayed(runnable, timeDelay);
		}
	};

	public WGPostVoiceData(JSONObject target) {
		super(target);
		audio = target.optString("audio");
		duration = target.optString("duration");
		_ViewType = VIEW_VIOCE;
		// A literal "null" audio value means there is no recording and switches to
		// VIEW_VIOCE_NONE.
		if (audio == null || audio.equals("null")) {
			hasAudio = false;
			_ViewType = VIEW_VIOCE_NONE;
		}
	}

	public String getAudio() {
		return audio;
	}

	public SpannableStringBuilder getDuration() {

		// Counts above five minutes (300000 ms) wrap back to zero. The milliseconds are then cut
		// to whole seconds: 65400 ms becomes getTime(65), followed by " / " and the server
		// duration.
		if (_PlayTime > 5 * 60 * 1000) {
			_PlayTime = 0;
		}
		return getDurationByTime(WGVioceDialogFragment
				.getTime((int) (_PlayTime / 1000)));
	}

	public SpannableStringBuilder getDurationByTime(String txt) {

		String text = txt + " / "
				+ duration;

		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		return builder;
	}

	public boolean getHasAudio() {
		return hasAudio;
	}

	/**
	 * Playing shows the stop icon, stopped or paused shows the play icon, and any other station
	 * gives 0.
	 */
	public int getPlayView() {
		switch (station) {
		case 1:
			return R.drawable.wg_voice_stop;
		case 2:
			return R.drawable.wg_voice_play;
		case 3:
			return R.drawable.wg_voice_play;
		}
		return 0;
	}

	public void setWGPostView(WGPostView view) {
		_PostView = new WeakReference<WGPostView>(view);
	}

	public String getFileName() {
		return fileName;
	}

	// 依赖于View
	public void play(Context context, String filePath) {
		// Ignores a repeat request for the file that is already playing, and a null path only logs
		// and returns.
		if (station == 1 && filePath != null && fileName != null
				&& filePath.equals(fileName)) {// 同一文件正在播放则返回
			return;
		}

		if (filePath == null) {
			new Exception("filePath == null").printStackTrace();
			return;
		}

		// The ticker starts before preparing; prepare runs synchronously on the calling thread.
		playTime = 0;
		_CurrentTime = System.currentTimeMillis();

		if (handler == null)
			handler = new VioceHander(this);

		handlerGoOn();

		fileName = filePath;
		mMediaPlayer = WGVioceDialogFragment.getMediaPlayer(context);
		boolean prepared = false;
		try {
			mMediaPlayer.setDataSource(filePath);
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
		// If setDataSource or prepare threw, this cancels the ticker, releases the player and
		// returns to the stopped state without starting playback.
		if (!prepared) {
			handler.removeCallbacksAndMessages(null);
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			_PlayTime = 0;
			station = 2;
			updateView();
			return;
		}
		mMediaPlayer.setOnCompletionListener(onCompletionListener);
		mMediaPlayer.setOnErrorListener(onErrorListener);
		// Starts only once setDataSource and prepare have succeeded.
		mMediaPlayer.start();
		station = 1;
		updateView();
	}

	/**
	 * Restarts the one-second ticker from now and removes pending ticks first, so repeated calls
	 * leave a single pending tick.
	 */
	private void handlerGoOn() {
		_CurrentTime = System.currentTimeMillis();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(runnable, timeDelay);
		}
	}

	/**
	 * Resumes a paused player; station becomes 1 even when no player exists.
	 */
	private void playGoOn() {
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			handlerGoOn();
		}
		station = 1;
		updateView();
	}

	/**
	 * Stops the ticker first, then adds the time since the last tick to _PlayTime, so the paused
	 * readout includes the partial second.
	 */
	public void pause() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);

		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
		_PlayTime += System.currentTimeMillis() - _CurrentTime;
		_CurrentTime = System.currentTimeMillis();
		station = 3;
		updateView();
	}

	/**
	 * Resets both counters and releases the player; the completion and error listeners both end
	 * here.
	 */
	public void stop() {

		playTime = 0;
		_PlayTime = 0;
		station = 2;
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			handler.removeCallbacksAndMessages(null);
		}
		updateView();
	}

	/**
	 * Toggle for the play button: playing pauses, paused resumes, and stopped restarts the last
	 * fileName with the application context. Before the first play, fileName is null and play only
	 * logs.
	 */
	public void playNext() {
		if (station == 1) {
			pause();
		} else if (station == 3) {
			playGoOn();
		} else if (station == 2) {
			play(MainApplication.getInstance(), fileName);
		}
	}

	/**
	 * Does nothing until setWGPostView is called, or once the view has been garbage-collected.
	 */
	private void updateView() {
		if (_PostView != null) {
			WGPostView view = _PostView.get();
			if (view != null) {
				view.updateVoiceView(this);
			}
		}
	}

	// 播放完成监听器
	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			stop();
		}
	};

	private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Shows a decode-failure toast only while the view is still alive, then stops.
			// Returning false tells MediaPlayer the error was not handled.
			if (_PostView != null) {
				WGPostView view = _PostView.get();
				if (view != null)
					Toast.makeText(view.getContext(), "播放错误：解码失败",
							Toast.LENGTH_LONG).show();
			}
			stop();
			return false;
		}
	};

	public int getStation() {
		return station;
	}

    @Override
    public String getRightTips(){
        return isShowRightTip ? super.getRightTips() : "";
    }

    @Override
    public int getCommnetVisable(){
        // Voice posts always show the comment area, topics included.
        return View.VISIBLE;
    }
}
