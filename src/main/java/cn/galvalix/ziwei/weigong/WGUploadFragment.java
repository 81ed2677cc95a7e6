/*
 * A compose screen for sending content in one of four modes: setType reads the mode and fills in
 * the title, the fixed or editable first line, the body hint and length limit, the image tip and
 * the starting vote-option rows, all through findViewById, so the layout must already be inflated.
 * Photos picked through GalleryFinal are appended to images and shown by ImageAdapter in a grid
 * that ends with an add cell. Pressing send calls upload, which routes by mode to a method that
 * validates the fields, builds a parameter map, sets isUploading and hands the request to
 * HttpHandler. The reply comes back through setMessage, which clears the flag and shows success or
 * an error toast.
 */
package cn.galvalix.ziwei.weigong;

import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class WGUploadFragment extends BaseFragment {

    /**
     * Mode values accepted by setType; _type then selects the labels, the validation rules and the
     * endpoint that upload uses.
     */
    public static final int UploadType_Post = 1;

    public static final int UploadType_Topic = 2;

    public static final int UploadType_JiuJie = 3;

    public static final int UploadType_YanZhi = 4;

    /**
     * Request code given to HttpHandler and matched in setMessage; all four send paths share it.
     */
    private static final int HANDLER_CODE_SendPost = 1;

    /**
     * Starts at 0, which matches no mode, so until setType runs every mode switch here, including
     * the one in upload, does nothing.
     */
    private int _type;

    /**
     * Photos in the order they were picked; the grid offers its add cell only while fewer than
     * IMAGE_MAX_COUNT are held.
     */
    private ArrayList<PhotoInfo> images = new ArrayList<PhotoInfo>();

    private BaseAdapter adapter = new ImageAdapter();

    /**
     * Sent as themeId by the YanZhi, Topic and JiuJie paths; _TopicId is read only by uploadPost.
     */
    private long _ThemeId;

    private long _TopicId;

    /**
     * Set just before a request goes out and cleared in setMessage, so a second press of send
     * meanwhile only shows a toast.
     */
    private boolean isUploading = false;

    /**
     * Body length limit, also shown after the slash in the character counter; JiuJie mode never
     * changes it, so there it keeps its current value (200 on a first setType) without any length
     * filter being set.
     */
    private int inputCount = 200;

    private static final int IMAGE_MAX_COUNT = 3;

    @Override
    protected void initView() {
        // Only mode-independent parts are built here; everything that depends on the mode waits
        // for setType.
        initBaseView();
        initImagesGrid();
    }

    /**
     * setInputHit must run before setInputTip because it sets the inputCount the tip prints. Each
     * call adds two more vote rows in three of the modes and registers another text watcher.
     */
    public void setType(int type) {
        _type = type;
        setTitle();
        setSubTitle();
        setInputHit();
        setInputTip();
        setSelectImage();
        setAddVote();
    }

    public void setThemeIDAndTopicId(long themeID, long topicID) {
        _ThemeId = themeID;
        _TopicId = topicID;
    }

    private void setTitle() {
        TextView title = (TextView) findViewById(R.id.title);
        switch (_type) {
            case UploadType_Post:
            case UploadType_JiuJie:
            case UploadType_YanZhi:
                title.setText("发布");
                break;
            case UploadType_Topic:
                title.setText("创建话题");
                break;
        }
    }

    private void setSubTitle() {
        // In the Post, JiuJie and YanZhi modes this field is disabled and holds fixed text; only
        // Topic mode leaves it editable, as the title that getTitleText later reads.
        EditText text = (EditText) findViewById(R.id.wg_edit_post_zhuxin);
        switch (_type) {
            case UploadType_Post:
                text.setEnabled(false);
                text.setText("这个话题我说说");
                break;
            case UploadType_Topic:
                text.setText(null);
                text.setHint("请输入话题标题（30个字以内）");
                // The 30-character cap matches the hint just set.
                text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
                break;
            case UploadType_JiuJie:
                text.setEnabled(false);
                text.setText("再纠结的事情也能找到答案");
                // Relabels the vote area as required, matching the two-option check in
                // uploadJiuJie.
                TextView temp = (TextView) findViewById(R.id.temp);
                temp.setText("发起宫粉投票（必选）");
                break;
            case UploadType_YanZhi:
                text.setEnabled(false);
                // In YanZhi mode the field's text arrives later from the script callback in
                // initTopicView.
                initTopicView();
                break;
        }
    }

    private void setInputHit() {
        final EditText input = (EditText) findViewById(R.id.wg_edit_post_inpout);
        switch (_type) {
            case UploadType_Post:
                inputCount = 1000;
                input.setHint("输入内容");
                input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputCount) });
                break;
            case UploadType_Topic:
                inputCount = 1000;
                input.setHint("请输入话题内容（必填）");
                input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputCount) });
                break;
            case UploadType_JiuJie:
                // The hint comes asynchronously from a script call (request code 102); the
                // callback also clears any text already typed into the body.
                MainApplication.getInstance().runJsFunction(102, "WeiGong.zhuanZhiXuanZeJiuJieZheng()", new JSInterface() {

                    @Override
                    public void callback(int requestCode, String data) {
                        input.setText(null);
                        input.setHint(data);
                    }
                });
                break;
            case UploadType_YanZhi:
                inputCount = 200;
                input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputCount) });
                input.setHint(R.string.wg_edit_post_tip);
                break;
        }
        // Registered in every mode so the counter follows the body text.
        input.addTextChangedListener(watcher);
    }

    private void setInputTip() {
        TextView textcount = (TextView) findViewById(R.id.wg_edit_post_textcount);
        // For example, Post mode shows "0/1000" until typing starts.
        textcount.setText("0/" + inputCount);
    }

    private void setSelectImage() {
        TextView tip = (TextView) findViewById(R.id.wg_edit_post_images_tip);
        switch (_type) {
            case UploadType_Post:
            case UploadType_JiuJie:
            case UploadType_YanZhi:
                tip.setVisibility(View.GONE);
                break;
            case UploadType_Topic:
                tip.setText("（可选）");
                tip.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Post, JiuJie and YanZhi start with two empty option rows. Topic mode gets no rows and a
     * hidden add button, so getVoteText returns null there and voteCount stays 0.
     */
    private void setAddVote() {
        switch (_type) {
            case UploadType_Post:
                addVote();
                addVote();
                break;
            case UploadType_Topic:
                showAddVote(false);
                findViewById(R.id.temp).setVisibility(View.INVISIBLE);
                break;
            case UploadType_JiuJie:
                addVote();
                addVote();
                break;
            case UploadType_YanZhi:
                addVote();
                addVote();
                break;
        }
    }

    /**
     * The hint depends on how many rows exist before this one is added: two setType calls give
     * "选项一…" and "选项二", then two presses of the add button give rows three and four, and the
     * fourth hides the button, capping the rows at four.
     */
    private void addVote() {
        FlowLayout layout = (FlowLayout) findViewById(R.id.wg_edit_post_chose);
        String text = "";
        switch (layout.getChildCount()) {
            case 0:
                text = "选项一（10个字以内）";
                break;
            case 1:
                text = "选项二";
                break;
            case 2:
                text = "选项三";
                break;
            case 3:
                text = "选项四";
                showAddVote(false);
                break;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wg_post_item_vote_item, null);
        EditText editText = (EditText) view.findViewById(R.id.text);
        editText.setHint(text);
        layout.addView(view);
    }

    private void showAddVote(boolean isShow) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        findViewById(R.id.wg_edit_post_add_chose).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows one cell per selected photo and, while fewer than IMAGE_MAX_COUNT are selected, one
     * extra trailing cell for adding a photo.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Two photos give three cells with the last one as the add cell; three photos give
            // three cells and no add cell.
            int count = images.size();
            if (count < IMAGE_MAX_COUNT) {
                count++;
            }
            return count;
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
            // Cells are recycled: the holder is created once per new view and reused on later
            // binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.wg_post_item_edit_image, null);
                ViewHolder holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.delete = convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Visibility and listeners are reset on every bind because a recycled view may last
            // have been the add cell; the tag carries the position that the delete handler
            // removes.
            holder.delete.setTag(position);
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(null);
            holder.delete.setOnClickListener(clickListener);
            // Equal counts mean no add cell exists, so every position is a photo.
            if (getCount() == images.size()) {
                String path = "file:/" + images.get(position).getPhotoPath();
                ImageLoader.getInstance().displayImage(path, holder.image);
            } else {
                if (position < images.size()) {
                    String path = "file:/" + images.get(position).getPhotoPath();
                    ImageLoader.getInstance().displayImage(path, holder.image);
                } else {
                    // The add cell hides delete and is the only cell whose image responds to
                    // clicks, opening the picker.
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.wg_add_image, holder.image);
                    holder.delete.setVisibility(View.GONE);
                    holder.image.setOnClickListener(clickListener);
                }
            }
            return convertView;
        }

        class ViewHolder {

            ImageView image;

            View delete;
        }
    }

    /**
     * Shared by the grid cells and the toolbar buttons, and routed by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image:
                    selectImage();
                    break;
                case R.id.delete:
                    // Removing shifts later photos down one place; notifyDataSetChanged rebinds
                    // the cells so their delete tags match the new positions.
                    int position = (Integer) v.getTag();
                    images.remove(position);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.back:
                    getActivity().onBackPressed();
                    break;
                case R.id.send:
                    upload();
                    break;
                case R.id.wg_edit_post_add_chose:
                    addVote();
                    break;
            }
        }
    };

    private void initImagesGrid() {
        GridView gridView = (GridView) findViewById(R.id.wg_edit_post_images);
        gridView.setAdapter(adapter);
    }

    /**
     * Fills the header with the avatar, a power badge from MainActivity.mTodayPowerLevel and the
     * VIP icon, then wires send, back and add-option to the shared click listener.
     */
    private void initBaseView() {
        ImageView head = (ImageView) findViewById(R.id.wg_head);
        AppData.displayDownloadImageRound(AppData.getUserAvatar(), head);
        findViewById(R.id.wg_power).setBackgroundResource(Tools.getPowerCrileDrawableByAllPower(MainActivity.mTodayPowerLevel));
        findViewById(R.id.wg_vip).setBackgroundResource(UserInfo.getInstance().getVipIconInfo());
        findViewById(R.id.send).setOnClickListener(clickListener);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.wg_edit_post_add_chose).setOnClickListener(clickListener);
    }

    // 初始化颜值界面
    private void initTopicView() {
        // The script result is read as JSON: zhuXing goes into the fixed line "我为自己…代言" and yanZhi
        // becomes the body hint. If parsing fails the stack trace is printed and the field keeps
        // the empty, disabled state setSubTitle gave it.
        final EditText textView = (EditText) findViewById(R.id.wg_edit_post_zhuxin);
        MainApplication.getInstance().runJsFunction(102, "WeiGong.zhuXingYanZhi()", new JSInterface() {

            @Override
            public void callback(int requestCode, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    String text = "我为自己" + json.optString("zhuXing") + "代言";
                    textView.setText(text);
                    textView.setEnabled(false);

                    TextView editText = (TextView) findViewById(R.id.wg_edit_post_inpout);
                    String tip = json.optString("yanZhi", "");
                    editText.setHint(tip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 选择图片
     */
    private void selectImage() {
        // YanZhi mode opens the picker with the no-edit configuration, all other modes with the
        // default one; the picked photos arrive in mOnHanlderResultCallback.
        ImageSelector helper = new ImageSelector();
        if (_type == UploadType_YanZhi) {
            helper.initConfigNotEdit(getActivity());
        } else {
            helper.initConfig(getActivity());
        }
        GalleryFinal.openGallerySingle(1001, helper.getFunctionConfig(), mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Appends the picked photos after the current ones and refreshes the grid; a failure
            // callback leaves the list unchanged.
            int start = images.size();
            images.addAll(start, resultList);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    private void upload() {
        // Ignores the press while a request is outstanding; with no mode set the switch matches
        // nothing and nothing is sent.
        if (isUploading) {
            UITools.showToast("内容发布中,请稍后...");
            return;
        }
        switch (_type) {
            case UploadType_Post:
                uploadPost();
                break;
            case UploadType_Topic:
                createTopic();
                break;
            case UploadType_JiuJie:
                uploadJiuJie();
                break;
            case UploadType_YanZhi:
                uploadYanZhi();
                break;
        }
    }

    /**
     * Text and options are optional here, but a single filled option is rejected and at least one
     * photo is required. Every check runs before isUploading is set, so a rejected attempt can be
     * retried at once.
     */
    private void uploadYanZhi() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserInfo.getInstance().getPkId());
        params.put("themeId", "" + _ThemeId);
        String input = getTextInput();
        if (input != null) {
            params.put("text", input);
        }
        String vote = getVoteText();
        if (vote != null) {
            params.put("vote", vote);
        }
        // voteCount is written by getVoteText, so this check is only valid after that call: one
        // filled row out of two gives 1 and is refused, while none gives 0 and the post goes out
        // without a vote.
        if (voteCount == 1) {
            Toast.makeText(getActivity(), "如果发选项，请至少发两个", Toast.LENGTH_LONG).show();
            return;
        }
        if (hasUnkonwImageFormat(images)) {
            Toast.makeText(getActivity(), "图片格式错误，请选择png或者jpg图片", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> imagePaths = getImagePath(images);
        if (imagePaths == null) {
            Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
            return;
        }
        isUploading = true;
        MainApplication.getInstance().showProgressDialog(getActivity());
        HttpHandler.httpFiles("https://api.upload.example/weigong/saveThemeContent", handler, imagePaths, HANDLER_CODE_SendPost, params);
    }

    /**
     * Skips photos with no path and returns null instead of an empty list, so callers test for
     * null to mean "no images".
     */
    public static ArrayList<String> getImagePath(List<PhotoInfo> photos) {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).getPhotoPath();
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.size() == 0) {
            return null;
        }
        return paths;
    }

    /**
     * Returns true if any path does not end in png, jpg, jpeg, PNG, JPG or JPEG. The check is
     * case-sensitive, so for example ".Png" counts as unknown.
     */
    public static boolean hasUnkonwImageFormat(List<PhotoInfo> photos) {
        // An empty list returns false, so posts without photos pass here and are caught, where
        // photos are required, by the getImagePath null check.
        boolean hasUnkown = false;
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).getPhotoPath();
            if (!path.endsWith("png") && !path.endsWith("jpg") && !path.endsWith("PNG") && !path.endsWith("JPG") && !path.endsWith("JPEG") && !path.endsWith("jpeg")) {
                hasUnkown = true;
            }
        }
        return hasUnkown;
    }

    private String getTextInput() {
        EditText text = (EditText) findViewById(R.id.wg_edit_post_inpout);
        // Trimmed, so a body of only spaces counts as empty; the trimmed value is what gets sent.
        String value = text.getText().toString().trim();
        if (value.length() < 1) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * Builds a JSON string array from the non-empty option rows, removing newlines and escaping
     * backslashes and quotes. For example, rows "A", "" and "B" give ["A","B"] with voteCount 2.
     * Values are not trimmed, so a row of spaces counts as an option.
     */
    private String getVoteText() {
        voteCount = 0;
        boolean hasVote = false;
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        FlowLayout layout = (FlowLayout) findViewById(R.id.wg_edit_post_chose);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            EditText text = (EditText) view.findViewById(R.id.text);
            String value = text.getText().toString();
            value = value.replace("\n", "");
            if (value.length() > 0) {
                hasVote = true;
                // escape backslashes and quotes so the JSON array stays well-formed
                builder.append("\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\",");
                voteCount++;
            }
        }
        builder.append("]");
        if (hasVote) {
            // Drops the comma left after the last element.
            return builder.toString().replace(",]", "]");
        } else {
            return null;
        }
    }

    /**
     * Written by getVoteText and read by the send methods right after they call it.
     */
    private int voteCount = 0;

    /**
     * Title and body are required, options follow the at-least-two rule when given, and photos are
     * optional: without any the request goes out as a plain post rather than a file upload.
     */
    private void createTopic() {
        voteCount = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserInfo.getInstance().getPkId());
        params.put("themeId", "" + _ThemeId);
        String title = getTitleText();
        if (title == null) {
            Toast.makeText(getActivity(), "必须填写话题标题", Toast.LENGTH_LONG).show();
            return;
        } else {
            params.put("title", title);
        }
        String input = getTextInput();
        if (input == null) {
            Toast.makeText(getActivity(), "必须填写话题内容", Toast.LENGTH_LONG).show();
            return;
        }
        params.put("text", input);
        String vote = getVoteText();
        if (vote != null) {
            params.put("vote", vote);
        }
        if (voteCount == 1) {
            Toast.makeText(getActivity(), "如果发选项，请至少发两个", Toast.LENGTH_LONG).show();
            return;
        }
        if (hasUnkonwImageFormat(images)) {
            Toast.makeText(getActivity(), "图片格式错误，请选择png或者jpg图片", Toast.LENGTH_LONG).show();
            return;
        }
        // The flag and progress dialog are set before the photo paths are computed; only the
        // choice of HttpHandler call depends on them.
        isUploading = true;
        MainApplication.getInstance().showProgressDialog(getActivity());
        ArrayList<String> imagePaths = getImagePath(images);
        if (imagePaths == null) {
            HttpHandler.httpPost("https://api.upload.example/weigong/createTopic", params, handler, HANDLER_CODE_SendPost);
        } else {
            HttpHandler.httpFiles("https://api.upload.example/weigong/createTopic", handler, imagePaths, HANDLER_CODE_SendPost, params);
        }
    }

    private String getTitleText() {
        // Reads the first-line field, which only in Topic mode holds text the user typed.
        EditText text = (EditText) findViewById(R.id.wg_edit_post_zhuxin);
        String value = text.getText().toString().trim();
        if (value.length() <= 0) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * At least two filled options are required, along with either body text or a photo; text is
     * added to the parameters only after both checks pass.
     */
    private void uploadJiuJie() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserInfo.getInstance().getPkId());
        params.put("themeId", "" + _ThemeId);
        String vote = getVoteText();
        if (vote != null) {
            params.put("vote", vote);
        }
        if (voteCount < 2) {
            Toast.makeText(getActivity(), "请填写选项，至少填写两个选项", Toast.LENGTH_LONG).show();
            return;
        }
        if (hasUnkonwImageFormat(images)) {
            Toast.makeText(getActivity(), "图片格式错误，请选择png或者jpg图片", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> imagePaths = getImagePath(images);
        String input = getTextInput();
        if (imagePaths == null && input == null) {
            Toast.makeText(getActivity(), "文字内容、图片必须填写其中一项", Toast.LENGTH_LONG).show();
            return;
        }
        if (input != null) {
            params.put("text", input);
        }
        isUploading = true;
        MainApplication.getInstance().showProgressDialog(getActivity());
        if (imagePaths == null) {
            HttpHandler.httpPost("https://api.upload.example/weigong/saveThemeContent", params, handler, HANDLER_CODE_SendPost);
        } else {
            HttpHandler.httpFiles("https://api.upload.example/weigong/saveThemeContent", handler, imagePaths, HANDLER_CODE_SendPost, params);
        }
    }

    /**
     * Sends topicId rather than themeId, to the topic-content endpoint; text and options are
     * optional, but a photo is required.
     */
    private void uploadPost() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserInfo.getInstance().getPkId());
        params.put("topicId", "" + _TopicId);
        String input = getTextInput();
        if (input != null) {
            params.put("text", input);
        }
        String vote = getVoteText();
        if (vote != null) {
            params.put("vote", vote);
        }
        if (voteCount == 1) {
            Toast.makeText(getActivity(), "如果发选项，请至少发两个", Toast.LENGTH_LONG).show();
            return;
        }
        if (hasUnkonwImageFormat(images)) {
            Toast.makeText(getActivity(), "图片格式错误，请选择png或者jpg图片", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> imagePaths = getImagePath(images);
        if (imagePaths == null) {
            Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
            return;
        }
        isUploading = true;
        MainApplication.getInstance().showProgressDialog(getActivity());
        HttpHandler.httpFiles("https://api.upload.example/weigong/saveTopicContent", handler, imagePaths, HANDLER_CODE_SendPost, params);
    }

    private void setPostResult(String json) {
        // On success this shows a toast, sets activity result 101 and leaves the screen; otherwise
        // it shows the toast for the returned error code.
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_LONG).show();
            getActivity().setResult(101);
            onFragmentBackPress();
        } else {
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // Cleared before dispatch for every message, so a failed send also lets the user try
        // again.
        isUploading = false;
        switch (msg.what) {
            case HANDLER_CODE_SendPost:
                this.setPostResult(msg.obj.toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wg_edit_post;
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads inputCount on each change, so the counter reflects the limit set by the latest
            // setType, e.g. 15 characters in Post mode show "15/1000".
            TextView textcount = (TextView) findViewById(R.id.wg_edit_post_textcount);
            textcount.setText(s.length() + "/" + inputCount);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
