/*
 * Builds its layout in code: a centered name line above a picture that takes the remaining height,
 * filled from the intent's name and img extras. The picture is loaded through
 * AppData.displayDownloadImageNoOptions. A tap on the layout closes the screen.
 */
package cn.galvalix.ziwei.culture;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;

/**
 * One wallpaper of the culture page at full size: the picture named by the "img" extra under its
 * "name"; a tap closes it.
 */
public class BigCultureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(getIntent().getStringExtra("name"));
        ImageView picture = new ImageView(this);
        // FIT_CENTER scales the whole picture to fit the view, without cropping.
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the picture fill whatever height the name line leaves.
        content.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        AppData.displayDownloadImageNoOptions(getIntent().getStringExtra("img"), picture);
        // An ImageView is not clickable by default, so taps on the picture also reach this
        // container.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
