/*
 * Shows a list of strings as rounded labels, one home_tab_layout row each, inflated through data
 * binding. The type string given to the constructor picks one of two background and text color
 * pairs for every row. When clicks are enabled, tapping a label opens QifuHtmlActivity with a web
 * page URL built from the current user, app settings, the contact id and an intoType value that
 * also follows the type string. setOnClick is read while rows are bound and setContactId only when
 * a label is tapped, so the click flag must be set before the list is shown.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.databinding.HomeTabLayoutBinding;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: HomeTabAdapter
 * @Description: 主界面tab 状态布局
 */
public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.ViewHolder> {
    private Context context;
    private HomeTabLayoutBinding binding;
    private List<String> list = new ArrayList<>();
    /**
     * Null or empty takes the first color pair and intoType "yi"; any other value takes the second
     * pair and "ji", since TextUtils.isEmpty treats null as empty.
     */
    private String types;
    /**
     * Checked only in onBindViewHolder: when false no listener is attached, and changing it later
     * does not remove listeners already set on bound rows.
     */
    private boolean isOnClick = true;
    /**
     * Read inside the click handler, so the value current at tap time goes into the URL, not the
     * one at bind time.
     */
    private String contactId;

    public HomeTabAdapter(Context context, List<String> list, String type) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so getItemCount follows later
        // changes to it.
        this.list = list;
        this.types = type;
    }

    public void setOnClick(boolean isOnClick) {
        this.isOnClick = isOnClick;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_tab_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With getItemViewType returning the position, each holder stays tied to one row index
        // instead of being pooled and rebound elsewhere.
        holder.setIsRecyclable(false);
        // getItemCount is zero for an empty list, so this guard only matters if the list shrinks
        // between counting and binding.
        if (list.size() > 0) {
            if (TextUtils.isEmpty(types)) {
                ((GradientDrawable) binding.nameRl.getBackground()).setColor(Color.parseColor("#FFF4F5"));
                binding.name.setTextColor(Color.parseColor("#F45267"));

                if (isOnClick){
                    binding.nameRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, QifuHtmlActivity.class);
                            intent.putExtra("webType", "loverpk");
                            // Every value is read when the label is tapped, so the user id,
                            // version, language, time zone and the static TimeUtils.dataStr at
                            // that moment are joined in as query parameters, ending with
                            // intoType=yi.
                            String url = "https://web.example/" + "web-ziWeiZeRi/analysisN.html" + "?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&contactId=" + contactId + "&client=A&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea()
                                    + "&selectDate=" + TimeUtils.dataStr + "&intoType=" + "yi";
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                ((GradientDrawable) binding.nameRl.getBackground()).setColor(Color.parseColor("#EFFFFB"));
                binding.name.setTextColor(Color.parseColor("#69CBB4"));
                if (isOnClick){
                    binding.nameRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, QifuHtmlActivity.class);
                            intent.putExtra("webType", "loverpk");
                            // Same URL as the other branch except that intoType is "ji", which is
                            // what tells the two label styles apart on the web page.
                            String url = "https://web.example/" + "web-ziWeiZeRi/analysisN.html" + "?userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&contactId=" + contactId + "&client=A&language=" + AppData.getPPS_Text() + "&client=A&timeZoneOffSet=" + Tools.getTimeArea()
                                    + "&selectDate=" + TimeUtils.dataStr + "&intoType=" + "ji";
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            // The label text is set in both style branches, whether or not clicks are enabled.
            binding.name.setText(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder made for one index is only offered
        // back for that same index.
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View layout) {
            super(layout);
            view = layout;
        }
    }
}
