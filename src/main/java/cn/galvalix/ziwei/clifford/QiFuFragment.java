/*
 * Shows the name and chant count of the sutra passed to loadJing, and forwards the chant and write
 * buttons to jingLienster. The chosen type is kept in mType so the chant button can pass it on.
 * loadJing has to run before a chant tap, because quitJing sets the type back to null.
 */
package cn.galvalix.ziwei.clifford;

import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.Jing;

/**
 * The page of one sutra: its name and how often it has been chanted, with the way to chant it and
 * to write a dedication.
 */
public class QiFuFragment extends BaseFragment {

    public interface JingLienster {
        void song(Jing.JingType type);

        void writeJi();

        void showHuiXiangJi(cn.galvalix.ziwei.clifford.data.QFGPerson person);
    }

    public JingLienster jingLienster;
    private Jing.JingType mType;

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_jing;
    }

    @Override
    protected void initView() {
        setClick(R.id.qfg_jing_song);
        setClick(R.id.qfg_jing_write);
    }

    /**
     * Both texts are read from jing by the type's ordinal, in the same order as the enum.
     */
    public void loadJing(Jing.JingType type, Jing jing) {
        mType = type;
        ((TextView) findViewById(R.id.qfg_jing_name)).setText(jing.getName(type));
        ((TextView) findViewById(R.id.qfg_jing_jiachi)).setText(jing.getJiaChi(type));
    }

    @Override
    protected void onClickInFragment(int id) {
        if (id == R.id.qfg_jing_song) {
            jingLienster.song(mType);
        } else if (id == R.id.qfg_jing_write) {
            jingLienster.writeJi();
        }
    }

    /** The back key closes this page; it keeps no layer of its own. */
    public boolean onBack() {
        return false;
    }

    /**
     * After this, a chant tap passes null to song until loadJing runs again.
     */
    public void quitJing() {
        mType = null;
    }
}
