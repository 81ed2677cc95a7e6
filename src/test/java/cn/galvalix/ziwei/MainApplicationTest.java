/*
 * _RedTextColor serves as the sign of initialisation: the test expects it to stay 0 without stored
 * consent and to hold text_red_color once consent is stored.
 */
package cn.galvalix.ziwei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.galvalix.ziwei.app.data.AppData;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application starts from the manifest and initialises the SDKs only once consent ("yinsi" 2) is stored. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void sdkInitWaitsForStoredConsent() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, MainApplication.getInstance());
        // Zeroed so the asserts see only what happens from here on.
        MainApplication._RedTextColor = 0;

        // No consent yet: the poll comes back every two seconds and initialises nothing.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(0, MainApplication._RedTextColor);

        // commit writes synchronously, so the poll within the next two seconds finds the stored
        // consent.
        AppData.getEditor().putInt("yinsi", 2).commit();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(app.getResources().getColor(R.color.text_red_color), MainApplication._RedTextColor);
    }
}
