/*
 * Shows an image passed in through the intent, a horizontal list of cards and a detail panel for
 * the selected card, with data loaded through a presenter. initView decodes the image bytes, sizes
 * the scroll area, wires the click handlers, builds the recycler and then asks the presenter for
 * data by contactId and shortUrl. When showAIFengShui receives the result, it refills the list
 * shared with the adapter, shows the first entry, feeds the compass view and slides the card panel
 * open one second later. Tapping a card centres it, marks it selected and shows its details.
 * Picking another contact reloads with the same shortUrl and resets the selection to the first
 * card.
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
import cn.galvalix.ziwei.databinding.ActivityLayoutplanVipBinding;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LayoutPlanVipActivity extends ActivityBase implements View.OnClickListener, AIFengShuiView {

    ActivityLayoutplanVipBinding binding;
    // 空白高度
    private int metricsH;
    /**
     * The adapter is built on this same instance, so showAIFengShui must refill it in place with
     * clear and addAll rather than assign a new list.
     */
    List<AIFengShuiBean.AiFateMapDOS> list = new ArrayList<>();
    private AIFengShuiCardAdapter adapter;

    /**
     * contactId and avatar are replaced when another contact is picked in onActivityResult;
     * shortUrl keeps its first value for every reload.
     */
    private String contactId, shortUrl, avatar;// 上一页传过来的
    private byte[] bis;

    private Bitmap bitmap;

    private LinearLayoutManager manager;

    private AIjuJiaPresenter presenter;

    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_layoutplan_vip);
        WindowManager manager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        float h = metrics.heightPixels;
        // For example, a 640 dp tall screen gives metricsH = 80.
        if (DensityUtil.px2dip(LayoutPlanVipActivity.this, h) > 560) {
            metricsH = DensityUtil.px2dip(LayoutPlanVipActivity.this, h) - 560;
        }
        // Only spare heights under 100 dp resize the scroll area. For example, 80 dp becomes 80 dp
        // in pixels. None, or anything taller, keeps the height from the layout.
        if (metricsH > 0 && metricsH < 100) {
            binding.scroll.getLayoutParams().height = DensityUtil.dip2px(LayoutPlanVipActivity.this, metricsH);
        }

        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        // 加载圆角图片
        AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));

        bis = getIntent().getByteArrayExtra("bitmap");

        shortUrl = getIntent().getStringExtra("shortUrl");
        // The "bitmap" extra is required here, since bis.length is read without a check.
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        binding.img.setImageBitmap(bitmap);
        DensityUtil.statusBarHide(this);// 隐藏状态栏
        binding.backIv.setOnClickListener(this);
        binding.userIv.setOnClickListener(this);
        binding.ysdtShouqi.setOnClickListener(this);
        binding.ysdtfang.setOnClickListener(this);


        initRecycler();

        // The presenter is created after initRecycler, so the adapter already exists when
        // showAIFengShui fills the list.
        presenter = new AIjuJiaPresenter(this, this);
        presenter.loadHomeLayout(contactId, shortUrl);
        // While a finger is down or moving on the mean view, its parent is told not to intercept,
        // so the gesture stays with this view; ACTION_UP hands interception back. Returning false
        // leaves the event to the view's own handling.
        binding.mean.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {/**当按下的时候**/
                    v.getParent().requestDisallowInterceptTouchEvent(true);/**当容器执行ACTION_DOWN时通知父控件不要干扰**/
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {/**当手指移动的时候**/
                    v.getParent().requestDisallowInterceptTouchEvent(true);/**当容器执行ACTION_MOVE时通知不要干扰**/
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);/**当执行ACTION_UP时开启事件拦截**/
                }
                return false;
            }
        });
    }

    private void initRecycler() {
        manager = new LinearLayoutManager(this);
        binding.aiatlasRecycler.setLayoutManager(manager);
        // Cards run horizontally, and the visibility check and centring below rely on this
        // manager's visible positions.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);// 横向

        adapter = new AIFengShuiCardAdapter(this, list);
        binding.aiatlasRecycler.setAdapter(adapter);

        adapter.setChoiceonListening(new AIFengShuiCardAdapter.ChoiceonListening() {
            @Override
            public void onClick(View view, int position) {
                // Only a visible card is centred, because scrollToMiddleW finds the card among the
                // attached children by its offset from the first visible position.
                if (isVisible(position)) {
                    scrollToMiddleW(view, position);
                }

                // The full refresh redraws every card, so the old selection is cleared and the new
                // one is marked.
                adapter.setPositions(position);
                adapter.notifyDataSetChanged();

                if (list != null && list.size() > 0) {
                    // The position comes from the adapter, so it indexes the same list the adapter
                    // shows.
                    AIFengShuiBean.AiFateMapDOS dosBean = list.get(position);
                    binding.gongWeiName.setText(dosBean.getGongWeiName());
                    binding.description.setText(dosBean.getDescription());
                    binding.mean.setText(dosBean.getMean());
                    binding.zhinanzhen.setGongwei(dosBean.getGongWeiName());
                }
            }
        });
    }

    // 显示宫名详情
    @Override
    public void showAIFengShui(AIFengShuiBean bean) {
        // A null or empty card list leaves the current cards and details untouched; the compass
        // part below still runs on its own.
        List<AIFengShuiBean.AiFateMapDOS> aiFateMapDO = bean.getAiFateMapDO();
        if (aiFateMapDO != null && aiFateMapDO.size() > 0) {
            list.clear();
            list.addAll(aiFateMapDO);
            adapter.notifyDataSetChanged();// 列表
            /**
             * 第一个详情
             */
            AIFengShuiBean.AiFateMapDOS dosBean = aiFateMapDO.get(0);
            binding.gongWeiName.setText(dosBean.getGongWeiName());
            binding.description.setText(dosBean.getDescription());
            binding.mean.setText(dosBean.getMean());
            // 1s 后展开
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


        // 指南针
        List<AIFengShuiBean.FateMapCardDO> fateMapCardDO = bean.getFateMapCardDO();
        // The compass gets its own card list, and it is pointed at the first entry's gongwei only
        // when the main list is also present.
        if (fateMapCardDO != null && fateMapCardDO.size() > 0) {
            binding.zhinanzhen.setList(fateMapCardDO);
            if (aiFateMapDO != null && aiFateMapDO.size() > 0) {
                AIFengShuiBean.AiFateMapDOS aiFateMapDO1 = aiFateMapDO.get(0);
                binding.zhinanzhen.setGongwei(aiFateMapDO1.getGongWeiName());
            }
        }
    }


    private void shou() {

        // Slides allCardLl from its place down by its own height in 400 ms. cardLl is hidden only
        // when the animation ends, so the slide stays visible, while the reopen button ysdtfang
        // appears at once.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(400);
        binding.allCardLl.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (binding.cardLl.getVisibility() == View.VISIBLE) {
                    binding.cardLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.ysdtfang.setVisibility(View.VISIBLE);


    }

    private void fang() {
        // Reverse of shou: slides allCardLl up from one own height below into place, with cardLl
        // made visible first so it shows during the slide. It is called both from the ysdtfang
        // click and from the one-second timer.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(400);
        binding.allCardLl.setAnimation(translateAnimation);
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
                Intent intent = new Intent(LayoutPlanVipActivity.this, MineHePanActivity.class);
                intent.putExtra("userTypes", "fengshui");
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.ysdtShouqi:// 收起
                shou();
                break;
            case R.id.ysdtfang:// 放开
                binding.ysdtfang.setVisibility(View.GONE);
                fang();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 answered with result code 3 counts as a new contact pick. The reload
        // shows its data starting at the first entry, so the selection goes back to 0 to match.
        if (requestCode == 1 && resultCode == 3) {
            contactId = data.getStringExtra("contactId");
            avatar = data.getStringExtra("avatar");
            AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
            presenter.loadHomeLayout(contactId, shortUrl);
            adapter.setPositions(0);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 判断指定的位置，RecyclerView当前是否显示
     *
     * @param pos
     * @return
     */
    private boolean isVisible(int pos) {
        // Both ends are inclusive: with first 2 and last 5 visible, position 5 gives true and 6
        // gives false.
        int firstItemPos = manager.findFirstVisibleItemPosition();
        int lastItemPos = manager.findLastVisibleItemPosition();
        return (pos >= firstItemPos && pos <= lastItemPos);
    }

    /**
     * 移动到正中间
     *
     * @param view
     * @param position
     */
    private void scrollToMiddleW(View view, int position) {

        // With a recycler 1080 px wide and a card 300 px wide, restWidth is 780. A card whose left
        // edge is at 900 scrolls by 900 - 390 = 510, so it ends with 390 px on each side.
        int itemWidth = view.getWidth();

        //获取recycler view宽度
        Rect recyclerViewRect = new Rect();
        binding.aiatlasRecycler.getGlobalVisibleRect(recyclerViewRect);
        int recyclerViewWidth = recyclerViewRect.right - recyclerViewRect.left;

        int restWidth = recyclerViewWidth - itemWidth;


        int firstItemPos = manager.findFirstVisibleItemPosition();
        //获取需要位移的项
        View lastView = binding.aiatlasRecycler.getChildAt(position - firstItemPos);
        //获取项location x
        int left = lastView.getLeft();
        //计算需要滑动的距离
        int placeHor = left - restWidth / 2;
        //滑动
        binding.aiatlasRecycler.smoothScrollBy(placeHor, 0);
    }
}
