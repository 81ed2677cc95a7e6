// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (handmark pull-to-refresh): wraps a real
// ListView whose first header view is the loading header, as in the library (rows count from 1 in item clicks).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addHeaderView(new FrameLayout(context), null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not passed on in this stub, so list attributes from the layout are lost;
        // the library builds its ListView from them.
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        return list;
    }
}
