/*
 * Runs a one-to-one chat screen inside a host ChatActivity. Every message lives in one shared
 * ChatAllData model, which a ListView adapter draws. History arrives in pages of 20 over HTTP, and
 * every HTTP reply comes back through the base fragment's handler into setMessage, which picks a
 * parser by its what-code. Outgoing text, faces and read receipts are added to the model and
 * passed to the activity's socket, while images and emotion pictures go out as uploads or posts
 * that trigger a full reload. Incoming socket messages enter through setChatMessage, and a
 * 15-second timer refreshes the model. setPersonalInfo must supply the contact before history
 * loads or anything is sent.
 */
package cn.galvalix.ziwei.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.SendMsg;
import cn.galvalix.ziwei.bean.SendMsgData;
import cn.galvalix.ziwei.bean.XingBean;
import cn.galvalix.ziwei.chat.data.ChatAllData;
import cn.galvalix.ziwei.chat.data.ChatDataItem;
import cn.galvalix.ziwei.event.SongTianBiEvent;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.FriendChatView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.ImageLoad;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.PhotoImageDialog;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.SoftKeyBoardListener;
import cn.galvalix.ziwei.view.ChatPaiZhaoView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lengyue.apkdv.golddemo.flake.FlakeView;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * _UserInfoData is null until setPersonalInfo runs. sendTextAction and sendFaceToServer return
 * early while it is null, but getPastChat, setReadToServer, isOtherChatMsg and the upload methods
 * read it directly, so they need setPersonalInfo to have been called first.
 */
public class ChatMsgFragment extends BaseFragment {
    private ListView _ChatList;
    private PullToRefreshListView _ChatPullList;
    private EditText _input;
    private ChatFaceContainerView _FaceSelectView;

    /**
     * Single model shared by the adapter, history loading, incoming messages, deletions and the
     * periodic refresh; each change to it here is followed by adapter.notifyDataSetChanged so the
     * list matches the model.
     */
    private ChatAllData _AllChatData = new ChatAllData();

    private static final String TAG = "ChatMsgFragment";
    /**
     * What-code for a paged history query, sent by pull-to-refresh and setPersonalInfo;
     * setPastChat merges its reply into the existing list.
     */
    private static final int HANDLER_CODE_Past_TianBi = 1;
    /**
     * What-code for a history query from position 0; setPastChat1 clears the list and replaces it
     * with the reply.
     */
    private static final int HANDLER_CODE_Past_TianBi1 = 11;
    /**
     * 删除指定的聊天记录
     */
    private static final int HANDLER_CODE_Delete_Chat = 2;
    /**
     * What-code for the local image upload reply; setMessage reports the result and then reloads
     * history from the start.
     */
    private static final int HANDLDE_CODE_SendImage = 3;
    /**
     * The adapter reads _AllChatData on every call, so it can be created here before any data or
     * views exist.
     */
    private BaseAdapter adapter = new ChatAdapter();
    private RelativeLayout inputRl;
    private boolean isFirstLoad = false;

    private UserInfoData _UserInfoData;

    /**
     * Intent extra key. initChatMsg reads the text stored under it and sends that text one second
     * after the view is set up.
     */
    public static String inputContent = "INPUT_CONTENT";
    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView; onSongTianBiEvent only receives events
        // between these two calls.
        EventBus.getDefault().register(this);
        initChatPerson();
        initChatView();
        initChatMsg();
        // Schedules the first periodic refresh 15 seconds after the view is created.
        this.update();
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Bottom padding equal to the keyboard height lifts the input row above the soft
                // keyboard; it is reset to 0 when the keyboard hides.
                inputRl.setPadding(0, 0, 0,height);
            }

            @Override
            public void keyBoardHide(int height) {
                inputRl.setPadding(0, 0, 0,0);
            }
        });
        initViewNew();
    }

    private ImageView tianbi, biaoqing, paizhao;

    /**
     * Wires the tianbi and camera buttons and the emotion picker. The picker has a horizontal row
     * of categories above a 5-column grid of emotions, and choosing a category reloads only the
     * grid.
     */
    private void initViewNew() {

        tianbi = (ImageView) findViewById(R.id.tianbi);
        biaoqing = (ImageView) findViewById(R.id.biaoqing);
        paizhao = (ImageView) findViewById(R.id.paizhao);
        xingName = (TextView) findViewById(R.id.name);
        tianbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to the bottom and closes the face panel before asking the host activity
                // to send; getChatActivity returns null when the host is not a ChatActivity.
                moveToLast();
                _FaceSelectView.dismiss();
                getChatActivity().senTianBi();
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera button first asks for permissions, and the source-choice dialog only
                // appears once they are granted.
                requestPermissions();
            }
        });

        LinearLayout rl = (LinearLayout) findViewById(R.id.xingLl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Both adapters are built over the emotionCategories and emotions list objects, so
        // chatEmotion updates them by clearing and refilling those same lists and then notifying.
        categoryAdapter = new XingTopAdapter(this.getContext(), emotionCategories);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.setOnClickListening(new XingTopAdapter.OnClickListening() {

            @Override
            public void onItemClick(XingBean xingBean, int position) {
                // Highlights the tapped category and stores its id in cid, which chatEmotion
                // sends. Passing false leaves the category row as it is and replaces only the
                // grid.
                categoryAdapter.setPosi(position);
                cid = xingBean.id;
                xingName.setText(xingBean.text);
                chatEmotion(false);
            }
        });

        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView2.setNestedScrollingEnabled(false);
        emotionAdapter = new Xing5Adapter(this.getContext(), emotions);
        recyclerView2.setAdapter(emotionAdapter);
        emotionAdapter.notifyDataSetChanged();
        // First load runs with cid "" and all set to true, which fills both the category row and
        // the grid and shows the first category's name.
        chatEmotion(true);
        emotionAdapter.setOnClickListening(new Xing5Adapter.OnClickListening() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(XingBean xingBean, int position) {
                try {
                    // Tapping an emotion does not upload a file; it posts the emotion's img value
                    // as uploadFileName with what-code 2003, and setMessage reloads history from 0
                    // when that reply arrives.
                    sendPictureToSeverImg(xingBean.img, getActivity(), handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        biaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFacePage(true);
                moveToLast();
            }
        });
    }

    /**
     * ChatPaiZhaoView reports the user's choice as an int: 1 opens the camera, and any other value
     * opens the picture gallery.
     */
    private ChatPaiZhaoView.SexSelectListener mBathPlaceListener = new ChatPaiZhaoView.SexSelectListener() {

        @Override
        public void setPlace(int p) {
            if (p == 1) {
                selectImage(ImageSelector.ImageSelectType.ImageSelectType_Camera);
            } else {
                selectImage(ImageSelector.ImageSelectType.ImageSelectType_Pic);
            }
        }
    };

    private XingTopAdapter categoryAdapter;
    private Xing5Adapter emotionAdapter;
    private TextView xingName;
    List<XingBean> emotionCategories = new ArrayList<>();
    List<XingBean> emotions = new ArrayList<>();
    /**
     * Category id sent by chatEmotion. It starts as "" for the first load and is set by category
     * taps.
     */
    private String cid = "";

    /**
     * Requests emotions for cid. Work runs on the io scheduler and results are observed on the
     * main thread, so the callback can update views. A code of 0 counts as success; any other code
     * shows the server's message as a toast.
     */
    private void chatEmotion(boolean all) {
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofit("https://chat-api.example/").create(IService.class);
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        service.chatEmotion(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<XingBean>>(getContext()) {
                    @Override
                    public void onNext(XResponse<XingBean> result) {
                        super.onNext(result);
                        if (result.getCode() == 0) {
                            XingBean data = result.getData();
                            if (data != null) {
                                if (all) {
                                    List<XingBean> categories = data.emotionCategory;
                                    // With all set to true, the category row is replaced only when
                                    // the reply has at least one category, and the name label is
                                    // set to the first one.
                                    if (categories != null && categories.size() > 0) {
                                        xingName.setText(categories.get(0).text);
                                        ChatMsgFragment.this.emotionCategories.clear();
                                        ChatMsgFragment.this.emotionCategories.addAll(categories);
                                        categoryAdapter.notifyDataSetChanged();
                                    }
                                }
                                List<XingBean> received = data.emotion;
                                // On every successful reply with data, the grid list is cleared
                                // and refilled in place so that emotionAdapter sees the new
                                // contents.
                                ChatMsgFragment.this.emotions.clear();
                                ChatMsgFragment.this.emotions.addAll(received);
                                emotionAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showMsg(getContext(), result.getMsg());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions emits a single Boolean that is true only when both storage and camera are
        // granted. Denial does nothing and no dialog appears.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            ChatPaiZhaoView mBathPlaceView = new ChatPaiZhaoView(getActivity(), R.layout.chat_paizhao_select);
                            mBathPlaceView.showSelectDialog();
                            // The choice comes back later through mBathPlaceListener.setPlace,
                            // which starts the matching image selection.
                            mBathPlaceView.setSexSelectListener(mBathPlaceListener);
                        }
                    }
                });
    }

    /**
     * Runs from initView, while _UserInfoData is usually still null, and again from
     * setPersonalInfo. The title is therefore blank at first and shows the contact's name once the
     * info is set.
     */
    private void initChatPerson() {
        ImageView selfPer = (ImageView) mAllView.findViewById(R.id.wq_chat_to_order);
        inputRl = (RelativeLayout) mAllView.findViewById(R.id.input);
        selfPer.setOnClickListener(onClickListener);

        if( _UserInfoData != null ) {
            setStringToView( _UserInfoData.getName() , R.id.title_text );
            // For user id 280551 the header button that leads to the contact's details is hidden.
            if( _UserInfoData.getUserId() == 280551 ) {
                hideView(R.id.wq_chat_to_order);
            }
        } else {
            setStringToView( "" , R.id.title_text );
        }
    }

    /**
     * Callbacks from the face and picture panel. System faces are inserted into the input at the
     * cursor, custom faces are sent at once as type 1 messages, and the picture and camera entries
     * open the base fragment's image selector.
     */
    private ChatFaceContainerView.FaceListener faceListener = new ChatFaceContainerView.FaceListener() {
        @Override
        public void sendTianBi() {
            getChatActivity().senTianBi();
        }

        @Override
        public void sendSystemFace(String i) {
            insertText(_input, i);
        }

        @Override
        public void sendFace(String i) {
            try {
                sendFaceToServer( i );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void selectPicture() {
            selectImage( ImageSelector.ImageSelectType.ImageSelectType_Pic );
        }

        @Override
        public void selectCamera() {
            selectImage( ImageSelector.ImageSelectType.ImageSelectType_Camera );
        }
    };

    /**
     * Callbacks from each row view. Only the user's own messages can be long-pressed to delete,
     * and only items that are FriendChat instances offer a resend after a failed send.
     */
    private FriendChatView.FriendChatViewListener listener = new FriendChatView.FriendChatViewListener() {
        @Override
        public void longClickMsg(ChatDataItem item) {
            if (item.isMine()) {
                showDeleteDialog(item);
            }
        }

        @Override
        public void clickHead(ChatDataItem item) {
            // Tapping the other person's avatar only continues when their isOtherPrivacy flag is
            // set; otherwise a toast is shown. The user's own avatar always opens their chart.
            if (!item.isMine() && !_UserInfoData.isOtherPrivacy()) {
                UITools.showToast("需要对方开启开放权限！");
                return;
            }
            toPaiPan(item.isMine());
        }

        @Override
        public void clickImage(ChatDataItem item) {
            // The viewer opens over every image in the conversation, starting at the tapped one.
            // For example, if the tapped item's small image is the second of three, the start
            // index is 1.
            ArrayList<String> smallPics = _AllChatData.getAllSmallPic();
            new PhotoImageDialog().showImages(getActivity(), smallPics,
                    _AllChatData.getAllBigSmallPic(), smallPics.indexOf(item.getSmalleImage()));
        }

        @Override
        public void clickView() {
            // Tapping the message area hides the keyboard and closes the face panel.
            showInput(false);
            _FaceSelectView.dismiss();
        }

        @Override
        public void clickErrorMsg(ChatDataItem item) {
            if (item instanceof FriendChat) {
                showReSendDialog(item);
            }
        }
    };

    /**
     * The panel starts in tianbi mode and reports user actions to faceListener.
     */
    private void initChatView() {
        _FaceSelectView = (ChatFaceContainerView) mAllView.findViewById(R.id.wq_send);
        _FaceSelectView.setToSendTianBi();
        _FaceSelectView._FaceListener = faceListener;
    }

    /**
     * Pulling down at the top of the list asks for another page of history.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            try {
                getPastChat();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * IME send actions that arrive within 800 ms of the last accepted one are dropped. For
     * example, sends at 1000 and 1500 ms: the second is dropped because 500 < 800; a send at 1900
     * ms is accepted because 900 >= 800.
     */
    private long lastClickTime = 0;
    private final int FAST_CLICK_DELAY_TIME = 800;
    private String tempInputContent = "";
    private void initChatMsg() {
        _ChatPullList = (PullToRefreshListView) mAllView.findViewById(R.id.wq_chat_list);
        // PULL_FROM_START means only pulling at the top of the list starts a refresh, which is the
        // path that loads more history.
        _ChatPullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        _ChatPullList.setOnRefreshListener(onRefreshListener);
        _ChatList = _ChatPullList.getRefreshableView();
        _ChatList.setAdapter(adapter);
        _input = (EditText) mAllView.findViewById(R.id.weiquan_input);
        _input.setOnClickListener(onClickListener);
        _input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        // Returning true even for a dropped send consumes the action, so the IME
                        // does not act on it.
                        return true;
                    }
                    lastClickTime = System.currentTimeMillis();
                    moveToLast();
                    sendText();
                    return true;
                }
                return false;
            }
        });
        Intent intent = getActivity().getIntent();
        // This is null when the extra is absent; sendTextAction ignores null and empty text.
        tempInputContent = intent.getStringExtra(inputContent);
        _input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                moveToLast();
                _FaceSelectView.dismiss();
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        setClick(R.id.sender_face_pic);
        setClick(R.id.sender_picture);
        setClick(R.id.weiquan_send);
        setClick(R.id.weiquan_news);
        // The preset text is sent after 1000 ms. If _UserInfoData is still null by then,
        // sendTextAction returns and nothing is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveToLast();
                sendTextAction(tempInputContent);
            }
        }, 1000);
    }

    @Override
    protected void onClickInFragment(int v) {
        switch (v) {
            case R.id.sender_face_pic:
                showFacePage(true);
                moveToLast();
                break;
            case R.id.sender_picture:
                showSelecterSend(true);
                moveToLast();
                break;
            case R.id.weiquan_send:
                moveToLast();
                sendText();
                break;
            case R.id.weiquan_news:
                moveToLast();
                break;
        }
        super.onClickInFragment(v);
    }

    /**
     * Returns null when the host is not a ChatActivity. Callers such as sendMessageToServer use
     * the result directly.
     */
    private ChatActivity getChatActivity() {
        FragmentActivity a = getActivity();
        if (a instanceof ChatActivity) {
            return ((ChatActivity) a);
        } else {
            return null;
        }
    }

    /**
     * Adds the item locally and hands it to the chat service's socket through the activity. Text
     * is also posted over HTTP in sendTextAction; a read receipt has no local item.
     */
    private void sendMessageToServer(FriendSendChat msg) {
        if (msg == null) return;
        getChatActivity().sendMessage(msg);
        _AllChatData.addMineChatToLase(msg.getFriendChat());
        this.adapter.notifyDataSetChanged();
    }

    private void sendText() {
        // The input is trimmed, so text made only of whitespace becomes "" and sendTextAction
        // skips it.
        String cnt = _input.getText().toString().trim();
        sendTextAction(cnt);
    }

    /**
     * Text goes out two ways under one uuid. A type 2 FriendSendChat goes through the socket and
     * into the local list, and a SendMsg with code "cttxt" is serialised to JSON, URL-encoded into
     * the "data" parameter next to the default parameters, and posted with what-code 365.
     */
    private void sendTextAction(String cnt) {
        if ( _UserInfoData == null ) return;
        if (cnt != null && cnt.length() > 0) {
            String uuid = Tools.getMsgUUID();
            // The first constructor argument is the message type as used in this class: 1 face, 2
            // text, 3 read receipt. The last argument is the contact's user id as a string.
            FriendSendChat txtChat = new FriendSendChat(2, cnt, uuid, ""+_UserInfoData.getUserId());
            sendMessageToServer(txtChat);
            // The input is cleared as soon as the message is queued locally, before the HTTP post
            // is built.
            _input.setText(null);
            try {
                SendMsg msg = new SendMsg();
                SendMsgData data = new SendMsgData();
                data.setUid(UserInfo.getInstance().getPkId() + "");
                data.setCnt(cnt);
                data.setUuid(uuid + "");
                data.setCid(_UserInfoData.getUserId() + "");
                msg.setCode("cttxt");
                msg.setData(data);
                String gson = GsonUtils.getGson().toJson(msg);
                String encodedData = URLEncoder.encode(gson);
                List<BasicNameValuePair> defultParams = HttpHandler.getDefultParams();
                defultParams.add(new BasicNameValuePair("data", encodedData));
                HttpHandler.httpPost("https://chat-api.example/contact/sendMessage", defultParams, handler, 365);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Faces go only through the socket path; unlike text, no HTTP post is made.
     */
    private void sendFaceToServer(String i) {
        if ( _UserInfoData == null ) return;
        String uuid = Tools.getMsgUUID();
        FriendSendChat faceChat = new FriendSendChat(1, i, uuid, ""+_UserInfoData.getUserId());
        sendMessageToServer(faceChat);
    }

    private void setReadToServer(String msgid) {
        // The receipt's content is the id of the received message. It is sent from addMessage for
        // each new message not written by the user.
        FriendSendChat readChat = new FriendSendChat(3, msgid, Tools.getMsgUUID(), ""+_UserInfoData.getUserId());
        sendMessageToServer(readChat);
    }

    /**
     * 收到消息
     *
     * @param message
     */
    public void setChatMessage(Message message) {

        // Normal transcript mode only auto-scrolls when the list is already at the bottom, so
        // incoming updates do not pull a user away from older messages they are reading.
        _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);

        switch (message.what) {
            case MessageChat.MESSAGE_SENDER_FALE:

                // For a failed send, obj holds the message uuid as a decimal string. Once parsed,
                // it marks the matching local item as failed, and the list is refreshed even when
                // parsing fails.
                String uuid = message.obj.toString();
                try {
                    Long id = Long.parseLong(uuid);
                    _AllChatData.setSendFale(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.adapter.notifyDataSetChanged();
                break;
            case MessageChat.MESSAGE_FRIEND_CHAT:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    TLog.e(TAG, "收到的信息 : " + message.obj.toString());
                    // A payload whose code is an integer is an error reply, not a chat message.
                    // Only 2005 is handled: for example {"code":"2005","uuid":"42"} shows the
                    // error toast and marks the item with uuid 42 as failed. Other error codes are
                    // ignored.
                    if (isUsefulMsg(jsonObject)) {
                        addMessage(jsonObject);
                    } else {
                        int i = getErrorCode(message);
                        if (i == 2005) {
                            ErrorCode.ShowErrorToast(i);
                            String uuidFaleStr = jsonObject.optString("uuid");
                            _AllChatData.setSendFale(Long.parseLong(uuidFaleStr));
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A payload counts as a chat message when it has no code, or when its code does not pass
     * Tools.isInteger. For example, {"code":"12"} gives false and {"msg":"x"} gives true.
     */
    private boolean isUsefulMsg(JSONObject jsonObject) {
        if (jsonObject.has("code")) {
            String code = jsonObject.optString("code", "");
            if (Tools.isInteger(code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses message.obj again. optInt returns 0 when code is missing or not numeric, and -1 is
     * returned only when the JSON itself cannot be parsed.
     */
    private int getErrorCode(Message message) {
        try {
            JSONObject jsonObject = new JSONObject(message.obj.toString());
            return jsonObject.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Adds an incoming message only when it belongs to this conversation. The count and last
     * visible position are read before the add so the code can tell whether the user was at the
     * bottom. If the model returns null or its count does not change, nothing further happens, so
     * no receipt is sent and the list is not scrolled.
     */
    private void addMessage(JSONObject jsonFriendChat) {
        FriendChat friendChat = new FriendChat(jsonFriendChat);
        if (!isOtherChatMsg(friendChat))
            return;

        int count = _AllChatData.getCount();
        int bottom = _ChatList.getLastVisiblePosition();
        ChatDataItem newChat = _AllChatData.addFriendChat(jsonFriendChat);
        this.adapter.notifyDataSetChanged();
        if (newChat == null) {
            return;
        }
        int count2 = _AllChatData.getCount();
        if (count2 == count) {
            return;
        }
        if (!newChat.isMine()) {
            setReadToServer("" + newChat.id);
        }
        // For example, with 10 items before the add, a last visible position of 10 jumps to
        // position 10, the new last item. A last visible position of 6 keeps the scroll and shows
        // the new-messages hint.
        if (bottom >= count) {
            _ChatList.setSelection(count2 - 1);
        } else {
            View v = findViewById(R.id.weiquan_news);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accepts the item when its sender uid equals the contact's user id, when it is the user's own
     * message, or when its contact id equals the contact's converted contact id; null gives false.
     */
    private boolean isOtherChatMsg(ChatDataItem item) {
        if (item == null)
            return false;
        if (item.getUid() == _UserInfoData.getUserId()) {
            return true;
        }
        if (item.isMine())
            return true;
        if (item.getContactId().equals(_UserInfoData.getConvertedContactId()))
            return true;
        return false;
    }

    /**
     * Asks for 20 messages, using the model's current minimum index as "from", so each pull
     * continues from the oldest position already loaded.
     */
    private void getPastChat() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("contactId", _UserInfoData.getUserId() + ""));
        params.add(new BasicNameValuePair("from", _AllChatData.get_minIndex() + ""));
        params.add(new BasicNameValuePair("num", "20"));
        HttpHandler.httpPost("https://chat-api.example/contact/queryHisMsg", params, handler, HANDLER_CODE_Past_TianBi);
    }

    /**
     * Always asks for the first 20 messages from position 0. It is used after image and emotion
     * sends to rebuild the list.
     */
    private void getPastChat1() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("contactId", _UserInfoData.getUserId() + ""));
        params.add(new BasicNameValuePair("from", "0"));
        params.add(new BasicNameValuePair("num", "20"));
        HttpHandler.httpPost("https://chat-api.example/contact/queryHisMsg", params, handler, HANDLER_CODE_Past_TianBi1);
    }

    /**
     * The pull indicator is ended before checking the reply, so it also stops on failure. After
     * merging, the list is positioned by the number of rows added; for example, 20 rows before and
     * 35 after gives setSelection(15).
     */
    private void setPastChat(String result) {
        _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        _ChatPullList.onRefreshComplete();
        HttpResultArray httpResult = new HttpResultArray(result);
        if (httpResult.isOK) {
            int oldcount = _AllChatData.getCount();
            _AllChatData.addPastFriendChat(httpResult.JsonBody);
            int newcount = _AllChatData.getCount();
            this.adapter.notifyDataSetChanged();
            if (isFirstLoad && newcount > 0) {
                moveToLast();
            } else {
                int i = newcount - oldcount;
                _ChatList.setSelection(i);
            }
            isFirstLoad = false;
        } else {
            UITools.showToast("未获取到聊天记录");
        }
    }

    /**
     * Replaces the whole list with the reply and then jumps to the bottom; on failure the current
     * list is kept and a toast is shown.
     */
    private void setPastChat1(String result) {
        _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        _ChatPullList.onRefreshComplete();
        HttpResultArray httpResult = new HttpResultArray(result);
        if (httpResult.isOK) {
            _AllChatData.clearAllDatas();
            _AllChatData.addPastFriendChat(httpResult.JsonBody);
            this.adapter.notifyDataSetChanged();
            moveToLast();
        } else {
            UITools.showToast("未获取到聊天记录");
        }
    }

    /**
     * View recycling depends on getItemViewType: a convertView is only reused for a row of the
     * same type. Each layout returned by getViewID must have a FriendChatView root, because
     * getView casts to it.
     */
    private class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return _AllChatData.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * The model's type 13 is reported as 0, so those rows share type 0's recycled views. All
         * reported values must stay within 0..4 to match getViewTypeCount of 5.
         */
        public int getItemViewType(int position) {
            int viewType = _AllChatData.getViewType(position);
            if (viewType == 13) {
                return 0;
            } else {
                return viewType;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatDataItem wqchat = _AllChatData.getWQChatByIndex(position);
            if (convertView == null) {
                // The layout is chosen from the item's own _ViewType. Reused views get new data
                // and the shared listener on every call.
                convertView = LayoutInflater.from(getActivity()).inflate(getViewID(wqchat._ViewType), null);
            }
            FriendChatView chatView = (FriendChatView) convertView;
            chatView.setFriendChat(wqchat);
            chatView._listener = listener;
            return convertView;
        }
    }

    /**
     * Maps each row view type to its layout; any other type gives 0.
     */
    public static int getViewID(int viewType) {
        switch (viewType) {
            case ChatDataItem.ViewType_SystemMsg:
                return R.layout.friend_chat_system;
            case ChatDataItem.ViewType_Friend_Left_Text:
                return R.layout.friend_chat_text_left;
            case ChatDataItem.ViewType_Friend_Right_Text:
                return R.layout.friend_chat_text_right;
            case ChatDataItem.ViewType_Friend_Left_Image:
                return R.layout.friend_chat_image_left;
            case ChatDataItem.ViewType_Friend_Right_Image:
                return R.layout.friend_chat_image_right;
            default:
                return 0;
        }
    }

    private void showReSendDialog(final ChatDataItem chat) {
        DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), "提示", "重发该信息？", "取消", "重发");
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                FriendChat friendChat = (FriendChat) chat;
                // A resend passes the item's stored fSendChat back through sendMessageToServer, so
                // the original uuid and content are sent again.
                sendMessageToServer(friendChat.fSendChat);
            }
        });
        dialogView.show();
    }

    private void showDeleteDialog(final ChatDataItem chat) {
        if (!chat.isMine())
            return;
        // Only the user's own face, image and text messages can be deleted; system and other
        // message kinds are skipped without a dialog.
        if (chat._ChatType != ChatDataItem.ChatType_Friend_Face && chat._ChatType != ChatDataItem.ChatType_Friend_Image
                && chat._ChatType != ChatDataItem.ChatType_Friend_Text) {
            return;
        }
        DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), "是否删除聊天记录");
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                deleteWQChat(chat);
            }
        });
        dialogView.show();
    }

    /**
     * Holds the id being deleted between the request and its reply, so only one deletion is
     * tracked at a time. It is reset to -1 once the reply is handled.
     */
    private long _deleteMsgId = 0;

    private void deleteWQChat(ChatDataItem chat) {
        _deleteMsgId = chat.id;
        // A progress dialog is shown before the post is sent.
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("msgId", chat.id + ""));
        HttpHandler.httpPost("https://chat-api.example/contact/deleteMsg", params, handler, HANDLER_CODE_Delete_Chat);
    }

    private void setDeleteResult(String result) {
        HttpResult httpResult = new HttpResult(result);
        if (httpResult.isOK) {
            UITools.showToast("删除聊天记录成功");
            int showfirst = _ChatList.getLastVisiblePosition();
            _AllChatData.removeChatById(_deleteMsgId);
            int newcount = _AllChatData.getCount();
            this.adapter.notifyDataSetChanged();
            // Keeps the view close to where it was. For example, if 10 items showed position 9
            // last, removing one leaves 9 items, 9 >= 9 holds, and the selection becomes 8.
            if (showfirst >= newcount && newcount > 1) {
                showfirst--;
            }
            _ChatList.setSelection(showfirst);
        } else {
            UITools.showToast("删除聊天记录失败：" + httpResult.aResultCode);
        }
        _deleteMsgId = -1;
    }

    private void showFacePage(boolean show) {
        // Opening the panel scrolls to the bottom, hides the keyboard and switches to
        // ALWAYS_SCROLL, so the newest messages stay visible as the panel takes space.
        if (show) {
            moveToLast();
            showInput(false);
            _FaceSelectView.setShowFacePage(show);
            _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            _FaceSelectView.setShowSelect(false);
        }
    }

    private void showSelecterSend(boolean show) {
        if (show) {
            moveToLast();
            showInput(false);
            _FaceSelectView.setShowSelect(show);
            _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            _FaceSelectView.setShowFacePage(false);
        }
    }

    /**
     * Showing the keyboard closes the face panel; hiding it switches the list to ALWAYS_SCROLL.
     */
    public void showInput( boolean show ) {
        if( show ) {
            _FaceSelectView.dismiss();
        } else {
            _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
        input( show );
    }

    /**
     * Returns true only when it asked to hide the keyboard while the input method was active, and
     * records the same result in isDissMissInput; the show path always returns false.
     */
    private boolean input(boolean show) {
        InputMethodManager imm = (InputMethodManager) _input.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInputFromInputMethod(_input.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
            isDissMissInput = false;
            return false;
        } else {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(_input.getApplicationWindowToken(), 0);
                isDissMissInput = true;
                return true;
            }

        }
        isDissMissInput = false;
        return false;
    }

    private boolean isDissMissInput = false;

    /**
     * Called by the host on back press. It hides the keyboard through input(false) and returns
     * what _FaceSelectView.dismiss() reports.
     */
    public boolean _OnBackPress() {
        if (input(false) && !isDissMissInput) {
            TLog.e(TAG, "Dismiss Input");
            return true;
        }
        return _FaceSelectView.dismiss();
    }

    /**
     * Hides the new-messages hint and selects position count, one past the last data index, with
     * ALWAYS_SCROLL set so the list moves to its end.
     */
    private void moveToLast() {
        _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        View v = findViewById(R.id.weiquan_news);
        v.setVisibility(View.GONE);
        int count = _AllChatData.getCount();
        _ChatList.setSelection(count);
    }

    /**
     * Entry point for the contact's details. It fills in the header and then loads the first page
     * of history, which later send paths rely on.
     */
    public void setPersonalInfo(UserInfoData userInfoData) {
        _UserInfoData = userInfoData;
        initChatPerson();
        getPastChat();
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Past_TianBi:
                this.setPastChat(msg.obj.toString());
                break;
            case HANDLER_CODE_Past_TianBi1:
                this.setPastChat1(msg.obj.toString());
                break;
            case HANDLER_CODE_Delete_Chat:
                this.setDeleteResult(msg.obj.toString());
                break;
            case HANDLDE_CODE_SendImage:
                this.setSendResult(msg.obj.toString());
                getPastChat1();
                break;
            case 2003:
                getPastChat1();
                break;

        }
    }

    /**
     * Only the header button reacts. The input field shares this listener but has no branch here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.wq_chat_to_order) {
                toDetail(false);
                return;
            }
        }
    };

    /**
     * When the host ChatActivity has _ChatFrom equal to 1, the activity is finished instead of
     * starting OtherUserDetailActivity. The keyboard is hidden first in both cases.
     */
    private void toDetail(boolean isMine) {
        hideKeyboard();
        if( getActivity() instanceof ChatActivity) {
            ChatActivity chat = (ChatActivity) getActivity();
            if( chat._ChatFrom == 1) {
                chat.finish();
                return;
            }
        }
        Intent intent = new Intent(getActivity(), OtherUserDetailActivity.class);
        intent.putExtra("type", "INAPP");
        intent.putExtra("Identifier", "" + _UserInfoData.getUserId());
        startActivity(intent);
    }

    /**
     * The user's own avatar opens MingPanActivity in PAIPAN_XianTian mode; the other person's
     * avatar goes through toDetail.
     */
    private void toPaiPan( boolean isMine ) {
        if( isMine ) {
            Intent intent = new Intent(getActivity(), MingPanActivity.class);
            intent.putExtra("PaipanActivity", MingPanActivity.PAIPAN_XianTian);
            startActivity(intent);
        } else {
            toDetail(false);
        }
    }

    private int getEditTextCursorIndex(EditText mEditText) {
        return mEditText.getSelectionStart();
    }

    /**
     * Inserts at the selection start. When text is selected, the face is inserted before the
     * selection and the selected text stays.
     */
    private void insertText(EditText mEditText, String mText) {
        mEditText.getText().insert(getEditTextCursorIndex(mEditText), mText);
    }

    @Override
    protected void setSelectImage(String image) {
        sendImage(image);
        super.setSelectImage(image);
    }

    public void sendImage(String image) {
        sendPictureToSever(image, getActivity(), handler);
    }

    /**
     * Resolves the photo to a path with ImageLoad.getImage. A null path or an http(s) URL shows
     * the same failure toast and stops, so only local files are uploaded, as multipart with userId
     * and contactId under what-code 3.
     */
    private void sendPictureToSever(String photo, Context context_, Handler handler) {

        if (photo == null)
            return;
        String sendPath = null;
        try {
            sendPath = ImageLoad
                    .getImage(photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sendPath == null) {
            UITools.showToast("获取图片路径失败");
            return;
        }
        if (sendPath.startsWith("https://") || sendPath.startsWith("http://")) {
            UITools.showToast("获取图片路径失败");
            return;
        }
        if (getActivity() == null) {
            TLog.e(getTag(), "This Activity == null");
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", UserInfo.getInstance().getPkId());
        map.put("contactId", _UserInfoData.getUserId() + "");
        HttpHandler.httpFile("https://chat-api.example//contact/sendImg", handler, sendPath, HANDLDE_CODE_SendImage, map );
    }
    /**
     * Posts the emotion's image name with uploadContentType "emotionImg" to the same sendImg path
     * used for file uploads; the reply arrives as what-code 2003.
     */
    private void sendPictureToSeverImg(String photo, Context context_, Handler handler) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", UserInfo.getInstance().getPkId());
        map.put("uploadContentType", "emotionImg");
        map.put("contactId", _UserInfoData.getUserId() + "");
        map.put("uploadFileName", photo + "");
        HttpHandler.httpPost("https://chat-api.example//contact/sendImg", map, handler, 2003 );
    }

    private void setSendResult(String obj) {
        // Only the literal string "Fale" is treated as a failed upload; any other reply shows
        // nothing.
        if (obj == null) {
            return;
        }
        if (obj.equals("Fale")) {
            UITools.showToast("图片发送失败");
        }
    }

    /**
     * Reschedules itself every 15 seconds from the runnable. It is removed in onDestroyView and
     * started again by initView.
     */
    private void update() {
        handler.postDelayed(runnable, 15000L);
    }

    // 定时刷新聊天数据
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first sets the next run 15 seconds after this one begins, before the
            // refresh work.
            update();
            updateChatData();
        }
    };

    private void updateChatData() {
        // The transcript mode is turned off during the refresh so notifyDataSetChanged does not
        // move the scroll position, then the previous mode is restored.
        int model = _ChatList.getTranscriptMode();
        _ChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        _AllChatData.updateAllChat();
        this.adapter.notifyDataSetChanged();
        _ChatList.setTranscriptMode(model);
    }

    private void hideKeyboard() {
        try{
        // Hides the keyboard using the token of whichever view has focus. Any exception, such as
        // one caused by getActivity returning null, is caught and printed.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * EventBus subscriber with the default thread mode, so it runs on the thread that posted the
     * event.
     */
    @Subscribe
    public void onSongTianBiEvent(SongTianBiEvent event) {
        showLoginTianBi();
    }
    private void showLoginTianBi(){
        // Adds a FlakeView with 5 flakes over the whole window in a software layer, and removes it
        // after 2500 ms through the fragment's handler.
        FlakeView flakeView = new FlakeView(getActivity());
        final ViewGroup mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(flakeView);
        flakeView.addFlakes(5);
        flakeView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(flakeView);
            }
        },2500);
    }
    @Override
    public void onDestroyView() {
        // Teardown undoes initView's setup: EventBus is unregistered, the periodic refresh is
        // stopped, and the keyboard is hidden.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
        hideKeyboard();
    }

}
