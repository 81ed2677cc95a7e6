/*
 * Shows messages in a two-line list. onCreate builds a SimpleAdapter over the rows list and posts
 * one request carrying the MSGType extra. setMessage, called with the reply, refills rows and
 * notifies the adapter. The rows list is shared by both steps and is only changed in place,
 * because the adapter holds that same list object.
 */
package cn.galvalix.ziwei.msg;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The system messages of one kind (the "MSGType" extra, e.g. 21 for the messages a push opens):
 * their titles and texts, newest first as the server lists them.
 */
public class MessageActivity extends BaseActivity {

	private static final int HANDLER_CODE_MSG = 1;
	private final List<Map<String, String>> rows = new ArrayList<>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_list);
		setTitleText(R.string.msg_title);
		adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "content" }, new int[] { android.R.id.text1, android.R.id.text2 });
		((ListView) findViewById(R.id.lv_account_list)).setAdapter(adapter);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		// A missing extra sends msgType 0.
		params.add(new BasicNameValuePair("msgType", "" + getIntent().getIntExtra("MSGType", 0)));
		HttpHandler.httpPost("https://nginx.app.example/message/getMessageList", params, handler, HANDLER_CODE_MSG);
	}

	private void setTitleText(int res) {
		((android.widget.TextView) findViewById(R.id.tv_title)).setText(res);
	}

	@Override
	protected void setMessage(Message msg) {
		// Each reply clears the list first, so a failed reply leaves an empty list rather than the
		// old rows.
		if (msg.what == HANDLER_CODE_MSG) {
			HttpResultArray result = new HttpResultArray(msg.obj.toString());
			rows.clear();
			if (result.isOK) {
				for (int i = 0; i < result.JsonBody.length(); i++) {
					JSONObject item = result.JsonBody.optJSONObject(i);
					Map<String, String> row = new HashMap<>();
					// Missing keys give empty strings, so every row has both entries the adapter
					// maps onto text1 and text2.
					row.put("title", item.optString("title"));
					row.put("content", item.optString("content"));
					rows.add(row);
				}
			}
			adapter.notifyDataSetChanged();
		}
		// The parent still receives every message, including those with other codes.
		super.setMessage(msg);
	}
}
