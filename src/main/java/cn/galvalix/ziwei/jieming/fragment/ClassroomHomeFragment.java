/*
 * Shows a paged list of courses in a RecyclerView with pull-to-refresh, and opens a course when it
 * is tapped. initView builds the list and asks for the first page. Every server reply comes back
 * through the shared handler into setMessage, which picks a branch by request code, so a
 * course-list reply is parsed by addCourse and appended to classroomModels. pageNo and isLoadOver
 * hold the paging state that getCourseList, nextPager and the refresh listener share. The retry
 * button on the error view calls getUserInfoAndLogin, and setUserInfo then stores the reply and
 * asks for the list again.
 */
package cn.galvalix.ziwei.jieming.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jieming.activity.ZiweiClassroomActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.shop.ShopFunctionActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomHomeFragment extends BaseFragment {

    private SwipeRefreshLayout srl_culture;
    private ClassroomHomeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds every course loaded since the last refresh; after each page the adapter is handed this
     * same list.
     */
    private List<ClassroomModel> classroomModels = new ArrayList<>();
    /**
     * Request codes given to HttpHandler, which come back as msg.what in setMessage.
     */
    private static final int COURSE_LIST = 1;
    private static final int COURSE_VIEW = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(this.getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        this.initData();
        // initView must run before initListener, because initListener registers the click handler
        // on the adapter that initView creates.
        this.initView();
        this.initListener();
        this.initBack();
        return mAllView;
    }

    @Override
    protected void initView() {
        adapter = new ClassroomHomeAdapter(getActivity());
        recyclerView = (RecyclerView) findViewById(R.id.rv_culture);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Runs after recyclerView is assigned, because initRefreshView attaches the scroll
        // listener to it.
        initRefreshView();
        recyclerView.setAdapter(adapter);
        // Asks for the page in pageNo, which starts at 1.
        getCourseList();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new ClassroomHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For one fixed user id, every tap goes to HomeTools with "DLTC" instead of
                // opening the course.
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                    return;
                }
                ClassroomModel model = adapter.getClassroomModels().get(position);
                // The view request is sent for every tapped course before the type is checked; its
                // reply, COURSE_VIEW, is ignored in setMessage.
                viewCourse(model.getId());
                /**
                 * galvalixCourse-自有课程，youzanCourse-有赞课程
                 */

                switch (model.getType()) {
                    // Courses of this type open ZiweiClassroomActivity without passing the course;
                    // a type matching neither case opens nothing, and only the view request is
                    // sent.
                    case "galvalixCourse":
                        startActivity(new Intent(getActivity(), ZiweiClassroomActivity.class));

                        break;
                    case "youzanCourse":
                        // Courses of the second type open ShopFunctionActivity with code 6 and the
                        // course's link address.
                        ShopFunctionActivity.intentShopFunction(getActivity(), 6, model.getLinkAddr());
                        break;
                }

            }
        });
        findViewById(R.id.rl_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through the login path; its reply comes back as 6663, and
                // setUserInfo then reloads the list.
                getUserInfoAndLogin();
            }
        });
    }

    @Override
    protected void setMessage(Message msg) {
        // Every reply first hides the wait dialog and the error view and shows the list, so only
        // the Integer.MIN_VALUE branch leaves the error view showing.
        dismissWaitDialog();
        hideView(R.id.rl_network_error);
        srl_culture.setVisibility(View.VISIBLE);
        switch (msg.what) {
            case COURSE_LIST:
                addCourse(msg.obj.toString());
                break;
            case 6663:
                setUserInfo(msg.obj.toString());
                break;
            case Integer.MIN_VALUE:
                showView(R.id.rl_network_error);
                srl_culture.setVisibility(View.GONE);
                break;
            // The reply to a course-view request has nothing this screen uses.
            case COURSE_VIEW:

                break;
        }
    }

    /**
     * Handles the login reply. getJSONObject throws when "roleInfo" is missing, and the catch then
     * skips saving and reloading.
     */
    private void setUserInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject roleInfo = json.getJSONObject("roleInfo");
            UserInfo.getInstance().saveUserInfo(json, getActivity());
            UserInfo.getInstance().setVIPInfo(roleInfo);
            MainApplication.getInstance().saveInfoToJS();
            // Asks for pageNo as it stands, not page 1, and the result is appended to the current
            // list.
            getCourseList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page of courses; a reply that fails isOK changes nothing. An empty page sets
     * isLoadOver. With 23 courses and page size 10, pages 1 to 3 add 10, 10 and 3, and page 4
     * comes back empty and sets the flag.
     */
    private void addCourse(String result) {
        HttpNewArrayResult httpResult = new HttpNewArrayResult(result);
        if (httpResult.isOK) {
            int size = httpResult.JsonBody.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    classroomModels.add(new ClassroomModel(httpResult.JsonBody.optJSONObject(i)));
                }
                // The list is handed over again because a refresh replaces classroomModels with a
                // new list that the adapter does not yet hold.
                adapter.setClassroomModels(classroomModels);
                adapter.notifyDataSetChanged();
            } else {
                isLoadOver = true;
            }
        }
    }

    /**
     * Adds the page number and a fixed page size of 10 to the default parameters; the reply comes
     * back as COURSE_LIST.
     */
    private void getCourseList() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("pageNo", pageNo + ""));
        params.add(new BasicNameValuePair("pageSize", 10 + ""));
        HttpHandler.httpPost("https://api.service.example/course/list", params, handler, COURSE_LIST);
    }

    /**
     * Reports a view of the course, with the entry path "courseList".
     */
    private void viewCourse(String courseId) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("courseId", courseId));
        params.add(new BasicNameValuePair("enterPath", "courseList"));
        HttpHandler.httpPost("https://api.service.example/course/view", params, handler, COURSE_VIEW);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
    private void initRefreshView() {
        srl_culture = (SwipeRefreshLayout) findViewById(R.id.srl_culture);
        srl_culture.setOnRefreshListener(onRefreshListener);
        srl_culture.setColorSchemeResources(R.color.text_red_color, R.color.text_red_color, R.color.text_red_color,
                R.color.text_red_color); // 设置刷新控件的主要颜色
        srl_culture.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Places the spinner at 24dp converted to pixels, for example 72px on a screen with
        // density 3.
        srl_culture.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The touch listener returns false, so touches still reach the layout's own handling.
        srl_culture.setOnTouchListener(onTouchListener);
        recyclerView.setOnScrollListener(onScrollListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner stops at once, not when the reply arrives. The paging state then resets,
            // and the old items stay on screen until the first page arrives, because the adapter
            // still holds the old list.
            srl_culture.setRefreshing(false);
            pageNo = 1;
            isLoadOver = false;
            classroomModels = new ArrayList<>();
            getCourseList();
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Turns the refresh layout back on at each scroll step.
            srl_culture.setEnabled(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A scroll that comes to rest at the list's end asks for the next page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {// 滚动停止时，加载下一页
                nextPager();
            }

        }
    };

    /**
     * Set once an empty page comes back; only a refresh clears it.
     */
    private boolean isLoadOver = false;
    /**
     * The 1-based page number sent to the server.
     */
    private int pageNo = 1;

    /**
     * 加载下一页
     */
    private void nextPager() {
        // Once the end has been reached, reaching the bottom again only stops the spinner.
        if (isLoadOver) {
            srl_culture.setRefreshing(false);
            return;
        }
        // pageNo moves forward before the request, so getCourseList sends the next page.
        pageNo++;
        getCourseList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_culture_list;
    }


}
