/*
 * Builds the screen's Flutter bridge in onCreate: it registers the generated plugins, binds
 * RouteSwitcher to this engine, opens the "com.galvalix.mainstar" channel with itself as handler,
 * and only then subscribes to EventBus. Every user-info reply is built fresh from UserInfo at the
 * moment of the call, so Dart always sees current values. The EventBus subscription must be undone
 * in onDestroy.
 */
package cn.galvalix.ziwei.micropalace;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.galvalix.ziwei.event.BaseFlutterEvent;
import cn.galvalix.ziwei.event.JieMingIntoEvent;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Flutter screen that answers calls on the "com.galvalix.mainstar" channel and forwards "userInfo"
 * events from EventBus to Dart as JSON.
 */
public class BaseFlutterActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {

    /**
     * Stays null until onCreate runs, which is why sendMessage checks it.
     */
    private MethodChannel messageChannel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register the generated plugins for this FlutterActivity.
        GeneratedPluginRegistrant.registerWith(getFlutterEngine());

        // Installs the route handler on this activity's own engine under "com.galvalix.micropalace",
        // so Dart route requests from this screen reach RouteSwitcher.
        RouteSwitcher.registerWith(
                new ShimPluginRegistry(getFlutterEngine())
                        .registrarFor("com.galvalix.micropalace"),
                getActivity()
        );

        // A second registrar on the same engine, keyed by the mainstar name, so this channel is
        // separate from the route channel set up just above.
        PluginRegistry.Registrar registrar = new ShimPluginRegistry(getFlutterEngine())
                .registrarFor("com.galvalix.mainstar");

        messageChannel = new MethodChannel(registrar.messenger(), "com.galvalix.mainstar");
        messageChannel.setMethodCallHandler(this);

        // Subscribing last means events only arrive after the channel exists; onDestroy removes
        // the subscription so EventBus drops its reference to this activity.
        EventBus.getDefault().register(this);

    }

    /**
     * Sends an already-built string under the "userInfo" method; a call made before onCreate has
     * set the channel does nothing.
     */
    public void sendMessage(String message) {
        if (messageChannel != null) {
            messageChannel.invokeMethod("userInfo", message);
        }

    }

    /**
     * Runs for every BaseFlutterEvent posted to the default bus, and only the "userInfo" type is
     * forwarded; events with any other type build the JSON and then drop it.
     */
    @Subscribe
    public void onResumeEvent(BaseFlutterEvent event) {
        FlutterUserInfo flutterUserInfo = new FlutterUserInfo(
                UserInfo.getInstance().getPkId(),
                UserInfo.getInstance().getIsVip(),
                UserInfo.getInstance().getTianGongGongBi()
        );

        // Example: pkId "42", VIP true and 7 coins give
        // {"userId":"42","isVip":"Y","heavenCoin":7}; Gson writes the char flag as a string and
        // the coin count as a number.
        String userInfo = new Gson().toJson(flutterUserInfo);

        switch (event.getTypes()) {
            case "userInfo":
                messageChannel.invokeMethod(event.getTypes(), userInfo);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "getRoute" always answers the fixed page name, and "userInfo" answers with the same JSON
     * shape the event path sends.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        switch (call.method) {
            case "getRoute":
                result.success("ChatListPage");
                break;
            case "userInfo":
                FlutterUserInfo flutterUserInfo = new FlutterUserInfo(
                        UserInfo.getInstance().getPkId(),
                        UserInfo.getInstance().getIsVip(),
                        UserInfo.getInstance().getTianGongGongBi()
                );


                result.success(new Gson().toJson(flutterUserInfo));
                break;
            case "finish":
                finish();
                break;
            case "goWeigong":
                // finish() only schedules closing, so the event below is still posted in this same
                // call.
                finish();
                EventBus.getDefault().post(new JieMingIntoEvent(3));
                break;
            default:
                break;
        }
    }
}
