/*
 * View that draws a horizontal grid with numeric labels and, over it, groups of colored vertical
 * bars rising from a baseline, each group titled underneath. Layout metrics are taken once from
 * the first canvas and cached. drawAnimation hands over the data; each onDraw calls add on every
 * bar and keeps invalidating until all bars report isStop. Only then are the power strings drawn
 * vertically above the bars. refresh calls clean on every item and replays the animation, but only
 * after a run has finished.
 */
package cn.galvalix.ziwei.main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;

public class PowerHistogramView extends View {

    private Paint mPaint = new Paint();

    private TextPaint textPaint = new TextPaint();
    private TextPaint bigTextPaint = new TextPaint();
    private TextPaint bigMarkTextPaint = new TextPaint();
    private Paint rectPaint = new Paint();
    private final int chinese_margin = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.chinese_margin);
    private final int lineH = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_height);
    private final int paddingLeft = 1;
    private final int textSize = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_histogram_text_size);

    private final int _HistogramW = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dm14);
    private final int _HistogramSpace = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dm5);

    private float _ItemH = 0;
    private float _EndY = 0;

    private float _ScreenH = 0;
    private float _ScreenW = 0;

    /**
     * The height is split into 19 equal rows; the baseline sits two rows above the bottom, leaving
     * room for group titles.
     */
    private static final int LINE_COUNT = 19;
    private static final int textSizeBig = 0;
    private boolean isAnimOver = false;

    private ArrayList<HisogramItemData> datas;

    private float _TextH = 0;

    public boolean isShow = true;

    public PowerHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setStrokeWidth(lineH);
        mPaint.setColor(getResources().getColor(R.color.histogram_report_line));

        textPaint.setColor(MainApplication._BlankTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bigTextPaint.setColor(Color.WHITE);
        bigTextPaint.setAntiAlias(true);
        bigTextPaint.setTextSize(textSize + 5);
        bigTextPaint.setTextAlign(Paint.Align.CENTER);

        bigMarkTextPaint.setColor(MainApplication._BlankTextColor);
        bigMarkTextPaint.setAntiAlias(true);
        bigMarkTextPaint.setTextSize(textSizeBig);
        bigMarkTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measure(canvas);
        drawBG(canvas);
        drawHistogram(canvas);
        super.onDraw(canvas);
    }

    private void measure(Canvas canvas) {
        // A non-zero _ItemH means the metrics were already taken, so later size changes are not
        // picked up.
        if (_ItemH != 0) {
            return;
        }

        _ScreenH = canvas.getHeight();
        _ScreenW = canvas.getWidth();

        _ItemH = _ScreenH / LINE_COUNT;
        _EndY = _ItemH * (LINE_COUNT - 2);
        // The width of one CJK glyph serves as the per-character step when power text is stacked
        // vertically.
        _TextH = textPaint.measureText("能");
    }

    private void drawBG(Canvas canvas) {
        float textW = textPaint.measureText("15");
        // Only even rows 2 to 14 get a line, labelled i-2, so the labels run 0, 2, up to 12. Row 2
        // lies at _ScreenH - 2*_ItemH, which equals _EndY, the bar baseline.
        for (int i = 0; i < LINE_COUNT; i++) {
            if (i == 0) {
                continue;
            }
            // 单行隐藏，双行显示 1,3,5,7,9, 11
            if (i % 2 != 0) {
                continue;
            } else {
                if (i > 14) {
                    break;
                }
            }

            float h = _ScreenH - _ItemH * i;

            // isShow hides only the grid lines and labels; the bars are still drawn.
            if (isShow) {
                // 线
                canvas.drawLine(1, h, _ScreenW, h, mPaint);

                // left
                canvas.drawText("" + (i - 2), 1 - textW, h + textW / 2 - chinese_margin, textPaint);
            }

        }
        float markTextHeight = bigMarkTextPaint.measureText("能");
        float markTargetX = 0 - chinese_margin * 2;
        float yMarkTarget[] = {
                markTargetX, _ScreenH / 2 - markTextHeight * 2,
                markTargetX, _ScreenH / 2 - markTextHeight,
                markTargetX, _ScreenH / 2,
                markTargetX, _ScreenH / 2 + markTextHeight,
                markTargetX, _ScreenH / 2 + markTextHeight * 2,
                markTargetX, _ScreenH / 2 + markTextHeight * 3,
        };

    }

    private void drawHistogram(Canvas canvas) {
        if (datas == null) {
            return;
        }

        int size = datas.size();
        // Width after the 1-pixel left padding is split evenly among groups, e.g. 301 px and 3
        // groups give 100 px slots.
        float itemWidth = (_ScreenW - 1) / size;

        // This local flag shadows the field and turns false as soon as any bar has not yet stopped
        // in this frame.
        boolean isAnimOver = true;
        for (int i = 0; i < size; i++) {
            HisogramItemData portData = datas.get(i);

            float itemBGX = paddingLeft + i * itemWidth;
            float itemBGMid = itemBGX + itemWidth / 2;

            bigTextPaint.setColor(portData.titleColor);
            // The title goes one row below the baseline plus five margins, shifted 20 px left like
            // the bars.
            canvas.drawText(portData.title, itemBGMid - 20, _EndY + _ItemH + chinese_margin * 5, bigTextPaint);
            bigTextPaint.setColor(Color.WHITE);

            int barCount = portData.getCount();
            // Centers the bar cluster in its slot: its width is barCount bars plus barCount-1
            // gaps, e.g. 3 bars of 14 px with 5 px gaps span 52 px and start 26 px left of center.
            float startW = itemBGMid - (_HistogramW * barCount + (barCount - 1) * _HistogramSpace) / 2;
            for (int j = 0; j < barCount; j++) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                float left = startW - 20 + _HistogramW * j + _HistogramSpace * j;
                // The bar's top is recomputed from getPower(j) through getPowerHeight on every
                // frame.
                float top = getPowerHeight(portData.getPower(j));

                isAnimOver = isAnimOver && portData.isStop(j);

                rectPaint.setColor(portData.getColor(j));

                barRect.left = left;
                barRect.right = left + _HistogramW;
                barRect.bottom = top;
                barRect.top = _EndY;

                // Rounded corners with a 4 dp radius are used on API 24 and later; older versions
                // draw a plain rectangle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    canvas.drawRoundRect(barRect, DensityUtil.dip2px(getContext(), 4), DensityUtil.dip2px(getContext(), 4), rectPaint);
                } else {
                    canvas.drawRect(left, top, left + _HistogramW, _EndY, rectPaint);
                }
                portData.add();
            }

            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        // Frames are requested until every bar stops; only then is the field flag set, which lets
        // refresh run.
        if (!isAnimOver) {
            postInvalidate();
        } else {
            this.isAnimOver = true;
            for (int i = 0; i < size; i++) {
                HisogramItemData portData = datas.get(i);

                int barCount = portData.getCount();

                float itemBGMid = paddingLeft + i * itemWidth + itemWidth / 2;
                float startW = itemBGMid - (_HistogramW * barCount + (barCount - 1) * _HistogramSpace) / 2;
                for (int j = 0; j < barCount; j++) {

                    textPaint.setTextAlign(Paint.Align.LEFT);
                    float left = startW - 20 + _HistogramW * j + _HistogramSpace * j;
                    float top = getPowerHeight(portData.getPower(j));
                    if (!portData.isStop(j)) {
                        continue;
                    }
                    // The power text is stacked one character per line and ends just above the bar
                    // top; strH is the height of the whole stack.
                    int strH = (int) (portData.getPowerStr(j).length() * _TextH);
                    // drawPosText takes x,y pairs, so the array holds two floats per character.
                    float[] Arr = new float[portData.getPowerStr(j).length() * 2];
                    for (int z = 0; z < Arr.length; z++) {
                        int n = (z) % 2;
                        if (n == 0) {
                            // Even slots hold x, centering character z/2 within the bar width.
                            Arr[z] = _HistogramW / 2 + left - textPaint.measureText(portData.getPowerStr(j).substring(z / 2, z / 2 + 1)) / 2;
                        }
                        if (n != 0) {
                            // Odd slots hold y, e.g. for a 2-character string the first sits at
                            // top - _TextH and the second at top, both raised by two margins.
                            Arr[z] = top - strH + ((z) / 2 + 1) * _TextH - chinese_margin * 2;
                        }
                    }
                    canvas.drawPosText(portData.getPowerStr(j), Arr, textPaint);

                }
            }
        }
    }

    public void drawAnimation(ArrayList<HisogramItemData> allData) {
        // Clearing the flag makes refresh refuse until this new run completes.
        isAnimOver = false;
        datas = allData;
        postInvalidate();
    }

    public void refresh() {
        // Ignored during an animation or before any run has finished, which also guarantees datas
        // is set below.
        if (!isAnimOver) {
            return;
        }

        isAnimOver = false;
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            datas.get(i).clean();
        }

        postInvalidate();
    }

    private float getPowerHeight(float power) {
        // Maps power 0 to 12 linearly onto the grid: 0 is the baseline _EndY and 12 is twelve rows
        // higher, e.g. 6 gives _EndY - 6*_ItemH.
        return _EndY - (_ItemH * 12) * (power / 12);
    }

    public void setHistogramLineColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * A single rectangle is reused for every bar, so onDraw allocates none per bar.
     */
    RectF barRect = new RectF();

    public void setHistogramTextColor(int color) {
        textPaint.setColor(color);
    }
}
