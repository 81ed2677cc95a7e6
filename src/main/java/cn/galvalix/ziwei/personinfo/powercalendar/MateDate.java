/*
 * Keeps five shared static tables that map tag keys to drawable ids, intro texts and share texts,
 * and models one cell of a calendar grid as either a dated day or a blank cell. initData fills the
 * tables. setData then turns a bracketed, quoted, comma-separated list of keys into parallel
 * per-cell arrays read from those tables. initData must run before setData, because a key missing
 * from the icon tables makes the lookup return null and unboxing it into an int array throws
 * NullPointerException.
 */
package cn.galvalix.ziwei.personinfo.powercalendar;

import cn.galvalix.ziwei.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MateDate
{

	/**
	 * Public as well as reachable through setActivity, so callers may write it directly. Nothing
	 * else in the class reads it.
	 */
	public boolean isActivity = false;
	/**
	 * These four keys appear only in the big-icon, icon and intro tables. For them setData stores
	 * a null share text and a share drawable of 0.
	 */
	public static final String XINQING = "XINQING";
	public static final String XUEXI = "XUEXI";
	public static final String PLAY = "PLAY";
	public static final String JIANGKANG = "JIANGKANG";

	/**
	 * All twelve of these keys have entries in every one of the five tables.
	 */
	public static final String QIUQINQIN = "QIUQINQIN";
	public static final String QIUYUANLIANG = "QIUYUANLIANG";
	public static final String QIUZHAOGU = "QIUZHAOGU";
	public static final String QIUJIANDUJIANFEI = "QIUJIANDUJIANFEI";
	public static final String QIUJIANDUJIANSHEN = "QIUJIANDUJIANSHEN";
	public static final String QIUYUEKAN = "QIUYUEKAN";
	public static final String QIUGUANXIN = "QIUGUANXIN";
	public static final String QIUBAOBAO = "QIUBAOBAO";
	public static final String QIUAIAI = "QIUAIAI";
	public static final String QIUWENXIN = "QIUWENXIN";
	public static final String QIULIWU = "QIULIWU";
	public static final String QIULANGMAN = "QIULANGMAN";
	/**
	 * Static, so every MateDate shares these tables, and a call to initData changes what later
	 * setData calls produce on any instance.
	 */
	public static final Map<String, Integer> m_Name_Icon = new HashMap<String, Integer>();
	public static final Map<String, Integer> m_Name_BigIcon = new HashMap<String, Integer>();
	public static final Map<String, Integer> m_Name_WcIcon = new HashMap<String, Integer>();
	public static final Map<String, String> m_Name_Introduce = new HashMap<String, String>();
	public static final Map<String, String> m_Name_ShareStr = new HashMap<String, String>();

	/**
	 * Clears and refills all five tables, so calling it again replaces the contents rather than
	 * adding to them. The year string is prefixed to four of the intro texts (QIUZHAOGU,
	 * QIUJIANDUJIANFEI, QIUJIANDUJIANSHEN, QIUGUANXIN) and to none of the others.
	 */
	public static void initData(String year)
	{

		m_Name_WcIcon.clear();
		m_Name_BigIcon.clear();
		m_Name_Icon.clear();
		m_Name_Introduce.clear();
		m_Name_ShareStr.clear();
		m_Name_WcIcon.put(QIUQINQIN, R.drawable.wc_qiuqinqin);
		m_Name_WcIcon.put(QIUYUANLIANG, R.drawable.wc_qiuyuanlian);
		m_Name_WcIcon.put(QIULANGMAN, R.drawable.wc_qiulangman);
		m_Name_WcIcon.put(QIUZHAOGU, R.drawable.wc_qiuzhaogu);
		m_Name_WcIcon.put(QIUJIANDUJIANFEI, R.drawable.wc_qiujiandu);
		m_Name_WcIcon.put(QIUJIANDUJIANSHEN, R.drawable.wc_qiupeitong);
		m_Name_WcIcon.put(QIUYUEKAN, R.drawable.wc_qiuyuekan);
		m_Name_WcIcon.put(QIUGUANXIN, R.drawable.wc_qiuguanxin);
		m_Name_WcIcon.put(QIUBAOBAO, R.drawable.wc_qiubaobao);
		m_Name_WcIcon.put(QIUAIAI, R.drawable.wc_qiuaiai);
		m_Name_WcIcon.put(QIUWENXIN, R.drawable.wc_qiuwenxin);
		m_Name_WcIcon.put(QIULIWU, R.drawable.wc_qiuliwu);
		m_Name_BigIcon.put(QIUQINQIN, R.drawable.qiu_big_pinping);
		m_Name_BigIcon.put(QIUYUANLIANG, R.drawable.qiu_big_maodun);
		m_Name_BigIcon.put(QIULANGMAN, R.drawable.qiu_big_liangman);
		m_Name_BigIcon.put(QIUZHAOGU, R.drawable.qiu_big_bushufu);
		m_Name_BigIcon.put(QIUJIANDUJIANFEI, R.drawable.qiu_big_jianfei);
		m_Name_BigIcon.put(QIUJIANDUJIANSHEN, R.drawable.qiu_big_jianshen);
		m_Name_BigIcon.put(QIUYUEKAN, R.drawable.qiu_big_kandianying);
		m_Name_BigIcon.put(QIUGUANXIN, R.drawable.qiu_big_chuxing);
		m_Name_BigIcon.put(QIUBAOBAO, R.drawable.qiu_big_zaoren);
		m_Name_BigIcon.put(QIUAIAI, R.drawable.qiu_big_gaochao);
		m_Name_BigIcon.put(QIUWENXIN, R.drawable.qiu_big_zuofan);
		m_Name_BigIcon.put(QIULIWU, R.drawable.qiu_big_gouwu);
		m_Name_BigIcon.put(XINQING, R.drawable.baobao_fahuo);
		m_Name_BigIcon.put(XUEXI, R.drawable.baobao_xuexi);
		m_Name_BigIcon.put(PLAY, R.drawable.baobao_taoqi);
		m_Name_BigIcon.put(JIANGKANG, R.drawable.baobao_shengbing);

		m_Name_Icon.put(QIUQINQIN, R.drawable.qiu_tianmix);
		m_Name_Icon.put(QIUYUANLIANG, R.drawable.qiu_maodunx);
		m_Name_Icon.put(QIULANGMAN, R.drawable.qiu_liangmianx);
		m_Name_Icon.put(QIUZHAOGU, R.drawable.qiu_bushufux);
		m_Name_Icon.put(QIUJIANDUJIANFEI, R.drawable.qiu_jianfeix);
		m_Name_Icon.put(QIUJIANDUJIANSHEN, R.drawable.qiu_jianshenx);
		m_Name_Icon.put(QIUYUEKAN, R.drawable.qiu_kandianyingx);
		m_Name_Icon.put(QIUGUANXIN, R.drawable.qiu_chuxingx);
		m_Name_Icon.put(QIUBAOBAO, R.drawable.qiu_baobaox);
		m_Name_Icon.put(QIUAIAI, R.drawable.qiu_gaochaox);
		m_Name_Icon.put(QIUWENXIN, R.drawable.qiu_zuofanx);
		m_Name_Icon.put(QIULIWU, R.drawable.qiu_gouwux);
		m_Name_Icon.put(XINQING, R.drawable.baobao_small_maoduns);
		m_Name_Icon.put(XUEXI, R.drawable.baobao_small_xuexixiao);
		m_Name_Icon.put(PLAY, R.drawable.baobao_small_taoqixiao);
		m_Name_Icon.put(JIANGKANG, R.drawable.baobao_small_shengbingxiao);
		m_Name_Introduce.put(QIUQINQIN, "今天适合感情升温！");
		m_Name_Introduce.put(QIUYUANLIANG, "今天容易产生矛盾哦！");
		// Unlike the two lines above, this text starts with the year argument.
		m_Name_Introduce.put(QIUZHAOGU, year + "今天容易不舒服！");
		m_Name_Introduce.put(QIUJIANDUJIANFEI, year + "今天要减肥啦！");
		m_Name_Introduce.put(QIUJIANDUJIANSHEN, year + "今天要去健身喽！");
		m_Name_Introduce.put(QIUYUEKAN, "今天看电影的良成吉日！");
		m_Name_Introduce.put(QIUGUANXIN, year + "今天出行要注意安全哦！");
		m_Name_Introduce.put(QIUAIAI, "今天爱爱高潮澎湃哦！");
		m_Name_Introduce.put(QIUBAOBAO, "今天是造人的好日子哦！");
		m_Name_Introduce.put(QIUWENXIN, "今天适宜一起做饭哦！");
		m_Name_Introduce.put(QIULIWU, "今天适合shopping哦！");
		m_Name_Introduce.put(QIULANGMAN, "今天适合约会浪漫一下！");
		m_Name_Introduce.put(XINQING, "发火日，很容易生气哦！");
		m_Name_Introduce.put(XUEXI, "学习日，适宜培养宝宝学习！");
		m_Name_Introduce.put(PLAY, "淘气日，放宝宝嗨起来吧！");
		m_Name_Introduce.put(JIANGKANG, "呵护日，宝宝容易生病哦！");

		m_Name_ShareStr.put(QIUQINQIN, "想你了，求亲亲！");
		m_Name_ShareStr.put(QIUYUANLIANG, "我错了，求原谅！");
		m_Name_ShareStr.put(QIUZHAOGU, "亲爱的注意身体,抱抱哦！");
		m_Name_ShareStr.put(QIUJIANDUJIANFEI, "亲爱的要减肥啦,求监督！");
		m_Name_ShareStr.put(QIUJIANDUJIANSHEN, "亲爱的要健身喽,求陪同！");
		m_Name_ShareStr.put(QIUYUEKAN, "看电影，求买票！");
		m_Name_ShareStr.put(QIUGUANXIN, "亲爱的路上慢点哦！");
		m_Name_ShareStr.put(QIUAIAI, "嘻嘻嘻，求爱爱！");
		m_Name_ShareStr.put(QIUBAOBAO, "造人喽，求宝宝！");
		m_Name_ShareStr.put(QIUWENXIN, "我饿了，求做饭！");
		m_Name_ShareStr.put(QIULIWU, "去shopping，求买单！");
		m_Name_ShareStr.put(QIULANGMAN, "约会吧，求浪漫！");
	}

	/**
	 * Blank cells from the no-arg constructor keep 0 for all three indexes, which is what makes
	 * getCanClick false for them.
	 */
	private int dayIndex = 0;
	private int monthIndex;
	private int yearIndex;

	/**
	 * Null until setData receives a non-empty list. After that the five arrays have the same
	 * length, and index i holds the data for the i-th key in the list.
	 */
	private int[] _SmallDrawables = null;
	private int[] _BigDrawables = null;
	private String[] _Introduce = null;
	private String[] _ShareStr = null;

	/**
	 * Holds 0 for keys that have no entry in the share-icon table.
	 */
	private int[] _ShareDrawableId = null;

	private boolean isToday;

	public MateDate()
	{
	}

	/**
	 * Month is 1-based here, since MateTwoData passes its 0-based month plus one.
	 */
	public MateDate(int year, int month, int day)
	{
		dayIndex = day;
		monthIndex = month;
		yearIndex = year;
	}

	public boolean getCanClick()
	{
		// A blank cell (0, 0, 0) returns false, while MateDate(2020, 3, 5) returns true.
		return yearIndex > 1900 && monthIndex > 0 && dayIndex > 0;
	}

	public boolean isActivity()
	{
		return isActivity;
	}

	public void setActivity(boolean isActivity)
	{
		this.isActivity = isActivity;
	}

	public boolean isToday()
	{
		return isToday;
	}

	public void setToday(boolean isToday)
	{
		this.isToday = isToday;
	}

	@Override
	public String toString()
	{
		return yearIndex + " -> " + monthIndex + " -> " + dayIndex;
	}

	/**
	 * Example: the input ["QIUQINQIN","XUEXI"] loses its brackets and quotes, giving
	 * QIUQINQIN,XUEXI, which splits into two keys and fills arrays of length 2. The input "[]"
	 * returns early, leaving the arrays as they were, which is null if setData never ran before. A
	 * null argument throws at the equals call.
	 */
	public void setData(String str)
	{
		if (str.equals("[]"))
		{
			return;
		}
		str = str.replace("[", "").replace("]", "").replace("\"", "");
		String[] names = str.split(",");

		int size = names.length;

		// Each call allocates new arrays, so data from an earlier call is dropped rather than
		// merged.
		_BigDrawables = new int[size];
		_SmallDrawables = new int[size];
		_Introduce = new String[size];
		_ShareDrawableId = new int[size];
		_ShareStr = new String[size];
		for (int i = 0; i < size; i++)
		{
			_BigDrawables[i] = m_Name_BigIcon.get(names[i]);
			_SmallDrawables[i] = m_Name_Icon.get(names[i]);
			_ShareStr[i] = m_Name_ShareStr.get(names[i]);
			// The null check is needed because the share-icon table has no entries for the
			// XINQING, XUEXI, PLAY and JIANGKANG keys, and unboxing a null would throw.
			if (m_Name_WcIcon.get(names[i]) != null)
			{
				_ShareDrawableId[i] = m_Name_WcIcon.get(names[i]);
			}
			else
			{
				_ShareDrawableId[i] = 0;
			}

			_Introduce[i] = m_Name_Introduce.get(names[i]);
		}
	}

	public int getDayIndex()
	{
		return dayIndex;
	}

	public int getMonthIndex()
	{
		return monthIndex;
	}

	public int getYearIndex()
	{
		return yearIndex;
	}

	public int[] get_SmallDrawables()
	{
		return _SmallDrawables;
	}

	public int[] get_BigDrawables()
	{
		return _BigDrawables;
	}

	public String[] get_Introduce()
	{
		return _Introduce;
	}

	public int[] get_ShareDrawableId()
	{
		return _ShareDrawableId;
	}

	public String[] get_ShareStr()
	{
		return _ShareStr;
	}

	/**
	 * Uses the small-icon array as the measure, since all five arrays share one length. Returns 0
	 * before any non-empty setData.
	 */
	public int getCount()
	{
		if (_SmallDrawables != null)
		{
			return _SmallDrawables.length;
		}
		else
		{
			return 0;
		}

	}

	/**
	 * Calendar.MONTH is 0-based, so one is added before comparing it with the 1-based monthIndex.
	 * Only the month is compared, not the year. Blank cells, whose month is 0, never match.
	 */
	public boolean isThisMonth()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		return calendar.get(Calendar.MONTH) + 1 == this.getMonthIndex();
	}

	/**
	 * Becomes true only after setData has received a non-empty list.
	 */
	public boolean isHaveData()
	{
		return _BigDrawables != null;
	}
}
