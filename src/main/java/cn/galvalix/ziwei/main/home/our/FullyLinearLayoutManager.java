/*
 * Lets a RecyclerView inside a scrolling parent size itself to its content: the constructor turns
 * on LinearLayoutManager's auto-measure for every instance.
 */
package cn.galvalix.ziwei.main.home.our;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists nested in a scrolling page: it measures every row, so the list
 * takes the full height of its content instead of scrolling on its own.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
