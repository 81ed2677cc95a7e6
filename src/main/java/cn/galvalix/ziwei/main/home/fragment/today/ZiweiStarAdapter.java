/*
 * Binds a fixed list of five rows, each a titled entry with up to five round avatar images taken
 * from one array in a single JSON object. The activity hands over that object with setObject and a
 * tap callback with setClickListener. onBindViewHolder picks each row's icon, title, link text and
 * JSON key by position, and a tap on the row reports that position to the callback. The view
 * holder looks up the item's views once and keeps the avatar images and their three wrapper
 * layouts in arrays in display order.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import org.json.JSONObject;

public class ZiweiStarAdapter extends RecyclerView.Adapter{

    private Context mActivity;
    /**
     * Starts as an empty object; setObject only swaps the reference without notifying the list, so
     * the object is set before the adapter is attached, as the activity does.
     */
    private JSONObject object=new JSONObject();
    private OnItemClickListener clickListener;



    public ZiweiStarAdapter(Activity activity){
        mActivity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are not resolved
        // against the RecyclerView.
        View view= LayoutInflater.from(mActivity).inflate(R.layout.item_ziwei_star,null);
        return new ZiweiStarViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ZiweiStarViewHolder holder1= (ZiweiStarViewHolder) holder;
        // The three sign badges are hidden first and shown again only for row 0, because a
        // recycled holder may still carry them from an earlier bind.
        holder1.iv_is_sign1.setVisibility(View.GONE);
        holder1.iv_is_sign2.setVisibility(View.GONE);
        holder1.iv_is_sign3.setVisibility(View.GONE);
        switch (position){
            case 0:
                holder1.iv_is_sign1.setVisibility(View.VISIBLE);
                holder1.iv_is_sign2.setVisibility(View.VISIBLE);
                holder1.iv_is_sign3.setVisibility(View.VISIBLE);
                holder1.iv_star_title.setImageResource(R.drawable.icon_star_sign);
                holder1.to_look.setText("查看排名 >");
                holder1.tv_star_title.setText("签到榜");
                // The JSON array is turned into text, stripped of its brackets and split on
                // commas: ["a","b"] becomes the pieces "a" and "b" with their quote marks still
                // attached. Each piece is cleaned below before it is used as an image address.
                String[] signs=object.optJSONArray("sigin").toString().replace("[","").replace("]","").split(",");

                if (signs.length>0){
                    for (int i=0;i<signs.length;i++){
                        // Only the first three avatars sit inside a wrapper layout, so only
                        // indices 0 to 2 have a layout to show; indices 3 and 4 are bare image
                        // views.
                        if (i<3){
                            holder1.relativeLayouts[i].setVisibility(View.VISIBLE);
                        }
                        holder1.imageViews[i].setVisibility(View.VISIBLE);
                        // Removing quotes and backslash escapes from the JSON text and trimming
                        // spaces leaves a bare address for AppData.displayDownloadImageRound.
                        AppData.displayDownloadImageRound(signs[i].replace("\"","").replace("\\","").trim().trim(),holder1.imageViews[i]);

                    }

                }
                break;
            case 1:
                holder1.iv_star_title.setImageResource(R.drawable.icon_star_face_calc);
                holder1.to_look.setText("我也测测 >");
                holder1.tv_star_title.setText("颜值看相");
                // Same parsing as row 0 but reading the "faceCalc" key; rows 1 to 4 differ from
                // one another only in icon, texts and key.
                String[] facePersonss=object.optJSONArray("faceCalc").toString().replace("[","").replace("]","").split(",");
                if (facePersonss.length>0){
                    for (int i=0;i<facePersonss.length;i++){
                        if (i<3){
                            holder1.relativeLayouts[i].setVisibility(View.VISIBLE);
                        }
                        holder1.imageViews[i].setVisibility(View.VISIBLE);
                        AppData.displayDownloadImageRound(facePersonss[i].replace("\"","").replace("\\","").trim(),holder1.imageViews[i]);

                    }

                }
                break;
            case 2:
                holder1.iv_star_title.setImageResource(R.drawable.icon_star_negtive_energy);
                holder1.to_look.setText("点击参与 >");
                holder1.tv_star_title.setText("发泄负能量");
                String[] negtiveEnergysPerson=object.optJSONArray("negtiveEnergy").toString().replace("[","").replace("]","").split(",");
                if (negtiveEnergysPerson.length>0){
                    for (int i=0;i<negtiveEnergysPerson.length;i++){
                        if (i<3){
                            holder1.relativeLayouts[i].setVisibility(View.VISIBLE);
                        }
                        holder1.imageViews[i].setVisibility(View.VISIBLE);
                        AppData.displayDownloadImageRound(negtiveEnergysPerson[i].replace("\"","").replace("\\","").trim(),holder1.imageViews[i]);

                    }

                }
                break;
            case 3:
                holder1.iv_star_title.setImageResource(R.drawable.icon_star_same_year_month);
                holder1.to_look.setText("遇见更多 >");
                holder1.tv_star_title.setText("同年同月");
                String[] sameYearMonthsPerson=object.optJSONArray("SameYearMonth").toString().replace("[","").replace("]","").split(",");
                if (sameYearMonthsPerson.length>0){
                    for (int i=0;i<sameYearMonthsPerson.length;i++){
                        if (i<3){
                            holder1.relativeLayouts[i].setVisibility(View.VISIBLE);
                        }
                        holder1.imageViews[i].setVisibility(View.VISIBLE);
                        AppData.displayDownloadImageRound(sameYearMonthsPerson[i].replace("\"","").replace("\\","").trim(),holder1.imageViews[i]);

                    }

                }
                break;
            case 4:
                holder1.iv_star_title.setImageResource(R.drawable.icon_star_visit_me_person);
                holder1.to_look.setText("查看更多 > ");
                holder1.tv_star_title.setText("谁看过我");
                String[] vistitMeperson=object.optJSONArray("visitMePerson").toString().replace("[","").replace("]","").split(",");
                if (vistitMeperson.length>0){
                    for (int i=0;i<vistitMeperson.length;i++){
                        if (i<3){
                            holder1.relativeLayouts[i].setVisibility(View.VISIBLE);
                        }
                        holder1.imageViews[i].setVisibility(View.VISIBLE);
                        AppData.displayDownloadImageRound(vistitMeperson[i].replace("\"","").replace("\\","").trim(),holder1.imageViews[i]);

                    }

                }
                break;}
                // The listener is replaced on every bind and captures the bound position, which
                // the activity's callback uses to choose the screen.
                holder1.rl_star.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps made before a listener is set are ignored.
                        if (clickListener!=null){
                            clickListener.onClick(view,position);
                        }
                    }
                });
    }
    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Always five rows; what each row shows is fixed by its position in onBindViewHolder, not
        // by the JSON content.
        return 5;
    }

    private class ZiweiStarViewHolder extends RecyclerView.ViewHolder {

        /**
         * The field initialisers have already built the arrays from the still-null single fields,
         * so these lines fill the array slots, and the slots, not iv_one or rl_one, hold the
         * views.
         */
        public ZiweiStarViewHolder(View view){
            super(view);
            iv_star_title= (ImageView) itemView.findViewById(R.id.iv_star_title);
            imageViews[0]= (ImageView) itemView.findViewById(R.id.iv_one);
            imageViews[1]= (ImageView) itemView.findViewById(R.id.iv_two);
            imageViews[2]= (ImageView) itemView.findViewById(R.id.iv_three);
            imageViews[3]= (ImageView) itemView.findViewById(R.id.iv_four);
            imageViews[4]= (ImageView) itemView.findViewById(R.id.iv_five);
            tv_star_title= (TextView) itemView.findViewById(R.id.tv_star_title);
            to_look= (TextView) itemView.findViewById(R.id.to_look);

            iv_is_sign1= (ImageView) itemView.findViewById(R.id.iv_is_sign1);
            iv_is_sign2= (ImageView) itemView.findViewById(R.id.iv_is_sign2);
            iv_is_sign3= (ImageView) itemView.findViewById(R.id.iv_is_sign3);
            relativeLayouts[0]= (RelativeLayout) itemView.findViewById(R.id.rl_one);
            relativeLayouts[1]= (RelativeLayout) itemView.findViewById(R.id.rl_two);
            relativeLayouts[2]= (RelativeLayout) itemView.findViewById(R.id.rl_three);
            rl_star= (RelativeLayout) itemView.findViewById(R.id.rl_star);
        }
        ImageView iv_star_title;
        TextView tv_star_title;
        TextView to_look;
        RelativeLayout rl_one;
        RelativeLayout rl_two;
        RelativeLayout rl_three;
        RelativeLayout rl_star;
        ImageView iv_one;
        ImageView iv_two;
        ImageView iv_three;
        ImageView iv_four;
        ImageView iv_five;
        ImageView iv_is_sign1;
        ImageView iv_is_sign2;
        ImageView iv_is_sign3;
        /**
         * Filled with nulls during field initialisation, since the fields above are not yet set;
         * the constructor then replaces each slot.
         */
        ImageView[] imageViews={iv_one,iv_two,iv_three,iv_four,iv_five};
        RelativeLayout[] relativeLayouts={rl_one,rl_two,rl_three};
    }

    /**
     * The activity implements this; position is the adapter row, from 0 to 4.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }


}
