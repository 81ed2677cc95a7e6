/*
 * Static values shared by every screen: a fixed table of branches and mutable flags that any code
 * may read or write. The value of a flag is whatever the last writer set, and MAP_I starts at -1,
 * outside 0 to 11, before any sector is touched.
 */
package cn.galvalix.ziwei.app.data;

/**
 * Values shared across the app's screens.
 */
public class Constants {

    /** The twelve earthly branches in order. */
    public static final String[] DIZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** Whether the full home page is shown (the start reply can turn it off for some stores). */
    public static boolean IfHOMEPAGE = true;
    /** Whether the start screen is the one in front. */
    public static boolean IsHome = false;
    /** The map sector (0 to 11) the user last touched. */
    public static int MAP_I = -1;
    /** The start reply's update flags, "Y" or "N". */
    public static String homeUpdate = "N";
    public static String needUpdate = "N";
}
