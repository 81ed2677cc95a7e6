/*
 * ZiYaoYinYuan variant that stores ziYaoId as id, a 1-based contentType and the content text. Both
 * title and body start with a label picked by contentType from the wg_ziyao_types string array.
 */
package cn.galvalix.ziwei.weigong.data;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.json.JSONObject;

public class ZiYaoData extends ZiYaoYinYuan{
	private int contentType;
	private String content;

	public ZiYaoData(JSONObject target){
		super(target);

		contentType = target.optInt("contentType");
		content = target.optString("content");
		id = target.optString("ziYaoId");
	}


	@Override
	public String getTitle() {
		// Own posts get the 我 prefix; the check compares the signed-in pkId with userId as text.
		if(UserInfo.getInstance().getPkId().equals(userId + "")){
			return "我爻一卦：" + getTypeStr();
		}else{
			return "爻一卦：" + getTypeStr();
		}
	}

	@Override
	public SpannableStringBuilder getContent() {
		SpannableStringBuilder builder = new SpannableStringBuilder("爻一卦：" + getTypeStr() + " " + content);
		return builder;
	}

	private String getTypeStr(){
		String[] types = MainApplication.getInstance().getResources().getStringArray(R.array.wg_ziyao_types);
		// contentType is 1-based, so 1 picks the first array entry.
		return types[contentType - 1];
	}


	@Override
	public int getType() {
		return 2;
	}
}
