/*
 * Draws a round compass dial for a list of cards: a background disc, three rings, a centre image,
 * twelve sector labels with markers, energy badges, sector lines and a top centre image. The
 * setters store the dial angle, the selected name or a copy of the list, then invalidate, so
 * onDraw always reads the latest state. onDraw draws nothing while the list is empty and otherwise
 * reads indexes 0 to 11, one per 30-degree sector. initFangWei draws one sector's markers and
 * returns its label, and drawRotateBitmap turns each marker about its own centre.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIFengShuiBean;

import java.util.ArrayList;
import java.util.List;

public class CompassView extends View {
    private Paint circlePaint;
    private Paint mTextPaint;
    private int textHeight;
    private Paint circlePaintbg;
    private List<AIFengShuiBean.FateMapCardDO> list = new ArrayList<>();
    private Paint markerPaint;
    /**
     * Name of the selected entry; initFangWei highlights the entry whose getGongWeiName equals it.
     */
    private String gongwei = "";
    /**
     * Only the marker rotations use this; the rings, labels and lines do not turn with it.
     */
    private float currentDegree = 0;


    public CompassView(Context context) {
        super(context);
        initCompass();
    }

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCompass();
    }

    public void setDegree(float degree) {
        this.currentDegree = degree;
        invalidate();
    }

    public void setGongwei(String gongweiName) {
        this.gongwei = gongweiName;
        invalidate();
    }

    /**
     * The view keeps its own list, so later structural changes to the caller's list do not reach
     * it; a null argument makes addAll throw.
     */
    public void setList(List<AIFengShuiBean.FateMapCardDO> lists) {
        list.clear();
        list.addAll(lists);
        invalidate();
    }

    /**
     * The paints are built once here; initFangWei later switches mTextPaint's colour between white
     * and grey while drawing.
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

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(30);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setAntiAlias(true); //设置抗锯齿
        markerPaint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (list == null || list.size() == 0) {
            return;
        }

        int compassX = width / 2;
        int compassY = height / 2;
        // Example: a 600x600 view at density 2 gives a half-size of 300, so border 300-8=292,
        // drawView 300-50=250 and drawNumber 300-150=150.
        int borderRadius = Math.min(width / 2, height / 2) - dip2px(getContext(), 4);
        int drawCenterRadius = Math.min(width / 2, height / 2) - dip2px(getContext(), 4);
        int drawView = Math.min(width / 2, height / 2) - dip2px(getContext(), 25);
        int drawNumber = Math.min(width / 2, height / 2) - dip2px(getContext(), 75);
        // The filled background uses the same radius as the outer ring, so the ring outlines its
        // edge.
        canvas.drawCircle(compassX, compassY, drawCenterRadius, circlePaintbg);
        canvas.drawCircle(compassX, compassY, borderRadius, circlePaint);
        canvas.drawCircle(compassX, compassY, drawView, circlePaint);
        canvas.drawCircle(compassX, compassY, drawNumber, circlePaint);

        // These bitmaps are decoded again on every draw.
        Bitmap centreCircleNew = BitmapFactory.decodeResource(getResources(), R.mipmap.zhongxinyuannew);
        Bitmap jibg = BitmapFactory.decodeResource(getResources(), R.mipmap.fenghui_ji);
        Bitmap xiongbg = BitmapFactory.decodeResource(getResources(), R.mipmap.fengshui_xiong);

        Bitmap plainMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.yuan_no_xiao);
        int imgHeight = centreCircleNew.getHeight();

        canvas.drawBitmap(centreCircleNew, compassX - centreCircleNew.getWidth() / 2, compassY - imgHeight / 2, null);

        // Each sector loop restores this saved state, rotates 30 degrees and saves again, so the
        // translate is undone each pass but the rotation builds up: sector i is drawn at 30*i
        // degrees.
        canvas.save();
        canvas.rotate(0, compassX, compassY);
        // Half the width of "W" sets a rough horizontal centre for the label.
        int strLength = (int) mTextPaint.measureText("W");
        int startX = compassX - strLength / 2;
        // The top of the outer ring in the unrotated frame; the label and badges are placed
        // relative to it.
        int startY = compassY - borderRadius;
        int textY = startY + textHeight;
        for (int i = 0; i < 12; i++) {
            // Moves down 50dp in the rotated frame, which pulls the label inward along its
            // sector's radius.
            canvas.translate(0, dip2px(getContext(), 50));
            String name = "";
            if (list.get(i) != null) {
                // The returned label is the matched entry's name, or the last entry's name if none
                // matched.
                name = initFangWei(canvas, plainMarker, startX, textY, i, name);
            }
            // mTextPaint keeps the colour last set by initFangWei, so a sector with no entries
            // reuses the previous sector's colour.
            canvas.drawText(name, startX - dip2px(getContext(), 6), textY, mTextPaint);
            canvas.restore();
            canvas.rotate(30, compassX, compassY);
            canvas.save();
        }

        for (int i = 0; i < 12; i++) {
            // Badges sit 3dp down from the ring top, above the label.
            canvas.translate(0, dip2px(getContext(), 3));
            // Energy 4 or less gets the xiong marker and 9 or more the ji marker; 5 to 8 gets
            // none, and so does a null entry.
            if (list.get(i) != null && list.get(i).getEnergy() <= 4) {
                canvas.drawBitmap(xiongbg, startX - dip2px(getContext(), 2), textY, null);
            } else if (list.get(i) != null && list.get(i).getEnergy() >= 9) {
                canvas.drawBitmap(jibg, startX - dip2px(getContext(), 2), textY, null);

            }
            canvas.restore();
            canvas.rotate(30, compassX, compassY);
            canvas.save();
        }

        // The -15 offset puts the lines halfway between label centres, on the sector boundaries.
        canvas.rotate(-15, compassX, compassY);
        for (int i = 0; i < 24; i++) {
            canvas.drawLine(compassX, compassY, compassX, startY, circlePaint);
            canvas.save();
            canvas.restore();
            canvas.rotate(30, compassX, compassY);
            canvas.save();
        }

        canvas.rotate(15, compassX, compassY);

        // The second centre image is drawn last so it covers where the lines meet.
        Bitmap centreCircle = BitmapFactory.decodeResource(getResources(), R.mipmap.zhongxinyuan);
        int imgHeight1 = centreCircle.getHeight();
        int imgWidth1 = centreCircle.getWidth();
        canvas.drawBitmap(centreCircle, compassX - imgWidth1 / 2, compassY - imgHeight1 / 2, null);
        canvas.restore();

    }

    /**
     * Walks the sector's entries in order; each non-matching entry draws the plain marker in grey,
     * and the first entry matching gongwei sets white text, draws its icon and stops the walk. A
     * null or empty entry list draws nothing and returns the passed-in name.
     */
    private String initFangWei(Canvas canvas, Bitmap plainMarker, int startX, int textY, int i, String name) {
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = list.get(i).getAiFateMapDOS();
        if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
            for (int j = 0; j < aiFateMapDOS.size(); j++) {
                AIFengShuiBean.AiFateMapDOS bean = aiFateMapDOS.get(j);
                name = bean.getGongWeiName();
                if (gongwei.equals(name)) {
                    try {
                        mTextPaint.setColor(Color.parseColor("#ffffff"));
                        int imgHeight = plainMarker.getHeight();
                        int imgWidth = plainMarker.getWidth();
                        // Icons are placed using plainMarker's size, not their own. An id not
                        // listed here draws no icon, but the text still turns white and the walk
                        // still stops.
                        switch (bean.getId()) {
                            case "288":
                            case "261":
                                // -(30*i) cancels the sector's canvas rotation so the icon stays
                                // level with the view, then -currentDegree turns it; for i=3 and a
                                // degree of 10 the angle is -100.
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.shuaiyun), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "281":
                            case "262":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.wangyun), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "282":
                            case "263":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.zhihui), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "283":
                            case "264":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.jiyu), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "284":
                            case "265":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.biange), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "266":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.chengzhang), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "267":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.taohua), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "268":
                            case "285":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.wangcai), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "269":
                            case "286":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.anju), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                            case "270":
                            case "287":
                                drawRotateBitmap(canvas, null, BitmapFactory.decodeResource(getResources(), R.mipmap.guiren), -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                                break;
                        }

                        // Leaves the entry loop, so later entries draw no plain marker and cannot
                        // replace the returned name.
                        break;
                    } catch (Exception e) {
                        // The error is printed and the walk goes on with the next entry.
                        e.printStackTrace();
                    }

                } else {
                    mTextPaint.setColor(Color.parseColor("#666666"));

                    int imgHeight = plainMarker.getHeight();
                    int imgWidth = plainMarker.getWidth();
                    drawRotateBitmap(canvas, null, plainMarker, -(30 * i) - currentDegree, startX - imgWidth / 2 + dip2px(getContext(), 4), textY - imgHeight / 2 - dip2px(getContext(), 4));
                }
            }
        }
        return name;
    }

    /**
     * 旋转图片，以图片中心为旋转点
     */
    private void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float degrees, float px, float py) {
        // Moves the bitmap centre to the origin, rotates, then moves it to (px, py) plus that
        // offset. (px, py) is the unrotated top-left corner, and the turn is about the centre: a
        // 40x20 bitmap at (100,50) turns about (120,60).
        Matrix matrix = new Matrix();
        int offsetX = bitmap.getWidth() / 2;
        int offsetY = bitmap.getHeight() / 2;
        matrix.postTranslate(-offsetX, -offsetY);
        matrix.postRotate(degrees);
        matrix.postTranslate(px + offsetX, py + offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        // This holds the display density, not a font scale. At density 2, 25dp gives 50.5,
        // truncated to 50; the +0.5 rounds positive values to the nearest pixel.
        float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }

}
