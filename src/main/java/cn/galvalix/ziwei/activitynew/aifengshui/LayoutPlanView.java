/*
 * Draws a round chart of twelve 30-degree sectors from the cards given to setList, and highlights
 * whatever matches the string given to setGongwei. onDraw first lays down a backdrop, three ring
 * circles and a centred image. It then calls huaHu for each sector to fill matching wedges. Next,
 * for each sector it draws a good or bad marker chosen by energy and calls initFangWei, which
 * draws an icon or placeholder and returns the label, and it finishes with twelve divider lines.
 * Both setters replace shared state and call invalidate. The yuanhu and textPaint paints are
 * recoloured while drawing and keep that colour into later sectors and passes.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIFengShuiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Index i of list maps to the sector centred i*30 degrees clockwise from the top. onDraw reads
 * indexes 0 to 11, so a non-empty list needs at least twelve entries or get(i) throws
 * IndexOutOfBoundsException.
 */
public class LayoutPlanView extends View {
    private Paint circlePaint;
    private Paint circlePaintbg;
    private Paint yuanhu;
    private List<AIFengShuiBean.FateMapCardDO> list = new ArrayList<AIFengShuiBean.FateMapCardDO>();
    private Paint textPaint;
    private Paint markerPaint;
    private int textHeight;
    /**
     * Compared with each item's iconName in huaHu and gongWeiName in initFangWei; the empty
     * default matches only items whose name is also empty. A null value makes equals throw, which
     * huaHu catches but initFangWei does not.
     */
    private String gongwei="";

    public LayoutPlanView(Context context) {
        super(context);
        initCompass();
    }

    /**
     * The paints are created here and in the one-argument constructor.
     */
    public LayoutPlanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCompass();
    }


    public void setGongwei(String gongwei) {
        this.gongwei = gongwei;
        invalidate();
    }

    /**
     * Copies the entries into the view's own list, so later changes to beans are not seen until
     * setList runs again; a null argument makes addAll throw NullPointerException.
     */
    public void setList(List<AIFengShuiBean.FateMapCardDO> beans) {
        list.clear();
        list.addAll(beans);
        invalidate();
    }

    /**
     * Builds the paints once per view. circlePaint strokes the rings and dividers, circlePaintbg
     * fills the backdrop, yuanhu fills highlighted wedges and is recoloured in huaHu, and
     * textPaint draws 30 px bold labels and is recoloured in initFangWei.
     */
    private void initCompass() {

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#A6D2B78E"));
        circlePaint.setStrokeWidth(3);
        circlePaint.setAntiAlias(true);


        circlePaintbg = new Paint();
        circlePaintbg.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaintbg.setColor(Color.parseColor("#26ffffff"));// 半透明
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
        // Returns before any drawing when there are no cards, so an empty list leaves the view
        // blank.
        if(list==null||list.size()==0){
            return;
        }

        // 画布的宽高
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        //绘制圆的半径
        int radius = Math.min(centerX,centerY)-dip2px(getContext(),4);
        int backgroundRadius = Math.min(centerX,centerY)-dip2px(getContext(),4);

        int r = Math.min(centerX,centerY)-dip2px(getContext(),25);
        int innerRadius = Math.min(centerX,centerY)-dip2px(getContext(),70);

        canvas.drawCircle(centerX, centerY, backgroundRadius, circlePaintbg);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        canvas.drawCircle(centerX, centerY, r, circlePaint);
        canvas.drawCircle(centerX, centerY, innerRadius, circlePaint);

        // All four bitmaps are decoded on every draw. ji and xiong mark sectors by energy, and
        // yuanxiao is both the placeholder and the size used to place matched icons.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.layout_yuan);
        Bitmap ji = BitmapFactory.decodeResource(getResources(), R.mipmap.fenghui_ji);
        Bitmap xiong = BitmapFactory.decodeResource(getResources(), R.mipmap.fengshui_xiong);
        Bitmap yuanxiao = BitmapFactory.decodeResource(getResources(), R.mipmap.yuan_no_xiao);
        int bmHeight = bm.getHeight();
        int bmWith = bm.getWidth();

        canvas.drawBitmap(bm, centerX - bmWith / 2, centerY - bmHeight / 2, null);


        // 每次画之前保存当前的坐标系统
        canvas.save();
        // 顺时针旋转
        canvas.rotate(0, centerX, centerY); // top text


        // Measuring one letter gives an approximate glyph width, and indent centres that width on
        // the vertical axis. cursor is the y of the outer ring's top.
        int textWidth = (int) textPaint.measureText("W");
        int cursor = centerY - radius;
        int indent = centerX - textWidth / 2;
        int topIndent = cursor + textHeight;
        // Turning back 15 degrees makes huaHu's arc from i*30-90 straddle sector i's centre; for
        // i=0 the wedge spans -15 to +15 degrees around straight up. The rotate(15) after the loop
        // undoes this.
        canvas.rotate(-15, centerX, centerY);
        // rf bounds the outer ring, and drawArc with useCenter true fills from the centre out to
        // it.
        RectF rf = new RectF(centerX-radius,cursor,centerX+radius,centerY+radius);
        // Every case calls huaHu the same way, so each of the twelve sectors gets the same check.
        for (int i = 0; i < 12; i++) {

            switch (i){
                case 0:
                    huaHu(canvas,rf,i);
                    break;
                case 1:
                    huaHu(canvas,rf,i);
                    break;
                case 2:
                    huaHu(canvas,rf,i);
                    break;
                case 3:
                    huaHu(canvas,rf,i);
                    break;
                case 4:
                    huaHu(canvas,rf,i);
                    break;
                case 5:
                    huaHu(canvas,rf,i);
                    break;
                case 6:
                    huaHu(canvas,rf,i);
                    break;
                case 7:
                    huaHu(canvas,rf,i);
                    break;
                case 8:
                    huaHu(canvas,rf,i);
                    break;
                case 9:
                    huaHu(canvas,rf,i);
                    break;
                case 10:
                    huaHu(canvas,rf,i);
                    break;
                case 11:
                    huaHu(canvas,rf,i);
                    break;
            }
        }
        canvas.rotate(15, centerX, centerY);
        // Each pass restores the last saved state, dropping its two translations, then rotates 30
        // degrees and saves again. Rotation accumulates while translation does not, so entry i
        // draws at i*30 degrees; at i=2 the restore returns the 60-degree frame saved at the end
        // of i=1.
        for (int i = 0; i < 12; i++) {

            // The marker sits 3 dp below the ring top. Energy of 4 or less draws xiong, 9 or more
            // draws ji, and 5 to 8 draws neither.
            canvas.translate(0, dip2px(getContext(),3)); // 吉 凶
            if(list.get(i)!=null&&list.get(i).getEnergy()<=4){
                canvas.drawBitmap(xiong, indent-dip2px(getContext(),2), topIndent, null);
            }else if(list.get(i)!=null&&list.get(i).getEnergy()>=9){
                canvas.drawBitmap(ji, indent-dip2px(getContext(),2), topIndent, null);
            }
            // A further 45 dp places the icon and label 48 dp below the ring top in this rotated
            // frame.
            canvas.translate(0, dip2px(getContext(),45)); //写字  吉位置
            // Stays empty when the entry is null, so drawText then draws nothing.
            String text = "";
            switch (i) {
                case 0:
                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }

                    break;
                case 1:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 2:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 3:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 4:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 5:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 6:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 7:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 8:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 9:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 10:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;
                case 11:

                    if(list.get(i)!=null){
                        text = initFangWei(canvas,yuanxiao,indent,topIndent,i,"");
                    }
                    break;

            }
            // Uses the colour initFangWei left on textPaint: white when it returned on a match,
            // grey after a non-matching item.
            canvas.drawText(text, indent - dip2px(getContext(),6), topIndent, textPaint);
            canvas.restore();

            canvas.rotate(30, centerX, centerY);
            canvas.save();
        }

        // 最后绘制几条线就好
        canvas.rotate(-15, centerX, centerY); // top text

        for (int i = 0; i < 12; i++) {
            // Each divider starts radius/3.3 above the centre and runs up to the ring top; with
            // radius 292 it starts about 88 px above the centre.
            canvas.drawLine(centerX, centerY - radius/3.3f, centerX, cursor, circlePaint);
            canvas.save();
            canvas.restore();
            canvas.rotate(30, centerX, centerY);
            canvas.save();
        }
        canvas.rotate(15, centerX, centerY);

        // Pops only the most recent save; the saves pushed in the loops above are not restored
        // here.
        canvas.restore();
    }



    /**
     * For entry i, fills its wedge with the bgColor of each item whose iconName equals gongwei,
     * forcing alpha 4D by stripping '#' and prefixing it, so "#FF0000" becomes "#4DFF0000". An
     * item without bgColor reuses yuanhu's current colour, which may come from an earlier sector.
     * Any exception, such as an unparsable colour, is printed and skips the entry's remaining
     * items.
     */
    private void huaHu(Canvas canvas,RectF rf,int i){
        try {
            if(list.get(i)!=null){
                List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(i).getAiFateMapDOS();
                if(aiFateMapDOS!=null&&aiFateMapDOS.size()>0){

                    for(int j=0;j<aiFateMapDOS.size();j++){
                        AIFengShuiBean.AiFateMapDOS bean = aiFateMapDOS.get(j);
                        String iconName = bean.getIconName();
                        if(gongwei.equals(iconName)){
                            if(!TextUtils.isEmpty(bean.getBgColor())){
                                yuanhu.setColor(Color.parseColor("#4D"+bean.getBgColor().replace("#","")));
                            }
                            // Each matching item draws over the same wedge, so the translucent
                            // fills stack.
                            canvas.drawArc(rf,i*30-90,30,true,yuanhu);

                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Walks entry i's items in order, drawing into the current translated, rotated frame. A
     * non-matching item draws the grey placeholder and sets grey text. The first match sets white
     * text, draws its icon and returns its name, skipping the rest. With no match the last name
     * read is returned, and with no items the passed text is returned.
     */
    private String initFangWei(Canvas canvas,Bitmap yuanxiao,int indent,int topIndent,int i,String text){

        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(i).getAiFateMapDOS();

        if(aiFateMapDOS!=null&&aiFateMapDOS.size()>0){

            for(int j=0;j<aiFateMapDOS.size();j++){
                AIFengShuiBean.AiFateMapDOS bean = aiFateMapDOS.get(j);
                text = bean.getGongWeiName();
                // This equals call is outside the try, so a null gongwei throws out of onDraw.
                if(gongwei.equals(text)){

                    try {

                        textPaint.setColor(Color.parseColor("#ffffff"));

                        int bmHeight = yuanxiao.getHeight();
                        int bmWith = yuanxiao.getWidth();

                        Bitmap icon = null;
                        // Ids pair up from 261 and 271 onward, each pair sharing one icon. An id
                        // outside 261 to 280 leaves icon null, so nothing is drawn but the label
                        // is still returned. A null id makes the string switch throw; the catch
                        // prints it and the loop continues with textPaint still white.
                        switch (bean.getId()){
                            case "261":
                            case "271":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.shuaiyun);
                                break;
                            case "262":
                            case "272":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.wangyun);
                                break;
                            case "263":
                            case "273":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.zhihui);

                                break;
                            case "264":
                            case "274":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.jiyu);

                                break;
                            case "265":
                            case "275":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.biange);

                                break;
                            case "266":
                            case "276":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.chengzhang);

                                break;
                            case "267":
                            case "277":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.taohua);

                                break;
                            case "268":
                            case "278":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.wangcai);

                                break;
                            case "269":
                            case "279":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.anju);

                                break;
                            case "270":
                            case "280":
                                icon = BitmapFactory.decodeResource(getResources(), R.mipmap.guiren);
                                break;

                        }


                        if(icon!=null){
                            // Angle i*-30 cancels the canvas's accumulated i*30 rotation so the
                            // icon stands upright. The offsets use yuanxiao's size rather than the
                            // icon's, so icon and placeholder share a top-left corner.
                            drawRotateBitmap(canvas,null,icon, i*-30, indent-bmWith/2+dip2px(getContext(),4), topIndent-bmHeight/2-dip2px(getContext(),4));
                        }
                        return text;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    textPaint.setColor(Color.parseColor("#666666"));

                    int bmHeight = yuanxiao.getHeight();
                    drawRotateBitmap(canvas,null,yuanxiao, i*-30, indent-yuanxiao.getWidth()/2+dip2px(getContext(),4), topIndent-bmHeight/2-dip2px(getContext(),4));

                }

            }

        }
        return text;

    }


    /**

     * 旋转图片

     *

     * @param canvas

     * @param paint

     * @param bitmap

     * @param angle

     * @param centerX

     * @param centerY

     */

    private void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float angle, float centerX, float centerY) {

        // The centerX and centerY arguments become the bitmap's unrotated top-left corner, and the
        // rotation turns about its middle. A 40x40 bitmap given 100 and 50 ends up centred at
        // (120, 70), turned by angle.
        Matrix mMatrix = new Matrix();

        mMatrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);  //把图片中心移到原点

        mMatrix.postRotate(angle); //旋转图片

        mMatrix.postTranslate(centerX + bitmap.getWidth() / 2, centerY + bitmap.getHeight() / 2);

        canvas.drawBitmap(bitmap, mMatrix, paint);

    }



    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel; 25 dp at
     * density 2.75 gives 68.75 + 0.5 = 69.25, so 69 px.
     */
    public static int dip2px(Context context, float paramFloat) {
        return (int)(0.5F + paramFloat * context.getResources().getDisplayMetrics().density);
    }
}
