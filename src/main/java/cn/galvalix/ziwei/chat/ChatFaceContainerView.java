/*
 * Builds the chat input panel with two face sets, the app's own picture faces and emoji, plus a
 * panel of send choices. After inflation, onFinishInflate finds the child views, fills the lookup
 * arrays once through initData, and simulates a tap on the own-face tab so the pager starts on
 * that set. Each tab tap rebuilds the ViewPager from GridView pages and resets the page-count
 * IndexView. A tap on a grid cell turns page and cell back into an array index and hands the
 * chosen code to _FaceListener, which the owner sets along with the panel's visibility.
 */
package cn.galvalix.ziwei.chat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.ui.IndexView;
import cn.galvalix.ziwei.util.CPResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatFaceContainerView extends RelativeLayout{

	/**
	 * Cells per emoji page; systemFaceClick uses the same number to turn a cell position back into
	 * an index into systemFace.
	 */
	private static final int SYSYTEM_FACE_PAGER_COUNT = 32;
	
	/**
	 * Drawable ids parallel to mineFaceSendName; stays null until initData fills it, and that null
	 * check is what makes initData do its work only once.
	 */
	private int mineFaceId[];
	

	/**
	 * Page totals start at 1 and are replaced by the real counts when initMineFace or
	 * initSystemFace builds its pages.
	 */
	private int MyFace_PageCount = 1;
	private int SystemFace_PageCount = 1;
	private static final int FACE_TYPE_MyFace = 1;
	private static final int FACE_TYPE_System = 2;
	/**
	 * Codes passed to sendFace; entry i here matches mineChineseName[i] and mineFaceId[i], so the
	 * three arrays must keep the same order and length (30 entries).
	 */
	public static String[] mineFaceSendName = new String[] { 
		"[1jiayou]", "[1se]","[1haoyun]", 	"[1hongbao]" ,"[1ganga]" ,"[1outu]","[1qinqin]",  
        "[1koubi]" ,"[1xiuxiu]" ,"[1shengri]" ,"[1zan]" ,"[1anwei]" ,"[1chiyao]" ,"[1kun]",  
        "[1sousou]" ,"[1taiyang]","[1xiaoyu]", "[1heng]", "[1kaixin]", "[1shuai]", "[1qingtian]", "[1duoyun]",
        "[1shuijiao]", "[1dayu]", "[1dalei]", "[1dafeng]", "[1wumai]", "[1yujiaxue]", "[1xiaoxue]", "[1daxue]"
	} ;

	/**
	 * Labels shown under each face image, in the same order as mineFaceSendName.
	 */
	private String mineChineseName[] =new  String[]{
			"加油", "好喜欢","好运来", 	"抢红包" ,"尴尬" ,"吐","亲亲",  
	        "抠鼻" ,"羞羞" ,"生日" ,"点赞" ,"安慰" ,"该吃药了" ,"困了",  
	        "谢谢" ,"正能量","伤心","哼","开心", "衰", "晴天", "多云",
	        "夜晚", "大雨", "打雷", "大风", "雾霾", "雨夹雪", "小雪", "大雪"	
	} ;
	
	/**
	 * Maps each send code to its label; built in initData.
	 */
	private Map<String,String> faceMap = null;
	
	/**
	 * Starting emoji list; initData replaces it with the pieces of s.
	 */
	private  String[] systemFace = new String[]{
		"\uD83D\uDE03", "\uD83D\uDE22","\uD83D\uDC4E",
		"\uD83D\uDC4A", "\uD83D\uDC46","\uD83D\uDC47",
		"\uD83D\uDCAA", "\uD83D\uDC8F","\uD83D\uDC91",
		"\uD83D\uDC66", "\uD83D\uDC67","\uD83D\uDC69",
		"\uD83D\uDC68", "\uD83D\uDC7C","\uD83D\uDC80"
	};
	/**
	 * Emoji separated by spaces; initData splits it on single spaces into systemFace, so each
	 * piece becomes one grid cell.
	 */
	private String s = "\uD83D\uDE04" //smile
+ " \uD83D\uDE03" //happy
+ " \uD83D\uDE0A" //    smile
+ " \u263A" //        relaxed
+ " \uD83D\uDE09" //    wink
+ " \uD83D\uDE0D" //heart_eyes     
+ " \uD83D\uDE18" //    kissing_heart
+ " \uD83D\uDE1A" //    kissing_closed_eyes
+ " \uD83D\uDE1C" //    stuck_out_tongue_winking_eye
+ " \uD83D\uDE1D" //    stuck_out_tongue_closed_eyes
+ " \uD83D\uDE33" //    flushed
+ " \uD83D\uDE01" //    grin
+ " \uD83D\uDE14" //    pensive
+ " \uD83D\uDE0C" //    relieved
+ " \uD83D\uDE12" //    unamused
+ " \uD83D\uDE1E" //    disappointed
+ " \uD83D\uDE23" //    persevere
+ " \uD83D\uDE22" //    cry
+ " \uD83D\uDE02" //    joy
+ " \uD83D\uDE2D" //    sob
+ " \uD83D\uDE2A" //    sleepy
+ " \uD83D\uDE25" //    disappointed_relieved
+ " \uD83D\uDE30" //    cold_sweat
+ " \uD83D\uDE05" //    sweat_smile
+ " \uD83D\uDE13" //    sweat
+ " \uD83D\uDE29" //    weary
+ " \uD83D\uDE2B" //    tired_face
+ " \uD83D\uDE28" //    fearful
+ " \uD83D\uDE31" //    scream
+ " \uD83D\uDE20" //    angry
+ " \uD83D\uDE21" //    rage
+ " \uD83D\uDE24" //    triumph
+ " \uD83D\uDE16" //    confounded
+ " \uD83D\uDE06" //    laughing
+ " \uD83D\uDE0B" //    yum
+ " \uD83D\uDE37" //    mask
+ " \uD83D\uDE35" //    dizzy_face
+ " \uD83D\uDE32" //    astonished
+ " \uD83D\uDE0F" //    smirk
+ " \uD83D\uDC42" //    ear
+ " \uD83D\uDC40" //    eyes
+ " \uD83D\uDC43" //    nose
+ " \uD83D\uDC45" //    tongue
+ " \uD83D\uDC44" //    lips
+ " \uD83D\uDC4D" //    thumbsup
+ " \uD83D\uDC4E" //    thumbsdown
+ " \uD83D\uDC4C" //    ok_hand
+ " \uD83D\uDC4A" //    facepunch
+ " \u270a" //        fist
+ " \u270c" //        v
+ " \uD83D\uDC4B" //    wave
+ " \u270b" //        hand
+ " \uD83D\uDC50" //    open_hands
+ " \uD83D\uDC46" //    point_up_2
+ " \uD83D\uDC47" //    point_down
+ " \uD83D\uDC49" //    point_right
+ " \uD83D\uDC48" //    point_left
+ " \uD83D\uDE4C" //    raised_hands
+ " \uD83D\uDE4F" //    pray
+ " \u261D" //        point_up
+ " \uD83D\uDC4F" //    clap
+ " \uD83D\uDCAA" //    muscle
+ " \uD83D\uDEB6" //    walking
+ " \uD83C\uDFC3" //    runner
+ " \uD83D\uDC83" //    dancer
+ " \uD83D\uDC6B" //    couple
+ " \uD83D\uDC6A" //    family
+ " \uD83D\uDC8F" //    couplekiss
+ " \uD83D\uDC91" //    couple_with_heart
+ " \uD83D\uDC6F" //    dancers
+ " \uD83D\uDE46" //    ok_woman
+ " \uD83D\uDE45" //    no_good
+ " \uD83D\uDC81" //    information_desk_person
+ " \uD83D\uDE4B" //    raising_hand
+ " \uD83D\uDC87" //    haircut
+ " \uD83D\uDC85" //    nail_care
+ " \uD83D\uDC70" //    bride_with_veil
+ " \uD83D\uDE4E" //    person_with_pouting_face
+ " \uD83D\uDE4D" //    person_frowning
+ " \uD83D\uDE47" //    bow
+ " \uD83C\uDFA9" //    tophat
+ " \uD83D\uDC51" //    crown
+ " \uD83D\uDC52" //    womans_hat
+ " \uD83D\uDC5F" //    athletic_shoe
+ " \uD83D\uDC5E" //    mans_shoe
+ " \uD83D\uDC61" //    sandal
+ " \uD83D\uDC60" //    high_heel
+ " \uD83D\uDC62" //    boot
+ " \uD83D\uDC55" //    shirt
+ " \uD83D\uDC54" //    necktie
+ " \uD83D\uDC5A" //    womans_clothes
+ " \uD83D\uDC57" //    dress
+ " \uD83C\uDFBD" //    running_shirt_with_sash
+ " \uD83D\uDC56" //    jeans
+ " \uD83D\uDC58" //    kimono
+ " \uD83D\uDC59" //    bikini
+ " \uD83D\uDCBC" //    briefcase
+ " \uD83D\uDC5C" //    handbag
+ " \uD83D\uDC5D" //    pouch
+ " \uD83D\uDC5B" //    purse
+ " \uD83D\uDC53" //    eyeglasses
+ " \uD83C\uDF80" //    ribbon
+ " \uD83C\uDF02" //    closed_umbrella
+ " \uD83D\uDC84" //    lipstick
+ " \uD83D\uDC8B" //    kiss
+ " \uD83D\uDC63" //    footprints
+ " \uD83D\uDC8E" //    gem
+ " \uD83D\uDC8D" //    ring
;
	
	public ChatFaceContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ViewPager _FacePager;
	/**
	 * Cells per own-face page: the 30 codes give 3 pages of 10.
	 */
	private final int ITEM_PAGE_COUNT = 10;
	private IndexView _IndexView;
	
	/**
	 * Keeps the dot IndexView in step with the page the user swipes to.
	 */
	private ViewPager.OnPageChangeListener facePageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			_IndexView.setCurrentIndex(position);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		
		@Override
		public void onPageScrollStateChanged(int state) {}
	};
	/**
	 * Order matters here: _FacePager and _IndexView must be found and initData must fill
	 * mineFaceId before the simulated own-face tap, since that tap builds pages from all of them.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		_FacePager = (ViewPager)findViewById(R.id.pager);
		_FacePager.addOnPageChangeListener(facePageChangeListener);
		
		findViewById(R.id.wq_my_face).setOnClickListener(listener);
		findViewById(R.id.wq_system_face).setOnClickListener(listener);
		
		findViewById(R.id.wq_select_image).setOnClickListener(listener);
		findViewById(R.id.wq_select_camera).setOnClickListener(listener);
		findViewById(R.id.wq_select_tianbi).setOnClickListener(listener);
		
		_IndexView = (IndexView)findViewById(R.id.wq_myface_pager_index);
		
		((TextView)findViewById(R.id.wq_system_face)).setText("\uD83D\uDE03");
		initData();
		// Selects the own-face tab at start, as a user tap would, building its pages and
		// highlighting the tab.
		listener.onClick(findViewById(R.id.wq_my_face));;
		
	}
	
	
	/**
	 * Resource names come from each send code: '[1jiayou]' loses its brackets and every '1',
	 * giving 'wqface_jiayou'.
	 */
	private void initData() {
		if(mineFaceId == null) {
			mineFaceId = new int[mineFaceSendName.length];
			Context context = getContext();
			for(int i = 0 ; i < mineFaceSendName.length ; i ++){
				int resid = CPResourceUtil.getDrawableId(context, "wqface_" + mineFaceSendName[i].replace("[", "").replace("]", "").replace("1", ""));
				mineFaceId[i] = resid;
			}
			
			
			faceMap = new HashMap<String,String>();
			for(int i = 0;i < mineFaceSendName.length; i++){
				faceMap.put(mineFaceSendName[i], mineChineseName[i]);
			}
			
			// Turns each pair of spaces into one before splitting, since splitting on a single
			// space yields an empty piece between two adjacent spaces.
			s = s.replace("  ", " ");
			systemFace = s.split(" ");
		}
	}
	
	/**
	 * Looks up the drawable for a received face code with the same name stripping as initData but
	 * the 'wqface_drawable_' prefix, so '[1zan]' gives 'wqface_drawable_zan'. Returns 0 for null
	 * or for a code not in mineFaceSendName; being static, it uses the application context.
	 */
	public static int getFaceId(String name) {
		if (name == null) {
			return 0;
		}
		
		for (int i = 0; i < mineFaceSendName.length; i++) {
			if (mineFaceSendName[i].equals(name)) {
				return CPResourceUtil.getDrawableId(MainApplication.getInstance(), "wqface_drawable_" + mineFaceSendName[i].replace("[", "").replace("]", "").replace("1", ""));
			}
		}
		return 0;
	}
	
	/**
	 * The face grid shows when isShowFace is true, and the select panel shows when it is
	 * false.
	 */
	public void setShowFacePage(boolean isShowFace) {
		// The block height follows the same flag, so a false call shows the select panel inside a
		// block of height 0.
		setShowSubSend(isShowFace);
		findViewById(R.id.wq_face).setVisibility(isShowFace ? View.VISIBLE:View.GONE);
		findViewById(R.id.wq_select_send).setVisibility(!isShowFace ? View.VISIBLE:View.GONE);
	}
	
	/**
	 * Mirror of setShowFacePage: true opens the block at full height with the select panel, false
	 * collapses it with the face grid set visible.
	 */
	public void setShowSelect(boolean isShowSelect) {
		setShowSubSend(isShowSelect);
		findViewById(R.id.wq_face).setVisibility(isShowSelect ? View.GONE:View.VISIBLE);
		findViewById(R.id.wq_select_send).setVisibility(!isShowSelect ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Sets the wq_send block's height directly, the wq_face_all_height dimension when shown and 0
	 * when hidden; its layout params are cast to RelativeLayout.LayoutParams, so its parent must
	 * be a RelativeLayout.
	 */
	private void setShowSubSend(boolean isShow) {
		final View v = findViewById(R.id.wq_send);
		
		if (isShow) {
			RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)v.getLayoutParams();
			lp.height = getResources().getDimensionPixelSize(R.dimen.wq_face_all_height);
			v.setLayoutParams(lp);
		} else {
			RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)v.getLayoutParams();
			lp.height = 0;
			v.setLayoutParams(lp);			
		}
		
	}
	
	/**
	 * Collapses the block in either case; returns true only when its height at the last layout was
	 * over 10 px, so a block already at 0 returns false.
	 */
	public boolean dismiss() {
		View v = findViewById(R.id.wq_send);
		if (v.getHeight() > 10) {
			setShowSubSend(false);
			return true;
		}
		
		setShowSubSend(false);
		return false;
	}
	/**
	 * Cell positions restart at 0 on each page, so the pager's current page is added back: cell 5
	 * on page 1 gives 5 + 1 * 10 = 15, which is '[1taiyang]'.
	 */
	private AdapterView.OnItemClickListener mineFaceListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			position = position + _FacePager.getCurrentItem() * ITEM_PAGE_COUNT;
			_FaceListener.sendFace(mineFaceSendName[position]);
		}
	};
	
	/**
	 * Same index rebuild for emoji with 32 cells a page: cell 3 on page 2 gives 3 + 2 * 32 = 67.
	 */
	private AdapterView.OnItemClickListener systemFaceClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			position = position + _FacePager.getCurrentItem()  * SYSYTEM_FACE_PAGER_COUNT;
			_FaceListener.sendSystemFace(systemFace[position]);
		};
	};
	
	/**
	 * Builds the pages first and sizes the IndexView after, because the page count is only known
	 * once the build is done. An unknown type prints a stack trace and leaves the pager as it was,
	 * then still syncs the current index.
	 */
	private void initViewPager(int type) {
		switch (type) {
			case FACE_TYPE_MyFace:
				initMineFace();
				_IndexView.setAllIndexCount(MyFace_PageCount);
				break;
			case FACE_TYPE_System:
				initSystemFace();
				_IndexView.setAllIndexCount(SystemFace_PageCount);
				break;
			default:
				new Exception("Error Face Type").printStackTrace();
				break;
		}
		
		_IndexView.setCurrentIndex(_FacePager.getCurrentItem());
	}
	
	/**
	 * Ceiling division splits the codes into pages: 30 / 10 + 0 = 3, while 31 would give 4 with
	 * one face on the last page. Setting a new PagerViewAdapter replaces whichever set was shown
	 * before.
	 */
	private void initMineFace() {
		int totalSizel = mineFaceSendName.length;
		int pageCount = totalSizel / ITEM_PAGE_COUNT + (totalSizel % ITEM_PAGE_COUNT > 0 ? 1 : 0);
		ArrayList<View> viewList = new ArrayList<View>();
		for (int i = 0; i < pageCount; i++) {
			View v = LayoutInflater.from(getContext()).inflate(R.layout.wq_mine_face_grid, null);
			GridView grid = (GridView)v.findViewById(R.id.grid);
			
			ArrayList<MineFaceInfo> faceList = new ArrayList<MineFaceInfo>();
			// Stopping at totalSizel too lets the last page hold fewer than ITEM_PAGE_COUNT faces.
			for (int j = i * ITEM_PAGE_COUNT; j < (i + 1) * ITEM_PAGE_COUNT && j < totalSizel; j++) {
				faceList.add(new MineFaceInfo(mineFaceId[j],mineChineseName[j]));
			}
			
			MineFaceAdapter adapter = new MineFaceAdapter(faceList);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(mineFaceListener);
			viewList.add(v);
		}
		
		MyFace_PageCount = viewList.size();
		PagerViewAdapter pagerAdapter = new PagerViewAdapter(viewList);
		_FacePager.setAdapter(pagerAdapter);		
	}
	
	/**
	 * Same paging as initMineFace over systemFace with 32 cells a page: 100 emoji, for example,
	 * give 100 / 32 + 1 = 4 pages, the last holding 4.
	 */
	private void initSystemFace() {
		int totalSize = systemFace.length;
		int pageCount = totalSize / SYSYTEM_FACE_PAGER_COUNT + (totalSize % SYSYTEM_FACE_PAGER_COUNT > 0 ? 1 : 0);
		ArrayList<View> viewList = new ArrayList<View>();
		for (int i = 0; i < pageCount; i++) {
			View v = LayoutInflater.from(getContext()).inflate(R.layout.wq_system_face_grid, null);
			GridView grid = (GridView)v.findViewById(R.id.grid);
			
			ArrayList<String> systemFaceList = new ArrayList<String>();
			for (int j = i * SYSYTEM_FACE_PAGER_COUNT; j < (i + 1) * SYSYTEM_FACE_PAGER_COUNT && j < totalSize; j++) {
				systemFaceList.add(systemFace[j]);
			}
			
			SystemFaceAdapter adapter = new SystemFaceAdapter(systemFaceList);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(systemFaceClick);
			viewList.add(v);
		}
		
		SystemFace_PageCount = viewList.size();
		PagerViewAdapter pagerAdapter = new PagerViewAdapter(viewList);
		_FacePager.setAdapter(pagerAdapter);		
	}
	
	/**
	 * A tab tap rebuilds the pager for that set, gives the tapped tab the wq_bg colour and clears
	 * the other tab to colour 0. The choice taps forward to _FaceListener and collapse the block;
	 * the wq_select_tianbi branch collapses first, then calls sendTianBi.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.wq_my_face:
					initViewPager(FACE_TYPE_MyFace);
					v.setBackgroundColor(getResources().getColor(R.color.wq_bg));
					findViewById(R.id.wq_system_face).setBackgroundColor(0);
					break;
				
				case R.id.wq_system_face:
					initViewPager(FACE_TYPE_System);
					v.setBackgroundColor(getResources().getColor(R.color.wq_bg));
					findViewById(R.id.wq_my_face).setBackgroundColor(0);
					break;
					
				case R.id.wq_select_image:
					_FaceListener.selectPicture();
					dismiss();
					break;
				
				case R.id.wq_select_camera:
					_FaceListener.selectCamera();
					dismiss();
					break;
					
				case R.id.wq_select_tianbi:
					dismiss();
					_FaceListener.sendTianBi();
					break;
					
				default:
					break;
			}
		}
	};
	
	/**
	 * Receiver for every face and choice tap; the owner must set it before any tap, since the
	 * handlers call it without a null check.
	 */
	public FaceListener _FaceListener;
	
	public static interface FaceListener {
		void selectPicture();
		void selectCamera();
		void sendTianBi();
		void sendFace(String faceString);
		void sendSystemFace(String faceString);		
	}
	
	/**
	 * Grid adapter for one emoji page, showing each string as text; getItem and getItemId return
	 * fixed values because the click handler indexes systemFace itself.
	 */
	private class SystemFaceAdapter extends BaseAdapter {
		
		ArrayList<String> faces;
		
		public SystemFaceAdapter(ArrayList<String> faces) {
			this.faces = faces;
		}
		
		@Override
		public int getCount() {
			return faces.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when the grid passes one and only rebinds the text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.wq_system_face_grid_item, null);
			}

			TextView tv = (TextView)convertView.findViewById(R.id.wq_system_face_item);
			String faceItem = faces.get(position);
			tv.setText(faceItem);
			return convertView;
		}		
	}
	
	/**
	 * Grid adapter for one own-face page, binding an image id and a label to each cell.
	 */
	private class MineFaceAdapter extends BaseAdapter {
		
		private ArrayList<MineFaceInfo> faces;
		
		public MineFaceAdapter(ArrayList<MineFaceInfo> faces) {
			this.faces = faces;
		}
		
		@Override
		public int getCount() {
			return faces.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class MineFaceHolder {
			ImageView ivFaceImage;
			TextView tvFaceName;
		}
		/**
		 * The holder is stored as the view tag on first inflation, so a recycled cell skips the
		 * child lookups; the tag is read back for new and reused views alike.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MineFaceHolder holder;
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.wq_mine_face_grid_item, null);
				holder = new MineFaceHolder();
				holder.ivFaceImage = (ImageView)convertView.findViewById(R.id.wq_mine_face_image);
				holder.tvFaceName = (TextView)convertView.findViewById(R.id.wq_mine_face_name);
				convertView.setTag(holder);
			}

			MineFaceInfo faceItem = faces.get(position);
			holder = (MineFaceHolder) convertView.getTag();
			holder.ivFaceImage.setImageResource(faceItem.id);
			holder.tvFaceName.setText(faceItem.name);		
			
			return convertView;
		}	
	}

	/**
	 * Replaces the caption of the wq_select_tianbi_text choice with a fixed text.
	 */
	void setToSendTianBi() {
		TextView tv = (TextView)findViewById(R.id.wq_select_tianbi_text);
		tv.setText("送天币");
	}
	/**
	 * Pairs a drawable id with its label for one own-face cell.
	 */
	class MineFaceInfo {
		public MineFaceInfo(int id,String name) {
			this.name = name;
			this.id = id;
		}
		String name;
		int id;
	}
}
