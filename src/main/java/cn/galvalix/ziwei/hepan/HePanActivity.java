/*
 * Shows the contact cards for one compatibility type, chosen by the "HePanType" intent extra,
 * either as a swipeable card stack or as a list, and both views are backed by the same mPersonData
 * list. onCreate reads the type, wires both views and applies the starting visibility. Each
 * onResume posts a request, and setMessage handles the reply: it rebuilds mPersonData, refreshes
 * both adapters and asks HePanTools which view to show. The add button opens a popup whose entries
 * depend on the type and lead to the add dialog or the PK screen. Taps on a list row, or on a card
 * that is not an intrude card, open that contact's detail screen.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.contact.MineMsgListActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.pk.PKAiRenActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class HePanActivity extends BaseActivity {
    /**
     * What-code that tags the contact-card reply; getData passes it to HttpHandler.httpPost and
     * setMessage matches it.
     */
    private static final int Handler_Code_HePan = 0x01;
    private SwipeFlingAdapterView mSwipeFlingAdapterView;
    private ListView mListView;
    private PopupWindow _RankPopupWindow;

    /**
     * Defaults to the partner type until initData reads the intent. The request, the popup layout
     * and the card-or-list choice all depend on it.
     */
    private int _HePanType = HePanTools.HePan_AiRen;
    /**
     * Label sent as the "type" request parameter; it is set once in initData through HePanTools.
     */
    private String _HePanTypeText = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hepan);
        initData();
        initListView();
        initFrameView();
        switchView();
    }
    @Override
    protected void onResume() {
        // Data is fetched again on every resume, so people added in the add dialog appear on
        // return. The reply is handled in setMessage.
        getData();
        super.onResume();
    }
    private void initData() {
        Intent intent = getIntent();
        // A missing extra falls back to the partner type.
        _HePanType = intent.getIntExtra("HePanType", HePanTools.HePan_AiRen);
        _HePanTypeText = HePanTools.getHepanTypeText(_HePanType);
    }
    private void setSwitchBtnShow() {
        View view = findViewById(R.id.hepan_module_switch);
        // The switch button shows only with five or more people loaded; with four or fewer it is
        // removed from the layout.
        view.setVisibility(mPersonData.size() >= 5 ?
                View.VISIBLE : View.GONE);
    }
//-------------------------------------------------------------------
// Card
//-------------------------------------------------------------------
    private boolean isShowCardView = true;
    /**
     * isShowCardView is only read here, so at creation the card stack shows and the list is hidden
     * until setViewVisable runs after the first reply.
     */
    private void switchView() {
        if (isShowCardView) {
            mListView.setVisibility(View.GONE);
            mSwipeFlingAdapterView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mSwipeFlingAdapterView.setVisibility(View.GONE);
        }

    }
    private BaseAdapter mCardAdapter = null;
    private void initFrameView() {
        mSwipeFlingAdapterView = (SwipeFlingAdapterView) findViewById(R.id.frame);
        // The card adapter holds the same mPersonData instance that reorderCard and addPerson
        // edit, so those edits appear after notifyDataSetChanged without passing a new list.
        mCardAdapter = new HePanCardAdapter(getActivity(), mPersonData);
        mSwipeFlingAdapterView.setAdapter(mCardAdapter);
        mSwipeFlingAdapterView.setFlingListener(onFlingListener);
        mSwipeFlingAdapterView.setOnItemClickListener(onItemCardClickListener);
    }
    private SwipeFlingAdapterView.onFlingListener onFlingListener = new SwipeFlingAdapterView.onFlingListener() {
        @Override
        public void removeFirstObjectInAdapter() {
            // Rotating the card instead of dropping it keeps the stack endless and its size
            // unchanged, so the switch-button threshold and the PK check are not affected by
            // swiping.
            reorderCard();
            mCardAdapter.notifyDataSetChanged();
        }
        @Override
        public void onLeftCardExit(Object dataObject) {
        }
        @Override
        public void onRightCardExit(Object dataObject) {
        }
        @Override
        public void onAdapterAboutToEmpty(int itemsInAdapter) {
        }
        @Override
        public void onScroll(float scrollProgressPercent) {
        }
    };

    // Moves the swiped-away top card to the end so the cards cycle
    private void reorderCard() {
        // With a single card this removes and re-adds the same item, leaving the list as it was.
        HePanPersonData cardData = mPersonData.get(0);
        mPersonData.remove(0);
        mPersonData.add(cardData);
    }
    private SwipeFlingAdapterView.OnItemClickListener onItemCardClickListener = new SwipeFlingAdapterView.OnItemClickListener() {
        @Override
        public void onItemClicked(int position, Object dataObject) {
            // position indexes mPersonData directly, the list the card adapter draws from.
            HePanPersonData personData = mPersonData.get(position);
            // Intrude-type cards do not open a detail screen.
            if (personData._CardType == CardData.CardType.CardType_Intrude) {
                return;
            }
            toUserDetailInfo(personData.getContactId());
        }
    };


//-------------------------------------------------------------------
// List
//-------------------------------------------------------------------
    private BaseAdapter mListAdapter = null;
    private ArrayList<HePanPersonData> mPersonData = new ArrayList<>();
    private void initListView() {
        setClick(R.id.yinyuan_add_card);
        setClick(R.id.hepan_module_switch);
        mListView = (ListView) findViewById(R.id.hepan_person_list);
        mListView.setOnItemClickListener(onItemClickListener);
    }
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HePanPersonData personData = mPersonData.get(position);
            toUserDetailInfo(personData.getContactId());

        }
    };

    private void toUserDetailInfo(int contactId) {
        // The detail screen gets the contact id as the string extra "Identifier", with
        // "showContact" set to true.
        Intent toDetailIntent = new Intent(getActivity(), OtherUserDetailActivity.class);
        toDetailIntent.putExtra("showContact", true);
        toDetailIntent.putExtra("Identifier", "" + contactId);
        startActivity(toDetailIntent);
    }


    private void getData() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // The type label is added to HttpHandler's default parameters.
        params.add(new BasicNameValuePair("type", _HePanTypeText));
        HttpHandler.httpPost("https://api.example/hepan/getContactCards", params, handler, Handler_Code_HePan);
    }


    /**
     * Get Data
     */
    private void setHePandData(String obj) {
        // A reply that is not OK leaves mPersonData unchanged, but nofiView still refreshes both
        // adapters.
        HttpResultArray result = new HttpResultArray(obj);
        if (result.isOK) {
            addPerson(result.JsonBody);
        }
    }
    private void addPerson(JSONArray ja) {
        // The list is replaced, not appended to, so each reply rebuilds the whole set.
        mPersonData.clear();
        int len = ja.length();
        // An empty reply becomes one default-constructed HePanPersonData, so neither view is left
        // empty. For example, zero contacts gives a size of 1, which hides the switch button and
        // makes the PK entry open the add dialog.
        if (0 == len) {
            mPersonData.add(new HePanPersonData());
        } else {
            for (int i = 0; i < len; i++) {
                // optJSONObject gives null for an element that is not an object, and that null
                // goes to the constructor as it is.
                mPersonData.add(new HePanPersonData(ja.optJSONObject(i), _HePanType));
            }
        }
    }

    private void nofiView() {
        // The list adapter is created on the first reply, while the card adapter already exists
        // from initFrameView.
        if (null == mListAdapter) {
            mListAdapter = new HePanListAdapter(this, mPersonData);
            mListView.setAdapter(mListAdapter);
        }
        mListAdapter.notifyDataSetChanged();
        mCardAdapter.notifyDataSetChanged();
        Log.e("Card", "Card : Reload Car");

        // Button and view visibility are worked out again after each reload, because both depend
        // on the new data and the type.
        setSwitchBtnShow();
        setViewVisable();
    }

    private void setViewVisable() {
        // Exactly one of the two views is shown; HePanTools.isLisViewShow decides which one from
        // the type.
        mListView.setVisibility(
                HePanTools.isLisViewShow(_HePanType) ? View.VISIBLE : View.GONE);
        mSwipeFlingAdapterView.setVisibility(
                !HePanTools.isLisViewShow(_HePanType) ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onClickInActivity (int id) {
        switch (id) {
            case R.id.yinyuan_add_card:
                addHePanPerson(findViewById(id));
            break;
            case R.id.hepan_module_switch:
                // The toggle goes through HePanTools, keyed by type, and setViewVisable then asks
                // isLisViewShow again to show the result.
                HePanTools.chageHePanViewType(_HePanType);
                setViewVisable();
                break;
        }
        super.onClickInActivity(id);
    }
//-------------------------------------------------------------------
// Popup
//-------------------------------------------------------------------
    private void addHePanPerson(View parentView) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.hepan_add, null);
        view.findViewById(R.id.hepan_add_airen).setOnClickListener(addClickLisener);
        view.findViewById(R.id.hepan_add_friend).setOnClickListener(addClickLisener);
        view.findViewById(R.id.hepan_add_baobao).setOnClickListener(addClickLisener);
        view.findViewById(R.id.hepan_add_pk).setOnClickListener(addClickLisener);
        // The popup starts at its full height and loses one item height for each row hidden below.
        // For example, the partner type hides two rows, so its height is the full height minus 2 × pih.
        int height = getResources().getDimensionPixelOffset(R.dimen.hepan_add_pow_height);
        final int width = getResources().getDimensionPixelSize(R.dimen.hepan_add_pow_width);
        int pih = getResources().getDimensionPixelSize(R.dimen.hepan_add_person_item_height);
        // The friend and baby types keep one entry each. The partner type keeps the partner and PK
        // entries.
        switch (_HePanType) {
            case HePanTools.HePan_AiRen:
                view.findViewById(R.id.hepan_add_friend).setVisibility(View.GONE);
                view.findViewById(R.id.hepan_add_baobao).setVisibility(View.GONE);
                height -= pih * 2;
                break;
            case HePanTools.HePan_Friend:
                view.findViewById(R.id.hepan_add_baobao).setVisibility(View.GONE);
                view.findViewById(R.id.hepan_add_airen).setVisibility(View.GONE);
                view.findViewById(R.id.hepan_add_pk).setVisibility(View.GONE);
                height -= pih * 3;
                break;
            case HePanTools.HePan_BaoBao:
                view.findViewById(R.id.hepan_add_friend).setVisibility(View.GONE);
                view.findViewById(R.id.hepan_add_airen).setVisibility(View.GONE);
                view.findViewById(R.id.hepan_add_pk).setVisibility(View.GONE);
                height -= pih * 3;
                break;
        }
        // A new popup is built on every open, and dismissPopup only closes the one opened last.
        _RankPopupWindow = new PopupWindow(view,
                width, height);
        _RankPopupWindow.setFocusable(true);
        _RankPopupWindow.setOutsideTouchable(true);
        // Setting a background drawable along with outside-touchable lets a tap outside the popup
        // dismiss it.
        _RankPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        _RankPopupWindow.update();

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // 设置popupWindow透明度
        backgroundAlpha(0.5f);

        // The window is dimmed to half opacity first, and the dismiss listener restores full
        // opacity however the popup closes.
        _RankPopupWindow.showAsDropDown(parentView, 0, 0);
        _RankPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, not only to the area behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    private void dismissPopup() {
        if (_RankPopupWindow != null) {
            _RankPopupWindow.dismiss();
        }
    }
    private View.OnClickListener addClickLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The entry's action runs before the popup is dismissed. The partner, friend and baby
            // entries all open the same add dialog.
            switch (v.getId()) {
                case R.id.hepan_add_airen:
                    addHePanPerson();
                    break;
                case R.id.hepan_add_pk:
                    toAiRenPkOrAddAiRen();
                    break;
                case R.id.hepan_add_friend:
                    addHePanPerson();
                    break;
                case R.id.hepan_add_baobao:
                    addHePanPerson();
                    break;
            }
            dismissPopup();
        }
    };

    private void addHePanPerson() {
        Intent intent = new Intent(getActivity(), HePanAddDialogActivity.class);
        // The type is passed under "HePan", a different key from the "HePanType" extra this
        // activity reads.
        intent.putExtra("HePan", _HePanType);
        startActivity(intent);
    }

    private void toAiRenPkOrAddAiRen() {
        // PK needs at least two loaded people; with fewer, the user is sent to add one. The
        // placeholder made for an empty reply counts as one.
        if (mPersonData.size() < 2) {
            addHePanPerson();
        } else {
            toAiRenPK();
        }
    }

    private void toAiRenPK() {
        Intent intent = new Intent(getActivity(), PKAiRenActivity.class);
        startActivity(intent);
    }
    private void toSearchFriend() {
        Intent intent = new Intent(getActivity(), MineMsgListActivity.class);
        startActivity(intent);
    }
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case Handler_Code_HePan:
                // The stack's top view is cleared before the data under it is replaced and the
                // adapters are notified.
                mSwipeFlingAdapterView.setTopViewNull();
                setHePandData(msg.obj.toString());
                nofiView();
                break;
        }
        // The base class still handles every message after this switch.
        super.setMessage(msg);
    }

}
