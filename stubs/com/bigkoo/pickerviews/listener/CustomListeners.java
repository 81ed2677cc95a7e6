// Stand-in for com.bigkoo.pickerviews.listener.CustomListeners (a variant of Android-PickerView): given the
// picker's own layout once it is inflated.
package com.bigkoo.pickerviews.listener;

import android.view.View;

public interface CustomListeners {
    void customLayout(View v);
}
