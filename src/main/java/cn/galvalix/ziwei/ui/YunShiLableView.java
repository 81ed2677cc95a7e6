/*
 * Card showing a HomeMyYunShi entry: name, horoscope, content text and an avatar loaded through
 * ImageLoader. setContentAndHideOther instead shows one string resource with the other parts
 * hidden, and setYunShiData undoes that hiding. Optional share and save buttons capture the view
 * itself as an image through HomeTools. showSave hides those buttons and the divider line during
 * the capture and restores them afterwards. Long-pressing the content copies its text to the
 * clipboard.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.yunshi.HomeMyYunShi;

import com.nostra13.universalimageloader.core.ImageLoader;

public class YunShiLableView extends RelativeLayout {

    private TextView tv_Name, tv_XinZuo;
    private TextView tv_Content;
    private ImageView iv_Icon;
    /**
     * Public so callers can reach the buttons; either is null when the inflated layout has no such
     * child.
     */
    public View vShare, vSave;

    public YunShiLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_Name = (TextView) findViewById(R.id.yunshi_name);
        tv_XinZuo = (TextView) findViewById(R.id.yunshi_xinzuo);
        tv_Content = (TextView) findViewById(R.id.yunshi_content);
        iv_Icon = (ImageView) findViewById(R.id.yunshi_image);
        vShare = findViewById(R.id.share);
        vSave = findViewById(R.id.save);

        // Only vSave is checked, so a layout that contains save is expected to contain share too.
        if (vSave != null) {
            vSave.setOnClickListener(onClickListener);
            vShare.setOnClickListener(onClickListener);
        }
    }

    public void setYunShiData(HomeMyYunShi data) {
        // Undoes the hiding and centring done by setContentAndHideOther; the zero padding it set
        // stays.
        tv_Name.setVisibility(VISIBLE);
        tv_XinZuo.setVisibility(VISIBLE);
        iv_Icon.setVisibility(VISIBLE);
        tv_Content.setGravity(Gravity.LEFT);
        // Removes every occurrence of the text "null", e.g. "Anull" becomes "A".
        tv_Name.setText(data.getMasterName().replace("null",""));
        tv_XinZuo.setText(data.getHoroscope());
        tv_Content.setText(data.getContent());
        // Loads the avatar with the application's shared round-picture display options.
        ImageLoader.getInstance().displayImage(data.getAvatar(), iv_Icon, MainApplication.getInstance().optionsRoundPic);
        tv_Content.setOnLongClickListener(onLongClickListener);
    }

    public void showSave(boolean isShow) {
        if (vShare != null) {
            vShare.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        View line = findViewById(R.id.line);
        if (line != null)
            line.setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (vSave != null)
            vSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setHeightAuto() {
        TextView yunshi_content = (TextView) findViewById(R.id.yunshi_content);
        // Lifts any line limit on the content so the full text shows.
        yunshi_content.setMaxLines(Integer.MAX_VALUE);
        postInvalidate();
    }

    public void setIsChild(boolean isIsChild) {
        // Passing true hides only the content text; the name, horoscope and icon keep their state.
        tv_Content.setVisibility(isIsChild ? GONE : VISIBLE);
    }

    public void setContentAndHideOther(int stringId) {
        tv_Name.setVisibility(GONE);
        tv_XinZuo.setVisibility(GONE);
        iv_Icon.setVisibility(GONE);
        tv_Content.setText(stringId);
        tv_Content.setPadding(0, 0, 0, 0);
        tv_Content.setGravity(Gravity.CENTER);
    }

    private OnLongClickListener onLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            TextView tv = (TextView) v;
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed text; returning true consumes the long press.
            cm.setText(tv.getText().toString().trim());
            UITools.showToast("复制文本成功");
            return true;
        }
    };

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share:
                    // Hides the buttons and line before the capture so they are left out of the
                    // saved image.
                    showSave(false);
                    final String savePath = HomeTools._SaveViewToGalley(getContext(), YunShiLableView.this);
                    // Casts the context to Activity, so sharing requires this view to be hosted in
                    // an Activity.
                    new ShareTools().shareImage((Activity) getContext(), savePath);
                    showSave(true);
                    break;

                case R.id.save:
                    showSave(false);
                    HomeTools._SaveViewToGalley(getContext(), YunShiLableView.this);
                    showSave(true);
                    UITools.showToast("保存成功");
                    break;
            }
        }
    };
}
