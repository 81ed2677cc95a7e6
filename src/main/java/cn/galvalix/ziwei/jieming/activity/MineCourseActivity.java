/*
 * Shows the user's own courses in a list. onCreate sets up a RecyclerView backed by
 * ClassroomHomeAdapter and posts a request for the course list. The reply comes back through
 * setMessage with the COURSE_LIST code, and addCourse parses it into ClassroomModel items and
 * refreshes the adapter with prices hidden. Tapping a row posts a view record for that course,
 * then opens either ZiweiClassroomActivity or a shop screen depending on the course type.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jieming.fragment.ClassroomHomeAdapter;
import cn.galvalix.ziwei.jieming.fragment.ClassroomModel;
import cn.galvalix.ziwei.shop.ShopFunctionActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MineCourseActivity extends BaseActivity {

    private ClassroomHomeAdapter     adapter;
    /**
     * addCourse only appends to this list, and the adapter is handed this same list object rather
     * than a copy.
     */
    private List<ClassroomModel>     classroomModels = new ArrayList<>();

    /**
     * These codes are passed to HttpHandler.httpPost and come back as msg.what in setMessage.
     * setMessage has no case for COURSE_VIEW, so that reply only dismisses the wait dialog.
     */
    private static final int         COURSE_LIST     = 0x0001;
    private static final int         COURSE_VIEW     = 0x0002;

    private RecyclerView             recyclerView;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classroom);

        initView();

        // Must run after initView, because it registers on the adapter that initView creates.
        initListener();
    }


    private void initView() {
        adapter = new ClassroomHomeAdapter(getActivity());

        recyclerView = (RecyclerView) findViewById(R.id.rv_course);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The request is asynchronous, so the list stays empty until setMessage receives the
        // reply.
        getCourseList();
    }


    private void initListener() {

        adapter.setOnItemClickListener(new ClassroomHomeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                ClassroomModel model = adapter.getClassroomModels().get(position);
                // The view is recorded before the type switch, so every tapped row is recorded,
                // even one whose type matches neither case.
                viewCourse(model.getId());

                // A type other than these two does nothing beyond the view record.
                switch (model.getType()) {
                    case "galvalixCourse":
                        startActivity(new Intent(getActivity(), ZiweiClassroomActivity.class));
                        break;
                    case "youzanCourse":
                        ShopFunctionActivity.intentShopFunction(getActivity(), 6, model.getLinkAddr());
                        break;
                }
            }
        });

    }

    @Override protected void setMessage(Message msg) {
        // The dialog shown by getCourseList is dismissed for any reply code.
        dismissWaitDialog();

        switch (msg.what) {
            case COURSE_LIST:
                addCourse(msg.obj.toString());
                break;

        }
    }

    private void addCourse(String json) {
        HttpNewArrayResult t1 = new HttpNewArrayResult(json);

        // On a failed result the existing rows are left unchanged.
        if (!t1.isOK) {
            return;
        }

        int length = t1.JsonBody.length();

        // An empty array leaves the adapter untouched, so no notify is issued.
        if (length > 0) {
            for (int i = 0; i < length; i++) {

                ClassroomModel classroomModel = new ClassroomModel(t1.JsonBody.optJSONObject(i));

                classroomModels.add(classroomModel);
            }

            adapter.setClassroomModels(classroomModels);

            // Clears the price flag so that youzanCourse rows in this screen hide their price.
            adapter.setShowPrice(false);

            adapter.notifyDataSetChanged();
        }
    }

    private void getCourseList() {

        showWaitDialog();

        List<BasicNameValuePair> params = HttpHandler.getDefultParams();

        String url = "https://api.course-app.example/course/myCourses";

        HttpHandler.httpPost(url, params, handler, COURSE_LIST);
    }

    private void viewCourse(String id) {

        List<BasicNameValuePair> params = HttpHandler.getDefultParams();

        params.add(new BasicNameValuePair("courseId", id));

        params.add(new BasicNameValuePair("enterPath", "myCourseList"));

        String url = "https://api.course-app.example/course/view";

        HttpHandler.httpPost(url, params, handler, COURSE_VIEW);
    }
}
