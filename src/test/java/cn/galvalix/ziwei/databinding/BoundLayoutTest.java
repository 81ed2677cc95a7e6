/*
 * Sets the activity_hrlz layout as a bare Robolectric Activity's content through
 * DataBindingUtil.setContentView. It then checks that the returned ActivityHrlzBinding holds the
 * very view objects that the activity's findViewById returns. The included chart layout is reached
 * as the nested chartYear binding, whose views must also be found in the activity and whose root
 * must sit under the outer root. Last, the root must map back to the same binding,
 * executePendingBindings must leave neither binding pending, and a TextView held by the binding
 * must take new text.
 */
package cn.galvalix.ziwei.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.view.LineChartStockYearView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A bound layout set as an activity's content the way the AI screens do it: the binding the
 * project's DataBinderMapperImpl gives holds the views of the layout by their ids, the included
 * chart layout as its own binding, and stays the binding of its root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundLayoutTest {

    @Test
    public void contentViewBindingHoldsTheLayoutsViewsAndItsIncludedChart() {
        // setup() drives the activity through create, start and resume, so its content frame
        // exists before setContentView fills it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHrlzBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_hrlz);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // assertSame compares identity: the binding must hold the inflated instances themselves.
        assertSame(content.getChildAt(0), binding.getRoot());
        assertSame(activity.findViewById(R.id.returnTv), binding.returnTv);
        assertSame(activity.findViewById(R.id.lzRecyclerView), binding.lzRecyclerView);
        assertSame(activity.findViewById(R.id.titleYear), binding.titleYear);

        // The included chart is a binding of its own, found inside this layout.
        LineChartStockYearView chart = binding.chartYear.lineChart;
        assertSame(activity.findViewById(R.id.lineChart), chart);
        assertSame(activity.findViewById(R.id.horizontalScrollView), binding.chartYear.horizontalScrollView);
        assertTrue(isInside(binding.chartYear.getRoot(), binding.getRoot()));

        // getBinding on the root must hand back this same instance rather than a second binding.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertFalse(binding.chartYear.hasPendingBindings());
        binding.titleYear.setText("2025");
        assertEquals("2025", binding.titleYear.getText().toString());
    }

    /**
     * Walks the parent chain upward and stops at the first parent that is not a View, so a
     * detached view gives false; the view itself is never compared, so isInside(x, x) is false.
     */
    private static boolean isInside(View view, View ancestor) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }
}
