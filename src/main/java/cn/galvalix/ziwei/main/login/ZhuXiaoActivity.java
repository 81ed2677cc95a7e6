/*
 * Screen for deleting the user's account. A tickable row must be checked before the delete button
 * gets a click listener. The confirm dialog then posts the delete request, and the reply arrives
 * in setMessage as HANDLER_CODE_Get_PhoneCode. On success it logs out of push and Youzan, wipes
 * local data, stops ChatService, broadcasts a finish action, switches to a remaining saved account
 * and posts FinishUiEvent. On failure it only shows a toast.
 */
package cn.galvalix.ziwei.main.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.TuiSongPresenter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.databinding.ActivityZhuXiaoBinding;
import cn.galvalix.ziwei.event.FinishUiEvent;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.main.dialog.QuitDialog;
import cn.galvalix.ziwei.mine.HomeMinePageFragment;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.setting.ChangeUserModel;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TagAliasOperatorHelper;
import cn.galvalix.ziwei.util.UITools;

import com.baidu.android.pushservice.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class ZhuXiaoActivity extends BaseActivity implements View.OnClickListener {
	ActivityZhuXiaoBinding binding;
	/**
	 * Tracks whether the row is ticked; the button has a listener only while this is true.
	 */
	private boolean isGou = false;
	private static final int HANDLER_CODE_Get_PhoneCode = 1;
	private LoginTool loginTool = new LoginTool(ZhuXiaoActivity.this);
	/**
	 * Sent as a broadcast in quit so that receivers registered for this action can close
	 * themselves.
	 */
	public static final String ACTION_FINSH = MainApplication.getInstance().getPackageName() + ".MineSettingPageActivity";
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		binding = (ActivityZhuXiaoBinding) DataBindingUtil.setContentView(this, R.layout.activity_zhu_xiao);
		binding.lls.setOnClickListener(this);
		// isGou is still false here, so the button starts with no listener and taps on it do
		// nothing until the row is ticked.
		binding.btn.setOnClickListener(isGou ? this : null);
		binding.backTv.setOnClickListener(this);
		// Shows the zhuxiao string, a full-width colon and the static weiId held by
		// HomeMinePageFragment.
		binding.hao.setText(getString(R.string.zhuxiao) + "：" + HomeMinePageFragment.weiId);
	}

	@Override
	protected void setMessage(Message msg) {
		// Dismissed for every message, pairing with the showProgressDialog call in deleteAccount.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
			case HANDLER_CODE_Get_PhoneCode:
				// The message object is expected to be the response body, and toString is called
				// on it without a null check.
				setLoadNewMsg(msg.obj.toString());

				break;

			default:
				break;

		}
	}

	private void setLoadNewMsg(String msg) {
		HttpResult httpResult = new HttpResult(msg);
		if (httpResult.isOK) {
			UITools.showToast("注销成功");
			TuiSongPresenter presenter = new TuiSongPresenter(this);
			presenter.saveUserEquipmentIdentification("Y");
			youzanLogout();
			
			YouzanSDK.userLogout(ZhuXiaoActivity.this);
			// quit runs before FinishUiEvent is posted, so local data and the account switch are
			// handled before other screens react.
			quit();
			EventBus.getDefault().post(new FinishUiEvent());
		} else {
			// On failure nothing is cleared and the screen stays open.
			UITools.showToast("注销失败");
		}

	}

	/**
	 * Sends the default parameters plus the Android ID as "idfa". The handler gets the reply back
	 * with code HANDLER_CODE_Get_PhoneCode, which routes it into setLoadNewMsg.
	 */
	private void deleteAccount() {
		MainApplication.getInstance().showProgressDialog(this);
		List<BasicNameValuePair> nameParams = HttpHandler.getDefultParams();
		nameParams.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(getActivity())));
		String path = "https://api.service.example/user/deleteAccount";
		HttpHandler.httpPost1(path, nameParams, handler, HANDLER_CODE_Get_PhoneCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backTv:
				finish();
				break;
			case R.id.lls:
				// Ticking attaches this as the button's listener, switches both backgrounds to
				// their _y drawables and turns the text white. Unticking removes the listener,
				// restores the _n drawables and greys the text.
				if (!isGou) {
					isGou = true;
					binding.btn.setOnClickListener(this);
					binding.iv.setBackgroundResource(R.drawable.aradius1_zhuxiao_y);
					binding.btn.setBackgroundResource(R.drawable.aradius24_btn_y);
					binding.btn.setTextColor(Color.parseColor("#ffffff"));
				} else {
					isGou = false;
					binding.btn.setOnClickListener(null);
					binding.iv.setBackgroundResource(R.drawable.aradius1_zhuxiao_n);
					binding.btn.setBackgroundResource(R.drawable.aradius24_btn_n);
					binding.btn.setTextColor(Color.parseColor("#e1e1e1"));
				}
				break;
			case R.id.btn:
				// The request is sent only from onOk, so closing the dialog any other way deletes
				// nothing.
				final QuitDialog d = new QuitDialog(ZhuXiaoActivity.this);
				d.show();
				d.setOnClickListening(new QuitDialog.OnClickListening() {
					@Override
					public void onOk() {
						TuiSongPresenter presenter = new TuiSongPresenter(ZhuXiaoActivity.this);
						presenter.saveUserEquipmentIdentification("Y");
						deleteAccount();
					}
				});
				break;

		}

	}

	/**
	 * cleanData runs first, so checkUser then reads whatever account list AppData holds after the
	 * wipe and re-initialisation.
	 */
	private void quit() {
		cleanData(this);
		stopService(new Intent(this, ChatService.class));
		sendBroadcast(new Intent(ACTION_FINSH));
		checkUser();
		cleanAlias();
	}

	private void cleanAlias() {
		TagAliasOperatorHelper.TagAliasBean tagBean = new TagAliasOperatorHelper.TagAliasBean();
		tagBean.action = 4;
		TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagBean);
	}

	/**
	 * Stops push work, clears all app data, re-initialises AppData and then clears the two stored
	 * power values.
	 */
	private static void cleanData(Context con) {
		PushManager.stopWork(MainApplication.getInstance());
		DataCleanManager.cleanAllAppData(con);
		
		AppData.getInstance().initAppData(con);
		AppData.clearHeartPower();
		AppData.clearPower();
	}

	/**
	 * The first pass blanks every entry marked current (ids, head and account flag), so the
	 * deleted account cannot be picked again. The second pass makes the first entry with
	 * getAccount true the current one and clears all others. For [A current, B account, C
	 * account], A is blanked, B becomes current and is logged in, and C stays inactive. A null or
	 * empty list skips everything and logs nothing in.
	 */
	private void checkUser() {
		int current = -1;
		List<ChangeUserModel> Listview = new ArrayList<>();
		List<ChangeUserModel> list = AppData.getList("changerUserModel");
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getCurrent()) {
					list.get(i).setCurrent(false);
					list.get(i).setUserId("");
					list.get(i).setUserHead("");
					list.get(i).setAccount(false);
					list.get(i).setAccountId("");
				}
			}
			for (int i = 0; i < list.size(); i++) {
				Log.i("checkUser-->", list.get(i).getAccountId() + "--" +
						list.get(i).getAccount() + "--" +
						list.get(i).getCurrent() + "--" +
						list.get(i).getAcconutMethod() + "--" +
						list.get(i).getUserHead() + "--" +
						list.get(i).getUserId() + "--");
				if (list.get(i).getAccount() && current == -1) {
					list.get(i).setCurrent(true);
					current = i;
				} else {
					list.get(i).setCurrent(false);
				}
			}

			if (current != -1) {
				// The list is saved only when another account was found; otherwise the blanked
				// entries are not written back.
				AppData.putList("changerUserModel",list);
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getCurrent()) {
						String accountId = list.get(i).getAccountId();
						loginTool.loginAccount(accountId);
					}
				}
			}else {
				// When no saved entry still has an account, a fixed account id is logged in
				// instead.
				loginTool.loginAccount("352432");
			}
		}
	}


}
