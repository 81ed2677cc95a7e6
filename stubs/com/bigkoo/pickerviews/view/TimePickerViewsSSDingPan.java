// Stand-in for com.bigkoo.pickerviews.view.TimePickerViewsSSDingPan (a variant of Android-PickerView): the chart
// screen's year-month-day picker, the same as TimePickerViewsSS.
package com.bigkoo.pickerviews.view;

import com.bigkoo.pickerviews.builder.TimePickerBuilder;

public class TimePickerViewsSSDingPan extends TimePickerViewsSS {
    public TimePickerViewsSSDingPan(TimePickerBuilder options) {
        super(options);
    }
}
