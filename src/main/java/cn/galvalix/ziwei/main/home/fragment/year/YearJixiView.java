/*
 * Builds a palace-fortune section from JSON. setData reads liuNianYunShi.liuNianGongWeiYunShi into
 * LiuNianGongWeiYunShiObject items, then initView sets up a horizontal top list of entries and a
 * vertical detail list below it. The first entry's energy and array feed the detail list at once,
 * and tapping another top entry switches the detail only for diamond VIP users. Non-VIP users see
 * a membership prompt instead of the detail list, and tapping it opens the "HUIYUAN" screen.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.YearjiexiAdapter;
import cn.galvalix.ziwei.main.home.HomeShowBuyContentView;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YearJixiView {
    private View mView;
    private Activity mActivity;
    private List<LiuNianGongWeiYunShiObject> liuNianYunShi=new ArrayList<>();
    private JixiTopAdapter adapter;
    /**
     * Top entry whose details the bottom list shows.
     */
    private int lastPosition=0;
    private YearjiexiAdapter adapterJiexi;
    /**
     * Created on every non-null setData, even when the array is empty and the lists stay unbuilt.
     */
    public HomeShowBuyContentView buyContentView;
    public YearJixiView(Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }
    RecyclerView rv_top,tv_bottomRecycler;
    TextView tv_bottom;
    /**
     * A null object is ignored. A missing liuNianYunShi key or an empty array leaves the view
     * unbuilt.
     */
    public void setData(JSONObject object) {
        if (object==null){
            return;
        }
        buyContentView=new HomeShowBuyContentView(mActivity,mView.findViewById(R.id.no_vip_year_jixi),"");
        JSONObject jiexiJson = object.optJSONObject("liuNianYunShi");
        // optJSONObject returns null for a missing key, so the nested lookup is skipped and array
        // stays null.
        JSONArray array=jiexiJson==null?null:jiexiJson.optJSONArray("liuNianGongWeiYunShi");
        if (array != null&&array.length()>0) {
            int length = array.length();
             liuNianYunShi = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                liuNianYunShi.add(new LiuNianGongWeiYunShiObject(array.optJSONObject(i)));
            }
            // Must run before the lines below, since it creates the adapter and adapterJiexi
            // objects they use.
            initView();
            // Entry 0 is shown initially, so lastPosition goes back to 0 with each new list.
            lastPosition=0;
            // Index 0 exists because the array had at least one entry.
            JSONArray jsonArray=liuNianYunShi.get(0).getArray();
            int energy=liuNianYunShi.get(0).getEnergy();
            adapterJiexi.setLiuNianYunShi(energy,jsonArray);
            adapter.setLiuNianYunShi(liuNianYunShi);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates new adapters and listeners on each call, so a second setData replaces the previous
     * lists.
     */
    private void initView() {
        rv_top=(RecyclerView) mView.findViewById(R.id.rv_top);
         LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(layoutManager);
        adapter = new JixiTopAdapter(mActivity);
        rv_top.setAdapter(adapter);
        tv_bottom=(TextView) mView.findViewById(R.id.tv_bottom);
        tv_bottomRecycler= (RecyclerView) mView.findViewById(R.id.tv_bottomRecycler);
        adapter.setOnItemClickListener(new JixiTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // When the user's pkId equals this fixed value, a tap opens the "DLTC" destination
                // and the selection does not change.
                if("339344".equals(UserInfo.getInstance().getPkId())){
                     HomeTools.toDiffActivity(mActivity,"DLTC",null);
                 }else {
                    // lastPosition moves for any user, but only a diamond VIP gets the detail list
                    // reloaded. A non-VIP tap just records the position.
                    if (position!=lastPosition){
                        lastPosition=position;
                        if (UserInfo.getInstance().isDiamondVIP()) {
                            JSONArray jsonArray=liuNianYunShi.get(lastPosition).getArray();
                            int energy=liuNianYunShi.get(lastPosition).getEnergy();
                            adapterJiexi.setLiuNianYunShi(energy,jsonArray);
                        }
                    }
                }

            }
        });
        tv_bottomRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapterJiexi=new YearjiexiAdapter(mActivity);
        tv_bottomRecycler.setAdapter(adapterJiexi);
        LinearLayout ll_des_normal=(LinearLayout) mView.findViewById(R.id.ll_des_normal);
        RelativeLayout rl_des_normal=(RelativeLayout)mView.findViewById(R.id.rl_des_normal);

        // VIP status is read once here, and the choice between detail list and membership prompt
        // is made again only when initView runs again.
        if (UserInfo.getInstance().isDiamondVIP()) {
            rl_des_normal.setVisibility(View.GONE);
            tv_bottomRecycler.setVisibility(View.VISIBLE);
        } else {
            tv_bottom.setVisibility(View.GONE);
            rl_des_normal.setVisibility(View.VISIBLE);
            ll_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开通会员
                    HomeTools.toDiffActivity(mActivity,"HUIYUAN", String.valueOf(115));
                }
            });
        }
    }

    
}
