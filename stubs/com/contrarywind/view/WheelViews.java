// Stand-in for com.contrarywind.view.WheelViews (a variant of contrarywind WheelView): a wheel of items, here the
// stand-in kankan WheelView with the number of visible items, item height and current item colour it is given.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import kankan.wheel.widget.WheelView;

public class WheelViews extends WheelView {
    private int itemsVisible = 5;
    private int itemHeight;
    private Integer selectColor;

    public WheelViews(Context context) {
        super(context);
    }

    public WheelViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemsVisible(int count) {
        itemsVisible = count;
        setLook(itemsVisible, itemHeight, selectColor);
    }

    /** The height of an item in pixels. */
    public void setItemHeights(int height) {
        itemHeight = height;
        setLook(itemsVisible, itemHeight, selectColor);
    }

    public void setSelectColor(String color) {
        selectColor = Color.parseColor(color);
        setLook(itemsVisible, itemHeight, selectColor);
    }
}
