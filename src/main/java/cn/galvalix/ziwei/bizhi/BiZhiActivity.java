/*
 * Shows a paged grid of wallpaper images fetched from the server and lets the user save one to the
 * gallery or share it. getBiZhi posts a request for the current pageIndex, and the reply comes
 * back through the base handler to setMessage, which appends parsed Image entries to images and
 * refreshes BiZhiAdapter. Pulling up from the end of the grid requests the next page. Tapping a
 * cell opens a choice dialog: the first entry stores the tapped image and cell, then passes the
 * storage-permission check before saveImage and updateDownLoadCount run, while the other entries
 * hand the image URL to ShareTools.
 */
package cn.galvalix.ziwei.bizhi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class BiZhiActivity extends BaseActivity {

	private PullToRefreshGridView pullFreshView;
	/**
	 * Next page to request, starting at 1; setBiZhi advances it only after a successful reply, so
	 * a failed request asks for the same page again on the next pull.
	 */
	private int pageIndex = 1;
	/**
	 * The what code that setMessage uses to recognize the wallpaper-list reply.
	 */
	private static final int HANDLER_CODE_BiZhi = 1;
	/**
	 * Collects the entries of every loaded page in server order; the adapter, the click handler
	 * and the download counter all index into this list.
	 */
	private ArrayList<Image> images = new ArrayList<Image>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bizhi);
		// The request goes out before the grid is set up, and setMessage uses pullFreshView when
		// the reply is handled, so it relies on initGrideView having run by then.
		getBiZhi();
		initGrideView();
	}

	/**
	 * Created at field initialization, so it already exists when initGrideView attaches it to the
	 * grid.
	 */
	private BaseAdapter adapter = new BiZhiAdapter();

	private void initGrideView() {
		pullFreshView = (PullToRefreshGridView) findViewById(R.id.pull_to_refresh_image);
		pullFreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				getBiZhi();
			}
		});
		GridView gs = pullFreshView.getRefreshableView();
		gs.setAdapter(adapter);
		gs.setOnItemClickListener(onItemClickListener);
		// Only pulling up from the end of the grid is enabled, so onPullUpToRefresh is the path
		// that loads further pages.
		pullFreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

	}

	/**
	 * One wallpaper entry parsed from an element of the reply array; downloadNum is also changed
	 * locally by updateDownLoadCount.
	 */
	class Image {
		String imageUrl;
		String name;
		int pid;
		int downloadNum;

		/**
		 * Uses the opt getters, so a missing key yields 0 for the ints and an empty string for the
		 * strings instead of throwing.
		 */
		public Image(JSONObject optJSONObject) {
			downloadNum = optJSONObject.optInt("downloadNum");
			imageUrl = optJSONObject.optString("imageUrl");
			name = optJSONObject.optString("name");
			pid = optJSONObject.optInt("pid");
		}
	}

	/**
	 * Options for saving: the full bitmap is decoded as ARGB_8888, cached in memory and on disk,
	 * and EXIF orientation is taken into account.
	 */
	DisplayImageOptions optionOriginalPic = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).considerExifParams(true).build();
	/**
	 * The image and cell chosen for saving are kept in fields because the permission result
	 * arrives later in onRequestPermissionsResult, which needs them.
	 */
	private Image chosenImage;
	private View chosenCell;

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// position is used directly as an index into images, matching the order that getView
			// uses.
			showShareDialog(images.get(position), v);
		}
	};

	private void showShareDialog(final Image image, final View v) {
		new SelectDialog().create(this, "\u5206\u4eab\u6216\u4fdd\u5b58", new String[] { "\u4fdd\u5b58\u5230\u624b\u673a", "\u5206\u4eab\u5230\u670b\u53cb\u5708", "\u5206\u4eab\u7ed9\u5fae\u4fe1\u597d\u53cb", "\u5206\u4eab\u5230QQ", "\u5206\u4eab\u5230\u5fae\u535a", "\u53d6\u6d88" }, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String item) {
				// Entry 0 starts the save path; the label of every other entry is turned into a
				// share target by ShareTools.
				if (position == 0) {
					BiZhiActivity.this.chosenImage = image;
					BiZhiActivity.this.chosenCell = v;
					checkPermission();
				} else {
					ShareTools tools = new ShareTools();
					SHARE_MEDIA media = tools.getShareMediaByStr(BiZhiActivity.this, item);
					// SHARE_MEDIA.MORE is treated as no target, so an entry that maps to it does
					// nothing.
					if (media != SHARE_MEDIA.MORE) {
						tools.shareImage(BiZhiActivity.this, image.imageUrl, media);
					}
				}

			}
		}).show();

	}

	/**
	 * Request code that ties requestPermissions to the matching branch in
	 * onRequestPermissionsResult.
	 */
	private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

	private void checkPermission() {
		// 6.0才用动态权限的处理，低于6.0的就跳过
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// When the permission is missing, the save waits for onRequestPermissionsResult; when
			// it is already granted, the save and the count update run right away.
			if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// True when the user has denied the permission before, so a toast explains the
				// requirement before the system dialog is shown again.
				if (ActivityCompat.shouldShowRequestPermissionRationale(BiZhiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					UITools.showToast("\u81eaAndroid 6.0\u5f00\u59cb\u9700\u8981\u6253\u5f00\u5b58\u50a8\u6743\u9650");
				}
				requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, Permissions_WRITE_EXTERNAL_STORAGE);
			} else {
				saveImage(chosenImage.imageUrl);
				updateDownLoadCount(chosenImage.imageUrl, (TextView) chosenCell.findViewById(R.id.text));
			}
		}
		else {
			// Below API 23 a manifest permission is granted at install, so the save runs directly.
			saveImage(chosenImage.imageUrl);
			updateDownLoadCount(chosenImage.imageUrl, (TextView) chosenCell.findViewById(R.id.text));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {

			try {

				if (grantResults.length > 0) {// 请求被中断时，这里的数组为空
					// 未授权的权限集合
					List<String> permiss = new ArrayList<String>();
					// permissions and grantResults are parallel arrays, so index i pairs each
					// permission with its result.
					for (int i = 0; i < grantResults.length; i++) {
						int state = grantResults[i];
						String permiss_tmp = permissions[i];
						if (state != PackageManager.PERMISSION_GRANTED) {
							// 没有得到授权
							permiss.add(permiss_tmp);
						}
					}

					// The save proceeds only when no requested permission was denied; with a
					// single requested permission, this means storage was granted.
					if (permiss.isEmpty()) {
						// 获取权限成功
						saveImage(chosenImage.imageUrl);
						updateDownLoadCount(chosenImage.imageUrl, (TextView) chosenCell.findViewById(R.id.text));
					} else {
						UITools.showToast("\u672a\u6388\u6743\u5b58\u50a8\u6743\u9650\uff0c\u4fdd\u5b58\u56fe\u7247\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528\uff01\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the full bitmap without a target view and writes it to the gallery through HomeTools
	 * in the completion callback; a failed or cancelled load shows nothing.
	 */
	private void saveImage(String loadUrl) {

		ImageLoader.getInstance().loadImage(loadUrl, optionOriginalPic, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				UITools.showToast("\u4fdd\u5b58\u6210\u529f");
				HomeTools.saveImageToGallery(BiZhiActivity.this, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	/**
	 * 更新下载数量
	 * 
	 * @param imageUrl
	 * @param textView 下载
	 */
	private void updateDownLoadCount(String imageUrl, TextView textView) {
		// Matches by URL and stops at the first hit, so duplicate URLs only raise the first entry.
		// The count changes in memory only; for example, downloadNum 5 becomes 6 and the cell text
		// is rebuilt from 6.
		for (int i = 0; i < images.size(); i++) {
			if (images.get(i).imageUrl.equals(imageUrl)) {
				images.get(i).downloadNum++;
				if (textView != null) {
					textView.setText(images.get(i).downloadNum + "\u4eba\u5df2\u4e0b\u8f7d");
				}
				break;
			}
		}
	}

	/**
	 * 获取壁纸
	 */
	private void getBiZhi() {
		// Starts from the shared default parameters and adds the page number as a string, so
		// pageIndex 2 is sent as pageIndex=2; the reply reaches setMessage under
		// HANDLER_CODE_BiZhi.
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("pageIndex", pageIndex + ""));
		HttpHandler.httpPost("https://api.app-server.example/comm/getBiZhi", params, handler, HANDLER_CODE_BiZhi);
	}

	private void setBiZhi(String obj) {
		// Entries are appended and never replaced, so each successful page adds to the grid; a
		// non-OK result changes nothing.
		HttpResultArray httpResultArray = new HttpResultArray(obj);
		if (httpResultArray.isOK) {
			// Advancing before parsing means the next pull asks for the following page; for
			// example, after page 1 succeeds, the next request sends 2.
			pageIndex++;
			JSONArray jsonArray = httpResultArray.JsonBody;
			for (int i = 0; i < jsonArray.length(); i++) {
				Image image = new Image(jsonArray.optJSONObject(i));
				images.add(image);
			}
		}
	}

	/**
	 * Displays the thumbnail with ImageLoader's default options and shows groupView only when
	 * loading completes, undoing the GONE set in getView.
	 */
	private void loadImage(String url, final View groupView, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (groupView != null) {
					groupView.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	@Override
	protected void setMessage(Message msg) {
		// The progress dialog is dismissed for every message, not only for wallpaper replies.
		dismissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_BiZhi:
			setBiZhi(msg.obj.toString());
			adapter.notifyDataSetChanged();
			// Ends the pull-up indicator even when the reply was not OK, so the user can pull
			// again.
			pullFreshView.onRefreshComplete();
			break;

		default:
			break;
		}
		super.setMessage(msg);
	}

	private class BiZhiAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// One cell per loaded wallpaper.
			return images.size();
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

			// Recycled cells are reused; a cell is inflated only when none is supplied.
			if (convertView == null) {
				convertView = LayoutInflater.from(BiZhiActivity.this).inflate(R.layout.bizhi_item_image, null);
			}
			// The cell stays hidden until the completion callback in loadImage shows it, so a cell
			// whose image fails to load stays hidden.
			convertView.setVisibility(View.GONE);
			TextView textView = (TextView) convertView.findViewById(R.id.text);
			textView.setText(images.get(position).downloadNum + "\u4eba\u5df2\u4e0b\u8f7d");
			ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
			// The cell itself is passed as groupView so that the callback can make it visible.
			loadImage(images.get(position).imageUrl, convertView, imageView);
			TextView bizhi_name = (TextView) convertView.findViewById(R.id.bizhi_name);
			bizhi_name.setText(images.get(position).name);
			return convertView;
		}

	}
}
