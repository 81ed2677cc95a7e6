/*
 * Shows one check box per setting key and turns each into a stored value and a script call.
 * onCreate builds the boxes from KEYS and from a string array of names in the same order. get and
 * set map each key to its AppData accessor. Every toggle stores the new value and immediately
 * resends the whole configuration through setPaiPanSetting. config builds the call text from the
 * stored prefix text and the ten values in KEYS order. Its runYue and wanZiShi overrides let the
 * variant getters change what is sent without changing what is stored.
 */
package cn.galvalix.ziwei.paipan;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;

/**
 * The chart settings: each switch is one stored "0"/"1" value in AppData (the four-transformation
 * variants of the jia, wu, geng, xin, ren and gui stems, tianma, temple brightness, the leap month
 * counted as the next month, the late zi hour). The charts read them through
 * {@link #getPaiPanSettingConfig()}, the call that hands them to the chart scripts.
 */
public class PaiPanSettingActivity extends BaseActivity {

	/** Setting keys in the order the chart scripts take them. */
	static final String[] KEYS = { "jiaGan", "wuHua", "genHua", "xinGan", "renHua", "guiGan", "tianMa",
			"miaoWang", "runYue", "wanZiShi" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paipan_setting);
		LinearLayout list = (LinearLayout) findViewById(R.id.ll_paipan_setting);
		// names must have at least as many entries as KEYS, because both are indexed by the same
		// position.
		String[] names = getResources().getStringArray(R.array.paipan_setting_names);
		for (int i = 0; i < KEYS.length; i++) {
			// The listener captures this final key, so each box writes its own setting.
			final String key = KEYS[i];
			CheckBox box = new CheckBox(this);
			box.setText(names[i]);
			box.setTag(key);
			// Any stored value other than the text 1, including null, shows the box unchecked.
			box.setChecked("1".equals(get(key)));
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					set(key, isChecked ? "1" : "0");
					// The store happens first, so the script receives the value just chosen.
					setPaiPanSetting();
				}
			});
			list.addView(box);
		}
	}

	static String get(String key) {
		switch (key) {
		case "jiaGan": return AppData.getPPS_JiaGan();
		case "wuHua": return AppData.getPPS_WuHua();
		case "genHua": return AppData.getPPS_GenHua();
		case "xinGan": return AppData.getPPS_XinGan();
		case "renHua": return AppData.getPPS_RenHua();
		case "guiGan": return AppData.getPPS_GuiGan();
		case "tianMa": return AppData.getPPS_TianMa();
		case "miaoWang": return AppData.getPPS_MiaoWang();
		case "runYue": return AppData.getPPS_RunYue();
		// The default branch serves wanZiShi and also any key not listed above.
		default: return AppData.getPPS_WanZiShi();
		}
	}

	static void set(String key, String value) {
		switch (key) {
		case "jiaGan": AppData.setPPS_JiaGan(value); break;
		case "wuHua": AppData.setPPS_WuHua(value); break;
		case "genHua": AppData.setPPS_GenHua(value); break;
		case "xinGan": AppData.setPPS_XinGan(value); break;
		case "renHua": AppData.setPPS_RenHua(value); break;
		case "guiGan": AppData.setPPS_GuiGan(value); break;
		case "tianMa": AppData.setPPS_TianMa(value); break;
		case "miaoWang": AppData.setPPS_MiaoWang(value); break;
		case "runYue": AppData.setPPS_RunYue(value); break;
		// As in get, the default branch writes wanZiShi for any unlisted key.
		default: AppData.setPPS_WanZiShi(value); break;
		}
	}

	/** Hands the stored settings to the chart scripts. */
	public static void setPaiPanSetting() {
		// No callback is passed, so the call's result is not waited for.
		MainApplication.getInstance().runJsFunction(0, getPaiPanSettingConfig(), null);
	}

	/** The settings call with the values as stored. */
	public static String getPaiPanSettingConfig() {
		return config(null, null);
	}

	/** The settings call with the leap month counted as its own month. */
	public static String getPaiPanSettingConfigBenYue() {
		return config("0", null);
	}

	/** The settings call with the leap month counted as the next month. */
	public static String getPaiPanSettingConfigXiaYue() {
		return config("1", null);
	}

	/** The settings call with the late zi hour counted as the next day. */
	public static String getPaiPanSettingConfigWanzi() {
		return config(null, "1");
	}

	/**
	 * Each value is appended after a comma in KEYS order, with runYue ninth and wanZiShi tenth.
	 * For example, with prefix text T, every setting stored as 0 and runYue passed as 1, the
	 * result is saveConfig('T,0,0,0,0,0,0,0,0,1,0').
	 */
	private static String config(String runYue, String wanZi) {
		StringBuilder sb = new StringBuilder("saveConfig('").append(AppData.getPPS_Text());
		for (String key : KEYS) {
			String value = get(key);
			// An override replaces only the value sent, never the stored one; a null override
			// keeps the stored value.
			if (runYue != null && key.equals("runYue")) {
				value = runYue;
			} else if (wanZi != null && key.equals("wanZiShi")) {
				value = wanZi;
			}
			sb.append(',').append(value);
		}
		return sb.append("')").toString();
	}
}
