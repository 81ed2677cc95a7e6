/*
 * Lets the user pick two contacts, one for the zhuJue role and one for the peiJue role, from a
 * list fetched from the server, and reports each pick through OnClickListening. loadMineHePan
 * fills mineHpList with the user's own entry followed by the contacts. It then copies into
 * adapterList, which the adapter shows, every entry whose id does not match an already chosen role
 * id. A tap in the list records the candidate and shows the confirm button. Confirm reports it and
 * then either closes or switches isSecond on to ask for the remaining role. A looping bounce on
 * animLl is started when the list comes out empty, halted in onStop and restarted in onStart.
 */
package cn.galvalix.ziwei.activitynew.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.AddFilesActivity;
import cn.galvalix.ziwei.activitynew.rxadapter.AnyHePanAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.MineHePanBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnyHePanDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * The value 1 makes the dialog ask for the zhuJue role first. Any other value asks for the
     * peiJue role first, including the 0 left by the single-argument constructor.
     */
    private int jueseType = 0;
    /**
     * Contact ids of the two roles, seeded from the constructor and overwritten when an entry is
     * tapped. Neither may be null, since the list filters call equals on them.
     */
    private String zhuJueStr = "";
    private String peiJueStr = "";
    public OnClickListening onClickListening;
    private AnyHePanAdapter adapter;
    /**
     * Everything from the last successful load: the user's own entry first, then the contacts.
     */
    private List<ContactInfoModel> mineHpList = new ArrayList<>();
    /**
     * This is the same list object the adapter was built with, so it is cleared and refilled in
     * place, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<ContactInfoModel> adapterList = new ArrayList<>();
    /**
     * Holds the entry tapped most recently. It stays null until the first tap, and confirm refuses
     * with a toast while it is null.
     */
    private ContactInfoModel beans;
    private TextView confirm;
    private TextView selectTv;
    private Animation shakeAnim;
    /**
     * False while the first role is being picked. Confirm sets it once that role is reported while
     * the other role id is still empty.
     */
    private boolean isSecond = false;
    private String address;
    private LinearLayout animLl;
    /**
     * Two 800 ms halves of one bounce; each one's end listener starts the other, so together they
     * loop.
     */
    private ObjectAnimator downAnim, upAnim;
    /**
     * Set in onStop before the animators are cancelled. Cancel also fires onAnimationEnd, and
     * without this flag the end listeners would start the other half again.
     */
    private boolean bounceStopped = false;
    /**
     * Carries from onStop to onStart whether either half was started, which includes a paused
     * animator, so onStart only resumes a loop that was there.
     */
    private boolean bounceWasRunning = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content:
                //The user clicks on the shadow layer above to close
                dismiss();
                break;
            case R.id.confirm:
                if (null == beans) {
                    UITools.showToast("请选择角色");
                    return;
                }
                if (null == onClickListening) {
                    return;
                }
                // Hidden until the next tap in the list makes it visible again.
                confirm.setVisibility(View.GONE);
                //Refresh the data
                if (mineHpList.size() > 0) {
                    // On the first step the list is rebuilt without the contact just confirmed, so
                    // it cannot also be picked for the other role. Example: ids A, B, C with
                    // jueseType 1 and B confirmed as zhuJue leaves A and C. On the second step
                    // nothing is added back and the list ends up empty.
                    adapterList.clear();
                    for (int i = 0; i < mineHpList.size(); i++) {
                        if (1 == jueseType) {
                            if (!isSecond) {
                                if (!zhuJueStr.equals(mineHpList.get(i).getContactId())) {
                                    adapterList.add(mineHpList.get(i));
                                }
                            }
                        } else {
                            if (!isSecond) {
                                if (!peiJueStr.equals(mineHpList.get(i).getContactId())) {
                                    adapterList.add(mineHpList.get(i));
                                }
                            }
                        }
                    }
                }

                // An empty list starts the bounce on animLl.
                if (adapterList.size() == 0) {
                    if (null != downAnim)
                        downAnim.start();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                //Close once both roles are known, otherwise ask for the other role
                if (1 == jueseType) {
                    // Example with jueseType 1: if the caller passed a non-empty peiJue id, the
                    // first confirm reports zhuJue and closes. With an empty one it reports
                    // zhuJue, switches to the second step and prompts for peiJue, and the next
                    // confirm reports peiJue and closes. The else branch mirrors this with the
                    // roles swapped.
                    if (!isSecond) {
                        if (!TextUtils.isEmpty(peiJueStr)) {
                            onClickListening.onZhuJue(beans);
                            dismiss();
                        } else {
                            onClickListening.onZhuJue(beans);
                            isSecond = true;
                            selectTv.setText("请选择配角");
                        }
                    } else {
                        onClickListening.onPeiJue(beans);
                        dismiss();
                    }
                } else {
                    if (!isSecond) {
                        if (!TextUtils.isEmpty(zhuJueStr)) {
                            onClickListening.onPeiJue(beans);
                            dismiss();
                        } else {
                            onClickListening.onPeiJue(beans);
                            isSecond = true;
                            selectTv.setText("请选择主角");
                        }
                    } else {
                        onClickListening.onZhuJue(beans);
                        dismiss();
                    }
                }
                break;
            case R.id.add:
                // Pausing halts the bounce without firing onAnimationEnd, so the other half is not
                // chained. A later start call from a load or confirm that finds the list empty
                // runs it from the beginning.
                if (null != downAnim) downAnim.pause();

                activity.startActivity(new Intent(activity, AddFilesActivity.class));
                break;
            default:
                break;
        }
    }

    public interface OnClickListening {
        void onZhuJue(ContactInfoModel files);

        void onPeiJue(ContactInfoModel files);
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    /**
     * Leaves jueseType at 0 and both role ids empty, so the dialog asks for the peiJue role first.
     * The window is made full-width and pinned to the bottom before any content exists.
     */
    public AnyHePanDialog(Activity activity) {
        super(activity, R.style.dialog_bottom_full);
        this.activity = activity;
        address = address;

        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        //Dynamic effect
        window.setWindowAnimations(R.style.share_animation);
    }

    /**
     * Takes the role ids already chosen by the caller. A non-empty id is left out of the list, and
     * a non-empty id for the second role lets the first confirm close the dialog.
     */
    public AnyHePanDialog(Activity activity, int jueseType, String zhuJue, String peiJue) {
        super(activity, R.style.dialog_bottom_full);
        this.activity = activity;
        this.jueseType = jueseType;
        this.zhuJueStr = zhuJue;
        this.peiJueStr = peiJue;

        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        //Dynamic effect
        window.setWindowAnimations(R.style.share_animation);
    }

    /**
     * Public hook that re-runs the server load; nothing in this class calls it.
     */
    public void onResumeEvent() {
        loadMineHePan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Render style
        setContentView(R.layout.any_hepan_dialog);
        animLl = findViewById(R.id.animLl);


        //Bounce animation that alternates down and up
        downAnim = ObjectAnimator.ofFloat(animLl, "translationY", 0f, 10f, 0f);
        // downAnim moves animLl 10 pixels down and back, upAnim 10 pixels up and back, each with
        // linear timing over 800 ms.
        upAnim = ObjectAnimator.ofFloat(animLl, "translationY", 0f, -10f, 0f);
        downAnim.setDuration(800);
        upAnim.setDuration(800);
        downAnim.setInterpolator(new LinearInterpolator());
        upAnim.setInterpolator(new LinearInterpolator());
        downAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!bounceStopped) upAnim.start();
            }
        });

        upAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!bounceStopped) downAnim.start();
            }
        });

        // initView has to run before the load, since the reply handler uses adapter and the bounce
        // needs downAnim.
        initView();
        loadMineHePan();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog is shown. It clears the stop flag first so the end listeners
        // can chain again, then restarts the loop only if onStop found it running.
        bounceStopped = false;
        if (bounceWasRunning && null != downAnim) {
            bounceWasRunning = false;
            downAnim.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on dismiss. Whether either half was started is read before cancelling, since cancel
        // clears that state.
        bounceStopped = true;
        if (null != downAnim) {
            bounceWasRunning = downAnim.isStarted() || upAnim.isStarted();
            downAnim.cancel();
            upAnim.cancel();
        }
    }

    private void initView() {
        selectTv = findViewById(R.id.selectTv);
        shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.vertical_small);
        // jueseType 1 opens with the zhuJue prompt, anything else with the peiJue prompt.
        if (jueseType == 1) {
            selectTv.setText("请选择主角");
        } else {
            selectTv.setText("请选择配角");
        }
        XRecyclerView recyclerView = findViewById(R.id.recyclerView);
        RelativeLayout objectNull = findViewById(R.id.emptyIv);
        findViewById(R.id.add).setOnClickListener(this);
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(this);


        //Show the empty page when there is no data
        recyclerView.setEmptyView(objectNull);
        adapter = new AnyHePanAdapter(activity, adapterList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);


        adapter.setAnyHePanListening(new AnyHePanAdapter.AnyHePanListening() {
            @Override
            public void onClick(ContactInfoModel files, int adapterPosition) {
                confirm.setVisibility(View.VISIBLE);
                // Writes the tapped id into the role being picked. With jueseType 1 that is zhuJue
                // on the first step and peiJue on the second; other values do the reverse. The
                // header text shows the chosen name.
                if (jueseType == 1) {
                    if (isSecond) {
                        selectTv.setText("已选择配角:“" + files.getLocalName() + "”");
                        peiJueStr = files.getContactId();
                    } else {
                        selectTv.setText("已选择主角:“" + files.getLocalName() + "”");
                        zhuJueStr = files.getContactId();
                    }
                } else {
                    if (isSecond) {
                        selectTv.setText("已选择主角:“" + files.getLocalName() + "”");
                        zhuJueStr = files.getContactId();
                    } else {
                        selectTv.setText("已选择配角:“" + files.getLocalName() + "”");
                        peiJueStr = files.getContactId();
                    }
                }
                // Kept for confirm; the id is also handed to the adapter before the list is
                // redrawn.
                beans = files;
                adapter.setContactId(files.getContactId());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Load your own and others
     */
    public void loadMineHePan() {
        // Fetches the user's own entry and contacts on an io thread and handles the reply on the
        // main thread, where the lists and views are changed.
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://gateway.example/").create(IService.class)
                .getMyContacts(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(),
                        UserInfo.getInstance().getPkId(), "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<MineHePanBean>>(activity) {
                    @Override
                    public void onNext(XResponse<MineHePanBean> xResponse) {
                        super.onNext(xResponse);
                        // Only code 0 with non-null data changes anything; any other reply leaves
                        // the current lists shown.
                        if (xResponse.getCode() == 0) {
                            MineHePanBean bean = xResponse.getData();
                            if (bean != null) {
                                mineHpList.clear();
                                adapterList.clear();
                                List<ContactInfoModel> needHePanList = bean.getContacts();
                                // The own entry goes first, then the contacts. A missing own entry
                                // or an empty contact list is simply skipped.
                                if (bean.getMySelf() != null) {
                                    mineHpList.add(bean.getMySelf());
                                }
                                if (null != needHePanList && needHePanList.size() > 0) {
                                    mineHpList.addAll(needHePanList);
                                }
                                //Refresh the data
                                if (mineHpList.size() > 0) {
                                    for (int i = 0; i < mineHpList.size(); i++) {
                                        // The first step leaves out the other role's id; the
                                        // second step leaves out both ids. Example: jueseType 1,
                                        // first step, peiJue id C and loaded ids A, B, C gives A
                                        // and B.
                                        if (1 == jueseType) {
                                            if (!isSecond) {
                                                if (!peiJueStr.equals(mineHpList.get(i).getContactId())) {
                                                    adapterList.add(mineHpList.get(i));
                                                }
                                            } else {
                                                if (!peiJueStr.equals(mineHpList.get(i).getContactId()) && !zhuJueStr.equals(mineHpList.get(i).getContactId())) {
                                                    adapterList.add(mineHpList.get(i));
                                                }
                                            }
                                        } else {
                                            if (!isSecond) {
                                                if (!zhuJueStr.equals(mineHpList.get(i).getContactId())) {
                                                    adapterList.add(mineHpList.get(i));
                                                }
                                            } else {
                                                if (!peiJueStr.equals(mineHpList.get(i).getContactId()) && !zhuJueStr.equals(mineHpList.get(i).getContactId())) {
                                                    adapterList.add(mineHpList.get(i));
                                                }
                                            }
                                        }
                                    }
                                }

                                if (adapterList.size() == 0) {
                                    if (null != downAnim)
                                        downAnim.start();
                                }

                                // Passes the id of the role picked first to the adapter, so an id
                                // given to the constructor for that role reaches it on load.
                                if (1 == jueseType) {
                                    adapter.setContactId(zhuJueStr);
                                } else {
                                    adapter.setContactId(peiJueStr);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }
}
