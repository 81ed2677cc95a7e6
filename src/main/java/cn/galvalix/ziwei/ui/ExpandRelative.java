/*
 * Draws an optional right arrow and divider lines chosen by mode over a LinearLayout's children,
 * with insets read from the ExpandLine styleable attributes. The setters change the arrow flag,
 * mode or bottom inset and post a redraw. Its other methods fill child views found by id, such as
 * title, content, image or a flow layout of tags, and make the row visible.
 */
package cn.galvalix.ziwei.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 可绘制上下分隔线和右侧箭头的LinearLayout
 */
@SuppressLint("NewApi")
public class ExpandRelative extends LinearLayout {
	
	/**
	 * Values for mode, set from expandMode or setDrawLine; the default of -1 and LINE_NONE both
	 * fall to the default case and draw nothing.
	 */
	public static final int LINE_TOP = 1;
	public static final int LINE_BOTTOM = 2;
	public static final int LINE_BOTH = 3;
	public static final int LINE_NONE = 4;
	
	private boolean hasNext = false;
	private int mode = -1;
	private float paddingLeftBottom = 0f;
	/**
	 * Copied from the bottom inset once at construction; no setter changes it afterwards.
	 */
	private float paddingLeftTop = 0f;
	private float nextPadingRight = 0f;

	public ExpandRelative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ExpandLine);
		
		hasNext = t.getBoolean(R.styleable.ExpandLine_expandNext, false);
		mode = t.getInt(R.styleable.ExpandLine_expandMode, -1);
		// One attribute supplies both left insets, in pixels after dimension conversion.
		paddingLeftBottom = t.getDimension(R.styleable.ExpandLine_expandPaddingLeft, 0);
		paddingLeftTop = paddingLeftBottom;
		nextPadingRight = t.getDimension(R.styleable.ExpandLine_expandPaddingRight, 0);
	}

	public ExpandRelative(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Runs after the children are drawn so the arrow and lines sit on top of them.
		super.dispatchDraw(canvas);
		Paint paint = new Paint();
		if(hasNext) {
			final float width = canvas.getWidth();
			final float height = canvas.getHeight();
			Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.user_info_to_right);
			// Same placement as in ExpandNextTextView: right edge minus bitmap width minus the
			// right inset, centered vertically.
			canvas.drawBitmap(b, width - b.getWidth() - nextPadingRight, (height - b.getHeight()) / 2f, paint);
			b.recycle();
		}
		paint.setColor(getResources().getColor(R.color.line));
		paint.setStrokeWidth(getResources().getDimension(R.dimen.userinfo_item_line_height));

		switch (mode) {
		case LINE_TOP:
			// LINE_TOP takes its inset from paddingLeftBottom, so setPadingLeftBottom moves this
			// line too, while the top line of LINE_BOTH keeps paddingLeftTop.
			canvas.drawLine(paddingLeftBottom, 0, getWidth(), 0, paint);
			break;
		case LINE_BOTTOM:
			canvas.drawLine(paddingLeftBottom, getHeight(), getWidth(), getHeight(), paint);
			break;
		case LINE_BOTH:
			canvas.drawLine(paddingLeftTop, 0, getWidth(), 0, paint);
			canvas.drawLine(paddingLeftBottom, getHeight(), getWidth(), getHeight(), paint);
			break;

		default:
			break;
		}
	}
	
	public void setPadingLeftBottom(int paddingLeftBottom) {
		this.paddingLeftBottom = paddingLeftBottom;
		this.postInvalidate();
	}
	
	public void setDrawLine(int mode) {
		this.mode = mode;
		postInvalidate();
	}
	
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
		postInvalidate();
	}
	
	/**
	 * A missing view or null value only prints a stack trace; the row is made visible and true is
	 * returned in every case.
	 */
	public boolean setTitleAndString(SpannableStringBuilder title , SpannableStringBuilder value) {

		//访问子视图
		TextView titleTextView = (TextView) findViewById(R.id.userinfo_item_title);
		if(titleTextView != null && title != null) {
			titleTextView.setText(title);
		} else {
			new Exception("Title View == null").printStackTrace();
		}

		TextView contentTextView = (TextView) findViewById(R.id.userinfo_item_content);
		if(contentTextView != null && value != null) {
			contentTextView.setText(value);
		} else {
			new Exception("Contain View == null").printStackTrace();
		}
		setVisibility(View.VISIBLE);

		return true;
	}

	/**
	 * Returns false and changes nothing when either string is null; otherwise fills what views
	 * exist, shows the row and returns true.
	 */
	public boolean setTitleAndString(String title , String contain) {
		if(title != null && contain != null) {

			//访问子视图
			TextView titleTextView = (TextView) findViewById(R.id.userinfo_item_title);
			if(titleTextView != null) {
				titleTextView.setText(title);
			} else {
				new Exception("Title View == null").printStackTrace();
			}
			
			TextView contentTextView = (TextView) findViewById(R.id.userinfo_item_content);
			if(contentTextView != null) {
				contentTextView.setText(contain);
			} else {
				new Exception("Contain View == null").printStackTrace();
			}
			setVisibility(View.VISIBLE);
			
			return true;
		}
		return false;
	}
	
	/**
	 * An empty text hides the title view.
	 */
	public void setPostiveEnegry(SpannableStringBuilder text, String[] postiveEnegries) {
		setVisibility(View.VISIBLE);
		TextView titleTextView = (TextView) findViewById(R.id.userinfo_item_title);
		if(text.length() > 0) {
			titleTextView.setVisibility(View.VISIBLE);
			if(titleTextView != null) {
				titleTextView.setText(text);
			} else {
				new Exception("Title View == null").printStackTrace();
			}
		} else {
			titleTextView.setVisibility(View.GONE);
		}

		FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flowlayout);
		// Cleared first, so each call replaces the tags instead of appending; one inflated item is
		// added per array entry, in order.
		flowLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < postiveEnegries.length; i++) {
			View item = inflater.inflate(R.layout.userinfo_postive_item, null);
			TextView content = (TextView) item.findViewById(R.id.text);
			content.setText(postiveEnegries[i]);
			flowLayout.addView(item);
		}
	}
	
	/**
	 * Shows the row and sets the title text.
	 */
	public void setZhiShu(String zhishuName, SpannableStringBuilder text) {
		setVisibility(View.VISIBLE);
		TextView titleTextView = (TextView) findViewById(R.id.userinfo_item_title);
		if(titleTextView != null) {
			titleTextView.setText(zhishuName);
		} else {
			new Exception("Title View == null").printStackTrace();
		}
	}
	
	public void setZhiShu(String zhishuName, int drawable) {
		TextView titleTextView = (TextView) findViewById(R.id.userinfo_item_title);
		if(titleTextView != null) {
			titleTextView.setText(zhishuName);
		}
		
		// In layouts used with this overload the content id refers to an ImageView.
		ImageView cotentTextView = (ImageView) findViewById(R.id.userinfo_item_content);
		cotentTextView.setImageResource(drawable);
		
		setVisibility(View.VISIBLE);
	}

	/**
	 * The image is set only when a view with id image exists; the row is shown either way.
	 */
	public void setTitleAndImage(String title , int drawable) {
		TextView titleTextView = (TextView) findViewById(R.id.userinfo_item_title);
		if(titleTextView != null) {
			titleTextView.setText(title);
		} else {
			new Exception("Title View == null").printStackTrace();
		}
		ImageView divider = (ImageView) findViewById(R.id.image);
		if(divider != null) {
			divider.setImageResource(drawable);
		}
		setVisibility(View.VISIBLE);
	}
}
