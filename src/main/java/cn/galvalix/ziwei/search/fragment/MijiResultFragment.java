/*
 * Shows article search results whose full text may be locked behind a payment. setQuestionList
 * fills XiaomiJieSearchAdapter with JieHuoCategoryContent rows or shows a no-data panel. A tapped
 * row opens at once if it was already viewed or the user is a diamond VIP; otherwise a pay dialog
 * priced at 10 asks for confirmation. With enough balance, getAnswer posts a request, and its
 * reply goes to setAnswer through the handler. On success setAnswer asks for the balance again,
 * marks the stored row viewed and opens it.
 */
package cn.galvalix.ziwei.search.fragment;

import android.content.Intent;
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
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.search.adapter.XiaomiJieSearchAdapter;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MijiResultFragment extends BaseFragment {
    /**
     * Each request passes one of these codes, and setMessage uses the code to send the reply to
     * setTianBiMsg or setAnswer.
     */
    private static final int MESSGAE_CODE_GET_TianGongGongBi = 1;
    private static final int HANDLER_CODE_An = 2;
    private RecyclerView recyclerView;
    private XiaomiJieSearchAdapter adapter;
    private LinearLayout ll_no_data;
    /**
     * Set on every tap and read by setAnswer when the reply arrives, so a second tap before the
     * reply changes which row setAnswer marks and opens.
     */
    private JieHuoCategoryContent categoryContent;
    private View.OnClickListener holdClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row is read from the clicked view's tag, and a null tag does nothing.
            JieHuoCategoryContent tag = (JieHuoCategoryContent) view.getTag();
            if (tag != null) {
                tag.setNew(false);
                tag.setViewed(true);
                ArticleDetailActivity.toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, tag.getArticleId());
            }
        }
    };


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
        adapter.setOnItemClickListener(new XiaomiJieSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The current user's id is compared with a fixed id, and a match sends the tap to
                // another screen instead of the article.
                if ("339344".equals(UserInfo.getInstance().getPkId()))
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                else {
                    final JieHuoCategoryContent content = adapter.getObjects().get(position);
                    categoryContent = content;
                    if (content != null) {

                        // Both direct-open paths first mark the row not new and viewed, then open
                        // the article and redraw the list so the row shows its new state.
                        if (content.isViewed()) {
                            content.setNew(false);
                            content.setViewed(true);
                            ArticleDetailActivity
                                    .toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, content.getArticleId());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (UserInfo.getInstance().isDiamondVIP()) {
                                content.setNew(false);
                                content.setViewed(true);
                                ArticleDetailActivity
                                        .toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, content.getArticleId());
                                adapter.notifyDataSetChanged();
                            } else {
                                // Ask the user to pay before opening the article
                                ReportCenterDialogView dlg = ReportCenterDialogView.
                                        create(getActivity(), ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi, content.getTag() + "  " + content.getContent(), "10" + getResources().getString(R.string.mine_tianbi), null, null, null, null);
                                dlg._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
                                    @Override
                                    public void clickTianBi() {
                                        // The 10 checked here matches the price shown in the
                                        // dialog text: a balance of 9 leads to the top-up prompt,
                                        // and 10 or more sends the request.
                                        if (UserInfo.getInstance().getTianGongGongBi() >= 10) {
                                            getAnswer(content.getArticleId() + "");
                                        } else {
                                            toVip();
                                        }
                                    }

                                    @Override
                                    public void clickExples() {

                                    }
                                };
                            }
                        }
                    }
                }
            }
        });

    }


    private void toVip() {
        // Confirming opens ChargeActivity so the user can top up.
        DialogView dv = DialogView.createSureAndCancelDialog(getActivity(), getResources().getString(R.string.tips), getResources().getString(R.string.tianbi_un_enough), getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
        dv.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent = new Intent(getActivity(), ChargeActivity.class);
                startActivity(intent);
            }
        });
        dv.show();
    }

    private void getAnswer(String articleId) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // articleId is already a String, so appending "" leaves it unchanged.
        params.add(new BasicNameValuePair("articleId", articleId + ""));
        HttpHandler.httpPost("https://nginx.service.example/home/getXiaoMiJiAnswer", params, this.handler, HANDLER_CODE_An);
    }

    @Override
    protected void initView() {
        adapter = new XiaomiJieSearchAdapter(getActivity());
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_result);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setMessage(Message msg) {
        // Failures while reading the balance reply are caught here, but the answer reply goes to
        // setAnswer without a guard.
        switch (msg.what) {
            case MESSGAE_CODE_GET_TianGongGongBi:
                try {
                    setTianBiMsg(msg.obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HANDLER_CODE_An:
                setAnswer(msg.obj.toString());
                break;
            default:
                break;

        }
    }

    private void setTianBiMsg(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            // A reply without accountBalance stores 0 as the user's balance.
            int accountBalance = jsonObject.optInt("accountBalance", 0);
            UserInfo.getInstance().setTianGongGongBi(accountBalance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAnswer(String text) {
        HttpResult httpResult = new HttpResult(text);
        // On success the balance refresh is only sent here and finishes later, while the row is
        // marked and opened straight away. On failure only an error toast is shown, and the row
        // stays locked.
        if (httpResult.isOK) {
            reGetTianGongGongBi();
            categoryContent.setNew(false);
            categoryContent.setViewed(true);
            ArticleDetailActivity
                    .toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, categoryContent.getArticleId());
            adapter.notifyDataSetChanged();

        } else {
            ErrorCode.ShowErrorToast(httpResult.aResultCode);
        }
    }

    protected void reGetTianGongGongBi() {
        // This request builds its own parameter list instead of starting from
        // HttpHandler.getDefultParams.
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("c", "account"));
        params.add(new BasicNameValuePair("a", "getAccountInfo"));
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://passion.service.example/tiangonggong/index.php?", params, this.handler, MESSGAE_CODE_GET_TianGongGongBi);
    }

    public void setQuestionList(JSONArray questions, List<String> queryWords) {
        ArrayList<JieHuoCategoryContent> objects = new ArrayList<JieHuoCategoryContent>();
        try {
            // A null adapter means the views were never set up, so initView is run first.
            if (adapter == null) {
                initView();
            }
            objects.clear();
            JSONArray categoryQuestionArray = questions;
            // A null or empty array leads to the else branch, which hides the list and shows the
            // no-data panel.
            if (categoryQuestionArray != null && categoryQuestionArray.length() > 0) {
                int categoryQuestionArrayLen = categoryQuestionArray.length();
                if (categoryQuestionArrayLen == 0) {
                    return;
                }
                for (int index = 0; index < categoryQuestionArrayLen; ++index) {

                    JieHuoCategoryContent objectModel = new JieHuoCategoryContent(categoryQuestionArray.optJSONObject(index));
                    objects.add(objectModel);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.GONE);
                }
                // The new list replaces the adapter's rows, and one notify redraws them with the
                // current query words.
                adapter.setObjects(objects);
                adapter.setQueryWords(queryWords);
                adapter.notifyDataSetChanged();
            } else {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
                if (ll_no_data != null) {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
