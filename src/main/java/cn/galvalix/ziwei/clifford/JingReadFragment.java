/*
 * Counts taps on the read button for the sutra chosen with setJing and shows the running count.
 * When stopRead is called, it reports one reading to the server if any taps were counted. setJing
 * has to come before stopRead, because the post uses mType's ordinal. The write button only hands
 * off to the listener, and recorded() fires from setMessage on whatever reply the handler
 * delivers.
 */
package cn.galvalix.ziwei.clifford;

import android.os.Message;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.Jing;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Chanting a sutra: counts the recitations while the page is open; afterwards the user may write
 * a dedication.
 */
public class JingReadFragment extends BaseFragment {

    public interface JingReadListener {
        void toWriteJi();

        void recorded();
    }

    public JingReadListener _JingReadListener;
    /**
     * Taps since the last setJing or stopRead. At zero, stopRead posts nothing.
     */
    private int mReadCount;
    private Jing.JingType mType;

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_song;
    }

    @Override
    protected void initView() {
        setClick(R.id.qfg_song_read);
        setClick(R.id.qfg_song_write);
    }

    /**
     * The count is reset here, so each newly chosen sutra starts at zero.
     */
    public void setJing(Jing.JingType type) {
        mType = type;
        mReadCount = 0;
        showCount();
    }

    @Override
    protected void onClickInFragment(int id) {
        if (id == R.id.qfg_song_read) {
            mReadCount++;
            showCount();
        } else if (id == R.id.qfg_song_write) {
            _JingReadListener.toWriteJi();
        }
    }

    private void showCount() {
        ((TextView) findViewById(R.id.qfg_song_count)).setText("已诵" + mReadCount + "遍");
    }

    /** Leaving a sutra read keeps one reading of it (foJing 1 金刚经, 2 心经, 3 地藏经), as AllHepanActivity.quitJing does. */
    public void stopRead() {
        if (mReadCount > 0) {
            List<BasicNameValuePair> args = new LinkedList<>();
            args.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
            args.add(new BasicNameValuePair("type", "E"));
            // The number comes from the enum order, so reordering JingType changes the value sent
            // for every sutra.
            args.add(new BasicNameValuePair("foJing", "" + (mType.ordinal() + 1)));
            HttpHandler.httpPost("https://api.app.example//qifugong/foJingRecord.action", args, handler, 1);
        }
        // The count is cleared whether or not a post was sent, so a second stopRead without new
        // taps posts nothing.
        mReadCount = 0;
    }

    @Override
    protected void setMessage(Message msg) {
        // Every message delivered here triggers recorded(). Neither msg.what nor the reply body is
        // looked at.
        _JingReadListener.recorded();
    }
}
