/*
 * Draws a twelve-cell chart around a centre information panel and turns taps on it into listener
 * callbacks or a detail screen. Callers pass data in through draw, which stores the chart and its
 * type, reloads the colour and arrow images for that type and posts a redraw. setUserInfo supplies
 * the centre text and does not redraw by itself, so it should be called before draw if its text is
 * to appear in that redraw. onDraw runs drawLine, which rebuilds the grid rectangles, legend,
 * connecting lines and, for timed chart types, the header strip; it then runs drawCenterInfo and
 * one drawGongWei per branch. onTouchEvent hit-tests the rectangles built during drawing, so taps
 * only resolve after a draw pass.
 */
package cn.galvalix.ziwei.paipan.paipan;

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
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.paipan.GongWei.PaiPanGongWeiDetailActivity;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.MingPanData.MingPanType;
import cn.galvalix.ziwei.paipan.data.XingXingData;
import cn.galvalix.ziwei.paipan.data.XingYaoData;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaipanNormalView extends View {

	private Paint linePaint = new Paint();
	// 中间信息文字画笔
	private TextPaint textPaint = new TextPaint();
	/**
	 * Shared by drawGongWei and its helpers; its text size is set once per pass in drawLine, while
	 * colour and alignment are set by each helper before it draws.
	 */
	private TextPaint mGongWeiPaint = new TextPaint();
	/**
	 * Cached size in pixels; stays -1 until onSizeChanged or initDrawData reads the real size.
	 */
	private int viewWidth = -1;
	private int viewHeight = -1;
	// 命盘数据
	private MingPanData mMingPanData = null;
	// 中间绘制的矩形
	private RectF mCenterRect = new RectF();
	// 所有宫位的矩形区域
	private LinkedHashMap<String, RectF> allRects = new LinkedHashMap<String, RectF>();
	/**
	 * Header tap targets built by drawCenterInfoClick; they stay null until a chart type other
	 * than XianTian has been drawn, and getActionIndex skips null ones.
	 */
	private RectF preYearRect;
	private RectF yearRect;
	private RectF nextYearRect;
	private RectF liuNianDaYunRect;
	Paint paintNextAndPre = new Paint();
	// 前后切换图片
	private Bitmap yearNext;
	private Bitmap yearPre;

	/**
	 * Centre text lines supplied by setUserInfo; a null or empty line is skipped when drawn but
	 * still keeps its slot.
	 */
	private String mBazi_Sex_MingJu = null;
	private String mBazi_Solar = null;
	private String mBaZi_Lunar = null;
	private String mBaZi_MingZhu_ShenZhu = null;
	private String mBaZi = null;

	/**
	 * Codes returned by getActionIndex for the four header cells, from left to right; Time_Unknow
	 * means the point hit none of them.
	 */
	public final static int Time_Unknow = -1;
	public final static int Time_Pre = 1;
	public final static int Time_Detail = 2;
	public final static int Time_Next = 3;
	public final static int Time_All = 4;
	/**
	 * Touch state carried from ACTION_DOWN to ACTION_UP: the header cell pressed, the press time
	 * in milliseconds and the branch key of the grid cell pressed.
	 */
	private int click = Time_Unknow;
	private long time = 0;
	private String diZhi = null;

	/**
	 * mTextSize is recomputed on every drawLine pass from the cell size; minTextSize is view width
	 * / 32 and sizes the legend.
	 */
	private float mTextSize;
	private float minTextSize;
	private int mMainColor;// 命盘主要的颜色值
	private String[] allDiZhis;
	private String[] mTexts;
	
	private MingPanData.MingPanType mMingPanType;
	/**
	 * Two thirds of mTextSize, used for the range text in the bottom-left of XianTian and DaYun
	 * cells.
	 */
	private float mXianTianNianXianSize;
	private int lineColor;

	private int color_shengong, color_xiantian, color_dayun, color_liunian,
			color_liuYue, color_liuRi, color_liuShi, color_liuFen,
			color_XiaoXian, color_taisuishalu, color_daxian;

	/**
	 * Resolves every colour and both string arrays once, so onDraw does no resource lookups; the
	 * initial arrow bitmaps are decoded here so that initDrawData has a pair to recycle on its
	 * first call.
	 */
	public PaipanNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = this.getResources();
		lineColor = resources.getColor(R.color.textcolor);
		color_shengong = resources.getColor(R.color.shengong);
		color_xiantian = resources.getColor(R.color.xiantian);
		color_dayun = resources.getColor(R.color.dayun);
		color_liunian = resources.getColor(R.color.liunian);
		color_liuYue = resources.getColor(R.color.liuyue);
		color_liuRi = resources.getColor(R.color.liuri);
		color_liuShi = resources.getColor(R.color.liushi);
		color_liuFen = resources.getColor(R.color.liufen);
		color_XiaoXian = resources.getColor(R.color.xiaoxian);
		color_taisuishalu = resources.getColor(R.color.taisuishalu);
		color_daxian = resources.getColor(R.color.daxian);
		// allDiZhis sets the order in which onDraw visits the cells; each entry must also be a key
		// that drawLine puts into allRects, or drawGongWei receives a null rectangle.
		allDiZhis = resources.getStringArray(R.array.dizhi);

		mTexts = resources.getStringArray(R.array.mingpan);

		yearNext = BitmapFactory.decodeResource(resources, R.drawable.year_next);
		yearPre = BitmapFactory.decodeResource(resources, R.drawable.year_pre);

	}

	private PaipanViewListener listener;

	/**
	 * Receives the header taps handled in onTouchEvent; it must be set before a timed chart is
	 * tapped, because onTouchEvent calls it directly.
	 */
	public void setPaipanViewListener(PaipanViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Keeps the cached size and legend text size in step with layout, e.g. a 1080-pixel-wide
		// view gives minTextSize 33.75, then requests a redraw so the grid is rebuilt at the new
		// size.
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		minTextSize = viewWidth / 32f;
		invalidate();
	}

	/**
	 * Picks the chart's main colour and the matching previous/next arrow images from the chart
	 * type. Current bitmaps are recycled before the new pair is decoded; XianTian only sets the
	 * colour, because its header strip is never drawn.
	 */
	private void initDrawData() {
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		linePaint.setColor(Color.RED);
		minTextSize = viewWidth / 32f;

		Resources resources = this.getResources();

		// yearNext and yearPre are decoded and released together in every branch shown, so one
		// check covers both.
		if (yearNext != null) {
			yearNext.recycle();

			yearPre.recycle();
		}

		switch (mMingPanData.getMingPanType()) {
		case MingPan_DaYun:
			mMainColor = color_dayun;
			yearNext = BitmapFactory.decodeResource(resources,
					R.drawable.year_next);
			yearPre = BitmapFactory.decodeResource(resources,
					R.drawable.year_pre);
			break;
		case MingPan_LiuNian:
			mMainColor = color_liunian;
			yearNext = BitmapFactory.decodeResource(resources,
					R.drawable.year_next);
			yearPre = BitmapFactory.decodeResource(resources,
					R.drawable.year_pre);
			break;
		case MingPan_LiuRi:
			mMainColor = color_liuRi;
			yearNext = BitmapFactory
					.decodeResource(resources, R.drawable.ri_next);
			yearPre = BitmapFactory.decodeResource(resources, R.drawable.ri_pre);

			break;
		case MingPan_LiuYue:
			mMainColor = color_liuYue;
			yearNext = BitmapFactory.decodeResource(resources,
					R.drawable.yue_next);
			yearPre = BitmapFactory.decodeResource(resources,
					R.drawable.yue_pre);
			break;
		case MingPan_LiuShi:
			mMainColor = color_liuShi;
			yearNext = BitmapFactory.decodeResource(resources,
					R.drawable.chen_next);
			yearPre = BitmapFactory
					.decodeResource(resources, R.drawable.chen_pre);
			break;
		case MingPan_LiuFen:
			mMainColor = color_liuFen;
			yearNext = BitmapFactory.decodeResource(resources,
					R.drawable.icon_fen_next);
			yearPre = BitmapFactory.decodeResource(resources,
					R.drawable.icon_fen_pre);
			break;

		case MingPan_XianTian:
			mMainColor = color_xiantian;
			break;
		}

	}

	/**
	 * Entry point for new chart data: stores it, caches its type for the touch handlers, reloads
	 * the colour and bitmaps for that type, then posts a redraw; postInvalidate allows this to be
	 * called off the UI thread.
	 */
	public void draw(MingPanData mingPanData) {
		mMingPanData = mingPanData;
		mMingPanType = mMingPanData.getMingPanType();

		initDrawData();
		postInvalidate();
	}

	// 画命盘：格子、中间信息、各宫位
	@Override
	protected void onDraw(Canvas canvas) {
		// When data exists, drawLine paints over this white fill straight away; with no data the
		// view stays plain white.
		canvas.drawColor(Color.WHITE);
		if (mMingPanData != null) {

			drawLine(canvas);

			drawCenterInfo(mCenterRect, mMingPanData, canvas);

			// Cells are drawn after the grid and centre panel so their text sits on top; each
			// branch key finds its rectangle in allRects, filled by drawLine in this same pass,
			// and its cell data in the chart.
			for (int i = 0; i < allDiZhis.length; i++) {
				drawGongWei(allRects.get(allDiZhis[i]),
						mMingPanData.getGongWeiDataByDiZhi(allDiZhis[i]),
						canvas);
			}
		}
	}

	/*
	 * 画4*4宫格、图例和命宫连线
	 */
	private void drawLine(Canvas canvas) {

		// Rebuilds all geometry on every pass. The view is split into a 4x4 grid of w x h cells,
		// the centre 2x2 block holds the info panel, and text size is the smaller of w/8 and h/13.
		// For example, 1080x1200 gives w=270 and h=300, so mTextSize = min(33.75, 23.08) = 23.08.
		canvas.drawColor(Color.parseColor("#f4f0e7"));

		float w = viewWidth / 4f;
		float h = viewHeight / 4f;

		// 中间信息的矩形
		mCenterRect.bottom = h * 3;
		// The centre rectangle spans columns 1-2 and rows 1-2, from (w, h) to (3w, 3h).
		mCenterRect.left = w;
		mCenterRect.right = w * 3;
		mCenterRect.top = h;

		float tempTextSize1 = w / 8;
		float tempTextSize2 = h / 13;
		mTextSize = (tempTextSize1 > tempTextSize2 ? tempTextSize2
				: tempTextSize1);
		mGongWeiPaint.setTextSize(mTextSize);
		mGongWeiPaint.setFakeBoldText(true);
		mXianTianNianXianSize = 2 * mTextSize / 3f;

		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(2);
		linePaint.setStyle(Style.STROKE);

		// Branch keys in the order the nested loop visits cells: column by column, top to bottom,
		// skipping the centre four. Column 0 gets 巳 辰 卯 寅, columns 1 and 2 get only their top and
		// bottom cells (午/丑, then 未/子), and column 3 gets 申 酉 戌 亥.
		String[] all = new String[] { "巳", "辰", "卯", "寅", "午", "丑", "未", "子",
				"申", "酉", "戌", "亥" };
		// 绘制 4*4 格子:包含名称和边界
		for (int i = 0, m = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (i == 1 || i == 2) {
					if (j == 1 || j == 2) {
						continue;
					}
				}
				// i is the column and j the row; put replaces the rectangle from the previous
				// pass, so after a pass allRects holds exactly these twelve keys.
				RectF rectXy = new RectF(w * i, h * j, w * (i + 1), h * (j + 1));
				allRects.put(all[m++], rectXy);
				canvas.drawRect(rectXy, linePaint);
			}
		}

		linePaint.setTextSize(minTextSize);
		// 图例颜色：身宫、先天、大运、流年
		int[] textColors = new int[] { color_shengong, color_xiantian,
				color_dayun, color_liunian };
		linePaint.setStyle(Style.FILL);
		linePaint.setTextAlign(Align.LEFT);
		float startX, startY, stopX, stopY;
		// Legend swatches sit on a 2w/5 pitch, starting half a pitch into the centre block and one
		// minTextSize above its bottom edge; with w=270 they start at x = 324, 432, 540 and 648.
		// textColors has four entries, so the mingpan string array may hold at most four labels.
		float temp = 2 * w / 5;
		startY = h * 3 - minTextSize * 2;
		stopY = h * 3 - minTextSize;
		for (int i = 0; i < mTexts.length; i++) {
			startX = w + temp / 2 + temp * i;
			stopX = startX + minTextSize;

			linePaint.setColor(textColors[i]);
			canvas.drawRect(startX, startY, stopX, stopY, linePaint);

			linePaint.setColor(Color.BLACK);
			canvas.drawText(mTexts[i], stopX, stopY - minTextSize / 8f,
					linePaint);
		}

		// 画命宫连线
		linePaint.setColor(Color.RED);
		linePaint.setStrokeWidth(2);
		linePaint.setAntiAlias(true);

		String[] allLinePoints;
		// The value returned by AppData.getPPS_Text chooses which of two spellings of the palace
		// key the chart is asked for; the result must contain at least four branch keys.
		if ("0".equals(AppData.getPPS_Text())) {
			allLinePoints = mMingPanData.getLinePoint("命宫");
		} else {
			allLinePoints = mMingPanData.getLinePoint("命宮");
		}
		// getLinePoint turns each key into a point on the border of the centre rectangle; the
		// lines form a triangle p1-p2-p3 plus a separate spoke from p1 to p4.
		PointF p1 = getLinePoint(allLinePoints[0]);
		PointF p2 = getLinePoint(allLinePoints[1]);
		PointF p3 = getLinePoint(allLinePoints[2]);
		PointF p4 = getLinePoint(allLinePoints[3]);

		canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);
		canvas.drawLine(p1.x, p1.y, p3.x, p3.y, linePaint);
		canvas.drawLine(p2.x, p2.y, p3.x, p3.y, linePaint);
		canvas.drawLine(p1.x, p1.y, p4.x, p4.y, linePaint);

		// Only chart types with a time step get the clickable header strip; XianTian leaves the
		// top of the centre block free.
		switch (mMingPanData.getMingPanType()) {
		case MingPan_DaYun:// 大限
		case MingPan_LiuNian:
		case MingPan_LiuRi:
		case MingPan_LiuYue:
		case MingPan_LiuShi:
		case MingPan_LiuFen:
			drawCenterInfoClick(canvas, w, h);
			break;
		case MingPan_XianTian:
			break;

		}
	}

	/**
	 * Draws the coloured header strip from (w, h) to (3w, 4h/3), split into four tap cells: three
	 * of width 4w/9 (previous arrow, date, next arrow) and a last one 2w/3 wide for the introduce
	 * text. With w=270 the cells are 120, 120, 120 and 180 pixels wide. getActionIndex hit-tests
	 * the rectangles built at the end.
	 */
	private void drawCenterInfoClick(Canvas canvas, float w, float h) {
		linePaint.setStyle(Style.FILL);
		linePaint.setColor(mMainColor);

		float sryScale =  1f / 3f;
		// 绘制中间顶部矩形
		canvas.drawRect(w, h, w * 3, h * (1 + sryScale), linePaint);

		float wScaleTop = w * 2 / 4.5f;// 顶部矩形分格宽度
		float sry2 = w / 24;
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(1);

		canvas.drawLine(w + wScaleTop, h, w + wScaleTop, h * (1 + sryScale),
				linePaint);
		canvas.drawLine(w + 2 * wScaleTop, h,
				w + 2 * wScaleTop, h * (1 + sryScale), linePaint);
		canvas.drawLine(w + 3 * wScaleTop, h, w + 3 * wScaleTop, h
				* (1 + sryScale), linePaint);

		linePaint.setStyle(Style.FILL);
		linePaint.setColor(Color.WHITE);
		float innerScale = sryScale / 4;
		// innerScale is 1/12, so the white boxes behind the two text cells span from h/12 to h/4
		// below the top of the strip and are inset by w/24 on each side.
		canvas.drawRect(w + wScaleTop + sry2, h + h * innerScale, w
				+ 2 * wScaleTop - sry2, h + h * 3 * innerScale,
				linePaint);
		canvas.drawRect(w + 3 * wScaleTop + sry2, h + h * innerScale, w * 3
				- sry2, h + h * 3 * innerScale, linePaint);

		TextPaint datePaint = new TextPaint();
		datePaint.setFakeBoldText(false);
		datePaint.setTextSize(mTextSize);
		datePaint.setTextAlign(Align.CENTER);
		datePaint.setColor(Color.BLACK);
		datePaint.setAntiAlias(true);

		String data = mMingPanData.getDate();
		
		// Both texts are centred horizontally in their cells, with the baseline at the vertical
		// middle of the strip plus h/24.
		canvas.drawText(data, w + wScaleTop * 3f / 2f, h
				+ h / 24 + h * sryScale / 2, datePaint);

		String time = mMingPanData.getIntroduce();
		canvas.drawText(time, w + 3 * wScaleTop + (w * 3 - w - 3 * wScaleTop)
				/ 2, h + h / 24 + h * sryScale / 2, datePaint);

		// 按分格宽度缩放前后切换图片
		int with = yearNext.getWidth();
		int height = yearNext.getHeight();
		int max = with > height ? with : height;

		float scale = wScaleTop / max;

		yearNext = Tools.scaleBitmap(yearNext, scale);
		yearPre = Tools.scaleBitmap(yearPre, scale);

		canvas.drawBitmap(yearPre, w, h, paintNextAndPre);
		canvas.drawBitmap(yearNext, w + 2 * wScaleTop, h, paintNextAndPre);

		if (mMingPanType == MingPanType.MingPan_XianTian) {
			preYearRect = null;
			yearRect = null;
			nextYearRect = null;
			liuNianDaYunRect = null;
		} else {

			preYearRect = new RectF(w, h, w + wScaleTop, h * (1 + sryScale));
			yearRect = new RectF(w + wScaleTop, h, w + 2 * wScaleTop, h
					* (1 + sryScale));
			nextYearRect = new RectF(w + 2 * wScaleTop, h, w + 3 * wScaleTop, h
					* (1 + sryScale));
			
			// LiuFen charts do not create the fourth tap cell here.
			if(mMingPanType != MingPanType.MingPan_LiuFen){
				liuNianDaYunRect = new RectF(w + 3 * wScaleTop, h,
						w * 3, h * (1 + sryScale));
			}
			
		}

	}

	/**
	 * 设置命盘中间显示的用户信息
	 * 
	 * @param bazi_Sex_MingJu
	 *            性别与命局
	 * @param bazi_Solar
	 *            公历日期
	 * @param mBaZi_Lunar
	 *            农历日期
	 * @param mBaZi_MingZhu_ShenZhu
	 *            命主与身主
	 * @param mBaZi
	 *            八字，以"-"分隔
	 * @param isFirstInit
	 *            未使用
	 */
	public void setUserInfo(String bazi_Sex_MingJu, String bazi_Solar,
			String mBaZi_Lunar, String mBaZi_MingZhu_ShenZhu, String mBaZi,
			boolean isFirstInit) {
		this.mBazi_Sex_MingJu = bazi_Sex_MingJu;
		this.mBazi_Solar = bazi_Solar;
		this.mBaZi_Lunar = mBaZi_Lunar;
		this.mBaZi_MingZhu_ShenZhu = mBaZi_MingZhu_ShenZhu;
		this.mBaZi = mBaZi;
	}

	/**
	 * Writes the user info block in the centre rectangle. Line height is the measured width of one
	 * glyph at 4/3 of mTextSize. The four setUserInfo lines start one sixth of the way down the
	 * rectangle plus mTextSize, each one line apart.
	 */
	private void drawCenterInfo(RectF rect, MingPanData data, Canvas canvas) {
		float left = rect.left;
		float top = rect.top;
		float width = rect.width();
		float height = rect.height();

		float hghtStep = height / 6f;
		float writeTop = top + hghtStep;
		writeTop += mTextSize;

		textPaint.setTextSize(mTextSize / 3f * 4);
		textPaint.setFakeBoldText(false);
		textPaint.setColor(color_taisuishalu);
		textPaint.setAntiAlias(true);
		float fontHght = textPaint.measureText("月");// 单个字的宽度
		String sex_mjString = mBazi_Sex_MingJu;
		String solarString = mBazi_Solar;
		String lunarString = mBaZi_Lunar;
		String mingzhuString = mBaZi_MingZhu_ShenZhu;

		String outStrings[] = { sex_mjString, solarString, lunarString,
				mingzhuString };
		textPaint.setTextAlign(Align.CENTER);
		float centerX = left + width / 2;
		for (int i = 0; i < outStrings.length; ++i) {
			float writeTottom = writeTop + fontHght / 4 + (i + 1) * fontHght;
			String currString = outStrings[i];
			if (currString != null && currString.length() > 0)
				canvas.drawText(currString, centerX, writeTottom, textPaint);
		}

		// 竖排绘制八字各柱
		writeTop -= mTextSize * 3;
		// Each '-'-separated part becomes a vertical column centred in one quarter of the width (x
		// = left + width/8 + i*width/4), with its characters stacked one line apart from writeTop
		// + 8 lines. writeTop was first pulled up by 3*mTextSize, which also shifts the time lines
		// below.
		if (!TextUtils.isEmpty(mBaZi)) {
			String[] split = mBaZi.split("-");
			float tempLeft;
			float tempTop;
			for (int i = 0; i < split.length; i++) {
				tempLeft = left + (width / 4) * i + width / 8;
				int length = split[i].length();
				for (int j = 0; j < length; j++) {
					tempTop = writeTop + fontHght * 8 + fontHght * j;
					canvas.drawText(split[i].substring(j, j + 1), tempLeft,
							tempTop, textPaint);
				}
			}
		}

		// 绘制虚岁 流年 流月 流日 流时 流分
		textPaint.setTextAlign(Align.CENTER);
		// Time lines start at writeTop + 10 lines, one per line: DaYun shows one, LiuNian two,
		// LiuYue three, LiuRi four, and LiuShi and LiuFen five. The last line is the solar date
		// followed by a weekday, which comes from parsing getLiuRiSolar1.
		switch (data.getMingPanType()) {
		case MingPan_DaYun:
			canvas.drawText(data.getXuSuiLine(), centerX, writeTop + fontHght
					* 10, textPaint);
			break;
		case MingPan_LiuNian:
			canvas.drawText(data.getXuSuiLine(), centerX, writeTop + fontHght
					* 10, textPaint);
			canvas.drawText(data.getLiuNianLine(), centerX, writeTop
					+ fontHght * 11, textPaint);
			break;
		case MingPan_LiuRi:
			canvas.drawText(data.getXuSuiLine(), centerX, writeTop + fontHght
					* 10, textPaint);
			canvas.drawText(data.getLiuNianLine(), centerX, writeTop
					+ fontHght * 11, textPaint);
			canvas.drawText(data.getLiuRiAndLiuRiLine(), centerX, writeTop
					+ fontHght * 12, textPaint);
			canvas.drawText(data.getLiuRiSolar()
					+ TimeUtils.getWeekOfDate(TimeUtils
							.parseDate(data.getLiuRiSolar1())), centerX,
					writeTop + fontHght * 13, textPaint);
			break;
		case MingPan_LiuYue:
			canvas.drawText(data.getXuSuiLine(), centerX, writeTop + fontHght
					* 10, textPaint);
			canvas.drawText(data.getLiuNianLine(), centerX, writeTop
					+ fontHght * 11, textPaint);
			canvas.drawText(data.getLiuYueLine(), centerX, writeTop + fontHght
					* 12, textPaint);
			break;
		case MingPan_LiuShi:
			canvas.drawText(data.getXuSuiLine(), centerX, writeTop + fontHght
					* 10, textPaint);
			canvas.drawText(data.getLiuNianLine(), centerX, writeTop
					+ fontHght * 11, textPaint);
			canvas.drawText(data.getLiuRiAndLiuRiLine(), centerX, writeTop
					+ fontHght * 12, textPaint);
			canvas.drawText(data.getLiuShiLine(), centerX, writeTop + fontHght
					* 13, textPaint);
			canvas.drawText(data.getLiuRiSolar()
					+ TimeUtils.getWeekOfDate(TimeUtils
							.parseDate(data.getLiuRiSolar1())), centerX,
					writeTop + fontHght * 14, textPaint);
			break;
		case MingPan_LiuFen:
			canvas.drawText(data.getXuSuiLine(), centerX, writeTop + fontHght
					* 10, textPaint);
			canvas.drawText(data.getLiuNianLine(), centerX, writeTop
					+ fontHght * 11, textPaint);
			canvas.drawText(data.getLiuRiAndLiuRiLine(), centerX, writeTop
					+ fontHght * 12, textPaint);
			canvas.drawText(data.getLiuShiLine(), centerX, writeTop + fontHght
					* 13, textPaint);
			canvas.drawText(data.getLiuRiSolar()
					+ TimeUtils.getWeekOfDate(TimeUtils
							.parseDate(data.getLiuRiSolar1())), centerX,
					writeTop + fontHght * 14, textPaint);
			break;
		case MingPan_XianTian:
			break;

		}

		// This line is positioned from the view height, not from the centre rectangle: two thirds
		// of getHeight plus one line, which falls inside the centre block because that block ends
		// at three quarters of the height.
		canvas.drawText("紫微大师APP排盘领导者", centerX, getHeight() / 3f * 2 + fontHght,
				textPaint);
	}

	/**
	 * 绘制单个宫位的星曜、四化、宫位名称、长生及天干地支
	 */
	private void drawGongWei(RectF rect, GongWeiData data, Canvas canvas) {
		// Lays out one cell on a grid of fontHght squares, where fontHght is the measured width of
		// one glyph at mTextSize. Stars fill columns from the right edge, layer marks go from row
		// 4, extra text uses rows 7 to 11, and the bottom row holds the name, changSheng and
		// tianGan_DiZhi.
		float left = rect.left;
		float top = rect.top;
		float width = rect.width();
		float height = rect.height();

		// 单字宽度
		float fontHght = mGongWeiPaint.measureText("天");

		mGongWeiPaint.setColor(Color.RED);
		mGongWeiPaint.setAntiAlias(true);
		mGongWeiPaint.setFakeBoldText(true);
		mGongWeiPaint.setTextAlign(Align.LEFT);
		// A branch with no cell data shows only its grid border.
		if (data == null) {
			return;
		}
		// 所有星曜
		Map<Integer, XingXingData> xingxings = data.getXingxings();
		// Stars are read by index 0..size-1, so the map keys must run without gaps from 0. Star i
		// goes in column i%7 counted from the right and in block i/7, each block six glyphs lower:
		// i=8 sits second from the right, starting 6*fontHght below the first block.
		int xingXingSize = xingxings.size();
		for (int i = 0; i < xingXingSize; ++i) {
			XingXingData xingXingData = xingxings.get(i);
			float textLeft = left + width - i % 7 * fontHght - fontHght;
			int nameLength = xingXingData.name.length();
			for (int ji = 0; ji < nameLength; ++ji) {
				float textTop = top + i / 7 * 6 * fontHght + ji * fontHght
						+ fontHght;
				int bgColor = xingXingData.bgcolor;
				mGongWeiPaint.setColor(bgColor);
				// Each glyph is drawn over a background square in the star's bgcolor, then in its
				// own color.
				canvas.drawRect(textLeft,
						textTop - fontHght + 2,
						textLeft + fontHght,
						textTop + 3, mGongWeiPaint);
				mGongWeiPaint.setColor(xingXingData.color);
				canvas.drawText(xingXingData.name.substring(ji, ji + 1),
						textLeft, textTop, mGongWeiPaint);

			}
			// 绘制星曜描述
			if (xingXingData.descriptor != null) {
				mGongWeiPaint.setColor(Color.RED);
				float textTop = top + i / 7 * 6 * fontHght + 3 * fontHght;
				canvas.drawText(xingXingData.descriptor, textLeft, textTop,
						mGongWeiPaint);
			}

			// The cell type decides which layers' marks appear: each type shows up to three
			// neighbouring layers, e.g. LiuRi shows year, month and day marks. They stack from row
			// 4 downwards, and each block of seven stars moves them down by 5*fontHght.
			switch (data.getType()) {
			case GongWei_XianTian:
				if (xingXingData.siHua != null) {// 先天四化
					float textTop = top + i / 7 * 5 * fontHght + 4 * fontHght;

					mGongWeiPaint.setColor(color_xiantian);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.siHua, textLeft, textTop,
							mGongWeiPaint);
				}
				break;

			case GongWei_LiuNian:

				if (xingXingData.siHua != null) {// 1.先天四化
					float textTop = top + i / 7 * 5 * fontHght + 4 * fontHght;

					mGongWeiPaint.setColor(color_xiantian);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.siHua, textLeft, textTop,
							mGongWeiPaint);
				}
				if (xingXingData.daYunSiHua != null) {// 2.大运四化
					float textTop = top + i / 7 * 5 * fontHght + 5 * fontHght;

					mGongWeiPaint.setColor(color_dayun);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.daYunSiHua, textLeft, textTop,
							mGongWeiPaint);
				}

				if (xingXingData.liuNianSiHua != null) {// 3.流年四化
					float textTop = top + i / 7 * 5 * fontHght + 6 * fontHght;

					mGongWeiPaint.setColor(color_liunian);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuNianSiHua, textLeft,
							textTop, mGongWeiPaint);

				}

				break;
			case GongWei_DaYun:
				// 绘制四化
				// 1.绘制先天
				float tempTop = top + i / 7 * 5 * fontHght + 4 * fontHght;
				if (xingXingData.siHua != null) {
					mGongWeiPaint.setColor(color_xiantian);
					canvas.drawRect(textLeft, tempTop - mTextSize, textLeft
							+ mTextSize, tempTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.siHua, textLeft, tempTop,
							mGongWeiPaint);
				}
				// 2.绘制大运四化
				if (xingXingData.daYunSiHua != null) {
					// The DaYun mark goes one row below the natal slot whether or not a natal mark
					// was drawn.
					tempTop += fontHght;

					mGongWeiPaint.setColor(color_dayun);
					canvas.drawRect(textLeft, tempTop - mTextSize, textLeft
							+ mTextSize, tempTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.daYunSiHua, textLeft, tempTop,
							mGongWeiPaint);
					
				}

				break;
			case GongWei_LiuYue:
				if (xingXingData.daYunSiHua != null) {// 1.大运四化
					float textTop = top + i / 7 * 5 * fontHght + 4 * fontHght;

					mGongWeiPaint.setColor(color_dayun);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.daYunSiHua, textLeft, textTop,
							mGongWeiPaint);
				}

				if (xingXingData.liuNianSiHua != null) {// 2.流年四化
					float textTop = top + i / 7 * 5 * fontHght + 5 * fontHght;

					mGongWeiPaint.setColor(color_liunian);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuNianSiHua, textLeft,
							textTop, mGongWeiPaint);

				}

				if (xingXingData.liuYueSiHua != null) {// 3.流月四化
					float textTop = top + i / 7 * 5 * fontHght + 6 * fontHght;

					mGongWeiPaint.setColor(color_liuYue);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuYueSiHua, textLeft,
							textTop, mGongWeiPaint);

				}
				break;
			case GongWei_LiuRi:
				if (xingXingData.liuNianSiHua != null) {// 1.流年四化
					float textTop = top + i / 7 * 5 * fontHght + 4 * fontHght;

					mGongWeiPaint.setColor(color_liunian);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuNianSiHua, textLeft,
							textTop, mGongWeiPaint);

				}

				if (xingXingData.liuYueSiHua != null) {// 2.流月四化
					float textTop = top + i / 7 * 5 * fontHght + 5 * fontHght;

					mGongWeiPaint.setColor(color_liuYue);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuYueSiHua, textLeft,
							textTop, mGongWeiPaint);

				}
				if (xingXingData.liuRiSiHua != null) {// 3.流日四化
					float textTop = top + i / 7 * 5 * fontHght + 6 * fontHght;

					mGongWeiPaint.setColor(color_liuRi);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuRiSiHua, textLeft, textTop,
							mGongWeiPaint);

				}
				break;
			case GongWei_LiuShi:
				if (xingXingData.liuYueSiHua != null) {// 1.流月四化
					float textTop = top + i / 7 * 5 * fontHght + 4 * fontHght;

					mGongWeiPaint.setColor(color_liuYue);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuYueSiHua, textLeft,
							textTop, mGongWeiPaint);

				}
				if (xingXingData.liuRiSiHua != null) {// 2.流日四化
					float textTop = top + i / 7 * 5 * fontHght + 5 * fontHght;

					mGongWeiPaint.setColor(color_liuRi);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuRiSiHua, textLeft, textTop,
							mGongWeiPaint);

				}
				if (xingXingData.liuShiSiHua != null) {// 3.流时四化
					float textTop = top + i / 7 * 5 * fontHght + 6 * fontHght;

					mGongWeiPaint.setColor(color_liuShi);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuShiSiHua, textLeft,
							textTop, mGongWeiPaint);

				}
				break;
			case GongWei_LiuFen:
				if (xingXingData.liuRiSiHua != null) {// 1.流日四化
					float textTop = top + i / 7 * 5 * fontHght + 4 * fontHght;

					mGongWeiPaint.setColor(color_liuRi);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuRiSiHua, textLeft, textTop,
							mGongWeiPaint);

				}
				if (xingXingData.liuShiSiHua != null) {// 2.流时四化
					float textTop = top + i / 7 * 5 * fontHght + 5 * fontHght;

					mGongWeiPaint.setColor(color_liuShi);
					canvas.drawRect(textLeft, textTop - mTextSize, textLeft
							+ mTextSize, textTop
							+ 3, mGongWeiPaint);

					mGongWeiPaint.setColor(Color.WHITE);
					canvas.drawText(xingXingData.liuShiSiHua, textLeft,
							textTop, mGongWeiPaint);

				}
				break;
			}

		}
		// 绘制大限等信息

		float left_change_back = 0;
		// left_change_back is the width reserved at the bottom-left for range or month text; the
		// three bottom labels share the rest. Each timed type other than DaYun draws the same set:
		// taisui column text, the month, the yao short names, then coloured vertical boxes for its
		// layers placed leftward from the right edge.
		switch (data.getType()) {
		case GongWei_XianTian:
			drawTaiSuiShaLu(canvas, left, top, fontHght, data);

			TextPaint daXianPaint = new TextPaint();
			daXianPaint.setAntiAlias(true);
			daXianPaint.setFakeBoldText(true);
			daXianPaint.setColor(color_daxian);
			daXianPaint.setTextSize(mXianTianNianXianSize);
			daXianPaint.setTextAlign(Align.CENTER);
			// The width is measured from a fixed sample string, so the reserved space is the same
			// in every cell whatever data.daXian holds.
			float daXianWidth = daXianPaint.measureText("100/100");
			left_change_back = daXianWidth;
			canvas.drawText(data.daXian, left + daXianWidth / 2, top + height
					- fontHght / 2, daXianPaint);

			break;


		case GongWei_LiuNian:
			drawTaiSuiShaLu(canvas, left, top, fontHght, data);
			// 绘制流月
			left_change_back = drawMonth(canvas, data, left, top, fontHght, height);

			// 绘制星曜
			drawYao(canvas, data, left, top, fontHght);

			// 1.大运宫位
			drawGongWeiItem(canvas, data.daYunGongWei, color_dayun, left,
					top, fontHght, width);

			// 2. 流年宫位
			String liuNianGongWei = data.liuNianGongWei;
			// The LiuNian cell's own box sits one column left of the DaYun box and covers rows
			// 9-11, with right-aligned text as in drawGongWeiItem.
			float left0 = left + width - fontHght;
			mGongWeiPaint.setColor(color_liunian);
			canvas.drawRect(left0 - fontHght, top + 9 * fontHght, left0, top
					+ 11 * fontHght, mGongWeiPaint);
			mGongWeiPaint.setColor(Color.WHITE);
			mGongWeiPaint.setTextAlign(Align.RIGHT);

			int length_gangZhi = liuNianGongWei.length();
			for (int ij = 0; ij < length_gangZhi; ++ij) {
				float textTop = top + 10 * fontHght + ij * fontHght - fontHght
						/ 4;
				canvas.drawText(liuNianGongWei.substring(ij, ij + 1), left0,
						textTop, mGongWeiPaint);
			}
			break;
		case GongWei_DaYun:
			TextPaint paint = new TextPaint();
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);
			paint.setTextSize(mXianTianNianXianSize);
			paint.setTextAlign(Align.CENTER);
			paint.setColor(color_daxian);

			float strw = paint.measureText("100/100");
			left_change_back = strw;
			canvas.drawText(data.daYun_Begin_End, left + strw / 2, top + height
					- fontHght / 2, paint);

			mGongWeiPaint.setTextAlign(Align.LEFT);
			// Same layout as drawYao: short names in columns from the left edge starting at row
			// 10, coloured by whether the yao is a LiuYao.
			Map<Integer, XingYaoData> mapY = data.getXingYaoDatas();
			int sizeYaoD = mapY.size();
			float tempLeft;
			float tempTop;
			float tempFontHt;
			for (int i = 0; i < sizeYaoD; i++) {
				tempLeft = left + i * fontHght;
				XingYaoData xingYaoData = mapY.get(i);
				if (xingYaoData.type == XingYaoData.XingYaoType.XingYao_LiuYao) {
					mGongWeiPaint.setColor(color_liunian);
				} else {
					mGongWeiPaint.setColor(color_dayun);
				}
				String shortName = xingYaoData.shortName;
				int legth_GK = shortName.length();
				for (int jk = 0; jk < legth_GK; ++jk) {
					tempFontHt = jk * fontHght;
					tempTop = top + 10 * fontHght + tempFontHt;
					canvas.drawText(shortName.substring(jk, jk + 1), tempLeft,
							tempTop, mGongWeiPaint);
				}
			}

			// 绘制大运宫位
			String daYunGongWei = data.daYunGongWei;
			tempLeft = left + width;
			mGongWeiPaint.setColor(color_dayun);
			canvas.drawRect(tempLeft - fontHght, top + 9 * fontHght, tempLeft,
					top + 11 * fontHght, mGongWeiPaint);
			mGongWeiPaint.setColor(Color.WHITE);
			mGongWeiPaint.setTextAlign(Align.RIGHT);
			int length__GW = daYunGongWei.length();

			for (int jk = 0; jk < length__GW; ++jk) {
				tempFontHt = jk * fontHght - fontHght / 4;
				tempTop = top + 10 * fontHght + tempFontHt;
				canvas.drawText(daYunGongWei.substring(jk, jk + 1), tempLeft,
						tempTop, mGongWeiPaint);
			}

			break;
		case GongWei_LiuYue:
			// 绘制太岁杀碌
			drawTaiSuiShaLu(canvas, left, top, fontHght, data);
			// 绘制流月
			left_change_back = drawMonth(canvas, data, left, top, fontHght, height);

			// 绘制星曜
			drawYao(canvas, data, left, top, fontHght);

			// 宫位绘制
			// 1.大运宫位
			drawGongWeiItem(canvas, data.daYunGongWei, color_dayun, left,
					top, fontHght, width);
			// 2. 流年宫位
			drawGongWeiItem(canvas, data.liuNianGongWei, color_liunian,
					left - fontHght, top, fontHght, width);

			// 3.流月宫位
			drawGongWeiItem(canvas, data.liuYueGongWei, color_liuYue,
					left - 2 * fontHght, top, fontHght, width);

			break;
		case GongWei_LiuRi:
			// 绘制太岁杀碌
			drawTaiSuiShaLu(canvas, left, top, fontHght, data);
			// 绘制流月
			left_change_back = drawMonth(canvas, data, left, top, fontHght, height);

			// 绘制星曜
			drawYao(canvas, data, left, top, fontHght);

			// 宫位绘制
			// 1. 流年宫位
			drawGongWeiItem(canvas, data.liuNianGongWei, color_liunian,
					left, top, fontHght, width);
			// 2.流月宫位
			drawGongWeiItem(canvas, data.liuYueGongWei, color_liuYue,
					left - fontHght, top, fontHght, width);

			// 3.流日宫位
			drawGongWeiItem(canvas, data.liuRiGongWei, color_liuRi,
					left - 2 * fontHght, top, fontHght, width);

			break;
		case GongWei_LiuShi:
			// 绘制太岁杀碌
			drawTaiSuiShaLu(canvas, left, top, fontHght, data);
			// 绘制流月
			left_change_back = drawMonth(canvas, data, left, top, fontHght, height);

			// 绘制星曜
			drawYao(canvas, data, left, top, fontHght);

			// 宫位绘制
			// 1. 流月宫位
			drawGongWeiItem(canvas, data.liuYueGongWei, color_liuYue,
					left, top, fontHght, width);
			// 2.流日宫位
			drawGongWeiItem(canvas, data.liuRiGongWei, color_liuRi,
					left - fontHght, top, fontHght, width);

			// 3.流时宫位
			drawGongWeiItem(canvas, data.liuShiGongWei, color_liuShi,
					left - 2 * fontHght, top, fontHght, width);

			break;
		case GongWei_LiuFen:
			// 绘制太岁杀碌
			drawTaiSuiShaLu(canvas, left, top, fontHght, data);
			// 绘制流月
			left_change_back = drawMonth(canvas, data, left, top, fontHght, height);

			// 绘制星曜
			drawYao(canvas, data, left, top, fontHght);

			// 宫位绘制
			// 1. 流日宫位
			drawGongWeiItem(canvas, data.liuRiGongWei, color_liuRi,
					left, top, fontHght, width);
			// 2.流时宫位
			drawGongWeiItem(canvas, data.liuShiGongWei, color_liuShi,
					left - fontHght, top, fontHght, width);

			// 3.流分宫位
			drawGongWeiItem(canvas, data.liuFenGongWei, color_liuFen,
					left - 2 * fontHght, top, fontHght, width);

			break;
		}

		// The remaining width is split into thirds and each label is centred in one third. For
		// example, width 270 and left_change_back 60 give thirds of 70, so the centres are at
		// left+95, left+165 and left+235.
		float tempLeft = (width - left_change_back) / 3f;

		// 绘制宫位名称、长生、天干地支
		// 其一、中间宫位名称
		mGongWeiPaint.setTextAlign(Align.CENTER);
		String gongName = data.gongWeiName;
		float orignLeft = left + left_change_back;

		float startTextX = orignLeft + tempLeft / 2;
		// The name background takes the first colour that applies: the body-palace flag, then the
		// small-limit index, then the natal colour.
		if (data.isShengGong) {
			mGongWeiPaint.setColor(color_shengong);
		} else if (data.isXiaoXianIndex()) {
			mGongWeiPaint.setColor(Color.parseColor("#cea0c8"));
		} else {
			mGongWeiPaint.setColor(color_xiantian);
		}

		mGongWeiPaint.setStyle(Style.FILL);
		// The name box is two glyphs wide, centred on the label, and rises 1.25*fontHght from the
		// bottom of the cell; every label's baseline is fontHght/4 above that bottom.
		float changjuLeft = startTextX - fontHght;
		float changjuTop = top + height - fontHght - fontHght / 4;
		float changjuRight = startTextX + fontHght;
		float changjuBottom = top + height;

		canvas.drawRect(changjuLeft, changjuTop, changjuRight, changjuBottom,
				mGongWeiPaint);

		mGongWeiPaint.setColor(Color.WHITE);
		canvas.drawText(gongName, startTextX, top + height - fontHght / 4,
				mGongWeiPaint);

		// 其二、中间宫位长生
		mGongWeiPaint.setColor(Color.BLACK);
		startTextX = startTextX + tempLeft;
		canvas.drawText(data.changSheng, startTextX, top + height - fontHght / 4,
				mGongWeiPaint);

		// 其三、中间宫位天干地支
		startTextX = startTextX + tempLeft;
		canvas.drawText(data.tianGan_DiZhi, startTextX, top + height - fontHght
				/ 4, mGongWeiPaint);
	}

	/**
	 * Writes each liuNianArray string as a vertical column, column k being k glyphs from the
	 * cell's left edge, with characters from row 7 down; liuNianArray must be non-null.
	 */
	private void drawTaiSuiShaLu(Canvas canvas, float left, float top,
			float fontHght, GongWeiData data) {
		String[] allTiaiSui = data.liuNianArray;
		mGongWeiPaint.setColor(color_taisuishalu);
		mGongWeiPaint.setTextAlign(Align.LEFT);

		float textLeft;
		float textTop;
		float textTopY;
		for (int k = 0; k < allTiaiSui.length; ++k) {
			textLeft = left + k * fontHght;
			int length = allTiaiSui[k].length();
			for (int l = 0; l < length; ++l) {
				textTopY = (7 + l) * fontHght;
				textTop = top + textTopY;
				canvas.drawText(allTiaiSui[k].substring(l, l + 1), textLeft,
						textTop, mGongWeiPaint);
			}
		}
	}

	/**
	 * Centres the month text in a slot as wide as a two-character sample and returns that width
	 * whether or not text was drawn, so cells with no month keep the same label offsets.
	 * Exceptions from getMonth are caught and printed, and the rest of the cell still draws.
	 */
	private float drawMonth(Canvas canvas, GongWeiData data, float left,
			float top, float fontHght, float height) {
		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(mTextSize);
		paint.setTextAlign(Align.CENTER);

		float widthOfFontHt = paint.measureText("一月");
		paint.setColor(color_daxian);
		if(data != null){
			try {
				if(!TextUtils.isEmpty(data.getMonth())){
					canvas.drawText(data.getMonth(), left + widthOfFontHt / 2, top
							+ height - fontHght / 4, paint);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		

		
		return widthOfFontHt;
	}

	/**
	 * Writes each yao short name vertically: yao i goes in column i from the left edge, starting
	 * at row 10, in the LiuNian colour for LiuYao and the DaYun colour otherwise. Map keys must
	 * run 0..size-1.
	 */
	private float drawYao(Canvas canvas, GongWeiData data, float left, float top,
			float fontHght) {
		mGongWeiPaint.setTextAlign(Align.LEFT);
		Map<Integer, XingYaoData> mapY = data.getXingYaoDatas();
		int sizeYaoD = mapY.size();
		float tempLeft;
		float tempTop;
		float tempFontHt;
		for (int i = 0; i < sizeYaoD; i++) {
			tempLeft = left + i * fontHght;
			XingYaoData xingYaoData = mapY.get(i);
			if (xingYaoData.type == XingYaoData.XingYaoType.XingYao_LiuYao) {
				mGongWeiPaint.setColor(color_liunian);
			} else {
				mGongWeiPaint.setColor(color_dayun);
			}
			String shortName = xingYaoData.shortName;
			int legth_GK = shortName.length();
			for (int jk = 0; jk < legth_GK; ++jk) {
				tempFontHt = jk * fontHght;
				tempTop = top + 10 * fontHght + tempFontHt;
				canvas.drawText(shortName.substring(jk, jk + 1), tempLeft,
						tempTop, mGongWeiPaint);
			}
		}
		return 0;
	}

	/**
	 * Draws a one-glyph-wide coloured box on rows 9-11 whose right edge is at left + width, then
	 * writes the text right-aligned inside it, one character per row. Callers shift left by 0,
	 * fontHght and 2*fontHght, so three layer boxes sit side by side going leftward from the
	 * cell's right edge. An empty or null name still gets its coloured box.
	 */
	private float drawGongWeiItem(Canvas canvas, String gongWei, int color, float left,
			float top, float fontHght, float width) {
		try {
			float tempLeft;
			tempLeft = left + width;
			mGongWeiPaint.setColor(color);
			canvas.drawRect(tempLeft - fontHght, top + 9 * fontHght, tempLeft,
					top + 11 * fontHght, mGongWeiPaint);
			mGongWeiPaint.setColor(Color.WHITE);
			mGongWeiPaint.setTextAlign(Align.RIGHT);

			if (!TextUtils.isEmpty(gongWei)) {
				int length_gangzhi = gongWei.length();
				for (int ij = 0; ij < length_gangzhi; ++ij) {
					float textTop = top + 10 * fontHght + ij * fontHght - fontHght
							/ 4;
					canvas.drawText(gongWei.substring(ij, ij + 1), tempLeft,
							textTop, mGongWeiPaint);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// With no chart there is nothing to hit, but the event is still consumed.
		if (mMingPanData == null) {
			time = 0;
			return true;
		}
		float x = event.getX();
		float y = event.getY();

		// A tap counts only if ACTION_UP comes within 200 ms of ACTION_DOWN. A header tap needs
		// both ends in the same header cell; otherwise, both ends in the same grid cell open the
		// detail screen, but only for XianTian charts. Moves are ignored, and returning true keeps
		// the rest of the gesture coming to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			time = System.currentTimeMillis();
			// Both the header cell and the grid cell are recorded at press time; a point in the
			// centre block maps to no grid cell, and a point outside the header maps to
			// Time_Unknow.
			click = getActionIndex(x, y);
			diZhi = getTouchGongWei(x, y);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 获取落点处的地支
			String upGong = getTouchGongWei(x, y);

			TLog.e("Touch", "点击的天干地支：" + diZhi + " , " + upGong);
			if (System.currentTimeMillis() - time < 200) {

				// 点击时间之内认为是点击事件
				if (click != Time_Unknow && click == getActionIndex(x, y)) {
					if (click == Time_Pre) {
						listener.toPre(mMingPanType);
					} else if (click == Time_Detail) {
						listener.selectDate(mMingPanType);
					} else if (click == Time_Next) {
						listener.toNext(mMingPanType);
					} else if (click == Time_All) {
						listener.selectMainDate(mMingPanType);
					}
				} else {
					// 开始与结束落点相同：标识点击的宫位处
					if (diZhi != null && diZhi.equals(upGong)) {
						// The name is looked up in the chart data by branch.
						String gongweiName = getGongWeiNameByDiZhi(diZhi);
						TLog.e("", "点击的地支:" + diZhi + " 宫位名称 ： "
								+ getGongWeiNameByDiZhi(diZhi));
						if (mMingPanType == MingPanType.MingPan_XianTian) {
							toGongWeiDetail(gongweiName);
						}
					} else {
						time = 0;
						click = Time_Unknow;
						diZhi = null;
					}

				}
			} else {
				time = 0;
				click = Time_Unknow;
				diZhi = null;
			}
		}
		return true;
	}

	/**
	 * 通过地支获取宫位名称
	 * 
	 * @param gongWei 地支
	 * @return 宫位名称，找不到时为 null
	 */
	private String getGongWeiNameByDiZhi(String gongWei) {
		// Scans the chart's cells in allDiZhis order and returns the name of the first one whose
		// diZhi equals the given branch; each branch must have cell data, because gongWeiItem is
		// dereferenced.
		String[] mAreaNames = allDiZhis;
		for (int i = 0; i < mAreaNames.length; i++) {
			RectF rectF = allRects.get(mAreaNames[i]);
			GongWeiData gongWeiItem = mMingPanData
					.getGongWeiDataByDiZhi(mAreaNames[i]);
			if (gongWei.equals(gongWeiItem.diZhi)) {
				return gongWeiItem.getGongWeiName();
			}
		}

		return null;
	}

	private void toGongWeiDetail(String gongWei) {
		Context context = getContext();
		// An Activity context is needed to start the detail screen; with any other context the tap
		// does nothing. The palace name is passed as the GongWei extra.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			Intent intent = new Intent(activity, PaiPanGongWeiDetailActivity.class);
			intent.putExtra("GongWei", gongWei);
			activity.startActivity(intent);
		}

	}

	/**
	 * Maps a branch key to the point where its line meets the centre rectangle: take the cell
	 * centre, then clamp x into [w, 3w] and y into [h, 3h]. Cell centres are at 0.5, 1.5, 2.5 or
	 * 3.5 cell sizes, so the top-left cell (0.5w, 0.5h) becomes the corner (w, h) and the cell
	 * below it becomes (w, 1.5h). An unknown key leaves rectF null; the exception is caught and
	 * (0, 0) is returned.
	 */
	private PointF getLinePoint(String gongWei) {
		RectF rectF = allRects.get(gongWei);
		PointF pointF = new PointF();
		try {
			float w = viewWidth / 4f;
			float h = viewHeight / 4f;

			pointF.x = rectF.left + w / 2f;
			pointF.y = rectF.top + h / 2f;

			if (pointF.x > w * 3.2) {
				pointF.x = w * 3;
			}
			if (pointF.x < w * 0.8) {
				pointF.x = w;
			}

			if (pointF.y < h * 0.8) {
				pointF.y = h;
			}
			if (pointF.y > h * 3.2) {
				pointF.y = h * 3;
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return pointF;
	}

	/**
	 * 获取点击的宫位地支
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private String getTouchGongWei(float x, float y) {
		// Keys come from Constants.DIZHI and must match those put into allRects by drawLine.
		// RectF.contains treats the right and bottom edges as outside, so a point on a shared
		// border belongs to only one cell. Returns null in the centre block or before the first
		// draw.
		String[] all = Constants.DIZHI;
		for (int i = 0; i < all.length; i++) {
			RectF rectF = allRects.get(all[i]);
			if (rectF != null) {
				if (rectF.contains(x, y)) {
					return all[i];
				}
			}
		}
		return null;
	}

	/**
	 * Callbacks fired by onTouchEvent for the four header cells, each given the chart type
	 * currently shown.
	 */
	public interface PaipanViewListener {
		public void toPre(MingPanType mingPanType);

		public void selectDate(MingPanType mingPanType);

		public void toNext(MingPanType mingPanType);

		public void selectMainDate(MingPanType mingPanType);
	}

	/**
	 * Tests the header rectangles from left to right and returns the code of the first one
	 * containing the point; null rectangles, as before any timed chart is drawn, never match.
	 */
	private int getActionIndex(float x, float y) {
		if (preYearRect != null && preYearRect.contains(x, y)) {
			return Time_Pre;
		}
		if (yearRect != null && yearRect.contains(x, y)) {
			return Time_Detail;
		}
		if (nextYearRect != null && nextYearRect.contains(x, y)) {
			return Time_Next;
		}
		if (liuNianDaYunRect != null
				&& liuNianDaYunRect.contains(x, y)) {
			return Time_All;
		}

		return Time_Unknow;
	}
}
