/*
 * Shows a list of ZiYaoYinYuan records as rows with an avatar, energy and vip badges, a name,
 * zhuxing, scrollable content, birthday text and a vertical title. Each getView call rebinds every
 * field because rows are recycled, and it stores the record's user id as the avatar's tag. The
 * shared clickHeadListener reads that tag back to open the other user's detail page. A delete
 * button appears only when a click listener was passed to the constructor, and it then carries its
 * row position as its tag for that listener.
 */
package cn.galvalix.ziwei.weigong.adapter;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.ui.VerticalTextView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.weigong.data.ZiYaoYinYuan;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YinYuanQianAdapter extends BaseAdapter{

    LayoutInflater inflater;
    ArrayList<ZiYaoYinYuan> ziYaoYinYuans;
    View.OnClickListener mOnClickListener;

    public YinYuanQianAdapter(Activity activity,ArrayList<ZiYaoYinYuan> list,View.OnClickListener onClickListener){
        inflater=LayoutInflater.from(activity);
        ziYaoYinYuans=list;
        mOnClickListener=onClickListener;
        mActivity=activity;
    }
    @Override
    public int getCount() {
        return ziYaoYinYuans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflation without a parent, followed by applying the KaiTi typeface, happens only
            // for new views; reused views already carry the font.
            convertView=inflater.inflate(R.layout.wg_yinyuanquan_item,null);
            final ViewGroup viewGroup = (ViewGroup) convertView;
            Tools.setTypefaceKaiTi(viewGroup,mActivity);
        }
        ZiYaoYinYuan yinYuan=ziYaoYinYuans.get(position);
        ImageView imageView=(ImageView)convertView.findViewById(R.id.wg_ziyao_head);
        imageView.setOnClickListener(clickHeadListener);
        // The id is boxed as a Long because clickHeadListener unboxes the tag with a Long cast.
        imageView.setTag(Long.valueOf(yinYuan.getUserId()));
        ImageLoader.getInstance().displayImage(yinYuan.getAvatar(), imageView, MainApplication.getInstance().optionsRoundPic);
        imageView = (ImageView) convertView.findViewById(R.id.wg_ziyao_power);
        imageView.setImageResource(yinYuan.getEnergyDrawable());
        imageView = (ImageView) convertView.findViewById(R.id.wg_ziyao_vip);
        imageView.setImageResource(yinYuan.getVipDrawable());
        TextView textView=(TextView)convertView.findViewById(R.id.wq_ziyao_name);
        textView.setText(yinYuan.getName());
        textView=(TextView)convertView.findViewById(R.id.wg_ziyao_zhuxin);
        textView.setText(yinYuan.getZhuXing());
        textView=(TextView)convertView.findViewById(R.id.wg_ziyao_content);
        textView.setText(yinYuan.getContent());
        // ScrollingMovementMethod lets long content scroll inside the text view itself.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView=(TextView)convertView.findViewById(R.id.wg_ziyao_time);
        textView.setText(yinYuan.getMateBirthday());
        VerticalTextView verticalTextView=(VerticalTextView)convertView.findViewById(R.id.wg_yinyuan_qian);
        verticalTextView.setText(yinYuan.getTitle(), MainApplication._RedTextColor, MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.yinyuan_qian_name_size), NameActivity._Typeface);
        if(mOnClickListener!=null){
            convertView.findViewById(R.id.yinyuan_qian_delete).setOnClickListener(mOnClickListener);
            convertView.findViewById(R.id.yinyuan_qian_delete).setTag(position);
        }
        // Visibility follows the listener: with no listener the button is GONE, otherwise it is
        // VISIBLE with the position tag set above.
        convertView.findViewById(R.id.yinyuan_qian_delete).setVisibility(mOnClickListener==null?View.GONE:View.VISIBLE);
        return convertView;
    }

    private View.OnClickListener clickHeadListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            long userId = (Long) v.getTag();

            // Tapping one's own avatar does nothing. The logged-in user's pk id is a string, so
            // the user id is turned into its decimal text before comparing.
            if (UserInfo.getInstance().getPkId().equals(""+userId)) {

                return;
            }

            OtherUserDetailActivity.toUserInfo(mActivity, "" + userId);
        }
    };

    /**
     * Assigned in the constructor. clickHeadListener reads it only at click time, so declaring it
     * after the listener field is fine.
     */
    private Activity mActivity;
}
