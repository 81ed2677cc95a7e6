/*
 * Adds mSpace pixels of offset to the left, right and bottom of every RecyclerView item, giving
 * even gaps around and between rows.
 */
package cn.galvalix.ziwei.jieming.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left=mSpace;
        outRect.right=mSpace;
        outRect.bottom=mSpace;
        // Only adapter position 0 gets a top offset; every other row relies on the bottom offset
        // of the row above. So a space of 10 gives 10 above the first row and 10 between rows, not
        // 20.
        if(parent.getChildAdapterPosition(view)==0){
            outRect.top=mSpace;
        }
    }

    public SpaceItemDecoration(int space){
        this.mSpace=space;
    }
}
