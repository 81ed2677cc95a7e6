/*
 * Shows the user's contact cards in two interchangeable views: a swipeable card stack and a plain
 * list. Every onResume posts a request, and the reply comes back through setMessage under
 * HANDLER_CODE_Contacts. setYinYuanData then rebuilds mAllCardDatas for the stack and
 * mContactDatas for the list, and both adapters are notified because they hold those same list
 * objects. Taps on either view go to clickCard, which opens a report for the user's own card or a
 * detail screen for any other contact. The isYinYaun flag narrows the stack to own and mate cards,
 * leaves the list empty, and changes what the add button does.
 */
package cn.galvalix.ziwei.hepan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.hepan.CardData.CardType;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.pk.PKAiRenActivity;
import cn.galvalix.ziwei.report.MainReportActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

@Deprecated
public class HePanFragment extends BaseFragment {

    /**
     * Card-stack view; it is visible only while isCardModule is true.
     */
    private SwipeFlingAdapterView mSwipeFlingAdapterView;
    /**
     * List view of contacts, shown when card mode is off; it carries one header row.
     */
    private ListView lvPersonList;

    private SwipeAdapter arrayAdapter;
    private BaseAdapter mListCardAdapter;

    /**
     * Backing list of the stack, shared by reference with SwipeAdapter, so any change here needs
     * arrayAdapter.notifyDataSetChanged(). Its order is rotated by reorderCard as cards are
     * swiped.
     */
    private ArrayList<CardData> mAllCardDatas = new ArrayList<>();
    /**
     * Backing list of PersonAdapter, holding every card except the user's own; it stays empty in
     * isYinYaun mode.
     */
    private ArrayList<ContactCard> mContactDatas = new ArrayList<>();

    /**
     * Message code that routes the contact-card reply from HttpHandler into setMessage.
     */
    private final static int HANDLER_CODE_Contacts = 1;

    /**
     * Latest add popup, kept in a field so addClickLisener can dismiss it after a choice.
     */
    private PopupWindow _RankPopupWindow;

    /**
     * Read by setYinYuanData, clickCard and the add button, so it must be set before the data
     * reply is handled to take effect.
     */
    private boolean isYinYaun = false;
    private boolean isCardModule = true;

    /**
     * Number of mate cards in the last response; the PK entry of the add popup uses it to pick its
     * target screen.
     */
    private int aiRenCount = 0;

    @Override
    protected void initView() {
        mSwipeFlingAdapterView = (SwipeFlingAdapterView) findViewById(R.id.frame);
        lvPersonList = (ListView) findViewById(R.id.hepan_person_list);
        // The header is added before the adapter is bound in initListAdapter, since older Android
        // versions reject headers added after setAdapter; it shifts each row's position by one,
        // which itemClickListener undoes.
        lvPersonList.addHeaderView(new ViewStub(getActivity()));
        lvPersonList.setOnItemClickListener(itemClickListener);
        setClick(R.id.yinyuan_add_card);
        setClick(R.id.hepan_module_switch);
        initFrame();
        initListAdapter();
        // Starts in card mode with the switch hidden; setYinYuanData shows the switch only once a
        // response has at least five entries.
        setCardModule(true);
        showCardSwitchBtn(false);
    }

    @SuppressLint("NewApi")
    public void setYinYaun(boolean isYinYaun) {
        this.isYinYaun = isYinYaun;
        if (isYinYaun) {
            TextView tvTitle = (TextView) findViewById(R.id.title);
            tvTitle.setText("姻缘合盘");
        }
    }

    /**
     * Keeps exactly one of the two views visible and swaps the switch icon to match the mode.
     */
    private void setCardModule(boolean isSet) {
        isCardModule = isSet;
        ImageView ivModuleSwitch = (ImageView) findViewById(R.id.hepan_module_switch);
        if (isCardModule) {
            ivModuleSwitch.setImageResource(R.drawable.hepan_switch_list);
            mSwipeFlingAdapterView.setVisibility(View.VISIBLE);
            lvPersonList.setVisibility(View.GONE);
        } else {
            ivModuleSwitch.setImageResource(R.drawable.hepan_switch_grid);
            mSwipeFlingAdapterView.setVisibility(View.GONE);
            lvPersonList.setVisibility(View.VISIBLE);
        }
    }

    private void showCardSwitchBtn(boolean isSet) {
        findViewById(R.id.hepan_module_switch).setVisibility(isSet ? View.VISIBLE : View.GONE);
    }

    private void switchModule() {
        isCardModule = !isCardModule;
        setCardModule(isCardModule);
    }

    @Override
    public void onResume() {
        getHePanCardData();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_yinyuan_layout;
    }

    @Override
    protected void onClickInFragment(int id) {

        switch (id) {
            case R.id.hepan_module_switch:
                switchModule();
                break;
            case R.id.yinyuan_add_card:
                if (isYinYaun) {
                    Intent intent = new Intent(getActivity(),
                            HePanAddDialogActivity.class);
                    intent.putExtra("HePan", 3);
                    startActivity(intent);
                } else {
                    showAdd(findViewById(id));
                }
                break;
        }

        super.onClickInFragment(id);

    }

    /**
     * Each popup entry maps to one intent. The PK entry depends on aiRenCount: with 1 mate card it
     * opens the add dialog with HePan 3, and with 2 or more it opens PKAiRenActivity. The popup is
     * dismissed before the new screen starts.
     */
    private View.OnClickListener addClickLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.hepan_add_pk:
                    if (aiRenCount < 2) {
                        intent = new Intent(getActivity(),
                                HePanAddDialogActivity.class);
                        intent.putExtra("HePan", 3);
                    } else {
                        intent = new Intent(getActivity(),
                                PKAiRenActivity.class);
                    }
                    break;
                case R.id.hepan_add_airen:
                    intent = new Intent(getActivity(),
                            HePanAddDialogActivity.class);
                    intent.putExtra("HePan", 3);
                    break;
                case R.id.hepan_add_friend:
                    intent = new Intent(getActivity(),
                            HePanAddDialogActivity.class);
                    intent.putExtra("HePan", 1);
                    break;
                case R.id.hepan_add_baobao:
                    intent = new Intent(getActivity(),
                            HePanAddDialogActivity.class);
                    intent.putExtra("HePan", 2);
                    break;
            }

            if (_RankPopupWindow != null)
                _RankPopupWindow.dismiss();
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    /**
     * Builds a new popup on every call and drops it under the anchor view, dimming the activity
     * window to half opacity while it is open.
     */
    private void showAdd(View v) {

        View PopupWindowView = LayoutInflater.from(getActivity()).inflate(
                R.layout.hepan_add, null);
        PopupWindowView.findViewById(R.id.hepan_add_airen).setOnClickListener(addClickLisener);
        PopupWindowView.findViewById(R.id.hepan_add_friend).setOnClickListener(addClickLisener);
        PopupWindowView.findViewById(R.id.hepan_add_baobao).setOnClickListener(addClickLisener);
        PopupWindowView.findViewById(R.id.hepan_add_pk).setOnClickListener(addClickLisener);
        _RankPopupWindow = new PopupWindow(PopupWindowView, getResources()
                .getDimensionPixelSize(R.dimen.hepan_add_pow_width),
                getResources().getDimensionPixelOffset(R.dimen.hepan_add_pow_height));
        // Focusable plus outside-touchable with a background drawable set lets a tap outside close
        // the popup; older Android versions need the background for that.
        _RankPopupWindow.setFocusable(true);
        _RankPopupWindow.setOutsideTouchable(true);
        _RankPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        _RankPopupWindow.update();

        int[] theLocation = new int[2];
        v.getLocationOnScreen(theLocation);

        backgroundAlpha(0.5f);
        _RankPopupWindow.showAsDropDown(v, 0, 0);

        // Restores full opacity however the popup closes, whether by an entry tap or an outside
        // tap.
        _RankPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
    }

    /**
     * Changes the alpha of the whole activity window, not only this fragment's views.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_CODE_Contacts) {
            mSwipeFlingAdapterView.setTopViewNull();
            setYinYuanData(msg.obj.toString());
            arrayAdapter.notifyDataSetChanged();
            mListCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the stack to mAllCardDatas by reference, so later edits to that list reach the view
     * once it is notified.
     */
    private void initFrame() {
        arrayAdapter = new SwipeAdapter(mAllCardDatas);

        mSwipeFlingAdapterView.setAdapter(arrayAdapter);
        mSwipeFlingAdapterView.setFlingListener(onFlingListener);
        mSwipeFlingAdapterView.setOnItemClickListener(onItemClickListener);
    }

    private void initListAdapter() {
        mListCardAdapter = new PersonAdapter(mContactDatas);
        lvPersonList.setAdapter(mListCardAdapter);
    }

    /**
     * Only removal is handled: the swiped card is rotated to the back rather than dropped, so the
     * card count never falls and the stack never runs out. The other callbacks do nothing.
     */
    private SwipeFlingAdapterView.onFlingListener onFlingListener = new SwipeFlingAdapterView.onFlingListener() {
        @Override
        public void removeFirstObjectInAdapter() {
            // the swiped-away card goes to the back of the stack
            reorderCard();
            arrayAdapter.notifyDataSetChanged();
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

    /**
     * itemPosition indexes mAllCardDatas directly because SwipeAdapter's getItem returns null.
     * Intrude cards ignore taps.
     */
    private SwipeFlingAdapterView.OnItemClickListener onItemClickListener = new SwipeFlingAdapterView.OnItemClickListener() {
        @Override
        public void onItemClicked(int itemPosition, Object dataObject) {
            CardData data = mAllCardDatas.get(itemPosition);
            if (data._CardType == CardType.CardType_Intrude) {
                return;
            }

            clickCard(data);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // The list holds only mContactDatas, so a row maps to index position - 1; for example, the
        // first contact row arrives as position 1 and reads index 0.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position 0 is the header view
            CardData data = mContactDatas.get(position - 1);
            clickCard(data);
        }
    };

    /**
     * Shows a progress dialog and posts the default parameters; the reply reaches setMessage
     * through handler under HANDLER_CODE_Contacts.
     */
    public void getHePanCardData() {

        MainApplication.getInstance().showProgressDialog(getActivity());
        HttpHandler.httpPost("https://nginx.app-host.example/hepan/getContactCards",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_Contacts);
    }

    /**
     * Both lists and aiRenCount are cleared first, so a reply that is not OK leaves everything
     * empty. In isYinYaun mode only Mate and Mine cards go to the stack; otherwise every card goes
     * to the stack and every card except Mine goes to the list. Mate cards are counted in either
     * mode.
     */
    private void setYinYuanData(String response) {
        aiRenCount = 0;
        mAllCardDatas.clear();
        mContactDatas.clear();

        HttpResultArray hra = new HttpResultArray(response);
        if (hra.isOK) {
            int len = hra.JsonBody.length();
            for (int i = 0; i < len; i++) {
                JSONObject jo = hra.JsonBody.optJSONObject(i);
                ContactCard aData = new ContactCard(jo);
                if (isYinYaun) {
                    if (aData._CardType == CardType.CardType_Mate ||
                            aData._CardType == CardType.CardType_Mine) {
                        mAllCardDatas.add(aData);
                    }
                } else {
                    mAllCardDatas.add(aData);
                    if (aData._CardType != CardType.CardType_Mine) {
                        mContactDatas.add(aData);
                    }
                }

                if (aData._CardType == CardType.CardType_Mate) aiRenCount++;
            }

            // len counts every entry in the reply, own card included. For example, 4 entries hide
            // the switch and force card mode back on, while 5 show the switch and keep the current
            // mode.
            if (!isYinYaun) {
                showCardSwitchBtn(len >= 5);
                if (len < 5) {
                    setCardModule(true);
                }
            }

        }

        // A stack holding a single card gets a default CardData inserted in front of it. For
        // example, a reply with only the user's own card yields the stack [new CardData(), own
        // card].
        if (!isYinYaun && mAllCardDatas.size() == 1) {
            mAllCardDatas.add(0, new CardData());
        }
    }

    /**
     * Fills the own-card layout; its name is drawn in white, while other cards use
     * MainApplication._BlankTextColor.
     */
    private void setMineInfo(ContactCard aCard, View aView) {
        ((TextView) aView.findViewById(R.id.mine_ganqing)).setText(aCard.getLiuNianGanQing());

        ImageView ivHead = (ImageView) aView.findViewById(R.id.head);
        AppData.displayDownloadImageRound(aCard.getAvatar(), ivHead);
        ((TextView) aView.findViewById(R.id.name)).setText(aCard.getTitle());
        ((TextView) aView.findViewById(R.id.name)).setTextColor(Color.WHITE);
        ((TextView) aView.findViewById(R.id.power)).setText(aCard.getSubTitle());
        ((TextView) aView.findViewById(R.id.flowlayout_zhishu_title)).setText(aCard.getZhiShuTitle());
        setZhiShu(aView, aCard.getZhiShuNames(), aCard.getZhiShuValues());
    }

    /**
     * Names and values are paired by index, and names sets the length, so values must have at
     * least as many entries. The layout is cleared first because recycled views still hold the
     * tags of an earlier card.
     */
    private void setZhiShu(View aView, ArrayList<String> names, ArrayList<Integer> values) {
        FlowLayout flowLayout = (FlowLayout) aView.findViewById(R.id.flowlayout_zhishu);
        flowLayout.removeAllViews();
        LayoutInflater li = LayoutInflater.from(getActivity());
        int len = names.size();
        // For example, a value of 0 shows indicator_full itself, and a value of 2 shows the
        // drawable whose id is two above it.
        for (int i = 0; i < len; i++) {
            View view = li.inflate(R.layout.zhishu_item, null);
            ((TextView) view.findViewById(R.id.zhishu_name)).setText(names.get(i));
            // level images are consecutive drawable ids starting at this one
            ((ImageView) view.findViewById(R.id.zhishu_image)).setImageResource(values.get(i) + R.drawable.indicator_full);
            flowLayout.addView(view);
        }
    }

    /**
     * Fills a contact card. Every part that can differ between cards is set on each call, since
     * the view may be recycled from another card.
     */
    private void setOtherInfo(ContactCard aCard, View aView) {
        ImageView ivHead = (ImageView) aView.findViewById(R.id.head);
        AppData.displayDownloadImageRound(aCard.getAvatar(), ivHead);
        ((TextView) aView.findViewById(R.id.name)).setText(aCard.getTitle());
        ((TextView) aView.findViewById(R.id.name)).setTextColor(MainApplication._BlankTextColor);
        ((TextView) aView.findViewById(R.id.power)).setText(aCard.getSubTitle());
        ((TextView) aView.findViewById(R.id.flowlayout_zhishu_title)).setText(aCard.getZhiShuTitle());
        ((TextView) aView.findViewById(R.id.mate_age_hop)).setText(aCard.getAgeAndHoroscope());
        setZhiShu(aView, aCard.getZhiShuNames(), aCard.getZhiShuValues());

        // The text is split on single spaces, and each piece becomes one tag, so consecutive
        // spaces also produce tags with no text.
        addPostive(aView, aCard.getPositiveEnergy().split(" "));

        View cardMsg = aView.findViewById(R.id.card_msg);

        // The message row is hidden explicitly when there is no unread message, so a recycled view
        // does not keep the previous card's message.
        if (aCard.hasMsg) {
            cardMsg.setVisibility(View.VISIBLE);
            ((TextView) aView.findViewById(R.id.card_msg_text)).setText("未读消息：" + aCard.getMsgStr());
            ((TextView) aView.findViewById(R.id.card_msg_time)).setText(aCard.getMsgTime());
        } else {
            cardMsg.setVisibility(View.GONE);
        }

        View itemBG = aView.findViewById(R.id.card_bg);
        ImageView tagImage = (ImageView) aView.findViewById(R.id.hepan_card_tagimage);

        // Background and tag image are set only for BaoBao, Friend and Mate; any other type keeps
        // whatever the view already showed.
        if (aCard._CardType == CardType.CardType_BaoBao) {
            itemBG.setBackgroundResource(R.drawable.hepan_card_baobao_bg);
            tagImage.setImageResource(R.drawable.hepan_tag_baobao);
        } else if (aCard._CardType == CardType.CardType_Friend) {
            itemBG.setBackgroundResource(R.drawable.hepan_card_friend_bg);
            tagImage.setImageResource(R.drawable.hepan_tag_friend);
        } else if (aCard._CardType == CardType.CardType_Mate) {
            itemBG.setBackgroundResource(R.drawable.hepan_card_mate_bg);
            tagImage.setImageResource(R.drawable.hepan_tag_airen);
        }

        int[] userinfoids = {R.id.userinfo_1, R.id.userinfo_2, R.id.userinfo_3};
        int[] userinfoTitleids = {R.id.userinfo_1_title, R.id.userinfo_2_title, R.id.userinfo_3_title};
        int[] userinfoContentids = {R.id.userinfo_1_content, R.id.userinfo_2_content, R.id.userinfo_3_content};

        // Up to three info rows are shown. Each row is hidden first and shown only if the card has
        // that many contents, and titles are read at the same index, so titles must be at least as
        // long as contents. For example, 2 contents show rows 1 and 2 and hide row 3.
        for (int i = 0; i < userinfoids.length; i++) {
            aView.findViewById(userinfoids[i]).setVisibility(View.GONE);
            if (i < aCard.getContents().size()) {
                aView.findViewById(userinfoids[i]).setVisibility(View.VISIBLE);
                TextView title = (TextView) aView.findViewById(userinfoTitleids[i]);
                TextView content = (TextView) aView.findViewById(userinfoContentids[i]);

                title.setText(aCard.getTitles().get(i));
                content.setText(aCard.getContents().get(i));
            }
        }
    }

    /**
     * Rebuilds the tag layout from scratch on each bind, adding one inflated item for each string.
     */
    private void addPostive(View aView, String[] array) {
        FlowLayout flowLayout = (FlowLayout) aView.findViewById(R.id.flowlayout);
        flowLayout.removeAllViews();
        LayoutInflater li = LayoutInflater.from(getContext());
        for (int i = 0; i < array.length; i++) {
            View view = li.inflate(R.layout.userinfo_postive_item, null);
            ((TextView) view.findViewById(R.id.text)).setText(array[i]);
            flowLayout.addView(view);
        }
    }

    /**
     * Moves the front card to the back, which needs at least one element. For example, [A, B, C]
     * becomes [B, C, A].
     */
    private void reorderCard() {
        CardData aData = mAllCardDatas.get(0);
        mAllCardDatas.remove(0);
        mAllCardDatas.add(aData);
    }

    /**
     * Maps each card to one of three layouts by card type; its datas list is the fragment's
     * mAllCardDatas object itself.
     */
    private class SwipeAdapter extends BaseAdapter {
        private ArrayList<CardData> datas = new ArrayList<>();

        public SwipeAdapter(ArrayList<CardData> allDatas) {
            datas = allDatas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Mine maps to 0, Mate, BaoBao and Friend map to 1, and Intrude maps to 2, which fits
         * getViewTypeCount of 3. Recycled views come back only for the same type, so the layout
         * inflated in getView matches the type being drawn.
         */
        @Override
        public int getItemViewType(int position) {
            CardData data = datas.get(position);
            switch (data._CardType) {
                case CardType_Mine:
                    return 0;
                case CardType_Mate:
                case CardType_BaoBao:
                case CardType_Friend:
                    return 1;
                case CardType_Intrude:
                    return 2;
                default:

                    return super.getItemViewType(position);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CardData aData = datas.get(position);

            if (convertView == null) {
                switch (aData._CardType) {
                    case CardType_Mine:
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.yinyuan_card_mine, parent, false);
                        break;
                    case CardType_Mate:
                    case CardType_BaoBao:
                    case CardType_Friend:
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.yinyuan_card_mate, parent, false);
                        break;
                    case CardType_Intrude:
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.yinyuan_card_introduce, parent, false);
                        break;
                }
            }

            switch (aData._CardType) {
                case CardType_Mine:
                    setMineInfo((ContactCard) aData, convertView);
                    break;
                case CardType_Mate:
                case CardType_BaoBao:
                case CardType_Friend:
                    setOtherInfo((ContactCard) aData, convertView);
                    break;
            }
            return convertView;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Adapter for the list view, reading mContactDatas by reference and caching row views in a
     * ViewHolder stored as the view's tag.
     */
    private class PersonAdapter extends BaseAdapter {
        private ArrayList<ContactCard> allDatas;

        public PersonAdapter(ArrayList<ContactCard> aAllDatas) {
            allDatas = aAllDatas;
        }

        @Override
        public int getCount() {
            return allDatas.size();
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
            ContactCard aData = allDatas.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hepan_person_list_item, null);
                ViewHolder holder = new ViewHolder();
                holder.ivPersonTip = (ImageView) convertView.findViewById(R.id.person_tip);
                holder.ivHead = (ImageView) convertView.findViewById(R.id.head);
                holder.ivRedPoint = (ImageView) convertView.findViewById(R.id.head_red_point);
                holder.tvName = (TextView) convertView.findViewById(R.id.name);
                holder.tvMsg = (TextView) convertView.findViewById(R.id.person_info);
                holder.tvMsgTime = (TextView) convertView.findViewById(R.id.msg_time);
                convertView.setTag(holder);
            }
            // The tag is set when the row is first inflated, so this lookup works for fresh and
            // recycled rows alike.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            AppData.displayDownloadImageRound(aData.getAvatar(), holder.ivHead);
            holder.tvName.setText(aData.getTitle());
            holder.tvMsg.setText(aData.getMsgOrPower());
            holder.tvMsgTime.setText(aData.getMsgTime());
            // Both visibilities are set each time because a recycled row may still show the
            // previous contact's red dot.
            holder.ivRedPoint.setVisibility(aData.hasMsg ? View.VISIBLE : View.GONE);
            holder.ivPersonTip.setImageResource(aData.getDrawableID());
            return convertView;
        }

        class ViewHolder {
            ImageView ivPersonTip;
            ImageView ivHead;
            ImageView ivRedPoint;
            TextView tvName;
            TextView tvMsg;
            TextView tvMsgTime;
        }
    }

    /**
     * For the user's own card, isYinYaun mode backs out of the screen, and otherwise a report
     * opens with ReportType 101. Any other card is treated as a ContactCard and opens its detail
     * screen.
     */
    private void clickCard(CardData data) {
        if (data._CardType == CardType.CardType_Mine) {
            if (isYinYaun) {
                onFragmentBackPress();
                return;
            }
            Intent intent = new Intent(getActivity(), MainReportActivity.class);
            intent.putExtra("ReportType", 101);
            startActivity(intent);
        } else {
            ContactCard contactCard = (ContactCard) data;
            toUserDetailInfo(contactCard.isLocation(), contactCard.getContactId());
        }
    }

    /**
     * Passes "LOCAL" or "INAPP" as the type, the contact id as a decimal string, and a HePan flag
     * of true.
     */
    private void toUserDetailInfo(boolean isLocalAiRen, int nContactId) {
        Intent intent = new Intent(getActivity(), OtherUserDetailActivity.class);
        intent.putExtra("type", isLocalAiRen ? "LOCAL" : "INAPP");
        intent.putExtra("Identifier", nContactId + "");
        intent.putExtra("HePan", true);
        startActivity(intent);
    }
}
