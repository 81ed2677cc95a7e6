/*
 * Feeds a list of image URL strings to a list widget, one row per URL. Each row is an inflated
 * image layout whose ImageView is filled asynchronously by Universal Image Loader.
 */
package cn.galvalix.ziwei.weigong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WGPostImageAdapter extends BaseAdapter {

	public ArrayList<String> mImages;
	
	private Context mContext;
	
	public WGPostImageAdapter(ArrayList<String> images,Context context ){
		this.mImages = images;
		this.mContext = context;
	}
	
	/**
	 * Swaps in a new URL list by reference and asks attached views to redraw.
	 */
	public void setImages(ArrayList<String> images){
		this.mImages = images;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_image, null);
		}
		ImageView imag = (ImageView)convertView.findViewById(R.id.image);
		String url = mImages.get(position);
		// Clearing the drawable first stops a recycled row from showing its previous picture while
		// the new URL loads.
		imag.setImageDrawable(null);
		ImageLoader.getInstance().displayImage(url, imag, MainApplication.getInstance().optionOriginalPicNoDefult);
		return convertView;
	}
}
