/*
 * Checks four custom views from the ui package under Robolectric, using a bare Activity.
 * MyListView must measure all its rows, NoViewPager and NoScrollViewPager must refuse drags,
 * MyScrollView must report each scroll offset, and KeyBoardLayout must tell the keyboard state
 * from changes in its height. Each test builds its view directly, drives it with measure, layout,
 * scrollTo or synthetic MotionEvents, and reads back a measured size, a page index or the
 * callbacks it recorded. PagesAdapter supplies plain TextView pages to the pagers.
 */
package cn.galvalix.ziwei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The measuring and scrolling rules of the ui/ views the home, report and shop screens rest on: a
 * list inside a scroll page shows all its rows, the tab pagers ignore the finger, the shop page
 * hears the scroll position, and the comment pages hear the keyboard open and close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollAndMeasureRulesTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity to use as the
     * Context and, where needed, as the host of its content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void listInsideScrollPageMeasuresAllItsRows() {
        MyListView list = new MyListView(activity);
        // With zero divider height the expected height is exactly rows × 40, with nothing between
        // the rows.
        list.setDividerHeight(0);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(getContext());
                // Every row is fixed at 40 px high. ListView children take
                // AbsListView.LayoutParams.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return row;
            }
        });
        // The scroll page offers room for two rows only, the way a ScrollView measures its child.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Five rows of 40 px give 200. A plain ListView given an UNSPECIFIED height measures about
        // one row, so 200 shows that every row was counted.
        assertEquals(5 * 40, list.getMeasuredHeight());
    }

    @Test
    public void tabPagersTurnOnlyThroughTheirTabs() {
        // The same drag and tab checks run on both pager classes.
        for (android.support.v4.view.ViewPager pager : new android.support.v4.view.ViewPager[] {
                new NoViewPager(activity), new NoScrollViewPager(activity)}) {
            pager.setAdapter(new PagesAdapter(3));
            // Setting the pager as the content view attaches it, so it can create its pages.
            activity.setContentView(pager);
            // Laying it out 400 px wide gives the pager a width to page across.
            pager.layout(0, 0, 400, 400);
            long now = SystemClock.uptimeMillis();
            // The drag goes from x 350 to x 20, 330 px to the left in 50 ms. A normal ViewPager
            // would take that as a swipe to page 1.
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, 200, 0);
            MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, 200, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 20, 200, 0);
            // Both calls must return false: the pager neither intercepts the touch nor consumes
            // it.
            assertFalse(pager.onInterceptTouchEvent(down));
            assertFalse(pager.onTouchEvent(down));
            pager.onTouchEvent(move);
            pager.onTouchEvent(up);
            // The page stays at 0 after the drag.
            assertEquals(0, pager.getCurrentItem());
            // setCurrentItem still turns the page, so tabs can switch pages in code.
            pager.setCurrentItem(2);
            assertEquals(2, pager.getCurrentItem());
        }
    }

    @Test
    public void shopPageHearsEachScrollPosition() {
        MyScrollView scrollView = new MyScrollView(activity);
        TextView tall = new TextView(activity);
        tall.setHeight(3000);
        scrollView.addView(tall);
        final List<Integer> heard = new ArrayList<>();
        // The listener should be called once for each change of scroll position, with the new y.
        scrollView.setScrolListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                heard.add(scrollY);
            }
        });
        // The view is attached, measured at 400 × 800 and laid out, so the 3000 px child leaves up
        // to 2200 px to scroll.
        activity.setContentView(scrollView);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 400, 800);
        scrollView.scrollTo(0, 120);
        scrollView.scrollTo(0, 60);
        // Exactly two calls in order: 120, then 60. This shows that scrolling back up is reported
        // too.
        assertEquals(Arrays.asList(120, 60), heard);
    }

    @Test
    public void keyboardLayoutTellsOpenAndCloseFromItsHeight() {
        KeyBoardLayout layout = new KeyBoardLayout(activity);
        final List<Integer> states = new ArrayList<>();
        layout.setOnkbdStateListener(new KeyBoardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                states.add(state);
            }
        });
        layout.layout(0, 0, 400, 1000); // first layout: the full height
        layout.layout(0, 0, 400, 600);  // the keyboard takes 400
        layout.layout(0, 0, 400, 1000); // and gives it back
        // The first layout gives INIT, shrinking by 400 gives SHOW and restoring the height gives
        // HIDE, with exactly one callback for each step.
        assertEquals(Arrays.asList(KeyBoardLayout.KEYBOARD_STATE_INIT,
                KeyBoardLayout.KEYBOARD_STATE_SHOW, KeyBoardLayout.KEYBOARD_STATE_HIDE), states);
    }

    /**
     * A fixed number of pages; each is a TextView added to the container and returned as its own
     * key object.
     */
    private static class PagesAdapter extends PagerAdapter {
        private final int count;

        PagesAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key, because instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText("page " + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view instantiateItem added.
            container.removeView((View) object);
        }
    }
}
