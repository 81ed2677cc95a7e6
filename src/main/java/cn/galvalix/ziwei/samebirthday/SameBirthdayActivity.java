/*
 * Shows a list of users returned by one request made on creation, and lets the user open a detail
 * screen for any of them. The request is posted with default parameters, and its reply comes back
 * through setMessage under HANDLER_CODE_User. setBirthdayPerson parses the reply into SearchUser
 * rows, appends them to users and tells the adapter to redraw. BirthdayAdapter draws each row from
 * users with a name, the birthdayRelation text and a round avatar. The adapter, getCount and the
 * click listener all index the same users list, so a row's position is its list index.
 */
package cn.galvalix.ziwei.samebirthday;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;

import org.json.JSONObject;

public class SameBirthdayActivity extends BaseActivity {

    private static final int HANDLER_CODE_User = 1;

    /**
     * Reads users directly by position instead of through getItem, which matches because getCount
     * is users.size() and getView reads users.get(position).
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(SameBirthdayActivity.this, OtherUserDetailActivity.class);
            intent.putExtra("type", "INAPP");
            intent.putExtra("Identifier", users.get(position).userId);
            startActivity(intent);
        }
    };


    private BaseAdapter adapter = new BirthdayAdapter();

    /**
     * Filled only by setBirthdayPerson, so the list shows no rows until a successful reply
     * arrives.
     */
    private ArrayList<SearchUser> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_same_birthday);
        initView();
        getBirthdayPerson();
    }

    private void getBirthdayPerson() {
        String URI = "https://api.app.example//user/getSameBirthdayUsers";
        // The reply is delivered to setMessage with msg.what set to HANDLER_CODE_User.
        HttpHandler.httpPost(URI, HttpHandler.getDefultParams(), this.handler, HANDLER_CODE_User);
    }

    private void setBirthdayPerson(String param) {
        // Entries are appended, not replaced, and a failed result leaves the list and the screen
        // unchanged; with three objects in the body, three users are added and the list redraws
        // once.
        HttpResultArray result = new HttpResultArray(param);
        if (result.isOK) {
            int length = result.JsonBody.length();
            for (int i = 0; i < length; i++) {
                SearchUser user = new SearchUser(result.JsonBody.optJSONObject(i));
                users.add(user);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setMessage(Message msg) {

        switch (msg.what) {
            case HANDLER_CODE_User:
                // After this handled code, super still runs, so the base class also sees every
                // message.
                setBirthdayPerson(msg.obj.toString());
                break;
        }

        super.setMessage(msg);
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClickListener);
    }



    public static class SearchUser {
        String userId;
        String relation;
        String name;
        String avatar;
        String birthdayRelation;

        /**
         * optString yields an empty string for a missing key instead of throwing, so a partial
         * record still produces a row with blank fields.
         */
        public SearchUser(JSONObject json) {
            userId = json.optString("userId");
            relation = json.optString("relation");
            name = json.optString("name");
            avatar = json.optString("avatar");
            birthdayRelation = json.optString("birthdayRelation");
        }
    }

    private class BirthdayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Child views are inflated and looked up only for a fresh row; a recycled row reuses
            // the ViewHold stored in its tag, so the lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(SameBirthdayActivity.this).inflate(R.layout.user_search_person, null);
                ViewHold hold = new ViewHold();
                hold.head = (ImageView) convertView.findViewById(R.id.ziwei_head);
                hold.name = (TextView) convertView.findViewById(R.id.weijia_name);
                hold.tip = (TextView) convertView.findViewById(R.id.weijia_msg);
                convertView.setTag(hold);
            }
            SearchUser user = users.get(position);
            ViewHold hold = (ViewHold) convertView.getTag();
            hold.name.setText(user.name);
            hold.tip.setText(user.birthdayRelation);
            AppData.displayDownloadImageRound(user.avatar, hold.head);
            return convertView;
        }

        private class ViewHold {
            ImageView head;
            TextView name;
            TextView tip;
        }
    }
}
