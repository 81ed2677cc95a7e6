/*
 * Shows the names of the users near the current user, fetched once in onCreate. A tap opens
 * UserDetalInfoActivity for the matching user. users and names are filled together in the same
 * order, so one list position indexes both.
 */
package cn.galvalix.ziwei.contact;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.personinfo.UserDetalInfoActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.List;

/**
 * People near the user, as the server lists them; a row opens that user's details.
 */
public class NearPeopleActivity extends BaseActivity {

	private static final int HANDLER_CODE_NEAR = 1;
	/**
	 * Parallel to names: the adapter shows names, while clicks read the id from users at the same
	 * position.
	 */
	private final List<SearchUser> users = new ArrayList<>();
	private final List<String> names = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_list);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.near_people_title);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
		ListView list = (ListView) findViewById(R.id.lv_account_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserDetalInfoActivity.toUserInfo(NearPeopleActivity.this, users.get(position).getUserId());
			}
		});
		// Requested only once per creation, so returning to this screen does not refresh the list.
		HttpHandler.httpPost("https://nginx.app.example/contact/nearPeople", HttpHandler.getDefultParams(), handler,
				HANDLER_CODE_NEAR);
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANDLER_CODE_NEAR) {
			HttpResultArray result = new HttpResultArray(msg.obj.toString());
			// Both lists are cleared before the result is checked, so a failed reply leaves an
			// empty list.
			users.clear();
			names.clear();
			if (result.isOK) {
				for (int i = 0; i < result.JsonBody.length(); i++) {
					SearchUser user = new SearchUser(result.JsonBody.optJSONObject(i));
					users.add(user);
					names.add(user.getName());
				}
			}
			adapter.notifyDataSetChanged();
		}
		// All messages still go on to the base class.
		super.setMessage(msg);
	}
}
