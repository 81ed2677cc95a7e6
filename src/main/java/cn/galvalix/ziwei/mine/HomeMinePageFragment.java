/*
 * Extends the mine page so that, after each message it handles, the text of the user-id view is
 * copied into a static field that other screens read without this fragment.
 */
package cn.galvalix.ziwei.mine;

import android.os.Message;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * The mine tab of the main screen: the mine page, which also keeps the user's id as the page last
 * showed it, for the account-cancel screen.
 */
public class HomeMinePageFragment extends MinePageFragment {

    /**
     * The user id the mine page shows; empty until the personal info has arrived.
     */
    public static String weiId = "";

    @Override
    protected void setMessage(Message msg) {
        super.setMessage(msg);
        // This runs after the parent's handling, so the view already shows the new value. The null
        // check covers a layout without that view and keeps the last value.
        TextView tvWeiId = (TextView) findViewById(R.id.tv_wei_id);
        if (tvWeiId != null) {
            weiId = tvWeiId.getText().toString();
        }
    }
}
