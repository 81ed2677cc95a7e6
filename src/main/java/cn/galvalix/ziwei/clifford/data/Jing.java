/*
 * Keeps the server's chant count for each of the three sutras, read under the keys in KEYS. It
 * answers the name, the count text and the icons either by list position or by JingType. KEYS,
 * NAMES, jiaChi and the icon arrays all follow the enum order, so position 0 is always
 * JingType_JingGangJing.
 */
package cn.galvalix.ziwei.clifford.data;

import org.json.JSONObject;

import cn.galvalix.ziwei.R;

/**
 * The three sutras of the prayer hall, in list order, with how often each has been chanted
 * (jiachi) as the server counts it.
 */
public class Jing {

    public enum JingType {
        JingType_JingGangJing, JingType_XingJing, JingType_DiZangJing
    }

    private static final String[] KEYS = {"jinGangJing", "xinJing", "diZangJing"};
    private static final String[] NAMES = {"金刚经", "心经", "地藏经"};
    /**
     * Stays all zero when the object is null. A missing key also reads as 0.
     */
    private final int[] jiaChi = new int[3];

    public Jing(JSONObject object) {
        if (object == null) return;
        for (int i = 0; i < KEYS.length; i++) {
            jiaChi[i] = object.optInt(KEYS[i]);
        }
    }

    public int getJingIcon(int position) {
        return new int[]{R.drawable.qfg_jing_jingang, R.drawable.qfg_jing_xin, R.drawable.qfg_jing_dizang}[position];
    }

    public int getJingNameIcon(int position) {
        return new int[]{R.drawable.qfg_jing_name_jingang, R.drawable.qfg_jing_name_xin,
                R.drawable.qfg_jing_name_dizang}[position];
    }

    public String getJiaChi(int position) {
        // Position 1 with a count of 7 gives "已加持7次".
        return "已加持" + jiaChi[position] + "次";
    }

    public String getName(JingType type) {
        return NAMES[type.ordinal()];
    }

    /**
     * Bridges the enum to the position overload through the enum's ordinal.
     */
    public String getJiaChi(JingType type) {
        return getJiaChi(type.ordinal());
    }
}
