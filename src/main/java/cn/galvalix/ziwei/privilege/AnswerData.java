/*
 * Holds one answer entry: question metadata plus answer text built from an optional
 * querstionAnswer, wrapped in prepend and append, with txt on a following line. getAnswer returns
 * that text plain, and getAnswerBuilder returns it with txt coloured. hasAnswer reports whether
 * any answer content is present. setHasSeeBefore keeps the read flag and also writes the read
 * status.
 */
package cn.galvalix.ziwei.privilege;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.util.Accurate;

/**
 * 天功宫 回答
 */
public class AnswerData {

	public int pkId;

	public String totalNum;
	
	public String questionNo;

	public String category;// 大分类
	
	public String jsMethod;// JS
	
	public String updateDate;
	
	public String viewCount;
	
	public boolean isCostUse = false;
	
	public String roleLevel;
	
	public String questionName;

	/*
	 * 1已读 未读 2 准确 不准确
	 */

	public String status = "";
	
	/*
	 * 预言 前置 后置修饰
	 */
	public String append = "";

	public String prepend = "";
	

	public boolean isComment = true;

	public boolean isGetComment = false;

	// 模块： 知命 相信
	public String module = "";
	
	//TXT 内容
	public String txt = "";
	
	public String productId = "";
	
	//是否应验
	public Accurate.AccurateType isZhun = Accurate.AccurateType.Accurate_UnGet ;
	
	// 针对长文中 标题用
	public boolean isTitle = false;
	public int cost;
	public String querstionAnswer = null;
	
	//问题的答案是否可以展开
	public boolean isExpandable = false;
	public boolean isExpand = false;

	private boolean hasSeeBefore = false;
	
	
	public AnswerData() {
		querstionAnswer  =  null;
		cost = 0;
	}
	
	public String toString() {
		String des = "" ;
		// Builds a comma-separated debug line; null fields print as "null".
		des = pkId  +","+ totalNum  +"," + questionNo  + ",questionName=" + questionName + ",const=" + cost + ",jsMethod="
				+ jsMethod  +",updateDate=" + updateDate + ",viewCount=" + viewCount
				+  ",category=" + category
				+  ",roleLevel=" + roleLevel
				+  ",status=" +  status
				+ " : querstionAnswer:" + querstionAnswer;
		
		return des;
	}
	
	/**
	 * Without querstionAnswer the result is prepend + append, a newline and txt. Otherwise the
	 * answer sits between prepend and append: prepend "A", answer "B", append "C" and txt "D" give
	 * "AB C"-style "ABC\nD".
	 */
	public String getAnswer() {
		if(querstionAnswer == null ) {
			return  prepend + append +  "\n" + txt;
		}
		return prepend + querstionAnswer + append +  "\n" + txt;
	}
	
	/**
	 * Produces the same text as getAnswer, with only the txt part coloured.
	 */
	public SpannableStringBuilder getAnswerBuilder() {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		if(querstionAnswer == null ) {
			ssb.append(prepend + append + "\n");
			// length marks where txt starts, so the span skips the first line; an empty txt gives
			// a zero-length span.
			int length = ssb.length();
			ssb.append(txt);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4c4cce")), length,  ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		} else {
			ssb.append(prepend + querstionAnswer + append + "\n");
			int length = ssb.length();
			ssb.append(txt);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4c4cce")), length,  ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	public void setHasSeeBefore(boolean state) {
		hasSeeBefore = state;
		// Marking the entry as seen sets status to "已读", but clearing the flag leaves status
		// unchanged.
		if (hasSeeBefore) {
			status = "已读";
		}
	}

	public boolean isHasSeeBefore() {
		return hasSeeBefore;
	}
	
	public boolean hasAnswer() {
		// Any non-null querstionAnswer counts, even an empty one.
		if(querstionAnswer != null)
			return true;
		// prepend and append count only when longer than one character, so a single-character
		// wrapper alone does not make hasAnswer true.
		if(append.length() > 1)
			return true;
		if(prepend.length() > 1)
			return true;
		return false;
	}
	
	/**
	 * Returns true whatever isComment holds.
	 */
	public boolean getIsComment() {
		return true;
	}
}
