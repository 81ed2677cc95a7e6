/*
 * TextView that paints two concentric circles behind its text: a white outer circle as wide as the
 * view and an inner one 20 pixels smaller in the second color given to setWaveColor. init runs on
 * every measure and every color change, reads the measured size and rebuilds paints, paths and the
 * frame runnable. NextFrameAction rebuilds two closed wave paths around highLevel, advances their
 * phase and requests a redraw.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoLangTextView extends TextView {
    Paint paint;
    Paint paint3;
    Paint paintCircle;
    RectF rectF;
    Path path;
    Path path1;
    int waveRange;
    double startTime;
    /**
     * Y coordinate of the wave's mid-line, counted in pixels from the top of the view.
     */
    int highLevel;
    int w = 0;
    NextFrameAction nextFrameAction;
    int height;
    int width;
    /**
     * Peak distance of the cosine curves from highLevel, in pixels.
     */
    int waveAmplitude;

    public BoLangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
  
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(width/2, height/2, width/2, paintCircle);
        canvas.drawCircle(width/2, height/2, width/2 - 20, paint3);
        super.onDraw(canvas);
    }

    /**
     * paint and paint3 are normally created in init(), which runs on measure; they are created
     * here if this is called before the first measure.
     */
    public void setWaveColor(int paintColor2,int paintColor1) {
        if (paint == null) {
            paint = new Paint();
        }
        if (paint3 == null) {
            paint3 = new Paint();
        }

    	paint.setColor(paintColor1);
    	
    	
		paint3.setColor(paintColor2);
    	init();
		invalidate();
    }

    @Override
    public void setHeight(int h){
        // Maps a percentage to a y coordinate from the top: h = 100 gives 0, h = 0 gives the full
        // height, and h = 25 on a 400-pixel view gives 300; before the first measure height is 0,
        // so the result is 0, and TextView's own setHeight is not called.
        highLevel = (int)((1 - h / 100.0f) * height);
    }

    /**
     * Needs the measured size, so values read before the first measure are 0; the oval is inset 5
     * pixels on every side.
     */
    private void init() {
        nextFrameAction = new NextFrameAction();
        width  = getMeasuredWidth();
        height = getMeasuredHeight();
        waveRange=width;
        rectF = new RectF(5,5,width-5,height-5);
        if(paint==null){
        paint = new Paint();
       }
        paintCircle=new Paint();
        if (paint3 ==null){
            paint3 = new Paint();

        }
        paint.setAntiAlias(true);
        paint3.setAntiAlias(true);
        paintCircle.setAntiAlias(true);
        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setStrokeWidth(5);
        paintCircle.setColor(Color.WHITE);

        path = new Path();
        path1 = new Path();

        startTime = System.currentTimeMillis();


        waveAmplitude = 20;
        highLevel = highLevel + waveAmplitude;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        init();
    }


    /**
     * Must run only after init, because it uses path, path1 and rectF, which are null until then.
     */
    protected class NextFrameAction implements Runnable {
        @Override
        public void run() {
            path.reset();
            path1.reset();
            // Both paths start with the lower 145 degrees of the inset oval, from 17.5 to 162.5
            // degrees clockwise from the right, and then line across from its left end.
            path.addArc(rectF,17.5f,145);
            path1.addArc(rectF,17.5f,145);
            // w advances 5 pixels per frame and wraps at 2 * (width - 5), where the cosine phase
            // (w + i) / (width - 5) * PI has grown by a full 2 * PI.
            w = w + 5;
            if (w >= (width-5) * 2) {
                w = 0;
            }

            // The two curves mirror each other about highLevel; e.g. with width 205, w = 0 and i =
            // 5 the phase is 5 / 200 * PI.
            for (int i = 5; i < width-5; i++) {
                path.lineTo(i, (float) (highLevel + waveAmplitude
                        * Math.cos((float) (w + i) / (width-5) * Math.PI)));
                path1.lineTo(i, (float) (highLevel - waveAmplitude
                        * Math.cos((float) (w + i) / (width-5) * Math.PI)));
            }

            path.close();
            path1.close();

            invalidate();
        }
    }
}
