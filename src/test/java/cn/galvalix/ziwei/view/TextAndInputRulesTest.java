/*
 * Checks four custom widgets from the view package by driving them directly in a Robolectric
 * activity and reading back measured sizes, shown text, focus and listener calls. The counting
 * number depends on the main looper being advanced by hand. The code entry has to sit in the
 * activity's window so that focus can move between its boxes.
 */
package cn.galvalix.ziwei.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The text and input rules of the view/ widgets: vertical text takes one column per screenful of
 * characters and per line, the counting number ends on its value between prefix and postfix, the
 * code entry hands over the whole code only when every box is filled, and the switch asks before
 * it flips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAndInputRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void verticalTextIsAsWideAsItsColumns() {
        TextViewVertical text = new TextViewVertical(activity);
        text.setTextSize(20f);
        // 100 px high holds 5 characters a column: 12 characters take 3 columns, and the line
        // break starts a fourth column for the last 2.
        text.setText("一二三四五六七八九十壹贰\n叁肆");
        // Width is left unspecified so the view picks it from its column count, while the height
        // is fixed at 100 px to set how many characters fit in one column.
        text.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, text.getMeasuredWidth(), 100);
        // Four columns at 30 px each: 5 + 5 + 2 characters before the line break, then the 2 after
        // it; the measured width and getTextWidth must agree.
        assertEquals(4 * 30, text.getMeasuredWidth());
        assertEquals(4 * 30, text.getTextWidth());
    }

    @Test
    public void countingNumberEndsOnItsValueWithItsDecimals() {
        NumberAnimTextView number = new NumberAnimTextView(activity);
        number.setPrefixString("约");
        number.setPostfixString("岁");
        number.setDuration(200);
        // The start value shows at once with its prefix and postfix and keeps its one decimal
        // place as written.
        number.setNumberString("3.0", "27.5");
        assertEquals("约3.0岁", number.getText().toString());
        // Advancing the clock by 400 ms, twice the 200 ms duration, lets the animation reach its
        // end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("约27.5岁", number.getText().toString());

        // A non-numeric string is shown as given, still between prefix and postfix, and is checked
        // without advancing the clock.
        number.setNumberString("--");
        assertEquals("约--岁", number.getText().toString());
    }

    @Test
    public void codeEntryHandsOverTheWholeCodeOnlyWhenFull() {
        VerificationCodeView codeView = new VerificationCodeView(activity);
        // Attaching the view to the activity's window lets its boxes take focus, which the loop
        // checks after each digit.
        activity.setContentView(codeView);
        final List<String> codes = new ArrayList<>();
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                codes.add(content);
            }
        });
        String typed = "4702";
        // One digit goes into each box in order; every digit but the last must leave the listener
        // uncalled and move focus to the next box.
        for (int i = 0; i < typed.length(); i++) {
            EditText box = (EditText) codeView.getChildAt(i);
            box.setText(typed.substring(i, i + 1));
            if (i < typed.length() - 1) {
                assertTrue(codes.isEmpty());
                assertTrue(codeView.getChildAt(i + 1).hasFocus());
            }
        }
        // Filling the last box fires the listener exactly once, with the four digits joined in box
        // order.
        assertEquals(1, codes.size());
        assertEquals("4702", codes.get(0));
    }

    @Test
    public void switchAsksItsListenerBeforeFlipping() {
        SwitchButtonView switchView = new SwitchButtonView(activity);
        final List<String> asked = new ArrayList<>();
        switchView.setOnStateChangedListener(new SwitchButtonView.OnStateChangedListener() {
            // This listener refuses turning on by doing nothing and accepts turning off by calling
            // toggleSwitch(false) itself, so the state changes only through that call.
            @Override
            public void toggleToOn(SwitchButtonView view) {
                asked.add("on");
            }

            @Override
            public void toggleToOff(SwitchButtonView view) {
                asked.add("off");
                view.toggleSwitch(false);
            }
        });
        // A click on the closed switch asks toggleToOn, and the switch stays off.
        switchView.performClick();
        assertFalse(switchView.isOpened()); // the listener did not agree
        switchView.setOpened(true);
        // From open, the click asks toggleToOff, whose toggleSwitch(false) closes the switch; the
        // listener was asked once each way.
        switchView.performClick();
        assertFalse(switchView.isOpened());
        assertEquals("[on, off]", asked.toString());
    }
}
