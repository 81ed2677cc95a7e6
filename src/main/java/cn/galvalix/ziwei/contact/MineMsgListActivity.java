/*
 * Lists the user's conversations in a two-line list and opens ChatActivity, marked ChatFrom_Chat,
 * for the tapped contact. The list is fetched again on every onResume, so coming back from a chat
 * shows fresh last messages. The adapter and the click handler share rows: each map holds name and
 * content for display and userId for the chat.
 */
package cn.galvalix.ziwei.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The user's conversations: one row per contact with the last message; a row opens the chat.
 */
public class MineMsgListActivity extends BaseActivity {

	private static final int HANDLER_CODE_LIST = 1;
	/**
	 * Backing list of the adapter. It is refilled in place, so the adapter keeps the same
	 * reference throughout.
	 */
	private final List<Map<String, String>> rows = new ArrayList<>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_list);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_msg_title);
		// The name key fills the first line of each row and content fills the second.
		adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "content" }, new int[] { android.R.id.text1, android.R.id.text2 });
		ListView list = (ListView) findViewById(R.id.lv_account_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MineMsgListActivity.this, ChatActivity.class);
				// userId is never displayed, but it stays in the row map so the tap knows whom to
				// open the chat with.
				intent.putExtra("Identifier", rows.get(position).get("userId"));
				intent.putExtra(ChatActivity.ChatFrom, ChatActivity.ChatFrom_Chat);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		HttpHandler.httpPost("https://nginx.app.example/contact/getMsgList", HttpHandler.getDefultParams(), handler,
				HANDLER_CODE_LIST);
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANDLER_CODE_LIST) {
			HttpResultArray result = new HttpResultArray(msg.obj.toString());
			// Cleared before the result is checked, so a failed reply empties the list rather than
			// leaving the old rows.
			rows.clear();
			if (result.isOK) {
				for (int i = 0; i < result.JsonBody.length(); i++) {
					JSONObject item = result.JsonBody.optJSONObject(i);
					Map<String, String> row = new HashMap<>();
					row.put("userId", item.optString("userId"));
					row.put("name", item.optString("name"));
					row.put("content", item.optString("content"));
					rows.add(row);
				}
			}
			// The adapter is told to redraw in both cases, including when the list is now empty.
			adapter.notifyDataSetChanged();
		}
		// Every message, including the list reply, still goes on to the base class.
		super.setMessage(msg);
	}
}
