/*
 * Shows up to three star entries as clickable images and a title listing their names. Each image
 * opens an article detail screen with the id carried in its tag.
 */
package cn.galvalix.ziwei.main.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleDetailActivity;

import org.json.JSONArray;

public class ZhuXingManHuaLayout {
	private Activity mActivity;
	private View mView;

	public ZhuXingManHuaLayout(View view, Activity act) {
		this.mView = view;
		this.mActivity = act;
	}

    /**
     * Each entry is an array of name, image URL and id-as-text. Integer.parseInt throws
     * NumberFormatException if the id is not an integer. Entries past the third are ignored, and
     * the title is rebuilt from its prefix on every call, with names separated by three spaces.
     */
    public void setManHuaData(JSONArray array) {
        StringBuilder sb = new StringBuilder();
        sb.append("命中的主星:");
		int length = array.length();
        for (int i = 0; i < length && i < 3; i++) {
            JSONArray entry = array.optJSONArray(i);
            sb.append(entry.optString(0));
            sb.append("   ");

			ImageView imageView = getImageViewByIndex(i);
			int action = Integer.parseInt(entry.optString(2));
			imageView.setTag(action);
			imageView.setOnClickListener(onClickListener);

			AppData.displayDownloadImageNoOptions(entry.optString(1),imageView);
        }
		TextView title_label = (TextView) mView.findViewById(R.id.tl);
		title_label.setText(sb.toString());
    }
	public void setTitleColor(int color){
		((TextView) mView.findViewById(R.id.tl)).setTextColor(color);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View paramView) {
			// The tag was set to an Integer in setManHuaData.
			Integer tag = (Integer)paramView.getTag();
			ArticleDetailActivity.toArticleDetailActivity(mActivity,ArticleDetailActivity.Circle_Article,tag);
		}
	};
	private ImageView getImageViewByIndex(int index) {
		ImageView image;
		switch (index) {
		case 0:
			image = (ImageView) mView.findViewById(R.id.image_1);
			break;
		case 1:
			image = (ImageView) mView.findViewById(R.id.image_2);
			break;
		case 2:
			image = (ImageView) mView.findViewById(R.id.image_3);
			break;
		// Reached only for an index above 2, which setManHuaData never passes because its loop
		// stops at 2.
		default:
			image = (ImageView) mView.findViewById(R.id.image_3);
			break;
		}
		return image;
	}
}
