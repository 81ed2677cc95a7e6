package cn.galvalix.ziwei.jiehuo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Caches the child views of one recycler row, picking which ones to look up from the view type
 * passed in. Types 0 and 2 share one set. Type 1 adds the head image and type name. Type 3 takes
 * only the function image. Fields not looked up for a type stay null, so binding code must match
 * the type.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
	// 首页item
	ImageView ivHead;
	TextView tvType_name, tvQuestion, tvCost, tvAnswer;
	ImageView ivNew;
	// 类表item
	ImageView ivImage;
	// 以下为售价，更多说明
	View contianView;
	// 首页更多 功能item
	ImageView ivFunctionImage;

	public ItemHolder(View itemView, int viewtype) {
		super(itemView);
		switch (viewtype) {
		case 1:// 首页类型Item
			ivHead = (ImageView) itemView.findViewById(R.id.head);
			tvType_name = (TextView) itemView.findViewById(R.id.type_name);
			ivNew = (ImageView) itemView.findViewById(R.id.is_new);
			tvQuestion = (TextView) itemView.findViewById(R.id.question_name);
			tvCost = (TextView) itemView.findViewById(R.id.question_cost);
			tvAnswer = (TextView) itemView.findViewById(R.id.question_answer);
			break;
		case 0:// 类表Item
		case 2:
			ivNew = (ImageView) itemView.findViewById(R.id.is_new);
			tvQuestion = (TextView) itemView.findViewById(R.id.question_name);
			ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
			tvCost = (TextView) itemView.findViewById(R.id.question_cost);
			tvAnswer = (TextView) itemView.findViewById(R.id.question_answer);
			break;
		case 3:// 首页更多按钮Item
			ivFunctionImage = (ImageView) itemView.findViewById(R.id.image);
			break;
		// Unknown types look up nothing here but still reach the containe check below.
		default:
			break;
		}
		// containe is looked up for every type. contianView stays null when the row layout has no
		// such view.
		View more_detail = itemView.findViewById(R.id.containe);
		if (more_detail != null) {
			contianView = more_detail;
		}
	}
}
