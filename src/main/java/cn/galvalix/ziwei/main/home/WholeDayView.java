/*
 * Shows one day's energy data as three parts: a horizontal list of HomeWholeObject cards, a
 * histogram of the selected card, and a red and a green text block below it. The constructor binds
 * every view and the card adapter through initView, so those fields are ready before setData is
 * called. setData parses a JSONArray into objects and draws card 0. Tapping a card centers it if
 * it is on screen, passes its position to the adapter's setPo, and redraws the histogram and texts
 * through initEnergy. The objects list is shared by setData, the click listener and the pager
 * adapter, and it is replaced only when new data is non-empty.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.NengLiangAdapter;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.ui.NoViewPager;
import cn.galvalix.ziwei.util.Tools;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WholeDayView {
	private TabPageIndicator mIndicator;
	private WholePageAdapter hourPageAdapter;
	private List<HomeWholeObject> objects = new ArrayList<HomeWholeObject>();
	private Activity mActivity;
	private NoViewPager viewPager;
	private List<WholeDayFragment> alList = new ArrayList<WholeDayFragment>();
	private View mView;
	public static String[] titles;
	private FragmentManager fManager;
	private RecyclerView card_recyclerView;
	private NengLiangAdapter aiLuckCardAdapter;
	private TimeHistogramViewNew power_whole_curve;
	private TextView redTitle,redContent,greenTitle,greenContent;
	LinearLayoutManager manager;
	
	public WholeDayView(FragmentManager m, Activity activity, View mView) {
		this.mActivity = activity;
		this.mView = mView;
		fManager = m;
		initView();
	}
	private void initView(){
		card_recyclerView = (RecyclerView) mView.findViewById(R.id.card_recyclerView);
		power_whole_curve=(TimeHistogramViewNew) mView.findViewById(R.id.power_whole_curve);
		power_whole_curve.textPos="能量值/时辰";
		redTitle=(TextView) mView.findViewById(R.id.redTitle);
		redContent=(TextView) mView.findViewById(R.id.redContent);
		
		greenTitle=(TextView) mView.findViewById(R.id.greenTitle);
		greenContent=(TextView) mView.findViewById(R.id.greenContent);
		
		
		manager=new LinearLayoutManager(mActivity);
		card_recyclerView.setLayoutManager(manager);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		aiLuckCardAdapter = new NengLiangAdapter(mActivity);
		card_recyclerView.setAdapter(aiLuckCardAdapter);
		// The scroll runs only for cards on screen, because scrollToMiddleW finds the card among
		// the RecyclerView's current children. The bounds check keeps the objects lookup inside
		// the list.
		aiLuckCardAdapter.setCardListening(new NengLiangAdapter.CardListening() {
			
			@Override
			public void onClick(View v, int position,
					HomeWholeObject e) {
				if(isVisible(position)){
					scrollToMiddleW(v, position);
				}
				aiLuckCardAdapter.setPo(position);
				if(objects.size()>0&&objects.size()>position){
					initEnergy(objects.get(position));
				}
			}
		});
	}
	public void setData(JSONArray o) {
		// A null or empty array is ignored, which leaves the previous cards and histogram in
		// place. Otherwise objects is replaced rather than appended to, and the first entry is
		// shown.
		if(o!=null&&o.length()>0){
		objects = new ArrayList<HomeWholeObject>();
		
		int len=o.length();
		for (int i = 0; i < len; i++) {
			objects.add(new HomeWholeObject(o.optJSONObject(i)));
		}
		aiLuckCardAdapter.setPo(0);
		aiLuckCardAdapter.setLists(objects);
		initEnergy(objects.get(0));
		}
	}
	private void initEnergy(HomeWholeObject obj){
		power_whole_curve.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
		power_whole_curve.setHistogramTextColor(MainApplication._BlankTextColor);
		if(obj!=null){
		ArrayList<Integer> colors=new ArrayList<Integer>();
		ArrayList<Integer> powers=new ArrayList<Integer>();
		ArrayList<String> levels=new ArrayList<String>();
		ArrayList<String> tms=new ArrayList<String>();
		ArrayList<Integer> tmscolors=new ArrayList<Integer>();
		// Builds five parallel lists with one entry per group: the hour name, the hour text color,
		// the value and color of the group's first column, and the level label for that value with
		// line breaks and spaces removed. Each group needs at least one column and parseable color
		// strings. These calls sit outside the try below, so their exceptions reach the caller.
		for(int i=0;i<obj.getGroups().size();i++){
			WholeGroupObject group=obj.getGroups().get(i);
			tms.add(group.getName());
			//时辰的颜色
			tmscolors.add(Color.parseColor(group.getForeColor()));
			WholeGroupObject.ColsObject colo=group.getCols().get(0);
			int pow = colo.value;
			powers.add(pow);
			String lev=Tools.getPowerStrByLevel(pow);
			levels.add(lev.replace("\n", "").replace(" ", ""));
			colors.add(Color.parseColor(colo.color));
		}
		
		HisogramItemData hData=new HisogramItemData();
		hData.setTimeText(tms);
		hData.setTextColors(tmscolors);
		hData.setPowers(powers);
		hData.setColors(colors);
		hData.setTitles(levels);
		power_whole_curve.drawAnimation(hData);
		try {
			// Only the first two max/min entries are used: index 0 fills the red block and index 1
			// the green block. With fewer than two entries the texts keep their old values.
			// Exceptions, such as one from a null text, are caught and only printed.
			if(obj.getMaxAndMinTexts()!=null&&obj.getMaxAndMinTexts().size()>=2){
				redTitle.setText(obj.getMaxAndMinTexts().get(0).getTitle());
				greenTitle.setText(obj.getMaxAndMinTexts().get(1).getTitle());
				String content=obj.getMaxAndMinTexts().get(0).getText();
				String content1=obj.getMaxAndMinTexts().get(1).getText();
				// The split uses the full-width colon with limit -1, so "label：detail" renders as
				// a bold "label：" followed by "detail". If the text holds a second colon,
				// everything after it is dropped. A text that ends in the colon gives an empty
				// detail.
				if(content.contains("：")){
					String[] strs1=content.split("：", -1);
					redContent.setText(Html.fromHtml(showText(strs1[0], strs1[1])));
				}else{
					redContent.setText(content);
				}
				if(content1.contains("：")){
					String[] strs2=content1.split("：", -1);
					greenContent.setText(Html.fromHtml(showText(strs2[0], strs2[1])));
				}else{
					greenContent.setText(content1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * Builds the HTML passed to Html.fromHtml: c and the colon in bold dark grey #333333, then s
	 * in lighter grey #666666.
	 */
	private String showText(String c,String s){
		return "<strong><font color=\"#333333\"  android:textStyle=\"bold\">"+c+"："+"</font></strong><font color=\"#666666\">"+s+"</font>";
	}
	private void setTextData(HomeWholeObject obj){
	}
	/**
	 * The constructor appends one WholeDayFragment per title to alList, so the static titles array
	 * has to be filled first. getItem pushes the matching object into the fragment on every
	 * request, which requires objects to be at least as long as titles.
	 */
	private class WholePageAdapter extends FragmentPagerAdapter {
		public WholePageAdapter(FragmentManager fm) {
			super(fm);
			for (int i = 0; i < titles.length; i++) {
				alList.add(WholeDayFragment.createFragment(titles[i]));
			}
		}

		@Override
		public Fragment getItem(int position) {
			alList.get(position).setData(objects.get(position));
			return alList.get(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}
	}
	
	/**
	 * 滚动到屏幕的中间
	 * 
	 * @param v
	 * @param position
	 */
	private void scrollToMiddleW(View v, int position) {
		// 被点击项的宽度
		int middle = v.getWidth();

		// recyclerView 的可见区域像素
		Rect localRect = new Rect();
		card_recyclerView.getGlobalVisibleRect(localRect);

		// 可见区域宽度减去被点击项的宽度
		int wid = localRect.right - localRect.left - middle;
		int fisP = manager.findFirstVisibleItemPosition();

		// Subtracting the first visible position turns the adapter position into a child index,
		// which holds only while the card is on screen. The card's left edge is moved to half the
		// spare width. With a visible width of 1000, a card width of 200 and a card left of 700,
		// wid is 800 and the distance is 700 - 400 = 300. The card then spans 400 to 600,
		// centered.
		int distance = card_recyclerView.getChildAt(position - fisP).getLeft()
				- wid / 2;
		card_recyclerView.smoothScrollBy(distance, 0);
	}
	
	/**
	 * 第position个view是否显示到屏幕上
	 * 
	 * @param position
	 * @return
	 */
	private boolean isVisible(int position) {
		// Both bounds are inclusive, so a card that is only partly on screen still counts as
		// visible. With no laid-out items both calls return -1, and every position is reported as
		// not visible.
		int fisP = manager.findFirstVisibleItemPosition();
		int lasP = manager.findLastVisibleItemPosition();
		if (position > lasP || position < fisP) {
			return false;
		} else {
			return true;
		}
	}
	
}
