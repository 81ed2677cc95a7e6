// Stand-in for cn.finalteam.galleryfinal.ThemeConfig (GalleryFinal): the picker's colours.
package cn.finalteam.galleryfinal;

import android.graphics.Color;

public class ThemeConfig {
    public static final ThemeConfig DARK = new ThemeConfig(Color.rgb(0x21, 0x21, 0x21));

    private final int titleBarBgColor;

    private ThemeConfig(int titleBarBgColor) {
        this.titleBarBgColor = titleBarBgColor;
    }
}
