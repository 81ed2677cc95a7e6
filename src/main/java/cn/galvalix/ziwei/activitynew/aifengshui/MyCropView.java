/*
 * Draws a bitmap decoded from a file path under a crop frame that can be dragged or resized, and
 * returns the pixels inside that frame. setBmpPath must run first: it decodes the file, places the
 * bitmap unscaled at (0, 20) and centres a default frame of at most 900 by 900 on it. On a touch
 * down, onTouchEvent classifies the point as centre, edge or corner. Each move then shifts the
 * whole frame or a corner's two sides by the change from the last point, clamped to the bitmap.
 * getCroppedImage subtracts the bitmap's offset to turn the frame into pixel coordinates.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyCropView extends View {

	/** 操作区域的类型 */
	// 四个角的类型
	private static final int POS_LEFT_TOP = 0x00000000;
	private static final int POS_RIGHT_TOP = 0x00000001;
	private static final int POS_LEFT_BOTTOM = 0x00000002;
	private static final int POS_RIGHT_BOTTOM = 0x00000003;
	// 四条边的类型
	private static final int POS_TOP = 0x00000004;
	private static final int POS_BOTTOM = 0x00000005;
	private static final int POS_LEFT = 0x00000006;
	private static final int POS_RIGHT = 0x00000007;
	// 裁剪区域移动的类型
	private static final int POS_CENTER = 0x00000008;

	/** 边框宽度 **/
	private static final float BORDER_LINE_WIDTH = 6.0f;

	/** 边框四角的长度 **/
	private static final float BORDER_CORNER_LENGTH = 30.0f;
	
	/**
	 * BMP_LEFT and BMP_TOP place the bitmap inside the view; getCroppedImage subtracts them to get
	 * back to pixel coordinates.
	 */
	private static final float BMP_LEFT = 0.0f;

	private static final float BMP_TOP = 20.0f;

	/** 裁剪边框综合高度（图片占的高度） **/
	private static final float DEFAULT_BORDER_RECT_HEIGHT = 900.0f;

	/** 裁剪边框综合宽度（占的宽度） **/
	private static final float DEFAULT_BORDER_RECT_WIDTH = 900.0f;

	/** 边框触摸区域大小 **/
    private static final float TOUCH_FIELD = 10.0f;

	/** 源图片的Bitmap对象 */
	private Bitmap mBmpToCrop;

	/** 待裁剪的图片（源图片）的路径 */

	private String mBmpPath;

	/** 边框矩阵 */
	private RectF mBorderBound;

	/** 裁剪边框起始矩阵 **/
	private RectF mDefaultBorderBound;

	/** 待裁剪图片矩阵 **/
	private RectF mBmpBound;

	private Paint mBmpPaint;

	private Paint mBorderPaint;

	private Paint mCornerPaint;

	private Paint mGuidelinePaint;

	/** 背景 */
	private Paint mBgPaint;

	private PointF mLastPoint = new PointF();

	/**
	 * mBorderWidth and mBorderHeight cache the frame size. A centre drag rebuilds right and bottom
	 * from them, so the frame keeps its size while it moves.
	 */
	private float mBorderWidth;

	private float mBorderHeight;

	/** 触摸的是什么地方 */
	private int touchPos;

	/**
	 * 待裁剪图片路径
	 * 
	 * @return
	 */
	public String getBmpPath() {
		return mBmpPath;
	}

	/**
	 * 
	 * 待裁剪图片的路径， 此方法必须调用
	 * 
	 * @param mBmpPath
	 */
	public void setBmpPath(String mBmpPath) {
		// Decodes at once on the calling thread and resets the frame to the default, dropping any
		// earlier crop.
		this.mBmpPath = mBmpPath;
		setBmp();
	}

	/**
	 * 获取裁剪后的图片
	 * 
	 * @return Bitma 裁剪后的图片的矩阵
	 */
	public Bitmap getCroppedImage() {
		// View coordinates map one to one onto pixels because mBmpBound is exactly the bitmap's
		// size. For example, a frame top of 120 with the bitmap top at 20 starts the crop at pixel
		// row 100.
		Bitmap mCroppedImage = null;
		// 边框坐标换算为图片内坐标
		mCroppedImage = Bitmap.createBitmap(mBmpToCrop,
				(int) (mBorderBound.left - mBmpBound.left),
                (int) (mBorderBound.top - mBmpBound.top),
                (int) mBorderWidth, (int) mBorderHeight);
		return mCroppedImage;
	}

	/**
	 * 初始化参数
	 */
	private void init(Context context) {

		mBmpPaint = new Paint();
		mBmpPaint.setAntiAlias(true);
		mBmpPaint.setFilterBitmap(true);

		mBorderPaint = new Paint();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(Color.parseColor("#AAFFFFFF"));
		mBorderPaint.setStrokeWidth(BORDER_LINE_WIDTH);

		mGuidelinePaint = new Paint();
		mGuidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));
		mGuidelinePaint.setStrokeWidth(1.0f);

		mCornerPaint = new Paint();

		mBgPaint = new Paint();
		mBgPaint.setColor(Color.parseColor("#0F0F0F"));
		mBgPaint.setAlpha(150);
	}

	/**
	 * set bmp data
	 */
	private void setBmp() {

		// mBmpBound gets the bitmap's own width and height, so drawing does no scaling.
		mBmpToCrop = BitmapFactory.decodeFile(mBmpPath);

		mBmpBound = new RectF();
		mBmpBound.left = BMP_LEFT;
		mBmpBound.top = BMP_TOP;
		mBmpBound.right = mBmpBound.left + mBmpToCrop.getWidth();
		mBmpBound.bottom = mBmpBound.top + mBmpToCrop.getHeight();

		mDefaultBorderBound = new RectF();
		// For a 1200 by 800 bitmap the bounds are 0 to 1200 and 20 to 820. The frame width is
		// min(900, 1200) = 900, so left = (0 + 1200 - 900) / 2 = 150. The frame height is min(900,
		// 800) = 800, so top = (20 + 820 - 800) / 2 = 20.
		mDefaultBorderBound.left = (mBmpBound.left + mBmpBound.right - Math.min(DEFAULT_BORDER_RECT_WIDTH, mBmpBound.width())) / 2;
		mDefaultBorderBound.top = (mBmpBound.top + mBmpBound.bottom - Math.min(DEFAULT_BORDER_RECT_HEIGHT, mBmpBound.height())) / 2;
		mDefaultBorderBound.right = mDefaultBorderBound.left + Math.min(DEFAULT_BORDER_RECT_WIDTH, mBmpBound.width());
		mDefaultBorderBound.bottom = mDefaultBorderBound.top + Math.min(DEFAULT_BORDER_RECT_HEIGHT, mBmpBound.height());

		// The frame is a separate rectangle with the same values, so dragging it leaves
		// mDefaultBorderBound unchanged.
		mBorderBound = new RectF();
		mBorderBound.left = mDefaultBorderBound.left;
		mBorderBound.top = mDefaultBorderBound.top;
		mBorderBound.right = mDefaultBorderBound.right;
		mBorderBound.bottom = mDefaultBorderBound.bottom;

		getBorderEdgeLength();

		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

	}

	/** 处理绘制事件 */
	protected void onDraw(Canvas canvas) {
		// 如果没有打开相册则不应该绘制任何控件
		if (mBmpPath != null) {
			// Nothing is drawn until a path is set. Drawing order matters: the bitmap, then the
			// frame and guides, then the dimming bands drawn over the bitmap around the frame.
			canvas.drawBitmap(mBmpToCrop, null, mBmpBound, mBmpPaint);
			canvas.drawRect(mBorderBound.left, mBorderBound.top,
					mBorderBound.right, mBorderBound.bottom, mBorderPaint);
			drawGuidlines(canvas);
			drawBackground(canvas);
		}

	}

	/** 处理触摸事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The change is worked out before the last point is updated, so each move applies only its
		// own increment. Returning true keeps move events coming after the down.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setLastPosition(event);
			getParent().requestDisallowInterceptTouchEvent(true);
			touchPos = detectTouchPosition(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			onActionMove(event.getX(), event.getY());
			setLastPosition(event);
			break;
		}
		return true;
	}

	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 */
	private void drawBackground(Canvas canvas) {

		// The clear area is widened by half the stroke width, 3 px, so the dimming does not cover
		// the frame line; a frame left of 150 leaves the band ending at 147.
		final float left = mBorderBound.left - BORDER_LINE_WIDTH / 2;
		final float top = mBorderBound.top - BORDER_LINE_WIDTH / 2;
		final float right = mBorderBound.right + BORDER_LINE_WIDTH / 2;
		final float bottom = mBorderBound.bottom + BORDER_LINE_WIDTH / 2;

		// Top and bottom bands span the bitmap's full width, and the left and right bands fill
		// only the height between them, so no area is dimmed twice.
		canvas.drawRect(mBmpBound.left, mBmpBound.top, mBmpBound.right, top, mBgPaint);
		canvas.drawRect(mBmpBound.left, bottom, mBmpBound.right, mBmpBound.bottom, mBgPaint);
		canvas.drawRect(mBmpBound.left, top, left, bottom, mBgPaint);
		canvas.drawRect(right, top, mBmpBound.right, bottom, mBgPaint);

	}

	/**
	 * 绘制参考线
	 * 
	 * @param canvas
	 */
	private void drawGuidlines(Canvas canvas) {
		// Splits the frame into thirds: a 900-wide frame at left 150 gets vertical lines at 450
		// and 750.
		float width = mBorderBound.width() / 3;
		float _left = mBorderBound.left + width;
		canvas.drawLine(_left, mBorderBound.top, _left, mBorderBound.bottom,
				mGuidelinePaint);

		_left = mBorderBound.right - width;
		canvas.drawLine(_left, mBorderBound.top, _left, mBorderBound.bottom,
				mGuidelinePaint);
		
		float height = mBorderBound.height() / 3;
		float _top = mBorderBound.top + height;
		canvas.drawLine(mBorderBound.left, _top, mBorderBound.right, _top,
				mGuidelinePaint);
		
		_top = mBorderBound.bottom - height;
		canvas.drawLine(mBorderBound.left, _top, mBorderBound.right, _top,
				mGuidelinePaint);
		
	}

	private void onActionDown(float x, float y) {

	}

	private void onActionMove(float x, float y) {

		// The change is measured from the point recorded on the last down or move.
		float offsetX = x - mLastPoint.x;
		float offsetY = y - mLastPoint.y;

		// 只处理四个角和整体移动
		switch (touchPos) {
		case POS_LEFT_BOTTOM:
			resetBottom(offsetY);
			resetLeft(offsetX);
			break;
		case POS_RIGHT_BOTTOM:
			resetBottom(offsetY);
			resetRight(offsetX);
			break;
		case POS_LEFT_TOP:
			resetTop(offsetY);
			resetLeft(offsetX);
			break;
		case POS_RIGHT_TOP:
			resetTop(offsetY);
			resetRight(offsetX);
			break;
		case POS_CENTER:
			// Left is clamped to the range from the bitmap's left to its right minus the frame
			// width; with a bitmap right of 1200 and a width of 900, left stops at 300.
			mBorderBound.left += offsetX;
			// 防止裁剪边框X轴越界
			if (mBorderBound.left < mBmpBound.left) {
				mBorderBound.left = mBmpBound.left;
			}
			if (mBorderBound.left > mBmpBound.right - mBorderWidth) {
				mBorderBound.left = mBmpBound.right - mBorderWidth;
			}
			mBorderBound.top += offsetY;
			// 防止裁剪黄框Y轴便越界
			if (mBorderBound.top < mBmpBound.top) {
				mBorderBound.top = mBmpBound.top;
			}
			if (mBorderBound.top > mBmpBound.bottom - mBorderHeight) {
				mBorderBound.top = mBmpBound.bottom - mBorderHeight;
			}
			mBorderBound.right = mBorderBound.left + mBorderWidth;
			mBorderBound.bottom = mBorderBound.top + mBorderHeight;
			break;
		}

		invalidate();
	}

	private void onActionUp(float x, float y) {

	}

	private int detectTouchPosition(float x, float y) {

		// The centre is tested first, for points more than 10 inside the frame. Next come the
		// edges, which require the point to be more than 30 from both corners along that edge.
		// Corners come last and reach 10 outside and 30 inside.
		int pos = -1;
		// 中间区域的检测
		if (x > mBorderBound.left + TOUCH_FIELD
				&& x < mBorderBound.right - TOUCH_FIELD && y > mBorderBound.top + TOUCH_FIELD &&
                y < mBorderBound.bottom - TOUCH_FIELD) {
			return POS_CENTER;
		}

		// 离上下很近，而且和两个点距离很远
		if (x > mBorderBound.left + BORDER_CORNER_LENGTH
				&& x < mBorderBound.right - BORDER_CORNER_LENGTH) {
			if (y > mBorderBound.top - TOUCH_FIELD
					&& y < mBorderBound.top + TOUCH_FIELD) {
				return POS_TOP;
			}
			if (y > mBorderBound.bottom - TOUCH_FIELD
					&& y < mBorderBound.bottom + TOUCH_FIELD) {
				return POS_BOTTOM;
			}
		}
		// 左右很近，而且离上下距离很远
		if (y > mBorderBound.top + BORDER_CORNER_LENGTH
				&& y < mBorderBound.bottom - BORDER_CORNER_LENGTH) {
			if (x > mBorderBound.left - TOUCH_FIELD
					&& x < mBorderBound.left + TOUCH_FIELD) {
				return POS_LEFT;
			}
			if (x > mBorderBound.right - TOUCH_FIELD
					&& x < mBorderBound.right + TOUCH_FIELD) {
				return POS_RIGHT;
			}
		}

		// 左上角、左下角
		if (x > mBorderBound.left - TOUCH_FIELD
				&& x < mBorderBound.left + BORDER_CORNER_LENGTH) {
			// With the frame at left 150 and top 20, a touch at (155, 25) misses the centre (x
			// must exceed 160) and both edge tests, then falls inside x 140 to 180 and y 10 to 50,
			// giving POS_LEFT_TOP.
			if (y > mBorderBound.top - TOUCH_FIELD
					&& y < mBorderBound.top + BORDER_CORNER_LENGTH) {
				return POS_LEFT_TOP;
			}
			if (y > mBorderBound.bottom - BORDER_CORNER_LENGTH
					&& y < mBorderBound.bottom + TOUCH_FIELD) {
				return POS_LEFT_BOTTOM;
			}
		}
		// 右上角、右下角
		if (x > mBorderBound.right - BORDER_CORNER_LENGTH
				&& x < mBorderBound.right + TOUCH_FIELD) {
			if (y > mBorderBound.top - TOUCH_FIELD
					&& y < mBorderBound.top + BORDER_CORNER_LENGTH) {
				return POS_RIGHT_TOP;
			}
			if (y > mBorderBound.bottom - BORDER_CORNER_LENGTH
					&& y < mBorderBound.bottom + TOUCH_FIELD) {
				return POS_RIGHT_BOTTOM;
			}
		}

		return pos;

	}

	/**
	 * 记录上一次触摸点
	 * 
	 * @param e
	 */
	private void setLastPosition(MotionEvent e) {
		mLastPoint.x = e.getX();
		mLastPoint.y = e.getY();
	}

	/**
	 * 更新边框宽高
	 */
	private void getBorderEdgeLength() {
		mBorderWidth = mBorderBound.width();
		mBorderHeight = mBorderBound.height();
	}

	private void getBorderEdgeWidth() {
		mBorderWidth = mBorderBound.width();
	}

	private void getBorderEdgeHeight() {
		mBorderHeight = mBorderBound.height();
	}

	/**
	 * Each reset moves one side, updates the cached length, clamps, and updates it again. The
	 * clamp keeps the side on the bitmap and keeps the frame at least 60, twice the corner length.
	 * The minimum check uses the length from before the bitmap clamp.
	 */
	private void resetLeft(float offsetX) {
		mBorderBound.left += offsetX;
		getBorderEdgeWidth();
		fixBorderLeft();
		getBorderEdgeWidth();
	}

	private void resetTop(float offsetY) {
		mBorderBound.top += offsetY;
		getBorderEdgeHeight();
		fixBorderTop();
		getBorderEdgeHeight();
	}

	private void resetRight(float offsetX) {
		mBorderBound.right += offsetX;
		getBorderEdgeWidth();
		fixBorderRight();
		getBorderEdgeWidth();
	}

	private void resetBottom(float offsetY) {
		mBorderBound.bottom += offsetY;
		getBorderEdgeHeight();
		fixBorderBottom();
		getBorderEdgeHeight();
	}

	private void fixBorderLeft() {
		if (mBorderBound.left < mBmpBound.left) {
			mBorderBound.left = mBmpBound.left;
		}
		// For example, with right at 300 and left dragged to 260, the width is 40, which is under
		// 60, so left is set back to 240.
		if (mBorderWidth < BORDER_CORNER_LENGTH * 2) {
			mBorderBound.left = mBorderBound.right - BORDER_CORNER_LENGTH * 2;
		}
	}

	private void fixBorderTop() {
		if (mBorderBound.top < mBmpBound.top) {
			mBorderBound.top = mBmpBound.top;
		}
		if (mBorderHeight < BORDER_CORNER_LENGTH * 2) {
			mBorderBound.top = mBorderBound.bottom - BORDER_CORNER_LENGTH * 2;
		}
	}

	private void fixBorderRight() {
		// A right side dragged to 1250 over a bitmap ending at 1200 is pulled back to 1200 before
		// the minimum-width check.
		if (mBorderBound.right > mBmpBound.right) {
			mBorderBound.right = mBmpBound.right;
		}
		if (mBorderWidth < BORDER_CORNER_LENGTH * 2) {
			mBorderBound.right = mBorderBound.left + BORDER_CORNER_LENGTH * 2;
		}
	}

	private void fixBorderBottom() {
		if (mBorderBound.bottom > mBmpBound.bottom) {
			mBorderBound.bottom = mBmpBound.bottom;
		}
		if (mBorderHeight < BORDER_CORNER_LENGTH * 2) {
			mBorderBound.bottom = mBorderBound.top + BORDER_CORNER_LENGTH * 2;
		}
	}

	/**
	 * Both constructors only set up the paints; no bitmap exists until setBmpPath, so onDraw draws
	 * nothing before then.
	 */
	public MyCropView(Context context) {
		super(context);
		init(context);
	}

	public MyCropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

}
