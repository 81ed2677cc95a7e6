/*
 * Sends the phone's address-book numbers to the server and lists the returned matches, one
 * UserSearchView row each. Each row calls contactListener, which chooses an action from the
 * contact's relation. An add or agree request that succeeds reloads the whole list, so the rows
 * show their new relations. contacts is the adapter's only data and is replaced on every list
 * reply.
 */
package cn.galvalix.ziwei.phonecontact;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.personinfo.UserDetalInfoActivity;
import cn.galvalix.ziwei.ui.UserSearchView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The phone's contacts matched against the app's users: a contact in the app can be added as a
 * friend (or its request agreed to), a contact outside it invited by SMS, a friend opened.
 */
public class ContactListActivity extends BaseActivity {

	private static final int HANDLER_CODE_LIST = 1;
	private static final int HANDLER_CODE_ADD = 2;
	private final List<ContactUser> contacts = new ArrayList<>();
	private ContactAdapter adapter = new ContactAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_list);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.contact_list_title);
		((ListView) findViewById(R.id.lv_account_list)).setAdapter(adapter);
		loadContacts();
	}

	private void loadContacts() {
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		// All numbers go in one comma-separated parameter, or an empty string if none could be
		// read.
		params.add(new BasicNameValuePair("phones", readPhoneNumbers()));
		HttpHandler.httpPost("https://nginx.app.example/contact/matchPhoneContacts", params, handler, HANDLER_CODE_LIST);
	}

	/** The numbers in the phone's address book, comma separated; none without the permission. */
	private String readPhoneNumbers() {
		StringBuilder sb = new StringBuilder();
		// try-with-resources closes the cursor even when reading fails.
		try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null)) {
			while (cursor != null && cursor.moveToNext()) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				// Spaces are stripped, so a number stored as "1 23 45" is sent as "12345".
				sb.append(cursor.getString(0).replace(" ", ""));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private final UserSearchView.ContactListener contactListener = new UserSearchView.ContactListener() {
		@Override
		public void clickContact(ContactUser user) {
			// Relation 2 sends an add request and 5 agrees to one, both answered under
			// HANDLER_CODE_ADD; 4 opens the friend's profile; 3 does nothing; any other value,
			// including 0 and 1, opens an SMS to the contact's number with the invite text.
			switch (user._Relation) {
				case 2:
				case 5:
					List<BasicNameValuePair> params = HttpHandler.getDefultParams();
					params.add(new BasicNameValuePair("contactUserId", user.userId));
					HttpHandler.httpPost("https://nginx.app.example/contact/" + (user._Relation == 2 ? "addContact" : "agreeContact"),
							params, handler, HANDLER_CODE_ADD);
					break;
				case 4:
					UserDetalInfoActivity.toUserInfo(ContactListActivity.this, user.userId);
					break;
				case 3:
					break;
				default:
					Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + user.phoneNumber));
					sms.putExtra("sms_body", getString(R.string.contact_invite_text));
					startActivity(sms);
					break;
			}
		}
	};

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
			case HANDLER_CODE_LIST:
				HttpResultArray result = new HttpResultArray(msg.obj.toString());
				// The list is cleared before parsing, so a failed reply leaves it empty rather
				// than showing old rows.
				contacts.clear();
				if (result.isOK) {
					for (int i = 0; i < result.JsonBody.length(); i++) {
						contacts.add(new ContactUser(result.JsonBody.optJSONObject(i)));
					}
				}
				adapter.notifyDataSetChanged();
				break;
			case HANDLER_CODE_ADD:
				if (new HttpResult(msg.obj.toString()).isOK) {
					// Reloading re-reads the address book and asks the server again for every
					// relation.
					loadContacts();
				} else {
					UITools.showToast(getString(R.string.contact_add_fail));
				}
				break;
		}
		super.setMessage(msg);
	}

	private class ContactAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given; the item layout's root must be a
			// UserSearchView for this cast.
			UserSearchView view = (UserSearchView) (convertView != null ? convertView
					: LayoutInflater.from(ContactListActivity.this).inflate(R.layout.item_contact_user, parent, false));
			// The listener is set on every bind, along with the row's contact.
			view._ContactListener = contactListener;
			view.setContactUser(contacts.get(position));
			return view;
		}
	}
}
