/*
 * Shows the content of the first entry in a JSON array of HomeMasterObject and opens
 * DaShiJiYuActivity when that text is tapped. All setup happens in setData.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMasterObject;
import cn.galvalix.ziwei.yunshi.dashi.DaShiJiYuActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeMasterNoteView {
    private Activity mActivity;
    private View mView;
    private List<HomeMasterObject> objects = new ArrayList<>();

    public HomeMasterNoteView(Activity activity, View view){
        mActivity = activity;
        mView = view;
        initView();
    }

    public void setData(JSONArray jsonArray){
        // A null or empty array returns without touching the view, so any earlier text and click
        // handler stay. Every entry is parsed, but only the first is displayed.
        if (jsonArray != null && jsonArray.length()>0){
            objects = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0;i < length ;i++){
                objects.add(new HomeMasterObject(jsonArray.optJSONObject(i)));
            }

            TextView textView = mView.findViewById(R.id.dashi_text);
            textView.setText(objects.get(0).getContent());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, DaShiJiYuActivity.class);
                    mActivity.startActivity(intent);
                }
            });

        }

    }

    private void initView(){

    }
}
