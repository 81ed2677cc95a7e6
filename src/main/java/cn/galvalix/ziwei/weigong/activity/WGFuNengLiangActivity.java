/*
 * Hosts a post-list fragment and a voice-recording fragment, and loads the list only once the
 * record-audio permission is held. If the permission is missing it is requested first, and the
 * result callback either loads the list or closes the screen. The add button opens the voice
 * fragment. A successful upload reloads the list and shows it again. Back closes an open voice
 * fragment before it leaves the activity.
 */
package cn.galvalix.ziwei.weigong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.WGDetailFragment;
import cn.galvalix.ziwei.weigong.WGDetailItemFragment;
import cn.galvalix.ziwei.weigong.WGVioceDialogFragment;
import cn.galvalix.ziwei.weigong.data.WGPostData;

import java.util.ArrayList;
import java.util.List;

/**
 * 发泄负能量
 */
public class WGFuNengLiangActivity extends BaseActivity {

	private WGVioceDialogFragment fVoice;
	private WGDetailItemFragment fVoicePost;
	/**
	 * Request code for the audio permission; onRequestPermissionsResult ignores any other code.
	 */
	private final int RECORD_AUDIO = 111;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_funengliang_layout);
		initView();
		initData();
	}

	private void initView() {
		fVoicePost = (WGDetailItemFragment) getFragment(R.id.fragment_funengliang);
		fVoice = (WGVioceDialogFragment) getFragment(R.id.wg_voice_fragment);

		// Listeners are wired here, before any upload or input event can reach the fragments.
		fVoicePost._WGDetailItemLisener = _WGDetailItemLisener;
		fVoice._VoiceUploadListener = uploadListener;

		// The voice fragment starts hidden, so onBackPressed leaves the activity until the add
		// button shows it.
		hidFragment(fVoice);

		setClick(R.id.wg_gong_detail_add);
	}

	/**
	 * The annotation silences the lint API-level warning on the requestPermissions call below.
	 */
	@SuppressLint("NewApi")
	private void initData() {
		// 检测是否有录音权限
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// The list is not loaded here; loading waits for onRequestPermissionsResult.
			requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, RECORD_AUDIO);
		} else {
			// Permission already granted, so the list loads at once with the same fixed arguments
			// used after a grant.
			fVoicePost.loadTheme(7, 0);
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != RECORD_AUDIO) {
			return;
		}

		try {
			// 如果请求被取消，那么grantResults数组为空
			if (grantResults.length > 0) {
				final List<String> denyList = new ArrayList<>();
				for (int i = 0; i < grantResults.length; i++) {
					final int result = grantResults[i];
					final String permission = permissions[i];
					// With the single RECORD_AUDIO request, a denial puts that permission in
					// denyList, so the toast shows and the activity finishes.
					if (result != PackageManager.PERMISSION_GRANTED) {
						denyList.add(permission);
					}
				}
				if (denyList.isEmpty()) {
					fVoicePost.loadTheme(7, 0);
				} else {
					UITools.showToast("未授权录音权限，无法使用发泄负能量功能！请在设置中打开录音功能！");
					finish();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onClickInActivity(final int id) {
		switch (id) {
		case R.id.wg_gong_detail_add:
			// The voice fragment is reset with loading() and clean() before it is shown for a new
			// recording.
			fVoice.loading();
			fVoice.clean();
			showFragment(fVoice);
			break;
		default:
			break;
		}

		// The base class still gets every click after the local handling.
		super.onClickInActivity(id);
	}

	private void initVoiceFragment() {
		fVoice._VoiceUploadListener = uploadListener;
		fVoice._AllTime = 90;
		fVoice.loadJS(false);
	}

	private WGDetailFragment.WGDetailFragmentListener listener = new WGDetailFragment.WGDetailFragmentListener() {
		@Override
		public void toVoice() {
			hideInput();
			initVoiceFragment();
			fVoice.clean();
			showFragment(fVoice);
		}
	};

	private WGVioceDialogFragment.VoiceUploadListener uploadListener = new WGVioceDialogFragment.VoiceUploadListener() {

		@Override
		public void uploadSuccess(boolean isSuccess) {
			// On a failed upload the voice fragment stays visible.
			if (isSuccess) {
				fVoicePost.reload();
				showFragment(fVoicePost);
			}
		}

		@Override
		public void uploadPercent(int Percent) {

		}
	};

	private WGDetailItemFragment.WGDetailItemLisener _WGDetailItemLisener = new WGDetailItemFragment.WGDetailItemLisener() {

		@Override
		public void showInput(boolean isShowInput) {

			// The add button is hidden while the input is shown and restored when it closes.
			findViewById(R.id.wg_gong_detail_add).setVisibility(isShowInput ? View.GONE : View.VISIBLE);

		}

		@Override
		public void toCommnetUser(WGPostData mPosts) {

		}
	};

	private void hideInput() {
		// Pans the window rather than resizing it, and keeps the soft keyboard hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onBackPressed() {
		// The first back press only hides the open voice fragment.
		if (!fVoice.isHidden()) {
			hidFragment(fVoice);
		} else {
			super.onBackPressed();
		}
	}
}
