/*
 * Scrolls its text upward one pixel on each draw and schedules another draw every 100 ms. It wraps
 * back to the top once the offset passes the overflow height, which is the total text height minus
 * the view height.
 */
package cn.galvalix.ziwei.report.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class VScrollTextView extends TextView {  

	float offset = 0;//从哪开始画  
	int _allTextHeight = 0;  
	
    public VScrollTextView(Context context, AttributeSet attrs) {  
        super(context,attrs);  

    }  

    @Override
    protected void onDraw(Canvas canvas) {  

        // For example, 20 lines of 30 px in a 400 px view give 600 - 400 = 200, so the offset runs
        // up to 201 and then restarts.
        if(_allTextHeight <= 0) {//尚未算出时，计算可滚动的高度（文字总高度减去控件高度）  
            _allTextHeight = get_allTextHeight() - getHeight() ;  
  
        }  
        if(offset > _allTextHeight) {  
            offset = 0;  
        }  
        offset += 1;//偏移量  
        scrollTo(0, (int) offset);//移动  

        // Because every draw schedules the next, the scroll keeps running for as long as the view
        // is being drawn.
        this.postInvalidateDelayed(100);//100毫秒后重画整个view  
        super.onDraw(canvas);  

    }  

    // 获取该textView的文字总高度  
    private int get_allTextHeight(){  
           
        // Line height times line count, without padding.
        int allHeight = this.getLineHeight() * this.getLineCount();  
          
        return  allHeight;  
          
    }  

}
