/*
 * Shows a vertical list of daily questions and opens an answer screen for each one once it is
 * unlocked. A tap on a viewed item goes straight to JieHuoAnswerActivity. A tap on an unviewed
 * item builds a pay dialog whose coin button checks the balance: it either opens the answer or
 * offers a recharge. Opening an answer marks the tapped row as viewed and redraws the list. The
 * views and adapter exist only after the first non-empty setData.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.jiehuo.JieHuoAnswerActivity;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeTodayDailyView {

    private Activity mActivity;
    private View mView;
    private RecyclerView rv_today_lucky;
    /**
     * Passed to the answer screen as "typeDay". The constructor always replaces this default.
     */
    private String typeDay = "today";
    /**
     * Index of the last tapped row, -1 until the first tap. getAnswer reads it to find the row to
     * mark as viewed.
     */
    private int lastClick = -1;
    private TodayDailyAdapter adapter;
    private List<HomeDailyObject> objects = new ArrayList<>();


    /**
     * The constructor does not touch the layout. initView runs only from setData, so the adapter
     * is null until then.
     */
    public HomeTodayDailyView(Activity activity, View v, String daily) {
        mActivity = activity;
        mView = v;
        typeDay = daily;
    }

    @SuppressLint("NewApi") private void initView() {
        rv_today_lucky = (RecyclerView) mView.findViewById(R.id.rv_today_lucky);

        FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(mActivity);
        rv_today_lucky.setLayoutManager(fullyGridLayoutManager);

        adapter = new TodayDailyAdapter(mActivity);
        rv_today_lucky.setAdapter(adapter);

        adapter.setOnItemClickListener(new TodayDailyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(mActivity, "DLTC", null);
                } else {
                    // Stored before either branch, so a later getAnswer, whether direct or after
                    // payment, marks this row.
                    lastClick = postion;
                    HomeDailyObject dailyObject = adapter.getObjects().get(postion);
                    // viewed must be non-null. "Y" means the question is already unlocked and
                    // opens with no payment step.
                    if (dailyObject.getQuestion().getViewed().equals("Y")) {
                        getAnswer(dailyObject);
                    } else {
                        showPayDailog(dailyObject);
                    }
                }
            }
        });
    }

    private void showPayDailog(HomeDailyObject dialogObject) {
        // The dialog shows the question text and a price built from the cost string plus the
        // currency label.
        ReportCenterDialogView dialog = ReportCenterDialogView.create(mActivity, ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi
                ,dialogObject.getQuestion().getQuestion(),dialogObject.getQuestion().getCost() + mActivity.getResources().getString(R.string.mine_tianbi)
                , null, null, null, null);

        dialog._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override public void clickTianBi() {
                // cost must be a decimal integer string, or parseInt throws. Example: with a
                // balance of 30 and a cost of "50", 30 >= 50 fails and toVip runs. With a balance
                // of 60, the answer opens.
                if (UserInfo.getInstance().getTianGongGongBi() >= Integer.parseInt(dialogObject.getQuestion().getCost())) {
                    getAnswer(dialogObject);
                } else {
                    toVip();
                }
            }

            @Override public void clickExples() {

            }
        };
    }

    /**
     * The confirm button opens ChargeActivity. This code attaches nothing to cancel.
     */
    private void toVip() {
        DialogView dialog2 = DialogView.createSureAndCancelDialog(mActivity, mActivity.getResources().getString(R.string.tips)
                , mActivity.getResources().getString(R.string.tianbi_un_enough_buy)
                , mActivity.getResources().getString(R.string.cancel), mActivity.getResources().getString(R.string.sure));
        dialog2.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent i = new Intent(mActivity, ChargeActivity.class);
                mActivity.startActivity(i);
            }
        });
        dialog2.show();
    }

    private void getAnswer(HomeDailyObject dailyObject) {
        // Marks the row at lastClick as viewed and redraws, so tapping it again skips the pay
        // dialog.
        HomeDailyObject d = adapter.getObjects().get(lastClick);
        d.getQuestion().setViewed("Y");
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(mActivity, JieHuoAnswerActivity.class);
        intent.putExtra("categoryId", dailyObject.getCategoryId());
        intent.putExtra("typeDay", typeDay);
        intent.putExtra("contentId", dailyObject.getContentId());
        // Read with a default of "", so a missing key counts as blank.
        String contactId = AppData.getSharedPreferences().getString("contactId", "");
        // The contact is sent only when it is non-blank and not "-1".
        if (contactId != null && contactId.trim().length() > 0 && !contactId.equals("-1")) {
            intent.putExtra("CONTACT_ID", contactId);
        }
        intent.putExtra("module", dailyObject.getModule());
        // Concatenation turns the id into a String extra, whatever its type.
        intent.putExtra("QuestionID", "" + dailyObject.getQuestion().getQuestionId());
        intent.putExtra("JieHuoQuestionType", JieHuoAnswerActivity.JieHuoQuestionType_Mine_JieHuo);
        mActivity.startActivity(intent);
    }

    /**
     * A null or empty array changes nothing. Otherwise the list views and adapter are rebuilt and
     * filled with one HomeDailyObject per element, in order.
     */
    public void setData(JSONArray array) {
        if (array != null && array.length() > 0) {
            objects = new ArrayList<>();
            initView();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                objects.add(new HomeDailyObject(array.optJSONObject(i)));
            }
            adapter.setObjects(objects);
            adapter.notifyDataSetChanged();
        }
    }
}
