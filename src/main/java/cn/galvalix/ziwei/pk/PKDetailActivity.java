/*
 * Shows a comparison report for two contacts whose ids arrive as string extras. onCreate posts
 * both ids, and the reply comes back through setMessage. On success, setPersonInfo stores the two
 * avatars, names and contact ids, with index 0 for the left person and index 1 for the right.
 * setPkDetail then appends one card to the flow layout for each pkItems entry, choosing a builder
 * by its code. Each card draws its head images from avatars through setHead, so setPersonInfo has
 * to run before setPkDetail. Tapping a header avatar opens the detail screen for that contact once
 * the ids are known.
 */
package cn.galvalix.ziwei.pk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.HePanDetailActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class PKDetailActivity extends BaseActivity {

    /**
     * The "what" value under which the PK reply reaches setMessage.
     */
    private static final int HANDLER_CODE_PK = 1;
    /**
     * Extra keys shared with PKAiRenActivity, which fills them with contact ids as strings.
     */
    public static final String PKPersonOne = "PKPersonOne";
    public static final String PKPersonTwo = "PKPersonTwo";
    // 流式布局
    private FlowLayout mFlowLayout;

    /**
     * Avatar URLs, with index 0 for the left person and index 1 for the right; setHead reads both
     * indexes.
     */
    private ArrayList<String> avatars = new ArrayList<>();

    private ArrayList<String> names = new ArrayList<>();


    /**
     * Contact ids in the same order as avatars, read by the header taps.
     */
    private ArrayList<String> contactIs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinyuan_pk_detail_layout);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        String p1 = intent.getStringExtra(PKPersonOne);
        String p2 = intent.getStringExtra(PKPersonTwo);
        getPkData(p1, p2);
    }

    private void initView() {
        mFlowLayout = (FlowLayout) findViewById(R.id.yinyuan_pk_details);
        setClick(R.id.head_left);
        setClick(R.id.head_right);
    }

    @Override
    protected void onClickInActivity(int id) {
        switch (id) {
            case R.id.head_left:
                // contactIs is empty until the PK reply arrives, so taps before the reply has
                // been shown are ignored.
                if (contactIs.isEmpty()) break;
                Intent leftIntent = new Intent(this, HePanDetailActivity.class);
                leftIntent.putExtra("HePanContactId", contactIs.get(0));
                startActivity(leftIntent);
                break;
            case R.id.head_right:
                // The right header needs both ids, so it waits until two entries exist.
                if (contactIs.size() < 2) break;
                Intent rightIntent = new Intent(this, HePanDetailActivity.class);
                rightIntent.putExtra("HePanContactId", contactIs.get(1));
                startActivity(rightIntent);
                break;
        }
        super.onClickInActivity(id);
    }

    private void getPkData(String contactId1, String contactId2) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // The ids are sent exactly as received; a missing extra arrives here as null.
        params.add(new BasicNameValuePair("contactId1", contactId1));
        params.add(new BasicNameValuePair("contactId2", contactId2));
        HttpHandler.httpPost("https://nginx.app.example/hepan/contactPK", params, handler, HANDLER_CODE_PK);
    }

    private void setPkData(String message) {
        HttpResult res = new HttpResult(message);
        // When the reply is not OK, nothing is drawn and the lists stay empty.
        if (res.isOK) {
            setPersonInfo(res.JsonBody.optJSONArray("contacts"));
            setPkDetail(res.JsonBody.optJSONArray("pkItems"));
        }
    }

    /**
     * Reads only the first two entries of contacts, in order: entry 0 fills the left views and
     * entry 1 the right ones. All three lists therefore grow by two per call.
     */
    private void setPersonInfo(JSONArray contacts) {
        int[] headIds = {R.id.pk_left_head, R.id.pk_right_head};
        int[] nameIds = {R.id.pk_left_name, R.id.pk_left_right};
        for (int i = 0; i < 2; i++) {
            JSONObject obj = contacts.optJSONObject(i);
            String ava = obj.optString("avatar", "");
            avatars.add(ava);
            String name = obj.optString("name");
            names.add(name);
            AppData.displayDownloadImageRound(ava, (ImageView) findViewById(headIds[i]));
            ((TextView) findViewById(nameIds[i])).setText(name);
            contactIs.add(obj.optString("contactId"));
        }
        ((TextView) findViewById(R.id.yinyuan_pk_peidui_title)).
                setText(names.get(0) + "和" + names.get(1) + "的PK报告");

        // The header avatars reuse the two URLs just stored.
        ImageView left = (ImageView) findViewById(R.id.head_left);
        AppData.displayDownloadImageRound(avatars.get(0), left);
        ImageView right = (ImageView) findViewById(R.id.head_right);
        AppData.displayDownloadImageRound(avatars.get(1), right);
    }

    /**
     * Cards are added in array order; an entry whose code is not 1, 2 or 3 is skipped.
     */
    private void setPkDetail(JSONArray contacts) {
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject obj = contacts.optJSONObject(i);
            int code = obj.optInt("code");
            switch (code) {
                case 1:
                    setPkYinYuanPower(obj);
                    break;
                case 2:
                    setPkXianTianZhiShu(obj);
                    break;
                case 3:
                    setPkXingGePingGe(obj);
                    break;
            }
        }
    }

    private void setPkYinYuanPower(JSONObject obj) {
        // 1.得到LayoutInflater用于将XML布局文件实例化为View类对象
        LayoutInflater inflater = LayoutInflater.from(this);
        // 2.实例化需要被添加的View组件
        View view = inflater.inflate(R.layout.
                yinyuan_pk_item_xiantian_nengliang, null);
        ((TextView) view.findViewById(R.id.pk_title)).setText(obj.optString("title"));
        // Each item has an itemTitle and a two-element itemContent. The three builders form
        // parallel columns separated by blank lines so the rows line up. For example, items
        // A:[x,y] and B:[z,w] give titles "A\n\nB\n\n", left "x\n\nz\n\n" and right "y\n\nw\n\n".
        JSONArray items = obj.optJSONArray("items");
        StringBuilder itemTitle = new StringBuilder();
        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemobj = items.optJSONObject(i);
            itemTitle.append(itemobj.optString("itemTitle"));
            itemTitle.append("\n\n");
            JSONArray contents = itemobj.optJSONArray("itemContent");
            // org.json optString returns an empty string for a missing index, so a short
            // itemContent leaves a blank row rather than failing.
            left.append(contents.optString(0));
            left.append("\n\n");
            right.append(contents.optString(1));
            right.append("\n\n");
        }
        ((TextView) view.findViewById(R.id.pk_item_name)).setText(itemTitle.toString());
        ((TextView) view.findViewById(R.id.pk_left_content)).setText(left.toString());
        ((TextView) view.findViewById(R.id.pk_right_content)).setText(right.toString());

        ImageView leftHead = (ImageView) view.findViewById(R.id.pk_head_left);
        ImageView rightHead = (ImageView) view.findViewById(R.id.pk_head_right);
        setHead(leftHead, rightHead);

        mFlowLayout.addView(view);
    }

    @SuppressLint("NewApi")
    private void setPkXianTianZhiShu(JSONObject obj) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 2.实例化需要被添加的View组件
        View view = inflater.inflate(R.layout.
                yinyuan_pk_item_xiantian_zhishu, null);
        ((TextView) view.findViewById(R.id.pk_title)).setText(obj.optString("title"));

        JSONArray arrs = obj.optJSONArray("items");
        StringBuilder jiexi = new StringBuilder();
        FlowLayout mFlowLayout_Min = (FlowLayout) view.findViewById(R.id.yinyuan_pk_xiantian_zhishu_details);
        // The size for each gif is read once and used for both sides of every row.
        int width = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.pk_zhishu_width);
        int height = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.pk_zhishu_height);
        for (int i = 0; i < arrs.length(); i++) {
            JSONObject json = arrs.optJSONObject(i);
            LayoutInflater inflater_min = LayoutInflater.from(this);
            // 2.实例化需要被添加的View组件
            View view_min = inflater_min.inflate(R.layout.
                    yinyuan_pk_item_xiantian_zhishu_item, null);
            ((TextView) view_min.findViewById(R.id.zhishu_name)).setText(json.optString("itemTitle"));
            JSONArray contents = json.optJSONArray("itemContent");
            // Both values must be numeric strings; a non-numeric value makes Integer.parseInt
            // throw NumberFormatException. The parsed number picks the gif resource through
            // UITools.getZhiShuIdByPower.
            int leftZhiShu = Integer.parseInt(contents.optString(0));
            int rightZhiShu = Integer.parseInt(contents.optString(1));
            GifView left = (GifView) view_min.findViewById(R.id.zhishu_left_image);
            left.setBackground(null);
            left.setGifImageType(GifView.GifImageType.WAIT_FINISH);
            left.setShowDimension(width, height);
            left.setGifImage(UITools.getZhiShuIdByPower(leftZhiShu));
            left.showAnimation();

            GifView right = (GifView) view_min.findViewById(R.id.zhishu_right_image);
            right.setBackground(null);
            right.setGifImageType(GifView.GifImageType.WAIT_FINISH);
            right.setShowDimension(width, height);
            right.setGifImage(UITools.getZhiShuIdByPower(rightZhiShu));
            right.showAnimation();
            // Each item becomes its own row view inside this card's inner flow layout, not the
            // page's mFlowLayout.
            mFlowLayout_Min.addView(view_min);
        }
        ImageView leftHead = (ImageView) view.findViewById(R.id.pk_head_left);
        ImageView rightHead = (ImageView) view.findViewById(R.id.pk_head_right);
        setHead(leftHead, rightHead);
        mFlowLayout.addView(view);
    }


    private void setPkXingGePingGe(JSONObject objs) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 2.实例化需要被添加的View组件
        View view = inflater.inflate(R.layout.
                yinyuan_pk_item_xingge, null);
        ((TextView) view.findViewById(R.id.pk_title)).setText(objs.optString("title"));
        TextView top_content = (TextView) view.findViewById(R.id.pk_top_content);
        TextView bottom_content = (TextView) view.findViewById(R.id.pk_bottom_content);

        // Only the first item's itemContent is used: entry 0 goes to the top text and entry 1 to
        // the bottom.
        JSONArray itemcontent = objs.optJSONArray("items").optJSONObject(0).optJSONArray("itemContent");
        top_content.setText(itemcontent.optString(0));
        bottom_content.setText(itemcontent.optString(1));
        ImageView leftHead = (ImageView) view.findViewById(R.id.pk_head_top);
        ImageView rightHead = (ImageView) view.findViewById(R.id.pk_head_bottom);
        setHead(leftHead, rightHead);
        mFlowLayout.addView(view);
    }

    /**
     * Depends on avatars already holding two entries, which setPersonInfo provides before any card
     * is built.
     */
    private void setHead(ImageView left, ImageView right) {
        AppData.displayDownloadImageRound(avatars.get(0), left);
        AppData.displayDownloadImageRound(avatars.get(1), right);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_PK:
                setPkData(msg.obj.toString());
                break;
        }
        // The base class still receives every message after the local case is handled.
        super.setMessage(msg);
    }
}
