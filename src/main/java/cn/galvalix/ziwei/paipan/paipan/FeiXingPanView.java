/*
 * Custom Android view that paints a chart as a 4x4 grid: each of the twelve outer cells shows one
 * GongWeiData's stars, markers, ages and labels, and the middle 2x2 block shows the text from
 * setUserInfo plus a colour legend. A caller supplies data through draw, which clears the
 * highlight state and schedules a redraw. reDraw later swaps the highlighted star list and
 * highlight key but keeps the same MingPanData. onDraw runs drawLine first because it rebuilds
 * allRects, mCenterRect and mTextSize, which the centre text, each cell, getLinePoint and the
 * touch lookup all read. Short taps that start and end in the same outer cell are reported to the
 * PaipanViewListener.
 */
package cn.galvalix.ziwei.paipan.paipan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.bean.FeiXingAgeBean;
import cn.galvalix.ziwei.paipan.data.AgeIndexModel;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.data.XingXingData;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeiXingPanView extends View {
    public static final int Time_Unknow = -1;
    private int lineColor;
    /**
     * Shared by the grid outline, the legend arrows and every cell arrow; drawArrows overwrites
     * its colour, style and stroke width on each call.
     */
    private Paint linePaint = new Paint();
    private Paint linePaint1 = new Paint();


    /**
     * Stay -1 until onSizeChanged or initDrawData reads the real size; every cell rectangle and
     * text size is derived from them.
     */
    private int viewWidth = -1, viewHeight = -1;//视图宽高
    private TextPaint textPaint = new TextPaint();//获取画笔对象
    private TextPaint mGongWeiPaint = new TextPaint();//获取画笔对象

    private int color_shengong;
    private int color_xiantian;
    private int color_dayun;
    private int color_liunian;
    private int color_liuYue;
    private int color_liuRi;
    private int color_liuShi;
    private int color_liuFen;
    private int color_XiaoXian;
    private int color_lu;
    private int color_ke;
    private int color_quan;
    private int color_ji;
    private int color_taisuishalu;
    private int color_daxian;


    //当前盘类型，大运、流年、流月、流日，流时，流分
    private MingPanData.MingPanType mMingPanType;
    /**
     * Chosen from the chart type in initDrawData; types that the switch does not list keep the
     * previous value.
     */
    private int mMainColor;
    /**
     * Recomputed on every frame by drawLine as the smaller of a quarter-column width over 8 and a
     * quarter-row height over 13.
     */
    private float mTextSize;//方框内字的大小
    private float mXianTianNianXianSize;//方框内字的大小
    /**
     * Stays null until draw is called; onDraw then paints nothing but a white fill, and
     * onTouchEvent ignores every touch.
     */
    public MingPanData mMingPanData = null;//命盘信息
    private PaipanViewListener listener;

    /**
     * Overwritten in drawLine on each frame to the middle 2x2 block, from one quarter to three
     * quarters of each side.
     */
    private RectF mCenterRect = new RectF();

    /**
     * The order of this array sets each cell's 1-based index passed to drawGongWei, so it must
     * match the gongWeiIndex values in siHuaStarData and the age indexes in ageList.
     */
    public String[] allDiZhis;
    /**
     * Legend labels; drawLine takes one colour per label from a four-entry array, so at most four
     * labels can be drawn.
     */
    private String[] mTexts;
    /**
     * Keyed by the twelve strings of the layout array in drawLine; lookups by allDiZhis and
     * Constants.DIZHI find a cell only if they use the same strings.
     */
    public LinkedHashMap<String, RectF> allRects = new LinkedHashMap<>();
    public LinkedHashMap<String, Bitmap> allBitmaps = new LinkedHashMap<>();
    /**
     * Per-cell overrides copied into the cell data during onDraw, matched by getSetAgeIndex
     * against the cell's 1-based position.
     */
    private List<FeiXingAgeBean> ageList=new ArrayList<>();
    Paint paintNextAndPre = new Paint();

    public String lineGongWeiName = "命宫";

    /**
     * Cleared by draw and replaced by reDraw; drawGongWei recolours a star when an entry's
     * gongWeiIndex and name both match it.
     */
    private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<>();

    /**
     * An empty value means no cell is highlighted; onDraw calls length() on it, so it must never
     * be null.
     */
    private String drawDizhi = "";

    public List<AgeIndexModel> ages = new ArrayList<>();

    /**
     * Receives the position of the tapped key in Constants.DIZHI together with the key itself.
     */
    public interface PaipanViewListener {
        void selectItem(int index,String dizhi);
    }

    public void setPaipanViewListener(PaipanViewListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show up on the next
     * redraw.
     */
    public void setAgeList(List<FeiXingAgeBean> ageList){
        this.ageList=ageList;
        invalidate();
    }

    /**
     * One thirty-second of the view width, for example 20 for a 640-pixel view; it sizes the
     * legend and the bottom centre label.
     */
    public float minTextSize;


    /**
     * Loads every colour and both string arrays once, so the view has to be built from a layout
     * with resources that define them.
     */
    public FeiXingPanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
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
        color_lu = resources.getColor(R.color.lu);
        color_ke = resources.getColor(R.color.ke);
        color_quan = resources.getColor(R.color.quan);
        color_ji = resources.getColor(R.color.ji);
        color_taisuishalu = resources.getColor(R.color.taisuishalu);
        color_daxian = resources.getColor(R.color.daxian);

        allDiZhis = resources.getStringArray(R.array.dizhi);
        mTexts = resources.getStringArray(R.array.feixingPan);

        yearNext= BitmapFactory.decodeResource(resources, R.drawable.icon_sanhe_right);
        yearPre= BitmapFactory.decodeResource(resources, R.drawable.icon_sanhe_left);
    }
    private Bitmap yearNext;
    private Bitmap yearPre;

    /**
     * Reads the size from getWidth and getHeight, which are 0 before layout, and dereferences
     * mMingPanData, so draw must set the data before this runs.
     */
    private void initDrawData() {
        viewHeight = getHeight();
        viewWidth = getWidth();
        linePaint.setColor(Color.RED);

        minTextSize = viewWidth / 32f;
        if(yearNext!=null){
            yearNext.recycle();
            yearPre.recycle();
        }
        // Picks the main colour from the chart type; a type with no case leaves the earlier colour
        // unchanged.
        switch (mMingPanData.getMingPanType()) {
            case MingPan_DaYun:
                mMainColor = color_dayun;
                break;
            case MingPan_LiuNian:
                mMainColor = color_liunian;
                break;
            case MingPan_LiuRi:
                mMainColor = color_liuRi;
                break;
            case MingPan_LiuYue:
                mMainColor = color_liuYue;
                break;
            case MingPan_LiuShi:
                mMainColor = color_liuShi;
                break;
            case MingPan_LiuFen:
                mMainColor = color_liuFen;
                break;
            case MingPan_XianTian:
                mMainColor = color_xiantian;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        minTextSize = viewWidth / 32f;
        invalidate();
    }

    /**
     * Main entry point: stores the data, drops any highlight key and star list left from reDraw,
     * then uses postInvalidate so a redraw is queued on the UI thread.
     */
    public void draw(MingPanData mMingPanData, String lineGongWeiName) {
        this.mMingPanData = mMingPanData;
        drawDizhi= "";
        mMingPanType = mMingPanData.getMingPanType();
        siHuaStarData = new ArrayList<>();

        //星盘总的选中的限界宫，比如流年命宫
        this.lineGongWeiName = lineGongWeiName;

        initDrawData();
        postInvalidate();
    }


    /**
     * Changes only the highlight state and keeps mMingPanData, so draw must have been called first
     * or initDrawData fails on null data.
     */
    public void reDraw(List<ShowSiHuaStarData> siHuaStarData,String drawDizhi) {
        this.siHuaStarData= new ArrayList<>();
        this.siHuaStarData = siHuaStarData;
        this.drawDizhi = drawDizhi;
        initDrawData();
        postInvalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The white fill shows only when there is no data, because drawLine paints its own
        // background over it.
        canvas.drawColor(Color.WHITE);
        if (mMingPanData != null) {

            // Must run before anything else in the frame, because it fills allRects, mCenterRect
            // and mTextSize, which the later steps read.
            drawLine(canvas);

            drawCenterInfo(mCenterRect, mMingPanData, canvas);

            for (int i = 0; i < allDiZhis.length; i++) {

                RectF gongRect = allRects.get(allDiZhis[i]);//获取坐标点
                GongWeiData gongWeiData = mMingPanData.getGongWeiDataByDiZhi(allDiZhis[i]);//获取当前限界宫的数据
                // Ages in ageList are 1-based positions in allDiZhis, so the first array entry
                // matches age index 1.
                int currentAge=i+1;

                // The first matching entry wins; its values are written into the cell data object
                // itself, so they stay there on later frames. A NullPointerException, such as from
                // a missing cell, is logged and the loop stops at the break.
                for(int j=0;j<ageList.size();j++){
                    if(ageList.get(j).getSetAgeIndex()==currentAge){
                        try{
                            gongWeiData.setLiuNian=ageList.get(j).getSetLiuNian();
                            gongWeiData.setXuSui=ageList.get(j).getSetXuSui();
                        }
                        catch (NullPointerException e){
                            e.printStackTrace();
                        }

                        break;
                    }
                }
                // Cells whose key appears among the strings from getLinePoints are filled before
                // drawGongWei runs, so their content is drawn on top of the tint; null entries are
                // skipped.
                if(drawDizhi.length()>0){
                    String[] pointSizhi = mMingPanData.getLinePoints(drawDizhi);
                    for(int m=0;m<pointSizhi.length;m++){
                        Log.i("pointSizhi",m+"----"+pointSizhi[m]);
                        if(pointSizhi[m]!=null && pointSizhi[m].equals(allDiZhis[i])){
                            Paint paint=new Paint();
                            paint.setColor(getResources().getColor(R.color.red_color_alpha));
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(gongRect.left,gongRect.top,gongRect.right,gongRect.bottom,paint);
                        }
                    }
                }
                // Passes the 1-based position; drawGongWei uses it to choose arrow directions and
                // subtracts one for star matching.
                drawGongWei(gongRect, gongWeiData, canvas,i+1);//画出内容

            }
        }
    }



    /**
     * 画线，坐标系
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#f4f0e7"));
        // One grid step per quarter of each side; for a 1080x1440 view a cell is 270 by 360
        // pixels.
        float sizeWidth = viewWidth / 4f;
        float sizeHeight = viewHeight / 4f;
        mCenterRect.bottom = sizeHeight * 3;
        mCenterRect.left = sizeWidth;
        mCenterRect.right = sizeWidth * 3;
        mCenterRect.top = sizeHeight;
        // Takes the smaller fit; for 270 by 360 cells, 270/8 = 33.75 and 360/13 ≈ 27.7, so about
        // 27.7 is used.
        mTextSize = sizeWidth / 8f > sizeHeight / 13f ? sizeHeight / 13f : sizeWidth / 8f;//方框内字的大小
        mGongWeiPaint.setTextSize(mTextSize);//设置画笔大小
        mGongWeiPaint.setFakeBoldText(true);
        mXianTianNianXianSize = 2 * mTextSize / 3f;//方框内字的大小

        linePaint.setColor(lineColor);//设置画笔颜色
        linePaint.setStrokeWidth(2);//设置画笔宽度
        linePaint.setStyle(Paint.Style.STROKE);//设置空心
        // Keys in the order cells are visited: down column 0 from the top, then the top and bottom
        // cells of columns 1 and 2, then down column 3.
        String[] mCenterArray = {"巳", "辰", "卯", "寅", "午", "丑", "未", "子", "申", "酉", "戌", "亥"};
        int k = 0;
        for (int i = 0; i < 4; i++)//循环画线
            for (int j = 0; j < 4; j++) {
                // Skips the four cells where both column and row are 1 or 2, which leaves exactly
                // twelve outer cells for the twelve keys, so k ends at 12.
                if((i!=1&&i!=2)||(j!=1&&j!=2)) {
                    RectF rect = new RectF(i * sizeWidth, j * sizeHeight, (i + 1) * sizeWidth, (j + 1) * sizeHeight);
                    // Replaces the rectangle stored on the previous frame, so allRects follows the
                    // current view size.
                    allRects.put(mCenterArray[k], rect);//将坐标点加入到Map中
                    canvas.drawRect(rect, linePaint);//根据坐标点画线
                    k++;
                }
            }

        linePaint.setTextSize(minTextSize);
        linePaint1.setTextSize(minTextSize);
        int[] mColors = {color_lu, color_quan, color_ke, color_ji};
        linePaint1.setStyle(Paint.Style.FILL);//设置实心
        linePaint.setStyle(Paint.Style.FILL);//设置实心
        linePaint.setTextAlign(Paint.Align.LEFT);

        // Legend row sits just above the bottom of the centre block: labels at baseline three
        // quarter-heights minus one and one eighth of minTextSize, arrows half a text size higher.
        float top = sizeHeight * 3 - minTextSize;
        float length = sizeWidth * 2;
        for (int i = 0; i < mTexts.length; i++) {
            // Items start 1.2 column widths from the left and are 0.4 column widths apart; with
            // 270-pixel columns they start at 324, 432, 540 and 648.
            float arrowLeft=sizeWidth + length / 10 + i * (length / 5);
            float textLeft=arrowLeft+minTextSize;
            linePaint.setColor(mColors[i]);
            drawArrows(canvas,mColors[i],minTextSize/2,arrowLeft,sizeHeight * 3 - 3*minTextSize /2,
                    textLeft,sizeHeight * 3 - 3*minTextSize /2);
            linePaint1.setColor(Color.BLACK);
            linePaint.setStrokeWidth(1);
            canvas.drawText(mTexts[i],textLeft, top - minTextSize/8, linePaint1);

        }
    }

    /**
     * When true, drawCenterInfo skips the third text line, the age number is drawn as empty text,
     * and the current-period frame and setLiuNian values are not drawn.
     */
    private boolean oldPeople;
    private String mBazi_Sex_MingJu = null;
    private String mBazi_Solar = null;
    private String mBaZi_Lunar = null;
    private String mBaZi_MingZhu_ShenZhu = null;
    private String mBaZi = null;
    /**
     * Only stores the strings and does not redraw; they appear on the next frame. The sex argument
     * is not kept.
     */
    public void setUserInfo(String baziSex,String baziSolar, String baziLunar, String baziMingZhuShenZhu,String bazi,boolean sex,boolean oldPeople) {
        this.mBazi_Sex_MingJu=baziSex;
        Log.i("baziSex-->",mBazi_Sex_MingJu);
        this.mBazi_Solar=baziSolar;
        this.mBaZi_Lunar=baziLunar;
        this.mBaZi_MingZhu_ShenZhu=baziMingZhuShenZhu;
        this.oldPeople=oldPeople;
        this.mBaZi=bazi;
    }



    /**
     * Draws up to four centred lines from the top of the centre block, one glyph-width apart, then
     * a fixed label above the legend.
     */
    private void drawCenterInfo(RectF mCenterRect, MingPanData mMingPanData, Canvas mCanvas) {

        float left = mCenterRect.left, top = mCenterRect.top, width = mCenterRect.width();
        float height = mCenterRect.height();

        float firstLineY = top + mTextSize;//基准顶部
        textPaint.setTextSize(mTextSize);
        textPaint.setFakeBoldText(false);
        textPaint.setColor(color_taisuishalu);
        textPaint.setAntiAlias(true);
        float space=textPaint.measureText("月");
        String[] test = new String[]{mBazi_Sex_MingJu, mBazi_Solar, mBaZi_Lunar, mBaZi_MingZhu_ShenZhu};
        textPaint.setTextAlign(Paint.Align.CENTER);

        //中间信息内容的文字水平中心点
        float centerX = left + width / 2f;

        for (int i = 0; i < test.length; i++) {
            float lineY = firstLineY + space * (i) + space / 2f;
            if (test[i] == null || test[i].length() == 0) {
                continue;
            }
            // In this mode the third line is left blank, but its slot is still kept.
            if (oldPeople) {
                if(i!=2) {
                    mCanvas.drawText(test[i], centerX, lineY, textPaint);
                }
            } else {
                mCanvas.drawText(test[i], centerX, lineY, textPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Bottom of the centre block minus one minTextSize; the label drawn below is another 11/8
        // of minTextSize higher, which places it above the legend.
        float mCenterRectBottom = (3 * viewHeight / 4f) - minTextSize; //基准底部


        textPaint.setColor(color_taisuishalu);
        String mTextMaYi = "自化示意";

        //绘制文字底部
        mCanvas.drawText(mTextMaYi, centerX, mCenterRectBottom - minTextSize * 11 / 8f, textPaint);

    }



    /**
     * Draws one cell in order: arrows pointing toward the centre, arrows along the cell edge, star
     * columns with their markers, vertical side labels, the age number, the name box, the period
     * frame and range, then the bottom-right values. It shares mGongWeiPaint with the helpers, so
     * alignment, colour and text size are set again before each use.
     */
    private void drawGongWei(RectF pie, GongWeiData gongWeiData, Canvas canvas, int index) {

        float left = pie.left, top = pie.top, width = pie.width(), height = pie.height();

        // Width of one glyph at the cell text size; it is the unit for star columns, rows and the
        // name box.
        float starWidth = mGongWeiPaint.measureText("天");
        mGongWeiPaint.setColor(Color.RED);
        mGongWeiPaint.setAntiAlias(true);
        mGongWeiPaint.setTextAlign(Paint.Align.LEFT);
        // Missing data leaves only the grid outline and any highlight tint in this cell.
        if (gongWeiData == null) {
            return;
        }

        // In the first loop a value that matches no case keeps the colour from the previous pass,
        // starting from this one.
        int siHuaColor = color_lu;

        if (gongWeiData.isSiHuaPanOfDui != null && gongWeiData.isSiHuaPanOfDui.size() > 0) {
            for (int i = 0; i < gongWeiData.isSiHuaPanOfDui.size(); i++) {
                switch (gongWeiData.isSiHuaPanOfDui.get(i)) {
                    case "禄":
                    case "祿":
                        siHuaColor = color_lu;
                        break;
                    case "权":
                    case "權":
                        siHuaColor = color_quan;
                        break;
                    case "科":
                        siHuaColor = color_ke;
                        break;
                    case "忌":
                        siHuaColor = color_ji;
                        break;
                }


                // The point is the cell's corner or edge nearest the centre block; each arrow
                // starts there and runs one text size away from the centre, in a direction chosen
                // by the cell's position.
                PointF point = getLinePoint(allDiZhis[index - 1]);

                switch (index) {
                    case 11:
                    case 1:
                    case 12:
                        drawArrows(canvas,siHuaColor,mTextSize/2,point.x,point.y,point.x-mTextSize,point.y-mTextSize);
                        break;
                    case 2:
                    case 3:
                        // For positions 2 and 3 the arrows shift half a text size right per entry,
                        // so several arrows lie side by side; positions 4 shifts downward, and
                        // other positions draw every arrow on the same spot.
                        drawArrows(canvas,siHuaColor,mTextSize/2,point.x+mTextSize/2*i,point.y,point.x+mTextSize+mTextSize/2*i,point.y-mTextSize);
                        break;
                    case 4:
                        drawArrows(canvas,siHuaColor,mTextSize/2,point.x,point.y+mTextSize/2*i,point.x+mTextSize,point.y-mTextSize+mTextSize/2*i);
                        break;
                    case 5:
                        drawArrows(canvas,siHuaColor,mTextSize/2,point.x,point.y,point.x+mTextSize,point.y+mTextSize);
                        break;
                    case 6:
                    case 7:
                        drawArrows(canvas,siHuaColor,mTextSize/2,point.x,point.y,point.x+mTextSize,point.y+mTextSize);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        drawArrows(canvas,siHuaColor,mTextSize/2,point.x,point.y,point.x-mTextSize,point.y+mTextSize);
                        break;
                }
            }
        }
        // These arrows sit along the cell's own edge; unlike the first loop, any value that is not
        // listed falls to the default and is drawn in the ji colour.
        if (gongWeiData.isSiHuaPanOfSelf != null && gongWeiData.isSiHuaPanOfSelf.size() > 0) {
            for (int i = 0; i < gongWeiData.isSiHuaPanOfSelf.size(); i++) {
                switch (gongWeiData.isSiHuaPanOfSelf.get(i)) {
                    case "禄":
                    case "祿":
                        siHuaColor = color_lu;
                        break;
                    case "权":
                    case "權":
                        siHuaColor = color_quan;
                        break;
                    case "科":
                        siHuaColor = color_ke;
                        break;
                    case "忌":
                    default:
                        siHuaColor = color_ji;
                        break;
                }

                switch (index){
                    case 12:
                    case 1:
                        // Each further entry shifts its arrow by half a text size, so up to
                        // several arrows line up along the edge.
                        drawArrows(canvas,siHuaColor,mTextSize / 2,left + width/2+mTextSize/2*i,top+height-mTextSize,left + width/2+starWidth+mTextSize/2*i,top+height);
                        break;
                    case 2:
                    case 3:
                        drawArrows(canvas,siHuaColor,
                                mTextSize / 2,left + width/2+mTextSize+mTextSize/2*i,
                                top+height-mTextSize,left + width/2+mTextSize/2*i, top + height);
                        break;
                    case 4:
                    case 5:
                        drawArrows(canvas,siHuaColor,
                                mTextSize / 2,left +mTextSize,
                                top+height/2+mTextSize*3+mTextSize/2*i,left , top + height / 2+mTextSize*4+mTextSize/2*i);
                        break;
                    case 6:
                    case 7:
                        drawArrows(canvas,siHuaColor,
                                mTextSize / 2,left +mTextSize*4-mTextSize/2*i,
                                top + mTextSize, left + mTextSize*3-mTextSize/2*i, top);
                        break;
                    case 8:
                    case 9:
                        drawArrows(canvas,siHuaColor,
                                mTextSize / 2,left +mTextSize*2-mTextSize/2*i,
                                top + mTextSize, left + mTextSize*3-mTextSize/2*i, top);
                        break;
                    case 10:
                    case 11:
                        drawArrows(canvas,siHuaColor,mTextSize / 2,left +width-mTextSize,
                                top+height/2+mTextSize*3+mTextSize/2*i,left +width, top + height / 2+mTextSize*4+mTextSize/2*i);
                        break;
                }
            }

        }


        // Keys are read with get(i) from 0 to size-1 and each result is dereferenced, so the map
        // must hold contiguous keys starting at 0.
        Map<Integer, XingXingData> allXingDatas = gongWeiData.getXingxings();
        for (int i = 0, lenth = allXingDatas.size(); i < lenth; i++) {
            XingXingData data = allXingDatas.get(i);
            // Stars fill columns right to left, eight per band; with a 270-pixel cell and a
            // 28-pixel glyph, star 0 starts at left+242 and star 1 at left+214, and star 8 returns
            // to the right edge.
            float mGongWeiStartX = left + width - i % 8 * starWidth - starWidth;//本行开始绘制的统一标记X
            boolean isSiHuaXing=false;
            int currentIndex = 0;
            // Matches the 0-based cell position and the star name; the first matching entry
            // supplies the override colours.
            if (siHuaStarData!=null&&siHuaStarData.size() > 0) {
                for (int j = 0; j < siHuaStarData.size(); j++) {
                    //按宫位下标与星曜名称查找当前宫内的四化星
                    if (siHuaStarData.get(j).getGongWeiIndex() == index - 1 && data.name.equals(siHuaStarData.get(j).getName())) {
                        isSiHuaXing = true;
                        currentIndex = j;
                        break;
                    }
                }
            }

            int nameLenth = data.name.length();//获取星曜名称长度
            for (int k = 0; k < nameLenth; k++) {//逐字绘制有色背景和星曜名称
                // Names are written downward one character per glyph height; stars 8 and later
                // drop six glyph heights into a second band, so star 9's second character has its
                // baseline at top + 8 glyph heights.
                float mGongWeiStartY = top + i / 8 * 6 * starWidth + k * starWidth + starWidth;
                if (isSiHuaXing) {
                    mGongWeiPaint.setColor(siHuaStarData.get(currentIndex).getBgColor());//如果这个星是现在四化星，取currentIndex处的四化信息背景色
                } else {
                    mGongWeiPaint.setColor(data.bgcolor);
                }

                // The background box spans from just under one glyph above the baseline to 3
                // pixels below it, so the coloured boxes of stacked characters join.
                float starTop = mGongWeiStartY-starWidth+2;
                float starBottom = mGongWeiStartY + 3;
                canvas.drawRect(mGongWeiStartX,starTop,mGongWeiStartX+starWidth,starBottom, mGongWeiPaint);

                if (isSiHuaXing) {
                    mGongWeiPaint.setColor(siHuaStarData.get(currentIndex).getColor());
                } else {
                    mGongWeiPaint.setColor(data.color); //未获取到四化信息，取固定色
                }
                canvas.drawText(data.name.substring(k, k + 1), mGongWeiStartX, mGongWeiStartY, mGongWeiPaint);
            }
            // The marker is drawn in the star's own column, with its baseline four glyph heights
            // below the cell top, shifted down five more glyph heights for star 7 and later.
            if (data.siHua != null) {//绘制四化信息
                float mGongWeiStartY = top + 4 * starWidth + (i/7*5)*starWidth;
                mGongWeiPaint.setColor(data.siHuaBgColor);
                float siHuaTxtTop = mGongWeiStartY-mTextSize;
                float siHuaTxtBottom = mGongWeiStartY + 3;
                canvas.drawRect(mGongWeiStartX,siHuaTxtTop,mGongWeiStartX+mTextSize,siHuaTxtBottom, mGongWeiPaint);
                mGongWeiPaint.setColor(Color.WHITE);
                canvas.drawText(data.siHua, mGongWeiStartX, mGongWeiStartY, mGongWeiPaint);
            }


            // Drawn one glyph height below the marker above, in the same column, as text inside a
            // four-line box.
            if (data.mingGongSiHua != null) {//绘制命宫特殊四化信息
                float mGongWeiStartY = top + 5 * starWidth+ (i/7*5)*starWidth;
                mGongWeiPaint.setColor(color_lu);
                switch (data.mingGongSiHua) {
                    case "禄":
                    case "祿":
                        mGongWeiPaint.setColor(color_lu);
                        break;
                    case "权":
                    case "權":
                        mGongWeiPaint.setColor(color_quan);
                        break;
                    case "科":
                        mGongWeiPaint.setColor(color_ke);
                        break;
                    case "忌":
                        mGongWeiPaint.setColor(color_ji);
                        break;
                }
                // The box is drawn 3 pixels wide and the width goes back to 0 afterwards, so later
                // text and lines in this cell use hairline strokes.
                mGongWeiPaint.setStrokeWidth(3);
                //横1
                canvas.drawLine(mGongWeiStartX,mGongWeiStartY-mTextSize,mGongWeiStartX+mTextSize,mGongWeiStartY-mTextSize, mGongWeiPaint);
                //竖1
                canvas.drawLine(mGongWeiStartX+mTextSize,mGongWeiStartY-mTextSize,mGongWeiStartX+mTextSize,mGongWeiStartY+4,mGongWeiPaint);
                //横2
                canvas.drawLine(mGongWeiStartX,mGongWeiStartY+4,mGongWeiStartX+mTextSize,mGongWeiStartY+4,mGongWeiPaint);
                //竖2
                canvas.drawLine(mGongWeiStartX,mGongWeiStartY+4,mGongWeiStartX,mGongWeiStartY-mTextSize,mGongWeiPaint);
                //绘制后恢复画笔大小
                mGongWeiPaint.setStrokeWidth(0);
                canvas.drawText(data.mingGongSiHua, mGongWeiStartX, mGongWeiStartY, mGongWeiPaint);
            }
        }

        // A value equal to the text false counts as absent, the same as null or empty.
        boolean hasTaiSui=false;
        //太岁煞星
        if (gongWeiData.taisui != null && gongWeiData.taisui.length() > 0&&!gongWeiData.taisui.equals("false")) {
            drawTaiSuiItem(canvas, gongWeiData.taisui,Color.RED,gongWeiData.taisuiColor, left, top, mTextSize, width);
            hasTaiSui=true;
        }
        // When both are present the second label moves one text size to the left, so the two
        // vertical labels sit in adjacent columns.
        if (gongWeiData.laiYin != null && gongWeiData.laiYin.length() > 0&&!gongWeiData.laiYin.equals("false")) {
            if(hasTaiSui){
                drawLaiYinItem(canvas, gongWeiData.laiYin,Color.RED,gongWeiData.laiYincolor, left-mTextSize, top, mTextSize, width);
            }
            else {
                drawTaiSuiItem(canvas, gongWeiData.laiYin,Color.RED,gongWeiData.laiYincolor, left, top, mTextSize, width);
            }
        }
        //虚岁数字
        TextPaint centerTextPaint = new TextPaint();
        centerTextPaint.setFakeBoldText(true);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(Color.RED);

        centerTextPaint.setTextSize(mXianTianNianXianSize);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);



        // The width is always measured from a three-digit sample age, so the age column keeps the
        // same width whether the age is shown, empty, or a placeholder.
        float ageTextWidth=0;
        if(oldPeople){
            ageTextWidth = centerTextPaint.measureText("222岁");
            canvas.drawText("", left+ageTextWidth/2f, top + height - starWidth /4f, centerTextPaint);
        }
        else {
          if(gongWeiData.setXuSui!=0){
              ageTextWidth = centerTextPaint.measureText("222岁");
              canvas.drawText(gongWeiData.setXuSui+"岁", left+ageTextWidth/2f, top + height - starWidth/4f, centerTextPaint);
          }
          else {
              // An age of 0 means not set; a two-digit placeholder is drawn in the background
              // colour, so nothing is visible.
              ageTextWidth = centerTextPaint.measureText("222岁");
              centerTextPaint.setColor(Color.parseColor("#f4f0e7"));
              canvas.drawText("22岁", left+ageTextWidth/2f, top + height - starWidth/4f, centerTextPaint);
          }

        }
        // Drawn one glyph height above the bottom in the same column as the age, at two thirds of
        // the cell text size.
        if(!TextUtils.isEmpty(gongWeiData.siHuaNianGong)){
        TextPaint centerTextPaint1 = new TextPaint();
        centerTextPaint1.setFakeBoldText(true);
        centerTextPaint1.setAntiAlias(true);
        centerTextPaint1.setColor(Color.BLACK);
        centerTextPaint1.setTextSize(2*mTextSize/3f);
        centerTextPaint1.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(gongWeiData.siHuaNianGong, left+ageTextWidth/2f, top + height - starWidth, centerTextPaint1);

        }
        //虚岁后剩余的空间除以三
        float xuSuiToOtherSpace=(width-ageTextWidth)/3f;
        //画宫位
        mGongWeiPaint.setTextAlign(Paint.Align.CENTER);

        // Name box colour priority: first isShengGong, then the isXiaoXianIndex colour, then the
        // default colour.
        if(gongWeiData.isShengGong){
            mGongWeiPaint.setColor(color_shengong);
        }else if(gongWeiData.isXiaoXianIndex()){
            mGongWeiPaint.setColor(Color.parseColor("#cea0c8"));
        }else {
            mGongWeiPaint.setColor(color_xiantian);
        }
        
                mGongWeiPaint.setStyle(Paint.Style.FILL);//设置实心
                // Horizontal centre of the name box, half a slot past the age column; with the
                // numbers above it is left+95, and the box spans one glyph width to each side.
                float left_sjDi=left + ageTextWidth+xuSuiToOtherSpace/2f;

                float top_sjDi=top + height -starWidth/4f;
                canvas.drawRect(left_sjDi-starWidth,top + height -starWidth -starWidth/4f,left_sjDi + starWidth,top + height, mGongWeiPaint);

                mGongWeiPaint.setColor(Color.WHITE);
                canvas.drawText(gongWeiData.gongWeiName, left_sjDi, top_sjDi, mGongWeiPaint);


        TextPaint textPaintBright = new TextPaint();
        textPaintBright.setFakeBoldText(true);
        textPaintBright.setAntiAlias(true);
        textPaintBright.setColor(color_dayun);
        textPaintBright.setTextSize(starWidth);
        textPaintBright.setTextAlign(Paint.Align.CENTER);

        if (!oldPeople) {
            // The frame is drawn only for the cell whose index equals currentDaYunIndex; it is
            // four glyph widths wide, running from three to 1.6 glyph heights above the cell
            // bottom.
            if (gongWeiData.index == gongWeiData.currentDaYunIndex) {//当前大运宫位外框

                textPaintBright.setStrokeWidth(2);
                float frameLeft = left_sjDi - starWidth * 2;
                float frameRight = left_sjDi + starWidth * 2;
                float frameTop = top + height - starWidth * 2 - starWidth;
                float frameBottom = top + height - 8 * starWidth / 5;
                //上横线
                canvas.drawLine(frameLeft, frameTop, frameRight, frameTop, textPaintBright);
                //右侧竖线
                canvas.drawLine(frameRight, frameTop, frameRight, frameBottom, textPaintBright);
                //底横线
                canvas.drawLine(frameRight, frameBottom, frameLeft, frameBottom, textPaintBright);
                //左侧竖线
                canvas.drawLine(frameLeft, frameBottom, frameLeft, frameTop, textPaintBright);
            }
        }
        textPaintBright.setStrokeWidth(0);

        //大运范围
        canvas.drawText(gongWeiData.agePeriod_begin+"-"+gongWeiData.agePeriod_end,left_sjDi+DensityUtil.dip2px(getContext(),6),top + height -starWidth*2 -DensityUtil.dip2px(getContext(),16), textPaintBright);

        textPaintBright.setColor(Color.BLACK);
        textPaintBright.setTextSize(mXianTianNianXianSize);
        if (!oldPeople) {
            // A value of 0 means not set; otherwise it is drawn one slot right of the name box, on
            // the same baseline.
            if (gongWeiData.setLiuNian!=0) {

                canvas.drawText(gongWeiData.setLiuNian+"", left_sjDi+xuSuiToOtherSpace , top_sjDi, textPaintBright);
            }
        }
        if (!TextUtils.isEmpty(gongWeiData.fangWei)) {
            //这里是方位
            canvas.drawText(gongWeiData.fangWei, left_sjDi+DensityUtil.dip2px(getContext(),6) , top + height -starWidth*2, textPaintBright);
        }

        // A null value makes drawText throw; if the first value is null, the second line is
        // skipped too, and the error is only logged.
        try {
            canvas.drawText(gongWeiData.siHuaYunGong, left_sjDi+xuSuiToOtherSpace*2 , top_sjDi -starWidth, textPaintBright);

            canvas.drawText(gongWeiData.tianGan_DiZhi, left_sjDi+xuSuiToOtherSpace*2 , top_sjDi, textPaintBright);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the string down the cell's right edge, right-aligned, one character per text size
     * starting seven text sizes below the top. The background box covers two characters, and the
     * paint is left aligned to the right. The return value is always 0.
     */
    private float drawTaiSuiItem(Canvas canvas, String taisui,int bgColor, int color, float mGongWeiLeft, float mGongWeiTop, float mtextSize, float width) {
        int length = taisui.length();
        float mGongWeiTopY = mGongWeiLeft + width;
        mGongWeiPaint.setColor(bgColor);
        canvas.drawRect(mGongWeiTopY - mtextSize, mGongWeiTop + 6 * mtextSize, mGongWeiTopY, mGongWeiTop + 8 * mtextSize, mGongWeiPaint);
        mGongWeiPaint.setColor(color);
        mGongWeiPaint.setTextSize(mtextSize);
        mGongWeiPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < length; i++) {
            canvas.drawText(taisui.substring(i, i + 1), mGongWeiTopY, 7 * mtextSize + mGongWeiTop + i * mtextSize - mtextSize / 4, mGongWeiPaint);
        }
        return 0;
    }

    /**
     * Same layout as drawTaiSuiItem; the caller passes a left edge one text size smaller, so this
     * column sits just left of the other.
     */
    private float drawLaiYinItem(Canvas canvas, String laiYin,int bgColor, int color, float mGongWeiLeft, float mGongWeiTop, float mtextSize, float width) {
        int length = laiYin.length();
        float mGongWeiTopY = mGongWeiLeft + width;
        mGongWeiPaint.setColor(bgColor);
        canvas.drawRect(mGongWeiTopY - mtextSize, mGongWeiTop + 6 * mtextSize, mGongWeiTopY, mGongWeiTop + 8 * mtextSize, mGongWeiPaint);
        mGongWeiPaint.setColor(color);
        mGongWeiPaint.setTextSize(mtextSize);
        mGongWeiPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < length; i++) {
            canvas.drawText(laiYin.substring(i, i + 1), mGongWeiTopY, 7 * mtextSize + mGongWeiTop + i * mtextSize - mtextSize / 4, mGongWeiPaint);
        }
        return 0;
    }

    /**
     * Starts at the cell centre and moves each coordinate onto the centre block's edge when it
     * lies outside it. With 270 by 360 cells, the top-left cell's centre (135,180) becomes
     * (270,360), the inner corner; a left-column cell at (135,540) becomes (270,540). A key with
     * no rectangle is logged and returns (0,0).
     */
    public PointF getLinePoint(String diZhi){
        RectF rect = allRects.get(diZhi);
        PointF point=new PointF();
        try {
            float sizeWidth = viewWidth / 4f;
            float sizeHeight = viewHeight / 4f;
            point.x = rect.left + sizeWidth / 2f;
            point.y = rect.top + sizeHeight / 2f;
            if(point.x>sizeWidth*3.2){
                point.x=sizeWidth*3;
            }
            if(point.x<sizeWidth*0.8){
                point.x=sizeWidth;
            }
            if(point.y<sizeHeight*0.8){
                point.y=sizeHeight;
            }
            if(point.y>sizeHeight*3.2){
                point.y=sizeHeight*3;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return point;
    }

    /**
     * Draws a shaft from the first point to the second, then two barbs of the given length at
     * about ±23.6 degrees, that is atan(7/16), back from the tip. For an arrow from (0,0) to
     * (10,0) with size 5, the barbs end at (5,-2) and (5,2) after truncation to int.
     */
    private void drawArrows(Canvas canvas,int color,float size,float font_x, float font_y, float end_x, float end_y){
        linePaint.setAntiAlias(true);//画笔消除锯齿
        linePaint.setStyle(Paint.Style.STROKE);//设置空心
        linePaint.setColor(color);
       linePaint.setStrokeWidth(4);//设置画笔宽度
        //线
        canvas.drawLine(font_x,font_y,end_x,end_y, linePaint);
        //计算箭头两侧端点坐标，size为箭头长度
        double angle = Math.atan(7f / 16);
        double[] point1 = rotateVec(end_x - font_x, end_y - font_y, angle, size);
        double[] point2 = rotateVec(end_x - font_x, end_y - font_y, -angle, size);
        int pointx1 = Double.valueOf(end_x - point1[0]).intValue(), pointx2 = Double.valueOf(end_x - point2[0]).intValue();
        int pointy1 = Double.valueOf(end_y - point1[1]).intValue(), pointy2 = Double.valueOf(end_y - point2[1]).intValue();
        //箭头三角形路径
        Path path = new Path();
        path.moveTo(end_x,end_y);
        path.lineTo(pointx1,pointy1);
        path.lineTo(pointx2,pointy2);
        path.close();//封闭

        canvas.drawLine(pointx1,pointy1,end_x,end_y,linePaint);//绘制箭头一侧
        canvas.drawLine(pointx2,pointy2,end_x,end_y,linePaint);//绘制箭头另一侧
    }

        /**
         * 向量的旋转
         *
         * @param x         x方向坐标值
         * @param y         y方向坐标值
         * @param angle     弧度
         * @param newlength 改变后的向量长度
         * @return
         */
        private double[] rotateVec ( double x, double y, double angle, double newlength){
            // A standard 2D rotation by angle, followed by rescaling the result to newlength, so
            // only the direction of the input vector matters.
            double vx = x * Math.cos(angle) - y * Math.sin(angle);
            double vy = x * Math.sin(angle) + y * Math.cos(angle);
            double d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d * newlength;
            vy = vy / d * newlength;
            double mat[] = new double[2];
            mat[0] = vx;
            mat[1] = vy;
            return mat;
        }

    /**
     * Returns the first key in Constants.DIZHI whose cell contains the point, or null for the
     * centre block, the area outside the grid, or before the first frame fills allRects.
     */
    private String getTouchGongWei(float mTouchX, float mTouchY) {
        for (int i = 0; i < Constants.DIZHI.length; i++) {
            RectF rectF = allRects.get(Constants.DIZHI[i]);
            if (rectF != null && rectF.contains(mTouchX, mTouchY)) {
                return Constants.DIZHI[i];
            }
        }
        return null;
    }
    private int click = -1;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a long press.
     */
    private long time = 0L;
    /**
     * Cell under the last ACTION_DOWN; the ACTION_UP must land in the same cell for a tap to
     * count.
     */
    private String diZhi = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMingPanData == null) {
            time = 0L;
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            time = System.currentTimeMillis();
            diZhi = getTouchGongWei(x, y);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            String clickDizhi = getTouchGongWei(x, y);
            TLog.e("Touch", "点击的天干地支：" + diZhi + " , " + clickDizhi);
            // Presses of 200 ms or more are treated as long presses: the state is reset and
            // nothing is reported.
            if (System.currentTimeMillis() - time >= 200) {
                //认为是长按 统统不跳转
                time = 0L;
                click = -1;
                diZhi = null;
            } else {
                if (click != -1) {
                } else {
                    // Sliding into another cell, or starting or ending outside the grid, cancels
                    // the tap and clears the saved state.
                    if (diZhi != null && diZhi.equals(clickDizhi)) {

                        TLog.e("", "点击的地支:" + diZhi);
                        ((Vibrator)getContext().getSystemService(getContext().VIBRATOR_SERVICE)).vibrate(20);
                        int mDiZhiIndex = 0;
                        // Position of the key in Constants.DIZHI; it stays 0 if the key is not
                        // found.
                        for (int i = 0; i < Constants.DIZHI.length; i++) {
                            if (diZhi.equals(Constants.DIZHI[i])) {
                                TLog.e("", "点击的地支:" + i);
                                mDiZhiIndex = i;
                                break;
                            }
                        }
                        listener.selectItem(mDiZhiIndex,diZhi);
                        return true;
                    } else {
                        time = 0L;
                        click = -1;
                        diZhi = null;
                    }
                }
            }
        }
        return true;
    }

}
