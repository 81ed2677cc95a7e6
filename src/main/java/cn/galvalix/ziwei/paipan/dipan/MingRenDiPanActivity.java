/*
 * Lists the chart entries passed in as JSON and opens SanHePanActivity when one is tapped.
 * onCreate reads every input from the launching Intent's extras and parses the "list" array of the
 * "model" JSON string into SanhePanListModel objects. initRecycler then gives that list and the
 * user name to a SanHePanAdapter. The adapter's click listener reads the fields that onCreate
 * filled. The "position" extra chooses the earth or human birthday and label, and the tapped index
 * chooses which star array and palace data are forwarded.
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

public class MingRenDiPanActivity extends BaseActivity {
    private RecyclerView rvSanHe;
    private SanHePanAdapter sanHePanAdapter;
    /**
     * Starts as an empty list so the adapter still gets a non-null list when the JSON cannot be
     * parsed.
     */
    private List<SanhePanListModel> models=new ArrayList<>();
    /**
     * Script call string forwarded unchanged when the chosen birthday extra is empty.
     */
    private String jsFun;
    private String userName;
    /**
     * Only the value 7 selects the earth branch (diPanBirthday, label "地"); any other value
     * selects the human branch.
     */
    private int positions;
    private boolean oldPeople;
    private boolean isMinePaiPan;
    private String mUserToken;
    private String famousType;
    /**
     * Lunar birthday used on the earth branch; when it is null or empty, jsFun is forwarded
     * instead.
     */
    private String diPanBirthday;
    private String renPanBirthday;
    private String _ContactID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_di_pan);
        TextView title = (TextView) findViewById(R.id.san_he_title);
        TextView back = (TextView) findViewById(R.id.back);
        String sanHePans = getIntent().getStringExtra("model");
        String titles = getIntent().getStringExtra("title");
        userName =getIntent().getStringExtra("userName");
        _ContactID =getIntent().getStringExtra("_ContactID");
        mUserToken =getIntent().getStringExtra("mUserToken");
        famousType=getIntent().getStringExtra("famousType");
        diPanBirthday=getIntent().getStringExtra("diPanLunarBirthday");
        renPanBirthday=getIntent().getStringExtra("renPanLunarBirthday");
        jsFun=getIntent().getStringExtra("jsFun");
        // Both flags default to false when the extras are absent.
        oldPeople=getIntent().getBooleanExtra("oldPeople", false);
        isMinePaiPan=getIntent().getBooleanExtra("isMinePaiPan", false);

        // A missing "position" extra gives 0, which leads to the human branch on click.
        positions=getIntent().getIntExtra("position", 0);
        title.setText(titles);
        try {
            // getJSONArray throws JSONException when "list" is missing or is not an array, and the
            // catch then leaves models as the initial empty list.
            JSONObject jsonObject=new JSONObject(sanHePans);
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            if(jsonArray!=null && jsonArray.length()>0){
                int length=jsonArray.length();
                // Replaced only when the array has entries, so an empty "list" keeps the initial
                // empty list.
                models=new ArrayList<>();
                for(int i=0;i<length;i++){
                    // optJSONObject returns null for an element that is not a JSON object, and
                    // that null is passed to the model constructor.
                    SanhePanListModel sanhePanListModel=new SanhePanListModel(jsonArray.optJSONObject(i));
                    models.add(sanhePanListModel);
                }
            }
        } catch (JSONException e) {
            // After a parse failure the screen still opens and shows no rows.
            e.printStackTrace();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after parsing because the adapter receives the models reference at this point.
        initRecycler();
    }

    private void initRecycler() {
        rvSanHe = (RecyclerView) findViewById(R.id.rv_san_he);
        rvSanHe.setLayoutManager(new LinearLayoutManager(getActivity()));
        sanHePanAdapter = new SanHePanAdapter(getActivity());
        rvSanHe.setAdapter(sanHePanAdapter);
        sanHePanAdapter.setSanhePanListModels(models);
        sanHePanAdapter.setName(userName);
        sanHePanAdapter.notifyDataSetChanged();
        sanHePanAdapter.setClickListener(new SanHePanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, SanhePanListModel sanhePanListModel, String name) {
                // On a tap, positions chooses which birthday is converted and which label goes
                // into "types". The tapped index i chooses the star data separately.
                if(positions==7){
                    if(!TextUtils.isEmpty(diPanBirthday)){
                        // Builds a script call with one quoted, comma-joined argument: the PPS
                        // text, the literal XXX, famousType, the converted lunar date, and true.
                        String birthday ="saveUserBasicInfo(\""+ AppData.getPPS_Text()+","+"XXX,"+famousType+","+UserInfo.getInstance().transLunarZiWeiData(diPanBirthday)+",true\")";
                        if (oldPeople) {
                            // For oldPeople the same call gets a second argument, so the text ends
                            // in ,true",1) instead of ,true").
                            birthday ="saveUserBasicInfo(\""+ AppData.getPPS_Text()+","+"XXX,"+famousType+","+UserInfo.getInstance().transLunarZiWeiData(diPanBirthday)+",true\",1)";
                        }
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", i);
                        // A later put under "PaiPanIsMine" replaces this value, so the started
                        // activity receives isMinePaiPan.
                        intent.putExtra("PaiPanIsMine", false);
                        // The same call string is sent under both birthday keys.
                        intent.putExtra("PaiPanJSJianBirthday", birthday);
                        intent.putExtra("PaiPanJSBirthday", birthday);
                        intent.putExtra("userPaiPanToken",mUserToken);
                        intent.putExtra("oldPeople", oldPeople);
                        intent.putExtra("PaiPanIsMine", isMinePaiPan);
                        intent.putExtra("types", "地");
                        // Index 7 forwards the earth star array and palace data, and index 8
                        // forwards the human ones. Any other index sends neither extra, whatever
                        // positions holds.
                        if (i == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanStarArray());
                            intent.putExtra("paiGongWei",sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanGongWei());
                        }else  if (i == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanGongWei());
                        }
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", i);
                        // Replaced below by isMinePaiPan under the same key.
                        intent.putExtra("PaiPanIsMine", true);
                        intent.putExtra("PaiPanJSJianBirthday", jsFun);
                        intent.putExtra("PaiPanJSBirthday", jsFun);
                        intent.putExtra("userPaiPanToken",mUserToken);
                        intent.putExtra("oldPeople", oldPeople);
                        intent.putExtra("PaiPanIsMine", isMinePaiPan);
                        intent.putExtra("types", "地");
                        if (i == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanGongWei());
                        }else  if (i == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanGongWei());
                        }
                        startActivity(intent);
                    }
                }else {
                    // Mirrors the earth branch but converts renPanBirthday and labels the chart
                    // "人".
                    if(!TextUtils.isEmpty(renPanBirthday)){
                        String birthday ="saveUserBasicInfo(\""+ AppData.getPPS_Text()+","+"XXX,"+famousType+","+UserInfo.getInstance().transLunarZiWeiData(renPanBirthday)+",true\")";
                        if (oldPeople) {
                            // As on the earth branch, oldPeople appends the second argument 1 to
                            // the call.
                            birthday ="saveUserBasicInfo(\""+ AppData.getPPS_Text()+","+"XXX,"+famousType+","+UserInfo.getInstance().transLunarZiWeiData(renPanBirthday)+",true\",1)";
                        }
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", i);
                        // Replaced below by isMinePaiPan under the same key.
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("PaiPanJSJianBirthday", birthday);
                        intent.putExtra("PaiPanJSBirthday", birthday);
                        intent.putExtra("userPaiPanToken",mUserToken);
                        intent.putExtra("oldPeople", oldPeople);
                        intent.putExtra("PaiPanIsMine", isMinePaiPan);
                        intent.putExtra("types", "人");
                        // Star data again follows the tapped index, so index 7 sends the earth
                        // arrays even on this human branch.
                        if (i == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanGongWei());
                        }else  if (i == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanGongWei());
                        }
                        startActivity(intent);
                    }else {
                        // No human birthday was supplied, so jsFun is sent under both birthday
                        // keys.
                        Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                        intent.putExtra("PaiPanContactID", _ContactID);
                        intent.putExtra("paiPanType", i);
                        // Both this value and the PaiPanIsMine value on the next line are replaced
                        // by the later puts of oldPeople and isMinePaiPan.
                        intent.putExtra("oldPeople",false);
                        intent.putExtra("PaiPanIsMine", true);
                        intent.putExtra("PaiPanJSJianBirthday", jsFun);
                        intent.putExtra("PaiPanJSBirthday", jsFun);
                        intent.putExtra("userPaiPanToken",mUserToken);
                        intent.putExtra("oldPeople", oldPeople);
                        intent.putExtra("PaiPanIsMine", isMinePaiPan);
                        intent.putExtra("types", "人");
                        // Index 7 sends earth data and index 8 sends human data. Other indices
                        // start the chart without "startArray" or "paiGongWei".
                        if (i == 7) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getDiPanGongWei());
                        }else  if (i == 8) {
                            intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanStarArray());
                            intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels()
                                    .get(i).getRenPanGongWei());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
