// Stand-in for com.bigkoo.pickerviews.builder.TimePickerBuilderDingPan (a variant of Android-PickerView): the
// builder of the chart screen's picker, TimePickerViewsSSDingPan.
package com.bigkoo.pickerviews.builder;

import android.content.Context;

import com.bigkoo.pickerviews.listener.CustomListeners;
import com.bigkoo.pickerviews.listener.OnTimeSelectListener;
import com.bigkoo.pickerviews.view.TimePickerViewsSSDingPan;

import java.util.Calendar;

public class TimePickerBuilderDingPan extends TimePickerBuilder {
    public TimePickerBuilderDingPan(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    @Override
    public TimePickerBuilderDingPan setDate(Calendar date) {
        super.setDate(date);
        return this;
    }

    @Override
    public TimePickerBuilderDingPan setRangDate(Calendar startDate, Calendar endDate) {
        super.setRangDate(startDate, endDate);
        return this;
    }

    @Override
    public TimePickerBuilderDingPan setLayoutRes(int layoutRes, CustomListeners customListener) {
        super.setLayoutRes(layoutRes, customListener);
        return this;
    }

    @Override
    public TimePickerBuilderDingPan setType(boolean[] type) {
        super.setType(type);
        return this;
    }

    @Override
    public TimePickerBuilderDingPan isCenterLabel(boolean centerLabel) {
        super.isCenterLabel(centerLabel);
        return this;
    }

    @Override
    public TimePickerBuilderDingPan setDividerColor(int dividerColor) {
        super.setDividerColor(dividerColor);
        return this;
    }

    @Override
    public TimePickerViewsSSDingPan build() {
        return new TimePickerViewsSSDingPan(this);
    }
}
