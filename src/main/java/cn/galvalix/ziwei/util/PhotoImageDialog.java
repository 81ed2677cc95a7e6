/*
 * Shows one or more pictures in a full-screen dialog with a swipeable pager and an "n/total"
 * counter. showImage wraps a single pair of URLs into lists and calls showImages. showImages
 * builds the dialog and gives the lists to SamplePagerAdapter. Each page draws the small image
 * first, then loads the large one into a zoomable PhotoView and hides the small one once it
 * arrives. Tapping the photo closes the dialog held in myDialog.
 */
package cn.galvalix.ziwei.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoImageDialog {
	/**
	 * Holds only the latest dialog; every page's tap listener dismisses whatever is stored here.
	 */
	private Dialog myDialog;

	public void showImage(Context context, String small, String big) {
		ArrayList<String> small_path = new ArrayList<String>();
		ArrayList<String> big_path = new ArrayList<String>();
		small_path.add(small);
		big_path.add(big);
		showImages(context, small_path, big_path, 0);
	}

	/**
	 * small and big are matched by position, and big needs at least as many entries as small
	 * because the pager takes its count from small. index is zero-based.
	 */
	public void showImages(final Context context,
							   final ArrayList<String> small, final ArrayList<String> big,
							   int index) {

		// With either list null nothing is shown.
		if (small == null || big == null)
			return;

		myDialog = new Dialog(context, R.style.Dialog_Fullscreen);
		myDialog.setContentView(R.layout.com_photo_view);
		final TextView imageIndex = (TextView) myDialog.findViewById(R.id.index);

		// Index 0 of a three-image list shows "1/3".
		imageIndex.setText((index + 1) + "/" + small.size());
		HackyViewPager mViewPager = (HackyViewPager) myDialog.findViewById(R.id.viewpager);
		mViewPager.setAdapter(new SamplePagerAdapter(small, big));
		mViewPager.setCurrentItem(index);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				imageIndex.setText((arg0 + 1) + "/" + small.size());
			}
		});

		myDialog.show();
	}

	/**
	 * Pages are inflated on demand and removed in destroyItem, so only the pages the pager keeps
	 * alive stay in the container.
	 */
	class SamplePagerAdapter extends PagerAdapter {
		private ArrayList<String> smallImagePath;
		private ArrayList<String> bigImagePath;
		/**
		 * Memory and disk caching are on, so the same URL loads from cache after its first view.
		 * An empty URL shows the app icon.
		 */
		private DisplayImageOptions optionOriginalPic = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_ziwei).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();;

		public SamplePagerAdapter(ArrayList<String> smallImagePath, ArrayList<String> bigImagePath) {
			this.smallImagePath = smallImagePath;
			this.bigImagePath = bigImagePath;
		}

		@Override
		public int getCount() {
			return smallImagePath.size();
		}

		@Override
		public View instantiateItem(final ViewGroup container, int position) {
			ViewGroup layoutInflater = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(
					R.layout.wq_photo_image, null);
			final ImageView imageView = (ImageView) layoutInflater.findViewById(R.id.image);
			imageView.setBackgroundColor(0x00000000);
			imageView.setVisibility(View.VISIBLE);
			// The small picture appears at once as a placeholder under the PhotoView while the
			// large one loads.
			ImageLoader.getInstance().displayImage(smallImagePath.get(position), imageView, optionOriginalPic);

			PhotoView photoView = (PhotoView) layoutInflater.findViewById(R.id.photo_view);
			photoView.setBackgroundColor(0x00000000);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float v, float v1) {
					myDialog.dismiss();
				}
			});

			ImageLoader.getInstance().displayImage(bigImagePath.get(position), photoView, optionOriginalPic, new ImageLoadingListener() {
				@Override
				public void onLoadingCancelled(String arg0, View arg1) {

				}

				@Override
				public void onLoadingComplete(String arg0, View arg1,
											  Bitmap arg2) {
					// Once the large bitmap is ready the placeholder is removed from layout,
					// leaving only the zoomable view.
					imageView.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1,
											FailReason arg2) {
					// The placeholder stays visible on failure, so the user still sees the small
					// image under this message.
					Toast.makeText(container.getContext(), "大图加载失败", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {

				}
			});

			// Add the page layout to the ViewPager and return it
			container.addView(layoutInflater, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			return layoutInflater;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated root view itself as the page key, so identity
			// comparison is enough.
			return view == ((View) object);
		}

	}
}
