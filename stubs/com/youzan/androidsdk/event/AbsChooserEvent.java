// Stand-in for com.youzan.androidsdk.event.AbsChooserEvent (Youzan shop SDK): asked to start the file chooser a
// shop page wants.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
