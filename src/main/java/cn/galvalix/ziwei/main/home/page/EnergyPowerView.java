/*
 * Fills a today-energy card inside an existing row view. The card has a title, a horizontal list
 * of power circles, one per palace, and three text blocks for strong, weak and neutral entries,
 * each line prefixed by an icon. Palace data is held in parallel lists that share indices, and the
 * inner adapter reads powers and yunShis by position. initRecyclerView rebuilds the title and
 * reattaches the single adapter to lv_horizontal. It runs in the constructor and again after each
 * data load, before notifyDataSetChanged.
 */
package cn.galvalix.ziwei.main.home.page;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeTitleView;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnergyPowerView {
    private View mView;
    HomeTitleView titleView;
    private Activity mActivity;

    /**
     * These three lists are filled in the same loop, so index i in each describes the same palace.
     * initRecycler replaces all three with caller-owned lists.
     */
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private ArrayList<Integer> powers = new ArrayList<>();
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private ArrayList<String> yunShis = new ArrayList<>();
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * One adapter instance serves every initRecyclerView call, so re-attaching it keeps the same
     * backing lists.
     */
    private ViewHolderAdapter adapter = new ViewHolderAdapter();
    private int mType = 0;
    private boolean isNews=false;

    public EnergyPowerView(Activity activity, View view, int type,boolean isNew) {
        mView = view;
        mActivity = activity;
        mType = type;
        isNews=isNew;
        initRecyclerView();
    }
    /**
     * 设置各宫位的能量数据
     * */
    public void setTodayQuanJu(JSONArray quanJuArray) {
        // A null array keeps the previous circles. A non-null array, even an empty one, clears all
        // three lists first.
        if (quanJuArray == null) {
            return;
        }
        powers.clear();
        yunShis.clear();
        colors.clear();
        int len = quanJuArray.length();
        JSONObject object;
        for (int i = 0; i < len; i++) {
            // Color.parseColor accepts formats such as #RRGGBB, #AARRGGBB or a named color. Other
            // strings make it throw IllegalArgumentException.
            object = quanJuArray.optJSONObject(i);
            //能量
            powers.add(object.optInt("energy"));
            //宫位
            yunShis.add(object.optString("gongWei"));
            //颜色
            colors.add(Color.parseColor(object.optString("gongWeiForeColor")));
        }

        // Re-runs the title and adapter setup so the horizontal list is attached before the
        // data-change notification.
        initRecyclerView();

        adapter.notifyDataSetChanged();
    }
    /**
     * 设置最强的文本信息
     * */
    public void setStrongText(JSONArray textArray) {
        // A null array leaves the block untouched. An empty array hides rl_strong and sets empty
        // text.
        if (textArray == null) {
            return;
        }

        if (textArray.length() == 0) {
            mView.findViewById(R.id.rl_strong).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.rl_strong).setVisibility(View.VISIBLE);
        }
        TextView tv_strong = (TextView) mView.findViewById(R.id.tv_content_strong);
        // Texts are passed with energy type 0 here, 1 for weak and 2 for neutral, and that number
        // is forwarded to HomeTools.addTodayEnergyIcon.
        tv_strong.setText(getTextContent(textArray,0));
    }

    /**
     * 设置
     * 最弱的文本信息
     * */
    public void setWeakText(JSONArray textArray) {
        if (textArray == null) {
            return;
        }
        if (textArray.length() == 0) {
            mView.findViewById(R.id.rl_weak).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.rl_weak).setVisibility(View.VISIBLE);
        }
        TextView tv_weak = (TextView) mView.findViewById(R.id.tv_content_weak);
        tv_weak.setText(getTextContent(textArray,1));
    }

    /**
     * 设置
     * 中等的文本信息
     * */
    public void setNeutralityText(JSONArray textArray) {
        if (textArray == null) {
            return;
        }

        if (textArray.length() == 0) {
            // The neutral block's container is rl_ziwei, not a neutral-named id.
            mView.findViewById(R.id.rl_ziwei).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.rl_ziwei).setVisibility(View.VISIBLE);
        }
        TextView tv_medium = (TextView) mView.findViewById(R.id.tv_content_medium);
        tv_medium.setText(getTextContent(textArray,2));
    }

    /**
     * 文本的内容信息
     */
    private SpannableStringBuilder getTextContent(JSONArray quanJuArray,int energyType) {
        // Joins the entries with line breaks, each preceded by its icon. For example, ["a","b"]
        // gives icon+"a", a newline, then icon+"b", with no break before the first line.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        int len = quanJuArray.length();
        for (int i = 0; i < len; i++){
            if (i != 0) textBuilder.append("\n");
            HomeTools.addTodayEnergyIcon(textBuilder,energyType);
            textBuilder.append(quanJuArray.optString(i));
        }
        return textBuilder;
    }
    /**
     * 设置全局运势文本
     *
     * */
    public void setTodayQuanJuYunShi(JSONArray quanJuArray) {
        // Each entry contributes an icon chosen by its "type" field (-1 when absent) followed by
        // its "text". The result is set only if the view has a content TextView.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();

        int len = quanJuArray.length();
        JSONObject object;
        for (int i = 0; i < len; i++) {
            object = quanJuArray.optJSONObject(i);
            if (i != 0) textBuilder.append("\n");
            //添加星象图标
            HomeTools.addZiWeiIcon(textBuilder, object.optInt("type", -1));
            textBuilder.append(object.optString("text"));
        }
        TextView tvContent = (TextView) mView.findViewById(R.id.content);
        if (tvContent != null) {
            tvContent.setText(textBuilder);
        }
    }
    /**
     * 初始化
     * */
    public void initRecycler(ArrayList<Integer> list, ArrayList<String> names, ArrayList<Integer> resources) {

        // The arguments map crosswise: list becomes colors, names becomes yunShis and resources
        // becomes powers. The references are stored directly, so a later setTodayQuanJu clear()
        // empties the caller's lists too.
        powers = resources;
        yunShis = names;
        colors = list;
        initRecyclerView();
        adapter.notifyDataSetChanged();

    }

    private void initRecyclerView() {
        // With isNews, 2 gives a "TA"-prefixed today title and 3 a "TA"-prefixed tomorrow title.
        // Other types leave titleView as it was, which is null on the first call. Without isNews,
        // 1 is tomorrow, 2 is yesterday and anything else is today, so 2 means different days in
        // the two branches.
        if(isNews){
            switch (mType) {
                case 2://今日
                    titleView = new HomeTitleView(mView, "TA" + mActivity.getResources().getString(R.string.today_energy_title_text));
                    break;
                case 3://明日
                    titleView = new HomeTitleView(mView, "TA" + mActivity.getResources().getString(R.string.tomorrow_energy_title_text));
                    break;
            }

        }else{
            //标题设置
            switch (mType) {
                case 1://明日
                    titleView = new HomeTitleView(mView, mActivity.getResources().getString(R.string.tomorrow_energy_title_text));
                    break;
                case 2://昨日
                    titleView = new HomeTitleView(mView, mActivity.getResources().getString(R.string.yesterday_energy_title_text));
                    break;
                default://默认  今日
                    titleView = new HomeTitleView(mView, mActivity.getResources().getString(R.string.today_energy_title_text));
                    break;

            }
        }


        // A new horizontal LinearLayoutManager is created and set on every call.
        RecyclerView lv_horizontal = (RecyclerView) mView.findViewById(R.id.lv_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_horizontal.setLayoutManager(manager);
        lv_horizontal.setAdapter(adapter);

    }

    @SuppressWarnings("WeakerAccess")
    class ViewHolderAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public int getItemCount() {
            return powers.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // The bold span runs from the first line break in the level string to its end. For a
            // string like "X\nY", indices 1 through the end are bold, so only the second line
            // appears bold.
            holder.circleView.setPowerLevel(powers.get(position));
            SpannableString ss = new SpannableString(Tools.getPowerStrByLevel(powers.get(position)));
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), Tools.getPowerStrByLevel(powers.get(position)).indexOf("\n"), Tools.getPowerStrByLevel(powers.get(position)).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvPowerStr.setText(ss);
            holder.tvTitle.setText(yunShis.get(position));
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item root's layout_* attributes are not applied and
            // RecyclerView supplies its default params.
            View viewHolder = LayoutInflater.from(mActivity).inflate(R.layout.home_power_circle_item,null);
            return new ImageViewHolder(viewHolder);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        PowerCircleView circleView;
        TextView tvPowerStr;
        TextView tvTitle;

        public ImageViewHolder(View itemView) {
            super(itemView);
            circleView = (PowerCircleView) itemView.findViewById(R.id.power);
            tvPowerStr = (TextView) itemView.findViewById(R.id.power_str);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
