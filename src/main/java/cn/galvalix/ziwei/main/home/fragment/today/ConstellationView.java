/*
 * Fills a horoscope panel from one JSON response that holds today, tomorrow, week, month and year
 * fortunes, and redraws it as the user picks a tab. setData parses all five periods up front,
 * looks up the views, renders today and sets the sign's name, date and icon. After that, the tab
 * listener calls one show method per tab. The pager pages only drive the tab strip. Every period
 * is drawn into the same shared views: a day layout for today and tomorrow, a four-slot layout
 * reused by week, month and year, and a no-data label when a period is missing or flagged with
 * error code -1.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeMineDayFragment;
import cn.galvalix.ziwei.main.home.fragment.month.EmptyFragment;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstellationView {
	
	public RelativeLayout rl_xingzuo_change;
	private LinearLayout ll_day;
	private TextView tv_health,tv_xingzuo_color,tv_shupei,tv_luck_number,tv_summary,tv_xingzuo_date,tv_xingzuo_name,tv_no_data;
	private ImageView iv_xingzuo_icon,iv_starts_zonghe,iv_starts_love,iv_starts_caiyun,iv_starts_shiye;
	
	private RelativeLayout ll_day1;
	
	private LinearLayout ll_week,ll_week_one,ll_week_two,ll_week_three,ll_week_four;
	private ImageView iv_week_one,iv_week_two,iv_week_three,iv_week_four;
	private TextView tv_week_one,tv_week_two,tv_week_three,tv_week_four;
	private TextView tv_title_one,tv_title_two,tv_title_three,tv_title_four;
	private ImageView bg_week_one,bg_week_two,bg_week_three,bg_week_four;
	
	/**
	 * Tab labels. Their order fixes the position-to-method mapping in onPageSelected (0 today
	 * through 4 year), and their count sets the page count and the offscreen limit.
	 */
	public static final String[] titles = new String[]{"今日","明日","本周","本月","本年"};
	
	public String[] horNameFan={"水瓶座","雙魚座","白羊座","金牛座","雙子座","巨蟹座","獅子座","處女座","天秤座","天蠍座","射手座","摩羯座"};
	/**
	 * Parallel to horTime and horImage: index i in all three describes one sign. setData matches
	 * the parsed name against this array, not horNameFan.
	 */
	public String[] horName={"水瓶座","双鱼座","白羊座","金牛座","双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座","射手座","摩羯座"};
	/**
	 * Date ranges written as month.day; the last one wraps across the year end.
	 */
	public String[] horTime={"1.21-2.19","2.20-3.20","3.21-4.20","4.21-5.21","5.22-6.21","6.22-7.22","7.23-8.23","8.24-9.23"
			,"9.24-10.23","10.24-11.22","11.23-12.21","12.22-1.20"};
	public int horImage[]={R.drawable.icon_shuiping,R.drawable.icon_shuangyu,R.drawable.icon_baiyang,R.drawable.icon_jingniu,
		R.drawable.icon_shuangzi,R.drawable.icon_juxie,R.drawable.icono_shizi,R.drawable.icon_chunv,R.drawable.icon_tiancheng,R.drawable.icon_tianxie,
		R.drawable.icon_sheshou,R.drawable.icon_mojie};
	
	/**
	 * Parsed period data. These stay null until setData runs, and each show method treats null
	 * like error code -1.
	 */
	private TodayXinZuoObject todayXinZuoObject,tomorrowXinZuoObject;
	private WeekXinZuoObject weekXinZuoObject;
	private MonthXinZuoObject monethXinZuoObject;
	private YearXinZuoObject yearXinZuoObject;
	
	private Activity mActivity;
	private View mView;
	/**
	 * Tab last rendered, used to skip redrawing when the same position is reported again.
	 */
	private int lastPosition=0;
	
	private TabPageIndicator mIndicator;
	private NoViewPager viewPager;
	private ConstellationAdapter hourPageAdapter;
	/**
	 * Filled by the adapter's constructor, one fragment per title, in title order so
	 * getItem(position) lines up with titles.
	 */
	private ArrayList<EmptyFragment> alList = new ArrayList<EmptyFragment>();
	private FragmentManager fManager;
	
	/**
	 * Only stores references; no view is looked up until setData calls initView.
	 */
	public ConstellationView(FragmentManager fManager,Activity activity,View view){
		mActivity=activity;
		mView=view;
		this.fManager=fManager;
	}
	
	/**
	 * Pages are placeholder fragments built from each title. The visible content is drawn into
	 * views outside the pager.
	 */
	private class ConstellationAdapter extends FragmentPagerAdapter {
		public ConstellationAdapter(FragmentManager fm){
			super(fm);
			for(int i = 0; i < titles.length; i ++){
				alList.add(EmptyFragment.createFragment(titles[i]));
			}
		}

		@Override
		public Fragment getItem(int position) {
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
	 * Binds the pager, tab indicator and every content view from mView. The adapter must be set on
	 * the pager before the indicator is attached to it, because the indicator builds its tabs from
	 * the pager's adapter.
	 */
	private void initView(){
		viewPager = (NoViewPager)mView.findViewById(R.id.constellation_pager);
		rl_xingzuo_change=(RelativeLayout)mView.findViewById(R.id.rl_xingzuo_change);
		// Adapter
        hourPageAdapter = new ConstellationAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);
        mIndicator = (TabPageIndicator)mView.findViewById(R.id.constellation_title);
		mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
		mIndicator.setViewPager(viewPager);
		mIndicator.setVisibility(View.VISIBLE);
        // Keeps all five pages alive so swiping never destroys and recreates them.
        viewPager.setOffscreenPageLimit(titles.length);
        
        ll_day=(LinearLayout)mView.findViewById(R.id.ll_day);
        ll_day1=(RelativeLayout)mView.findViewById(R.id.ll_day1);
        tv_health=(TextView)mView.findViewById(R.id.tv_health);
        tv_xingzuo_color=(TextView)mView.findViewById(R.id.tv_xingzuo_color);
        tv_shupei=(TextView)mView.findViewById(R.id.tv_shupei);
        tv_luck_number=(TextView)mView.findViewById(R.id.tv_luck_number);
        tv_summary=(TextView)mView.findViewById(R.id.tv_summary);
        iv_xingzuo_icon=(ImageView)mView.findViewById(R.id.iv_xingzuo_icon);
        tv_xingzuo_date=(TextView)mView.findViewById(R.id.tv_xingzuo_date);
        tv_xingzuo_name=(TextView)mView.findViewById(R.id.tv_xingzuo_name);
        iv_starts_zonghe=(ImageView)mView.findViewById(R.id.iv_starts_zonghe);
        iv_starts_love=(ImageView)mView.findViewById(R.id.iv_starts_love);
        iv_starts_caiyun=(ImageView)mView.findViewById(R.id.iv_starts_caiyun);
        iv_starts_shiye=(ImageView)mView.findViewById(R.id.iv_starts_shiye);
        tv_no_data=(TextView)mView.findViewById(R.id.tv_no_data);
        
        ll_week=(LinearLayout)mView.findViewById(R.id.ll_week);
        ll_week_one=(LinearLayout)mView.findViewById(R.id.ll_week_one);
        iv_week_one=(ImageView)mView.findViewById(R.id.iv_week_one);
        tv_week_one=(TextView)mView.findViewById(R.id.tv_week_one);
        ll_week_two=(LinearLayout)mView.findViewById(R.id.ll_week_two);
        iv_week_two=(ImageView)mView.findViewById(R.id.iv_week_two);
        tv_week_two=(TextView)mView.findViewById(R.id.tv_week_two);
        ll_week_three=(LinearLayout)mView.findViewById(R.id.ll_week_three);
        iv_week_three=(ImageView)mView.findViewById(R.id.iv_week_three);
        tv_week_three=(TextView)mView.findViewById(R.id.tv_week_three);
        ll_week_four=(LinearLayout)mView.findViewById(R.id.ll_week_four);
        iv_week_four=(ImageView)mView.findViewById(R.id.iv_week_four);
        tv_week_four=(TextView)mView.findViewById(R.id.tv_week_four);
        tv_title_one=(TextView)mView.findViewById(R.id.tv_title_one);
        tv_title_two=(TextView)mView.findViewById(R.id.tv_title_two);
        tv_title_three=(TextView)mView.findViewById(R.id.tv_title_three);
        tv_title_four=(TextView)mView.findViewById(R.id.tv_title_four);
        bg_week_one=(ImageView)mView.findViewById(R.id.bg_week_one);
        bg_week_two=(ImageView)mView.findViewById(R.id.bg_week_two);
        bg_week_three=(ImageView)mView.findViewById(R.id.bg_week_three);
        bg_week_four=(ImageView)mView.findViewById(R.id.bg_week_four);
   
        // Registered on the indicator, not the pager, because the indicator takes over as the
        // pager's page-change listener.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Selecting the tab already shown does nothing. For example, setData sets
				// lastPosition to 0 before selecting page 0, so today is not drawn twice.
				if(lastPosition!=position){
					lastPosition=position;
					switch (lastPosition) {
					case 0:
						showToday();
						break;
					case 1:
						showTomorrow();
						break;
					case 2:
						showWeek();
						break;
					case 3:
						showMonth();
						break;
					case 4:
						showYear();
						break;

					default:
						break;
					}
				}
				
			}
		});
	}
	
	/**
	 * A null string returns without touching any view. Otherwise all five periods are parsed
	 * first, then views are bound, then today is drawn and the sign header is filled.
	 */
	public void setData(String tempJson){
		if(tempJson==null){
			return;
		}
		try {
			JSONObject json=new JSONObject(tempJson);
			// Each period comes from the path data.consFortune.<period>; optJSONObject returns
			// null for a missing key instead of throwing.
			todayXinZuoObject=new TodayXinZuoObject(json.optJSONObject("data").optJSONObject("consFortune").optJSONObject("today"));
			tomorrowXinZuoObject=new TodayXinZuoObject(json.optJSONObject("data").optJSONObject("consFortune").optJSONObject("tomorrow"));
			weekXinZuoObject=new WeekXinZuoObject(json.optJSONObject("data").optJSONObject("consFortune").optJSONObject("week"));
			monethXinZuoObject=new MonthXinZuoObject(json.optJSONObject("data").optJSONObject("consFortune").optJSONObject("month"));
			yearXinZuoObject=new YearXinZuoObject(json.optJSONObject("data").optJSONObject("consFortune").optJSONObject("year"));

			// Views must be bound before any show method or setText runs below, since all view
			// fields are null until here.
			initView();
			// Clears all four slot texts so they start empty before the first week, month or year
			// tab is drawn.
			tv_week_one.setText("");
			tv_week_two.setText("");
			tv_week_three.setText("");
			tv_week_four.setText("");
			
			showToday();
			tv_xingzuo_name.setText(todayXinZuoObject.getName());
			// Finds the sign by its simplified-Chinese name. On a match, it records the index in
			// HomeMineDayFragment.starInt and sets the date range and icon from the same index.
			// With no match, those stay as they were.
			for (int i = 0; i < horName.length; i++) {
				if(horName[i].equals(todayXinZuoObject.getName())){
					// Reset before setCurrentItem(0) so the listener's guard sees no change and
					// does not call showToday a second time.
					lastPosition=0;
					HomeMineDayFragment.starInt=i;
					mIndicator.setCurrentItem(0);
					tv_xingzuo_date.setText(horTime[i]);
					iv_xingzuo_icon.setImageResource(horImage[i]);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Null data or error code -1 shows only the no-data label. Otherwise the day layouts are shown
	 * and the slot layout is hidden before the fields are filled.
	 */
	private void showToday(){
		if(todayXinZuoObject==null||todayXinZuoObject.getError_code()==-1){
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}else{
			ll_day.setVisibility(View.VISIBLE);
			ll_day1.setVisibility(View.VISIBLE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.GONE);
			// Star ratings are drawn first. showStarts can switch the panel to the no-data state
			// on a -1 or non-numeric value, yet the text fields below are still filled.
			showStarts(iv_starts_zonghe,todayXinZuoObject.getAll());
			showStarts(iv_starts_love,todayXinZuoObject.getLove());
			showStarts(iv_starts_caiyun,todayXinZuoObject.getMoney());
			showStarts(iv_starts_shiye,todayXinZuoObject.getWork());
			tv_health.setText(todayXinZuoObject.getHealth());
			tv_xingzuo_color.setText(todayXinZuoObject.getColor());
			// The getQFriend value goes into tv_shupei.
			tv_shupei.setText(todayXinZuoObject.getQFriend());
			tv_luck_number.setText(todayXinZuoObject.getNumber());
			tv_summary.setText(todayXinZuoObject.getSummary());
		}
	}
	
	/**
	 * Same layout and rules as showToday, fed from the tomorrow object.
	 */
	private void showTomorrow(){
		if(tomorrowXinZuoObject==null||tomorrowXinZuoObject.getError_code()==-1){
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}else{
			ll_day.setVisibility(View.VISIBLE);
			ll_day1.setVisibility(View.VISIBLE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.GONE);
			showStarts(iv_starts_zonghe,tomorrowXinZuoObject.getAll());
			showStarts(iv_starts_love,tomorrowXinZuoObject.getLove());
			showStarts(iv_starts_caiyun,tomorrowXinZuoObject.getMoney());
			showStarts(iv_starts_shiye,tomorrowXinZuoObject.getWork());
			tv_health.setText(tomorrowXinZuoObject.getHealth());
			tv_xingzuo_color.setText(tomorrowXinZuoObject.getColor());
			tv_shupei.setText(tomorrowXinZuoObject.getQFriend());
			tv_luck_number.setText(tomorrowXinZuoObject.getNumber());
			tv_summary.setText(tomorrowXinZuoObject.getSummary());
		}
	}
	/**
	 * Uses the four slots for money, work, love and health, in that order. Each slot sets its
	 * text, title, icon and background, and is shown only when its value is present.
	 */
	private void showWeek(){
		if(weekXinZuoObject==null||weekXinZuoObject.getError_code()==-1){
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}else{
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
			
			// A slot is hidden when its text is null, empty, or the literal "null".
			if(weekXinZuoObject.getMoney()==null||weekXinZuoObject.getMoney().length()<=0||weekXinZuoObject.getMoney().equals("null")){
				ll_week_one.setVisibility(View.GONE);
			}else{
				tv_week_one.setText(weekXinZuoObject.getMoney());
				tv_title_one.setText(mActivity.getResources().getString(R.string.caiyun_text));
				iv_week_one.setImageResource(R.drawable.icon_cv_money);
				bg_week_one.setImageResource(R.drawable.bg_cv_money);
				ll_week_one.setVisibility(View.VISIBLE);
			}
			
			if(weekXinZuoObject.getWork()==null||weekXinZuoObject.getWork().length()<=0||weekXinZuoObject.getWork().equals("null")){
				ll_week_two.setVisibility(View.GONE);
			}else{
				iv_week_two.setImageResource(R.drawable.icon_cv_work);
				tv_week_two.setText(weekXinZuoObject.getWork());
				tv_title_two.setText(mActivity.getResources().getString(R.string.gongzuo_text));
				bg_week_two.setImageResource(R.drawable.bg_cv_work);
				ll_week_two.setVisibility(View.VISIBLE);
			}
			
			if(weekXinZuoObject.getLove()==null||weekXinZuoObject.getLove().length()<=0||weekXinZuoObject.getLove().equals("null")){
				ll_week_three.setVisibility(View.GONE);
			}else{
				iv_week_three.setImageResource(R.drawable.icon_cv_love);
				tv_week_three.setText(weekXinZuoObject.getLove());
				tv_title_three.setText(mActivity.getResources().getString(R.string.lianai_text));
				bg_week_three.setImageResource(R.drawable.bg_cv_love);
				ll_week_three.setVisibility(View.VISIBLE);
			}
			
			if(weekXinZuoObject.getHealth()==null||weekXinZuoObject.getHealth().length()<=0||weekXinZuoObject.getHealth().equals("null")){
				ll_week_four.setVisibility(View.GONE);
			}else{
				iv_week_four.setImageResource(R.drawable.icon_health_c);
				tv_week_four.setText(weekXinZuoObject.getHealth());
				tv_title_four.setText(mActivity.getResources().getString(R.string.jiankang_text));
				bg_week_four.setImageResource(R.drawable.bg_cv_health);
				ll_week_four.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Reuses the same four slots in a different order: work, love, health, then the overall
	 * reading. Each slot sets its icon, text, title and background to match.
	 */
	private void showMonth(){
		if(monethXinZuoObject==null||monethXinZuoObject.getError_code()==-1){
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}else{
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
			
			if(monethXinZuoObject.getWork()==null||monethXinZuoObject.getWork().length()<=0||monethXinZuoObject.getWork().equals("null")){
				ll_week_one.setVisibility(View.GONE);
			}else{
				ll_week_one.setVisibility(View.VISIBLE);
				iv_week_one.setImageResource(R.drawable.icon_cv_work);
				tv_week_one.setText(monethXinZuoObject.getWork());
				tv_title_one.setText(mActivity.getResources().getString(R.string.gongzuo_text));
				bg_week_one.setImageResource(R.drawable.bg_cv_work);
			}
			if(monethXinZuoObject.getLove()==null||monethXinZuoObject.getLove().length()<=0||monethXinZuoObject.getLove().equals("null")){
				ll_week_two.setVisibility(View.GONE);
			}else{
				ll_week_two.setVisibility(View.VISIBLE);
				iv_week_two.setImageResource(R.drawable.icon_cv_love);
				tv_week_two.setText(monethXinZuoObject.getLove());
				tv_title_two.setText(mActivity.getResources().getString(R.string.lianai_text));
				bg_week_two.setImageResource(R.drawable.bg_cv_love);
			}
			if(monethXinZuoObject.getHealth()==null||monethXinZuoObject.getHealth().length()<=0||monethXinZuoObject.getHealth().equals("null")){
				ll_week_three.setVisibility(View.GONE);
			}else{
				ll_week_three.setVisibility(View.VISIBLE);
				iv_week_three.setImageResource(R.drawable.icon_health_c);
				tv_week_three.setText(monethXinZuoObject.getHealth());
				tv_title_three.setText(mActivity.getResources().getString(R.string.jiankang_text));
				bg_week_three.setImageResource(R.drawable.bg_cv_health);
			}
			
			// The fourth slot carries the overall reading, which the week tab does not use.
			if(monethXinZuoObject.getAll()==null||monethXinZuoObject.getAll().length()<=0||monethXinZuoObject.getAll().equals("null")){
				ll_week_four.setVisibility(View.GONE);
			}else{
				ll_week_four.setVisibility(View.VISIBLE);
				iv_week_four.setImageResource(R.drawable.icon_cv_all);
				tv_week_four.setText(monethXinZuoObject.getAll());
				tv_title_four.setText(mActivity.getResources().getString(R.string.zongyun_text));
				bg_week_four.setImageResource(R.drawable.bg_cv_all);
			}
		}
	}
	
	/**
	 * Year values are string arrays, and only the first element of each is shown. The slots hold
	 * love, health and the mima text, and slot four is always hidden.
	 */
	private void showYear(){
		if(yearXinZuoObject==null||yearXinZuoObject.getError_code()==-1){
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}else{
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
			
			// The length check runs before [0] is read, so an empty array hides the slot instead
			// of throwing.
			if(yearXinZuoObject.getLove()==null||yearXinZuoObject.getLove().length<=0||yearXinZuoObject.getLove()[0].equals("null")){
				ll_week_one.setVisibility(View.GONE);
			}else{
				ll_week_one.setVisibility(View.VISIBLE);
				iv_week_one.setImageResource(R.drawable.icon_cv_love);
				tv_week_one.setText(yearXinZuoObject.getLove()[0]);
				tv_title_one.setText(mActivity.getResources().getString(R.string.lianai_text));
				bg_week_one.setImageResource(R.drawable.bg_cv_love);
			}
			
			if(yearXinZuoObject.getHealth()==null||yearXinZuoObject.getHealth().length<=0||yearXinZuoObject.getHealth()[0].equals("null")){
				ll_week_two.setVisibility(View.GONE);
			}else{
				ll_week_two.setVisibility(View.VISIBLE);
				iv_week_two.setImageResource(R.drawable.icon_health_c);
				tv_week_two.setText(yearXinZuoObject.getHealth()[0]);
				tv_title_two.setText(mActivity.getResources().getString(R.string.jiankang_text));
				bg_week_two.setImageResource(R.drawable.bg_cv_health);
			}
			
			// The third slot reads its array from the nested getMima() object.
			if(yearXinZuoObject.getMima().getText()==null||yearXinZuoObject.getMima().getText().length<=0||yearXinZuoObject.getMima().getText()[0].equals("null")){
				ll_week_three.setVisibility(View.GONE);
			}else{
				ll_week_three.setVisibility(View.VISIBLE);
				iv_week_three.setImageResource(R.drawable.icon_password_c);
				tv_week_three.setText(yearXinZuoObject.getMima().getText()[0]);
				tv_title_three.setText(mActivity.getResources().getString(R.string.mima_text));
				bg_week_three.setImageResource(R.drawable.bg_cv_mima);
			}
			// Hidden unconditionally, so nothing left over from the week or month tab shows in the
			// fourth slot.
			ll_week_four.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Turns a numeric score in text form into one of six star images by bucketing in steps of 20.
	 * For example, 45 gives 45/20+1 = 3 (three stars), 0 to 19 give one, and 100 gives six. Scores
	 * of 120 or more give 7 or higher, which matches no case and leaves the previous image. A
	 * small negative such as -5 truncates to 0 and shows one star.
	 */
	private void showStarts(ImageView iv_starts,String text){
		try {
			int value=Integer.parseInt(text);
			// A value of exactly -1 switches the whole panel to the no-data state instead of
			// drawing stars.
			if(value!=-1){
				int img=value/20+1;
				switch (img) {
				case 1:
					iv_starts.setImageResource(R.drawable.report_starts_one);
					break;
				case 2:
					iv_starts.setImageResource(R.drawable.report_starts_two);
					break;
				case 3:
					iv_starts.setImageResource(R.drawable.report_starts_three);
					break;
				case 4:
					iv_starts.setImageResource(R.drawable.report_starts_four);
					break;
				case 5:
					iv_starts.setImageResource(R.drawable.report_starts_five);
					break;
				case 6:
					iv_starts.setImageResource(R.drawable.report_starts_six);
					break;
				}
			}else{
				ll_day.setVisibility(View.GONE);
				ll_day1.setVisibility(View.GONE);
				ll_week.setVisibility(View.GONE);
				tv_no_data.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ll_day.setVisibility(View.GONE);
			ll_day1.setVisibility(View.GONE);
			ll_week.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
			e.printStackTrace();
		}
	}

}
