/*
 * Renders a chart as a 4x4 grid: the twelve border cells each hold one earthly-branch palace, and
 * the middle 2x2 block shows an icon, the chart string and a footer line. draw() supplies the
 * MingPanData and reDraw() supplies highlight data; both only request a redraw. onDraw rebuilds
 * the cell rectangles in drawLine, draws the center, then draws each palace through drawGongWei,
 * which places stars in columns, arrows and labels relative to the cell. The cell map allRects is
 * shared by drawing, by getLinePoint for arrow endpoints and by touch handling, so taps only
 * resolve after a first draw. A short tap that starts and ends in the same cell vibrates and
 * reports that cell through PaipanViewListener.
 */
package cn.galvalix.ziwei.paipan.paipan;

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
import cn.galvalix.ziwei.paipan.data.AgeIndexModel;
import cn.galvalix.ziwei.paipan.data.GongWeiData;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.data.SiHuaStarData;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SihuaPanView extends View {

    /**
     * Receives the tapped branch's index in Constants.DIZHI (0 if no entry matches) together with
     * the branch string.
     */
    public interface PaipanViewListener {

        void selectItem(int dizhiIndex,String dizhi);
    }



    private Paint linePaint = new Paint();

    private TextPaint textPaint = new TextPaint();
    public static final int Time_Unknow = -1;
    private PaipanViewListener listener;
    private float mTextSize;
    private int mMainColor;


    private TextPaint mGongWeiPaint = new TextPaint();

    private int viewWidth = -1,viewHeight = -1;
    private MingPanData mMingPanData = null;
    private MingPanData.MingPanType mMingPanType;
    /**
     * Middle 2x2 block of the grid, recomputed in drawLine on every draw from the current view
     * size.
     */
    private RectF mCenterRect = new RectF();

    /**
     * Branch name to cell rectangle, filled in drawLine from its fixed SIZHINAME order. Lookups by
     * allDiZhis or Constants.DIZHI only find a rect when those strings equal these keys.
     */
    private LinkedHashMap<String,RectF> allRects = new LinkedHashMap<String, RectF>();
    private RectF yearRect;
    private RectF nextYearRect;
    private RectF preYearRect;
    private RectF liuNianDaYunRect;
    private float minTextSize;
    Paint paintNextAndPre = new Paint();
    /**
     * Highlight entries from reDraw; a star is boxed and recolored when an entry has the cell's
     * allDiZhis index as gongWeiIndex and the star's name.
     */
    private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<ShowSiHuaStarData>();
    /**
     * Branch passed to MingPanData.getLinePoints in onDraw; an empty string means no cell is
     * filled.
     */
    private String drawDizhi = "";
    private String mBaZi = null;
    private boolean oldPeople = false;
    /**
     * Age entries are matched to cells by a 1-based index: setAgeIndex equals the allDiZhis index
     * plus one.
     */
    public List<AgeIndexModel> ages =  new ArrayList<>();
    private float mXianTianNianXianSize;
    /**
     * click, time and diZhi carry tap state from ACTION_DOWN to ACTION_UP in onTouchEvent; time 0
     * and diZhi null mean no pending tap.
     */
    private int click = -1;
    private long time = 0;
    private String diZhi = null;


    private int lineColor;
    private int color_shengong;
    private int color_xiantian;
    private int color_dayun;
    private int color_liunian;
    private int color_liuYue;
    private int color_liuRi;
    private int color_liuShi;
    private int color_liuFen;
    private int color_XiaoXian;
    private int color_taisuishalu;
    private int color_daxian;
    private String[] allDiZhis;
    private String[] mTexts;
    private Bitmap yearNext;
    private Bitmap yearPre;
    private Bitmap appIcon;
    /**
     * Colors, string arrays and bitmaps are loaded once here; allDiZhis fixes the order in which
     * onDraw visits cells and the index drawGongWei receives.
     */
    public SihuaPanView(Context context,AttributeSet attrs){
        super(context, attrs);
        Resources res = getResources();
        lineColor          = res.getColor(R.color.textcolor);
        color_shengong     = res.getColor(R.color.shengong);
        color_xiantian     = res.getColor(R.color.xiantian);
        color_dayun        = res.getColor(R.color.dayun);
        color_liunian      = res.getColor(R.color.liunian);
        color_liuYue       = res.getColor(R.color.liuyue);
        color_liuRi        = res.getColor(R.color.liuri);
        color_liuShi       = res.getColor(R.color.liushi);
        color_liuFen       = res.getColor(R.color.liufen);
        color_XiaoXian     = res.getColor(R.color.xiaoxian);
        color_taisuishalu  = res.getColor(R.color.taisuishalu);
        color_daxian    = res.getColor(R.color.daxian);
        allDiZhis = res.getStringArray(R.array.dizhi);
        mTexts = res.getStringArray(R.array.mingpan);
        yearNext = BitmapFactory.decodeResource(getResources(), R.drawable.year_next);
        yearPre = BitmapFactory.decodeResource(getResources(), R.drawable.year_pre);
        appIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ziwei_report);
    }

    public void setPaipanViewListener(PaipanViewListener l){
        listener = l;
    }

    private void initDrawData(){

        viewHeight = getHeight();
        viewWidth = getWidth();


        linePaint.setColor(Color.RED);
        minTextSize = viewWidth/32.0f;
    }

    /**
     * Keeps the new size so the next drawLine lays out the grid and text size for it; invalidate
     * schedules that draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        minTextSize = viewWidth/32.0f;
        invalidate();
    }

    /**
     * 第一次画成局图
     *
     * @param mingPanData
     */
    public void draw(MingPanData mingPanData) {
        // The new chart replaces any earlier one, and the highlight branch and star list are
        // cleared so old highlights are not applied to it.
        mMingPanData = mingPanData;
        mMingPanType = mingPanData.getMingPanType();
        drawDizhi = "";
        siHuaStarData = new ArrayList<>();
        // Size is read from getWidth/getHeight here, so calling before layout gives zero sizes
        // until onSizeChanged brings the laid-out ones.
        initDrawData();
        postInvalidate();
    }


    /**
     * 按新的四化星数据重画
     *
     * @param datas
     * @param dizhi
     */
    public void reDraw(List<ShowSiHuaStarData> datas,String dizhi) {
        // The fresh list is replaced at once by datas, which is kept by reference, so later
        // changes to that list appear on the next draw.
        siHuaStarData= new ArrayList<ShowSiHuaStarData>();
        siHuaStarData = datas;
        drawDizhi = dizhi;
        initDrawData();
        postInvalidate();

    }

    /**
     * Only a white background is drawn until draw() supplies data. drawLine must run first because
     * it sets mTextSize and fills allRects, which the center and cell drawing read.
     */
    @Override
        protected void onDraw(Canvas canvas){
            canvas.drawColor(Color.WHITE);
            if (mMingPanData != null){
                drawLine(canvas);
                drawCenterInfo(mCenterRect,mMingPanData,canvas);

                for(int i = 0 ; i < allDiZhis.length ; i ++){
                    RectF rect = allRects.get(allDiZhis[i]);
                    GongWeiData data = mMingPanData.getGongWeiDataByDiZhi(allDiZhis[i]);
                    // Copies the first matching age entry onto this cell's GongWeiData, where
                    // drawGongWei shows it as year and age when the cell has no siHuaNianGong; a
                    // null GongWeiData is caught. The values stay on the data object across later
                    // draws.
                    if(ages.size()!= 0){
                        int j = 0;
                        for(j = 0 ; j< ages.size();j++){
                            if(ages.get(j).getSetAgeIndex()==(i+1)){
                                try {
                                    data.setLiuNian =ages.get(j).getSetLiuNian();
                                    data.setXuSui =ages.get(j).getSetXuSui();
                                    Log.e("hahhh",ages.get(j).siHuaNianGong);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                    // Every cell named in getLinePoints(drawDizhi) is filled before drawGongWei,
                    // so the cell's text and lines are painted on top; null entries are skipped.
                    if(drawDizhi.length() > 0){
                        String[]  sizhi = null;
                        sizhi = mMingPanData.getLinePoints(drawDizhi);
                        for(int m = 0 ; m<sizhi.length;m++){
                            Log.i("pointSizhi",m+"----"+sizhi[m]);
                            if(sizhi[m] != null){
                                if( sizhi[m].equals(allDiZhis[i])){
                                    Paint p = new Paint();
                                    p.setColor(getResources().getColor(R.color.red_color_alpha));
                                    p.setStyle(Paint.Style.FILL);
                                    canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, p);
                                }
                            }

                        }
                    }

                    drawGongWei(rect,data,canvas,i);
                }
            }

    }

    /**
     * Splits the view into 4x4 equal cells. Example: on 800x800 each cell is 200x200, the center
     * rect is (200,200)-(600,600), and mTextSize = min(200/8, 200/13) ≈ 15.4, so height limits the
     * text here.
     */
    private void drawLine(Canvas canvas){
        // Paints over the white from onDraw with the chart background.
        canvas.drawColor(Color.parseColor("#f4f0e7"));

        float gongWeiW = viewWidth/4.0f;
        float gongWeiH = viewHeight/4.0f;

        mCenterRect.bottom = gongWeiH*3;
        mCenterRect.left = gongWeiW;
        mCenterRect.right = gongWeiW*3;
        mCenterRect.top = gongWeiH;

        mTextSize = gongWeiW/8f > gongWeiH/13f?gongWeiH/13f:gongWeiW/8f;
        mGongWeiPaint.setTextSize(mTextSize);
        mGongWeiPaint.setFakeBoldText(true);
        mXianTianNianXianSize = mTextSize*2/3;

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);

        // k walks this array while i runs over columns and j over rows from the top, so the left
        // column gets 巳辰卯寅 top down, columns 1 and 2 get 午/丑 and 未/子 as their top and bottom
        // cells, and the right column gets 申酉戌亥.
        String [] SIZHINAME = new String []{"巳","辰","卯","寅",
                "午","丑",
                "未","子",
                "申","酉","戌","亥"};
        int k = 0 ;
        for(int i = 0 ;i<4;i++){
            float left = gongWeiW * i;
            float right = gongWeiW * (i+1);
            for(int j = 0 ;j < 4 ;j++){
                // Skipping the four inner cells (columns 1-2, rows 1-2) leaves exactly twelve
                // cells, one per SIZHINAME entry.
                if(i==1 || i == 2){
                    if(j==1 || j ==2){
                        continue;
                    }
                }
                float top = gongWeiH * j;
                float bot = gongWeiH * (j+1);
                RectF r = new RectF(left,top,right,bot);

                allRects.put(SIZHINAME[k++],r);
                canvas.drawRect(r, linePaint);

            }
        }

    }
    /**
     * baZi is drawn in the center only when isOldPeople is false; both values are read on the next
     * draw.
     */
    public void setUserInfo(String baZi,boolean isOldPeople){
        mBaZi = baZi;
        oldPeople = isOldPeople;
    }

    /**
     * The list is kept by reference and nothing is invalidated here, so it takes effect on the
     * next draw.
     */
    public void setAgeIndex(List<AgeIndexModel> a){
        this.ages = new ArrayList<>();
        this.ages = a;
    }

    /**
     * Places everything relative to the center rect. Adding height/6 and mTextSize and then
     * subtracting 3*mTextSize leaves baseY at top + height/6 - 2*mTextSize; the icon goes 5
     * character widths below that and the chart string 9 below.
     */
    private void drawCenterInfo(RectF rect,MingPanData mingPanData,Canvas canvas){

        float baseX = rect.left;
        float baseY = rect.top;
        float width = rect.width();
        float height = rect.height();


        baseY = baseY + height/6.0f;

        baseY = baseY + mTextSize;


        textPaint.setTextSize(mTextSize);
        textPaint.setFakeBoldText(false);


        textPaint.setColor(color_taisuishalu);

        textPaint.setAntiAlias(true);
        float charWidth = textPaint.measureText("月");


        baseY = baseY - mTextSize * 3;

        paintNextAndPre.setAntiAlias(true);
        paintNextAndPre.setTextAlign(Paint.Align.CENTER);
        canvas.drawBitmap(appIcon, baseX+width/4.0f*1, baseY+5*charWidth, paintNextAndPre);

        // This alignment stays on the shared textPaint, so the stem and palace-name text in
        // drawGongWei, drawn before it sets alignment itself, is also centered on its x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        baseX = baseX + width/2.0f;
        baseY = baseY + 8*charWidth + 1*charWidth;


        if(!oldPeople){
            canvas.drawText(mBaZi, baseX, baseY, textPaint);
        }
        textPaint.setTextSize((mTextSize/3.0f)*4);
        // The footer is centered at two thirds of the view height plus one character width, at 4/3
        // of the base text size.
        canvas.drawText("紫微大师APP排盘领导者", baseX, getHeight()/3.0f*2+charWidth, textPaint);

    }

    /**
     * Draws one palace cell: dividing lines, stem-branch and palace name at the lower corners,
     * labels in the middle band, star columns across the upper part, and red arrows for opposite
     * and self transforms. Cells without GongWeiData keep only the border from drawLine.
     */
    private void drawGongWei(RectF rect,GongWeiData gongWeiData,Canvas canvas,int dizhiIndex){
        float baseX = rect.left;
        float baseY = rect.top;
        float width = rect.width();
        float height = rect.height();
        if(gongWeiData == null)
            return ;

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);

        // The lower third of the cell is a footer box split by verticals at 1/5 and 4/5 of the
        // width and a horizontal t at 5/6 of the height.
        float top = baseY + height * 2f/3f;
        float bot = baseY + height;
        float right = baseX + width;
        canvas.drawLine(baseX, top, right, top, linePaint);

        float l = baseX + width / 5f;
        float t = baseY + height * 5f/6f;
        float r = baseX + width * 4f / 5f;
        canvas.drawLine(l,t,r,t,linePaint);
        canvas.drawLine(l,top,l,bot,linePaint);
        canvas.drawLine(r,top,r,bot,linePaint);
        // A second rule 16dp above the footer box bounds the band where siHuaNianGong or the
        // year/age line goes.
        canvas.drawLine(baseX, top - DensityUtil.dip2px(getContext(), 16), right, top - DensityUtil.dip2px(getContext(), 16),linePaint);

        float textSize = mTextSize;

        /* 画天干 */
        float gX = baseX + textSize;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        // tianGan_DiZhi and gongWeiName are read as two characters each, drawn one above the
        // other, so both need at least two characters.
        canvas.drawText(gongWeiData.tianGan_DiZhi.substring(0, 1), gX, t, textPaint);
        canvas.drawText(gongWeiData.tianGan_DiZhi.substring(1, 2),gX,t+textSize,textPaint);

        /* 画宫位名 */
        gX = r + textSize;
        canvas.drawText(gongWeiData.gongWeiName.substring(0,1),gX,t,textPaint);
        canvas.drawText(gongWeiData.gongWeiName.substring(1,2),gX,t + textSize,textPaint);

        /* 画四化运宫 */
        gX = baseX + width/2f;
        float gY = t - textSize/2;
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(gongWeiData.siHuaYunGong,gX,gY,textPaint);

        /* 画年龄段 */
        gX = baseX + width/2f;
        gY = t+textSize * 3/2;
        canvas.drawText(gongWeiData.agePeriod_begin + "-" + gongWeiData.agePeriod_end,gX,gY,textPaint);

        /* 画流年年干 */
        float textSize1 = this.mTextSize;
        float TEXT_SIZE_inc = textSize1*4f/5f;
        TextPaint mTextPaintForNianGan = new TextPaint();
        mTextPaintForNianGan.setFakeBoldText(true);
        mTextPaintForNianGan.setAntiAlias(true);
        mTextPaintForNianGan.setColor(Color.BLACK);
        mTextPaintForNianGan.setTextSize(TEXT_SIZE_inc);
        mTextPaintForNianGan.setTextAlign(Paint.Align.CENTER);
        float XnianGanX = baseX + width / 2f;
        float XnianGanY = top - textSize1*1/2;

        if(!TextUtils.isEmpty(gongWeiData.siHuaNianGong)){
            canvas.drawText(gongWeiData.siHuaNianGong,XnianGanX,XnianGanY- DensityUtil.dip2px(this.getContext(),16),mTextPaintForNianGan);
        }else{
            // setLiuNian 0 means no age entry was copied in onDraw, so the line stays blank.
            if(gongWeiData.setLiuNian!=0){
                canvas.drawText(gongWeiData.setLiuNian+"年"+gongWeiData.setXuSui+"岁",XnianGanX,XnianGanY- DensityUtil.dip2px(this.getContext(),16),mTextPaintForNianGan);
            }
        }


        if(!TextUtils.isEmpty(gongWeiData.fangWei)){
            canvas.drawText(gongWeiData.fangWei,XnianGanX,XnianGanY,mTextPaintForNianGan);
        }

        /* 画来因宫 */
        if(gongWeiData.laiYin!=null&&gongWeiData.laiYin.length()>0){
            // The box is anchored 16dp above the cell top, matching the band offset used above.
            drawLaiYinItem(canvas,gongWeiData.laiYin,Color.RED,Color.WHITE,baseX,baseY-DensityUtil.dip2px(getContext(),16),textSize,width);
        }

        /* 画星 */
        mGongWeiPaint.setColor(Color.RED);
        mGongWeiPaint.setAntiAlias(true);
        mGongWeiPaint.setTextAlign(Paint.Align.LEFT);
        mGongWeiPaint.setTextSize(mTextSize*4f/3);
        // Stars are read with get(i) for i from 0 to size-1, so the map needs consecutive Integer
        // keys starting at 0.
        Map<Integer, SiHuaStarData> stars = gongWeiData.getSihuaStars();
        int sN = stars.size();
        int sX = 0;
        for(int i = 0 ; i < sN ; i ++){

            SiHuaStarData star = stars.get(i);
            // Only the first star's siHuaOfDui draws the opposite-cell arrow. The opposite cell is
            // six positions away in allDiZhis, and both endpoints come from getLinePoint, which
            // puts them on the center block's border.
            if(i == 0 ){
                if(star.siHuaOfDui.length() > 0){
                    PointF p1 = getLinePoint(allDiZhis[dizhiIndex]);
                    PointF p2 = null;
                    if(dizhiIndex > 5){
                        p2 = getLinePoint(allDiZhis[dizhiIndex-6]);
                    } else {
                        p2 = getLinePoint(allDiZhis[dizhiIndex+6]);
                    }

                    textPaint.setColor(Color.RED);
                    // The label sits 1.5 text sizes from the arrow head, shifted toward the start
                    // point on each axis; start (300,200) and end (500,600) put it at (500-1.5ts,
                    // 600-1.5ts).
                    if(p1.x > p2.x){
                        if(p1.y > p2.y){
                            canvas.drawText(star.siHuaOfDui, p2.x+textSize*3f/2f, p2.y + textSize*3f/2f, textPaint);
                        }
                        else {
                            canvas.drawText(star.siHuaOfDui, p2.x + textSize * 3f / 2f, p2.y - textSize * 3f / 2f, textPaint);
                        }
                    }
                    else{
                        if(p1.y > p2.y){
                            canvas.drawText(star.siHuaOfDui, p2.x-textSize*3f/2f, p2.y + textSize*3f/2f, textPaint);
                        }
                        else {
                            canvas.drawText(star.siHuaOfDui, p2.x - textSize * 3f / 2f, p2.y - textSize * 3f / 2f, textPaint);
                        }
                    }
                    drawArrows(canvas, Color.RED, textSize / 2f, p1.x,p1.y,p2.x, p2.y);
                }
            }

            // A star without a name ends the loop, so no later star in the map is drawn.
            if(star.name == null){
                break;
            }

            // Stars fill seven columns per block: column i % 7, block i / 7, each block 8 text
            // sizes lower. Example: star 8 goes to column 1 of block 1, its first character at
            // baseY + 8ts + 4/3 ts.
            int n1 = i % 7;

            int n = star.name.length();
            sX = n1;
            float sX1 = baseX + textSize * sX * 4f / 4f ;


            // sX2 steps by 4/3 text size against sX1's one text size, so in column 3 the name sits
            // at 3ts and its siHua mark at 4ts.
            float sX2 = baseX + textSize * sX * 4f / 3f;
            float sY2 = 0.0f;
            boolean ifFind = false;
            int b = 0;
            // b keeps the index of the first matching highlight entry, used for both box and text
            // color below.
            if(siHuaStarData != null && siHuaStarData.size() > 0){
                for(b= 0 ;b<siHuaStarData.size();b++){
                    if(siHuaStarData.get(b).getGongWeiIndex() == dizhiIndex && star.name.equals(siHuaStarData.get(b).getName())){
                        ifFind = true;
                        break;
                    }
                }
            }

            mGongWeiPaint.setTextSize(mTextSize*4f/4f);
            sX1 = baseX + textSize * n1 * 4f / 4f;
            for(int m = 0;m < n ; m ++){
                sY2 = baseY + (i/7)*6*textSize*4f/3f + m * textSize * 4f /3f;
                sY2 = sY2+textSize * 4f /3f;


                // The box reaches about 7/6 text size above the baseline and is 6/5 text size
                // wide, framing one character.
                if(ifFind){
                    mGongWeiPaint.setColor(siHuaStarData.get(b).getBgColor());
                    canvas.drawRect(sX1,sY2-this.mTextSize-this.mTextSize/6,sX1+this.mTextSize+this.mTextSize/5,sY2+5+this.mTextSize/6,mGongWeiPaint);
                }

                if(ifFind){
                    mGongWeiPaint.setColor(siHuaStarData.get(b).getColor());
                }else{
                    mGongWeiPaint.setColor(star.color);
                }

                canvas.drawText(star.name.substring(m, m+1), sX1, sY2, mGongWeiPaint);
            }
            // siHua goes on the third line of the star's block, below the first two name
            // characters.
            if(star.siHua != null){
                mGongWeiPaint.setColor(Color.RED);
                sY2 = baseY + (i/7)*6*textSize*4f/3f + 3*textSize * 4f /3f;
                canvas.drawText(star.siHua, sX2, sY2, mGongWeiPaint);
            }
            /*四化自化*/
            if(star.ifSiHuaPanOfSelf){
                // sY2 is the block's second line, where the arrow starts; gongyqu2 is half a text
                // size above the footer box.
                sY2 = baseY + (i/7)*6*textSize*4f/3f + 2*textSize * 4f /3f;
                float gongyqu2 = top - textSize*1/2;

                float endY = 0;
                linePaint.setColor(Color.RED);
                // The allDiZhis index picks the arrow direction: down to the cell bottom, left to
                // its left edge, up to its top, or right to its right edge.
                switch (dizhiIndex){
                    case 0:
                    case 1:
                    case 2:
                    case 11:
                        endY = bot;
                        textPaint.setColor(Color.RED);
                        canvas.drawText(star.siHuaPanOfSelf, sX2+textSize, top-2*textSize, textPaint);
                        canvas.drawLine(sX2+2f/3*textSize,sY2,sX2+2f/3*textSize,gongyqu2,linePaint);
                        drawArrows(canvas, Color.RED, textSize / 2f, sX2 + textSize * 2f / 3f, gongyqu2, sX2 + textSize * 2f / 3f, endY);
                        break;
                    case 3:
                    case 4:
                        // In the horizontal cases the label, line end and arrow are raised by one
                        // text size per star index i, so stars in one cell get separate rows.
                        endY = gongyqu2;
                        textPaint.setColor(Color.RED);
                        canvas.drawText(star.siHuaPanOfSelf, sX2+textSize, top-2*textSize-i*textSize, textPaint);
                        canvas.drawLine(sX2+2f/3*textSize,sY2,sX2+2f/3*textSize,endY-i*textSize,linePaint);
                        drawArrows(canvas, Color.RED, textSize / 2f, sX2 + textSize * 2f / 3f, endY - i * textSize, baseX, endY - i * textSize);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // Here the arrow starts one text size below the second line and points up
                        // to the cell top, with no separate line.
                        endY = baseY;
                        textPaint.setColor(Color.RED);
                        canvas.drawText(star.siHuaPanOfSelf, sX2+textSize, sY2+textSize, textPaint);
                        drawArrows(canvas, Color.RED, textSize / 2f, sX2 + textSize * 2f / 3f, sY2 + textSize, sX2 + textSize * 2f / 3f, endY);
                        break;
                    case 9:
                    case 10:
                        endY = gongyqu2;
                        textPaint.setColor(Color.RED);
                        canvas.drawText(star.siHuaPanOfSelf, sX2+textSize, top-2*textSize-i*textSize, textPaint);
                        canvas.drawLine(sX2+2f/3*textSize,sY2,sX2+2f/3*textSize,endY-i*textSize,linePaint);
                        drawArrows(canvas, Color.RED, textSize / 2f, sX2 + textSize * 2f / 3f, endY - i * textSize, right, endY - i * textSize);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Draws sihuaPan as a right-aligned vertical column at the cell's right edge; the bgColor box
     * spans 6 to 8 text sizes below baseY, behind the first two characters, and later characters
     * continue below it. Returns 0.
     */
    private float drawLaiYinItem(Canvas canvas,String sihuaPan,int bgColor,int textColor, float baseX,float baseY,float textSize,float w) {

        float rr = baseX + w;
        mGongWeiPaint.setColor(bgColor);
        canvas.drawRect(rr - textSize, baseY + textSize * 6f, rr, baseY + textSize*8f, mGongWeiPaint);



        mGongWeiPaint.setColor(textColor);
        mGongWeiPaint.setTextSize(textSize);
        mGongWeiPaint.setTextAlign(Paint.Align.RIGHT);

        int n = sihuaPan.length();
        for(int i = 0;i < n;i ++){
            canvas.drawText(sihuaPan.substring(i,i+1),rr,baseY+(i+7)*textSize-textSize/4f,mGongWeiPaint);
        }

        return 0f;
    }

    /**
     * Gives an arrow endpoint: the cell center pulled onto the center block's border. With
     * w=h=200, 巳 at (0,0) has center (100,100), below 0.8w on both axes, so it becomes corner
     * (200,200); 午 at (200,0) becomes (300,200).
     */
    private PointF getLinePoint(String dizhi){
        RectF rect = allRects.get(dizhi);
        PointF p = new PointF();

        try{
            float w = viewWidth/4.0f;
            float h = viewHeight/4.0f;

            p.x = rect.left + w / 2.0f;
            p.y = rect.top + h/2.0f;

            if(p.x > 3.2 * w ){
                p.x = 3*w;
            }
            if(p.x< 0.8 * w){
                p.x = w;
            }
            if(p.y < 0.8 * h){
                p.y = h;
            }
            if(p.y > 3.2 * h){
                p.y = 3*h;
            }
        }catch(NullPointerException e){
            // An unknown branch leaves the point at (0,0).
            e.printStackTrace();
        }

        return p;
    }
    /**
     * Draws a red shaft from start to end and two barbs of length decorLength back from the end
     * point.
     */
    private void drawArrows(Canvas canvas, int color, float decorLength,float startX,float startY,float endX,float endY) {
        // 绘制箭头的顶点

        linePaint.setAntiAlias(true);

        linePaint.setStyle(Paint.Style.STROKE);

        linePaint.setColor(Color.RED);
        canvas.drawLine(startX, startY, endX, endY, linePaint);
        // atan(0.4375) is about 23.6 degrees, each barb's angle from the shaft.
        double par = 0.4375;
        double theta = Math.atan(par);

        double[] rotatePoint1 = rotateVec(endX - startX, endY - startY, theta,
                decorLength);
        double[] rotatePoint2 = rotateVec(endX - startX, endY - startY, -theta,
                decorLength);

        // Each barb end is the end point minus the shaft direction rotated by ±theta and scaled to
        // decorLength, truncated to whole pixels.
        int x3 = (Double.valueOf(endX - rotatePoint1[0])).intValue();
        int y3 = (Double.valueOf(endY - rotatePoint1[1])).intValue();
        int x4 = (Double.valueOf(endX - rotatePoint2[0])).intValue();
        int y4 = (Double.valueOf(endY - rotatePoint2[1])).intValue();

        // 绘制箭头
        Path triangle = new Path();
        triangle.moveTo(endX, endY);
        triangle.lineTo(x3, y3);
        triangle.lineTo(x4, y4);
        triangle.close();

        canvas.drawLine(x3,y3,endX,endY,linePaint);
        canvas.drawLine(x4,y4,endX,endY,linePaint);
    }

    /**
     * Rotates (px, py) by ang radians with the standard 2D rotation, then rescales it to length
     * newLen; a zero vector gives d = 0 and NaN components.
     */
    private double[] rotateVec(float px, float py, double ang,
                               double newLen) {
        double mathstr[] = new double[2];
        // 矢量旋转函数，参数弧度
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        double d = Math.sqrt(vx * vx + vy * vy);
        vx = vx / d * newLen;
        vy = vy / d * newLen;
        mathstr[0] = vx;
        mathstr[1] = vy;
        return mathstr;
    }


    @Override

    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps this view receiving the gesture after ACTION_DOWN;
        // without a chart no tap is tracked.
        if(mMingPanData == null){
            time = 0;
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            time = System.currentTimeMillis();
            diZhi = getTouchGongWei(x,y);

        } else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            String upGong = getTouchGongWei(x,y);
            TLog.e("Touch", "点击的天干地支：" + diZhi+" , "+upGong);
            // A tap counts only when ACTION_UP comes under 200 ms after ACTION_DOWN and both hit
            // the same cell; a null diZhi, as in the center block, is never reported.
            if(System.currentTimeMillis() - time < 200) {
                if (click == -1) {
                    if (diZhi != null && diZhi.equals(upGong)) {
                        TLog.e("", "点击的地支:" + diZhi);
                        Vibrator vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
                        vibrator.vibrate(20);
                        int temp = 0;
                        // The index is the position in Constants.DIZHI, not in allDiZhis, and
                        // stays 0 when nothing matches; the listener must have been set through
                        // setPaipanViewListener.
                        for (int i = 0; i < Constants.DIZHI.length; i++) {
                            if (diZhi.equals(Constants.DIZHI[i])) {
                                TLog.e("", "点击的地支:" + i);
                                temp = i;
                                break;
                            }
                        }
                        listener.selectItem(temp, diZhi);
                        return true;
                    }
                    // A fast tap that ends in another cell or outside all cells clears the pending
                    // tap.
                    time = 0;
                    click = -1;
                    diZhi = null;
                }
            } else {
                // Taps of 200 ms or more are dropped the same way.
                time = 0;
                click = -1;
                diZhi = null;
            }

        }
        return true;
    }

    /**
     * Returns the first Constants.DIZHI branch whose rect contains the point, or null for the
     * center block or before the first draw. RectF.contains treats right and bottom edges as
     * outside, so a point on a shared border falls in one cell.
     */
    private String getTouchGongWei(float touchx,float touchy){

        int n = Constants.DIZHI.length;
        for(int i = 0 ;i<n;i++){
            RectF currentRect = allRects.get(Constants.DIZHI[i]);
            if(currentRect!=null&&currentRect.contains(touchx, touchy)){

                return Constants.DIZHI[i];
            }
        }
        return null;
    }

}
