/*
 * Keeps one TCP connection to the chat server at the given host and port. It sends text and a
 * periodic heartbeat over it, and passes received data to ChatService. create() starts a heartbeat
 * that repeats every BEAT_TIME ms on the Handler's thread and opens the socket on a new thread.
 * Once connected, a ReadThread reads incoming bytes until the socket closes. Each send runs on its
 * own thread, and a failed send calls resetSocket(), which closes the old socket and read thread
 * and connects again. The socketIsConnectIng flag is set when a reconnect starts and cleared when
 * a ReadThread starts or connecting fails, so reconnects do not overlap.
 */
package cn.galvalix.ziwei.service.chat;

import android.os.Handler;

import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.TLog;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.nio.charset.Charset;

public class SendMsgThread {
    /**
     * Heartbeat interval in milliseconds, so one heartbeat every 10 seconds while the Handler's
     * thread runs.
     */
    public static final int BEAT_TIME = 10000;

    private ChatService _ChatService;
    /**
     * Held weakly, so get() can return null; sendMsgOnNewThread treats that as a failed send.
     */
    private WeakReference<Socket> mSockets;
    private String mURL;
    private int mPort;
    public String TAG = "SendMsgThread";
    /**
     * True from the start of a reconnect until the new ReadThread runs or the connect attempt
     * throws; while true, further resetSocket() requests are dropped.
     */
    private boolean socketIsConnectIng = false;

    public SendMsgThread(ChatService chatService, String url, int port) {
        _ChatService = chatService;
        mURL = url;
        mPort = port;
    }

    /**
     * Created with no Looper argument, so it posts to the thread that constructs this object, and
     * heartbeats and reconnect steps run there.
     */
    private Handler mHanler = new Handler();
    private ReadThread mReadThread = null;

    private Runnable heartBeatRunable = new Runnable() {
        @Override
        public void run() {
            // Removing pending copies first keeps a single heartbeat chain even if this runnable
            // was posted more than once.
            mHanler.removeCallbacks(heartBeatRunable);
            sendHeadMsg();
            mHanler.postDelayed(heartBeatRunable, BEAT_TIME);
        }
    };

    public void create() {
        TLog.e(TAG, "创建新的Socket");
        mHanler.postDelayed(heartBeatRunable, BEAT_TIME);
        InitSocketThread initSocketThread = new InitSocketThread();
        initSocketThread.start();
    }

    //模拟客户端发送心跳
    private boolean sendMsg(final String msg) {
        // The caller gets true at once; the outcome of the write is only logged, and a failure
        // requests a reconnect.
        new Thread() {
            @Override
            public void run() {
                if (sendMsgOnNewThread(msg)) {
                    e(TAG, "心跳发送成功");
                } else {
                    e(TAG, "心跳 没有发送成功，开始重连Socket");
                    resetSocket();
                }
                super.run();
            }
        }.start();
        return true;
    }

    public void sendSimpleMsg(final MsgSimple msgSimple) {
        new Thread() {
            @Override
            public void run() {
                // Only the content goes on the wire; on success ChatService is told which message
                // went out, while on failure the message is not reported and only a reconnect is
                // requested.
                if (sendMsgOnNewThread(msgSimple.mContent)) {
                    _ChatService.setMsgSendSuccess(msgSimple);
                } else {
                    e(TAG, "信息 没有发送成功，开始重连Socket");
                    resetSocket();
                }
                super.run();
            }
        }.start();
    }

    /**
     * Writes msg encoded with the platform default charset, with no length prefix or delimiter;
     * returns false when there is no socket, when it is closed or its output is shut down, or when
     * the write throws.
     */
    private boolean sendMsgOnNewThread(String msg) {
        Socket socket;
        if (mSockets != null && mSockets.get() != null) {
            socket = mSockets.get();
        } else {
            e(TAG, "sendMsgOnNewThread : socket == null");
            return false;
        }

        try {
            if (null != socket && !socket.isClosed() && !socket.isOutputShutdown()) {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(msg.getBytes());
                outputStream.flush();
                return true;
            } else {
                e(TAG, "Socket 异常：" + socket + "  ， " + "是否关闭：" + socket.isClosed() + " ， " + "是否阻塞：" + socket.isOutputShutdown());
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            createSocket();
        }
    }

    private void createSocket() {
        try {
            // The constructor blocks until connected, which is why this runs on InitSocketThread
            // and not on the Handler's thread.
            Socket s = new Socket(mURL, mPort);
            mSockets = new WeakReference<>(s);
            mReadThread = new ReadThread(s);
            mReadThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            // No retry is scheduled here; the next failed heartbeat or message send calls
            // resetSocket() and tries again.
            socketIsConnectIng = false;
        }
    }

    public void resetSocket() {
        // Posted with a 1 ms delay so the check-and-set of socketIsConnectIng and the teardown run
        // on the Handler's thread, not on the sending thread that failed.
        mHanler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (socketIsConnectIng) {
                    return;
                }
                socketIsConnectIng = true;
                e(TAG, "开始重新连接服务器");
                // The old socket is closed and its ReadThread stopped before connecting again, so
                // the old reader ends and only the new one feeds ChatService.
                releaseLastSocket(mSockets);

                if (mReadThread != null) {
                    mReadThread.release();
                }

                InitSocketThread initSocketThread = new InitSocketThread();
                initSocketThread.start();
            }
        }, 1);
    }

    /**
     * Stops the heartbeat and any pending reconnect and closes the socket, which ends its read thread.
     */
    public void release() {
        mHanler.removeCallbacksAndMessages(null);
        releaseLastSocket(mSockets);
    }

    private void sendHeadMsg() {
        // No heartbeat is sent before a user id exists; a null id and the literal text "null" are
        // both skipped.
        if (UserInfo.getInstance().getPkId() == null || UserInfo.getInstance().getPkId().equals("null")) {
            return;
        }
        // Example: id 42 gives {'cmd':'HTBT','os':'A','data':{'userId':'42'}}, a JSON-like string
        // with single quotes.
        String msg = "{'cmd':'HTBT','os':'A','data':{'userId':'" + UserInfo.getInstance().getPkId() + "'}}";
        e(TAG, "发送心跳：" + msg);
        sendMsg(msg);
    }

    private void releaseLastSocket(WeakReference<Socket> mSocket) {
        try {
            if (null != mSocket) {
                Socket sk = mSocket.get();
                if (!sk.isClosed()) {
                    sk.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ReadThread extends Thread {
        private WeakReference<Socket> mWeakSocket;
        /**
         * Set false by release() so the loop stops after its current read; closing the socket in
         * the same call ends a read that is blocked.
         */
        private boolean isStart = true;

        public ReadThread(Socket socket) {
            mWeakSocket = new WeakReference<Socket>(socket);
        }

        public void release() {
            isStart = false;
            releaseLastSocket(mWeakSocket);
        }

        @Override
        public void run() {
            super.run();
            // Reaching run() means the connect succeeded, so the reconnect guard is cleared here.
            socketIsConnectIng = false;
            Socket socket = mWeakSocket.get();
            if (null != socket) {
                InputStream is = null;
                DataInputStream dis = null;
                try {
                    is = socket.getInputStream();
                    dis = new DataInputStream(is);
                    // Each read takes up to 8192 bytes, and every chunk is decoded as UTF-8 on its
                    // own and handed to ChatService, so chunk borders follow TCP reads, not server
                    // messages.
                    int maxLen = 1024 * 8;
                    byte[] bytes = new byte[maxLen];
                    int len = 0;
                    // Stops when release() clears isStart, when the socket is closed, or when read
                    // returns -1 at end of stream; an exception from a closed socket exits through
                    // the catch.
                    while (isStart && socket != null && !socket.isClosed() && -1 != len) {
                        len = dis.read(bytes);
                        if (len > 0) {
                            String s = bufferToString(bytes, len);
                            _ChatService.setGetMessage(s);
                            e("SendMSgThread", "Read Msg : " + s);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (dis != null) {
                        try {
                            dis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static String bufferToString(byte[] b, int last) {
        // Decodes only the first last bytes, so stale bytes from a longer earlier read in the
        // reused buffer are ignored; e.g. a 5-byte read after a 20-byte read decodes bytes 0 to 4.
        return new String(b, 0, last, Charset.forName("UTF-8"));
    }

    public static void e(String tag, String msg) {
        TLog.e(tag, msg);
    }
}
