/*
 * Shows a list of readings fetched from the server for one of two kinds, chosen by an intent
 * extra. onCreate reads the kind, maps it to a request code and binds the adapter. Each onResume
 * posts that code, and the reply reaches setMessage under HandleCode_data. setData then replaces
 * the contents of jieDuDatas, the list the adapter reads, and refreshes the views.
 */
package cn.galvalix.ziwei.jiedu;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.ui.JieDuItemView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class JieDuActivity extends BaseActivity {
	public static final String JieDuType = "JieDuType";
	/**专项解读*/
	public static final int JieDu_ZhanXiang = 1;
	/**运势*/
	public static final int JieDu_YunShi = 2;
	private int type;
	
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_jiedu);
		initData();
		initView();
	}

	private void initData() {
		// With no extra the default is JieDu_ZhanXiang. Any other value, such as 2 or an unknown
		// 5, falls to the "YSJD" request code and the 运势解读 title.
		type = getIntent().getIntExtra(JieDuType, JieDu_ZhanXiang);
		code = type == JieDu_ZhanXiang ? "ZXJD":"YSJD";
	}
	
	private void initView() {
		String text = type == JieDu_ZhanXiang ? "专项解读":"运势解读";
		setStringToView(text, R.id.title);
		
		ListView listView = (ListView)findViewById(R.id.list);
		// Header and footer are added before setAdapter, as older ListView versions require.
		// getView still receives positions counted from the first data row.
		listView.addFooterView(new ViewStub(this));
		listView.addHeaderView(new ViewStub(this));
		listView.setAdapter(adapter);
		
	}
	
	@Override
	protected void onResume() {
		// The request is posted on every resume, so coming back from another screen reloads the
		// list.
		getData();
		super.onResume();
	}

	private ArrayList<JieDuData> jieDuDatas = new ArrayList<>();
	
	private BaseAdapter adapter = new JieDuAdapter();
	
	private class JieDuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 	jieDuDatas.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(JieDuActivity.this).inflate(R.layout.layout_jiedu_item, null);
			}
			// The cast requires the root of layout_jiedu_item to be a JieDuItemView. Recycled rows
			// reuse the same view and only get new data bound.
			JieDuItemView view = (JieDuItemView) convertView;
			view.setJieDuData(jieDuDatas.get(position));
			return view;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
	}
	
	private static final int HandleCode_data = 1;
	
	private void getData() {
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("code", code));
		HttpHandler.httpPost("https://api.app.example/user/getBaoGaoJieDetail", params, handler,
				HandleCode_data);
	}

	private void setData(String string) {
		HttpResultArray result = new HttpResultArray(string);
		if (result.isOK) {
			// The list is cleared only after a successful reply, so a failed request leaves the
			// previous rows on screen.
			jieDuDatas.clear();
			JSONArray array = result.JsonBody;
			int length = array.length();
			for (int i = 0; i < length; i++) {
				jieDuDatas.add(new JieDuData(array.optJSONObject(i)));
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		case HandleCode_data:
			// msg.obj is expected to carry the raw response text, which is parsed into an
			// HttpResultArray.
			setData(msg.obj.toString());
			break;

		default:
			break;
		}
		super.setMessage(msg);
	}
	
	
	
}
