/*
 * Draws a twelve-slice compass from a list of FateMapCardDO entries: three rings over a
 * translucent disc and a centered image, then an icon and label per slice, separators between
 * slices, and a translucent wedge behind each slice whose entries carry the selected name. setList
 * and setGongwei replace state and call invalidate, so onDraw repaints from the current list and
 * gongwei. In onDraw, slice i is drawn on a canvas turned 30*i degrees clockwise about the center.
 * initFangWei and drawRotateBitmap turn the icons back so they stay upright, and huaHu draws the
 * wedges. Nothing is drawn while the list is empty.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIFengShuiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局规划办公视图
 */

public class LayoutPlanOfficeView extends View {

    private Paint circlePaint;
    private Paint circlePaintbg;
    private Paint textPaint;
    private Paint markerPaint;
    /**
     * Added to the outer ring's top to give topY, the row where every slice's icons and label
     * start.
     */
    private int textHeight;

    /**
     * Selected name: a slice is marked when one of its AiFateMapDOS icon names equals it. Starts
     * empty.
     */
    private String gongwei="";
    /**
     * Fill for the highlight wedges. Its alpha of 0x4D keeps them translucent, so repeated draws
     * get darker.
     */
    private Paint yuanhu;
    /**
     * Indexed by slice: entry i feeds slice i. onDraw reads indexes 0 through 11, so a non-empty
     * list must hold at least twelve entries. Null entries are skipped.
     */
    private List<AIFengShuiBean.FateMapCardDO> list=new ArrayList<>();

    public LayoutPlanOfficeView(Context context) {
        super(context);
        initCompass();
    }

    public LayoutPlanOfficeView(Context context, @Nullable AttributeSet attrs) {
        // Both constructors set up the paints before onDraw can use them.
        super(context, attrs);
        initCompass(); //在xml中使用自定义view时必须重写这个构造
    }

    /**
     * Redraws so both the icon pass and the wedge pass pick up the new selection.
     */
    public void setGongwei(String gongwei) {
        this.gongwei = gongwei;
        invalidate();
    }
    /**
     * Copies the entries into this view's own list instead of keeping the caller's reference, then
     * asks for a redraw.
     */
    public void setList(List<AIFengShuiBean.FateMapCardDO > list) {
        this.list.clear() ;
        this.list.addAll(list) ;
       invalidate();
    }

    /**
     * Builds the five paints once. Later, only textPaint's color is switched, between grey and
     * white, by initFangWei.
     */
    private void initCompass() {
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#A6D2B78E"));
        circlePaint.setStrokeWidth(3);
        circlePaint.setAntiAlias(true);

        circlePaintbg = new Paint();
        circlePaintbg.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaintbg.setColor(Color.parseColor("#26ffffff"));
        circlePaintbg.setAntiAlias(true);

        yuanhu = new Paint();
        yuanhu.setStyle(Paint.Style.FILL_AND_STROKE);
        yuanhu.setColor(Color.parseColor("#4Dffbd36"));
        yuanhu.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(30);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(Color.GREEN);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With an empty list even the rings are skipped.
        if(list==null||list.size()==0)
            return;
        int w = getMeasuredWidth() / 2;//得到控件宽度的一半
        int h = getMeasuredHeight() / 2;//得到空间高度的一半

        // The center is (w, h), and radius is the outer ring, 4 dp inside the shorter half-side.
        // Example: a 600x800 px view at density 2 gives w=300, h=400 and radius 300-8=292.
        int radius = Math.min(w, h) - dip2px(getContext(), 4);

        int radiusy = Math.min(w, h) - dip2px(getContext(), 4);
        // The middle and inner rings sit 25 dp and 70 dp inside the half-side. radiusy equals
        // radius, so the disc exactly fills the outer ring.
        int radiusy2 = Math.min(w, h) - dip2px(getContext(), 25);
        int radiusy3 = Math.min(w, h) - dip2px(getContext(), 70);
        //绘制圆
        canvas.drawCircle(w, h, radiusy, circlePaintbg);
        //外层
        canvas.drawCircle(w, h, radius, circlePaint);
        //中间
        canvas.drawCircle(w, h, radiusy2, circlePaint);
        //内层
        canvas.drawCircle(w, h, radiusy3, circlePaint);

        // All four images are decoded on each draw pass. bp is drawn centered, and ico is the
        // default slot icon handed to initFangWei.
        Bitmap bp=BitmapFactory.decodeResource(getResources(), R.mipmap.layout_yuan);
        Bitmap bp_ji=BitmapFactory.decodeResource(getResources(), R.mipmap.fenghui_ji);
        Bitmap bp_xiong=BitmapFactory.decodeResource(getResources(), R.mipmap.fengshui_xiong);
        Bitmap ico=BitmapFactory.decodeResource(getResources(), R.mipmap.yuan_no_xiao);
        int bpH=bp.getHeight();
        int bpW=bp.getWidth();
        //画圆
        canvas.drawBitmap(bp,w-bpW/2,h-bpH/2,null);

        //保存当前画布
        canvas.save();
        //从0度开始旋转,旋转轴心为圆心
        canvas.rotate(0, w, h);

        // leftX centers a sample glyph's width on the vertical axis. leftY is the top of the outer
        // ring, and topY is the row used by every slot before its translations.
        String bgName1="W";
        int leftX = w - (int) textPaint.measureText(bgName1) / 2;
        int leftY = h - radius;
        int topY = leftY +textHeight ;
        // Each pass draws one slice in the canvas's current rotation. restore undoes the pass's
        // translations, but the rotation is applied after restore and before save, so it adds up
        // by 30 degrees per slice: slice 0 is at the top and slice 3 at the right.
        for (int i = 0; i < 12; i++) {
            canvas.translate(0, dip2px(getContext(), 3));
            //吉凶转图片
            if(list.get(i)!=null&&list.get(i).getEnergy()<=4){
                canvas.drawBitmap(bp_xiong,leftX- dip2px(getContext(),2) ,topY,null);
            }else if(list.get(i)!=null&&list.get(i).getEnergy()>=9){
                canvas.drawBitmap(bp_ji, leftX-dip2px(getContext(),2),topY,null);
            }
            // Moves a further 44 dp down, so the slot icon and label sit 47 dp inside the outer
            // ring.
            canvas.translate(0, dip2px(getContext(), 44));
            // All twelve cases act the same: clear the label, and only for a non-null entry let
            // initFangWei draw the icon and return the label text.
            switch (i) {
                case 0:
                    bgName1 ="";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 1:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 2:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 3:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 4:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 5:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 6:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 7:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 8:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 9:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 10:
                    bgName1 = "";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
                case 11:
                    bgName1 ="";
                    if(list.get(i)!=null) {
                        bgName1=initFangWei(canvas, ico, leftX, topY,i,bgName1);
                    }
                    break;
            }
            // Drawn with the color initFangWei left in textPaint: white for the selected entry,
            // grey otherwise.
            canvas.drawText(bgName1, leftX - dip2px(getContext(), 6), topY, textPaint);

            //还原画布
            canvas.restore();

            //旋转一次画布
            canvas.rotate(30, w, h);
            //保存当前画布
            canvas.save();
        }



        //逆时针旋转15度,再绘制两个圆圈的细小分格
        canvas.rotate(-15, w, h);

        // After the first loop the turns total 360 degrees, so the -15 shift puts each separator
        // halfway between two slices. Each line runs from radius/3.3 above the center up to the
        // ring's top. With radius 330, the inner end is 100 px from the center.
        for (int i = 0; i < 12; i++) {

            // 分隔线
            canvas.drawLine(w, h - radius /3.3f, w, leftY, circlePaint);
            //保存当前画布
            canvas.save();
            //画完后恢复画布
            canvas.restore();
            //旋转一次画布
            canvas.rotate(30, w, h);
            //保存当前画布
            canvas.save();
        }


        // Bounding square of the outer ring, used by huaHu for the wedges.
        RectF rect=new RectF(w-radius,leftY,w+radius,h+radius); // 画弧线的外切矩形的左上角点的坐标和右下角点的坐标，
        // The canvas is still turned -15 degrees plus full turns, so a wedge starting at 30*i-90
        // with a 30-degree sweep is centered on slice i. Example: i=0 covers -105 to -75, centered
        // on the top where slice 0 sits.
        for (int i = 0; i < 12; i++) {
            // Every case makes the same call.
            switch (i) {
                case 0:
                    huaHu(canvas,rect,i);
                    break;
                case 1:
                    huaHu(canvas,rect,i);
                    break;
                case 2:
                    huaHu(canvas,rect,i);
                    break;
                case 3:
                    huaHu(canvas,rect,i);
                    break;
                case 4:
                    huaHu(canvas,rect,i);
                    break;
                case 5:
                    huaHu(canvas,rect,i);
                    break;
                case 6:
                    huaHu(canvas,rect,i);
                    break;
                case 7:
                    huaHu(canvas,rect,i);
                    break;
                case 8:
                    huaHu(canvas,rect,i);
                    break;
                case 9:
                    huaHu(canvas,rect,i);
                    break;
                case 10:
                    huaHu(canvas,rect,i);
                    break;
                case 11:
                    huaHu(canvas,rect,i);
                    break;
            }
        }
        //画完后恢复画布
        canvas.rotate(15, w, h);
        // Undoes the -15 degree shift before restoring the saved canvas state.
        canvas.restore();
    }

    /**
     * Draws the wedge for slice i once for each entry whose icon name equals gongwei. A null slice
     * or an empty entry list draws nothing, and repeated matches paint the translucent fill again.
     */
    private void huaHu(Canvas canvas, RectF rect, int i) {


        if(list.get(i)!=null){
            List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(i).getAiFateMapDOS();
            if(aiFateMapDOS!=null&&aiFateMapDOS.size()>0){
                for (int i1 = 0; i1 <aiFateMapDOS.size() ; i1++) {
                    String iconName = aiFateMapDOS.get(i1).getIconName();
                    if(gongwei.equals(iconName)){
                        // drawArc angles start at 3 o'clock and grow clockwise, so subtracting 90
                        // starts slice 0 at 12 o'clock. useCenter makes the arc a pie wedge.
                        canvas.drawArc(rect, 30 * i-90, 30,true, yuanhu);
                    }
                }
            }

        }

    }

    /**
     * Walks slice i's entries in order. A match with gongwei draws the wangyun image, sets the
     * text to white and returns that name at once. Each non-match draws ico and sets the text to
     * grey. With no match the label is the last entry's name, and with no entries it is the
     * bgName1 passed in.
     */
    private String initFangWei(Canvas canvas,Bitmap bp,int leftX,int topY,int i,String bgName1) {
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(i).getAiFateMapDOS();

        if(aiFateMapDOS!=null&&aiFateMapDOS.size()>0) {
            for (int i1 = 0; i1 <aiFateMapDOS.size() ; i1++) {
                bgName1 = aiFateMapDOS.get(i1).getIconName();
                if(gongwei.equals(bgName1)){
                    //绘制旋转的 图片
                    try {
                        // The color stays on textPaint for the label that onDraw draws next.
                        textPaint.setColor(Color.parseColor("#ffffff"));
                        int bpH = bp.getHeight();
                        int bpW = bp.getWidth();
                        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.wangyun);
                        // Turning by -30*i cancels the canvas's 30*i turn, so the image stays
                        // upright. The image is placed using ico's size, not bm's.
                        drawRotateBitmap(canvas, null,bm, -30 * i,leftX - bpW / 2 + dip2px(getContext(), 4), topY - bpH / 2 - dip2px(getContext(), 4));
                        return   bgName1;
                   } catch (Exception e) {
                        // On an exception the loop goes on, so a later entry can still change the
                        // label.
                        e.printStackTrace();
                    }
                }else{
                    textPaint.setColor(Color.parseColor("#666666"));
                    int bpH = bp.getHeight();
                    int bpW = bp.getWidth();
                    drawRotateBitmap(canvas, null,bp, -30 * i, leftX - bpW / 2 + dip2px(getContext(), 4), topY - bpH / 2 - dip2px(getContext(), 4));
                }
            }
        }
        return bgName1;
    }


    /**
     * Turns the bitmap by stroke degrees about its own center, with its unturned top-left at (x,
     * y). The steps move the center to the origin, turn it, then move the center to (x +
     * halfWidth, y + halfHeight).
     */
    private void drawRotateBitmap(Canvas canvas, Paint mPaint, Bitmap bitmap, float stroke, float x, float y) {
        Matrix matrix = new Matrix();
        int halfWidth = bitmap.getWidth() / 2;
        int halfHeight = bitmap.getHeight() / 2;
        matrix.postTranslate(-halfWidth, -halfHeight);
        matrix.postRotate(stroke);
        matrix.postTranslate(x + halfWidth, y + halfHeight);
        canvas.drawBitmap(bitmap, matrix, mPaint);
    }

    /**
     * Converts dp to px, rounding to the nearest pixel. Example: 25 dp at density 1.5 gives 37.5 +
     * 0.5, truncated to 38 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
