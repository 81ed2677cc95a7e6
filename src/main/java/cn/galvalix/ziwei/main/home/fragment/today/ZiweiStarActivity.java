/*
 * Shows a fixed five-row list of feature entries and sends a tap on each row to its own screen.
 * onCreate fires two independent POST requests, one for the list content and one for the
 * face-reading category. Their replies come back through setMessage, told apart by the request
 * code passed to HttpHandler.httpPost. The list, its adapter and the click listener are built only
 * once the first reply parses as OK. The second reply only fills wgYanZhiKanXiang, which a tap on
 * row 1 needs.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.weigong.activity.WGYanZhiActivity;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;

public class ZiweiStarActivity extends BaseActivity {

	private RecyclerView rv_star;
	private ZiweiStarAdapter adapter;
	/**
	 * Request code for the category call; the list call uses code 0, and setMessage tells the
	 * replies apart by these two values.
	 */
	private final static int HANDLER_CODE_YanZhiKanXiang = 1;
	/**
	 * Stays null until the category reply parses as OK, so taps on row 1 do nothing before then.
	 */
	private WGBannerThemeDO wgYanZhiKanXiang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ziwei_star);
		// Both requests go out together, and nothing orders their replies, so either may arrive
		// first.
		getData();
		getYanZhiKanXiangData();
	}

	private void initListener() {
		adapter.setClickListener(new ZiweiStarAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, int position) {
				// Rows 0, 2, 3 and 4 open their screens through HomeTools.toDiffActivity with a
				// short code string; row 1 starts WGYanZhiActivity directly.
				switch (position) {
				case 0:
					HomeTools.toDiffActivity(getActivity(), "QDB", null);
					break;
				case 1:
					// category data may not have arrived (or failed to load) yet
					if (wgYanZhiKanXiang == null) {
						break;
					}
					Intent intent=new Intent(ZiweiStarActivity.this, WGYanZhiActivity.class);
					// The title is written onto the shared category object before it goes into the
					// intent extra; every tap reuses that same object.
					wgYanZhiKanXiang.setTheme("颜值看相");
					intent.putExtra("WGDetailActivityThemeId", wgYanZhiKanXiang);
					startActivity(intent);
					break;
				case 2:
					HomeTools.toDiffActivity(getActivity(), "FNL", null);
					break;
				case 3:
					HomeTools.toDiffActivity(getActivity(), "TNTY", null);
					break;
				case 4:
					HomeTools.toDiffActivity(getActivity(), "SKGW", null);
					break;
				}
			}
		});
	}

	public void getData() {
		// Only this request shows the wait dialog, and setMessage dismisses it when code 0
		// arrives, whatever the result.
		showWaitDialog();
		String url = "https://api.starchart.example/my/ziweiStar";
		HttpHandler.httpPost(url, HttpHandler.getDefultParams(), handler, 0);
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dismissWaitDialog();
			setData(msg.obj.toString());
			break;
		case HANDLER_CODE_YanZhiKanXiang:
			setWgYanZhiKanXiang(msg.obj.toString());
			break;
		}
	}

	private void setData(String string) {
		HttpResult result = new HttpResult(string);
		// On a result that is not OK nothing is built, so the screen stays empty and no taps are
		// wired.
		if (result.isOK) {
			rv_star = (RecyclerView) findViewById(R.id.rv_star);
			adapter = new ZiweiStarAdapter(getActivity());
			adapter.setObject(result.JsonBody);
			rv_star.setLayoutManager(new LinearLayoutManager(getActivity()));
			rv_star.setAdapter(adapter);
			// Must run after the adapter is created, because initListener sets the listener on
			// this adapter.
			initListener();
		}

	}

	private void getYanZhiKanXiangData() {
		HttpHandler.httpPost("https://api.starchart.example/weigong/getYanZhiKanXiangCategory", HttpHandler.getDefultParams(), handler,
				HANDLER_CODE_YanZhiKanXiang);
	}

	private void setWgYanZhiKanXiang(String string){
		HttpResultArray result=new HttpResultArray(string);
		if(result.isOK){
			wgYanZhiKanXiang=new WGBannerThemeDO(result.JsonBody);
		}
	}
}
