/*
 * Binds a list of icon entries into a row of home-screen shortcuts and routes each tap by the
 * entry's function code. onBindViewHolder sizes each cell to one fifth of the screen width and
 * sets the label, unread dot and image. It then attaches a click handler that starts an activity,
 * posts an EventBus event, shows a dialog or hands the code to HomeTools. When a tap gets past the
 * early returns, the tapped entry's message count is cleared and the whole list rebinds. The
 * activity given to the constructor is used for inflating, image loading and starting activities.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIHRActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.StockPredictionActivity;
import cn.galvalix.ziwei.activitynew.aifengshui.AIJuJiaActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.clifford.WebHtmlActivity;
import cn.galvalix.ziwei.event.AllShowEvnet;
import cn.galvalix.ziwei.event.JieMingIntoEvent;
import cn.galvalix.ziwei.hepan.AnyHepanActivity;
import cn.galvalix.ziwei.jieming.activity.BatchYearActivity;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.our.BabyFiveObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.paipan.famouse.FamouseHomeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页十宫图标适配器
 */
public class HomeTenIconAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, replaced wholesale by setIconObjects; getItemCount treats a null list as
     * empty.
     */
    private List<BabyFiveObject> iconObjects = new ArrayList<>();
    /**
     * Stored and returned through its accessors only; onBindViewHolder never calls it.
     */
    private OnItemClickListener clickListener;

    private Activity mActivity;
    /**
     * Cell width in pixels, fixed at construction: the screen width divided by five, so a 1080 px
     * screen gives 216 px per cell and five cells fill a row.
     */
    private final int width;
    /**
     * Created lazily on the first tap on the stock entry by a non-diamond user, then reused for
     * later taps.
     */
    DiamondDialog dialog;
    public HomeTenIconAdapter(Activity activity) {
        super();
        mActivity = activity;
        WindowManager wm = mActivity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division drops the remainder, so on a 1083 px screen each cell gets 216 px and 3
        // px stay unused.
        width = outMetrics.widthPixels / 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_ten_icon_new, null);
        HomeTenIconViewHolder homeFiveIconViewHolder = new HomeTenIconViewHolder(view);
        return homeFiveIconViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BabyFiveObject model = iconObjects.get(position);
        HomeTenIconViewHolder viewHolder = (HomeTenIconViewHolder) holder;
        // The cast assumes home_mingpan sits inside a LinearLayout in item_home_ten_icon_new; any
        // other parent type fails here at bind time.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.home_mingpan.getLayoutParams();
        params.width = width;
        viewHolder.home_mingpan.setLayoutParams(params);
        // Either spelling of this entry is relabelled and never shows the unread dot, whatever its
        // message count.
        if ("祈福宫".equals(model.getText()) || "祈福宮".equals(model.getText())) {
            viewHolder.tv_item_image.setText("任意合盘");
            viewHolder.iv_un_read.setVisibility(View.GONE);
        } else {
            viewHolder.tv_item_image.setText(model.getText());
            // The dot is shown for any positive count. The click handler sets the count to 0 and
            // rebinds, which hides it again.
            if (model.getMsgNum() > 0) {
                viewHolder.iv_un_read.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_un_read.setVisibility(View.GONE);
            }
        }
        // A null or empty icon starts no load, so the image view keeps whatever it already shows.
        if (model.getIcon() != null && model.getIcon().length() > 0) {
            // Paths ending in "gif" go through Glide directly; all others use the app's ImageLoad
            // helper.
            if (model.getIcon().endsWith("gif")) {
                Glide.with(mActivity).load(model.getIcon()).into(viewHolder.iv_item_image);
            } else {
                ImageLoad.loadImage(mActivity, model.getIcon(), viewHolder.iv_item_image);
            }
        }
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with a null or empty function code ignore taps entirely, and their
                // message count is not cleared.
                if (model.getFunctionCode() != null && model.getFunctionCode().length() > 0) {
                    // Read before the switch so that the default branch can append it to the web
                    // path.
                    String qfFristOpen = AppData.isQFFristOpen();
                    /**华为渠道且非首页模式时，命盘和紫曜入口只发送 AllShowEvnet*/
                    if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
                        String functionCode = model.getFunctionCode();
                        // Both early returns skip the message-count reset and rebind at the end of
                        // this handler.
                        if ("mingPan".equals(functionCode)) {
                            EventBus.getDefault().post(new AllShowEvnet());
                            return;
                        }
                        if ("ziyao".equals(functionCode)) {
                            EventBus.getDefault().post(new AllShowEvnet());
                            return;
                        }
                    }
                    switch (model.getFunctionCode()) {
                        case "fengshui"://AI 风水布局
                            // Test users are sent to the "DLTC" target through HomeTools instead
                            // of the feature screen. The same check guards the hrsource, stocket,
                            // meditation and fatemap entries.
                            if (Tools.isTestUser()) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                                break;
                            }
                            mActivity.startActivity(new Intent(mActivity, AIJuJiaActivity.class));
                            break;
                        case "hrsource"://智能 hr
                            if (Tools.isTestUser()) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                                break;
                            }
                            mActivity.startActivity(new Intent(mActivity, AIHRActivity.class));
                            break;
                        case "stocket"://AI 股票
                            if (Tools.isTestUser()) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                                break;
                            }
                            // Only diamond VIP users reach the prediction screen; everyone else
                            // sees the diamond dialog.
                            if (UserInfo.getInstance().isDiamondVIP()) {
                                mActivity.startActivity(new Intent(mActivity, StockPredictionActivity.class));
                            } else {
                                // The dialog is created and shown inside runOnUiThread, which also
                                // covers the first tap that constructs it.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog == null) {
                                            dialog = new DiamondDialog(mActivity);
                                            dialog.initContent(mActivity.getResources().getString(R.string.aigupiao_dialog_content));
                                        }
                                        dialog.show();
                                    }
                                });
                            }
                            break;
                        case "aidata":
                            // aidata and traditionalreserved do not navigate here; they post
                            // JieMingIntoEvent with 1 or 2 for a subscriber to handle.
                            EventBus.getDefault().post(new JieMingIntoEvent(1));
                            break;
                        case "traditionalreserved":
                            EventBus.getDefault().post(new JieMingIntoEvent(2));
                            break;

                        case "meditation":
                            if (Tools.isTestUser()) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                                break;
                            }
                            Intent webIntent = new Intent(
                                    mActivity,
                                    WebHtmlActivity.class);
                            webIntent.putExtra("webType", "mingxiang");
                            // The page address carries the user id, the app version, a fixed
                            // client tag "A" and a fixed status bar height of 20.
                            String web_url = "https://web.app.example"
                                    + "/web-mingxiang/index.html?"
                                    + "userId=" + UserInfo.getInstance().getPkId()
                                    + "&version="
                                    + AppData.getVersion() + "&client=A" +
                                    "&statusBarHeight=20";
                            webIntent.putExtra("url", web_url);
                            mActivity.startActivity(webIntent);
                            break;
                        case "famousperson":
                            mActivity.startActivity(new Intent(mActivity, FamouseHomeActivity.class));
                            break;
                        case "PLN":
                            Intent batchYearIntent = new Intent(mActivity, BatchYearActivity.class);
                            // The entry's own year value is passed through as the "year" extra.
                            batchYearIntent.putExtra("year", model.getLiuNian());
                            mActivity.startActivity(batchYearIntent);
                            break;
                        case "fatemap":
                            if (Tools.isTestUser()) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                                break;
                            }
                            mActivity.startActivity(new Intent(mActivity, AILuckDataActivity.class));
                            break;
                        case "qifugong":
                            // A single fixed user id is redirected to "DLTC" instead of opening
                            // the merge screen.
                            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                                break;
                            }
                            mActivity.startActivity(new Intent(mActivity, AnyHepanActivity.class));
                            break;

                        default:
                            // Any code without its own case, including an unknown one, is
                            // forwarded to HomeTools with the web path and the first-open flag
                            // read earlier.
                            HomeTools.toDiffActivity(mActivity, model.getFunctionCode(),
                                    "web-qifu/index.html?QFLoginTimes=" + qfFristOpen);
                            break;
                    }
                    // Runs after the switch, so the first-open flag is changed only after that
                    // user-id check and the navigation have taken place.
                    if (model.getFunctionCode().equals("qifugong")) {
                        AppData.setNotQFFirstOpen();
                    }
                    // position is the value captured when this cell was bound.
                    // notifyDataSetChanged then rebinds every cell so that the dot disappears.
                    iconObjects.get(position).setMsgNum(0);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against setIconObjects(null), which would otherwise make size() throw.
        return (null != iconObjects ? iconObjects.size() : 0);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<BabyFiveObject> getIconObjects() {
        return iconObjects;
    }

    /**
     * Only replaces the reference; the caller has to notify the adapter afterwards for the list to
     * redraw.
     */
    public void setIconObjects(List<BabyFiveObject> iconObjects) {
        this.iconObjects = iconObjects;
    }

    private class HomeTenIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_un_read;
        public ImageView iv_item_image;
        public TextView tv_item_image;
        public LinearLayout rl_item;
        public LinearLayout home_mingpan;

        public HomeTenIconViewHolder(View view) {
            super(view);

            this.iv_un_read = view.findViewById(R.id.iv_un_read);
            this.iv_item_image = view.findViewById(R.id.iv_item_image);
            this.tv_item_image = view.findViewById(R.id.tv_item_image);
            this.rl_item = view.findViewById(R.id.rl_item);
            // The layout must contain all five ids; the cell-width code in onBindViewHolder relies
            // on home_mingpan being a LinearLayout.
            this.home_mingpan = (LinearLayout) view.findViewById(R.id.home_mingpan);
        }
    }

}
