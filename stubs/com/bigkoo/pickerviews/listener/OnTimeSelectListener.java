// Stand-in for com.bigkoo.pickerviews.listener.OnTimeSelectListener (a variant of Android-PickerView): told the
// picked (solar) date, the picker's view and the picked date as the wheels show it.
package com.bigkoo.pickerviews.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v, String shown);
}
