/*
 * Reads every constant of R.layout by reflection and keeps only the layouts the generated
 * DataBinderMapperImpl knows. Each kept layout is inflated into its binding, and a message is
 * collected for each public view field left null or for each inflation that throws. Gathering
 * every fault into one list lets a single run report all broken layouts, while the fixed count of
 * bound layouts also fails the test if a layout drops out of the mapper.
 */
package cn.galvalix.ziwei.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.galvalix.ziwei.DataBinderMapperImpl;
import cn.galvalix.ziwei.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout the project's DataBinderMapperImpl names inflates into its binding with each of the
 * binding's views found: a layout that lost a view, or holds it as another type, fails its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryBoundLayoutTest {

    @Test
    public void everyBoundLayoutFillsAllItsBindingsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> faults = new ArrayList<>();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            // The mapper is asked by the tag layout/<name>_0; a tag it does not know gives 0, and
            // that layout is skipped and not counted.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) {
                continue;
            }
            bound++;
            try {
                // The FrameLayout gives the root its layout params while attachToRoot false keeps
                // it out of any hierarchy; getInt(null) reads the static layout id.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        layout.getInt(null), new FrameLayout(activity), false);
                // getSuperclass steps from the concrete binding class up to the class that
                // declares the public view fields, so only those fields are checked.
                for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
                    if (Modifier.isPublic(view.getModifiers()) && view.get(binding) == null) {
                        faults.add(layout.getName() + " has no " + view.getName());
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException from inflation or from the binding's constructor is recorded,
                // and the loop goes on to the next layout.
                faults.add(layout.getName() + ": " + e);
            }
        }
        assertEquals(125, bound);
        // The fault list is the failure message, so one run names every broken layout.
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
