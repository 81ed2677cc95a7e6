/*
 * Fetches every image in a path list through the shared ImageLoader, scales each to the screen
 * width minus 50 pixels, and serves the results to a cover-flow view. loadAllImage is the entry
 * point: it recycles the previous bitmaps, then starts one asynchronous load per path. The
 * callbacks share finishedCount, and when every path has reported success, failure or
 * cancellation, mLoadListener is told the round is complete.
 */
package cn.galvalix.ziwei.report;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import cn.galvalix.ziwei.util.Tools;

import com.dolphinwang.imagecoverflow.CoverFlowAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class IntroduceCoverFlowAdapter extends CoverFlowAdapter {
	/**
	 * Filled in callback completion order, not in path order, and holds only successful loads, so
	 * getCount can be smaller than imagePaths.size().
	 */
	private ArrayList<Bitmap> 	bitmaps 				= new ArrayList<Bitmap>();
	private ArrayList<String> 	imagePaths	 			= new ArrayList<String>();
	/**
	 * Must be set before loadAllImage runs, or the completion signal for that round is dropped.
	 */
	public LoadListener			mLoadListener;
	
	/**
	 * Counts callbacks of any outcome for the current round; loadImage resets it to zero.
	 */
	private int					finishedCount			= 0;
	
	public IntroduceCoverFlowAdapter(ArrayList<String> images){
		imagePaths	= images;
	}
	
	public static interface LoadListener{
		public void setLoadComplete(boolean isComplete);
	}
	
	/**
	 * With an empty path list no callback ever fires, so the listener is never notified.
	 */
	private void loadImage(){
		finishedCount = 0;
		for(int i = 0; i < imagePaths.size(); i ++){
			ImageLoader.getInstance().loadImage(imagePaths.get(i), new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					onOneFinished();
					
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					bitmaps.add(getScaleBitmap(loadedImage));
					// Completion is signalled once every path has finished loading; failed
					// or cancelled loads add nothing to the list.
					onOneFinished();
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					onOneFinished();
					
				}
			});
		}
	}

	/**
	 * Fires the listener only on the exact callback that makes the count equal the number of
	 * paths; for three paths that is the third finished callback.
	 */
	private void onOneFinished(){
		finishedCount ++;
		if(finishedCount == imagePaths.size()){
			if(mLoadListener != null){
				mLoadListener.setLoadComplete(true);
			}
		}
	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Bitmap getImage(int position) {
		Bitmap bitmap = bitmaps.get(position);
		return bitmap;
	}
	
	/**
	 * Recycles each live bitmap before clearing, so the cover flow must not still draw the old
	 * images afterwards.
	 */
	public void cleanAllImages(){
		for(int i = 0; i < bitmaps.size(); i ++){
			Bitmap btm = bitmaps.get(i);
			if(btm != null && !btm.isRecycled()){
				btm.recycle();;
			}
		}
		bitmaps.clear();
	}
	
	public void loadAllImage(){
		// Clearing first empties the list, and loadImage restarts the completion count at zero
		// for a fresh round.
		cleanAllImages();
		loadImage();
	}
	
	/**
	 * Scales uniformly so the width becomes screen width minus 50. Example: on a 1080-pixel screen
	 * a 515x300 bitmap gets factor 1030/515 = 2.0 and becomes 1030x600. If an exception or
	 * OutOfMemoryError occurs, it returns null, and onLoadingComplete adds that null to the list.
	 */
	public Bitmap getScaleBitmap(Bitmap bp) {
		float scaleWidth  = (Tools.getScreenWidth() - 50.0F) / (float)bp.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		try{
			return Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
		}catch (Exception e) {
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}
		return null;
	}
}
