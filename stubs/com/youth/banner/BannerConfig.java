// Stand-in for com.youth.banner.BannerConfig (youth Banner): the style and indicator placement values.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
