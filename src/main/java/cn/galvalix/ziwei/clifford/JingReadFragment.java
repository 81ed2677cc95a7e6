package cn.galvalix.ziwei.clifford;

import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.Jing;

/**
 * Chanting a sutra: counts the recitations while the page is open; afterwards the user may write
 * a dedication.
 */
public class JingReadFragment extends BaseFragment {

    public interface JingReadListener {
        void toWriteJi();
    }

    public JingReadListener _JingReadListener;
    private int mReadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_song;
    }

    @Override
    protected void initView() {
        setClick(R.id.qfg_song_read);
        setClick(R.id.qfg_song_write);
    }

    public void setJing(Jing.JingType type) {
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

    public void stopRead() {
        mReadCount = 0;
    }
}
