/*
 * A test helper that fills in the birthday dialog by dragging its four WheelViews with synthetic
 * touches and then clicking confirm. pick maps the date and hour to wheel indexes. turn drags a
 * wheel by the number of item heights between its current index and the wanted one, then asserts
 * that the wheel landed there.
 */
package cn.galvalix.ziwei.userinfo;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.galvalix.ziwei.R;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;

/** Test helper: picks a day and hour in the birthday dialog (userinfo/edit/UserDateSelect) by turning its wheels. */
public final class DatePicker {

    private DatePicker() {
    }

    /** Turns the wheels to the day (a solar day in the dialog's default solar mode) and the hour's index (0 子 ... 11 亥), then confirms. */
    public static void pick(Dialog dialog, int year, int month, int day, int hour) {
        // The year wheel starts at 1925, so the index is year − 1925; for example 1990 gives 65.
        // The month and day wheels hold 1-based labels at 0-based indexes.
        turn(dialog.findViewById(R.id.userinfo_year), year - 1925);
        turn(dialog.findViewById(R.id.userinfo_month), month - 1);
        turn(dialog.findViewById(R.id.userinfo_day), day - 1);
        turn(dialog.findViewById(R.id.userinfo_time), hour);
        dialog.findViewById(R.id.userinfo_date_ok).performClick();
    }

    /** Turns a wheel to an item by dragging it, as a finger would. */
    private static void turn(WheelView wheel, int item) {
        // One item is a fifth of the wheel's height. Before layout the height is 0, so it falls
        // back to 40 dp scaled by the display density.
        int height = wheel.getHeight() / 5 > 0 ? wheel.getHeight() / 5
                : (int) (40 * wheel.getResources().getDisplayMetrics().density);
        // The finger moves (current − wanted) item heights. For example, going from item 3 to item
        // 5 at 40 px moves it −80 px, upward, which brings later items in.
        float from = 500, to = from + (wheel.getCurrentItem() - item) * height;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
        // The test fails if the drag settles on any other item.
        assertEquals(item, wheel.getCurrentItem());
    }
}
