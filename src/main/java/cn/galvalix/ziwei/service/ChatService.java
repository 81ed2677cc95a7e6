/*
 * Runs a background chat service that holds two socket connections through SendMsgThread objects,
 * one on the send port and one on the read port, and talks to a bound client through Messenger
 * objects. Client messages arrive on HeHunHandler. A friend-chat message is queued in allMessage
 * and sent at once, and readMsgRunable checks that queue every 5 seconds, resending recent entries
 * and reporting old ones as failed. Incoming text passed to setGetMessage goes to the registered
 * client Messenger and is also announced by broadcast. A connectivity change or the
 * HeHunSocketReset broadcast resets both connections.
 */
package cn.galvalix.ziwei.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.chat.FriendSendChat;
import cn.galvalix.ziwei.chat.MessageChat;
import cn.galvalix.ziwei.service.chat.MsgSimple;
import cn.galvalix.ziwei.service.chat.SendMsgThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 后台聊天服务
 * 1. 维护收发消息的长链接
 * 2. 接受来自前台的事件。
 * 3. 保存未发送成功的消息并重发
 */
public class ChatService extends Service {

    private static final String TAG = "HeHunService";

    public static final String ACTION = "cn.taxzen.ziwei.HeHun";

    /**
     * Evaluated when the class loads, so MainApplication.getInstance() must already return the
     * application at that point; a broadcast with this action makes netChangreReceiver reset both
     * sockets.
     */
    public static final String HeHunSocketReset = MainApplication.getInstance().getPackageName() + ".HeHunSocketReset";

    /**
     * 建立长链接的端口
     */
    public static final int PORT_SEND = 18888;

    public static final int PORT_READ = 18889;

    /**
     * Incoming text equal to this is treated as an acknowledgement, and setGetMessage does not
     * forward it.
     */
    private static final String SUCCESS = "SUCCESS";

    /**
     * Built when the service object is constructed, so it binds to that thread's Looper; client
     * messages and readMsgRunable both run on it.
     */
    private Handler handler = new HeHunHandler(this);

    /**
     * Its binder is what onBind hands out, so every bound client sends into HeHunHandler.
     */
    private Messenger mMessenger = new Messenger(handler);

    public static final int BUFFER_LENGTH = 8192;

    /**
     * 发送心跳包循环时间(25 seconds)
     */
    private static final long HEART_BEAT_RATE = 25 * 1000L;

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();

    }

    private SendMsgThread mSendMsgThread;

    private SendMsgThread mReadMsgThread;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络变化，重新连接
        // The same receiver is registered twice, once per filter, and onReceive checks for both
        // actions; onDestroy's single unregisterReceiver call removes it.
        registerReceiver(netChangreReceiver, filter);

        IntentFilter filter2 = new IntentFilter(HeHunSocketReset);
        registerReceiver(netChangreReceiver, filter2);

        creatNewSocket();  // 创建新的链接
        // This starts the retry loop. readMsgRunable posts itself again every 5 seconds, so the
        // loop runs until onDestroy removes it.
        handler.post(readMsgRunable); // 定时检查未发送成功的信息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netChangreReceiver);
        handler.removeCallbacks(readMsgRunable);
        mSendMsgThread.release();
        mReadMsgThread.release();
    }

    private Runnable readMsgRunable = new Runnable() {
        @Override
        public void run() {
            // Removing any pending copy first keeps at most one instance of this runnable queued.
            handler.removeCallbacks(readMsgRunable);
            checkUnSendMsg();
            handler.postDelayed(readMsgRunable, 5000);
        }
    };

    private static final String _GetHost() {
        return AppData.getServerURL();
    }

    private void creatNewSocket() {
        mSendMsgThread = new SendMsgThread(this, _GetHost(),PORT_SEND);
        mSendMsgThread.create();
        mSendMsgThread.TAG = "Send Thread";

        mReadMsgThread = new SendMsgThread(this,_GetHost(),PORT_READ);
        mReadMsgThread.create();
        mReadMsgThread.TAG = "Read Thread";
    }

    private static class HeHunHandler extends Handler {

        /**
         * A weak reference lets the service be collected even while queued messages still point at
         * this handler; messages handled after that are dropped.
         */
        private WeakReference<ChatService> reference;

        public HeHunHandler(ChatService service) {
            reference = new WeakReference<ChatService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatService service = reference.get();
            if (service != null && msg != null) {
                service.sendMessageFromHandler(msg);
            }
            super.handleMessage(msg);
        }
    }

    private Messenger cMessenger;

    /**
     * 当前进程发送的内容
     * @param message
     */
    private void sendMessageFromHandler(Message message) {
        switch (message.what) {
            case MessageChat.MESSAGE:
            case MessageChat.MESSAGE_CONNECT:
                // MESSAGE and MESSAGE_CONNECT register the client's reply Messenger. The last client to
                // register replaces any earlier one.
                cMessenger = message.replyTo;
                break;
            case MessageChat.MESSAGE_FRIEND_CHAT:
                // obj must be a FriendSendChat, otherwise the cast throws.
                FriendSendChat sendChat = (FriendSendChat)message.obj;
                String msg = sendChat.getContaint();
                String key = sendChat.getUuid();
                MsgSimple msgSimple = new MsgSimple(key,msg);
                // The entry is queued before the first send, so checkUnSendMsg keeps resending it
                // until setMsgSendSuccess removes it or it expires after 15 seconds.
                addSendMsg(msgSimple);
                mSendMsgThread.sendSimpleMsg(msgSimple);
                // 发送
                break;
        }
    }

    /**
     * Messages sent but not yet confirmed, in send order; each MsgSimple.time is compared with
     * System.currentTimeMillis() in checkUnSendMsg.
     */
    private ArrayList<MsgSimple> allMessage = new ArrayList<MsgSimple>();


    private void addSendMsg(MsgSimple simple) {
        allMessage.add(simple);
    }

    /**
     * Scans for the first entry with the same mUUID, then calls remove with the argument object
     * and stops, so at most one removal happens per call.
     */
    public void setMsgSendSuccess(MsgSimple simple) {
        int length = allMessage.size();
        for (int i = 0; i < length; i++) {
            MsgSimple m = allMessage.get(i);
            if (m.mUUID.equals(simple.mUUID)) {
                allMessage.remove(simple);
                break;
            }
        }
    }

    private void checkUnSendMsg() {
        // The size is read once, and the loop breaks right after a removal, so indexes never shift
        // under it. Example: with entries aged 3 s, 16 s and 20 s, the first is resent, the second
        // is reported failed and removed, and the third waits for the next run 5 seconds later.
        int length = allMessage.size();
        SendMsgThread.e("HeHunService","\u68c0\u67e5\u672a\u53d1\u9001\u6210\u529f\u7684\u4fe1\u606f\u6570 \uff1a"+length);
        long currentTimer = System.currentTimeMillis();
        for (int i = 0; i < length; i++) {
            MsgSimple simple = allMessage.get(i);
            if (currentTimer - simple.time > 15000) {
                //超过15秒
                sendFale(simple.mUUID);
                allMessage.remove(simple);
                break;
            } else {
                mSendMsgThread.sendSimpleMsg(simple);
            }
        }
    }

    public void setGetMessage(String msg) {
        // Null input and the SUCCESS reply are ignored; anything else is passed on to the client.
        if (msg != null && !msg.equals(SUCCESS)) {
            setAllMessage(msg);
        }
    }

    private void setAllMessage(String msg) {
        sendMsgBrocad(msg);
    }

    private void sendMsgBrocad(String msg) {
        // This is a substring test on the raw text, not a JSON parse, so the pattern matches
        // anywhere in the message.
        if (msg.contains("code\":\"wq")) {
            // code 为 wq 的消息不做处理。
            return;
        }

        Message message = new Message();
        message.what = MessageChat.MESSAGE_FRIEND_CHAT;
        message.obj = msg;
        // The broadcast is sent even when no client Messenger is registered and direct delivery
        // was skipped.
        sendMessageToActivity(message);
        sendBroadcast(new Intent(MessageChat.MESSAGE_ACTION));
    }


    /**
     * Returns true only when a client Messenger is set and send did not throw; any exception, such
     * as one from a dead client process, is printed and yields false.
     */
    private boolean sendMessageToActivity(Message message) {
        try {
            if (cMessenger != null) {
                cMessenger.send(message);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 发送失败信息
     */
    private void sendFale(String uuid) {
        // MESSAGE_SENDER_FALE tells the client that the message with this UUID failed.
        Message message = new Message();
        message.what = MessageChat.MESSAGE_SENDER_FALE;
        message.obj = uuid;
        sendMessageToActivity(message);
    }

    private BroadcastReceiver netChangreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any connectivity change, not only a lost connection, resets both sockets.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) || action.equals(HeHunSocketReset)) {
                // 网络变化，重新建立链接。
                mReadMsgThread.resetSocket();
                mSendMsgThread.resetSocket();
            }
        }
    };

    /**
     * Finds this app's process by package name among the running processes and returns true only
     * when its importance is exactly IMPORTANCE_BACKGROUND; any other level, or no matching
     * process, gives false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
               /*
                 BACKGROUND=400 EMPTY=500 FOREGROUND=100
                GONE=1000 PERCEPTIBLE=130 SERVICE=300 VISIBLE=200
                */
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }
}
