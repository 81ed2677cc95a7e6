/*
 * Drives the two outer home-page containers with hand-built children inside a Robolectric
 * activity. The sticky layout is measured and laid out at a fixed 400 by 1000 px before any
 * scroll, because its scroll limit comes from the measured top part. The refresh view gets a
 * listener that records each refresh, so the order of start and stop calls can be checked against
 * that record.
 */
package cn.galvalix.ziwei.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.view.mogulayout.MoguLayout;
import cn.galvalix.ziwei.view.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's outer layouts: the sticky layout scrolls only as far as its top part is tall
 * (taller than the layout too) and says when that part is hidden, its pages fill the rest under the bar; the refresh layout refreshes once
 * until told it is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyAndRefreshLayoutRulesTest {

    /**
     * One activity, built through its full lifecycle, is the context for every view a test
     * creates, and each test instance gets a fresh one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void stickyLayoutScrollsAwayItsTopPartOnly() {
        MoguLayout layout = new MoguLayout(activity);
        View top = new View(activity);
        View bar = new View(activity);
        View pages = new View(activity);
        // parts as tall as their content: a top part taller than the layout (a small screen) scrolls away whole,
        // the bar keeps its height
        top.setMinimumHeight(1200);
        bar.setMinimumHeight(50);
        layout.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The pages ask for only 10 px, so the height they end with comes from the layout and not
        // from their own params.
        layout.addView(pages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 1000);
        // The pages get what the bar leaves of the layout's height: 1000 - 50 = 950 px, with the
        // 1200 px top part not subtracted.
        assertEquals(1000 - 50, pages.getMeasuredHeight());

        layout.scrollTo(0, 1400); // what the home page asks when a tab is chosen
        // The request for 1400 is clamped to the top part's 1200 px, which leaves the bar at the
        // layout's top edge.
        assertEquals(1200, layout.getScrollY());
        // isTopHidden is read straight from the field: it is true at a scroll of 1200 and false
        // again at 100.
        assertTrue(layout.isTopHidden);
        layout.scrollTo(0, 100);
        assertFalse(layout.isTopHidden);
        // A negative offset clamps to 0, so the layout never scrolls above its first child.
        layout.scrollTo(0, -20);
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void refreshHappensOnceUntilStopped() {
        XRefreshView refreshView = new XRefreshView(activity);
        refreshView.addView(new TextView(activity));
        final List<String> calls = new ArrayList<>();
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                calls.add("refresh pull=" + isPullDown);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        // The one-argument onRefresh is the only callback that records anything, and this first
        // call adds nothing to calls.
        refreshView.startRefresh(); // auto refresh not switched on: nothing
        refreshView.setAutoRefresh(true);
        refreshView.startRefresh();
        // While the first refresh is still running, a second start adds nothing; only
        // stopRefresh(true) lets the next start through, so there are two entries, each reported
        // with isPullDown false.
        refreshView.startRefresh(); // still refreshing
        refreshView.stopRefresh(true);
        refreshView.startRefresh();
        assertEquals("[refresh pull=false, refresh pull=false]", calls.toString());
    }
}
