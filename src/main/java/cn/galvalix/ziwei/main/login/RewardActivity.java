/*
 * Lets the user pick one image option and claim a reward with it. Intent extras set the reward
 * type, the year and whether the reward is already claimed, and the type decides which option list
 * is fetched. Replies arrive in setMessage. Data replies fill questions, which QuestionAdapter
 * shows below a header row. Tapping an image row marks it as _SelectImage and enables the button,
 * and the button posts useAward. A successful claim clears the list, hides the button and blocks
 * further selection.
 */
package cn.galvalix.ziwei.main.login;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RewardActivity extends BaseActivity
{
    /**
     * Values of the type extra; the chosen one is also sent as the "type" parameter of useAward.
     */
    public static final int    RewardLiuYue           = 2;
    public static final int    RewardBiZhiBiDong      = 3;

    /**
     * Intent key for a boolean saying the reward is already claimed.
     */
    public static final String Reward_Is_Get          = "Reward_Is_Get";

    /**
     * Intent key whose int value selects the reward type.
     */
    public static final String RewardType             = "RewardActivity";
    private int                _RewardType;

    /**
     * Intent key for the year sent with the month-type list request and with its claim.
     */
    public static final String RewardType_Year        = "RewardType_Year";
    private int                _LiuNian;

    private static final int   HANDLER_CODE_Data      = 1;
    private static final int   HANDLER_CODE_Reward    = 2;

    /**
     * Option list; the adapter reads it with an offset of one because row 0 is the header.
     */
    private ArrayList<SimpleImage> questions             = new ArrayList<SimpleImage>();
    private BaseAdapter            adapter               = new QuestionAdapter();
    /**
     * The selected option, null until the first tap. Its isSelect flag is kept true while it is
     * selected.
     */
    private SimpleImage            _SelectImage          = null;

    private boolean               isGetReward           = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reward);
        initView();
        initData();
        // This runs after initData. With no selection yet it only paints the inactive colour and
        // registers no click.
        resetButton();
    }

    private void initData() {
        // A missing extra defaults to RewardLiuYue.
        _RewardType = getIntent().getIntExtra(RewardType, 2);
        TLog.e("" , "Reward Type : " + _RewardType);
        _LiuNian = getIntent().getIntExtra(RewardType_Year, 2017);

        isGetReward = getIntent().getBooleanExtra(Reward_Is_Get, false);
        // When the reward is already claimed nothing is fetched. The list stays empty, so only the
        // header shows, with its claimed text, and the button is hidden.
        if(isGetReward)
        {
            adapter.notifyDataSetChanged();
            resetButton();
            hideView(R.id.btn_reward);
        }
        else{
            // Any other type value fetches nothing, leaving an empty list and a header with an
            // empty title.
            if (_RewardType == RewardBiZhiBiDong) {

                getBiZhiBiDong();
            } else if (_RewardType == RewardLiuYue){
                getLiuYueQuesions();
            }
        }
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.list_reward);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(adapter);
    }

    private void resetButton() {
        // setClick is called only in the selected branch, so the button is not wired up before a
        // selection exists. The selection is never reset to null afterwards.
        if (_SelectImage == null) {
            findViewById(R.id.btn_reward).setBackgroundColor(MainApplication._DefulatTextUnactColor);
        } else {
            findViewById(R.id.btn_reward).setBackgroundColor(MainApplication._RedTextColor);
            setClick(R.id.btn_reward);
        }

    }

    @Override
    protected void onClickInActivity(int clickId) {
        if (clickId == R.id.btn_reward) {
            sendReward();
        }
        super.onClickInActivity(clickId);
    }

    private void sendReward() {

        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // The type is sent as its decimal string, for example "2".
        params.add(new BasicNameValuePair("type", "" + _RewardType));
        // The month type sends the year plus the selected option's liuYue, and type 3 sends the
        // selected option's questionId.
        if (_RewardType == RewardLiuYue) {
            params.add(new BasicNameValuePair("liuNian", "" + _LiuNian));
            params.add(new BasicNameValuePair("liuYue", _SelectImage.liuYue));
        } else if (_RewardType == RewardBiZhiBiDong) {
            params.add(new BasicNameValuePair("questionId", _SelectImage.bzbdQuesionCode));
        }
        HttpHandler.httpPost("https://api.example/user/useAward", params, handler, HANDLER_CODE_Reward);
    }

    /**
     * On success isGetReward flips, so the header switches to the claimed text and later taps only
     * show a toast. The list is emptied, leaving just the header, and the button is hidden. A
     * failed reply changes nothing, so the user can try again.
     */
    private void setReward(String json) {
        HttpResult result = new HttpResult(json);
        if(result.isOK){
            isGetReward = true;
            UITools.showToast("领取奖励成功");
            questions.clear();
            adapter.notifyDataSetChanged();
            hideView(R.id.btn_reward);
        }
    }

    private void getBiZhiBiDong() {
        // The wait dialog shown here is dismissed in setMessage when the HANDLER_CODE_Data reply
        // arrives.
        showWaitDialog();
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("module", "5"));
        HttpHandler.httpPost("https://api.example/jiehuo/getModuleContent", params, handler, HANDLER_CODE_Data);
    }

    private void setData(String json) {
        // The reply body is a JSON array. On failure the list keeps its previous contents, which
        // is empty on first load.
        HttpResultArray result = new HttpResultArray(json);
        if (result.isOK) {
            questions.clear();
            for (int index = 0; index < result.JsonBody.length(); index++) {
                JSONObject object = result.JsonBody.optJSONObject(index);
                SimpleImage aImage = new SimpleImage(object);
                questions.add(aImage);
            }
        } else {
            int code = result.aResultCode;
        }
    }

    private void getLiuYueQuesions()
    {
        // Shares HANDLER_CODE_Data with the other fetch, so both replies go through setData and
        // fill the same list.
        showWaitDialog();
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("liuNian", "" + _LiuNian));
        HttpHandler.httpPost("https://api.example/baogao/getLiuYueInfo", params, handler, HANDLER_CODE_Data);
    }

    private class QuestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The extra row is the header at position 0, so an empty list still shows one row.
            return questions.size() + 1;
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
        public int getViewTypeCount() {
            // Two view types keep a recycled header TextView from being reused for image rows, and
            // the reverse.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else
                return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(RewardActivity.this).inflate(R.layout.com_textview, null);
                }
                TextView textView = (TextView) convertView;
                textView.setText(getSubTitlText());
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(13);
                textView.setTextColor(MainApplication._BlankTextColor);
                // A null tag marks the header, and onItemClick ignores rows without a tag.
                convertView.setTag(null);
                return convertView;
            }
            // Rows after the header map to position minus one, so row 1 shows questions[0].
            SimpleImage image = questions.get(position - 1);

            if (convertView == null) {
                convertView = LayoutInflater.from(RewardActivity.this).inflate(R.layout.reward_image_banner, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            AppData.displayDownloadImageNoOptions(image.imageUrl, imageView);
            View checkView = convertView.findViewById(R.id.image_check);
            // The check mark is set on every bind from isSelect, so recycled rows never keep a
            // stale mark.
            checkView.setVisibility(image.isSelect? View.VISIBLE : View.GONE);
            // The tag carries the option, and onItemClick reads it back as the new selection.
            convertView.setTag(image);
            return convertView;
        }
    }

    /**
     * The claimed check comes first, so after a claim the header shows the claimed text whatever
     * the type.
     */
    private String getSubTitlText() {
        if (isGetReward) {
            return getString(R.string.reward_lingquhou);
        } else if (_RewardType == RewardBiZhiBiDong) {
            return getString(R.string.reward_bizhibidong);
        } else if (_RewardType == RewardLiuYue) {
            return getString(R.string.reward_liuyue);
        } else
            return "";
    }

    class SimpleImage {

        public SimpleImage(JSONObject jsonObject) {
            imageUrl = jsonObject.optString("image");
            bzbdQuesionCode = jsonObject.optString("questionId");
            // The param object is optional. Without it liuNian stays 0 and liuYue stays null.
            JSONObject params = jsonObject.optJSONObject("param");
            if(params != null)
            {
                liuNian = params.optInt("liuNian");
                liuYue = params.optString("liuYue");
            }
        }

        String imageUrl;
        String bzbdQuesionCode;

        int liuNian;
        String liuYue;
        boolean isSelect = false;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores taps on the header row, whose tag is null.
            if(view.getTag() == null)
                return;

            if(isGetReward)
            {
                UITools.showToast("您已经领取奖励");
                return;
            }
            // Clears the old flag first, so at most one option is marked.
            if (_SelectImage != null) {
                _SelectImage.isSelect = false;
            }
            _SelectImage = (SimpleImage) view.getTag();
            _SelectImage.isSelect = true;
            // Redraws the check marks, then resetButton paints the button active and registers its
            // click.
            adapter.notifyDataSetChanged();
            resetButton();
        }
    };

    @Override
    protected void setMessage(Message message) {
        switch (message.what) {
            case HANDLER_CODE_Data: {
                // Both fetch methods open the wait dialog, so every data reply closes it before
                // parsing.
                dismissWaitDialog();
                setData(message.obj.toString());
                adapter.notifyDataSetChanged();
            }
            break;

            case HANDLER_CODE_Reward:
            {
                // The claim request opens no dialog, so none is dismissed here.
                setReward(message.obj.toString());
            }
            break;

            default:
                break;
        }
        super.setMessage(message);
    }
}
