/*
 * Drives a post-editing layout passed in as a root view, which holds a title field, a
 * length-limited body field with a live character counter, and a grid of picked photos ending in
 * an add cell. The constructor binds the grid adapter and fills the avatar, power and VIP badges.
 * Callers configure the fields with setTitle, setInputText and setImageCount and later read them
 * back through the getters. Tapping the add cell opens a single-pick gallery whose success
 * callback appends to the shared images list and refreshes the grid, while each delete button
 * removes its photo by position.
 */
package cn.galvalix.ziwei.weigong.view;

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
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.weigong.WGUploadFragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WGInputInfoView {
	private View mAllView;
	private int length;
	private BaseAdapter adapter = new ImageAdapter();
	/**
	 * Photo limit, which getCount reads on each refresh to decide whether the add cell appears;
	 * setImageCount changes it.
	 */
	private int IMAGE_MAX_COUNT = 3;

	private TextWatcher watcher = new TextWatcher() {
		// Rewrites the counter as current length over limit; for example, 12 characters with a
		// limit of 140 gives 12/140.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			((TextView) mAllView.findViewById(R.id.wg_edit_post_textcount)).setText(s.length() + "/" + length);
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void afterTextChanged(Editable s) {
		}
	};

	private ArrayList<PhotoInfo> images = new ArrayList<PhotoInfo>();
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.image:

				selectImage();
				break;
			case R.id.delete:
				// The tag holds the cell position set in getView, and unboxing it to int makes
				// remove pick the by-index overload rather than remove(Object).
				int index = (Integer) v.getTag();
				images.remove(index);
				adapter.notifyDataSetChanged();
				break;
			}

		}
	};
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			int size = images.size();
			images.addAll(size, resultList);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {

		}
	};

	private class ImageAdapter extends BaseAdapter {

		class ViewHolder {
			ImageView image;
			View delete;
		}

		public int getCount() {
			// one extra cell for the "add image" button while below the limit
			int imagesize = images.size();
			// With a limit of 3, two photos give 3 cells, the third being the add cell, while
			// three photos give 3 cells that are all photos.
			if (imagesize < IMAGE_MAX_COUNT) {
				imagesize++;
			}
			return imagesize;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(mAllView.getContext()).inflate(R.layout.wg_post_item_edit_image, null);
				ViewHolder holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.delete = convertView.findViewById(R.id.delete);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			// The position tag is rewritten on every bind because a recycled view may have served
			// another position.
			holder.delete.setTag(position);
			holder.delete.setVisibility(View.VISIBLE);
			// Clears any add-cell listener left on a recycled view; only the add-cell branch below
			// sets it again.
			holder.image.setOnClickListener(null);
			holder.delete.setOnClickListener(clickListener);
			// When the cell count equals the photo count the grid is full, so every position shows
			// a photo.
			if (getCount() == images.size()) {
				ImageLoader.getInstance().displayImage("file:/" + images.get(position).getPhotoPath(), holder.image);
			} else if (position < images.size()) {
				ImageLoader.getInstance().displayImage("file:/" + images.get(position).getPhotoPath(), holder.image);
			} else {
				// The add cell hides its delete button and opens the gallery when its image is
				// tapped.
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.wg_add_image, holder.image);
				holder.delete.setVisibility(View.GONE);
				holder.image.setOnClickListener(clickListener);
			}
			return convertView;
		}

	}

	public WGInputInfoView(View allView) {
		mAllView = allView;
		initImagesGrid();
		initUserInfo();
	}

	private void initUserInfo() {
		ImageView head = (ImageView) mAllView.findViewById(R.id.wg_head);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), head);

		mAllView.findViewById(R.id.wg_power).setBackgroundResource((Tools.getPowerCrileDrawableByAllPower(MainActivity.mTodayPowerLevel)));
		mAllView.findViewById(R.id.wg_vip).setBackgroundResource((UserInfo.getInstance().getVipIconInfo()));
	}

	public void setTitle(String hint, int max, String defaultStr) {
		EditText zhuxin = (EditText) mAllView.findViewById(R.id.wg_edit_post_zhuxin);

		zhuxin.setHint(hint);
		zhuxin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
		zhuxin.setText(defaultStr);
	}

	public String getTitle() {
		EditText zhuxin = (EditText) mAllView.findViewById(R.id.wg_edit_post_zhuxin);
		String str = zhuxin.getText().toString();
		// Returns null rather than an empty string when nothing was typed, so callers only test
		// for null.
		if (str == null)
			return null;
		if (str.length() < 1)
			return null;

		return str;
	}

	public void setInputText(String info, int length, String defaultStr) {
		this.length = length;
		EditText input = (EditText) mAllView.findViewById(R.id.wg_edit_post_inpout);
		input.setText(defaultStr);
		input.setHint(info);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
		input.addTextChangedListener(watcher);
		TextView count = (TextView) mAllView.findViewById(R.id.wg_edit_post_textcount);
		count.setText("0/" + length);
	}

	public String getInputText() {
		EditText zhuxin = (EditText) mAllView.findViewById(R.id.wg_edit_post_inpout);
		String str = zhuxin.getText().toString();
		if (str == null)
			return null;
		if (str.length() < 1)
			return null;

		return str;
	}

	public void setImageCount(int count, String info) {
		IMAGE_MAX_COUNT = count;
		TextView tips = (TextView) mAllView.findViewById(R.id.wg_edit_post_images_tip);
		tips.setText(info);
	}

	public ArrayList<String> getImages() {
		// Returns null when no photo was picked or when WGUploadFragment flags any of them as an
		// unknown format, and otherwise returns the paths built by WGUploadFragment.getImagePath.
		if (images.size() == 0)
			return null;

		if (WGUploadFragment.hasUnkonwImageFormat(images)) {
			return null;
		}
		return WGUploadFragment.getImagePath(images);
	}

	private void initImagesGrid() {
		GridView images = (GridView) mAllView.findViewById(R.id.wg_edit_post_images);
		images.setAdapter(adapter);
	}

	private void selectImage() {
		ImageSelector selector = new ImageSelector();
		selector.initConfig(mAllView.getContext());
		// Opens the single-pick gallery with request code 1001; the result arrives in
		// mOnHanlderResultCallback, which ignores failures.
		GalleryFinal.openGallerySingle(1001, selector.getFunctionConfig(), mOnHanlderResultCallback);
	}
}
