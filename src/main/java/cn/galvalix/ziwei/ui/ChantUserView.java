/*
 * Shows one user's avatar and VIP badge in a clickable cell, and reports clicks to a listener
 * along with the user and the cell's position. The layout must contain chant_head and chant_vip.
 * setChantUser fills them, and setPostion records the index passed back on click.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.data.ChantUser;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ChantUserView extends RelativeLayout {

	public interface ChantUserViewListener {
		void clickChantUser(ChantUser user, ChantUserView view, int postion);
	}

	public ChantUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ImageView iv_Head;
	private ImageView iv_VIP;

	private ChantUser user;
	public ChantUserViewListener listener;
	private int m_Postion;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iv_Head = (ImageView) findViewById(R.id.chant_head);
		iv_VIP = (ImageView) findViewById(R.id.chant_vip);
		// Both images are cleared so the cell shows nothing until setChantUser runs.
		iv_Head.setImageDrawable(null);
		iv_VIP.setImageDrawable(null);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are dropped until both a listener and a user are set, so an empty cell
				// never reports.
				if (listener != null && user != null) {
					listener.clickChantUser(user, ChantUserView.this, m_Postion);
				}
			}
		});
	}

	public void setPostion(int p) {
		m_Postion = p;
	}

	public void setChantUser(ChantUser u) {
		user = u;
		if (user != null) {
			ImageLoader.getInstance().displayImage(user.getAvatar(), iv_Head, MainApplication.getInstance().optionsRoundPic);
			iv_VIP.setImageResource(user.getVipIcon());
		} else {
			// Resource id 0 clears both images when the user is null.
			iv_Head.setImageResource(0);
			iv_VIP.setImageResource(0);
		}
	}
}
