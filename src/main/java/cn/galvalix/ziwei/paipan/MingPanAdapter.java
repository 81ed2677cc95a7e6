/*
 * RecyclerView adapter that shows a chart list of two row kinds, chosen by whether an item's
 * subtitle is empty. Chart rows show a title, a description, an icon and a price or "免费". The
 * price depends on the item's viewed flag and on whether a contactId has been set. Report rows
 * show an image and text, and their visibility also depends on the titles of items 0 and 12 in the
 * same list. The caller supplies the list, the contact, the price and the click listener through
 * the setters; there are no calls to notify the view.
 */
package cn.galvalix.ziwei.paipan;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import com.bumptech.glide.Glide;

import java.util.List;

public class MingPanAdapter extends RecyclerView.Adapter {
    public static final int TYPE_MINGGONG=0;
    public static final int TYPE_BAOGAO=1;

    private Context mActivity;
    private OnItemClickListener clickListener;
    private List<MingPanListObject> objects;

    /**
     * Price shown on unviewed chart rows when a contact is set; it stays 500 unless
     * setTianbiNumber changes it.
     */
    private int tianbiNumber=500;
    private String contactId="";
    public MingPanAdapter(Activity activity){
        mActivity=activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if(viewType==TYPE_MINGGONG){
            view= LayoutInflater.from(mActivity).inflate(R.layout.item_list_ming_pan,null);
            holder = new MingPanViewHolder(view);
        } else{
            view= LayoutInflater.from(mActivity).inflate(R.layout.item_list_baogao,null );
            holder = new BaoGaoViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_MINGGONG) {
            MingPanListObject object=objects.get(position);
            MingPanViewHolder mingPanViewHolder=  (MingPanViewHolder) holder;
            ((MingPanViewHolder) holder).tv_sub_type.setText(object.getDescription());
            // Only an exact subtitle match gets the "(免费)" suffix; the subtitle must be non-null,
            // as getItemViewType also requires.
            if (object.getSubTitle().equals("先天命盘12宫之命宫")){
                ((MingPanViewHolder) holder).tv_ming_pan.setText(object.getSubTitle()+"(免费)");
            } else{
                ((MingPanViewHolder) holder).tv_ming_pan.setText(object.getSubTitle());

            }

            // Viewed items hide the price. Unviewed ones show it only for a non-empty contactId:
            // with contactId "42" and the default price the text is " 500", while with "" or null
            // the row shows "免费" with the price box hidden.
            if(object.isViewd()){
                mingPanViewHolder.ll_cost.setVisibility(View.GONE);
                mingPanViewHolder.tv_cost.setText("免费");
            } else{
                if(contactId!=null&&contactId.length()>0){
                    mingPanViewHolder.tv_cost.setText(" "+tianbiNumber);
                    mingPanViewHolder.ll_cost.setVisibility(View.VISIBLE);
                } else {
                    mingPanViewHolder.ll_cost.setVisibility(View.GONE);
                    mingPanViewHolder.tv_cost.setText("免费");
                }
            }
            AppData.displayDownloadImageRound(object.getPanIcon(),
                    ((MingPanViewHolder) holder).iv_ming_pan);
            ((MingPanViewHolder) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        // position is the one captured at bind time, which is what the listener
                        // receives.
                        clickListener.onItemClick(v, position);
                    }

                }
            });
        }else if(getItemViewType(position)==TYPE_BAOGAO){
            MingPanListObject model=objects.get(position);
            BaoGaoViewHolder balViewHolder = (BaoGaoViewHolder) holder;
            if (model.getPanIcon() != null && model.getPanIcon().length() > 0) {
                Glide.with(mActivity).load(model.getPanIcon()).into(balViewHolder.im_baogao);//加载图片
            }
            balViewHolder.tv_text.setText(model.getSubDescription());
            Glide.with(mActivity).load(model.getPanIcon()).into(balViewHolder.im_baogao);//加载图片
            balViewHolder.ll_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every branch calls onReportItemClick with the same arguments, so the
                    // description value does not change what happens on a click.
                    if (clickListener != null) {
                        if (model.getDescription() != null
                                && model.getDescription().length() > 0) {
                            if(model.getDescription().equals("-1")){
                                clickListener.onReportItemClick(v, position);
                            } else{
                                clickListener.onReportItemClick(v, position);
                            }
                        } else {
                            clickListener.onReportItemClick(v, position);
                        }
                    }
                }
            });
            // For reports the viewed flag shows the cost icon, the reverse of chart rows, which
            // hide the price when viewed.
            if(model.isViewd()){
                balViewHolder.iv_cost.setVisibility(View.VISIBLE);
            }  else {
                balViewHolder.iv_cost.setVisibility(View.GONE);
            }
            String title=model.getTitle();
            // getType and getTitle must be non-null here; type "1" or the title "皇家报告" hides the
            // cost icon even when the item was viewed.
            if(model.getType().equals("1")||title.equals("皇家报告")){ //如果type为1或者皇家报告  则不显示图片
                balViewHolder.iv_cost.setVisibility(View.GONE);
            }

            /**
             * 流年报告只在副标题含2018至2024年份时显示
             */
            try{
                // The layout depends on item 12 being the annual report, in either character form.
                // Its visibility then follows item 0's subtitle: one containing "2021" shows it,
                // while "2025" hides it.
                if(objects.get(12).getTitle()!=null&&(objects.get(12).getTitle().equals("流年报告")||objects.get(12).getTitle().equals("流年報告"))){
                    if(objects.get(0).getSubTitle().contains("2018")||objects.get(0).getSubTitle().contains("2019")||
                            objects.get(0).getSubTitle().contains("2020")||objects.get(0).getSubTitle().contains("2021")||
                            objects.get(0).getSubTitle().contains("2022")||objects.get(0).getSubTitle().contains("2023")||
                            objects.get(0).getSubTitle().contains("2024")
                            ) {
                        balViewHolder.im_baogao.setVisibility(View.VISIBLE);
                        balViewHolder.tv_text.setVisibility(View.VISIBLE);
                        balViewHolder.ll_report.setVisibility(View.VISIBLE);
                    } else {
                        balViewHolder.im_baogao.setVisibility(View.GONE);
                        balViewHolder.tv_text.setVisibility(View.GONE);
                        balViewHolder.iv_cost.setVisibility(View.GONE);
                        balViewHolder.ll_report.setVisibility(View.GONE);
                    }
                } else{
                    // Applies when item 12 is not the annual report; item 0's title must be
                    // non-null for contains to run.
                    if(objects.get(0)!=null&&(objects.get(0).getTitle().contains("二")||objects.get(0).getTitle().contains("六")||objects.get(0).getTitle().contains("七"))){
                        // 标题含二、六、七时不显示报告
                        balViewHolder.ll_report.setVisibility(View.GONE);
                        balViewHolder.tv_text.setVisibility(View.GONE);
                    }else{
                        balViewHolder.ll_report.setVisibility(View.VISIBLE);
                        balViewHolder.tv_text.setVisibility(View.VISIBLE);
                    }
                }
            }catch (IndexOutOfBoundsException e){
                // A list with 12 or fewer items throws here, and the row keeps whatever visibility
                // its recycled holder had from an earlier bind.
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds nothing before setObjects is
        // called.
        if(objects!=null){
            return objects.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty subtitle marks a report row; a null subtitle would throw, so every item needs
        // one.
        if(objects.get(position).getSubTitle().equals("")){
            return TYPE_BAOGAO;
        }
        return TYPE_MINGGONG;
    }

    /**
     * onItemClick is for chart rows and onReportItemClick for report rows, each passed the clicked
     * view and the adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onReportItemClick(View view, int position);
    }
    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MingPanListObject> getObjects() {
        return objects;
    }

    /**
     * Only the reference is replaced; the RecyclerView redraws only after the caller calls one of
     * the adapter's notify methods.
     */
    public void setObjects(List<MingPanListObject> objects) {
        this.objects = objects;
    }
    private  class MingPanViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ming_pan;
        TextView tv_ming_pan;
        TextView tv_sub_type;
        TextView tv_cost;
        LinearLayout rl_item;
        LinearLayout ll_cost;
        public MingPanViewHolder(View view) {
            super(view);
            iv_ming_pan=(ImageView)view.findViewById(R.id.iv_ming_pan);
            tv_ming_pan=(TextView) view.findViewById(R.id.tv_ming_pan);
            tv_sub_type=(TextView) view.findViewById(R.id.tv_sub_type);
            tv_cost=(TextView) view.findViewById(R.id.tv_cost);
            rl_item=(LinearLayout) view.findViewById(R.id.rl_item);
            ll_cost=(LinearLayout)view.findViewById(R.id.ll_cost);
        }
    }
    private class BaoGaoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        ImageView im_baogao;
        RelativeLayout ll_report;
        ImageView iv_cost;
        public BaoGaoViewHolder(View view) {
            super(view);
            tv_text=(TextView) view.findViewById(R.id.tv_text);
            im_baogao=(ImageView)view.findViewById(R.id.im_image);
            ll_report=(RelativeLayout)view.findViewById(R.id.rl_report);
            iv_cost=(ImageView) view.findViewById(R.id.iv_cost);
        }
    }

    public int getTianbiNumber() {
        return tianbiNumber;
    }

    public void setTianbiNumber(int tianbiNumber) {
        this.tianbiNumber = tianbiNumber;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}
