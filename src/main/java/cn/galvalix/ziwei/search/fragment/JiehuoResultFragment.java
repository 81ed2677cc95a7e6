/*
 * Shows question search results: setQuestionList turns a JSON array into JieHuoQuestionObject rows
 * for JiehuoNewAdapter, or shows a no-data panel when the array is null or empty. Tapping a row
 * copies the row's fields into a JieHuoCategoryContent and hands it to AnswerQuestion, together
 * with the adapter, the position and the row's contact data. For one fixed user id the tap goes
 * through HomeTools to another screen instead. setMessage is empty, so no handler replies are
 * processed here.
 */
package cn.galvalix.ziwei.search.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jiehuo.AnswerQuestion;
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;
import cn.galvalix.ziwei.jiehuo.JieHuoQuestionObject;
import cn.galvalix.ziwei.jiehuo.JiehuoNewAdapter;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JiehuoResultFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data;

    /**
     * Created in initView; initListener has to run afterwards, because it sets the click listener
     * on this adapter.
     */
    private JiehuoNewAdapter newAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.item_search_result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void initListener() {
        newAdapter.setOnItemClickListener(new JiehuoNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The current user's id is compared with a fixed id, and a match skips the answer
                // flow completely.
                if ("339344".equals(UserInfo.getInstance().getPkId()))
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                else {
                    JieHuoQuestionObject jieHuoQuestionObject = newAdapter.getObjects().get(position);
                    JieHuoCategoryContent categoryContent = new JieHuoCategoryContent();
                    categoryContent.setNew(jieHuoQuestionObject.isNew());
                    categoryContent.setViewed(jieHuoQuestionObject.isViewed());
                    categoryContent.cost = jieHuoQuestionObject.getCost();
                    categoryContent.question = jieHuoQuestionObject.getQuestionTitle();
                    // Integer.parseInt throws NumberFormatException when the category or id is not
                    // a decimal integer, and nothing here catches it.
                    categoryContent.categoryId = Integer.parseInt(jieHuoQuestionObject.getCategory());
                    categoryContent.questionId = Integer.parseInt(jieHuoQuestionObject.getpId());
                    new AnswerQuestion(getActivity(), 4).toGetAnswer(categoryContent, newAdapter, position, jieHuoQuestionObject.getHePanJieHuo(), jieHuoQuestionObject.getContactId());
                }
            }
        });

    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_result);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        newAdapter = new JiehuoNewAdapter(getActivity());
        recyclerView.setAdapter(newAdapter);

    }

    @Override
    protected void setMessage(Message msg) {

    }

    public void setQuestionList(JSONArray questions, List<String> queryWords) {
        List<JieHuoQuestionObject> objects = new ArrayList<JieHuoQuestionObject>();
        try {
            // This guard tests recyclerView rather than the adapter, and initView rebuilds both.
            if (recyclerView == null) {
                initView();
            }
            objects.clear();
            JSONArray categoryQuestionArray = questions;
            if (categoryQuestionArray != null && categoryQuestionArray.length() > 0) {
                int categoryQuestionArrayLen = categoryQuestionArray.length();
                if (categoryQuestionArrayLen == 0) {
                    return;
                }
                for (int index = 0; index < categoryQuestionArrayLen; ++index) {

                    JieHuoQuestionObject objectModel = new JieHuoQuestionObject(categoryQuestionArray.optJSONObject(index));
                    objects.add(objectModel);
                }
                // The list and the no-data panel are toggled by view id, one shown and the other
                // hidden.
                showView(R.id.rv_search_result);
                hideView(R.id.ll_no_data);
                if (newAdapter != null && objects.size() > 0) {
                    newAdapter.setObjects(objects);
                }
                // The query words are set and a single notify redraws the list with the new rows.
                newAdapter.setQueryWords(queryWords);
                newAdapter.notifyDataSetChanged();
            } else {
                showView(R.id.ll_no_data);
                hideView(R.id.rv_search_result);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
