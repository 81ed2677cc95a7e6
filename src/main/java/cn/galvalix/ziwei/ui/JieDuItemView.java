/*
 * Displays one JieDuData entry: title and summary text, a grid of energy values drawn through
 * GridPowerCircleLayout, and up to two clickable banners that open reports through ReportTools.
 * setJieDuData fills everything in one pass and returns early when it is given the same object
 * again, so an object changed in place is not redrawn. Banner taps read mData when the click
 * happens. Each banner's tag holds its position in the list built by initButtonBanner.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.jiedu.JieDuData;
import cn.galvalix.ziwei.main.ui.GridPowerCircleLayout;
import cn.galvalix.ziwei.report.ReportTools;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class JieDuItemView extends LinearLayout {

  public JieDuItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  private JieDuData mData;

  public void setJieDuData(JieDuData data) {
    // This is a reference comparison, not equals. The same instance skips all rebinding, while an
    // equal but distinct object is rebound.
    if (data == mData) return;
    mData = data;
    ((TextView) findViewById(R.id.title)).setText(mData.title);
    ((TextView) findViewById(R.id.content)).setText(mData.summary);
    initPower();
    initButtonBanner();
  }

  private void initPower() {
    setDescription(mData.energys, this);
  }

  private void setDescription(JSONArray mDescription, View s) {
    GridPowerCircleLayout powerCircleLayout = new GridPowerCircleLayout((GridView) s.findViewById(R.id.grid));
    ArrayList<String> names = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    ArrayList<Integer> ienergy = new ArrayList<>();
    // Each array element adds one name, one colour and one energy at the same index across three
    // parallel lists. For example, two elements give three lists of length two, kept in array
    // order.
    int count = mDescription.length();
    for (int i = 0; i < count; i++) {
      JSONObject o = mDescription.optJSONObject(i);
      names.add(o.optString("gongWei"));
      colors.add(Color.parseColor(o.optString("gongWeiForeColor")));
      ienergy.add(o.optInt("energy"));
    }
    powerCircleLayout.setTitleAndPower(ienergy, names, colors);
    powerCircleLayout.setEngerTextColor(MainApplication._BlankTextColor);
  }

  private void initButtonBanner() {
    ArrayList<String> mShowName = new ArrayList<>();
    ArrayList<String> mShowPic = new ArrayList<>();
    // The banner order fixes the tags. When img is present its banner is tag 0 and the monthly
    // banner, if shown, is tag 1. Without img, the monthly banner alone becomes tag 0.
    if (mData.img != null && mData.img.length() > 0) {
      mShowName.add("点击查看" + mData.name + "完整运势报告");
      mShowPic.add(mData.img);
    }
    if (mData.liuYueImg != null && mData.showLiuYue) {
      mShowName.add("点击查看" + mData.liuNian + "所有月份运势报告");
      mShowPic.add(mData.liuYueImg);
    }
    FlowLayout famousStarView = (FlowLayout) findViewById(R.id.flowlayout);
    // Clearing first keeps banners from an earlier bound entry from piling up when the view is
    // rebound.
    famousStarView.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int i = 0; i < mShowName.size(); i++) {
      // With a null parent, the banner root's layout_ attributes from XML are not applied. addView
      // then gives it the FlowLayout's default layout params.
      View bannerView = inflater.inflate(R.layout.layout_jiedu_item_banner, null);
      TextView clickTextView = (TextView) bannerView.findViewById(R.id.click_title);
      ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.banner_image);
      clickTextView.setText(mShowName.get(i));
      AppData.displayDownloadImageOriginal(mShowPic.get(i), bannerImage);
      // The click handler reads this index back as an Integer to tell the two banners apart.
      bannerView.setTag(i);
      bannerView.setOnClickListener(onClickListener);
      famousStarView.addView(bannerView);
    }
  }

  private OnClickListener onClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // Only "LNBG" codes tell banners apart: tag 0 opens the report itself when the full report
      // banner is shown, any other opens the monthly list. For every other code, each banner opens
      // the report.
      if (mData.code.startsWith("LNBG")) {
        // img is checked again because tag 0 belongs to the monthly banner when img is absent,
        // following the order set in initButtonBanner.
        if (((Integer) v.getTag()).intValue() == 0 && mData.img != null && mData.img.length() > 0) {
          // The context is cast to Activity, so this view must be inflated with an Activity
          // context.
          ReportTools.toReportByReportID((Activity) getContext(),
            mData.reportType,
            mData.viewed, -1, mData.liuNian, null);
        } else {
          ReportTools.toLiuYueReportList((Activity) getContext(), mData.liuNian);
        }
      } else {
        ReportTools.toReportByReportID((Activity) getContext(),
          mData.reportType,
          mData.viewed, -1, mData.liuNian, null);
      }
    }
  };
}
