/*
 * Lists the parsed chart entries from the "model" JSON extra in a RecyclerView and opens
 * SanHePanActivity for the tapped entry. onCreate reads the intent extras into fields, fills
 * models from the JSON "list" array, and then calls initRecycler. initRecycler also reads
 * "mingren" and installs the click handler. The handler picks types "地" when the "position" extra
 * is 7 and "人" otherwise. It passes the birthday fields only when diPanLunarBirthday is non-empty,
 * and it adds star data only for item ids 7 and 8.
 */
package cn.galvalix.ziwei.paipan.dipan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.paipan.SanHePanActivity;
import cn.galvalix.ziwei.paipan.SanHePanAdapter;
import cn.galvalix.ziwei.paipan.SanhePanListModel;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiPanActivity extends BaseActivity {

    private RecyclerView rvSanHe;
    private SanHePanAdapter sanHePanAdapter;
    /**
     * Starts as an empty list, so the adapter still gets a list when parsing fails or the array is
     * empty.
     */
    private List<SanhePanListModel> models = new ArrayList<>();

    private boolean mingren = false;
    private String userName;
    private String _ContactID;
    /**
     * Built from diPanLunarBirthday on click. It stays null when the birthday is empty or has no
     * "-", and both birthday extras then carry null.
     */
    private String jsFun;
    private String mUserToken;
    /**
     * Expected to hold at least four "-"-separated parts when it contains "-", because the click
     * handler reads parts 0 to 3.
     */
    private String diPanLunarBirthday;
    /**
     * Compared with 7 to choose the "地" or "人" value of the types extra; it defaults to 0.
     */
    private int positions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_di_pan);

        TextView title = (TextView) findViewById(R.id.san_he_title);
        TextView back = (TextView) findViewById(R.id.back);
        // JSON text whose "list" array holds one object per row.
        String list = getIntent().getStringExtra("model");
        String titles = getIntent().getStringExtra("title");
        userName = getIntent().getStringExtra("userName");
        _ContactID = getIntent().getStringExtra("_ContactID");
        mUserToken = getIntent().getStringExtra("mUserToken");
        diPanLunarBirthday = getIntent().getStringExtra("diPanLunarBirthday");
        positions = getIntent().getIntExtra("position", 0);

        title.setText(titles);

        try {
            // If "list" is missing or not an array, getJSONArray throws and the catch below leaves
            // models as the empty list.
            JSONObject json = new JSONObject(list);
            JSONArray listJson = json.getJSONArray("list");
            if (listJson != null && listJson.length() > 0) {
                int mLength = listJson.length();
                models = new ArrayList<>();
                for (int i = 0; i < mLength; i++) {
                    // optJSONObject returns null for an element that is not an object, and that
                    // null is passed to the model constructor.
                    SanhePanListModel model = new SanhePanListModel(listJson.optJSONObject(i));
                    models.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycler();
    }

    private void initRecycler() {
        rvSanHe = (RecyclerView) findViewById(R.id.rv_san_he);
        // Read here rather than in onCreate, and passed unchanged to every launched screen.
        mingren = getIntent().getBooleanExtra("mingren", false);
        rvSanHe.setLayoutManager(new LinearLayoutManager(getActivity()));
        sanHePanAdapter = new SanHePanAdapter(getActivity());

        rvSanHe.setAdapter(sanHePanAdapter);
        // The list, the name and notifyDataSetChanged are all set after setAdapter, so the adapter
        // redraws with the parsed rows.
        sanHePanAdapter.setSanhePanListModels(models);
        sanHePanAdapter.setName(userName);
        sanHePanAdapter.notifyDataSetChanged();
        sanHePanAdapter.setClickListener(new SanHePanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemId, SanhePanListModel model, String types) {
                if (positions == 7) {
                    if (!TextUtils.isEmpty(diPanLunarBirthday)) {
                        if (diPanLunarBirthday.contains("-")) {
                            // For a value like "y-m-d-h", split gives ["y","m","d","h"], and jsFun
                            // becomes saveUserBasicInfo("<PPS text>,XXX,<sex>,y,m,d,h时,true").
                            // With fewer than four parts, shichen[3] throws
                            // ArrayIndexOutOfBoundsException.
                            String[] shichen = diPanLunarBirthday.split("-");
                            jsFun = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + UserInfo.getInstance().getmSex() + "," + shichen[0] + "," + shichen[1] + "," + shichen[2] + "," + shichen[3] + "时,true\")";
                        }
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", itemId);
                        intent.putExtra("oldPeople", false);
                        // false on this path, where a separate birthday is supplied; the
                        // empty-birthday path sends true.
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("PaiPanJSJianBirthday", jsFun);
                        intent.putExtra("PaiPanJSBirthday", jsFun);
                        intent.putExtra("userPaiPanToken", mUserToken);
                        intent.putExtra("diPanBirthday", diPanLunarBirthday);
                        intent.putExtra("mingren", mingren);
                        intent.putExtra("types", "地");
                        // Only item ids 7 and 8 carry star data: 7 sends the DiPan arrays, 8 sends
                        // the RenPan arrays, and other ids send neither extra. get(itemId) needs
                        // the adapter list to have more than itemId entries.
                        if (itemId == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanGongWei());
                        } else if (itemId == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanGongWei());
                        }
                        startActivity(intent);
                    } else {
                        // Empty birthday: jsFun was never assigned, so both birthday extras are
                        // null and diPanBirthday is not sent.
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", itemId);
                        intent.putExtra("oldPeople", false);
                        intent.putExtra("PaiPanIsMine", true);
                        intent.putExtra("PaiPanJSJianBirthday", jsFun);
                        intent.putExtra("PaiPanJSBirthday", jsFun);
                        intent.putExtra("userPaiPanToken", mUserToken);
                        intent.putExtra("types", "地");
                        intent.putExtra("mingren", mingren);
                        if (itemId == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanGongWei());
                        } else if (itemId == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanGongWei());
                        }
                        startActivity(intent);
                    }
                } else {
                    // Same as the positions == 7 path, except that types is "人".
                    if (!TextUtils.isEmpty(diPanLunarBirthday)) {
                        if (diPanLunarBirthday.contains("-")) {
                            String[] shichen = diPanLunarBirthday.split("-");
                            jsFun = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + UserInfo.getInstance().getmSex() + "," + shichen[0] + "," + shichen[1] + "," + shichen[2] + "," + shichen[3] + "时,true\")";
                        }
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", itemId);
                        intent.putExtra("oldPeople", false);
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("PaiPanJSJianBirthday", jsFun);
                        intent.putExtra("PaiPanJSBirthday", jsFun);
                        intent.putExtra("userPaiPanToken", mUserToken);
                        intent.putExtra("diPanBirthday", diPanLunarBirthday);
                        // This value is the only difference from the matching branch above.
                        intent.putExtra("types", "人");
                        intent.putExtra("mingren", mingren);
                        if (itemId == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanGongWei());
                        } else if (itemId == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanGongWei());
                        }
                        startActivity(intent);
                    } else {
                        // Empty birthday under "人": PaiPanIsMine is true, jsFun is null, and
                        // diPanBirthday is left out.
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", itemId);
                        intent.putExtra("oldPeople", false);
                        intent.putExtra("PaiPanIsMine", true);
                        intent.putExtra("PaiPanJSJianBirthday", jsFun);
                        intent.putExtra("PaiPanJSBirthday", jsFun);
                        intent.putExtra("userPaiPanToken", mUserToken);
                        intent.putExtra("types", "人");
                        intent.putExtra("mingren", mingren);
                        // The star data rules match the other branches: DiPan arrays for 7, RenPan
                        // arrays for 8, nothing otherwise.
                        if (itemId == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getDiPanGongWei());
                        } else if (itemId == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(itemId).getRenPanGongWei());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
