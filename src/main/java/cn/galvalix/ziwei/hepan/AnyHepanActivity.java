/*
 * Lets the user build three pairings (love, friendship and parent-child), each from two contacts,
 * and open a compatibility detail screen for one of them. Tapping a slot opens AnyHePanDialog for
 * that slot with both current contact ids. Its onZhuJue and onPeiJue callbacks fill slot 1 or slot
 * 2 with the chosen contact's bean, id, avatar and name. The switch button swaps what the two
 * slots show, the clear button empties a pairing, and the begin button sends the shown ids to
 * AnyHePanDetailActivity. The activity stays on the EventBus from onCreate to onDestroy, so an
 * AddFileEvent can reach the open dialog.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.dialog.AnyHePanDialog;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.databinding.ActivityAnyHepanBinding;
import cn.galvalix.ziwei.event.AddFileEvent;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.util.UITools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnyHepanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate by DataBindingUtil; every click handler and dialog callback reaches views
     * through it, so none of them can work before onCreate has run.
     */
    private ActivityAnyHepanBinding binding;

    /**
     * Contact ids shown in slot 1 and slot 2 of the love pairing; empty means the slot is
     * unfilled, which begin1 checks before launching. Unlike the beans, these follow the display,
     * so a swap exchanges them.
     */
    private String loveStr1 = "", loveStr2 = "";
    /**
     * Same roles for the friendship pairing, checked by begin2 and emptied by clear2.
     */
    private String friendStr1 = "", friendStr2 = "";
    /**
     * Same roles for the parent-child pairing, checked by begin3 and emptied by clear3.
     */
    private String parentStr1 = "", parentStr2 = "";

    /**
     * Gender of the contact shown in slot 2 of each pairing, set in onPeiJue and by each swap.
     */
    private String localGenders1 = "", localGenders2 = "", localGenders3 = "";

    /**
     * The picker opened most recently; each slot tap replaces it, and onResumeEvent forwards
     * events only to this one and only while it is showing.
     */
    private AnyHePanDialog dialog;

    /**
     * True while slot 1 shows bean 1 and slot 2 shows bean 2. Each switch press flips it. A clear
     * does not reset it; the next pick for that pairing does.
     */
    private boolean isZheng1 = true, isZheng2 = true, isZheng3 = true;

    /**
     * Beans keep the contacts in the order they were picked. The switch buttons swap only the
     * displayed ids, avatars and names, never these fields; a pick made while swapped first puts
     * them back in the shown order.
     */
    private ContactInfoModel loveBean1, loveBean2;
    private ContactInfoModel friendBean1, friendBean2;
    private ContactInfoModel parenBean1, parenBean2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before the listeners below are attached, because binding
        // holds no views until this call returns.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_any_hepan);
        // Pairs with the unregister in onDestroy; without this call onResumeEvent would never
        // receive AddFileEvent.
        EventBus.getDefault().register(this);

        binding.back.setOnClickListener(this);
        binding.historyhepanIv.setOnClickListener(this);
        binding.love1.setOnClickListener(this);
        binding.love2.setOnClickListener(this);
        binding.friend1.setOnClickListener(this);
        binding.friend2.setOnClickListener(this);
        binding.parent1.setOnClickListener(this);
        binding.parent2.setOnClickListener(this);
        binding.clear1.setOnClickListener(this);
        binding.clear2.setOnClickListener(this);
        binding.clear3.setOnClickListener(this);
        binding.switch1.setOnClickListener(this);
        binding.switch2.setOnClickListener(this);
        binding.switch3.setOnClickListener(this);
        binding.begin1.setOnClickListener(this);
        binding.begin2.setOnClickListener(this);
        binding.begin3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Slot taps pass 1 for the main role and 2 for the partner role, which the init dialog
        // methods hand to the picker as the slot being chosen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.historyhepanIv:
                startActivity(new Intent(AnyHepanActivity.this, HistoryHepanActivity.class));
                break;
            case R.id.love1://爱情主角
                initLoveDialog(1);
                break;
            case R.id.love2://爱情配角
                initLoveDialog(2);
                break;
            case R.id.friend1://友情主角
                initFriendDialog(1);
                break;
            case R.id.friend2://友情配角
                initFriendDialog(2);
                break;
            case R.id.parent1://亲子主角
                initParentDialog(1);
                break;
            case R.id.parent2://亲子配角
                initParentDialog(2);
                break;
            case R.id.clear1:
                // Hides the switch as well, because a swap needs both beans, and puts back the
                // placeholder avatar and the add-role labels. The id strings return to empty, so
                // begin1 refuses to launch until two contacts are picked again.
                binding.clear1.setVisibility(View.GONE);
                binding.switch1.setVisibility(View.GONE);
                loveStr1 = "";
                loveStr2 = "";
                ImageLoad.loadImage(this, R.mipmap.img_hepan_head_n, binding.love1);
                ImageLoad.loadImage(this, R.mipmap.img_hepan_head_n, binding.love2);
                binding.loveName1.setText("添加主角");
                binding.loveName2.setText("添加配角");
                loveBean1 = null;
                loveBean2 = null;
                break;
            case R.id.clear2:
                binding.clear2.setVisibility(View.GONE);
                binding.switch2.setVisibility(View.GONE);
                friendStr1 = "";
                friendStr2 = "";
                ImageLoad.loadImage(this, R.mipmap.img_hepan_head_n, binding.friend1);
                ImageLoad.loadImage(this, R.mipmap.img_hepan_head_n, binding.friend2);
                binding.friendName1.setText("添加主角");
                binding.friendName2.setText("添加配角");
                friendBean1 = null;
                friendBean2 = null;
                break;
            case R.id.clear3:
                binding.clear3.setVisibility(View.GONE);
                binding.switch3.setVisibility(View.GONE);
                parentStr1 = "";
                parentStr2 = "";
                ImageLoad.loadImage(this, R.mipmap.img_hepan_head_n, binding.parent1);
                ImageLoad.loadImage(this, R.mipmap.img_hepan_head_n, binding.parent2);
                binding.parentName1.setText("添加主角");
                binding.parentName2.setText("添加配角");
                parenBean1 = null;
                parenBean2 = null;
                break;
            case R.id.switch1:
                // The swap reads both beans, so it depends on switch1 becoming visible only after
                // both slots were filled. Example: with A picked for slot 1 and B for slot 2, the
                // first press shows B in slot 1 and A in slot 2, sets loveStr1 to B's id and
                // loveStr2 to A's, and records A's gender as the slot-2 gender; a second press
                // restores A, B.
                if (isZheng1) {
                    isZheng1 = false;
                    loveStr1 = loveBean2.getContactId();
                    ImageLoad.loadImage(this, loveBean2.getLocalAvatar(), binding.love1);
                    binding.loveName1.setText(loveBean2.getLocalName());

                    loveStr2 = loveBean1.getContactId();
                    ImageLoad.loadImage(this, loveBean1.getLocalAvatar(), binding.love2);
                    binding.loveName2.setText(loveBean1.getLocalName());
                    localGenders1 = loveBean1.getLocalGender();
                } else {
                    isZheng1 = true;
                    loveStr1 = loveBean1.getContactId();
                    ImageLoad.loadImage(this, loveBean1.getLocalAvatar(), binding.love1);
                    binding.loveName1.setText(loveBean1.getLocalName());

                    loveStr2 = loveBean2.getContactId();
                    ImageLoad.loadImage(this, loveBean2.getLocalAvatar(), binding.love2);
                    binding.loveName2.setText(loveBean2.getLocalName());
                    localGenders1 = loveBean2.getLocalGender();
                }
                break;
            case R.id.switch2:
                // Same swap for the friendship pairing; localGenders2 always ends as the gender of
                // whichever bean is now shown in slot 2.
                if (isZheng2) {
                    isZheng2 = false;
                    friendStr1 = friendBean2.getContactId();
                    ImageLoad.loadImage(this, friendBean2.getLocalAvatar(), binding.friend1);
                    binding.friendName1.setText(friendBean2.getLocalName());

                    friendStr2 = friendBean1.getContactId();
                    ImageLoad.loadImage(this, friendBean1.getLocalAvatar(), binding.friend2);
                    binding.friendName2.setText(friendBean1.getLocalName());
                    localGenders2 = friendBean1.getLocalGender();
                } else {
                    isZheng2 = true;
                    friendStr1 = friendBean1.getContactId();
                    ImageLoad.loadImage(this, friendBean1.getLocalAvatar(), binding.friend1);
                    binding.friendName1.setText(friendBean1.getLocalName());

                    friendStr2 = friendBean2.getContactId();
                    ImageLoad.loadImage(this, friendBean2.getLocalAvatar(), binding.friend2);
                    binding.friendName2.setText(friendBean2.getLocalName());
                    localGenders2 = friendBean2.getLocalGender();
                }
                break;
            case R.id.switch3:
                // Same swap for the parent-child pairing, leaving localGenders3 as the gender of
                // the contact now shown in slot 2.
                if (isZheng3) {
                    isZheng3 = false;
                    parentStr1 = parenBean2.getContactId();
                    ImageLoad.loadImage(this, parenBean2.getLocalAvatar(), binding.parent1);
                    binding.parentName1.setText(parenBean2.getLocalName());
                    parentStr2 = parenBean1.getContactId();

                    ImageLoad.loadImage(this, parenBean1.getLocalAvatar(), binding.parent2);
                    binding.parentName2.setText(parenBean1.getLocalName());
                    localGenders3 = parenBean1.getLocalGender();
                } else {
                    isZheng3 = true;
                    parentStr1 = parenBean1.getContactId();
                    ImageLoad.loadImage(this, parenBean1.getLocalAvatar(), binding.parent1);
                    binding.parentName1.setText(parenBean1.getLocalName());
                    parentStr2 = parenBean2.getContactId();
                    ImageLoad.loadImage(this, parenBean2.getLocalAvatar(), binding.parent2);
                    binding.parentName2.setText(parenBean2.getLocalName());
                    localGenders3 = parenBean2.getLocalGender();
                }
                break;
            case R.id.begin1:
                // Both slots must hold an id; the return leaves the click handler without opening
                // anything.
                if (TextUtils.isEmpty(loveStr1) || TextUtils.isEmpty(loveStr2)) {
                    UITools.showToast("请选择角色");
                    return;
                }
                Intent it = new Intent(getActivity(), AnyHePanDetailActivity.class);
                it.putExtra("MyContactId", loveStr1);
                it.putExtra("HePanContactId", loveStr2);
                // begin1 sends type 9, begin2 sends 10 and begin3 sends 11. Slot 1's id always
                // goes as MyContactId and slot 2's as HePanContactId, so a swap changes which
                // contact takes which role.
                it.putExtra("HePanType", 9);
                // True only when the slot-2 gender is exactly "M"; any other value, including the
                // empty initial one, sends false.
                it.putExtra("HePanContactSex", localGenders1.equals("M")? true:false);
                startActivity(it);
                break;
            case R.id.begin2:
                if (TextUtils.isEmpty(friendStr1) || TextUtils.isEmpty(friendStr2)) {
                    UITools.showToast("请选择角色");
                    return;
                }
                Intent friendit = new Intent(getActivity(), AnyHePanDetailActivity.class);
                friendit.putExtra("MyContactId", friendStr1);
                friendit.putExtra("HePanContactId", friendStr2);
                friendit.putExtra("HePanType", 10);
                friendit.putExtra("HePanContactSex", localGenders2.equals("M")? true:false);
                startActivity(friendit);
                break;
            case R.id.begin3:
                if (TextUtils.isEmpty(parentStr1) || TextUtils.isEmpty(parentStr2)) {
                    UITools.showToast("请选择角色");
                    return;
                }
                Intent parentit = new Intent(getActivity(), AnyHePanDetailActivity.class);
                parentit.putExtra("MyContactId", parentStr1);
                parentit.putExtra("HePanContactId", parentStr2);
                parentit.putExtra("HePanType", 11);
                parentit.putExtra("HePanContactSex", localGenders3.equals("M")? true:false);
                startActivity(parentit);
                break;
        }
    }

    /**
     * Opens a new picker for slot num of the parent-child pairing, passing both current ids. It is
     * stored in dialog so that onResumeEvent can reach it.
     */
    private void initParentDialog(int num) {
        dialog = new AnyHePanDialog(this, num, parentStr1, parentStr2);
        dialog.show();
        dialog.setOnClickListening(new AnyHePanDialog.OnClickListening() {
            @Override
            public void onZhuJue(ContactInfoModel bean) {
                // Picking slot 1 shows clear at once. Switch becomes visible only if slot 2 is
                // already filled, since a swap needs both beans. After a swap the beans are first
                // put back in the shown order, so bean 2 keeps the contact shown in slot 2.
                if (!isZheng3) {
                    isZheng3 = true;
                    parenBean2 = parenBean1;
                }
                parenBean1 = bean;
                parentStr1 = bean.getContactId();
                ImageLoad.loadImage(AnyHepanActivity.this, bean.getLocalAvatar(), binding.parent1);
                binding.clear3.setVisibility(View.VISIBLE);
                binding.parentName1.setText(bean.getLocalName());
                if (parenBean2 != null) {
                    binding.switch3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPeiJue(ContactInfoModel bean) {
                // Mirror of onZhuJue. After a swap, bean 1 takes the contact then shown in slot 1,
                // which is bean 2. Example: picks A then B, a swap shows B, A; picking C for slot
                // 2 gives bean 1 = B and bean 2 = C, which matches slot 1 still showing B.
                if (!isZheng3) {
                    isZheng3 = true;
                    parenBean1 = parenBean2;
                }
                parenBean2 = bean;
                parentStr2 = bean.getContactId();
                ImageLoad.loadImage(AnyHepanActivity.this, bean.getLocalAvatar(), binding.parent2);
                binding.clear3.setVisibility(View.VISIBLE);
                // begin3 sends this slot-2 gender, so every slot-2 pick refreshes it.
                localGenders3 = bean.getLocalGender();
                binding.parentName2.setText(bean.getLocalName());
                if (parenBean1 != null) {
                    binding.switch3.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same flow as initParentDialog for the friendship pairing, working on the friend fields,
     * clear2 and switch2.
     */
    private void initFriendDialog(int num) {
        dialog = new AnyHePanDialog(AnyHepanActivity.this, num, friendStr1, friendStr2);
        dialog.show();
        dialog.setOnClickListening(new AnyHePanDialog.OnClickListening() {
            @Override
            public void onZhuJue(ContactInfoModel bean) {
                // Undoing a swap first makes friendBean2 the contact still shown in slot 2 before
                // slot 1 is replaced.
                if (!isZheng2) {
                    isZheng2 = true;
                    friendBean2 = friendBean1;
                }
                friendBean1 = bean;
                friendStr1 = bean.getContactId();
                ImageLoad.loadImage(AnyHepanActivity.this, bean.getLocalAvatar(), binding.friend1);
                binding.clear2.setVisibility(View.VISIBLE);
                binding.friendName1.setText(bean.getLocalName());
                if (friendBean2 != null) {
                    binding.switch2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPeiJue(ContactInfoModel bean) {
                // Undoing a swap first makes friendBean1 the contact still shown in slot 1 before
                // slot 2 is replaced.
                if (!isZheng2) {
                    isZheng2 = true;
                    friendBean1 = friendBean2;
                }
                friendBean2 = bean;
                friendStr2 = bean.getContactId();
                ImageLoad.loadImage(AnyHepanActivity.this, bean.getLocalAvatar(), binding.friend2);
                binding.clear2.setVisibility(View.VISIBLE);
                // begin2 sends this gender, so it must follow the latest slot-2 pick.
                localGenders2 = bean.getLocalGender();
                binding.friendName2.setText(bean.getLocalName());
                if (friendBean1 != null) {
                    binding.switch2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same flow as initParentDialog for the love pairing, working on the love fields, clear1 and
     * switch1.
     */
    private void initLoveDialog(int num) {
        dialog = new AnyHePanDialog(AnyHepanActivity.this, num, loveStr1, loveStr2);
        dialog.show();
        dialog.setOnClickListening(new AnyHePanDialog.OnClickListening() {
            @Override
            public void onZhuJue(ContactInfoModel bean) {
                // Undoing a swap first makes loveBean2 the contact still shown in slot 2, so the
                // switch can later swap the right pair.
                if (!isZheng1) {
                    isZheng1 = true;
                    loveBean2 = loveBean1;
                }
                loveBean1 = bean;
                loveStr1 = bean.getContactId();
                ImageLoad.loadImage(AnyHepanActivity.this, bean.getLocalAvatar(), binding.love1);
                binding.clear1.setVisibility(View.VISIBLE);
                binding.loveName1.setText(bean.getLocalName());
                if (loveBean2 != null) {
                    binding.switch1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPeiJue(ContactInfoModel bean) {
                // Undoing a swap first makes loveBean1 the contact still shown in slot 1 before
                // slot 2 gets the new pick.
                if (!isZheng1) {
                    isZheng1 = true;
                    loveBean1 = loveBean2;
                }
                loveBean2 = bean;
                loveStr2 = bean.getContactId();
                ImageLoad.loadImage(AnyHepanActivity.this, bean.getLocalAvatar(), binding.love2);
                binding.clear1.setVisibility(View.VISIBLE);
                localGenders1 = bean.getLocalGender();
                binding.loveName2.setText(bean.getLocalName());

                if (loveBean1 != null) {
                    binding.switch1.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe
    public void onResumeEvent(AddFileEvent event) {
        // Events that arrive while no picker is open, or after it was dismissed, are dropped; only
        // the latest dialog is told.
        if (dialog != null && dialog.isShowing()) {
            dialog.onResumeEvent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so the bus no longer holds this finished activity
        // or delivers events to it.
        EventBus.getDefault().unregister(this);
    }
}
