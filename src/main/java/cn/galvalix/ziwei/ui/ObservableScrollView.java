/*
 * A ScrollView that reports each scroll position change to an optional listener, then lets the
 * normal ScrollView handling run.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView
{
	
	private ScrollViewListener _ScrollListener;
	public ObservableScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * 设置滚动监听
	 * @param scrollListener 滚动监听
	 */
	public void setScrollListener( ScrollViewListener scrollListener )
	{
		this._ScrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy)
	{
		// With no listener set, scrolling works as usual; a listener sees the new and old offsets
		// before the superclass handles the change.
		if(_ScrollListener != null )
			_ScrollListener.onScrollChanged(x, y, oldx, oldy);
		super.onScrollChanged(x, y, oldx, oldy);
	}



	public interface ScrollViewListener
	{
		public void onScrollChanged(int x, int y, int oldx, int oldy);
	}
}
