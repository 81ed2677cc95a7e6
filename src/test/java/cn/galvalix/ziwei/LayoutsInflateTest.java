/*
 * Runs once per layout file. layouts() pairs each file in src/main/res/layout with its R.layout
 * id, and inflates() inflates it through FragmentTagCheck and walks the tree twice. The first walk
 * looks for bare views with a wrap_content side; the second, after a measure and layout at phone
 * size, looks for listened views out of reach. The second walk relies on three sets that
 * scanSources fills once from the Java sources with regular expressions, shared by every run. All
 * paths are relative, so the tests must run from the module directory.
 */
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

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
 * Laid out on a 360x640 dp phone, each shown view the code listens on is on the screen or in a scrolling view that
 * is, and a fragment's root (which BaseFragment makes take every touch) is no scrolling view.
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

    private final String name;
    private final int layoutId;

    public LayoutsInflateTest(String name, int layoutId) {
        this.name = name;
        this.layoutId = layoutId;
    }

    /**
     * Found in the sources once: the ids the code listens on, the layouts of fragments whose root eats touches, and
     * the layouts that are a whole screen (an activity's, a dialog's or a fragment's content).
     */
    private static Set<String> listened, fragmentRoots, screens;

    private static synchronized void scanSources() throws IOException {
        // Static and synchronized: the first run scans, and every later run reuses the sets
        // because listened is non-null from then on.
        if (listened != null) {
            return;
        }
        listened = new HashSet<>();
        fragmentRoots = new HashSet<>();
        screens = new HashSet<>();
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
        }
        // Three forms with one group each: R.id.x) followed by .setOn…Listener, as after a
        // findViewById call; a case R.id.x: label; and binding.x.setOn…Listener. Only one group is
        // non-null per match.
        Pattern byId = Pattern.compile("R\\.id\\.(\\w+)\\)\\s*\\.setOn\\w*Listener|case\\s+R\\.id\\.(\\w+)\\s*:"
                + "|[bB]inding\\w*\\.(\\w+)\\.setOn\\w*Listener");
        // Catches assignments such as mBtn = (Button) findViewById(R.id.btn) or mBtn =
        // view.findViewById(R.id.btn), capturing the field and the id; the id counts as listened
        // only if mBtn.setOn…Listener appears anywhere in the same file.
        Pattern field = Pattern.compile("(\\w+)\\s*=\\s*(?:\\([\\w.]+\\)\\s*)?(?:\\w+\\.)?findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)");
        // A fragment's root layout: a returned R.layout, or the first argument of an inflate into
        // mAllView or of DataBindingUtil.inflate.
        Pattern root = Pattern.compile("(?:return\\s+|mAllView\\s*=\\s*inflater\\.inflate\\(\\s*|DataBindingUtil\\.inflate\\(\\s*inflater\\s*,\\s*)R\\.layout\\.(\\w+)");
        // A whole screen: setContentView with an optional this or X.this argument, or an inflate
        // into a container.
        Pattern content = Pattern.compile("setContentView\\((?:\\w+(?:\\.this)?\\s*,\\s*)?R\\.layout\\.(\\w+)|inflate\\(R\\.layout\\.(\\w+),\\s*container");
        for (Path source : sources) {
            String code = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
            for (Matcher m = byId.matcher(code); m.find(); ) {
                listened.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
            }
            for (Matcher m = field.matcher(code); m.find(); ) {
                if (Pattern.compile("\\b" + m.group(1) + "\\.setOn\\w*Listener").matcher(code).find()) {
                    listened.add(m.group(2));
                }
            }
            for (Matcher m = content.matcher(code); m.find(); ) {
                screens.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            // Root patterns are tried only in files declaring a Fragment subclass. There a match
            // is always a screen, and also a touch-taking root when BaseFragment or _TouchCancel
            // is named.
            boolean fragment = Pattern.compile("extends \\w*Fragment\\b").matcher(code).find();
            for (Matcher m = root.matcher(code); fragment && m.find(); ) {
                screens.add(m.group(1));
                if (code.contains("extends BaseFragment") || code.contains("_TouchCancel")) {
                    fragmentRoots.add(m.group(1));
                }
            }
        }
    }

    @Before
    public void startServer() throws IOException {
        server.StubServer.start();
    }

    @Test
    public void inflates() throws IOException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // A clone, so FragmentTagCheck is set on an inflater used by this test alone and the
        // activity's own inflater stays as it was.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        inflater.setFactory2(new FragmentTagCheck());
        // The FrameLayout only supplies layout params for the root; attachToRoot false keeps the
        // root without a parent.
        View root = inflater.inflate(layoutId, new FrameLayout(activity), false);
        assertNotNull(root);
        assertNoBareViewTakesAllTheRoom(root);
        assertListenedViewsInReach(activity, root);
    }

    /** Lays the layout out on a 360x640 dp phone; each shown view the code listens on lies where a finger reaches. */
    private void assertListenedViewsInReach(AppCompatActivity activity, View root) throws IOException {
        scanSources();
        if (fragmentRoots.contains(name) && scrolls(root)) {
            throw new AssertionError(name + ": a fragment's root scrolls, but BaseFragment makes it take every touch");
        }
        if (root.findViewById(R.id.datePicker) instanceof android.widget.DatePicker) {
            return; // the platform's date picker lays out its month pages only in a shown dialog
        }
        // Sizes are dp times density: at density 2 the phone is 720 x 1280 px.
        float dp = activity.getResources().getDisplayMetrics().density;
        // a screen fills the phone (what is below it a finger can't reach); a row or section is as tall as its views
        boolean screen = screens.contains(name);
        root.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen ? (int) (640 * dp) : 0, screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        assertInReach(root, root, 0, 0, screen ? (int) (640 * dp) : Integer.MAX_VALUE);
    }

    /** Whether a finger drags the view's content up and down. */
    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof RecyclerView;
    }

    /** x and y: where view's parent's content lies on the screen; a scrolling view's content is in reach where it is. */
    private void assertInReach(View root, View view, float x, float y, int height) {
        // Hidden or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        float left = x + view.getLeft(), top = y + view.getTop();
        float cx = left + view.getWidth() / 2f, cy = top + view.getHeight() / 2f;
        // Ids whose top byte is 0x7f are looked up by entry name; NO_ID (-1, top byte 0xff) and
        // other ids give an empty string.
        String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        // a binding's field is the id in camel case
        if ((listened.contains(id) || listened.contains(Pattern.compile("_(\\w)").matcher(id).replaceAll(m -> m.group(1).toUpperCase())))
                && (cx < 0 || cy < 0 || cx >= root.getWidth() || cy >= height)) {
            throw new AssertionError(name + ": " + id + ", which the code listens on, lies at " + cx + "," + cy + " px, off a 360x640 dp phone that doesn't scroll to it");
        }
        // The walk stops at any scrolling view, horizontal ones included.
        boolean inReach = scrolls(view) || view instanceof HorizontalScrollView;
        for (int i = 0; !inReach && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Each child's offset is its parent's position less the parent's scroll, so a scrolled
            // container moves its children.
            assertInReach(root, ((ViewGroup) view).getChildAt(i), left - view.getScrollX(), top - view.getScrollY(), height);
        }
    }

    /**
     * A bare View, pager or banner with a wrap_content side measures to all the room it is offered and leaves none
     * to the views after it: each has a size of its own.
     */
    private static void assertNoBareViewTakesAllTheRoom(View view) {
        ViewGroup.LayoutParams size = view.getLayoutParams();
        // Exactly View, not a subclass; a ViewPager only when it has no children; and every
        // Banner.
        boolean bare = view.getClass() == View.class || view instanceof ViewPager && ((ViewPager) view).getChildCount() == 0
                || view instanceof com.youth.banner.Banner;
        // The root has params from the FrameLayout given to inflate, so it is checked too; one
        // wrap_content side is enough to fail.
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
            // Returning null leaves every other tag to the inflater's usual creation.
            if (!"fragment".equals(name)) {
                return null;
            }
            // The class comes from android:name only, and it must extend the support-library
            // Fragment.
            String fragment = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            try {
                Class<?> type = Class.forName(fragment);
                if (!Fragment.class.isAssignableFrom(type)) {
                    throw new IllegalStateException(fragment + " is not a Fragment");
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Built from the tag's attributes, it keeps the tag's id and size, so the walks still
            // see where the fragment would be.
            return new FrameLayout(context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The older factory call is sent to the same check with no parent.
            return onCreateView(null, name, context, attrs);
        }
    }
}
