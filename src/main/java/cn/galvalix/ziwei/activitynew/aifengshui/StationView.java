/*
 * Draws a circular twelve-sector chart: a centred image, two rings, a translucent dodecagon band,
 * radial dividers, and for each of the first twelve list entries an energy icon, palace markers
 * and a label. Callers feed it through setList, setGongwei and setDegree, and each setter stores
 * its value and invalidates so onDraw repaints. onDraw turns the canvas 30 degrees per sector and
 * draws each sector's items on the vertical line above the centre. initFangWei draws that sector's
 * markers and returns its label, and drawRotateBitmap counter-rotates the markers. The label
 * colour is shared state on textPaint: initFangWei sets it and drawText then uses it.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIFengShuiBean;

import java.util.ArrayList;
import java.util.List;

public class StationView extends View {
    /**
     * circlePaint strokes the rings and radial dividers, circlePaintxi draws the thin dodecagon
     * edges, and circlePaintbg fills the dodecagon path.
     */
    private Paint markerPaint, circlePaint, circlePaintbg, circlePaintxi;
    /**
     * Added to length2 in onDraw to give textLength, the row from which sector items are offset.
     */
    private int textHeight;
    private float currentDegree = 0;// 指南针的方向角
    private Paint textPaint;
    /**
     * Sector data in drawing order: index i is drawn 30*i degrees clockwise from the top. onDraw
     * reads indices 0 to 11, so a non-empty list with fewer than twelve entries throws
     * IndexOutOfBoundsException while drawing.
     */
    private List<AIFengShuiBean.FateMapCardDO> list = new ArrayList<>();
    /**
     * Compared with each entry's getGongWeiName in initFangWei. equals is called on it, so after
     * setGongwei(null) drawing throws NullPointerException once a sector has entries.
     */
    private String gongwei = "";

    /**
     * This constructor calls initCompass, so the paints are ready before a list is set.
     */
    public StationView(Context context) {
        super(context);
        initCompass();
    }

    /**
     * Constructor used for layout inflation; it also calls initCompass.
     */
    public StationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCompass();
    }

    /**
     * Sectors holding an entry whose name equals this value show that entry's id icon and a white
     * label.
     */
    public void setGongwei(String gongwei) {
        this.gongwei = gongwei;
        invalidate();
    }

    /**
     * currentDegree is subtracted from each marker's rotation, so on screen every marker tilts by
     * -degree while the rings and labels do not turn.
     */
    public void setDegree(float degree) {
        this.currentDegree = degree;
        invalidate();// 重新执行onDraw方法
    }

    /**
     * Clears the list, then copies element references from mlist, so later changes to the caller's
     * list show only after another setList. A null mlist throws from addAll after the old contents
     * have already been cleared.
     */
    public void setList(List<AIFengShuiBean.FateMapCardDO> mlist) {
        list.clear();
        this.list.addAll(mlist);
        invalidate();// 重新执行onDraw方法
    }

    /**
     * Colours are ARGB hex strings, so the first two digits are alpha; A6, 80 and 26 give partly
     * transparent strokes and fill. Text size 30 is in pixels, not dp.
     */
    private void initCompass() {
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#A6D2B78E"));
        circlePaint.setStrokeWidth(3.0f);
        circlePaint.setAntiAlias(true);

        circlePaintxi = new Paint();
        circlePaintxi.setStyle(Paint.Style.STROKE);
        circlePaintxi.setColor(Color.parseColor("#80D2B78E"));
        circlePaintxi.setStrokeWidth(1.0f);
        circlePaintxi.setAntiAlias(true);

        circlePaintbg = new Paint();
        circlePaintbg.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaintbg.setColor(Color.parseColor("#26ffffff"));
        circlePaintbg.setAntiAlias(true);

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
        // Nothing is drawn, not even the rings, until a non-empty list has been set.
        if (list == null || list.size() == 0)
            return;
        // 圆心坐标
        int center_x = getMeasuredWidth() / 2;
        int center_y = getMeasuredHeight() / 2;
        // 外围刻度和方向的半径
        int circleRadius1 = Math.min(center_x, center_y)
                - dip2px(getContext(), 2);
        int circleRadius = Math.min(center_x, center_y)
                - dip2px(getContext(), 32);
        int circleRadius2 = Math.min(center_x, center_y)
                - dip2px(getContext(), 77);
        // 画圆环
        canvas.drawCircle(center_x, center_y, circleRadius, circlePaint);
        canvas.drawCircle(center_x, center_y, circleRadius2, circlePaint);
        //画图标
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.layout_yuan);
        int bitmapHeight1 = bitmap1.getHeight();
        int bitmapWidth1 = bitmap1.getWidth();
        Bitmap bitmapjin1 = BitmapFactory.decodeResource(getResources(), R.mipmap.fenghui_ji);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.fengshui_xiong);
        Bitmap plainMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.yuan_no_xiao);
        canvas.drawBitmap(bitmap1, center_x - bitmapWidth1 / 2, center_y - bitmapHeight1 / 2, null);
        // 文字设置
        canvas.save();
        canvas.rotate(0, center_x, center_y);
        int lineLength;
        lineLength = (int) textPaint.measureText("W");
        // length is the x of the sector column, half a "W" width left of centre. length2 is the y
        // of the top of circleRadius1, where the unrotated column starts.
        int length = center_x - lineLength / 2;
        int length2 = center_y - circleRadius1;
        int textLength = length2 + textHeight;
        // The -15 degree turn puts the dodecagon vertices 15 degrees either side of each sector's
        // axis, so each edge spans one sector. Positive Canvas.rotate angles turn clockwise on
        // screen.
        canvas.rotate(-15, center_x, center_y);
        Path p = new Path();
        // Each pass strokes one edge between the points at 30j and 30(j+1) degrees on
        // circleRadius1 and appends it to p, which is then filled with the translucent background
        // paint.
        for (int j = 0; j < 12; j++) {
            float radian1 = (float) Math.toRadians(30 * j);// 角度转弧度
            float radian3 = (float) Math.toRadians(30 * (j + 1));// 角度转弧度
            float x1, x3, y1, y3;
            x1 = (float) (center_x + Math.cos(radian1) * circleRadius1);
            y1 = (float) (center_y + Math.sin(radian1) * circleRadius1);
            x3 = (float) (center_x + Math.cos(radian3) * circleRadius1);
            y3 = (float) (center_y + Math.sin(radian3) * circleRadius1);
            canvas.drawLine(x1, y1, x3, y3, circlePaintxi);
            p.lineTo(x1, y1);
            p.lineTo(x3, y3);
        }
        p.close();
        canvas.drawPath(p, circlePaintbg);


        // Undoes the -15 turn so that sector 0 points straight up.
        canvas.rotate(15, center_x, center_y);

        // Within one pass the canvas carries rotation 30*i, and items are stacked downward from
        // textLength by translations: 9dp for the energy icon, then 48dp more for the marker and
        // label.
        for (int i = 0; i < 12; i++) {
            canvas.translate(0, dip2px(getContext(), 9));//移动画布方便画图
            //画吉凶图标
            if (list.get(i).getEnergy() <= 4) {
                canvas.drawBitmap(bitmap2, length - dip2px(getContext(), 2), textLength, null);
            } else if (list.get(i).getEnergy() >= 9) {
                canvas.drawBitmap(bitmapjin1, length - dip2px(getContext(), 2), textLength, null);
            }
            canvas.translate(0, dip2px(getContext(), 48));//移动画布方便画图
            String fangwei;
            if (list.get(i) != null) {
                // Besides drawing markers, initFangWei sets the textPaint colour that the next
                // drawText uses.
                fangwei = initFangWei(canvas, plainMarker, length, textLength, i, "");
            } else {
                fangwei = "";
            }
            // The label sits 7dp left of length at textLength in the translated frame, 57dp below
            // the top of circleRadius1. It turns with its sector because drawText ignores the
            // angle passed.
            drawText(canvas, fangwei, length - dip2px(getContext(), 7), textLength, textPaint, i * -30 - currentDegree);
            // restore drops this sector's translations back to the state saved at the end of the
            // previous pass, or before the dodecagon when i is 0. Rotating 30 degrees and saving
            // then records the start state for sector i + 1.
            canvas.restore();
            canvas.rotate(30, center_x, center_y);
            canvas.save();
        }
        // Draws twelve dividers offset by -15 degrees so they fall on the dodecagon vertices
        // between sectors. Each runs from circleRadius1/3.5 above the centre up to length2;
        // circleRadius1 = 534 puts the inner end about 152.6 px from the centre.
        canvas.rotate(-15, center_x, center_y);
        for (int i = 0; i < 12; i++) {
            // 绘制指南针上的刻度
            canvas.drawLine(center_x, center_y - circleRadius1 / (float) 3.5, center_x, length2, circlePaint);
            canvas.save();
            canvas.restore();
            canvas.rotate(30, center_x, center_y);
            canvas.save();
        }
        canvas.rotate(15, center_x, center_y);
        canvas.restore();
    }


    /**
     * Walks every AiFateMapDOS of sector j. Entries whose palace name differs from gongwei draw
     * plainMarker and set the text colour back to grey. On the first match it sets white, draws the
     * icon for that id and returns the name. With no match it returns the last name it read, or
     * the passed default if the list is null or empty.
     */
    private String initFangWei(Canvas canvas, Bitmap plainMarker, int startX, int textLength, int j, String fangwei) {
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(j).getAiFateMapDOS();
        // With a null or empty entry list no marker is drawn, and textPaint keeps whatever colour
        // the previous sector left.
        if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
            for (int k = 0; k < aiFateMapDOS.size(); k++) {
                AIFengShuiBean.AiFateMapDOS aiFateMapDO = aiFateMapDOS.get(k);
                fangwei = aiFateMapDO.getGongWeiName();
                if (gongwei.equals(fangwei)) {
                    try {

                        textPaint.setColor(Color.parseColor("#ffffff"));
                        // Icons are placed using plainMarker's size rather than their own, so they
                        // share its anchor: x = startX - w/2 + 4dp, y = textLength - h/2 - 4dp.
                        // The rotation j*-30 - currentDegree cancels the sector's 30*j canvas
                        // turn, leaving only -currentDegree on screen.
                        int bitmapHeight1 = plainMarker.getHeight();
                        int bitmapWidth1 = plainMarker.getWidth();
                        // Several ids share one icon. An unlisted id draws nothing but still
                        // returns the name with white text. A null id throws NullPointerException
                        // in the switch, which the catch absorbs, and the walk then continues with
                        // the next entry.
                        switch (aiFateMapDO.getId()) {
                            case "261":
                            case "288":
                            case "301":
                                Bitmap bitmapshuaiyun = BitmapFactory.decodeResource(getResources(), R.mipmap.shuaiyun);
                                drawRotateBitmap(canvas, null, bitmapshuaiyun,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "262":
                            case "281":
                            case "294":
                                Bitmap bitmapwangyun = BitmapFactory.decodeResource(getResources(), R.mipmap.wangyun);
                                drawRotateBitmap(canvas, null, bitmapwangyun,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "263":
                            case "282":
                            case "295":
                                Bitmap bitmapzhihui = BitmapFactory.decodeResource(getResources(), R.mipmap.zhihui);
                                drawRotateBitmap(canvas, null,
                                        bitmapzhihui, j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "264":
                            case "283":
                            case "296":
                                Bitmap bitmapjiyu = BitmapFactory.decodeResource(getResources(), R.mipmap.jiyu);
                                drawRotateBitmap(canvas, null, bitmapjiyu,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "265":
                            case "284":
                            case "297":
                                Bitmap bitmapbiange = BitmapFactory.decodeResource(getResources(), R.mipmap.biange);
                                drawRotateBitmap(canvas, null, bitmapbiange,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "266":
                                Bitmap bitmapchengzhang = BitmapFactory.decodeResource(getResources(), R.mipmap.chengzhang);
                                drawRotateBitmap(canvas, null, bitmapchengzhang,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "267":
                                Bitmap bitmaptaohua = BitmapFactory.decodeResource(getResources(), R.mipmap.taohua);
                                drawRotateBitmap(canvas, null, bitmaptaohua,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "268":
                            case "285":
                            case "298":
                                Bitmap bitmapwangcai = BitmapFactory.decodeResource(getResources(), R.mipmap.wangcai);
                                drawRotateBitmap(canvas, null, bitmapwangcai,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "269":
                            case "286":
                            case "299":
                                Bitmap bitmapanju = BitmapFactory.decodeResource(getResources(), R.mipmap.anju);
                                drawRotateBitmap(canvas, null, bitmapanju,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            case "270":
                            case "287":
                            case "300":
                                Bitmap bitmapguiren = BitmapFactory.decodeResource(getResources(), R.mipmap.guiren);
                                drawRotateBitmap(canvas, null, bitmapguiren,
                                        j * -30 - currentDegree, startX - bitmapWidth1 / 2 + dip2px(getContext(), 4),
                                        textLength - bitmapHeight1 / 2 - dip2px(getContext(), 4));
                                break;
                            default:

                                break;
                        }
                        // Returning here stops the walk at the first match, so later entries draw
                        // no markers and the icon stays on top of earlier plain markers.
                        return fangwei;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every non-matching entry resets grey and draws plainMarker at the same
                    // anchor, so a sector without a match ends grey with overlapping markers.
                    textPaint.setColor(Color.parseColor("#666666"));
                    int bitmapHeight5 = plainMarker.getHeight();
                    int bitmapWidth5 = plainMarker.getWidth();
                    drawRotateBitmap(canvas, null, plainMarker,
                            j * -30 - currentDegree, startX - bitmapWidth5 / 2 + dip2px(getContext(), 4),
                            textLength - bitmapHeight5 / 2 - dip2px(getContext(), 4));
                }

            }
        }
        return fangwei;
    }

    /**
     * Reads only the last entry of sector i and sets textPaint to white or grey by comparing its
     * name with gongwei. It draws nothing and returns that name, or the passed fangwei if the
     * sector has no entries.
     */
    private String initFangWei1(int i, String fangwei) {
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(i).getAiFateMapDOS();
        if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
            AIFengShuiBean.AiFateMapDOS aiFateMapDO = aiFateMapDOS.get(aiFateMapDOS.size() - 1);
            fangwei = aiFateMapDO.getGongWeiName();
            if (gongwei.equals(fangwei)) {
                try {
                    textPaint.setColor(Color.parseColor("#ffffff"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textPaint.setColor(Color.parseColor("#666666"));
            }
        }
        return fangwei;
    }


    /**
     * @param canvas     画布
     * @param paint      画笔
     * @param bitmap     图片
     * @param rotateDegree 旋转的角度
     * @param x          图片左上角的x坐标
     * @param y          图片左上角的y坐标
     */
    private void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap,
                                  float rotateDegree, float x, float y) {
        // Moves the bitmap centre to the origin, rotates, then shifts it so the unrotated top-left
        // lands at (x, y). For example, a 40x20 bitmap at (100, 50) rotated 90 degrees keeps its
        // centre at (120, 60).
        Matrix matrix = new Matrix();
        int px = bitmap.getWidth() / 2;
        int py = bitmap.getHeight() / 2;

        matrix.postTranslate(-px, -py);
        matrix.postRotate(rotateDegree);
        matrix.postTranslate(x + px, y + py);

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * @param canvas     画布
     * @param text       文本
     * @param x          文本的x坐标
     * @param y          文本的y坐标
     * @param paint      文本画笔
     * @param rotateDegree 旋转角度（未使用）
     */
    private void drawText(Canvas canvas, String text, float x, float y,
                          Paint paint, float rotateDegree) {

        // Since no rotation is applied here, the text follows whatever rotation the canvas already
        // carries.
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel. For example, 9dp at density 2.75 is 24.75 + 0.5 = 25.25, giving
     * 25.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
