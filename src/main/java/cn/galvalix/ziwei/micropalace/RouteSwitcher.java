/*
 * Routes Dart requests to native screens, and for "IpIntroPage" starts a second cached Flutter
 * engine and sends it the caller's JSON with the current user's fields added. The IpIntroPage path
 * then calls registerWith again for that engine, so the static channel always belongs to the
 * newest registration. A "goFriend" result is held statically until goFriendResult answers it
 * once. reloadFlutterUserInfo pushes user JSON over the mainstar channel that the IpIntroPage path
 * opened, so that path must have run first.
 */
package cn.galvalix.ziwei.micropalace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.login.activity.LoginDialogActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Handles page-switch requests from Dart on "com.galvalix.micropalace". Channels and the pending
 * result are static, so the most recent registration wins.
 */
public class RouteSwitcher implements MethodChannel.MethodCallHandler {
    public static final String TAG = "flutter_route_switcher";

    /**
     * Only the IpIntroPage branch assigns this, on the engine cached under getEngineId2.
     */
    private static MethodChannel messageChannel;

    /**
     * Replaced on each registerWith, along with a new handler instance.
     */
    private static MethodChannel routeSwitchChannel;

    private final Activity activity;
    private final Context context;

    @SuppressWarnings("deprecation")
    public static void registerWith(PluginRegistry.Registrar registrar, Activity activity) {
        routeSwitchChannel = new MethodChannel(registrar.messenger(), "com.galvalix.micropalace");
        routeSwitchChannel.setMethodCallHandler(
                new RouteSwitcher(activity, registrar.context()));
    }

    @SuppressWarnings("unused")
    private RouteSwitcher(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }


    /**
     * Holds at most one pending goFriend reply; a newer goFriend call replaces it.
     */
    private static MethodChannel.Result cCall;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "goFriend":
                // Not answered here: the result waits for goFriendResult, after the friend screen
                // reports back.
                cCall = result;
                Intent intent = new Intent(activity, MineHePanActivity.class);
                intent.putExtra("userTypes", "minggong");
                activity.startActivity(intent);
                break;
            case "VipPurchasePage":
                Intent vipIntent = new Intent(activity, ChargeActivity.class);
                activity.startActivity(vipIntent);
                break;
            case "PopOut":
                break;
            case "IpIntroPage":
                // One specific pkId value is sent to the login dialog instead of the intro page.
                if (UserInfo.getInstance().getPkId().equals("339344")) {
                    Intent ipGoIntent = new Intent(activity, LoginDialogActivity.class);
                    activity.startActivity(ipGoIntent);
                } else {
                    Log.d(TAG, (String) call.arguments);


                    // Arguments must be a String holding a JSON object whose very last character
                    // is its closing brace.
                    String json = (String) call.arguments;

                    String userIdString = ",\"currentUserId\":\""
                            + UserInfo.getInstance().getPkId() + "\"";

                    String isVip = UserInfo.getInstance().getIsVip() ? "Y" : "N";
                    String isVipString = ",\"isVip\":\"" + isVip + "\"";

                    String heavenCoin = String.valueOf(UserInfo.getInstance().getTianGongGongBi());
                    String heavenCoinString = ",\"heavenCoin\":\"" + heavenCoin + "\"";

                    // Append the current user's fields inside the closing brace of the JSON object
                    json = json.substring(0, json.length() - 1);
                    json += userIdString + isVipString + heavenCoinString + "}";

                    // Creates and starts the engine only on the first call; later calls reuse the
                    // cached one with its Dart state.
                    SingleFlutterEngine.getInstance().initEngineWithEntryPoint(context, "goToIpIntroPage");
                    Intent flutterIntent = FlutterActivity
                            .withCachedEngine(SingleFlutterEngine.getInstance().getEngineId2())
                            .build(context);

                    activity.startActivity(flutterIntent);

                    // Reads the same engine back from the cache so the channels below use its
                    // messenger.
                    ShimPluginRegistry sp = new ShimPluginRegistry(FlutterEngineCache.getInstance()
                            .get(SingleFlutterEngine.getInstance().getEngineId2()));

                    PluginRegistry.Registrar registrar = sp.registrarFor("com.galvalix.mainstar");

                    messageChannel = new MethodChannel(registrar.messenger(), "com.galvalix.mainstar");

                    messageChannel.invokeMethod("ipGetUserIonfo", json);

                    // Moves route handling onto the new engine and replaces the static route
                    // channel, so later route calls from the earlier engine's channel instance
                    // still reach their old handler.
                    registerWith(sp.registrarFor("com.galvalix.micropalace"), activity);
                }
                break;
            default:
                // Any method not matched above only shows a long toast.
                Toast.makeText(context, "Route switched here, but nothing happened.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 重置flutter里面的userInfo
     */
    public static void reloadFlutterUserInfo() {
        FlutterUserInfo flutterUserInfo = new FlutterUserInfo(
                UserInfo.getInstance().getPkId(),
                UserInfo.getInstance().getIsVip(),
                UserInfo.getInstance().getTianGongGongBi()
        );

        String userInfo = new Gson().toJson(flutterUserInfo);
        messageChannel.invokeMethod("userInfo", userInfo);
    }

    /**
     * Delivers the pending reply once and clears it, so repeat calls with nothing pending do
     * nothing; Flutter expects Result calls on the platform main thread.
     */
    public static void goFriendResult(String result) {
        if (cCall != null) {
            cCall.success(result);
            cCall = null;
        }
    }
}
