package cn.galvalix.ziwei;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
 * views name, and no bare view, pager or banner in it takes all the room offered. A fragment tag is checked for
 * a Fragment class of that name; the fragment itself is not started here (its screen's own tests do that).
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
        assertNoBareViewTakesAllTheRoom(root);
    }

    /**
     * A bare View, pager or banner with a wrap_content side measures to all the room it is offered and leaves none
     * to the views after it: each has a size of its own.
     */
    private static void assertNoBareViewTakesAllTheRoom(View view) {
        ViewGroup.LayoutParams size = view.getLayoutParams();
        boolean bare = view.getClass() == View.class || view instanceof ViewPager && ((ViewPager) view).getChildCount() == 0
                || view instanceof com.youth.banner.Banner;
        if (bare && size != null && (size.width == ViewGroup.LayoutParams.WRAP_CONTENT || size.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            throw new AssertionError("bare " + view.getClass().getSimpleName() + " with a wrap_content side: "
                    + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "(no id)"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertNoBareViewTakesAllTheRoom(((ViewGroup) view).getChildAt(i));
        }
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
