/*
 * Draws a row of date labels across the view. setAllDate replaces the list and schedules a redraw.
 * onDraw splits the canvas width into equal cells, one per date, and draws each label centered in
 * its cell in that entry's color, wrapping within the cell width.
 */
package cn.galvalix.ziwei.yunshi.liuyue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;

public class LiuYueCureDataView extends View {

    private ArrayList<Date> dates = new ArrayList<>();
    private TextPaint mTextPaint = new TextPaint();

    public LiuYueCureDataView(Context context, AttributeSet attrs) {
        // The red set here is overwritten per entry in onDraw; the size and anti-aliasing settings
        // are what carry over.
        super(context, attrs);
        mTextPaint.setColor(Color.RED); //画笔颜色
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.cure_date_size)); //画笔字体大小
        mTextPaint.setAntiAlias(true); //抗锯齿
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int size = dates.size();
        int itmeWidth = 0;
        if (size > 0) {
            // Integer division: a width of 1000 with 3 dates gives 333 px cells and leaves 1 px at
            // the right; with no dates the loop below does not run.
            itmeWidth = width / size;
        }
        StaticLayout layout;
        // 每个日期占等宽的一格，居中绘制
        for (int i = 0; i < size; i++) {
            mTextPaint.setColor(dates.get(i).color);
            layout = new StaticLayout(dates.get(i).date, mTextPaint, itmeWidth,
                    Layout.Alignment.ALIGN_CENTER,
                    1, 1, true);
            // save and restore undo each translate, so every cell is offset from the left edge
            // rather than from the previous cell.
            canvas.save();
            canvas.translate(i * itmeWidth, 0);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    public void setAllDate(ArrayList<Date> dates) {
        this.dates = dates;
        // postInvalidate allows the call from a non-UI thread; the list reference is kept, not
        // copied.
        postInvalidate();
    }

    public static class Date {
        public String date = "";
        public int color;
    }

}
