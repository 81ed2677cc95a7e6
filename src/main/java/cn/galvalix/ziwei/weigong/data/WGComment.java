/*
 * Holds one comment parsed from JSON and renders it as styled, clickable text. getText joins the
 * author name, an optional list of reply targets and the comment body into one builder. It colors
 * names with NameColor and the rest with the app's blank text color, then lays nameSpan over the
 * name and commentSpan over everything after it.
 */
package cn.galvalix.ziwei.weigong.data;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.userinfo.UserInfo;

import org.json.JSONObject;

public class WGComment {
	
	public static final int NameColor = Color.parseColor("#8b99c0");
	
	public long userId;
	public String name;
	public String comment;
	public String toUserNames;

	public WGComment(JSONObject json){
		
		this.userId = json.optLong("userId");
		this.name = json.optString("name");
		this.toUserNames = json.optString("toUserNames");
		this.comment = json.optString("comment");
		
	}
	
	/**
	 * Compares the logged-in user's pk id string with the decimal text of userId.
	 */
	public boolean isMine(){
		return UserInfo.getInstance().getPkId().equals(Long.toString(userId));
	}
	
	public SpannableStringBuilder getText(Context context,ClickableSpan nameSpan,ClickableSpan commentSpan){
		SpannableStringBuilder spanB = new SpannableStringBuilder();
		
		// The literal text null is treated the same as a missing reply target.
		if(toUserNames != null && !toUserNames.equals("null") ){
			String toNames = getToUsers();
			spanB.append( name );
			int index1 = spanB.length();
			spanB.append( "回复" );
			int index2 = spanB.length();
			spanB.append(toNames);
			int index3 = spanB.length();
			spanB.append( ": "+ comment );
			
			// Example: name Al, targets Bo Cy and comment hi give "Al回复Bo Cy: hi". Here index1 is
			// 2, index2 is 4 and index3 is 9, so the reply word and the trailing ": hi" take the
			// text color while positions 4 to 9 take NameColor.
			spanB.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanB.setSpan(new ForegroundColorSpan(NameColor), index2, index2+toNames.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanB.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), index3, spanB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		}
		else {
			// Without targets, "Al:hi" is colored from index 3, just past the colon, to the end.
			spanB.append( name + ":" + comment );
			spanB.setSpan(new ForegroundColorSpan(MainApplication._BlankTextColor), name.length()+1, spanB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		spanB.setSpan(new ForegroundColorSpan(NameColor), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanB.setSpan(nameSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanB.setSpan(commentSpan, name.length(), spanB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return spanB;
	}
	
	private String getToUsers(){
		
		// Strips brackets and quotes and turns commas into spaces, so ["Bo","Cy"] becomes Bo Cy.
		String names = toUserNames.replace("[", "");
		names = names.replace("]", "");
		names = names.replace("\"", "");
		names = names.replace(",", " ");
		return names;
	}
	
	
	
}
