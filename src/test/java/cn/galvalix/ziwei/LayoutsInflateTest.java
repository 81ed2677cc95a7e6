package cn.galvalix.ziwei;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app inflates once, in an AppCompat activity of the app, with the classes its
 * views name. A fragment tag is checked for a Fragment class of that name; the fragment itself is not
 * started here (its screen's own tests do that).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(sdk = 35)
public class LayoutsInflateTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws IllegalAccessException {
        // R.layout also holds the support libraries' layouts: only the app's own are checked.
        File dir = new File("src/main/res/layout");
        Collection<Object[]> all = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            if (new File(dir, f.getName() + ".xml").isFile()) {
                all.add(new Object[] {f.getName(), f.getInt(null)});
            }
        }
        return all;
    }

    private final int layoutId;

    public LayoutsInflateTest(String name, int layoutId) {
        this.layoutId = layoutId;
    }

    @Before
    public void startServer() throws IOException {
        server.StubServer.start();
    }

    @Test
    public void inflates() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        inflater.setFactory2(new FragmentTagCheck());
        View root = inflater.inflate(layoutId, new FrameLayout(activity), false);
        assertNotNull(root);
    }

    /** Stands a plain container in for a fragment tag once its class is found to be a Fragment. */
    private static class FragmentTagCheck implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (!"fragment".equals(name)) {
                return null;
            }
            String fragment = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            try {
                Class<?> type = Class.forName(fragment);
                if (!Fragment.class.isAssignableFrom(type)) {
                    throw new IllegalStateException(fragment + " is not a Fragment");
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return new FrameLayout(context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }
}
