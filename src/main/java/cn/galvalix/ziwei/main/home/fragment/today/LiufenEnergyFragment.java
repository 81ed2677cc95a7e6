/*
 * Fragment that shows a LiufenObject: location text, energy text colored by level, a keyword line,
 * a power circle and a power label. Data may arrive before or after the view exists. setData
 * stores the object and draws only if the widgets have been found, while initView draws any stored
 * object right after inflation. createFragment places its string in the fragment arguments under
 * ARGUMENT.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.Tools;

public class LiufenEnergyFragment extends BaseFragment {

    public static final String ARGUMENT = "ARGUMENT";
    TextView tv_home_location_desp, tv_home_energy_desp;//位置描述 能量描述
    TextView tv_main_text;//关键词


    PowerCircleView liufen_power_image;//得分
    TextView liufen_power_text;
    LiufenObject liufenObject = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mAllView must be set before initView, because every widget lookup runs on it.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();

        return mAllView;
    }

    public static LiufenEnergyFragment createFragment(String argument) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT, argument);
        LiufenEnergyFragment fragment = new LiufenEnergyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Messages delivered here are ignored.
     */
    @Override
    protected void setMessage(Message msg) {

    }

    @Override
    protected void initView() {
        tv_home_location_desp = (TextView) mAllView.findViewById(R.id.tv_home_location_desp);
        tv_home_energy_desp = (TextView) mAllView.findViewById(R.id.tv_home_energy_desp);
        tv_main_text = (TextView) mAllView.findViewById(R.id.tv_main_text);
        liufen_power_image = (PowerCircleView) mAllView.findViewById(R.id.liufen_power_image);
        liufen_power_text = (TextView) mAllView.findViewById(R.id.liufen_power_text);

        // Without a prior setData call, the widgets keep whatever text the layout defines.
        if (liufenObject != null) {
            tv_home_location_desp.setText("");
            tv_home_energy_desp.setText("");
            tv_home_location_desp.setText(liufenObject.getLocationDesp());
            tv_home_energy_desp.setText(liufenObject.getEnergyDesp());
            /*设置能量字体颜色*/
            Tools.setEnergyTextColor(getActivity(), tv_home_energy_desp, liufenObject.getEnergy());
            // Example: a main text of "稳健" is shown as "关键词：稳健".
            tv_main_text.setText("关键词：" + liufenObject.getMainText());
            liufen_power_image.setPowerLevel(liufenObject.getEnergy());
            // One energy value drives the text color, the circle level and this label, so all
            // three stay consistent with each other.
            liufen_power_text.setText(Tools.getPowerStrByLevel(liufenObject.getEnergy()));
        }
    }

    public void setData(LiufenObject liufenObject) {
        this.liufenObject = liufenObject;
        // A non-null tv_home_location_desp is taken to mean initView has run and every other
        // widget is set too; when it is null, the object is only stored and is drawn later by
        // initView. The argument must be non-null once the view exists, since its getters are
        // called here.
        if (tv_home_location_desp != null) {
            tv_home_location_desp.setText(this.liufenObject.getLocationDesp());
            tv_home_energy_desp.setText(this.liufenObject.getEnergyDesp());
            /*设置能量字体颜色*/
            Tools.setEnergyTextColor(getActivity(), tv_home_energy_desp, this.liufenObject.getEnergy());
            tv_main_text.setText("关键词：" + this.liufenObject.getMainText());
            liufen_power_image.setPowerLevel(this.liufenObject.getEnergy());
            liufen_power_text.setText(Tools.getPowerStrByLevel(this.liufenObject.getEnergy()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_liufen_energy_page;
    }

}
