/*
 * Shows a fixed menu of four article categories, each with an image, title, subtitle and module
 * code, and opens the matching screen when a row is tapped. initData fills datahoders from four
 * parallel arrays before the layout is set. initView binds the adapter and adds empty header and
 * footer views. The click listener maps list positions back to entries and hands the module code
 * to HomeTools.toDiffActivity.
 */
package cn.galvalix.ziwei.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseRecommendActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;

import java.util.ArrayList;

public class ArticleTypeListActivity extends BaseRecommendActivity {

    private ArrayList<DataHolder> datahoders = new ArrayList<DataHolder>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.article_all_types_layout);
        initView();
    }

    private void initData() {
        // The four arrays are read in parallel, so index i in each describes one entry; they must
        // keep the same length and order, since the loop is bounded by modules.length.
        String[] pictures = new String[]{"http://image.astroapp.example/data/sys//home2/zhxingquanjie.png",
                "http://image.astroapp.example/data/sys//home2/top.png",
                "http://image.astroapp.example/data/sys//home2/xinghun.png",
                "http://image.astroapp.example/data/sys//home2/jingxuanbizhi.png"};
        String[] title = new String[]{"十八飞星之主星全解", "十八飞星之TOP排行", "星魂", "精选壁纸"};
        String[] subTitle = new String[]{"紫微主星趣味漫画，了解自我", "14主星能力大比拼", "以权威紫微命理来解析火爆热门娱乐话题", "紫微大师IP开运漫画壁纸"};
        String[] modules = new String[]{"SBFX", "SBFX_TOP", "XH", "JXBZ"};
        for (int i = 0; i < modules.length; i++) {
            DataHolder dh = new DataHolder();
            dh.imagePath = pictures[i];
            dh.title = title[i];
            dh.subTitle = subTitle[i];
            dh.module = modules[i];
            datahoders.add(dh);
        }
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.article_type_list);
        listView.setAdapter(new SimpleArticleTypeAdapter());
        listView.setOnItemClickListener(onItemClickListener);
        // The empty header takes list position 0, which shifts every data row down by one.
        listView.addFooterView(new ViewStub(this));
        listView.addHeaderView(new ViewStub(this));
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Undoes the header offset; for example, tapping position 1 reads datahoders[0], whose
            // module is "SBFX".
            DataHolder dh =  datahoders.get(position - 1);//position 1,it is view,is not datahoder
            HomeTools.toDiffActivity(ArticleTypeListActivity.this, dh.module,"");
        }
    };


    private class SimpleArticleTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datahoders.size();
        }

        /**
         * The click listener reads datahoders directly, so neither getItem nor getItemId is used
         * for lookup.
         */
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
            DataHolder dh =  datahoders.get(position);
            // A holder is made only when a row is first inflated. Image, subtitle and title are
            // rebound on every call because a recycled row may have shown another entry.
            if (convertView == null) {
                convertView = LayoutInflater.from(ArticleTypeListActivity.this).inflate(R.layout.mine_article_type_item, null);
                ContactHolder ch = new ContactHolder();
                ch.ivHead = (ImageView) convertView.findViewById(R.id.ziwei_head);
                ch.tvTitle = (TextView) convertView.findViewById(R.id.ziwei_name);
                ch.tvSubTitle = (TextView) convertView.findViewById(R.id.ziwei_tip);
                convertView.setTag(ch);
            }
            ContactHolder ch = (ContactHolder) convertView.getTag();
            AppData.displayDownloadImageNoOptions(dh.imagePath,ch.ivHead);
            ch.tvSubTitle.setText(dh.subTitle);
            ch.tvTitle.setText(dh.title);
            return convertView;
        }

        class ContactHolder {
            ImageView ivHead;
            TextView tvTitle, tvSubTitle;
        }

    }

    /**
     * One menu entry; module is the code passed to HomeTools.toDiffActivity to choose the target
     * screen.
     */
    class DataHolder {
        String imagePath;
        String title;
        String subTitle;
        String module;
    }


}
