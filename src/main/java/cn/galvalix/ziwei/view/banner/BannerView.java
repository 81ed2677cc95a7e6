/*
 * Shows one reminder at a time from its own copy of the list, filling one image view and one text
 * view instead of building a page per item. A self-reposting runnable moves mCurrent on, modulo
 * the list size, every delay. start shows the first item and begins turning, isAutoPlay stops or
 * restarts it, and detaching cancels it. The builder-style setters only store values; the list,
 * loader and delay take effect from the next start or turn.
 */
package cn.galvalix.ziwei.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.main.home.fragment.today.NSJModel;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's reminder banner: one page a reminder (its picture through the given image
 * loader, its push word below), turning to the next every delay while auto play is on; a tap
 * reports the shown page's position.
 */
public class BannerView extends FrameLayout {
    private final List<NSJModel> mModels = new ArrayList<>();
    private final ImageView mImage;
    private final TextView mWord;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 3000;
    private boolean mAutoPlay = true;
    private int mBannerStyle;
    private int mIndicatorGravity;
    private int mCurrent;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Checked on each turn, so a single reminder never turns, and turning stops itself
            // once auto play is off.
            if (mModels.size() > 1 && mAutoPlay) {
                // With 3 reminders, position 2 wraps to 0.
                show((mCurrent + 1) % mModels.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mWord = new TextView(context);
        mWord.setGravity(Gravity.CENTER);
        page.addView(mImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        page.addView(mWord, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mModels.isEmpty()) {
                    // Reports the index of the page now shown; an empty list reports nothing.
                    mListener.OnBannerClick(mCurrent);
                }
            }
        });
    }

    public BannerView setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public BannerView setIndicatorGravity(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
        return this;
    }

    public BannerView setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public BannerView isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        // Removing first keeps at most one turn pending, so repeated calls do not make the pages
        // turn faster.
        removeCallbacks(mTurn);
        if (autoPlay && !mModels.isEmpty()) {
            postDelayed(mTurn, mDelayTime);
        }
        return this;
    }

    public BannerView setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public BannerView setNsjModels(List<NSJModel> models) {
        mModels.clear();
        if (models != null) {
            // Items are copied into the banner's own list, so later changes to the caller's list
            // only show after setNsjModels is called again.
            mModels.addAll(models);
        }
        return this;
    }

    public BannerView setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the first page and starts turning the pages. */
    public BannerView start() {
        // start may run again after new models are given; clearing the pending turn first keeps a
        // single loop running.
        removeCallbacks(mTurn);
        if (!mModels.isEmpty()) {
            show(0);
            if (mAutoPlay) {
                postDelayed(mTurn, mDelayTime);
            }
        }
        return this;
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    private void show(int position) {
        mCurrent = position;
        NSJModel model = mModels.get(position);
        mWord.setText(model.getPushWord());
        // Without a loader only the word changes, and the image keeps whatever it showed before.
        if (mImageLoader != null) {
            mImageLoader.displayImage(getContext(), model.getRecommendImg(), mImage);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning off screen and drops the pending runnable, which refers to this view.
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
