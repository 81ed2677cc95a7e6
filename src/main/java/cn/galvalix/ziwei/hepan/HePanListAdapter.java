/*
 * Supplies list rows for HePanPersonData entries, each showing the person's round avatar, name,
 * monthPower text and a type icon. The adapter keeps a reference to the caller's list rather than
 * a copy, so changes the caller makes appear after a refresh.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;

public class HePanListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HePanPersonData> allDatas;

    public HePanListAdapter(Context context, ArrayList<HePanPersonData> mPersonData) {
        this.mContext = context;
        this.allDatas = mPersonData;
    }

    @Override
    public int getCount() {
        return allDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or stable id is exposed here, so the row position is the only link back to the
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only when a new row is inflated; recycled rows reuse it through the
        // view tag.
        HePanPersonData mPerson = allDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hepan_person_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.ivPersonTip = (ImageView) convertView.findViewById(R.id.person_tip);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.head);
            holder.ivRedPoint = (ImageView) convertView.findViewById(R.id.head_red_point);
            holder.tvName = (TextView) convertView.findViewById(R.id.name);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.person_info);
            holder.tvMsgTime = (TextView) convertView.findViewById(R.id.msg_time);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Only avatar, name, message and tip icon are set; the red point and time views are found
        // but keep whatever the layout gives them.
        AppData.displayDownloadImageRound(mPerson.avatar, holder.ivHead);
        holder.tvName.setText(mPerson.name);

        holder.tvMsg.setText(mPerson.monthPower);
        // getDrawableID returns 0 for a self card or a card with no recognised type.
        holder.ivPersonTip.setImageResource(mPerson.getDrawableID());

        return convertView;
    }

    class ViewHolder {
        ImageView ivHead; // 头像
        TextView tvName; // 姓名
        ImageView ivRedPoint;// 未读小红点
        TextView tvMsg; // 消息内容
        TextView tvMsgTime; // 消息时间
        ImageView ivPersonTip; // 头像标识：崽崽,老公,好友,
    }
}
