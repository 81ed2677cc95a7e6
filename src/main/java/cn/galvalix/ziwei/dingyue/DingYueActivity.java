/*
 * Screen that requests a list of category entries from the server and shows them as an image grid
 * through DingYuePartView. onCreate hides the has_dingyue view and posts the request, and
 * setMessage routes the reply to setDingYue. setDingYue fills the grid and shows has_dingyue only
 * when the list is empty.
 */
package cn.galvalix.ziwei.dingyue;

import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

public class DingYueActivity extends BaseActivity {
	
	/**
	 * Request code sent with the POST and matched in setMessage to route its reply.
	 */
	private static final int HANDLER_CODE_DingYue = 1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dingyue);
        // Kept hidden until a successful reply proves the list empty, so a failed request leaves
        // it hidden.
        hideView(R.id.has_dingyue);
        getDingYue();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    private void getDingYue(){
        HttpHandler.httpPost("https://api.example/user/getViewedContentCategory",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_DingYue);
    }
    
    private void setDingYue(String dataStr){
        HttpResultArray httpResultArray = new HttpResultArray(dataStr);
        if(httpResultArray.isOK){
            DingYuePartView dingYuePartView = new DingYuePartView(DingYueActivity.this, findViewById(R.id.dingyue_grid));
            // Show all entries, including those whose param.viewed is "N", which DingYuePartView
            // would otherwise drop.
            dingYuePartView.setShowAll(true);
            dingYuePartView.setGridData(httpResultArray.JsonBody, (GridView)findViewById(R.id.dingyue_grid));
            if(httpResultArray.JsonBody.length() == 0){
            	showView(R.id.has_dingyue);
            }else{
            	hideView(R.id.has_dingyue);
            }
        }
    }
    
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_DingYue:
                setDingYue(msg.obj.toString());
                break;
            default:
                break;
        }
        // Runs after this class's own handling, for every message code, including unknown ones.
        super.setMessage(msg);
    };


}
