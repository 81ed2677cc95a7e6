/*
 * Shows the office layout detail screen: an image passed in the intent, a horizontal card list,
 * text fields for the chosen card, and the compass view zhinanzhen. initView reads the intent
 * extras and asks AIjuJiaPresenter for data, passing itself as the view. showAIFengShui then fills
 * the cards and compass and, one second later, slides the card panel in. Tapping a card centers
 * it, marks it selected and shows its texts. Choosing another contact through MineHePanActivity
 * reloads the data and resets the selection to the first card, while shou and fang slide the panel
 * out and back.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.AIjuJiaPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.AIFengShuiView;
import cn.galvalix.ziwei.activitynew.rxadapter.AIFengShuiCardAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.bean.AIFengShuiBean;
import cn.galvalix.ziwei.databinding.ActivityLayoutplanOfficeVipBinding;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公详情页
 */

public class LayoutPlanOfficeVipActivity extends ActivityBase implements View.OnClickListener, AIFengShuiView {
    ActivityLayoutplanOfficeVipBinding binding;
    private Bitmap bitmap;//传过来的图片
    private byte[] bis;//传过来的图片
    private int metricsH;
    /**
     * Shared with the adapter by reference, so refilling it and calling notifyDataSetChanged
     * updates the cards.
     */
    List<AIFengShuiBean.AiFateMapDOS> list = new ArrayList<>();//卡片
    private AIFengShuiCardAdapter adapter;
    private LinearLayoutManager manager;
    private AIjuJiaPresenter presenter;
    private String contactId;
    private String avatar;
    private String shortUrl;


    @Override
    public void initView() {
        // Every later step reads views through binding, so the layout must be inflated first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layoutplan_office_vip);
        WindowManager wm = this.getWindowManager();

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float heightPixels = dm.heightPixels;
        int px2dip = DensityUtil.px2dip(this, heightPixels);
        // For screens taller than 560 dp, metricsH is the extra height. It stays 0 otherwise,
        // and the scroll area keeps the height from the layout.
        if (px2dip > 560) {
            metricsH = px2dip - 560;
        }
        // Only an extra height from 1 to 99 dp is applied to the scroll area. Example: a 640 dp
        // tall screen gives metricsH 80, so the scroll area becomes 80 dp; a 700 dp screen gives
        // 140, and the layout height stays.
        if (metricsH > 0 && metricsH < 100) {
            binding.scroll.getLayoutParams().height = DensityUtil.dip2px(this, metricsH);
        }

        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
        // The byte array is decoded straight away, so the caller must supply the bitmap extra.
        bis = getIntent().getByteArrayExtra("bitmap");
        shortUrl = getIntent().getStringExtra("shortUrl");
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        binding.img.setImageBitmap(bitmap);
        DensityUtil.statusBarHide(this);
        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
        binding.ysdtShouqi.setOnClickListener(this);
        binding.ysdtfang.setOnClickListener(this);
        initRecycler();
        // loadWorkLayout uses the contactId and shortUrl read from the intent above.
        presenter = new AIjuJiaPresenter(LayoutPlanOfficeVipActivity.this, this);
        presenter.loadWorkLayout(contactId, shortUrl);

        //防止手势滑动冲突
        binding.mean.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving on mean, the parent may not take the gesture,
                // and on lift the parent gets it back. Returning false lets mean still handle each
                // event itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //通知父控件，不要干扰
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                } if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //通知父控件，不要干扰
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                } if (event.getAction() == MotionEvent.ACTION_UP) {
                    //抬起后交还给父控件
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    private void initRecycler() {

        manager = new LinearLayoutManager(this);
        binding.aiatlasRecycler.setLayoutManager(manager);
        // A horizontal single-row card list; the adapter works on list directly.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new AIFengShuiCardAdapter(this, list);
        adapter.setType("office");
        binding.aiatlasRecycler.setAdapter(adapter);
        adapter.setChoiceonListening(new AIFengShuiCardAdapter.ChoiceonListening() {
            @Override
            public void onClick(View v, int position) {
                // Only a card that is on screen is centered, since scrollToMiddleW looks up its
                // child view by visible index.
                boolean visible = isVisible(position);
                if (visible) {
                    //将点击的条目居中
                    scrollToMiddleW(v, position);
                }
                // Records the tapped position in the adapter, then rebinds every card.
                adapter.setPositions(position);
                adapter.notifyDataSetChanged();
                //数据显示
                if (list != null && list.size() > 0) {
                    AIFengShuiBean.AiFateMapDOS datalData = list.get(position);
                    binding.gongWeiName.setText(datalData.getGongWeiName());
                    binding.description.setText(datalData.getDescription());
                    binding.mean.setText(datalData.getMean());
                    // Hands the card's icon name to zhinanzhen, so the compass selection follows
                    // the tapped card.
                    binding.zhinanzhen.setGongwei(datalData.getIconName());
                }
            }
        });
    }

    /**
     * 展示请求出来的信息
     *
     * @param mBean
     */
    @Override
    public void showAIFengShui(AIFengShuiBean mBean) {
        // Cards are replaced only when the response has some; otherwise the previous cards stay.
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDOS = mBean.getAiFateMapDO();
        if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
            list.clear();
            list.addAll(aiFateMapDOS);
            adapter.notifyDataSetChanged();
            AIFengShuiBean.AiFateMapDOS datalData = aiFateMapDOS.get(0);
            binding.gongWeiName.setText(datalData.getGongWeiName());
            binding.description.setText(datalData.getDescription());
            binding.mean.setText(datalData.getMean());
            // Waits one second on a background thread, then runs fang through runOnUiThread,
            // because view changes must happen on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fang();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // The compass list is set before its selection, and both calls redraw it. The selection is
        // set only when card entries came back too.
        List<AIFengShuiBean.FateMapCardDO> fateMapCardDO = mBean.getFateMapCardDO();
        if (fateMapCardDO != null && fateMapCardDO.size() > 0) {
            binding.zhinanzhen.setList(fateMapCardDO);
            if (aiFateMapDOS != null && aiFateMapDOS.size() > 0) {
                AIFengShuiBean.AiFateMapDOS datalData = aiFateMapDOS.get(0);
                binding.zhinanzhen.setGongwei(datalData.getIconName());
            }
        }
    }

    private void shou() {
        // Slides allCardLl down by its own height over 400 ms. cardLl is hidden once the slide
        // ends, while the ysdtfang button shows at once.
        TranslateAnimation  mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_SELF, 1.0f  );
        mHiddenAction.setDuration(400);
        binding.allCardLl.setAnimation(mHiddenAction);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                if (binding.cardLl.getVisibility() == View.VISIBLE) {
                    binding.cardLl.setVisibility(View.GONE);
                }
            }
        });
        binding.ysdtfang.setVisibility(View.VISIBLE);
    }

    private void fang() {
        // Reverse of shou: allCardLl starts one own-height lower and slides up into place, and
        // cardLl is shown if it was hidden.
        TranslateAnimation mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,TranslateAnimation.RELATIVE_TO_SELF, 0.0f   );
        mShowAction.setDuration(400);
        binding.allCardLl.setAnimation(mShowAction);
        if (binding.cardLl.getVisibility() == View.GONE) {
            binding.cardLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.userIv:
                Intent intent = new Intent(LayoutPlanOfficeVipActivity.this, MineHePanActivity.class);
                intent.putExtra("userTypes", "fengshui");
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.ysdtShouqi:
                shou();
                break;
            case R.id.ysdtfang:
                binding.ysdtfang.setVisibility(View.GONE);
                fang();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 3 must carry an intent holding the new contactId and avatar.
        if (requestCode == 1 && resultCode == 3) {
            contactId = data.getStringExtra("contactId");
            avatar = data.getStringExtra("avatar");
            AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
            presenter.loadWorkLayout(contactId, shortUrl);
            // Selection goes back to the first card, matching the first card's texts that
            // showAIFengShui shows after the reload.
            adapter.setPositions(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 当前条目是否可见
     *
     * @param position
     * @return
     */
    private boolean isVisible(int position) {
        // Inclusive check against the layout manager's first and last visible positions.
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        return position <= lastItemPosition && position >= firstItemPosition;
    }

    /**
     * 将点击的条目滑动到屏幕中间
     */
    private void scrollToMiddleW(View v, int position) {
        //v.getWidth（）是宽度
        int itemWidth = v.getWidth();
        //获取到RX位置
        Rect mRecyclerViewRect = new Rect();
        //用来获取mRecyclerView在屏幕中的位置
        binding.aiatlasRecycler.getGlobalVisibleRect(mRecyclerViewRect);
        //获取RX控件的宽度
        int distanceOfRecyclerViewAndScreen = mRecyclerViewRect.right - mRecyclerViewRect.left;
        // The leftover width beside one item; half of it on each side centers the item. Example: a
        // 1080 px recycler and a 300 px item give 780. A child at left 700 scrolls by 700 - 390 =
        // 310, so it lands at 390 with 390 px to its right.
        int itemToScroll = distanceOfRecyclerViewAndScreen - itemWidth;
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        //点击条目在可见子控件中的下标
        int mapToX = position - firstVisibleItemPosition;
        View childAt = binding.aiatlasRecycler.getChildAt(mapToX);
        int left = childAt.getLeft();
        left = left - (itemToScroll / 2);
        // A positive dx moves the content left.
        binding.aiatlasRecycler.smoothScrollBy(left, 0);//自动移动向中间
    }

}
