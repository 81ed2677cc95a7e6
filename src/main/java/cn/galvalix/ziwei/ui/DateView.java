/*
 * Renders one calendar day cell from a MateDate: the day number, and a background chosen by
 * whether the day is today or has an activity. Small icons are drawn over the children, starting
 * from the bottom-right corner. A click passes the current MateDate to the listener; that MateDate
 * is null if setMate has not run.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.personinfo.powercalendar.MateDate;

public class DateView extends RelativeLayout {
	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface DateViewListener {
		void click(MateDate mate);
	}

	private TextView tv_Day;
	private MateDate mateDate;

	public DateViewListener listener;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tv_Day = (TextView) findViewById(R.id.text);
		setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (null != listener) {
				listener.click(mateDate);
			}

		}
	};

	public void setMate(MateDate mate) {
		// A day index of 0 gives a blank label.
		if (mate.getDayIndex() == 0) {
			tv_Day.setText(null);
		} else {
			tv_Day.setText(mate.getDayIndex() + "");
		}
		mateDate = mate;
		if (mateDate.isToday()) {
			tv_Day.setBackgroundColor(Color.parseColor("#f89074"));
			setBackgroundResource(R.drawable.bg_red);
		} else if (mateDate.isActivity()) {
			setBackgroundResource(R.drawable.bg_yellow);
		} else {
			setBackgroundResource(R.drawable.bg_white);
		}
		tv_Day.setBackgroundResource(R.drawable.bg_white);
		postInvalidate();

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mateDate != null) {
			int w = getResources().getDimensionPixelOffset(R.dimen.jn_item_drawable_width);
			float width = getWidth();

			// Icons fill rows right to left from the bottom-right corner, len per row. For
			// example, width 100 and w 20 give len 4, so icon 5 sits at x 60 and y height - 40,
			// one row above the bottom row.
			int len = (int) ((width - 10) / w);
			float height = getHeight();
			int[] Ids = mateDate.get_SmallDrawables();
			if (Ids != null) {
				int il = Ids.length;
				for (int i = 0; i < il; i++) {
					canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), Ids[i]), width - w * (i % len + 1), height - w * (i / len + 1), new Paint());
				}
			}
		}
	}
}
