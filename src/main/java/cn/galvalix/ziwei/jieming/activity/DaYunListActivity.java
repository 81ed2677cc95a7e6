/*
 * Lists report rows fetched from the server and routes a tap on each row by its type, viewed flag
 * and dayun number. Every onResume re-requests the list, the user info and the coin balance. The
 * reply is handled in setMessage, which rebuilds buttons from the daYuns array, fills the two
 * intro texts and sets a new MainAdapter. Tapping an unviewed row whose dayun is outside 3 to 7
 * opens a pay dialog, and its confirm button leads to toQuestionDetail. That method opens either
 * the detail screen or the coin purchase. The last tapped row is kept in mImageButtom and shared
 * between these steps.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.yunshi.YunShiActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DaYunListActivity extends BaseActivity {
    private ListView lvdayun_list;
    /**
     * Rows in server order, cleared and refilled on each successful list reply; list positions
     * index straight into it.
     */
    private ArrayList<ImageButton> buttons = new ArrayList<ImageButton>();
    //　handler code
    private static final int HANDLER_CODE_DaYunList = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dayun_list_layout);
        // Content stays hidden until a successful list reply shows it.
        hideView(R.id.scrollview);
        lvdayun_list = (ListView) findViewById(R.id.dayun_list);
        lvdayun_list.setOnItemClickListener(onItemClickListener);
        lvdayun_list.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so viewed flags and the balance checked by
        // toQuestionDetail are re-read each time.
        getDaYunList();
        getUserInfo();
        reGetTianGongGongBi();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Viewed rows with dayun 3 through 7 open the viewed report and other viewed rows open
            // the YunShiActivity detail; unviewed rows in that range open an introduction and the
            // rest open the pay dialog.
            mImageButtom = buttons.get(position);
            if (mImageButtom.type == DaYunShiLi) {
                ReportTools.toDaYunShiLi(getActivity(), mImageButtom.dayun);
            } else {
                if (mImageButtom.viewed) {
                    if (mImageButtom.dayun == 3 || mImageButtom.dayun == 4 || mImageButtom.dayun == 5 || mImageButtom.dayun == 6 || mImageButtom.dayun == 7) {
                        ReportTools.toDaYunViewedReport(getActivity(), mImageButtom.dayun);
                    } else {
                        toDaYunDetail(mImageButtom);
                    }
                } else {
                    if (mImageButtom.dayun == 3 || mImageButtom.dayun == 4 || mImageButtom.dayun == 5 || mImageButtom.dayun == 6 || mImageButtom.dayun == 7) {
                        ReportTools.toDaYunReportIntrduce(getActivity(), mImageButtom.dayun);
                    } else {
                        showPayTianBi(mImageButtom);
                    }
                }
            }
        }
    };

    private ImageButton mImageButtom;

    /**
     * type value marking an example row; addDaYun drops such entries.
     */
    public static final int DaYunShiLi = 19;

    /**
     * One row parsed from a daYuns entry. Apart from image and type, every field comes from its
     * param object, which must be present.
     */
    class ImageButton {
        /**
         * Number of row layouts: _ViewType is 0 for the plain layout and 1 for the layout with
         * daYunText.
         */
        public static final int ViewCount = 2;
        private int _ViewType = 0;// 0:default, 1 when daYunText is not empty

        String image;
        String title;
        String subTitle;
        String daYunText;
        int cost;
        boolean viewed;
        boolean taoCan;
        int dayun;
        int type;

        public ImageButton(JSONObject json) {
            image = json.optString("image");
            JSONObject param = json.optJSONObject("param");
            cost = param.optInt("cost");
            title = param.optString("title");
            // Each flag is true only for the exact string Y; absent or other values give false.
            viewed = param.optString("viewed", "").equals("Y");
            taoCan = param.optString("taoCan", "").equals("Y");
            dayun = param.optInt("daYun");
            subTitle = param.optString("subTitle");
            daYunText = param.optString("daYunText", "");

            // org.json's optString returns the text null for a JSON null, so that text is turned
            // into an empty string before the length check.
            if (daYunText == null || daYunText.equals("null"))
                daYunText = "";

            type = json.optInt("type");

            if (daYunText.length() > 0)
                _ViewType = 1;
        }
    }

    /**
     * Passes the row's dayun number as the year extra with the index YunShi type.
     */
    private void toDaYunDetail(ImageButton imageButton) {
        Intent intent = new Intent(this, YunShiActivity.class);
        intent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_DaYun_Index);
        intent.putExtra("YUNSHI_TYPE_DaYun_Year", imageButton.dayun);
        startActivity(intent);
    }

    private void showPayTianBi(final ImageButton imageButton) {
        // The price label is the cost followed by the coin unit string; only the confirm callback
        // acts.
        ReportCenterDialogView dialogView = ReportCenterDialogView.create(this, ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_DaYun_Pay, imageButton.title, imageButton.cost + getResources().getString(R.string.mine_tianbi), null, null, null, null);

        dialogView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickTianBi() {
                toQuestionDetail(imageButton);
            }

            @Override
            public void clickExples() {
            }
        };
    }

    private void toQuestionDetail(ImageButton imageButton) {
        // Proceeds if the balance covers the cost, the user is a Diamond VIP, or the row is
        // already viewed, and then opens the detail for mImageButtom. With a balance of 50, a cost
        // of 80 and neither flag set, the coin purchase opens instead.
        if (UserInfo.getInstance().getTianGongGongBi() >= imageButton.cost || UserInfo.getInstance().isDiamondVIP() || imageButton.viewed) {
            toDaYunDetail(mImageButtom);

        } else {
            showBuyTianBi();
        }
    }

    /**
     * 获取大运列表接口
     */
    private void getDaYunList() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://api.app-host.example/baogao/getDaYunList", params, handler, HANDLER_CODE_DaYunList);
    }

    private void setDaYunList(String result) {
        // On a failed reply the old rows stay and the content view keeps its visibility.
        HttpResult httpResult = new HttpResult(result);
        if (httpResult.isOK) {
            showView(R.id.scrollview);
            buttons.clear();
            addDaYun(httpResult.JsonBody.optJSONArray("daYuns"));
            setIntrduce(httpResult.JsonBody.optJSONArray("introduceText"));
        }
    }

    private void setIntrduce(JSONArray introduceText) {
        // Expects introduceText to be present. The first text goes to its own view; each later one
        // is indented by eight spaces, with a blank line between them, so [A, B, C] fills the
        // second view with B and C as two indented paragraphs.
        setStringToView(introduceText.optString(0), R.id.introduceText);

        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < introduceText.length(); i++) {
            builder.append("        " + introduceText.optString(i));
            if (i != introduceText.length() - 1)
                builder.append("\n\n");
        }

        setStringToView(builder.toString(), R.id.introducetext_two);
    }

    private void addDaYun(JSONArray jsonArr) {
        if (jsonArr == null) return;
        int len = jsonArr.length();
        for (int i = 0; i < len; i++) {
            ImageButton imageButton = new ImageButton(jsonArr.optJSONObject(i));
            // Example rows are skipped, so they are never added to buttons.
            if (imageButton.type == DaYunShiLi) continue;

            buttons.add(imageButton);
        }
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_DaYunList:
                setDaYunList(msg.obj.toString());
                // A new adapter is set after every list reply, even a failed one, before
                // BaseActivity's own handling via super.
                lvdayun_list.setAdapter(new MainAdapter(buttons));
                break;
        }
        super.setMessage(msg);
    }

    private class MainAdapter extends BaseAdapter {
        private ArrayList<ImageButton> mFunctions;

        public MainAdapter(ArrayList<ImageButton> functions) {
            mFunctions = functions;
        }

        @Override
        public int getCount() {
            return mFunctions.size();
        }

        @Override
        public Object getItem(int position) {
            // Clicks read rows from buttons by position, so no item or id is supplied here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // One type per row layout, matching the values getItemViewType can return.
            return ImageButton.ViewCount;
        }

        @Override
        public int getItemViewType(int position) {
            return mFunctions.get(position)._ViewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // The layout is chosen only when inflating; reuse is consistent because
            // getItemViewType makes the list hand back views of the same type.
            if (v == null) {
                if (mFunctions.get(position)._ViewType == 0)
                    v = LayoutInflater.from(DaYunListActivity.this).inflate(R.layout.jieming_dayun_list_item, null);
                else
                    v = LayoutInflater.from(DaYunListActivity.this).inflate(R.layout.jieming_dayun_list_withtext_item, null);
            }
            ImageButton imageButton = mFunctions.get(position);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            AppData.displayDownloadImageNoOptions(imageButton.image, image);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(imageButton.title);
            TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
            subtitle.setText(imageButton.subTitle);

            if (imageButton.type == DaYunShiLi) { // 大运释例
                title.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                subtitle.setVisibility(View.VISIBLE);
            }

            // Only the text layout has the text view, and the null check guards that lookup.
            if (mFunctions.get(position)._ViewType != 0) {
                TextView text = ((TextView) v.findViewById(R.id.text));
                if (text != null)
                    text.setText(imageButton.daYunText);
            }

            return v;
        }

    }
}
