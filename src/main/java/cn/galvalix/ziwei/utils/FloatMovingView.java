/*
 * A draggable floating panel that inflates a data-bound layout of eleven category slots, fills
 * them from a list of category items, and turns touches into drags, page-switch events and clicks.
 * setAiDataList hands the list to init, which fills and shows slots 0 to 2 through types1 to
 * types3 and, with more than three items, slots 3 to 10 through typeAll. Each filled slot's touch
 * listener writes its item's category type into onTouchType, and onTouchEvent passes that value to
 * the FloatMoveLintening listener when a press is short enough. Dragging moves the panel by
 * translation within the parent's bounds and posts a ViewPagerSwitchEvent on the EventBus once the
 * horizontal offset passes a threshold.
 */
package cn.galvalix.ziwei.utils;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.AIListAdapter;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.databinding.AllistLayoutBinding;
import cn.galvalix.ziwei.event.ViewPagerSwitchEvent;
import cn.galvalix.ziwei.network.ImageLoad;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FloatMovingView extends RelativeLayout {
    private static final String TAG = "FloatMovingView";
    /**
     * Raw screen coordinates of the last DOWN or MOVE; each MOVE adds the finger's change since
     * these to the current translation.
     */
    private float mPreX;
    private float mPreY;
    /**
     * Drag limits captured on the first ACTION_DOWN: the top pair bounds movement left and up, the
     * bottom pair bounds movement right and down, so the panel stays inside its parent.
     */
    private float mDefaultTopTranslationX;
    private float mDefaultTopTranslationY;
    private float mDefaultBottomTranslationX;
    private float mDefaultBottomTranslationY;

    private float mTranslationX;
    private float mTranslationY;
    private float mActualX;
    private float mActualY;
    /**
     * True until the first ACTION_DOWN captures the parent and the drag limits; they are not
     * recomputed afterwards, so later changes to the parent's size or this view's position leave
     * the limits as first measured.
     */
    private boolean mFirstMain = true;
    private ViewGroup mParentViewGroup;
    private Animation animation;
    private int animType=2;
    private FloatMoveLintening mOnClickListener;
    /**
     * Replaced wholesale by setAiDataList; item i feeds slot i, and the slot touch listeners read
     * this field at touch time rather than keeping the item they were built for.
     */
    public List<AIDataListBean.AiDataList> aiDataList=new ArrayList<>();
    /**
     * Category type of the slot touched most recently; starts at 2 and is the value a short press
     * reports to the click listener.
     */
    private int onTouchType=2;

    /**
     * Maps a category type code to the slot that shows it and plays anim_small there, e.g. 10
     * animates categoryType2 and 2 animates categoryType1; a code not listed, such as 4 or 9, is
     * stored but animates nothing.
     */
    public void setAnimType(int animType) {
        this.animType = animType;
        switch (animType){
            case 13:
                initAnimSmall(binding.categoryType);
                break;
            case 10:
                initAnimSmall(binding.categoryType2);
                break;
            case 11:
                initAnimSmall(binding.categoryType3);
                break;
            case 12:
                initAnimSmall(binding.categoryType4);
                break;
            case 1:
                initAnimSmall(binding.categoryType5);
                break;
            case 3:
                initAnimSmall(binding.categoryType6);
                break;
            case 5:
                initAnimSmall(binding.categoryType7);
                break;
            case 7:
                initAnimSmall(binding.categoryType8);
                break;
            case 8:
                initAnimSmall(binding.categoryType9);
                break;
            case 6:
                initAnimSmall(binding.categoryType10);
                break;
            case 2:
                initAnimSmall(binding.categoryType1);
                break;
        }
    }

    /**
     * Stores the list and refills the slots at once; the binding already exists from the
     * constructor, so this works right after construction. The list must not be null, because init
     * calls size on it.
     */
    public void setAiDataList(List<AIDataListBean.AiDataList> aiDataList) {
        this.aiDataList = aiDataList;
        init();
    }

    /**
     * Hides slots 1 to 10 and then shows one slot per list item; an empty list leaves every slot
     * as it was.
     */
    private void init(){
        if (aiDataList.size()>0){
            // Slot 0 (categoryType) is not hidden here, so it keeps whatever visibility it had,
            // and every branch below sets it VISIBLE.
            binding.categoryType1.setVisibility(GONE);
            binding.categoryType2.setVisibility(GONE);
            binding.categoryType3.setVisibility(GONE);
            binding.categoryType4.setVisibility(GONE);
            binding.categoryType5.setVisibility(GONE);
            binding.categoryType6.setVisibility(GONE);
            binding.categoryType7.setVisibility(GONE);
            binding.categoryType8.setVisibility(GONE);
            binding.categoryType9.setVisibility(GONE);
            binding.categoryType10.setVisibility(GONE);
            if (aiDataList.size()==1){
                // With one item only the first slot is shown.
                binding.categoryType.setVisibility(VISIBLE);
                binding.categoryType2.setVisibility(GONE);
                types1();
            }else if (aiDataList.size()==2){
                binding.categoryType.setVisibility(VISIBLE);
                binding.categoryType1.setVisibility(VISIBLE);
                types1();
                types2();

            }else if (aiDataList.size()==3){
                binding.categoryType.setVisibility(VISIBLE);
                binding.categoryType1.setVisibility(VISIBLE);
                binding.categoryType2.setVisibility(VISIBLE);
                types1();
                types2();
                types3();
            }else if (aiDataList.size()>3){
                typeAll();
                binding.categoryType.setVisibility(VISIBLE);
                binding.categoryType1.setVisibility(VISIBLE);
                binding.categoryType2.setVisibility(VISIBLE);
                types1();
                types2();
                types3();
            }
        }
    }

    /**
     * Any exception, such as an index past the end of the list or a non-numeric update count, is
     * caught once for the whole block; each slot is shown only once it is filled, so the failing
     * slot and the slots after it stay hidden.
     */
    private void typeAll(){
        try {
            ImageLoad.loadImage(getContext(),aiDataList.get(3).getCategoryIcon(),binding.img3,R.mipmap.bangong);
            binding.name3.setText(aiDataList.get(3).getTitleName());
            binding.content3.setText(aiDataList.get(3).getCategoryDesc());
            binding.num3.setText(aiDataList.get(3).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(3).getUpdateItems()),binding.dop3);
            binding.categoryType3.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(3).getCategoryType();
                    return false;
                }
            });
            binding.categoryType3.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(4).getCategoryIcon(),binding.img4,R.drawable.baobao_taoqi);
            binding.name4.setText(aiDataList.get(4).getTitleName());
            binding.content4.setText(aiDataList.get(4).getCategoryDesc());
            binding.num4.setText(aiDataList.get(4).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(4).getUpdateItems()),binding.dop4);
            binding.categoryType4.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(4).getCategoryType();
                    return false;
                }
            });
            binding.categoryType4.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(5).getCategoryIcon(),binding.img5,R.drawable.baobao_taoqi);
            binding.name5.setText(aiDataList.get(5).getTitleName());
            binding.content5.setText(aiDataList.get(5).getCategoryDesc());
            binding.num5.setText(aiDataList.get(5).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(5).getUpdateItems()),binding.dop5);
            binding.categoryType5.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(5).getCategoryType();
                    return false;
                }
            });
            binding.categoryType5.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(6).getCategoryIcon(),binding.img6,R.drawable.baobao_taoqi);
            binding.name6.setText(aiDataList.get(6).getTitleName());
            binding.content6.setText(aiDataList.get(6).getCategoryDesc());
            binding.num6.setText(aiDataList.get(6).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(6).getUpdateItems()),binding.dop6);
            binding.categoryType6.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(6).getCategoryType();
                    return false;
                }
            });
            binding.categoryType6.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(7).getCategoryIcon(),binding.img7,R.drawable.baobao_taoqi);
            binding.name7.setText(aiDataList.get(7).getTitleName());
            binding.content7.setText(aiDataList.get(7).getCategoryDesc());
            binding.num7.setText(aiDataList.get(7).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(7).getUpdateItems()),binding.dop7);
            binding.categoryType7.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(7).getCategoryType();
                    return false;
                }
            });
            binding.categoryType7.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(8).getCategoryIcon(),binding.img8,R.drawable.baobao_taoqi);
            binding.name8.setText(aiDataList.get(8).getTitleName());
            binding.content8.setText(aiDataList.get(8).getCategoryDesc());
            binding.num8.setText(aiDataList.get(8).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(8).getUpdateItems()),binding.dop8);
            binding.categoryType8.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(8).getCategoryType();
                    return false;
                }
            });
            binding.categoryType8.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(9).getCategoryIcon(),binding.img9,R.drawable.baobao_taoqi);
            binding.name9.setText(aiDataList.get(9).getTitleName());
            binding.content9.setText(aiDataList.get(9).getCategoryDesc());
            binding.num9.setText(aiDataList.get(9).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(9).getUpdateItems()),binding.dop9);
            binding.categoryType9.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(9).getCategoryType();
                    return false;
                }
            });
            binding.categoryType9.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(),aiDataList.get(10).getCategoryIcon(),binding.img10,R.drawable.baobao_taoqi);
            binding.name10.setText(aiDataList.get(10).getTitleName());
            binding.content10.setText(aiDataList.get(10).getCategoryDesc());
            binding.num10.setText(aiDataList.get(10).getTotalItems()+"项");
            dopNum(Integer.valueOf(aiDataList.get(10).getUpdateItems()),binding.dop10);
            binding.categoryType10.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchType =aiDataList.get(10).getCategoryType();
                    return false;
                }
            });
            binding.categoryType10.setVisibility(VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * anim_small is loaded on the first call, and the same Animation instance is then started on
     * whichever slot each later call passes in.
     */
    private void initAnimSmall(LinearLayout layout) {
        if (animation==null){
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_small);
        }
        layout.startAnimation(animation);
    }
    /**
     * Fills slot 0 from item 0 with title, description, total count with a 项 suffix (12 becomes
     * "12项"), icon and update badge. Only the image load is inside try; a failing Integer.valueOf
     * in the dopNum call escapes through init to the caller of setAiDataList.
     */
    private void types1(){
        AIDataListBean.AiDataList allBean=aiDataList.get(0);
        binding.categoryType.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looks the item up at touch time and returns false, so the listener only records
                // the type and does not consume the event.
                onTouchType =aiDataList.get(0).getCategoryType();
                return false;
            }
        });
        binding.name.setText(allBean.getTitleName());
        binding.content.setText(allBean.getCategoryDesc());
        binding.num.setText(allBean.getTotalItems()+"项");
        try {
            ImageLoad.loadImage(getContext(),allBean.getCategoryIcon(),binding.img,R.drawable.baobao_taoqi);
        }catch (Exception e){
            e.printStackTrace();
        }
        dopNum(Integer.valueOf(allBean.getUpdateItems()),binding.dop);
    }

    /**
     * Same steps as types1, taking item 1 into slot 1.
     */
    private void types2(){
        AIDataListBean.AiDataList bingshiBean=aiDataList.get(1);
        binding.categoryType1.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchType =aiDataList.get(1).getCategoryType();
                return false;
            }
        });
        binding.name1.setText(bingshiBean.getTitleName());
        binding.content1.setText(bingshiBean.getCategoryDesc());
        binding.num1.setText(bingshiBean.getTotalItems()+"项");
        try {
            ImageLoad.loadImage(getContext(),bingshiBean.getCategoryIcon(),binding.img1,R.drawable.baobao_taoqi);
        }catch (Exception e){
            e.printStackTrace();
        }
        dopNum(Integer.valueOf(bingshiBean.getUpdateItems()),binding.dop1);
    }

    /**
     * Same steps as types1, taking item 2 into slot 2, with R.mipmap.jujia passed where the first
     * two slots pass baobao_taoqi.
     */
    private void types3(){
        AIDataListBean.AiDataList  chongwuBean=aiDataList.get(2);
        binding.categoryType2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchType =aiDataList.get(2).getCategoryType();
                return false;
            }
        });
        binding.name2.setText(chongwuBean.getTitleName());
        binding.content2.setText(chongwuBean.getCategoryDesc());
        binding.num2.setText(chongwuBean.getTotalItems()+"项");
        try {
            ImageLoad.loadImage(getContext(),chongwuBean.getCategoryIcon(),binding.img2,R.mipmap.jujia);
        }catch (Exception e){
            e.printStackTrace();
        }
        dopNum(Integer.valueOf(chongwuBean.getUpdateItems()),binding.dop2);
    }
    /**
     * Sets a slot's update badge: 0 hides it with INVISIBLE, which keeps its layout space; 1 to 99
     * show the number on the red background; any other value, negative ones included, shows "99+".
     * For example, 42 shows "42" and 150 shows "99+".
     */
    private void dopNum(int num, TextView dop){
        if (num==0){
            dop.setVisibility(INVISIBLE);
        }else if (num>0&&num<100){
            dop.setVisibility(VISIBLE);
            dop.setBackgroundResource(R.drawable.xx_red_bg);
            dop.setText(num+"");
        }else {
            dop.setVisibility(VISIBLE);
            dop.setText("99+");
            dop.setBackgroundResource(R.drawable.xx_red_bg);
        }
    }

    /**
     * Click callback; it receives the category type recorded from the slot last touched, not a
     * slot index.
     */
    public interface  FloatMoveLintening{
        void onClick(int dataAllType);
    }
    /**
     * With a null listener short presses report nothing, while dragging still moves the panel.
     */
    public void setmOnClickListener(FloatMoveLintening mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private long downCurrent;// 刚摸到此view时的系统时间
    /**
     * Always returns true, so after ACTION_DOWN this view keeps receiving the MOVE and UP events
     * of the same gesture. ACTION_CANCEL and any other action fall through the switch with no
     * effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downCurrent = System.currentTimeMillis();
                if (mFirstMain) {
                    mParentViewGroup = (ViewGroup) getParent();
                    mDefaultTopTranslationX = getTranslationX() + getLeft(); // 动画平移的左偏移与布局本身左偏移的偏移量
                    mDefaultTopTranslationY = getTranslationY() + getTop(); // 动画平移的上偏移与布局本身上偏移的偏移量
                    // Room to the right and below is the parent's measured size minus this view's
                    // right and bottom; with right at 300 in a parent 1080 wide, the panel may
                    // move at most 780 px right.
                    mDefaultBottomTranslationX = mParentViewGroup.getMeasuredWidth() - getRight();
                    mDefaultBottomTranslationY = mParentViewGroup.getMeasuredHeight() - getBottom();
                    mFirstMain = false;
                }
                // Raw coordinates are relative to the screen, so they stay stable while the view
                // itself moves under the finger.
                mPreX = event.getRawX();
                mPreY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                mActualX = event.getRawX();
                mActualY = event.getRawY();
                mTranslationX = getTranslationX() + mActualX - mPreX;
                mTranslationY = getTranslationY() + mActualY - mPreY;
                // Tested before clamping, on translation in pixels, and on every MOVE past the
                // threshold, so one drag can post the event many times. Example: at translation
                // 50, a 45 px move right gives 95, which is at least 92, and posts
                // ViewPagerSwitchEvent(0).
                if(mTranslationX >= 92){
                    EventBus.getDefault().post(new ViewPagerSwitchEvent(0));
                }else if(mTranslationX <= -95){
                    EventBus.getDefault().post(new ViewPagerSwitchEvent(2));
                }
                // Clamp each axis so the panel's edges stay within the limits captured on the
                // first touch.
                if (mTranslationX < -mDefaultTopTranslationX) {
                    mTranslationX = -mDefaultTopTranslationX;
                }
                if (mTranslationY < -mDefaultTopTranslationY) {
                    mTranslationY = -mDefaultTopTranslationY;
                }
                if (mTranslationX > mDefaultBottomTranslationX) {
                    mTranslationX = mDefaultBottomTranslationX;
                }
                if (mTranslationY > mDefaultBottomTranslationY) {
                    mTranslationY = mDefaultBottomTranslationY;
                }
                setTranslationX(mTranslationX);
                setTranslationY(mTranslationY);
                // Move the reference point forward so the next MOVE applies only new finger
                // movement.
                mPreX = mActualX;
                mPreY = mActualY;
                break;

            case MotionEvent.ACTION_UP:
                // 按下时间很短时视为点击
                if (mOnClickListener != null &&(System.currentTimeMillis() - downCurrent ) < 140) {
                    mOnClickListener.onClick(onTouchType);
                }
                break;
        }

        return true;
    }

    private AIListAdapter aiListAdapter;
    /**
     * Created in the constructor and read by every slot method and by setAnimType.
     */
    AllistLayoutBinding binding;

    public FloatMovingView(Context context) {
        this(context, null);
    }

    public FloatMovingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes are not applied;
     * addView without params then gives it RelativeLayout's default wrap-content size.
     */
    public FloatMovingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.allist_layout,null,false);
        addView(binding.getRoot());
    }

}
