/*
 * Adds nothing to TianshiFragment; the constructor only passes the share code through to the
 * parent.
 */
package cn.galvalix.ziwei.tianshi;

/**
 * The second tab of the tianshi screen: the same energy page as the first, with the share code
 * that the screen fetched.
 */
public class RenheFragment extends TianshiFragment {

    public RenheFragment(String qrcode) {
        super(qrcode);
    }
}
