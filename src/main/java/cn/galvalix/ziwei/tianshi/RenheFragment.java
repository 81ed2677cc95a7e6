package cn.galvalix.ziwei.tianshi;

/**
 * The second tab of the tianshi screen: the same energy page as the first, with the share code
 * that the screen fetched.
 */
public class RenheFragment extends TianshiFragment {

    /** The system restores the tab with this one; TianshiFragment takes the share code back from its arguments. */
    public RenheFragment() {
    }

    public RenheFragment(String qrcode) {
        super(qrcode);
    }
}
