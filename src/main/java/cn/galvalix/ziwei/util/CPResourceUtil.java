/*
 * Resolves a name to an id at run time through Resources.getIdentifier, searching the drawable
 * type in the app's own package.
 */
package cn.galvalix.ziwei.util;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class CPResourceUtil {

    /** The id of the drawable with this name, or 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
