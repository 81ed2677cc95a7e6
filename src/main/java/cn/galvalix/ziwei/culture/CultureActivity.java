/*
 * Shows CultureFragment on its own in a FrameLayout built in code. The layout is given the
 * flContent id so the fragment transaction can find it.
 */
package cn.galvalix.ziwei.culture;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;

/**
 * The culture page on a screen of its own: hosts the CultureFragment that the home tab also shows.
 */
public class CultureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.flContent);
        setContentView(content);
        // The fragment is added only on first creation. After a restore the fragment manager puts
        // it back itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, new CultureFragment()).commit();
        }
    }
}
