/*
 * Draws a square chart as a custom Android view. Its twelve outer cells are keyed by one-character
 * branch strings, and its 2x2 middle holds personal info, a header with prev/date/next arrows and
 * an optional analysis button. Callers pass info through setUserInfo and data through draw or
 * drawEnergy; these store the MingPanData, pick the theme color and request a redraw. onDraw runs
 * drawLine, drawCenterInfo and then drawGongWei for each cell. drawLine fills allRects and the
 * header runs record tap rectangles, so onTouchEvent can only map taps to cells or header areas
 * after at least one frame has been drawn. Tap results go to PaipanViewListener.
 */
package cn.galvalix.ziwei.paipan.paipan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.paipan.GongWei.PaiPanGongWeiDetailActivity;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.MingPanData.MingPanType;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.data.XingXingData;
import cn.galvalix.ziwei.paipan.data.XingYaoData;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Desc 三合命盘
 * 
 */
public class SanHeMingPanView extends View {

	/**
	 * Receives the tap results from onTouchEvent. onTouchEvent calls it directly once data is
	 * loaded, so it must be set before the view can be tapped.
	 */
	private PaipanViewListener listener;

	/**
	 * Tap areas for the previous-arrow, date and next-arrow zones of the header band;
	 * drawCenterInfoClick rebuilds them on every frame.
	 */
	private RectF preYearRect;
	private RectF yearRect;
	private RectF nextYearRect;
	/**
	 * drawCenterInfoClick sets this to null on every header draw, so getActionIndex can only
	 * return Time_All if some other code assigns it.
	 */
	private RectF liuNianDaYunRect;
	/**
	 * Tap area of the analysis button. drawCenterInfo resets it to null each frame and rebuilds it
	 * only in the branches that lay out the button.
	 */
	private RectF jiexiRect;

	/**
	 * Cached from the data at draw time. The header and the listener callbacks in onTouchEvent use
	 * this copy.
	 */
	private MingPanType mMingPanType;

	private Paint linePaint = new Paint();
	private TextPaint textPaint = new TextPaint();
	private TextPaint energyPaint = new TextPaint();
	private TextPaint mGongWeiPaint = new TextPaint();
	
	/**
	 * Stay -1 until initDrawData or onSizeChanged reads the real size; all grid geometry is a
	 * quarter of these.
	 */
	private int viewWidth = -1;
	private int viewHeight = -1;

	public MingPanData mMingPanData = null;
	/**
	 * Spans the middle two columns and two rows. drawLine recomputes it on each frame before
	 * drawCenterInfo reads it.
	 */
	private RectF mCenterRect = new RectF();
	/**
	 * Maps each one-character branch from drawLine's searchString to its cell rectangle. The line
	 * endpoints, the per-cell drawing and tap hit-testing all read from this map, so its keys must
	 * match the strings in allDiZhis and Constants.DIZHI.
	 */
	public LinkedHashMap<String, RectF> allRects = new LinkedHashMap<String, RectF>();
	public LinkedHashMap<String, Bitmap> allBitmaps = new LinkedHashMap<String, Bitmap>();

	Paint paintNextAndPre = new Paint();

	/**
	 * Palace whose line points are drawn and highlighted. It also labels the analysis button and
	 * is passed to jixiClick.
	 */
	public String lineGongWeiName = "命宫";

	/**
	 * Entries override the background and text colors of a star when both its cell index and its
	 * name match; see drawGongWei.
	 */
	private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<ShowSiHuaStarData>();


	// 个人信息
	private String mBazi_Sex_MingJu = null;
	private String mBazi_Solar = null;
	private String mBaZi_Lunar = null;
	private String mBaZi_MingZhu_ShenZhu = null;
	private String mBaZi = null;

	/**
	 * Rebuilt in the day, hour and minute branches of drawCenterInfo whenever the data has a
	 * non-empty ganzhi.
	 */
	private String energyString = "";

	// 按下时点中的操作区域，用于判断点击了上一个、日期、下一个还是解析
	private int click = -1;

	/**
	 * Time of the last ACTION_DOWN in milliseconds. A release within 200 ms counts as a tap; any
	 * other release resets it to 0.
	 */
	private long time = 0;

	/**
	 * Codes returned by getActionIndex for the header and button areas; Time_Unknow means the
	 * touch hit none of them.
	 */
	public static final int Time_Unknow = -1;
	public static final int Time_Pre = 1;
	public static final int Time_Detail = 2;
	public static final int Time_Next = 3;
	public static final int Time_All = 4;
	public static final int Time_JIEXI = 5;

	/**
	 * Branch of the cell under the finger at ACTION_DOWN, or null. A cell tap needs the same
	 * branch again at ACTION_UP.
	 */
	private String diZhi = null;

	private int lineColor;
	private int color_shengong, color_xiantian, color_dayun, color_liunian, color_liuYue, color_liuRi, color_liuShi, color_liuFen, color_XiaoXian, color_taisuishalu, color_daxian;

	/**
	 * Loaded from a resource array. Their order sets the drawing order and the 1-based
	 * gongWeiIndex passed to drawGongWei.
	 */
	public String[] allDiZhis;
	public String[] allDiZhiFans;
	
	/**
	 * Legend labels for the bottom of the middle area. drawLine pairs each label with one of four
	 * colors, so this array must hold at most four entries.
	 */
	private String[] mTexts;

	private  Bitmap yearNext;
	private  Bitmap yearPre;
	private  Bitmap centerBt;

	/**
	 * Switches several center lines to year-based text and makes the year header show an age
	 * instead of the date.
	 */
	private boolean oldPeople;
	
	/**
	 * When set, the analysis button is not built, and only the first and fourth personal-info rows
	 * are drawn.
	 */
	private boolean isFamouse;
	
	/**
	 * One 32nd of the view width, used as the legend swatch size and text size; for example, 1080
	 * px wide gives 33.75.
	 */
	public float minTextSize;
	
	/**
	 * Set in drawLine to two thirds of mTextSize; used for the age-range text in the bottom-left
	 * of cells.
	 */
	private float mXianTianNianXianSize;
	/**
	 * Set in drawLine to the smaller of w/8 and h/13, where w and h are a quarter of the view's
	 * width and height. Most text sizes derive from it.
	 */
	private float mTextSize;

	private int mMainColor;
	
	
	/**
	 * Subtracted from the numeric date in the year view to compute the age shown when oldPeople is
	 * set.
	 */
	private int minYear;

	/**
	 * Loads every palette color, both string arrays and the three header bitmaps once. Later
	 * frames only read these values.
	 */
	public SanHeMingPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Resources res = this.getResources();
		lineColor = res.getColor(R.color.textcolor);
		color_shengong = res.getColor(R.color.shengong);
		color_xiantian = res.getColor(R.color.xiantian);
		color_dayun = res.getColor(R.color.dayun);
		color_liunian = res.getColor(R.color.liunian);
		color_liuYue = res.getColor(R.color.liuyue);
		color_liuRi = res.getColor(R.color.liuri);
		color_liuShi = res.getColor(R.color.liushi);
		color_liuFen = res.getColor(R.color.liufen);
		color_XiaoXian = res.getColor(R.color.xiaoxian);
		color_taisuishalu = res.getColor(R.color.taisuishalu);
		color_daxian = res.getColor(R.color.daxian);
		
		allDiZhis = res.getStringArray(R.array.dizhi);
		allDiZhiFans = res.getStringArray(R.array.dizhifan);
		
		mTexts = res.getStringArray(R.array.mingpan);
		yearNext = BitmapFactory.decodeResource(res, R.drawable.icon_single_arrow_r);
		yearPre = BitmapFactory.decodeResource(res, R.drawable.icon_single_arrow_l);
		centerBt = BitmapFactory.decodeResource(res, R.drawable.rectangle_sanhe);

	}

	/**
	 * Only asks for a redraw. postInvalidate may be called from a thread other than the UI thread.
	 */
	public synchronized void setProgress() {
		postInvalidate();
	}

	public void setPaipanViewListener(PaipanViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Must run after mMingPanData is set. It captures the current size, recycles the old arrow
	 * bitmaps and, for each listed chart type, decodes them again and picks mMainColor for the
	 * header band.
	 */
	private void initDrawData() {
		viewHeight = getHeight();
		viewWidth = getWidth();
		linePaint.setColor(Color.RED);
		
		minTextSize = viewWidth / 32f;


		Resources res = this.getResources();

		// Only yearNext is null-checked; yearPre is recycled under the same condition, so both are
		// expected to be loaded together.
		if (yearNext != null) {
			yearNext.recycle();
			yearPre.recycle();
		}
		// Each listed case loads the same two arrow drawables and differs only in the theme color.
		// Types not listed keep the previous mMainColor.
		switch (mMingPanData.getMingPanType()) {

		case MingPan_DaYun:
			mMainColor = color_dayun;
			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		case MingPan_LiuNian:
			mMainColor = color_liunian;
			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		case MingPan_LiuRi:
			mMainColor = color_liuRi;

			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		case MingPan_LiuYue:
			mMainColor = color_liuYue;

			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		case MingPan_LiuShi:
			mMainColor = color_liuShi;

			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		case MingPan_LiuFen:
			mMainColor = color_liuFen;

			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		case MingPan_XianTian:
			mMainColor = color_xiantian;

			yearNext = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_r);
			yearPre = BitmapFactory.decodeResource(res,
					R.drawable.icon_single_arrow_l);
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the cached size and minTextSize in step with layout changes, then redraws.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		minTextSize = viewWidth / 32f;
		invalidate();
	}
	/**
	 * 主方法 就是用来画命盘
	 * 
	 * @param mingPanData
	 * @param gongWeiName
	 */
	public void draw(MingPanData mingPanData, String gongWeiName) {
		// Starting with an empty star list clears any color overrides left over from a previous
		// call.
		this.mMingPanData = mingPanData;
		this.mMingPanType = mingPanData.getMingPanType();
		this.lineGongWeiName = gongWeiName;
		this.siHuaStarData = new ArrayList<ShowSiHuaStarData>();
		initDrawData();
		this.postInvalidate();
	}
	/**
	 * 主方法 
	 */
	public void drawEnergy(MingPanData mingPanData) {
		this.mMingPanData = mingPanData;
		this.mMingPanType = mingPanData.getMingPanType();
		initDrawData();
		this.postInvalidate();
	}
	

	/**
	 * 主方法 就是用来画命盘
	 * 
	 * @param mingPanData
	 * @param gongWeiName
	 * @param siHuaStarData
	 */
	public void draw(MingPanData mingPanData, String gongWeiName, List<ShowSiHuaStarData> siHuaStarData) {
		this.mMingPanData = mingPanData;
		this.mMingPanType = mingPanData.getMingPanType();
		this.lineGongWeiName = gongWeiName;
		this.siHuaStarData = new ArrayList<ShowSiHuaStarData>();
		// The fresh list made on the line above is replaced at once by the caller's list, which
		// may be null; drawGongWei checks for null before using it.
		this.siHuaStarData = siHuaStarData;
		initDrawData();
		this.postInvalidate();
	}

	/**
	 * Order matters. drawLine paints the background, fills allRects and sets mTextSize, which the
	 * later steps read. The translucent highlight for each line-point cell is painted before
	 * drawGongWei, so the cell text stays on top. The red lines are clamped to the middle
	 * rectangle, so the fills never cover them.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawColor(Color.WHITE);
		if (mMingPanData == null)
			return;

		drawLine(canvas);

		drawCenterInfo(mCenterRect, mMingPanData, canvas);

		for (int i = 0; i < allDiZhis.length; i++) {
			// Is null if an entry of allDiZhis is not one of drawLine's twelve keys, so the
			// resource array must use the same characters.
			RectF re = allRects.get(allDiZhis[i]);
			GongWeiData data = mMingPanData.getGongWeiDataByDiZhi(allDiZhis[i]);


			// Gives the same array for every cell; it is fetched once per loop pass.
			String[] p = mMingPanData.getLinePoint(lineGongWeiName);

			for (int j = 0; j < p.length; j++) {
				if (null != p[j] && p[j].equals(allDiZhis[i])) {
					Paint bgPaint = new Paint();
					bgPaint.setColor(getResources().getColor(R.color.red_color_alpha));
					bgPaint.setStyle(Paint.Style.FILL);
					canvas.drawRect(re.left, re.top, re.right, re.bottom, bgPaint);
				}
			}

			drawGongWei(re, data, canvas, i + 1);
		}

	}

	/**
	 * Desc 开始画命盘
	 * 
	 * @param canvas
	 */
	private void drawLine(Canvas canvas) {
		// Overwrites the white fill from onDraw with the chart's beige background.
		canvas.drawColor(Color.parseColor("#f4f0e7"));

		// Example: a 1080 x 1200 view gives w=270 and h=300. Then one=33.75 and two≈23.08, so
		// mTextSize is 23.08.
		float w = viewWidth / 4f;
		float h = viewHeight / 4f;

		mCenterRect.bottom = h * 3;
		mCenterRect.left = w;
		mCenterRect.right = w * 3;
		mCenterRect.top = h;

		float one = w / 8;
		float two = h / 13;
		mTextSize = one > two ? two : one;
		// 用一个paint画文字
		mGongWeiPaint.setTextSize(mTextSize);
		mGongWeiPaint.setFakeBoldText(true);
		mXianTianNianXianSize = mTextSize*2/3;
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(2f);
		linePaint.setStyle(Style.STROKE);

		// The characters are consumed in column-major order (outer m is the column, inner n the
		// row). This gives a top row 巳午未申, a bottom row 寅丑子亥, a left column 巳辰卯寅 going down, and a
		// right column 申酉戌亥 going down.
		String searchString = "巳辰卯寅午丑未子申酉戌亥";
		
		int searchIndex = 0;

		
		// 画12个宫位方格 记录宫位信息
		for (int m = 0; m < 4; m++) {
			float left = m * w;
			float right = (m + 1) * w;
			for (int n = 0; n < 4; n++) {
				// Skips the four middle cells, so exactly twelve rectangles are made and all
				// twelve characters are used.
				if (!((m == 1 || m == 2) && (n == 1 || n == 2))) {
					float top = n * h;
					float bottom = (n + 1) * h;
					
					RectF rect = new RectF(left, top, right, bottom);
					allRects.put(searchString.substring(searchIndex, searchIndex + 1), rect);
					canvas.drawRect(rect, linePaint);
					searchIndex++;
				}
			}
		}
		
		// 画最下面的4个选项
		linePaint.setTextSize(minTextSize);
		int[] colors = {color_shengong, color_xiantian, color_dayun, color_liunian};
		linePaint.setStyle(Style.FILL);
		linePaint.setTextAlign(Align.LEFT);
		
		// The legend row sits just inside the bottom of the middle rectangle, from h*3 -
		// 2*minTextSize to h*3 - minTextSize.
		float selectTop = h * 3 - minTextSize * 2;
		float selectBottom = h * 3 - minTextSize;
		for (int i = 0; i < mTexts.length; i++) {
			// Entries start at w + w/5 and are 2w/5 apart; w=270 gives lefts 324, 432, 540 and
			// 648. Each label starts at the right edge of its swatch.
			float left = w * 2 / 5 * i + w * 2 / 10 + w;
			float right = left + minTextSize;
			
			linePaint.setColor(colors[i]);
			canvas.drawRect(left, selectTop, right, selectBottom, linePaint);
			linePaint.setColor(Color.BLACK);
			canvas.drawText(mTexts[i], right, selectBottom - minTextSize / 8, linePaint);
		}
		
		// 画连线
		linePaint.setColor(Color.RED);
		linePaint.setStrokeWidth(2f);
		linePaint.setAntiAlias(true);

		// The array must hold at least four entries. A is joined to B and C, and B to C, forming a
		// triangle; a single extra line runs from A to D.
		String[] points = mMingPanData.getLinePoint(lineGongWeiName);
		
		PointF A = getLinePoint(points[0]);
		PointF B = getLinePoint(points[1]);
		PointF C = getLinePoint(points[2]);
		PointF D = getLinePoint(points[3]);


		canvas.drawLine(A.x, A.y, B.x, B.y, linePaint);
		canvas.drawLine(A.x, A.y, C.x, C.y, linePaint);
		canvas.drawLine(B.x, B.y, C.x, C.y, linePaint);
		
		canvas.drawLine(A.x, A.y, D.x, D.y, linePaint);
		
		// Only the listed chart types get the header band and its tap zones; other types keep the
		// zones from the previous frame.
		switch (mMingPanData.getMingPanType()) {

		case MingPan_DaYun:
		case MingPan_LiuNian:
		case MingPan_LiuRi:
		case MingPan_LiuYue:
		case MingPan_LiuShi:
		case MingPan_LiuFen:
		case MingPan_XianTian:
			drawCenterInfoClick(canvas, w, h);
			break;

		default:
			break;
		}
	}
		

	/**
	 * Fills the header band from y=h to h + h/3 across the middle width, then draws the icon, the
	 * date or age text and both arrows. It rebuilds the three tap zones from three = 2w/4.5. With
	 * w=270 this gives three=120, so the zones are 270–390 (previous), 390–630 (date) and 630–810
	 * (next).
	 */
	private void drawCenterInfoClick(Canvas canvas, float w, float h) {

		linePaint.setStyle(Style.FILL);
		linePaint.setColor(mMainColor);
		float left = w;
		// Despite its name, this holds the right edge x of the band (3w).
		float rBottom = 3 * w;
		float bottom = h + h / 3.0f;
		canvas.drawRect(left, h, rBottom, bottom, linePaint);

		float three = 2 * w / 4.5f;

		TextPaint paint = new TextPaint();
		paint.setFakeBoldText(false);
		paint.setTextSize(mTextSize / 3 * 4);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);

		float center = 2 * w;

		float leftX;

		Bitmap centerIcon = centerBt;
		// The icon is placed relative to the text baseline using dp offsets, so it lines up on any
		// screen density.
		float iconX = center - DensityUtil.dip2px(getContext(), 44);
		float iconY = h + h / 6 + h / 24 - DensityUtil.dip2px(getContext(), 20);
		canvas.drawBitmap(centerIcon, iconX, iconY, paintNextAndPre);
		
		 // Equals h*29/24; with h=300 the text baseline is 362.5.
		 float baseline6 = h + h / 6 + h / 24;

		// 画大运的日期
		if (mMingPanType == MingPanType.MingPan_DaYun) {
			canvas.drawText(mMingPanData.getIntroduce(), center, baseline6, paint);
		} else {
			if (mMingPanType == MingPanType.MingPan_LiuNian && oldPeople) {
				// getDate must be a numeric string here or parseInt throws. For example, a date of
				// 75 with minYear 15 is shown as "60岁".
				String age = String.valueOf(Integer.parseInt(mMingPanData.getDate()) - minYear);
				age = age + "岁";
				canvas.drawText(age, center, baseline6, paint);
			} else {
				canvas.drawText(mMingPanData.getDate(), center, baseline6, paint);
			}
		}

		yearNext.getWidth();
		yearNext.getHeight();

		// Equals left + three/2, so the previous arrow is centered near the middle of its zone.
		// The next arrow sits at left + 3.5*three; with three=120 that is x=690 plus 3dp.
		leftX = (4 * three / 8f) + left;
		canvas.drawBitmap(yearPre, leftX - DensityUtil.dip2px(getContext(), 8), h + h / 8 - DensityUtil.dip2px(getContext(), 7), paintNextAndPre);
		canvas.drawBitmap(yearNext, (left + three * 28 / 8f) + DensityUtil.dip2px(getContext(), 3), h + h / 8 - DensityUtil.dip2px(getContext(), 7), paintNextAndPre);

		preYearRect = new RectF(left, h, left + three, bottom);
		yearRect = new RectF(left + three, h, left + 3 * three, bottom);
		nextYearRect = new RectF(left + 3 * three, h, rBottom, bottom);

		liuNianDaYunRect = null;
	}

	/**
	 * 设置个人信息
	 * 
	 * @param mBazi_Sex_MingJu
	 * @param mBazi_Solar
	 * @param mBaZi_Lunar
	 * @param mBaZi_MingZhu_ShenZhu
	 * @param bazi
	 * @param unusedFlag 未使用
	 * @param oldPeople
	 * @param minYear
	 * @param isFamouse
	 */
	public void setUserInfo(String mBazi_Sex_MingJu, String mBazi_Solar, String mBaZi_Lunar, String mBaZi_MingZhu_ShenZhu, String bazi, boolean unusedFlag, boolean oldPeople,  int minYear, boolean isFamouse) {
		this.mBazi_Sex_MingJu = mBazi_Sex_MingJu;
		Log.i("baziSex-->", mBazi_Sex_MingJu);
		this.mBazi_Solar = mBazi_Solar;
		this.mBaZi_Lunar = mBaZi_Lunar;
		this.mBaZi_MingZhu_ShenZhu = mBaZi_MingZhu_ShenZhu;
		this.mBaZi = bazi;
		this.oldPeople = oldPeople;
		this.isFamouse = isFamouse;
		this.minYear = minYear;
	}

	/**
	 * Desc 绘制中间区域的个人信息、八字和时间信息
	 * 
	 * @param centerRect
	 * @param centerData
	 * @param canvas
	 */
	private void drawCenterInfo(RectF centerRect, MingPanData centerData, Canvas canvas) {

		float left = centerRect.left;
		float width = centerRect.width();
		float height = centerRect.height();
		
		// Content starts one sixth of the way down the middle rectangle, plus one text size.
		float top = centerRect.top + height / 6 + mTextSize;
		
		// 个人信息
		textPaint.setTextSize(mTextSize / 3 * 4);
		textPaint.setFakeBoldText(false);
		
		textPaint.setColor(color_taisuishalu);
		textPaint.setAntiAlias(true);
		
		float baseline = textPaint.measureText("月");
		
		// 各项含义
		String[] personInfos = { mBazi_Sex_MingJu, mBazi_Solar, mBaZi_Lunar, mBaZi_MingZhu_ShenZhu };
		
		textPaint.setTextAlign(Align.CENTER);
		
		float center = width / 2 + left;
		
		int length = personInfos.length;
		for (int i = 0; i < length; i++) {
			// Row i sits at top + baseline*(i + 1.25), so each row keeps its position even when
			// earlier rows are skipped.
			float showTop = top + baseline * i + baseline / 4 + baseline; 
			if (null == personInfos[i] || personInfos[i].length() <= 0) {
				
			} else {
				// In famous or old mode the second and third rows stay empty but still take up
				// space.
				if (isFamouse || oldPeople) {
					if (i == 0 || i == 3) {
						canvas.drawText(personInfos[i], center, showTop, textPaint);
					}
				} else {
					canvas.drawText(personInfos[i], center, showTop, textPaint);
				}
			}
		}
		
		// 干支
		top = top - mTextSize * 3;
		if (TextUtils.isEmpty(mBaZi)) {
		} else {
			// Each "-"-separated part becomes one vertical column. Column i is centered at left +
			// width/8 + i*width/4, so four parts fill the 1/8, 3/8, 5/8 and 7/8 positions.
			String[] tianganDizhis = mBaZi.split("-");
			if (null == tianganDizhis || tianganDizhis.length <= 0) {
				
			} else {
				
				for (int i = 0; i < tianganDizhis.length; i++) {
					float tianGanLeft = width / 4 * i + left + (width / 8);
					int x = tianganDizhis[i].length();
					for (int j = 0; j < x; j++) {
						// Characters stack downward one baseline apart, starting 8 baselines below
						// the shifted top.
						canvas.drawText(tianganDizhis[i].substring(j, j + 1), tianGanLeft, top + baseline * 8 + baseline * j, textPaint);
					}
				}
			}
		}
		
		// 时间信息
		textPaint.setTextAlign(Align.CENTER);
		energyPaint.setTextSize(mTextSize / 3 * 4);
		energyPaint.setTextAlign(Align.CENTER);
		energyPaint.setColor(Color.BLACK);
		energyPaint.setAntiAlias(true);

		// Reset each frame so that the analysis area can only be tapped in types that lay it out
		// in this frame.
		jiexiRect = null;
		float startX = 0;
		float startY = 0;
		float endX = 0;
		float endY = 0;

		// Width of "月" at mGongWeiPaint's size; it sizes the analysis button, which is about 10 of
		// these wide and 3 tall.
		float descriptionBaseLine = mGongWeiPaint.measureText("月");
		
		switch (centerData.getMingPanType()) {

		case MingPan_DaYun:
			top += baseline * 10;
			if (oldPeople) {
				canvas.drawText(" 流年：" + LunarCalendar.cyclicalByYear(centerData.getYear()), center, top, textPaint);
			}else {
				canvas.drawText(centerData.getXuSuiLine(), center, top, textPaint);
			}
			
			if (!isFamouse) {
				// Only steps 2 to 7 draw a visible button. Other steps go to the else branch,
				// which still sets jiexiRect but draws nothing, so that area stays tappable.
				if (centerData.daYunStep>1&&centerData.daYunStep<8) {
					mGongWeiPaint.setColor(color_dayun);
					mGongWeiPaint.setAntiAlias(true);
					textPaint.setColor(Color.WHITE);
					mGongWeiPaint.setTextAlign(Align.CENTER);
					float baseline24 = top + baseline * 2;
					float ww = 5f * descriptionBaseLine;
					startX = center - ww;
					// The button spans from baseline minus two character heights (plus 2 px) to
					// baseline plus one character height (plus 3 px), so the label fits vertically
					// inside it.
					startY = baseline24 - descriptionBaseLine * 2
							+ 2;
					endX = center + ww;
					endY = baseline24 + descriptionBaseLine + 3;
					jiexiRect = new RectF(startX, startY, endX, endY);
					// The coordinate form of drawRoundRect needs API 21. Older devices get a
					// square rectangle with no 2.5 px inset.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						canvas.drawRoundRect(startX + 2.5f, startY + 2.5f, endX - 2.5f, endY - 2.5f, 20, 20, mGongWeiPaint);
					}else {
						canvas.drawRect(jiexiRect, mGongWeiPaint);
					}
					// A setting of "0" checks only the simplified name. Any other value also
					// accepts the traditional form of the palace name. The life palace gets only
					// the 解析 suffix; other names get the palace character before it.
					if (AppData.getPPS_Text().equals("0")) {
						if (this.lineGongWeiName.equals("命宫")) {
							canvas.drawText(this.lineGongWeiName + "解析", center, baseline24, textPaint);								
						}else {
							canvas.drawText(this.lineGongWeiName + "宫解析", center, baseline24, textPaint);								
						}
					}else {
						if (this.lineGongWeiName.equals("命宮") || this.lineGongWeiName.equals("命宫")) {
							canvas.drawText(this.lineGongWeiName + "解析", center, baseline24, textPaint);								
						}else {
							canvas.drawText(this.lineGongWeiName + "宫解析", center, baseline24, textPaint);								
						}
					}
					
				}else {
					mGongWeiPaint.setColor(Color.parseColor("#f4f0e7"));
					mGongWeiPaint.setAntiAlias(true);
					textPaint.setColor(Color.WHITE);
					mGongWeiPaint.setTextAlign(Align.CENTER);
					float baseline24 = top + baseline * 2;
					float ww = 5f * descriptionBaseLine;
					startX = center - ww;
					startY = baseline24 - descriptionBaseLine * 2
							+ 2;
					endX = center + ww;
					endY = baseline24 + descriptionBaseLine + 3;
					jiexiRect = new RectF(startX, startY, endX, endY);
				}
				
			}
			
			break;
		case MingPan_LiuNian:
			
			top += baseline * 10;
			if (oldPeople) {
				// Reads liuNianDouJun from the palace entry under key 1 of the data's palace
				// collection.
				canvas.drawText(" 流年斗君:"
						+ centerData.getGongWeiData().get(1).liuNianDouJun,
						center, top, textPaint);
			}else {
				canvas.drawText(centerData.getXuSuiLine(), center, top, textPaint);
			}
			
			top += baseline;
			if (oldPeople) {
				canvas.drawText("流年:" + LunarCalendar.cyclicalByYear(centerData.getYear()) , center, top, textPaint);
			}else {
				canvas.drawText(centerData.getLiuNianLine(), center, top, textPaint);
			}
			
			float baseline2 = top + baseline * 2;
			if (!isFamouse) {

				mGongWeiPaint.setColor(color_liunian);
				mGongWeiPaint.setAntiAlias(true);
				textPaint.setColor(Color.WHITE);
				mGongWeiPaint.setTextAlign(Align.CENTER);
				float ww = 5f * descriptionBaseLine;
				startX = center - ww;
				startY = baseline2 - descriptionBaseLine * 2
						+ 2;
				endX = center + ww;
				endY = baseline2 + descriptionBaseLine + 3;
				jiexiRect = new RectF(startX, startY, endX, endY);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					canvas.drawRoundRect(startX + 2.5f, startY + 2.5f, endX - 2.5f, endY - 2.5f, 20, 20, mGongWeiPaint);
				}else {
					canvas.drawRect(jiexiRect, mGongWeiPaint);
				}
				if (AppData.getPPS_Text().equals("0")) {
					if (this.lineGongWeiName.equals("命宫")) {
						canvas.drawText(this.lineGongWeiName + "解析", center, baseline2, textPaint);								
					}else {
						canvas.drawText(this.lineGongWeiName + "宫解析", center, baseline2, textPaint);								
					}
				}else {
					if (this.lineGongWeiName.equals("命宮") || this.lineGongWeiName.equals("命宫")) {
						canvas.drawText(this.lineGongWeiName + "解析", center, baseline2, textPaint);								
					}else {
						canvas.drawText(this.lineGongWeiName + "宮解析", center, baseline2, textPaint);								
					}
				}
			}
			
			break;

		case MingPan_LiuRi:
			energyPaint.setColor(color_liuRi);
			// A non-empty ganzhi selects the layout with the colored energy line; otherwise plain
			// year, day and date lines are drawn.
			if (!TextUtils.isEmpty(centerData.getGanzhi())) {
				energyString = "流日:" + centerData.getGanzhi() + " " + centerData.getEnergyStr();
				
				canvas.drawText(centerData.getLiuNianLineNoNian() + " " + centerData.getLiuYueLine(), center, top + baseline * 11, textPaint);
				
				canvas.drawText(energyString, center, top + baseline * 12,  energyPaint);
				// The weekday is derived by parsing getLiuRiSolar1, while getLiuRiSolar supplies
				// the visible date text.
				canvas.drawText(centerData.getLiuRiSolar() + TimeUtils.getWeekOfDate(TimeUtils.parseDate(centerData.getLiuRiSolar1())), center, top + baseline * 13, textPaint);
			} else {
				canvas.drawText(centerData.getLiuNianLine(), center, top + baseline * 11, textPaint);
				canvas.drawText(centerData.getLiuRiAndLiuRiLine(), center, top + baseline * 12, textPaint);
				canvas.drawText(centerData.getLiuRiSolar() + TimeUtils.getWeekOfDate(TimeUtils.parseDate(centerData.getLiuRiSolar1())), center, top + baseline * 13, textPaint);
			}
			
			
			break;
		case MingPan_LiuYue:
			
			canvas.drawText(centerData.getXuSuiLine(), center, top + baseline * 10, textPaint);
			canvas.drawText(centerData.getLiuNianLine() + "  " + centerData.getLiuYueLine(), center, top + baseline * 11, textPaint);
			// Moves top to the button baseline, 13 baselines below the shifted start, below the
			// two text lines.
			top += baseline * 13;
			
			if (!isFamouse) {

				mGongWeiPaint.setColor(color_liuYue);
				mGongWeiPaint.setAntiAlias(true);
				textPaint.setColor(Color.WHITE);
				mGongWeiPaint.setTextAlign(Align.CENTER);
				float ww = 5f * descriptionBaseLine;
				startX = center - ww;
				startY = top - descriptionBaseLine * 2
						+ 2;
				endX = center + ww;
				endY = top + descriptionBaseLine + 3;
				jiexiRect = new RectF(startX, startY, endX, endY);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					canvas.drawRoundRect(startX + 2.5f, startY + 2.5f, endX - 2.5f, endY - 2.5f, 20, 20, mGongWeiPaint);
				}else {
					canvas.drawRect(jiexiRect, mGongWeiPaint);
				}
				if (AppData.getPPS_Text().equals("0")) {
					if (this.lineGongWeiName.equals("命宫")) {
						canvas.drawText(this.lineGongWeiName + "解析", center, top, textPaint);								
					}else {
						canvas.drawText(this.lineGongWeiName + "宫解析", center, top, textPaint);								
					}
				}else {
					if (this.lineGongWeiName.equals("命宮") || this.lineGongWeiName.equals("命宫")) {
						canvas.drawText(this.lineGongWeiName + "解析", center, top, textPaint);								
					}else {
						canvas.drawText(this.lineGongWeiName + "宮解析", center, top, textPaint);								
					}
				}
				
			}
			
			break;
		case MingPan_LiuShi:
			energyPaint.setColor(color_liuShi);
			if (!TextUtils.isEmpty(centerData.getGanzhi())) {
				energyString = "流时:" + centerData.getGanzhi() + " " + centerData.getEnergyStr();
				
				canvas.drawText(centerData.getLiuNianLineNoNian(), center, top + baseline * 11, textPaint);
				canvas.drawText(centerData.getLiuRiAndLiuRiLine(), center, top + baseline * 12,  textPaint);
				canvas.drawText(energyString, center, top + baseline * 13,  energyPaint);
				canvas.drawText(centerData.getLiuRiSolar() + TimeUtils.getWeekOfDate(TimeUtils.parseDate(centerData.getLiuRiSolar1())), center, top + baseline * 14, textPaint);
			} else {
				canvas.drawText(centerData.getLiuNianLine(), center, top + baseline * 11, textPaint);
				canvas.drawText(centerData.getLiuRiAndLiuRiLine(), center, top + baseline * 12,  textPaint);
				canvas.drawText(centerData.getLiuShiLine(), center, top + baseline * 13,  textPaint);
				canvas.drawText(centerData.getLiuRiSolar() + TimeUtils.getWeekOfDate(TimeUtils.parseDate(centerData.getLiuRiSolar1())), center, top + baseline * 14, textPaint);
			}
			
			break;
		case MingPan_LiuFen:
			energyPaint.setColor(color_liuFen);
			if (!TextUtils.isEmpty(centerData.getGanzhi())) {
				energyString = "流分:" + centerData.getGanzhi() + " " + centerData.getEnergyStr();
				
				canvas.drawText(centerData.getLiuNianLineNoNian() + " " + centerData.getLiuYueLine(), center, top + baseline * 11,  textPaint);
				canvas.drawText(centerData.getLiuRiLine() + " " + centerData.getLiuShiLine(), center, top + baseline * 12, textPaint);
				canvas.drawText(energyString, center, top + baseline * 13,  energyPaint);
				canvas.drawText(centerData.getLiuRiSolar() + TimeUtils.getWeekOfDate(TimeUtils.parseDate(centerData.getLiuRiSolar1())), center, top + baseline * 14, textPaint);
			} else {
				canvas.drawText(centerData.getLiuNianLine(), center, top + baseline * 11, textPaint);
				canvas.drawText(centerData.getLiuRiAndLiuRiLine(), center, top + baseline * 12,  textPaint);
				canvas.drawText(centerData.getLiuShiLine(), center, top + baseline * 13,  textPaint);
				canvas.drawText(centerData.getLiuRiSolar() + TimeUtils.getWeekOfDate(TimeUtils.parseDate(centerData.getLiuRiSolar1())), center, top + baseline * 14, textPaint);
			}
			
			break;
		case MingPan_XianTian:
			// The natal view has no extra text lines, so its button baseline sits 11 baselines
			// down.
			float baseline11 = top + baseline * 11;
			if (!isFamouse) {

				mGongWeiPaint.setColor(color_xiantian);
				mGongWeiPaint.setAntiAlias(true);
				textPaint.setColor(Color.WHITE);
				mGongWeiPaint.setTextAlign(Align.CENTER);
				float ww = 5f * descriptionBaseLine;
				startX = center - ww;
				startY = baseline11 - descriptionBaseLine * 2
						+ 2;
				endX = center + ww;
				endY = baseline11 + descriptionBaseLine + 3;
				jiexiRect = new RectF(startX, startY, endX, endY);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					canvas.drawRoundRect(startX + 2.5f, startY + 2.5f, endX - 2.5f, endY - 2.5f, 20, 20, mGongWeiPaint);
				}else {
					canvas.drawRect(jiexiRect, mGongWeiPaint);
				}
				if (AppData.getPPS_Text().equals("0")) {
					if (this.lineGongWeiName.equals("命宫")) {
						canvas.drawText(this.lineGongWeiName + "解析", center, baseline11, textPaint);								
					}else {
						canvas.drawText(this.lineGongWeiName + "宫解析", center, baseline11, textPaint);								
					}
				}else {
					if (this.lineGongWeiName.equals("命宮") || this.lineGongWeiName.equals("命宫")) {
						canvas.drawText(this.lineGongWeiName + "解析", center, baseline11, textPaint);								
					}else {
						canvas.drawText(this.lineGongWeiName + "宮解析", center, baseline11, textPaint);								
					}
				}
				
			}
			
			break;
		default:
			break;
		}
		
		// Restores the text color, because the button branches leave textPaint white.
		textPaint.setColor(color_taisuishalu);
		// 底部标语
		String option = "紫微大师APP排盘领导者";
		// Placed at two thirds of the view height plus one line, regardless of how far the
		// type-specific text reached.
		float baseline3 = this.getHeight() / 3f * 2;
		canvas.drawText(option, center, baseline3 + baseline, textPaint);
	}

	/**
	 * Draws one cell. Star names run in vertical columns from the right edge leftward, with
	 * markers below each name. After that come type-specific extras on the left and bottom, and
	 * finally the bottom row with the palace name, changSheng and stem-branch. gongWeiIndex is
	 * 1-based and is compared with the 0-based index from ShowSiHuaStarData.
	 */
	private void drawGongWei(RectF gongWeiRect, GongWeiData gongWeiData, Canvas canvas, int gongWeiIndex) {
		float left = gongWeiRect.left;
		float top = gongWeiRect.top;
		float width = gongWeiRect.width();
		float height = gongWeiRect.height();

		// Width of one wide character at the current paint size; it is the grid step for every
		// column and row in the cell.
		float fontSize = this.mGongWeiPaint.measureText("天");

		this.mGongWeiPaint.setColor(Color.RED);
		this.mGongWeiPaint.setAntiAlias(true);
		this.mGongWeiPaint.setTextAlign(Align.LEFT);

		// Returns early for a branch with no data, so the cell keeps only its outline and any
		// highlight.
		if (gongWeiData == null) {
			return;
		}

		Map<Integer, XingXingData> xingxings = gongWeiData.getXingxings();

		int s = xingxings.size();

		for (int j = 0; j < s; j++) {
			// Assumes the map keys run from 0 to size-1 without gaps.
			XingXingData data = xingxings.get(j);
			// Columns wrap every 8 stars. For a cell with left=0, width=270 and fontSize=23, star
			// 0 is at x=247, star 1 at 224, and star 8 goes back to 247.
			float startX = left + width - fontSize - (j % 8) * fontSize;
			float startY = 0;
			boolean isSiHua = false;
			int index = 0;
			if (null != siHuaStarData && siHuaStarData.size() > 0) {
				for (int i = 0; i < siHuaStarData.size(); i++) {
					ShowSiHuaStarData siHuaStar = siHuaStarData.get(i);
					int starGongWeiIndex = siHuaStar.getGongWeiIndex();
					// The first override whose index and name both match wins; its position is
					// kept so both colors come from the same entry.
					if (starGongWeiIndex == gongWeiIndex - 1 && data.name.equals(siHuaStar.getName())) {
						isSiHua = true;
						index = i;
						break;

					}
				}
			}

			int count = data.name.length();
			for (int k = 0; k < count; k++) {
				// Stars 8 and later drop 6 character heights lower (j/8 is integer division), and
				// each character of a name goes one step further down.
				startY = top + j / 8 * 6 * fontSize + k * fontSize + fontSize;

				if (isSiHua) {
					this.mGongWeiPaint.setColor(siHuaStarData.get(index).getBgColor());
				} else {
					this.mGongWeiPaint.setColor(data.bgcolor);
				}
				// A colored block behind each character, running from 2 px below the previous line
				// to 3 px under the baseline.
				canvas.drawRect(startX, startY - fontSize + 2f, startX + fontSize, startY + 3f, this.mGongWeiPaint);

				if (isSiHua) {
					this.mGongWeiPaint.setColor(siHuaStarData.get(index).getColor());
				} else {
					this.mGongWeiPaint.setColor(data.color);
				}
				canvas.drawText(data.name.substring(k, k + 1), startX, startY, this.mGongWeiPaint);
			}


			// Drawn at the third character line of the column, in red, over whatever name
			// character is there.
			if (null != data.descriptor) {
				this.mGongWeiPaint.setColor(Color.RED);
				float cY = top + j / 8 * 6 * fontSize + fontSize * 3;
				canvas.drawText(data.descriptor, startX, cY, this.mGongWeiPaint);
			}

			switch (gongWeiData.getType()) {

			case GongWei_XianTian:
				if (null != data.siHua) {
					// The marker goes 4 character heights down, shifted 5 more for every 7 stars
					// (j/7 is integer division). The later markers in the same case use heights 5
					// and 6.
					float siHuaStartY = top + j / 7 * 5 * fontSize + fontSize * 4;
					this.mGongWeiPaint.setColor(color_xiantian);
					canvas.drawRect(startX, siHuaStartY - mTextSize, startX + mTextSize, siHuaStartY + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.siHua, startX, siHuaStartY, this.mGongWeiPaint);
				}
				break;
			case GongWei_LiuNian:
				if (null != data.siHua) {
					float siHuaStartY = top + j / 7 * 5 * fontSize + fontSize * 4;
					this.mGongWeiPaint.setColor(color_xiantian);
					canvas.drawRect(startX, siHuaStartY - mTextSize, startX + mTextSize, siHuaStartY + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.siHua, startX, siHuaStartY, this.mGongWeiPaint);
				}
				if (null != data.daYunSiHua) {
					float daYunStart = top + j / 7 * 5 * fontSize + fontSize * 5;
					this.mGongWeiPaint.setColor(color_dayun);
					canvas.drawRect(startX, daYunStart - mTextSize, startX + mTextSize, daYunStart + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.daYunSiHua, startX, daYunStart, this.mGongWeiPaint);
				}
				if (null != data.liuNianSiHua) {
					float cy = top + j / 7 * 5 * fontSize + fontSize * 6;
					this.mGongWeiPaint.setColor(color_liunian);
					canvas.drawRect(startX, cy - mTextSize, startX + mTextSize, cy + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuNianSiHua, startX, cy, this.mGongWeiPaint);
				}
				
				break;
			case GongWei_DaYun:
				// Computed outside the null check because the chart-type marker below is placed
				// one line under it even when this star has no natal marker.
				float siHuaStartY = top + j / 7 * 5 * fontSize + fontSize * 4;
				if (null != data.siHua) {
					this.mGongWeiPaint.setColor(color_xiantian);
					canvas.drawRect(startX, siHuaStartY - mTextSize, startX + mTextSize, siHuaStartY + 3f, this.mGongWeiPaint);

					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.siHua, startX, siHuaStartY, this.mGongWeiPaint);
				}
				
				if (null != data.daYunSiHua) {
					float cY = siHuaStartY + fontSize;
					this.mGongWeiPaint.setColor(color_dayun);
					canvas.drawRect(startX, cY - mTextSize, startX + mTextSize, cY + 3f, this.mGongWeiPaint);

					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.daYunSiHua, startX, cY, this.mGongWeiPaint);
				}
				
				break;
			case GongWei_LiuYue:

				if (null != data.daYunSiHua) {
					float startY6 = top + j / 7 * 5 * fontSize + fontSize * 4;
					this.mGongWeiPaint.setColor(color_dayun);
					canvas.drawRect(startX, startY6 - mTextSize, startX + mTextSize, startY6 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.daYunSiHua, startX, startY6, this.mGongWeiPaint);
				}
				if (null != data.liuNianSiHua) {
					float startY7 = top + j / 7 * 5 * fontSize + fontSize * 5;
					this.mGongWeiPaint.setColor(color_liunian);
					canvas.drawRect(startX, startY7 - mTextSize, startX + mTextSize, startY7 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuNianSiHua, startX, startY7, this.mGongWeiPaint);
				}
				if (null != data.liuYueSiHua) {
					float startY8 = top + j / 7 * 5 * fontSize + fontSize * 6;
					this.mGongWeiPaint.setColor(color_liuYue);
					canvas.drawRect(startX, startY8 - mTextSize, startX + mTextSize, startY8 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuYueSiHua, startX, startY8, this.mGongWeiPaint);
				}
				break;
			case GongWei_LiuRi:

				if (null != data.liuNianSiHua) {
					float startY6 = top + j / 7 * 5 * fontSize + fontSize * 4;
					this.mGongWeiPaint.setColor(color_liunian);
					canvas.drawRect(startX, startY6 - mTextSize, startX + mTextSize, startY6 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuNianSiHua, startX, startY6, this.mGongWeiPaint);
				}
				if (null != data.liuYueSiHua) {
					float startY7 = top + j / 7 * 5 * fontSize + fontSize * 5;
					this.mGongWeiPaint.setColor(color_liuYue);
					canvas.drawRect(startX, startY7 - mTextSize, startX + mTextSize, startY7 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuYueSiHua, startX, startY7, this.mGongWeiPaint);
				}
				if (null != data.liuRiSiHua) {
					float startY8 = top + j / 7 * 5 * fontSize + fontSize * 6;
					this.mGongWeiPaint.setColor(color_liuRi);
					canvas.drawRect(startX, startY8 - mTextSize, startX + mTextSize, startY8 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuRiSiHua, startX, startY8, this.mGongWeiPaint);
				}
				break;
			case GongWei_LiuShi:

				if (null != data.liuYueSiHua) {
					float startY6 = top + j / 7 * 5 * fontSize + fontSize * 4;
					this.mGongWeiPaint.setColor(color_liuYue);
					canvas.drawRect(startX, startY6 - mTextSize, startX + mTextSize, startY6 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuYueSiHua, startX, startY6, this.mGongWeiPaint);
				}
				if (null != data.liuRiSiHua) {
					float startY7 = top + j / 7 * 5 * fontSize + fontSize * 5;
					this.mGongWeiPaint.setColor(color_liuRi);
					canvas.drawRect(startX, startY7 - mTextSize, startX + mTextSize, startY7 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuRiSiHua, startX, startY7, this.mGongWeiPaint);
				}
				if (null != data.liuShiSiHua) {
					float startY8 = top + j / 7 * 5 * fontSize + fontSize * 6;
					this.mGongWeiPaint.setColor(color_liuShi);
					canvas.drawRect(startX, startY8 - mTextSize, startX + mTextSize, startY8 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuShiSiHua, startX, startY8, this.mGongWeiPaint);
				}
				break;
			case GongWei_LiuFen:

				if (null != data.liuRiSiHua) {
					float startY6 = top + j / 7 * 5 * fontSize + fontSize * 4;
					this.mGongWeiPaint.setColor(color_liuRi);
					canvas.drawRect(startX, startY6 - mTextSize, startX + mTextSize, startY6 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuRiSiHua, startX, startY6, this.mGongWeiPaint);
				}
				if (null != data.liuShiSiHua) {
					float startY7 = top + j / 7 * 5 * fontSize + fontSize * 5;
					this.mGongWeiPaint.setColor(color_liuShi);
					canvas.drawRect(startX, startY7 - mTextSize, startX + mTextSize, startY7 + 3f, this.mGongWeiPaint);
					this.mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(data.liuShiSiHua, startX, startY7, this.mGongWeiPaint);
				}

				break;
			default:
				break;
			}
		}

		// Width reserved at the bottom-left of the cell. Types that do not set it leave 0, so the
		// bottom row uses the whole width.
		float leftWidth = 0;

		switch (gongWeiData.getType()) {

		case GongWei_XianTian:
			
			drawTaiSuiShaLu(canvas, left, top, fontSize, gongWeiData);
			
			TextPaint paint = new TextPaint();
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);
			paint.setColor(color_daxian);
			paint.setTextSize(mXianTianNianXianSize);
			paint.setTextAlign(Align.CENTER);
			// Reserves room for text as wide as "100/100", so the age range fits in the
			// bottom-left corner.
			leftWidth = paint.measureText("100/100");
			float dx = leftWidth / 2;
			String dxian = gongWeiData.daXian;
			float dy = top + height - fontSize / 2;
			canvas.drawText(dxian, dx + left, dy, paint);
			
			if (null != gongWeiData && !TextUtils.isEmpty(gongWeiData.xianTianAge)) {
				
				// The color has an alpha of 0x80, and the size is a fixed 20 px, not scaled from
				// mTextSize.
				paint.setColor(Color.parseColor("#806a73ec"));

				paint.setTextSize(20);
				
				// 流年岁数
				String xiao = "流年";
				float ddx = width / 2 + left;
				float ddy = top + height / 5 * 4 - fontSize / 2;
				// The 流年 label and the age sit just above ddy, and the 小限 pair just below it, so
				// both can be shown together without overlapping.
				canvas.drawText(xiao, ddx, ddy - DensityUtil.dip2px(getContext(), 12), paint);
				canvas.drawText(gongWeiData.xianTianAge, ddx, ddy - DensityUtil.dip2px(getContext(), 4), paint);
			} 
			if (null != gongWeiData && !TextUtils.isEmpty(gongWeiData.xiaoXianAge)) {
				
				paint.setColor(Color.parseColor("#806a73ec"));
				
				paint.setTextSize(20);
				
				// 小限岁数
				String xiao = "小限";
				float ddx = width / 2 + left;
				float ddy = top + height / 5 * 4 - fontSize / 2;
				canvas.drawText(xiao, ddx, ddy + DensityUtil.dip2px(getContext(), 4), paint);
				canvas.drawText(gongWeiData.xiaoXianAge, ddx, ddy + DensityUtil.dip2px(getContext(), 12), paint);
			} 
			
			break;
		case GongWei_LiuNian:

			drawTaiSuiShaLu(canvas, left, top, fontSize, gongWeiData);
			
			 // The month width becomes leftWidth. Each later tag column is shifted one character
			 // further left, so the tags sit side by side against the right edge.
			 leftWidth = drawMonth(canvas,gongWeiData,left,top,fontSize,height);
			drawYao(canvas,gongWeiData,left,top,fontSize);
			drawGongWeiItem(canvas,gongWeiData.daYunGongWei,color_dayun,left,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuNianGongWei,color_liunian,left-fontSize,top,fontSize,width);
			break;
		case GongWei_DaYun:

			TextPaint dapaint = new TextPaint();
			dapaint.setAntiAlias(true);
			dapaint.setFakeBoldText(true);
			dapaint.setTextSize(mXianTianNianXianSize);
			dapaint.setTextAlign(Align.CENTER);
			dapaint.setColor(color_daxian);
			leftWidth = dapaint.measureText("100/100");
			float dadx = leftWidth / 2;
			float dady = top + height - fontSize / 2;
			canvas.drawText(gongWeiData.daYun_Begin_End, dadx + left, dady, dapaint);
			
			// 左下星曜
			mGongWeiPaint.setTextAlign(Align.LEFT);
			// Short names of the entries run left to right from the cell's left edge, each stacked
			// from 10 character heights down. Entries of type XingYao_LiuYao get the year color
			// and all others the decade color.
			Map<Integer, XingYaoData> xingyaos = gongWeiData.getXingYaoDatas();
			int gongWeiCount = xingyaos.size();
			for (int j = 0; j < gongWeiCount; j++) {
				float ssx = j * fontSize + left;
				XingYaoData data = xingyaos.get(j);
				if (data.type == XingYaoData.XingYaoType.XingYao_LiuYao) {
					this.mGongWeiPaint.setColor(color_liunian);
				} else {
					this.mGongWeiPaint.setColor(color_dayun);
				}

				String shoutName = data.shortName;

				int count = shoutName.length();
				for (int k = 0; k < count; k++) {
					float ssy = top + fontSize * 10 + k * fontSize;

					canvas.drawText(shoutName.substring(k, k + 1), ssx, ssy, this.mGongWeiPaint);
				}
			}

			// 右下大运宫位名
			String dateInfo = gongWeiData.daYunGongWei;

			// A single tag column against the right edge, from 9 to 11 character heights down,
			// with the name in white right-aligned text.
			float startX = left + width - fontSize;
			float endX = left + width;
			float endY = top + fontSize * 11;

			this.mGongWeiPaint.setColor(color_dayun);
			canvas.drawRect(startX, top + fontSize * 9, endX, endY, this.mGongWeiPaint);

			this.mGongWeiPaint.setColor(Color.WHITE);
			this.mGongWeiPaint.setTextAlign(Align.RIGHT);
			int length = dateInfo.length();
			for (int i = 0; i < length; i++) {
				float cX = endX;
				float cY = top + fontSize * 10 + i * fontSize - fontSize / 4;
				canvas.drawText(dateInfo.substring(i, i + 1), cX, cY, this.mGongWeiPaint);
			}
			break;
		case GongWei_LiuYue:
			drawTaiSuiShaLu(canvas, left, top, fontSize, gongWeiData);
			
			 leftWidth = drawMonth(canvas,gongWeiData,left,top,fontSize,height);
			 drawYao(canvas,gongWeiData,left,top,fontSize);
			 drawGongWeiItem(canvas,gongWeiData.daYunGongWei,color_dayun,left,top,fontSize,width);
			 drawGongWeiItem(canvas,gongWeiData.liuNianGongWei,color_liunian,left-fontSize,top,fontSize,width);
			 drawGongWeiItem(canvas,gongWeiData.liuYueGongWei,color_liuYue,left-fontSize*2,top,fontSize,width);
			 
			 break;
		case GongWei_LiuRi:
			drawTaiSuiShaLu(canvas, left, top, fontSize, gongWeiData);
			
			 leftWidth = drawMonth(canvas,gongWeiData,left,top,fontSize,height);
			drawYao(canvas,gongWeiData,left,top,fontSize);
			drawGongWeiItem(canvas,gongWeiData.liuNianGongWei,color_liunian,left,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuYueGongWei,color_liuYue,left-fontSize,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuRiGongWei,color_liuRi,left-fontSize*2,top,fontSize,width);
			
			TextPaint paintRi = new TextPaint();
			paintRi.setFakeBoldText(true);
			paintRi.setColor(color_dayun);
			paintRi.setTextAlign(Align.LEFT);
			paintRi.setTextSize(mTextSize / 3 * 2);
			
			// The date text sits at the left edge, 9 character heights down, above the short-name
			// columns.
			canvas.drawText(gongWeiData.dateInfo, left , top + fontSize * 9, paintRi);
			
			break;
		case GongWei_LiuShi:
			drawTaiSuiShaLu(canvas, left, top, fontSize, gongWeiData);
			
			 leftWidth = drawMonth(canvas,gongWeiData,left,top,fontSize,height);
			drawYao(canvas,gongWeiData,left,top,fontSize);
			drawGongWeiItem(canvas,gongWeiData.liuYueGongWei,color_liuYue,left,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuRiGongWei,color_liuRi,left-fontSize,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuShiGongWei,color_liuShi,left-fontSize*2,top,fontSize,width);
			
			break;
		case GongWei_LiuFen:
			drawTaiSuiShaLu(canvas, left, top, fontSize, gongWeiData);
			
			 leftWidth = drawMonth(canvas,gongWeiData,left,top,fontSize,height);
			drawYao(canvas,gongWeiData,left,top,fontSize);
			drawGongWeiItem(canvas,gongWeiData.liuRiGongWei,color_liuRi,left,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuShiGongWei,color_liuShi,left-fontSize,top,fontSize,width);
			drawGongWeiItem(canvas,gongWeiData.liuFenGongWei,color_liuFen,left-fontSize*2,top,fontSize,width);
			break;
		default:
			break;
		}

		// The bottom row splits the space to the right of leftWidth into three equal columns, for
		// the palace name, changSheng and the stem-branch. For example, width 270 with leftWidth
		// 40 gives baseWidth≈76.7, so the name is centered at about x=78.3.
		float baseWidth = (width - leftWidth) / 3;

		String gongName = gongWeiData.gongWeiName;
		this.mGongWeiPaint.setTextAlign(Align.CENTER);
		
		// 身宫、小限宫位各用专属颜色
		if (gongWeiData.isShengGong) {
			this.mGongWeiPaint.setColor(color_shengong);
		} else {
			if (gongWeiData.isXiaoXianIndex()) {
				this.mGongWeiPaint.setColor(Color.parseColor("#cea0c8"));
			} else {				
				this.mGongWeiPaint.setColor(color_xiantian);
			}
		}
		
		this.mGongWeiPaint.setStyle(Style.FILL);

		float rStartX = left + leftWidth + baseWidth / 2;

		float bottom = top + height;

		// The box is two characters wide and sits on the cell's bottom edge, sized for a
		// two-character name.
		canvas.drawRect(rStartX - fontSize, bottom - fontSize - fontSize / 4, rStartX + fontSize, bottom, this.mGongWeiPaint);

		this.mGongWeiPaint.setColor(Color.WHITE);
		canvas.drawText(gongName, rStartX, bottom - fontSize / 4, this.mGongWeiPaint);

		// 长生
		String shenYin = gongWeiData.changSheng;
		float nameX = rStartX + baseWidth;
		
		this.mGongWeiPaint.setColor(Color.BLACK);
		canvas.drawText(shenYin, nameX, bottom - fontSize / 4, this.mGongWeiPaint);
		// 天干地支

		nameX = rStartX + baseWidth * 2;
		
		String diZhi = gongWeiData.tianGan_DiZhi;
		canvas.drawText(diZhi, nameX, bottom - fontSize / 4, this.mGongWeiPaint);
		
	}
	

	/**
	 * Draws each string of data.liuNianArray as a vertical column from the cell's left edge, one
	 * column per entry, starting 7 character heights down. The array must be non-null.
	 */
	private void drawTaiSuiShaLu(Canvas canvas, float left, float top, float fontSize, GongWeiData data){
		
		String[] liuNianArray = data.liuNianArray;
		
		mGongWeiPaint.setColor(color_taisuishalu);
		mGongWeiPaint.setTextAlign(Align.LEFT);
		
		for (int i = 0; i < liuNianArray.length; i++) {
			float ddddx = i * fontSize + left;
			int count = liuNianArray[i].length();
			for (int j = 0; j < count; j++) {
				float ddddy = top + (7 + j) * fontSize;
				canvas.drawText(liuNianArray[i].substring(j, j + 1), ddddx, ddddy, mGongWeiPaint);
			}
		}

	}
	/**
	 * Draws one colored tag column against the right edge of the span starting at left, from 9 to
	 * 11 character heights down. Callers pass left minus multiples of fontSize to place more tags
	 * further left. info must be non-null. The return value is always 0.
	 */
	private float drawGongWeiItem(Canvas canvas,String info,int color,float left,float top,float fontSize, float width){
		
		String dateInfo = info;

		float startX = left + width - fontSize;
		float endX = left + width;
		float endY = top + fontSize * 11;

		this.mGongWeiPaint.setColor(color);
		canvas.drawRect(startX, top + fontSize * 9, endX, endY, this.mGongWeiPaint);

		this.mGongWeiPaint.setColor(Color.WHITE);
		this.mGongWeiPaint.setTextAlign(Align.RIGHT);
		int length = dateInfo.length();
		for (int i = 0; i < length; i++) {
			float cX = endX;
			float cY = top + fontSize * 10 + i * fontSize - fontSize / 4;
			canvas.drawText(dateInfo.substring(i, i + 1), cX, cY, this.mGongWeiPaint);
		}
		
		return 0;
		
	}
	
	/**
	 * Draws the short names of the entries left to right from the cell's left edge, each stacked
	 * from 10 character heights down. The map keys must run from 0 to size-1. The return value is
	 * always 0.
	 */
	private float drawYao(Canvas canvas,GongWeiData gongWeiData,float left,float top,float fontSize){
		// 左下星曜
		mGongWeiPaint.setTextAlign(Align.LEFT);
		
		Map<Integer, XingYaoData> xingyaos = gongWeiData.getXingYaoDatas();
		
		int gongWeiCount = xingyaos.size();
		
		for (int j = 0; j < gongWeiCount; j++) {
			
			float ssx = j * fontSize + left;
			
			XingYaoData data = xingyaos.get(j);
			
			if (data.type == XingYaoData.XingYaoType.XingYao_LiuYao) {
				mGongWeiPaint.setColor(color_liunian);
			} else {
				mGongWeiPaint.setColor(color_dayun);
			}
			
			String shoutName = data.shortName;
			
			int count = shoutName.length();
			for (int k = 0; k < count; k++) {
				float ssy = top + fontSize * 10 + k * fontSize;
				
				canvas.drawText(shoutName.substring(k, k + 1), ssx, ssy, mGongWeiPaint);
			}
		}
		
		return 0;
	}
	
	/**
	 * Draws the month text centered in a slot as wide as "一月" at mTextSize, at the bottom-left of
	 * the cell, and returns that width so the caller can use it as leftWidth.
	 */
	private float drawMonth(Canvas canvas,GongWeiData gongWeiData,float left,float top,float fontSize,float height){
		
		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(mTextSize);
		paint.setTextAlign(Align.CENTER);
		float leftWidth = paint.measureText("一月");
		paint.setColor(color_daxian);
		float dy = top + height - fontSize / 4;
		canvas.drawText(gongWeiData.getMonth(), leftWidth/2 + left, dy, paint);
		
		return leftWidth;
	}
	
	
	
	/**
	 * 触屏点击
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (mMingPanData == null) {
			time = 0;
			return true;
		}

		float x = event.getX();
		float y = event.getY();

		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			this.time = System.currentTimeMillis();
			this.click = getActionIndex(x, y);
			diZhi = getTouchGongWei(x, y);

		} else if (action == MotionEvent.ACTION_UP) {
			String upGong = getTouchGongWei(x, y);
			 TLog.e("Touch", "点击的天干地支：" + diZhi + " , " + upGong);

			if ((System.currentTimeMillis() - this.time) < 200) {
				int clickIndex = getActionIndex(x, y);
				// Goes to the cell branch when the press started outside every header area or
				// moved to a different area before release.
				if (this.click == -1 || this.click != clickIndex) {
					if (diZhi != null && diZhi.equals(upGong)) {// 点击的天干地支相同
						String gongWeiName = getGongWeiNameByDiZhi(diZhi);

						 TLog.e("", "点击的地支:" + diZhi + " 宫位名称 ： " + gongWeiName);
						// Gives a 20 ms buzz as feedback; VIBRATOR_SERVICE needs the VIBRATE
						// permission.
						Vibrator vib = (Vibrator) getContext().getSystemService(
								Context.VIBRATOR_SERVICE);
						vib.vibrate(20L);


						// Position of the tapped branch in Constants.DIZHI, left at 0 when no
						// entry matches.
						int secondHouse = 0;
						for (int i = 0; i < Constants.DIZHI.length; i++) {
							if (diZhi.equals(Constants.DIZHI[i])) {
								secondHouse = i;
								break;
							}
						}
						listener.selectItem(mMingPanData, gongWeiName, secondHouse);
						return true;
					} else {
						this.diZhi = null;
						this.time = 0;
						this.click = -1;
					}
				} else {
					if (this.click == Time_Pre) {
						listener.toPre(mMingPanType);
					} else if (this.click == Time_Detail) {
						listener.selectDate(mMingPanType);
					} else if (this.click == Time_Next) {
						listener.toNext(mMingPanType);
					} else if (this.click == Time_All) {
						listener.selectMainDate(mMingPanType);
					}else if(this.click == Time_JIEXI){
						
						listener.jixiClick(mMingPanType, this.lineGongWeiName);
					}
				}

			} else {
				this.time = 0;
				this.click = -1;
				this.diZhi = null;
			}

		}
		return true;
	}

	/**
	 * 根据地支获取宫位名称
	 * 
	 * @param diZhi
	 * @return 宫位名称，找不到时为 null
	 */
	private String getGongWeiNameByDiZhi(String diZhi) {
		for (int i = 0; i < allDiZhis.length; i++) {
			RectF re = allRects.get(allDiZhis[i]);
			GongWeiData data = mMingPanData.getGongWeiDataByDiZhi(allDiZhis[i]);

			if (data.diZhi.equals(diZhi)) {
				String[] simplifiedChineseSymbols = {"命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};

				String[] traditionalChineseSymbols = {"命宮", "事業", "財帛", "遷移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};
				if (AppData.getPPS_Text().equals("1")) {
					for (int j = 0; j < simplifiedChineseSymbols.length; j++) {
						if (data.getGongWeiName().equals(simplifiedChineseSymbols[j])) {
							return traditionalChineseSymbols[j];
						}
					}			
				}
				return data.getGongWeiName();
			}
		}
		return null;

	}

	/**
	 * 打开宫位详情页
	 * 
	 * @param gongWeiName
	 */
	private void toGongWeiDetail(String gongWeiName) {
		Context context = getContext();

		if (context instanceof Activity) {
			Activity act = (Activity) context;
			Intent intent = new Intent(act, PaiPanGongWeiDetailActivity.class);
			intent.putExtra("GongWei", gongWeiName);
			act.startActivity(intent);
		}

	}

	/**
	 * 获取点击的操作区域
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private int getActionIndex(float x, float y) {
		if (null != preYearRect && preYearRect.contains(x, y)) {
			return Time_Pre;
		} else if (null != yearRect && yearRect.contains(x, y)) {
			return Time_Detail;
		} else if (null != nextYearRect && nextYearRect.contains(x, y)) {
			return Time_Next;
		} else if (null != liuNianDaYunRect && liuNianDaYunRect.contains(x, y)) {
			return Time_All;
		}else if(null != jiexiRect && jiexiRect.contains(x, y)){
			return Time_JIEXI;
		}
		return Time_Unknow;
	}

	/**
	 * Returns the center of the key's cell, clamped onto the border of the middle rectangle, so
	 * the lines start and end at its edge. With w=270 and h=300, cell 巳 has center (135,150) and
	 * becomes the corner (270,300), while 申 at x=945 is pulled in to 810. An unknown key leaves
	 * the point at (0,0).
	 */
	public PointF getLinePoint(String key) {
		RectF re = allRects.get(key);
		PointF pt = new PointF();
		try {
			float w = viewWidth / 4f;
			float h = viewHeight / 4f;
			pt.x = re.left + w / 2;
			pt.y = re.top + h / 2;
			if (pt.x > w * 3.2) {
				pt.x = w * 3;
			}
			if (pt.x < w * 0.8) {
				pt.x = w;
			}
			if (pt.y < h * 0.8) {
				pt.y = h;
			}
			if (pt.y > h * 3.2) {
				pt.y = h * 3;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return pt;
	}

	/**
	 * 
	 * 获取点击的地支
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private String getTouchGongWei(float x, float y) {
		for (int i = 0; i < Constants.DIZHI.length; i++) {
			RectF re = allRects.get(Constants.DIZHI[i]);
			if (null != re && re.contains(x, y)) {
				return Constants.DIZHI[i];
			}
		}
		return null;
	}

	/**
	 * Callbacks for cell taps, the date zone, the previous and next arrows, the whole-period area
	 * and the analysis button; each receives the current chart type.
	 */
	public interface PaipanViewListener {
		void selectItem(MingPanData mingPanData, String gongWeiName, int xiaoXianIndex);

		void selectDate(MingPanType mMingPanType);

		void selectMainDate(MingPanType mMingPanType);

		void toPre(MingPanType mMingPanType);

		void toNext(MingPanType mMingPanType);

		void jixiClick(MingPanType mMingPanType, String gongWeiName);

	}


}
