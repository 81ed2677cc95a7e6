/*
 * Shows the home modules from the server as a list of toggles and posts each toggle change back to
 * the server. getModuleStatus posts a request whose reply comes back through the base class
 * handler. setMessage receives it with code 1 and setModuleData fills the adapter. A toggle calls
 * saveModelStatus, and its reply arrives with code 2, which sets isUpdate and the AppData refresh
 * flags. On leaving, backThing returns isUpdate to the caller so it can tell whether anything
 * changed.
 */
package cn.galvalix.ziwei.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerHomeModuleActivity extends BaseActivity {
    private static final int HANDLER_CODE_GET_STATUS = 1;
    private static final int HANDLER_CODE_SAVE_STATUS = 2;
    private Context context;
    private RecyclerView rvManager;
    private List<HomeManagerStatusObject> objects = new ArrayList<HomeManagerStatusObject>();
    private ManagerHomeAdapter adapter;
    TextView tv_back;
    /**
     * Starts false and becomes true once a save reply has been handled; backThing reads it when
     * the activity closes.
     */
    boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_home_module);
        initView();
        initListener();
    }

    private void initView() {
        context = this;
        rvManager = (RecyclerView) findViewById(R.id.rv_manager);
        adapter = new ManagerHomeAdapter(context);
        rvManager.setLayoutManager(new LinearLayoutManager(context));
        rvManager.setAdapter(adapter);
        getModuleStatus();

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backThing();
            }
        });
    }

    /**
     * Both the on-screen back text and the hardware back key go through here, so the caller always
     * gets result code 132 with the isUpdate extra before finish.
     */
    private void backThing() {
        Intent intent = new Intent();
        intent.putExtra("isUpdate", isUpdate);
        setResult(132, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled without calling super, because backThing has already set the
        // result and finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backThing();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new ManagerHomeAdapter.OnItemClickListener() {

            @Override
            public void ToggleButtonClick(int position, boolean isChecked) {
                // A checked toggle sends "Y" and an unchecked one sends "N". The id comes from the
                // adapter's current list at the tapped position, so the list must still match what
                // is on screen.
                if (isChecked) {
                    saveModelStatus("Y", adapter.getObjects().get(position).getId());
                } else {
                    saveModelStatus("N", adapter.getObjects().get(position).getId());
                }

            }
        });
    }

    /**
     * Both request codes come back on the base class handler. Code 1 carries the JSON list of
     * modules; for code 2 the reply body is not read.
     */
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_GET_STATUS:
                setModuleData(msg.obj.toString());
                break;
            case HANDLER_CODE_SAVE_STATUS:
                dismissWaitDialog();
                isUpdate = true;
                // Raises the today, yesterday and tomorrow flags in AppData, so screens that check
                // those flags know to reload.
                AppData.setUpdateTodayData(true);
                AppData.setUpdateYesterdayData(true);
                AppData.setUpdateTomorrowData(true);
                break;
        }
    }

    private void updateModelData(String json) {
        dismissWaitDialog();
        HttpResultArray result = new HttpResultArray(json);
        if (result.isOK) {

        }

    }

    /**
     * A new list is built only when the reply is OK and the array is not empty. A failed reply or
     * an empty array leaves the previous list and adapter as they were.
     */
    private void setModuleData(String json) {
        dismissWaitDialog();
        HttpResultArray result = new HttpResultArray(json);
        if (result.isOK) {
            JSONArray jsonArray = result.JsonBody;

            if (jsonArray != null && jsonArray.length() > 0) {
                objects = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    // optJSONObject returns null for an element that is not an object, and the
                    // constructor would then fail on it.
                    objects.add(new HomeManagerStatusObject(jsonArray.optJSONObject(i)));
                }
                adapter.setObjects(objects);
                adapter.notifyDataSetChanged();
            }


        }


    }

    public void getModuleStatus() {
        // Shows both the activity wait dialog and the application progress dialog; setModuleData
        // dismisses the wait dialog when the reply arrives.
        showWaitDialog();
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        String url = "https://api.fortune.example/home2/getModuleStatus";
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_GET_STATUS);
    }

    public void saveModelStatus(String status, String id) {
        showWaitDialog();
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // Adds status and id to the default parameters; the reply is sent to the handler with
        // HANDLER_CODE_SAVE_STATUS.
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("id", id));
        String url = "https://api.fortune.example/home2/setModuleStatus";
        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_SAVE_STATUS);
    }

    public class HomeManagerStatusObject {
        private String description;
        private String id;
        private String status;
        private String title;

        /**
         * optString gives an empty string for a missing key, so no field is left null when a key
         * is absent.
         */
        public HomeManagerStatusObject(JSONObject json) {
            this.description = json.optString("description");
            this.id = json.optString("id");
            this.status = json.optString("status");
            this.title = json.optString("title");
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
