// Stand-in for com.dolphinwang.imagecoverflow.CoverFlowAdapter (ImageCoverFlow): the pictures of a cover flow.
package com.dolphinwang.imagecoverflow;

import android.graphics.Bitmap;

public abstract class CoverFlowAdapter {
    public abstract int getCount();

    public abstract Bitmap getImage(int position);
}
