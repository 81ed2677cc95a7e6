/*
 * Draws a horizontally scrollable line chart: a y axis labelled from yValue, one point per xValue
 * entry spaced interval pixels apart from xInit, heights from the value map, a smoothed Bezier
 * curve with a gradient fill, a marker bitmap per point and a text box for the selected point.
 * onLayout derives the origin and the rightmost scroll limit from label sizes. The five-argument
 * setValue derives the leftmost limit from width and xOri, so it needs layout to have run. Drags,
 * flings and taps change xInit or the 1-based selectIndex and call invalidate, and onDraw repaints
 * from these shared fields.
 */
package cn.galvalix.ziwei.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field initializers below call dpToPx and spToPx, which read getContext(); this works because
 * Java runs field initializers after the View super constructor has stored the context.
 */
public class ChartViewNew extends View {
    // 宽度
    private int width;
    // 高度
    private int height;
    // xy轴线颜色
    private int xylinecolor = 0xffe2e2e2;
    // xy轴宽度
    private int xylinewidth = dpToPx(2);
    // xy轴文字颜色
    private int xytextcolor = 0xff7e7e7e;
    // xy轴文字大小
    private int xytextsize = spToPx(8);
    // 折线颜色
    private int linecolor = 0xff02bbb7;
    // x轴选中文字颜色
    private int xytextcolorselect = 0xff333333;
    // 折线平滑度 [0-1]
    private float smoothness = 0.3f;
    // x轴点间隔
    private int interval = dpToPx(20);
    //背景颜色
    private int bgcolor = 0xffffffff;
    // 是否可以左右滚动
    private boolean isScroll = false;
    // 画笔
    private Paint linePaint, xyPaint, xyTextPaint, baseShadow, longPaint;
    // x方向原点坐标
    private int xOri;
    // y方向原点坐标
    private int yOri;
    // X轴上第一个点的X坐标
    private float xInit;
    // xInit的最小值
    private float minXInit;
    // xInit的最大值
    private float maxXInit;
    // 触摸起始坐标
    private float startX, startY;
    // x坐标的绘制区域
    private Rect xValueRect;
    // 贝塞尔曲线控制点
    private float x1, y1;

    /**
     * Category keys of the x axis; index i places a point at xInit + interval * i, the same index
     * is used into timeStr and ageStr so those lists must be at least as long, and every key must
     * be present in value, since a missing key unboxes null.
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * Y axis labels, drawn bottom to top; the last entry is the divisor for every point height, so
     * it must exist and acts as the top of the scale.
     */
    private List<Integer> yValue = new ArrayList<>();
    // 每个x值对应的数值
    private Map<String, Integer> value = new HashMap<>();

    //x轴时间选中
    private int selectIndex = 1;

    /**
     * Created on the first drag move when isScroll is set, and released on ACTION_UP or
     * ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;

    /**
     * True while the fling animation runs; onTouchEvent hands events to the default View handling
     * during that time.
     */
    private boolean isScrolling = false;
    /**
     * Per-point date labels made of parts joined by '-', drawn as up to three stacked lines under
     * each x tick.
     */
    List<String> timeStr = new ArrayList<String>();
    /**
     * Per-point strings split on '-' into a time text and a numeric level; the level picks the
     * marker bitmap and both appear in the selected point's box.
     */
    List<String> ageStr = new ArrayList<String>();

    /**
     * Does not invalidate and leaves baseShadow's color from construction; the new color shows in
     * the curve and the gradient fill on the next draw.
     */
    public void setLinecolor(int linecolor) {
        this.linecolor = linecolor;
    }

    public ChartViewNew(Context context) {
        this(context, null);
    }

    public ChartViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initPaint so the paints are built from colors and sizes already
     * overridden by XML attributes.
     */
    public ChartViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Builds the five paints once; linePaint and baseShadow are changed again while drawing.
     */
    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(6);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

        longPaint = new Paint();
        longPaint.setAntiAlias(true);
        longPaint.setStrokeWidth(0.5f);
        longPaint.setStrokeCap(Paint.Cap.ROUND);
        longPaint.setColor(getResources().getColor(R.color.line9));
        longPaint.setStyle(Paint.Style.STROKE);

        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setStrokeWidth(xylinewidth);
        baseShadow.setStrokeCap(Paint.Cap.ROUND);
        // Keeps only the 0x40 bit of linecolor's alpha and adds 0x10, so the fill alpha is 0x10 or
        // 0x50; the default 0xff02bbb7 becomes 0x5002bbb7. drawArea paints through a shader, which
        // still uses this alpha.
        baseShadow.setColor((linecolor & 0x40ffffff) | 0x10000000);
        baseShadow.setStyle(Paint.Style.FILL);
    }

    private void init(final Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes present in the XML are visited, so unset ones keep the field defaults
        // above.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.chartView, defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.chartView_bgcolor:
                    bgcolor = ta.getColor(attr, bgcolor);
                    break;
                case R.styleable.chartView_interval:
                    // The fallback passes the current pixel value through a PX conversion, which
                    // returns it unchanged, so the default stays in pixels; line width and text
                    // size use the same pattern.
                    interval = ((int) ta.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, interval, getResources().getDisplayMetrics())));
                    break;
                case R.styleable.chartView_isScroll:
                    isScroll = ta.getBoolean(attr, isScroll);
                    break;
                case R.styleable.chartView_linecolor:
                    linecolor = ta.getColor(attr, linecolor);
                    break;
                case R.styleable.chartView_xylinecolor:
                    xylinecolor = ta.getColor(attr, xylinecolor);
                    break;
                case R.styleable.chartView_xylinewidth:
                    xylinewidth = ((int) ta.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics())));
                    break;
                case R.styleable.chartView_xytextcolor:
                    xytextcolor = ta.getColor(attr, xytextcolor);
                    break;
                case R.styleable.chartView_xytextsize:
                    xytextsize = ((int) ta.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics())));
                    break;
            }
        }
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Origin and scroll limits are recomputed only when the view's bounds change, so labels
        // passed in later do not move the origin until the next size change.
        if (changed) {
            // 获得原点
            this.width = getWidth();
            this.height = getHeight();
            // Y labels are measured against '000' as a minimum width; the widest label plus 10dp
            // of padding and the axis width gives xOri.
            float resultLength = getTextBounds("000", xyTextPaint).width();
            float length=0;

            for (int i = 0; i < yValue.size(); i++) {
                length= getTextBounds("" + String.valueOf(yValue.get(i)), xyTextPaint).width();
                if (length > resultLength) {
                    resultLength = length;
                }
            }

            xOri = (int) (resultLength + (dpToPx(5) + dpToPx(5)) + xylinewidth);
            // x坐标的绘制区域（需要最长的字符串来决定绘制区域）
            xValueRect = getTextBounds("000", xyTextPaint);
            float resultHeight = xValueRect.height();
            Rect tempRect;
            for (int i = 0; i < xValue.size(); i++) {
                tempRect = getTextBounds("" + xValue.get(i), xyTextPaint);
                if (tempRect.height() > resultHeight) {
                    resultHeight = tempRect.height();
                }
                if (tempRect.width() > xValueRect.width()) {
                    xValueRect = tempRect;
                }
            }

            // Room below the x axis holds the tallest x label, 5dp and 25dp margins and the axis
            // width; height 600, label 20 and axis 4 at density 2 give 600 - 10 - 20 - 50 - 4 =
            // 516.
            yOri = (int) (height - dpToPx(5) - resultHeight - dpToPx(25) - xylinewidth);

            // X轴上点的初始坐标
            xInit = xOri + interval - dpToPx(20);
            // xInit starts interval minus 20dp right of xOri, which with the default interval of
            // 20dp is xOri itself; this start is also the rightmost scroll limit, so the first
            // point cannot be dragged further right than it starts.
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Axes are drawn first so the curve, fill and markers paint over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画坐标直线
        drawXY(canvas);
        // 画折线及点
        drawBrokenLineAndPoint(canvas);
    }

    /**
     * Returns early for no points, since the line code reads element 0.
     */
    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // The offscreen layer lets the CLEAR rectangle below erase only what this method drew,
        // leaving the axes and labels drawn before it intact.
        int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenLine(canvas);
        drawBrokenPoint(canvas);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Erases the curve, fill and markers that have scrolled left of the y axis; CLEAR ignores
        // the color set above.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        // The transfer mode is reset before restoring, otherwise later strokes with linePaint
        // would also clear pixels.
        linePaint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    // 绘制点及点填充值
    private void drawBrokenPoint(Canvas canvas) {
        float JUNNIU_WID = dpToPx(2);
        float JUNNIU_YY = dpToPx(4);
        float TOP = dpToPx(7);
        for (int i = 0; i < xValue.size(); i++) {
            float px = xInit + interval * i;
            // Height scales value against the last yValue entry over 90% of yOri: yOri 500, value
            // 5 and last entry 10 give 500 - 450 * 5 / 10 = 275.
            float py = yOri - yOri * 0.9f
                    * value.get(xValue.get(i))
                    / yValue.get((yValue.size() - 1));
            // ageStr entries without '-' draw neither marker nor box.
            String dianStr = ageStr.get(i);
            if (dianStr != null && dianStr.contains("-")) {
                String[] age = dianStr.split("-");
                String time = age[0];
                String value=age[1];
                // selectIndex is 1-based, so index i is selected when selectIndex equals i + 1;
                // the box is anchored 4dp above the point.
                if (i == selectIndex - 1) {
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(0xffd0f3f2);
                    linePaint.setColor(0xff81dddb);
                    //绘制浮窗
                    drawFloatTextBox(canvas, px, py - JUNNIU_YY, time, value);
                }
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(0xffffffff);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(linecolor);
                if (!TextUtils.isEmpty(value)) {
                    // The second part must be an integer string, since Integer.valueOf throws
                    // NumberFormatException otherwise; 6 or below draws di, higher draws gao, with
                    // the bitmap's top-left 2dp left of and 7dp above the point.
                    if ((Integer.valueOf(value) <= 6)) {
                        canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.di)).getBitmap(), px - JUNNIU_WID, py - TOP, linePaint);
                    } else {
                        canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.gao)).getBitmap(), px - JUNNIU_WID, py - TOP, linePaint);
                    }
                }
            }

        }
    }

    // 绘制浮窗
    private void drawFloatTextBox(Canvas canvas, float x, float y,
                                  String time, String value) {
        int offset = dpToPx(6);
        int length = dpToPx(18);

        Path p = new Path();
        p.moveTo(x, y);
        p.lineTo(x, y);
        canvas.drawPath(p, linePaint);
        // 绘制浮窗
        linePaint.setColor(0xff000000);
        linePaint.setTextSize(spToPx(8));
        Rect rect1 = getTextBounds("" + time, linePaint);
        getTextBounds("" + value, linePaint);
        canvas.drawText("" + time, x - rect1.width() / 2, y - offset - (length - rect1.height()) / 2- dpToPx(10), linePaint);
        canvas.drawText("能量值:" + value, x - rect1.width() / 2, y - offset - (length - rect1.height()) / 2, linePaint);
    }

    // 绘制折线
    private void drawBrokenLine(Canvas canvas) {
        // Style and color are set here because drawBrokenLineAndPoint leaves linePaint filled with
        // bgcolor after the previous frame.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);

        Path p = new Path();
        // A twin of the curve path: drawArea closes it down to the axis for the fill, while p
        // stays open for the stroke.
        Path temppath = new Path();
        float fristpx = xInit + interval * 0;
        float fristPy = yOri - yOri * 0.9f
                * value.get(xValue.get(0))
                / yValue.get((yValue.size() - 1));
        p.moveTo(fristpx, fristPy);
        temppath.moveTo(fristpx, fristPy);
        // Vertical guide lines from the axis up to y = 50 pixels, one per point, in the thin
        // longPaint; they are drawn inside the loop, so a single-point chart draws none.
        Path linepath = new Path();
        linepath.moveTo(fristpx, yOri);
        linepath.lineTo(fristpx, 50);
        // 控制点
        float x_c = 0;// 控制点的偏移距离
        float y_c = 0;// 控制点的高度
        // 最后一个点的X坐标
        float lastPx = fristpx;
        for (int i = 1; i < xValue.size(); i++) {
            float px = xInit + interval * i;
            lastPx = px;
            float py = yOri - yOri * 0.9f
                    * value.get(xValue.get(i))
                    / yValue.get((yValue.size() - 1));
            // The first control point is the previous point pushed forward by the offsets kept
            // from the previous pass, so the curve leaves each point along the line it arrived on;
            // on the first segment both offsets are 0 and it equals the start point.
            x1 = xInit + interval * (i - 1) + x_c;
            y1 = yOri - yOri * 0.9f
                    * value.get(xValue.get(i - 1))
                    / yValue.get((yValue.size() - 1))+ y_c;
            // 计算控制点
            x_c = ((xInit + interval * (i + 1 < xValue.size() ? i + 1 : i) + x_c) - x1)/ 2 * smoothness;
            // The old offsets cancel, leaving x_c = (next x - previous x) / 2 * smoothness and
            // likewise for y, with the last point's neighbour taken as itself: interval 60 and
            // smoothness 0.3 give x_c = 18 inside the series and 9 on the final segment.
            y_c = ((yOri - yOri
                    * 0.9f
                    * value.get(xValue
                    .get(i + 1 < xValue.size() ? i + 1 : i))
                    / yValue.get((yValue.size() - 1)) + y_c) - y1) / 2 * smoothness;
            // The second control point sits these offsets before the end point; when the first
            // control point's y equals the end's y, it is held at that height instead.
            float controlY = py - y_c;
            if (y1 == py) {
                controlY = y1;
            }
            p.cubicTo(x1, y1, px - x_c, controlY, px, py);
            temppath.cubicTo(x1, y1, px - x_c, controlY, px, py);


            linepath.moveTo(px, yOri);
            linepath.lineTo(px, 50);
            canvas.drawPath(linepath, longPaint);
        }
        // The stroke is drawn before the fill, so the translucent fill lies over the line.
        canvas.drawPath(p, linePaint);
        drawArea(canvas, temppath, lastPx);
    }

    // 绘制阴影
    private void drawArea(Canvas canvas, Path path, float px) {

        Shader shader;
        // Vertical gradient over the measured height: solid linecolor down to 30%, fading to white
        // by 60% and white below.
        shader = new LinearGradient(0, 0, 0, this.getMeasuredHeight(),
                new int[]{linecolor, 0xffffffff}, new float[]{0.3f,
                0.6f}, Shader.TileMode.CLAMP);
        baseShadow.setShader(shader);
        // Drops from the last point to the axis, runs left along it to the first point's x, and
        // close() returns to the first point, enclosing the area under the curve; the middle
        // lineTo lands on the same spot because px is the last point's x.
        path.lineTo(xInit + interval * (xValue.size() - 1), yOri);
        path.lineTo(px, yOri);
        path.lineTo(xInit, yOri);
        path.close();
        canvas.drawPath(path, baseShadow);
    }

    @SuppressLint("NewApi")
    // 绘制X和Y轴
    private void drawXY(Canvas canvas) {
        // Ticks extend 4dp from each axis.
        int DASH_C = dpToPx(4);
        // 画Y轴及箭头
        canvas.drawLine(xOri - xylinewidth / 2,
                0,
                xOri - xylinewidth / 2,
                yOri,
                xyPaint);
        xyPaint.setStyle(Paint.Style.STROKE);
        Path p0 = new Path();
        // Y axis arrowhead: two strokes from 5dp either side at y = 12dp meeting at the top of the
        // axis.
        p0.moveTo(xOri - xylinewidth / 2 - dpToPx(5), dpToPx(12));
        p0.lineTo(xOri - xylinewidth / 2, xylinewidth / 2);
        p0.lineTo(xOri - xylinewidth / 2 + dpToPx(5), dpToPx(12));
        canvas.drawPath(p0, xyPaint);
        // 画Y轴刻度

        int temp = (int) ((yOri * 0.9f) / ((yValue.size() - 1)));
        // Tick spacing is 90% of yOri split into yValue.size() - 1 steps, truncated to int: yOri
        // 500 and 11 labels give 45 pixels, placing labels at 500, 455 up to 50. Label i matches
        // point heights only when yValue climbs evenly from 0 to its last entry.
        for (int i = 0; i < yValue.size(); i++) {
            float px = xOri;
            int py = yOri - temp * i;
            // 刻度
            canvas.drawLine(px, py + xylinewidth / 2, px + DASH_C, py
                    + xylinewidth / 2, xyPaint);
            // 绘制刻度值
            xyTextPaint.setColor(xytextcolor);
            String textaAgeStr = "" + String.valueOf(yValue.get(i));
            Rect rect = getTextBounds(textaAgeStr, xyTextPaint);
            // Right-aligned 2dp plus the axis width left of the axis, with the baseline half the
            // text height below the tick to center it.
            canvas.drawText(textaAgeStr, 0, textaAgeStr.length(), px
                            - xylinewidth - dpToPx(2) - rect.width(), py + rect.height() / 2,
                    xyTextPaint);


        }

        // 画X轴
        canvas.drawLine(xOri, yOri + xylinewidth / 2,width, yOri + xylinewidth / 2,xyPaint);
        xyPaint.setStyle(Paint.Style.STROKE);
        Path p1 = new Path();
        // The arrowhead goes 10% of the plot width past the last point but never left of the
        // view's right edge; with xInit at minXInit this lands exactly on width, and scrolling
        // right moves it off screen.
        float px = ((xInit + interval * (xValue.size() - 1) + (width - xOri) * 0.1f));
        if (px < width) {
            px = width;
        }
        p1.moveTo(px - dpToPx(12), yOri + xylinewidth / 2 - dpToPx(5));
        p1.lineTo(px - xylinewidth / 2, yOri + xylinewidth / 2);
        p1.lineTo(px - dpToPx(12), yOri + xylinewidth / 2 + dpToPx(5));
        canvas.drawPath(p1, xyPaint);
        // 画X轴刻度及时间标注
        float px2 = 0;
        for (int i = 0; i < xValue.size(); i++) {
            // Points scrolled left of the y axis get no label or tick; the layer clear in
            // drawBrokenLineAndPoint does not reach this text, so it would overlap the y labels.
            if (xInit + interval * i >= xOri) {
                px2 = xInit + interval * i;
                if (i == selectIndex - 1) {
                    xyTextPaint.setColor(xytextcolorselect);
                } else {
                    xyTextPaint.setColor(xytextcolor);
                }

                canvas.drawLine(px2, yOri, px2, yOri - DASH_C, xyPaint);
                // A string containing '-' must split into at least three parts, and split drops
                // trailing empty parts; the first part is drawn 8dp below the axis, the second and
                // third 13dp and 17dp below it, and parts equal to '0' are skipped.
                String str = timeStr.get(i);
                // 绘制时间底部标注
                if (!TextUtils.isEmpty(str) && str.contains("-")) {
                    String[] datestr = str.split("-");
                    //年
                    if (!TextUtils.isEmpty(datestr[0])) {

                        Rect rect = getTextBounds(datestr[0], xyTextPaint);
                        canvas.drawText(datestr[0], 0, datestr[0]
                                        .length(), px2 - rect.width() / 2,
                                yOri + xylinewidth
                                        + dpToPx(8) + rect.height(),
                                xyTextPaint);
                    }
                    //月
                    if (!TextUtils.isEmpty(datestr[1])) {
                        if (!"0".equals(datestr[1])) {
                            Rect rect = getTextBounds(datestr[1], xyTextPaint);
                            canvas.drawText(datestr[1], 0, datestr[1]
                                            .length(),
                                    px2 - rect.width() / 2,
                                    yOri
                                            + xylinewidth
                                            + dpToPx(8) + rect.height()
                                            + dpToPx(13), xyTextPaint);
                        }
                    }
                    //日
                    if (!TextUtils.isEmpty(datestr[2])) {
                        if (!"0".equals(datestr[2])) {
                            Rect rect = getTextBounds(datestr[2], xyTextPaint);
                            canvas.drawText(datestr[2], 0, datestr[2]
                                            .length(),
                                    px2 - rect.width() / 2,
                                    yOri
                                            + xylinewidth
                                            + dpToPx(8) + rect.height()
                                            + dpToPx(17), xyTextPaint);
                        }
                    }
                }
            }

        }
    }

    /**
     * 滑动监听接口
     */
    public interface ScrollLisening {
        /**
         * 滑动
         */
        void scroll();
    }

    /**
     * 滑动监听
     */
    public ScrollLisening scrollLisening;

    public ScrollLisening getScrollLisening() {
        return scrollLisening;
    }

    public void setScrollLisening(ScrollLisening scrollLisening) {
        this.scrollLisening = scrollLisening;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling the default View handling takes the event and its result is returned
        // instead of true.
        if (isScrolling) {        //如果正在进行滑动动画则不接受触摸事件
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 记录按下位置
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: // 内容超出可见宽度时才可滑动
                // Dragging happens only when the points span more than the plot width; isScroll is
                // not checked here, it gates only velocity tracking and the fling.
                if (interval * xValue.size() > width - xOri) {
                    getParent().requestDisallowInterceptTouchEvent(true);// 获取事件
                    //计算惯性速度
                    obtainVelocityTracker(event);

                    // startX moves on every event, so length is the step since the previous move,
                    // not since ACTION_DOWN.
                    float length = event.getX() - startX;// 对比与初始位置偏移像素个数
                    startX = event.getX(); // 把偏移当前坐标赋值给X0
                    // 边界判断
                    if (xInit + length < minXInit) {
                        // RL(向左滑)
                        xInit = minXInit;
                    }
                    // A step past maxXInit pins xInit there.
                    if (xInit + length > maxXInit) {
                        // RT(向右滑)
                        xInit = maxXInit;
                        invalidate();
                    } else {
                        xInit += length;
                    }
                    // The listener is told of every drag step.
                    if (scrollLisening != null) {
                        scrollLisening.scroll();
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tap test runs on every release, including one that ends a drag, and before
                // the fling starts.
                clickAction(event);
                // Must run before recycleVelocityTracker, because it reads the velocity from the
                // tracker.
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
        }
        // 消耗触摸事件
        return true;
    }

    /**
     * 手指抬起时继续滑动（模拟ListView 惯性）
     */
    private void scrollAfterActionUp() {
        // With isScroll false no tracker was created, so there is no fling.
        if (!isScroll) {      //不可滑动时直接退出
            return;
        }
        // Pixels per 8000 ms because of computeCurrentVelocity(8000); negative means a leftward
        // swipe.
        final float velocity = getVelocity();//获取初始速度
        float length = maxXInit - minXInit; //x方向最大位移距离
        //速度小于 10000 时按速度缩短偏移距离，动画时长随之缩短
        if (Math.abs(velocity) < 10000) {
            // Speeds of 10000 or more travel the whole scroll range, slower ones a proportional
            // share over the same share of 8000 ms: range 1000 and velocity -5000 give 500 pixels
            // over 4000 ms.
            length = (maxXInit - minXInit) * Math.abs(velocity) / 10000;//根据速度缩短偏移距离减少动画时长
        }
        // The animator yields a distance, not a position; the listener takes the direction from
        // the sign of velocity.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, length);
        //设置时长，根据速度长短调节
        valueAnimator.setDuration((long) (length / (maxXInit - minXInit) * 8000));
        //设置插值器，停止时速度越来越慢
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        //数值监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float lastAnimatedValue = 0f; //上一帧的动画值
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Each frame moves xInit by the change since the last frame, clamped to [minXInit,
                // maxXInit]; once a limit is reached later frames change nothing.
                float numberX = animatedValue - lastAnimatedValue; //获取x方向本帧动画偏移
                lastAnimatedValue = animatedValue;
                if (velocity < 0 && xInit > minXInit) {  //向左滑动
                    if (xInit - numberX <= minXInit) {       //判断x轴偏移 - numberX 之后是否超出minXInit区域
                        xInit = minXInit;
                    } else {
                        xInit = xInit - numberX;  //根据动画数值设置x偏移位置,起到滑动的作用
                    }
                } else if (velocity > 0 && xInit < maxXInit) {   //向右滑动
                    if (xInit + numberX >= maxXInit) {   //判断x轴偏移 + numberX 之后是否超出最大区域
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + numberX;
                    }
                }
                invalidate(); //刷新一遍页面
            }
        });
        //动画监听，开始动画是设置正在滚动（不接受触摸事件），结束、取消时重置
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks touch handling until the animation ends or is cancelled.
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 获取滑动的速度
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(8000); //单位：每8000毫秒越过的像素
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    /**
     * 点击事件
     */
    private void clickAction(MotionEvent event) {
        // Hit boxes use an 8dp margin; the first point whose box holds the touch and that is not
        // already selected becomes selected, and the loop stops.
        int cz = dpToPx(8);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue.size(); i++) {
            float px = xInit + interval * i;
            float py = yOri - yOri * 0.9f
                    * value.get(xValue.get(i))
                    / yValue.get((yValue.size() - 1));
            if (x >= px - cz && x <= px + cz && y >= py - cz && y <= py + cz && selectIndex != i + 1) {
                //change point data
                selectIndex = i + 1;
                invalidate();
                return;
            }

            Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
            float starto = xInit + interval * i;
            // The second hit area surrounds the x label text under the axis, measured from the
            // xValue string: from half the text width plus 8dp left of the point to the full width
            // plus 4dp right, and 8dp beyond the text's height above and below.
            float top = yOri + xylinewidth + dpToPx(2);
            // 点击x轴文字区域
            if ((x >= starto - rect.width() / 2 - cz) && (x <= (starto + rect.width() + cz / 2)) && (y >= top - cz) && (y <= (top + rect.height() + cz)) && (selectIndex != i + 1)) {
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }

    /**
     * 求解速度
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {      //不可滑动时直接退出
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();//VelocityTracker：用于测量Touch事件的速度
        }
        velocityTracker.addMovement(event);  //将当前事件添加到判断事件中
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Stores the 1-based index and, above 9, moves the chart left to bring the point into view: 12
     * shifts xInit by 6 intervals, 20 by 12. The shift applies to the current xInit, so each call
     * adds to any earlier one.
     */
    public void setSelectIndex(int i) {
        selectIndex = i;
        // 选中靠后的点时向左移动，使其可见
        if (i > 9 && i <= 17) {
            xInit = xInit - interval * (i - 5 - 1);
        } else if (i > 17) {
            xInit = xInit - interval * (i - 7 - 1);
        }
        invalidate();
    }

    /**
     * Does not invalidate; the new keys show on the next draw and must all be present in value.
     */
    public void setxValue(List<String> xValue) {
        this.xValue = xValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    /**
     * 设置每个x值对应的数值
     */
    public void setValue(Map<String, Integer> value) {
        this.value = value;
        invalidate();
    }

    /**
     * Keeps the caller's collections, not copies. minXInit puts the last point 10% of the plot
     * width inside the right edge at the leftmost scroll: width 1000, xOri 100, interval 60 and 20
     * points give 1000 - 90 - 1140 = -230.
     */
    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue, List<String> timeStr, List<String> ageStr) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        this.timeStr = timeStr;
        this.ageStr = ageStr;

        this.minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
        invalidate();
    }

    public List<String> getxValue() {
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    /**
     * 得到文字的绘制区域
     */
    private Rect getTextBounds(String str, Paint p) {
        // A new Rect per call, so callers may keep the result.
        Rect rr = new Rect();
        p.getTextBounds(str, 0, str.length(), rr);
        return rr;
    }

    // 根据分辨率从dp转成px
    private int dpToPx(int dp) {
        // Rounds half away from zero: 2dp at density 2.75 gives 5.5 + 0.5 = 6, and -2dp gives -6.
        float density = getContext().getResources().getDisplayMetrics().density;
        if (dp >= 0) {
            return (int) (dp * density + 0.5f * 1);
        } else {
            return (int) (dp * density + 0.5f * (-1));
        }
    }

    // 根据分辨率从sp转成px
    private int spToPx(int sp) {
        // Same rounding as dpToPx, but scaledDensity also includes the user's font size setting.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        if (sp >= 0) {
            return (int) (sp * fontScale + 0.5f * 1);
        } else {
            return (int) (sp * fontScale + 0.5f * (-1));
        }
    }
}
