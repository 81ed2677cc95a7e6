/*
 * Builds a post for one theme from text of up to 200 characters, up to four vote options and up to
 * three picked images, and sends everything in one file upload. The theme id arrives as the
 * ThemeId long extra and is kept for the upload. The send path reads its data back from the views
 * and the image list: getVoteText walks the option views, and getImagePath maps the PhotoInfo
 * list. The reply reaches setMessage, which clears the busy flag. On success it sets result code
 * 101 and closes the screen; on failure it shows a toast for the error code.
 */
package cn.galvalix.ziwei.weigong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class WGCreatePostActivity extends BaseActivity {

	private static final int HANDLER_CODE_SendPost = 1;

	public static final String TAG = "WGCreatePostActivity";
	static final String ThemeId = "ThemeId";
	private static final String TopicId = "TopicId";
	/**
	 * While fewer images than this have been picked, ImageAdapter adds one trailing add cell.
	 */
	private static final int IMAGE_MAX_COUNT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_edit_post);
		initView();
	}

	private void initView() {

		Intent dataIntent = getIntent();
		// setType only sets up views from the layout, so it can run before the extras are read.
		setType();

		long themeId = dataIntent.getLongExtra(ThemeId, 0);
		long topicId = dataIntent.getLongExtra(TopicId, 0);
		setThemeIDAndTopicId(themeId, topicId);

		initBaseView();
		initImagesGrid();
	}

	public void setType() {
		setTitle();
		setSubTitle();
		setInputHit();
		setInputTip();
		setSelectImage();
		setAddVote();
	}
	
	//主题id
	private long _ThemeId;

	/**
	 * The themeId is kept in _ThemeId and sent as the themeId parameter by uploadYanZhi; 0 is
	 * stored when the extra is absent.
	 */
	public void setThemeIDAndTopicId(long themeId, long topicId) {
		_ThemeId = themeId;
	}

	/* ---------- 头部标题 ---------- */
	private void setTitle() {
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText("发布");
	}

	/* ---------- 中间提示 ---------- */
	private void setSubTitle() {
		EditText subTitle = ((EditText) findViewById(R.id.wg_edit_post_zhuxin));
		// The field is disabled so the user cannot type into it.
		subTitle.setEnabled(false);
	}

	/* ---------- 编辑内容 ---------- */

	private int inputCount = 200;   //最多输入的文字数

	/**
	 * Shows the current length against the limit on every change; for example, 37 characters give
	 * "37/200".
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			((TextView) findViewById(R.id.wg_edit_post_textcount)).setText(s
					.length() + "/" + inputCount);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private void setInputHit() {

		EditText input = (EditText) findViewById(R.id.wg_edit_post_inpout);

		inputCount = 200;
		// LengthFilter rejects input beyond inputCount characters, so the counter never passes
		// 200/200.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				inputCount) });

		input.setHint(R.string.wg_edit_post_tip);

		input.addTextChangedListener(watcher);
	}

	/* ---------- 输入提示 ---------- */
	private void setInputTip() {
		((TextView) findViewById(R.id.wg_edit_post_textcount))
				.setText("0/" + inputCount);
	}

	/* ---------- 选择图片 ---------- */
	private void setSelectImage() {
		((TextView) findViewById(R.id.wg_edit_post_images_tip))
				.setVisibility(View.GONE);
	}

	/* ---------- 加载投票选项 ---------- */
	private void setAddVote() {
		// Two empty options are added at start and take the first two hints.
		addVote();
		addVote();
	}

	private void addVote() {
		FlowLayout chose = (FlowLayout) findViewById(R.id.wg_edit_post_chose);
		// The hint depends on how many options already exist. Adding the fourth (count 3) also
		// hides the add-option button, so at most four options can be made.
		int count = chose.getChildCount();
		String hint = "";
		switch (count) {
		case 0:
			hint = "选项一（10个字以内）";
			break;
		case 1:
			hint = "选项二";
			break;
		case 2:
			hint = "选项三";
			break;
		case 3:
			hint = "选项四";
			showAddVote(false);
			break;
		default:
			break;
		}
		View itemVoteView = LayoutInflater.from(WGCreatePostActivity.this)
				.inflate(R.layout.wg_post_item_vote_item, null);
		((EditText) itemVoteView.findViewById(R.id.text)).setHint(hint);
		chose.addView(itemVoteView);
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space in the layout.
	 */
	private void showAddVote(boolean show) {
		findViewById(R.id.wg_edit_post_add_chose)
				.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	/* ---------- 加载图片 ---------- */

	private ArrayList<PhotoInfo> images = new ArrayList<PhotoInfo>();

	private BaseAdapter adapter = new ImageAdapter();

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One extra cell holds the add button while the grid is below the limit: 0 images give
			// 1 cell, 2 give 3, and 3 give 3.
			int i = images.size();
			return i < IMAGE_MAX_COUNT ? i + 1 : i;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(WGCreatePostActivity.this)
						.inflate(R.layout.wg_post_item_edit_image, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.delete = convertView.findViewById(R.id.delete);

				convertView.setTag(holder);
			}
			// Read back from the tag for both new and recycled views.
			holder = (ViewHolder) convertView.getTag();
			int count = getCount();
			// The delete view carries its position so the click handler removes that image.
			// Listeners and visibility are reset on every call because a recycled view may have
			// been the add cell before.
			holder.delete.setTag(position);
			holder.delete.setVisibility(View.VISIBLE);
			holder.image.setOnClickListener(null);
			holder.delete.setOnClickListener(clickListener);

			// A full grid has no add cell, so every position is an image. Otherwise the last
			// position, which equals images.size(), is the add cell.
			if (count == images.size()) {
				ImageLoader.getInstance().displayImage(
						"file:/" + images.get(position).getPhotoPath(),
						holder.image);

			} else if (position < images.size()) {

				ImageLoader.getInstance().displayImage(
						"file:/" + images.get(position).getPhotoPath(),
						holder.image);

			} else {

				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.wg_edit_post_add_image,
						holder.image);

				// The add cell has no delete control, and its image opens the picker through the
				// R.id.image case.
				holder.delete.setVisibility(View.GONE);
				holder.image.setOnClickListener(clickListener);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView image;
			View delete;
		}
	};

	private void initImagesGrid() {
		GridView gridView = (GridView) findViewById(R.id.wg_edit_post_images);
		gridView.setAdapter(adapter);
	}

	/* ---------- 加载基础布局 ---------- */
	private void initBaseView() {
		ImageView head = (ImageView) findViewById(R.id.wg_head);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), head);

		int yinyang = Tools.getPowerCrileDrawableByAllPower(MainActivity
				.mTodayPowerLevel);
		findViewById(R.id.wg_power).setBackgroundResource(yinyang);
		findViewById(R.id.wg_vip).setBackgroundResource(
				UserInfo.getInstance().getVipIconInfo());

		findViewById(R.id.send).setOnClickListener(clickListener);
		findViewById(R.id.wg_edit_post_add_chose).setOnClickListener(
				clickListener);
	}

	/* ---------- 公用监听事件 ---------- */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves the send button, the add-option button, the grid's add cell and
			// each delete view, told apart by view id.
			switch (v.getId()) {
			case R.id.image:
				selectImage();
				break;
			case R.id.send:
				upload();
				break;
			case R.id.delete:
				int index = (Integer) v.getTag();
				// index is an int, so remove(int) drops the image by position rather than
				// searching for an equal object.
				images.remove(index);
				adapter.notifyDataSetChanged();
				break;
			case R.id.wg_edit_post_add_chose:
				addVote();
				break;
			}
		}
	};

	/*
	 * 选择图片
	 */
	private void selectImage() {
		ImageSelector is = new ImageSelector();
		is.initConfigSelcetPic(WGCreatePostActivity.this, 1);

		// GalleryFinal's single-pick mode; the picked photo arrives in mOnHanlderResultCallback
		// under request code 1001.
		GalleryFinal.openGallerySingle(1001, is.getFunctionConfig(),
				mOnHanlderResultCallback);
	}

	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
			// Appends the picked photos after the current ones; a failed pick leaves the list
			// unchanged.
			int index = images.size();
			images.addAll(index, resultList);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {

		}
	};

	/* 判断图片格式 */
	public static boolean hasUnkonwImageFormat(List<PhotoInfo> images) {
		// The suffix test is case-sensitive. "x.JPEG" and "x.jpeg" pass, but "x.Jpg" is
		// rejected.
		boolean unknow = false;
		// A single path without an allowed suffix makes the result true; an empty list gives
		// false.
		for (int i = 0; i < images.size(); i++) {
			String path = images.get(i).getPhotoPath();
			if (!path.endsWith("png") && !path.endsWith("jpg")
					&& !path.endsWith("PNG") && !path.endsWith("JPG")
					&& !path.endsWith("JPEG") && !path.endsWith("jpeg"))
				unknow = true;
		}
		return unknow;
	}

	/* 得到发送到服务器的图片地址 ： */
	public static ArrayList<String> getImagePath(List<PhotoInfo> images) {
		ArrayList<String> path = new ArrayList<String>();
		for (int i = 0; i < images.size(); i++) {
			String p = images.get(i).getPhotoPath();
			// Null paths are skipped, and null is returned instead of an empty list so the caller
			// can treat it as no image picked.
			if (p != null)
				path.add(p);
		}

		if (path.size() == 0)
			return null;
		return path;
	}

	private boolean isUploading = false;

	private void upload() {
		// Blocks a second send while one is pending; setMessage clears the flag when any reply
		// arrives.
		if (isUploading) {
			UITools.showToast("内容发布中,请稍后...");
			return;
		}
		uploadYanZhi();
	}

	public static final int UploadType_YanZhi = 4;//---------- 置顶贴 -------
	
	/* 上传艳帖 */
	private void uploadYanZhi() {
		// The checks run in this order: text and vote are optional, a single filled option is
		// refused, every image must be png or jpg, and at least one image is required. getVoteText
		// has to run before the voteCount test because it recomputes that count.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", UserInfo.getInstance().getPkId());
		params.put("themeId", _ThemeId + "");

		String text = getTextInput();
		if (text != null)
			params.put("text", text);

		String vote = getVoteText();
		if (vote != null)
			params.put("vote", vote);
		if (voteCount == 1) {
			UITools.showToast("如果发选项，请至少发两个");
			return;
		}

		if (hasUnkonwImageFormat(images)) {
			UITools.showToast("图片格式错误，请选择png或者jpg图片");
			return;
		}
		ArrayList<String> path = getImagePath(images);
		if (path == null) {
			UITools.showToast("请选择图片");
			return;
		}

		// The flag is set only after every check passes, so a refused attempt can be retried right
		// away.
		isUploading = true;
		showProgressDialog();
		HttpHandler.httpFiles("https://api.fortune.example/weigong/saveThemeContent", handler, path,
				HANDLER_CODE_SendPost, params);
	}

	/* 得到文字输入框中的内容 */
	private String getTextInput() {
		String text = ((EditText) findViewById(R.id.wg_edit_post_inpout))
				.getText().toString().trim();

		// Blank or whitespace-only text becomes null, so no text parameter is sent.
		if (text.length() < 1)
			text = null;
		return text;
	}

	/* 得到选项的内容 */
	private int voteCount = 0;

	private String getVoteText() {
		// Reset on each call, so the count reflects only the current option texts.
		voteCount = 0;
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		FlowLayout chose = (FlowLayout) findViewById(R.id.wg_edit_post_chose);
		int count = chose.getChildCount();
		boolean needReturn = false;
		for (int i = 0; i < count; i++) {
			View item = chose.getChildAt(i);
			EditText et = (EditText) item.findViewById(R.id.text);
			String str = et.getText().toString();
			// Line breaks are removed, and options left empty are skipped.
			str = str.replace("\n", "");
			if (str.length() > 0) {
				sb.append("\"" + str + "\",");
				voteCount += 1;
				needReturn = true;
			}
		}
		sb.append("]");

		if (!needReturn)
			return null;

		String result = sb.toString();
		// Drops the trailing comma. For example, options "A", empty and "B" build ["A","B",] and
		// return ["A","B"] with voteCount 2.
		result = result.replace(",]", "]");
		return result;
	}

	/* 解析发帖返回结果 */
	private void setPostResult(String resultStr) {
		HttpResult hr = new HttpResult(resultStr);
		if (hr.isOK) {
			UITools.showToast("发送成功");
			// Result code 101 is reported to the calling screen before it closes.
			setResult(2 + 99);
			finish();
		} else {
			ErrorCode.ShowErrorToast(hr.aResultCode);
		}
	}

	@Override
	protected void setMessage(Message msg) {
		// Cleared before the code is checked, so any message ends the busy state.
		isUploading = false;
		if (msg.what == HANDLER_CODE_SendPost) {
			setPostResult(msg.obj.toString());
		}
	}
}
