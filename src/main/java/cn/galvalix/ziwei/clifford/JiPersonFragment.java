/*
 * Loads one person's dedications into mJis, which PersonAdapter reads directly.
 * loadPersonHuiXiangJi empties the list and asks the server, and the reply with code 1 appends
 * every entry. Taps on a row go to the host through _JiPersonInterface for details, or send a
 * praise request with code 2 after storing the entry in mZan. The host sets _JiPersonInterface and
 * calls loadPersonHuiXiangJi only once the view exists.
 */
package cn.galvalix.ziwei.clifford;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;
import cn.galvalix.ziwei.clifford.data.QFGPerson;
import cn.galvalix.ziwei.ui.JiItemView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * All dedications of one person; with no person given, the user's own.
 */
public class JiPersonFragment extends BaseFragment {

    public interface JiPersonInterface {
        void updateHuiXiangJi(HuiXiangJi ji);

        void showDetail(HuiXiangJi ji);
    }

    /**
     * Both replies arrive on the same handler and are told apart by these codes in setMessage.
     */
    private static final int HANDLER_CODE_Person = 1;
    private static final int HANDLER_CODE_Zan = 2;
    public JiPersonInterface _JiPersonInterface;
    /**
     * Changed only by loading and by list replies, each followed by notifyDataSetChanged.
     */
    private final ArrayList<HuiXiangJi> mJis = new ArrayList<HuiXiangJi>();
    private final PersonAdapter mAdapter = new PersonAdapter();
    private HuiXiangJi mZan; // the entry whose 赞 was sent last

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_ji_person;
    }

    @Override
    protected void initView() {
        ((ListView) findViewById(R.id.qfg_ji_person_list)).setAdapter(mAdapter);
    }

    public void loadPersonHuiXiangJi(QFGPerson person) {
        // The list is cleared and redrawn before the request, so the previous person's entries
        // vanish at once and never mix with the new reply.
        mJis.clear();
        mAdapter.notifyDataSetChanged();
        List<BasicNameValuePair> premas = new LinkedList<BasicNameValuePair>();
        premas.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        // With no person the user's own pkId is sent as both viewer and owner.
        premas.add(new BasicNameValuePair("personId", person == null ? UserInfo.getInstance().getPkId() : person.getUserId()));
        HttpHandler.httpPost("https://api.app.example//qifugong/listPersonHXJ.action", premas, handler, HANDLER_CODE_Person);
    }

    public void notifi() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setMessage(Message msg) {
        // A 赞 the server took counts here and is handed on to the full list.
        if (msg.what == HANDLER_CODE_Zan && new HttpResult(msg.obj.toString()).isOK) {
            mZan.praise();
            mAdapter.notifyDataSetChanged();
            _JiPersonInterface.updateHuiXiangJi(mZan);
        }
        // A praise reply, or any other code, stops here; only code 1 goes on to parse the list.
        if (msg.what != HANDLER_CODE_Person) {
            return;
        }
        // Entries are appended to what loadPersonHuiXiangJi left: a body of three objects adds
        // three rows.
        HttpResultArray result = new HttpResultArray(msg.obj.toString());
        if (result.isOK) {
            for (int i = 0; i < result.JsonBody.length(); i++) {
                mJis.add(new HuiXiangJi(result.JsonBody.optJSONObject(i)));
            }
            // A failed reply leaves the list as the earlier clear left it, empty.
            mAdapter.notifyDataSetChanged();
        }
    }

    private class PersonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mJis.size();
        }

        @Override
        public Object getItem(int position) {
            return mJis.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused; a new row is inflated from ji_item, whose root must be
                // a JiItemView for the cast below.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ji_item, null);
            }
            JiItemView itemView = (JiItemView) convertView;
            itemView.setHuiXiangJi(mJis.get(position));
            // A fresh listener is set on every bind, so a recycled row acts on its current entry,
            // not on the one it showed before.
            itemView._JiItemViewListener = new JiItemView.JiItemViewListener() {
                // Empty: this list already shows a single person.
                public void toAllByPerson(HuiXiangJi h) {
                }

                public void toZan(HuiXiangJi h) {
                    // An entry already praised sends nothing; mZan is set before the request so
                    // the reply with code 2 knows which entry to update.
                    if (!h.isPraiseBefore()) {
                        mZan = h;
                        JiAllFragment.zan(h, handler, HANDLER_CODE_Zan);
                    }
                }

                public void toDetail(HuiXiangJi h) {
                    _JiPersonInterface.showDetail(h);
                }
            };
            return convertView;
        }
    }
}
