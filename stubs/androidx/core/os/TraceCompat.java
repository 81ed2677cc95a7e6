// Stand-in for androidx.core's TraceCompat, called by Lottie 2.8.0: sections go to android.os.Trace.
package androidx.core.os;

import android.os.Trace;

public final class TraceCompat {
    private TraceCompat() {
    }

    public static void beginSection(String sectionName) {
        // There is no API-level check here, unlike androidx.
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
