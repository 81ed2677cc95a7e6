/*
 * Lets the user pick two contact cards from a horizontal strip and opens a comparison screen for
 * them. On create it builds the strip, empties both slots and posts a request for cards. The reply
 * arrives in setMessage and refills mCardDatas with mate-type cards only. Tapping a strip avatar
 * fills the left slot first, otherwise the right one, and moves that card out of the strip; the
 * dismiss buttons move it back. The pk button turns red only when both slots hold a card, and then
 * opens PKDetailActivity with both contact ids; otherwise it opens the add dialog, and returning
 * from that dialog reloads everything.
 */
package cn.galvalix.ziwei.pk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.CardData;
import cn.galvalix.ziwei.hepan.ContactCard;
import cn.galvalix.ziwei.hepan.HePanAddDialogActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PKAiRenActivity extends BaseActivity {

    /**
     * Reads mCardDatas directly, so every change to that list must be followed by
     * notifyDataSetChanged, as removeOneFromContact and addOneToContact do.
     */
    private ViewHolderAdapter adapter = new ViewHolderAdapter();

    /**
     * Cards shown in the strip; a card sitting in the left or right slot has been removed from
     * here until it is dismissed.
     */
    private ArrayList<ContactCard> mCardDatas = new ArrayList<>();

    /**
     * The "what" value under which the card-list reply is delivered to setMessage.
     */
    private static final int HANDLER_CODE_Contacts = 1;

    /**
     * Selected cards, where null means the slot is empty; resetPkButton and the to_pk branch both
     * test these for null.
     */
    private ContactCard leftContact, rightContact;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The tag is the adapter position stored in onBindViewHolder, so it indexes mCardDatas
            // as last bound.
            int position = (Integer) v.getTag();
            setSelectPerson(position);
            resetPkButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinyuan_pk_layout);
        initRecyclerView();
        setClick(R.id.to_pk);
        setClick(R.id.pk_left_dismiss);
        setClick(R.id.pk_right_dismiss);
        // Runs before any selection exists, so the button starts in the default color.
        resetPkButton();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Dismissing both slots first puts any selected cards back in the list and resets the slot
        // views; on the first load both are null and nothing is added.
        onClickInActivity(R.id.pk_left_dismiss);
        onClickInActivity(R.id.pk_right_dismiss);
        getHePanCardData();
    }

    private void initRecyclerView() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.pk_lv_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void getHePanCardData() {
        // Shows the progress dialog; hiding it is not done in this class.
        MainApplication.getInstance().showProgressDialog(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("type", "m"));
        HttpHandler.httpPost("https://nginx.app.example/hepan/getContactCards", params, handler, HANDLER_CODE_Contacts);
    }

    private void setYinYuanData(String result) {
        // Counts accepted cards, so each kept card's index matches its position at load time.
        int id = 0;
        mCardDatas.clear();
        HttpResultArray res = new HttpResultArray(result);
        // If the reply is not OK, the list stays cleared and the strip is emptied by the notify
        // below.
        if (res.isOK) {
            for (int i = 0, len = res.JsonBody.length(); i < len; i++) {
                ContactCard card = new ContactCard(res.JsonBody.optJSONObject(i));
                // Non-mate cards are skipped: for a reply of five cards where only the 2nd and 4th
                // are mates, mCardDatas holds two cards with index 0 and 1.
                if (card._CardType == CardData.CardType.CardType_Mate) {
                    card.index = id;
                    mCardDatas.add(id, card);
                    id++;
                }
            }
        }
        int size = mCardDatas.size();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Contacts:
                setYinYuanData(msg.obj.toString());
                break;
        }
    }

    /**
     * Fills the left slot if it is empty. Otherwise any right card is first returned to the list,
     * and the tapped card goes to the right slot unless it has the same contact id as the left
     * card.
     */
    private void setSelectPerson(int index) {
        ContactCard card = mCardDatas.get(index);
        ImageView left = (ImageView) findViewById(R.id.pk_left);
        ImageView right = (ImageView) findViewById(R.id.pk_right);
        View leftDismiss = findViewById(R.id.pk_left_dismiss);
        View rightDismiss = findViewById(R.id.pk_right_dismiss);
        if (leftContact == null) {
            leftContact = card;
            AppData.displayDownloadImageRound(leftContact.getAvatar(), left);
            leftDismiss.setVisibility(View.VISIBLE);
            removeOneFromContact(leftContact);
            ((TextView) findViewById(R.id.pk_left_name)).setText(leftContact.getName());
        } else {
            if (rightContact != null) {
                onClickInActivity(R.id.pk_right_dismiss);
            }
            // On a match a toast is shown and the right slot stays empty, because it was already
            // cleared above.
            if (leftContact.getContactId() == card.getContactId()) {
                UITools.showToast("不能选择同一个人PK");
            } else {
                rightContact = card;
                AppData.displayDownloadImageRound(rightContact.getAvatar(), right);
                rightDismiss.setVisibility(View.VISIBLE);
                removeOneFromContact(rightContact);
                ((TextView) findViewById(R.id.pk_right_name)).setText(rightContact.getName());
            }
        }
    }

    private void removeOneFromContact(ContactCard card) {
        // ArrayList.remove(Object) drops the first element equal to the card; the strip then
        // rebinds so the position tags are renewed.
        mCardDatas.remove(card);
        adapter.notifyDataSetChanged();
    }

    private void addOneToContact(ContactCard card) {
        // Dismissing an empty slot passes null, which is ignored here.
        if (card == null) {
            return;
        }
        mCardDatas.add(card);
        adapter.notifyDataSetChanged();
    }

    private void resetPkButton() {
        Button btn = ((Button) findViewById(R.id.to_pk));
        if (leftContact == null || rightContact == null) {
            btn.setBackgroundColor(MainApplication._DefulatTextColor);
        } else {
            btn.setBackgroundColor(MainApplication._RedTextColor);
        }
    }

    @Override
    protected void onClickInActivity(int id) {
        switch (id) {
            case R.id.to_pk:
                // With a slot still empty, the button opens the add dialog with request code 1,
                // which onActivityResult matches.
                if (leftContact == null || rightContact == null) {
                    Intent intent = new Intent(this, HePanAddDialogActivity.class);
                    intent.putExtra("HePan", 3);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, PKDetailActivity.class);
                    // Ids are sent as strings because PKDetailActivity reads them with
                    // getStringExtra.
                    intent.putExtra(PKDetailActivity.PKPersonOne, leftContact.getContactId() + "");
                    intent.putExtra(PKDetailActivity.PKPersonTwo, rightContact.getContactId() + "");
                    startActivity(intent);
                }
                break;
            case R.id.pk_left_dismiss:
                findViewById(R.id.pk_left_dismiss).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.pk_left_name)).setText("");
                ((ImageView) findViewById(R.id.pk_left)).setImageResource(R.drawable.pktou);
                // The card is appended to the end of the list, not to its old position.
                addOneToContact(leftContact);
                leftContact = null;
                resetPkButton();
                break;
            case R.id.pk_right_dismiss:
                findViewById(R.id.pk_right_dismiss).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.pk_right_name)).setText("");
                ((ImageView) findViewById(R.id.pk_right)).setImageResource(R.drawable.pktou);
                addOneToContact(rightContact);
                rightContact = null;
                resetPkButton();
                break;
        }
        // The base class is called after the local handling for every id.
        super.onClickInActivity(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Reloading clears both slots and fetches the cards again, so cards added in the
            // dialog show up.
            loadData();
        }
        super.onActivityResult(requestCode, requestCode, data);
    }

    class ViewHolderAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public int getItemCount() {
            return mCardDatas.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            ContactCard card = mCardDatas.get(position);
            AppData.displayDownloadImageRound(card.getAvatar(), holder.ivHead);
            // The tag is reset on each bind, so a recycled view always carries its current
            // position.
            holder.ivHead.setOnClickListener(onClickListener);
            holder.ivHead.setTag(Integer.valueOf(position));
            holder.tvName.setText(card.getName());
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PKAiRenActivity.this).inflate(R.layout.yinyuan_pk_head, null);
            return new ImageViewHolder(view);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;

        public ImageViewHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.head);
            tvName = (TextView) view.findViewById(R.id.name);
        }
    }
}
