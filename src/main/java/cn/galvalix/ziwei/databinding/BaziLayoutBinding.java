/*
 * Gives typed, final access to the twenty-four id-bearing views of bazi_layout. These range from
 * text views and several recycler lists to a histogram view, a horizontal scroll view, a pager and
 * a tab indicator. Callers get an instance through inflate, which creates the view tree from
 * bazi_layout, or through bind, which wraps a tree that already exists. Overloads without a
 * DataBindingComponent substitute DataBindingUtil.getDefaultComponent() and forward to the
 * overload that takes one. A subclass resolves every view before calling the protected
 * constructor, so every field is set once and is non-null from then on.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.ui.NoViewPager;
import cn.galvalix.ziwei.utils.XRecyclerView;

import com.viewpagerindicator.TabPageIndicator;

/**
 * Abstract: BaziLayoutBindingImpl extends it, finds the views in the inflated tree and passes them
 * to the constructor below.
 */
public abstract class BaziLayoutBinding extends ViewDataBinding {
    /**
     * Typed as the support library RecyclerView, while nengliang1 to nengliang3 are typed as
     * XRecyclerView. Code working on these lists must use the matching class.
     */
    @NonNull
    public final RecyclerView cardRecyclerView;

    @NonNull
    public final RelativeLayout cardRecyclerViewRl;

    @NonNull
    public final LinearLayout jieqiLl;

    @NonNull
    public final TextView jieqiRight;

    @NonNull
    public final RelativeLayout jieqiRightRl;

    @NonNull
    public final TextView jieqiTv;

    @NonNull
    public final RecyclerView jqRecycler;

    @NonNull
    public final TextView lunarDay;

    /**
     * nengliang1 to nengliang3 share number suffixes with place1 to place3 and title1 to title3.
     * BaziLayoutBindingImpl fills each group of three from consecutive slots, from 11 up to 19.
     */
    @NonNull
    public final XRecyclerView nengliang1;

    @NonNull
    public final XRecyclerView nengliang2;

    @NonNull
    public final XRecyclerView nengliang3;

    @NonNull
    public final TextView place1;

    @NonNull
    public final TextView place2;

    @NonNull
    public final TextView place3;

    /**
     * Typed as TimeHistogramViewNew, so callers can use that class's own methods without a cast.
     */
    @NonNull
    public final TimeHistogramViewNew powerWholeCurve;

    @NonNull
    public final HorizontalScrollView rpWholeSv;

    @NonNull
    public final LinearLayout title1;

    @NonNull
    public final LinearLayout title2;

    @NonNull
    public final LinearLayout title3;

    /**
     * wholeDayPager is a NoViewPager and wholeDayTitle is a TabPageIndicator from the
     * viewpagerindicator library. Both are plain references here, and this class makes no link
     * between them.
     */
    @NonNull
    public final NoViewPager wholeDayPager;

    @NonNull
    public final TabPageIndicator wholeDayTitle;

    @NonNull
    public final TextView zhouTv;

    @NonNull
    public final TextView zhuTv;

    @NonNull
    public final TextView zhuTv1;

    /**
     * Parameters follow the field order, which is sorted by name rather than by position in the
     * layout. A subclass must pass each view in the matching position: many parameters share a
     * type such as TextView, so a swap would still compile.
     */
    protected BaziLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView cardRecyclerView
        , RelativeLayout cardRecyclerViewRl
        , LinearLayout jieqiLl
        , TextView jieqiRight
        , RelativeLayout jieqiRightRl
        , TextView jieqiTv
        , RecyclerView jqRecycler
        , TextView lunarDay
        , XRecyclerView nengliang1
        , XRecyclerView nengliang2
        , XRecyclerView nengliang3
        , TextView place1
        , TextView place2
        , TextView place3
        , TimeHistogramViewNew powerWholeCurve
        , HorizontalScrollView rpWholeSv
        , LinearLayout title1
        , LinearLayout title2
        , LinearLayout title3
        , NoViewPager wholeDayPager
        , TabPageIndicator wholeDayTitle
        , TextView zhouTv
        , TextView zhuTv
        , TextView zhuTv1
    ) {
        // localFieldCount tells the base class how many observable fields to track;
        // BaziLayoutBindingImpl passes zero.
        super(bindingComponent, root, localFieldCount);
        this.cardRecyclerView = cardRecyclerView;
        this.cardRecyclerViewRl = cardRecyclerViewRl;
        this.jieqiLl = jieqiLl;
        this.jieqiRight = jieqiRight;
        this.jieqiRightRl = jieqiRightRl;
        this.jieqiTv = jieqiTv;
        this.jqRecycler = jqRecycler;
        this.lunarDay = lunarDay;
        this.nengliang1 = nengliang1;
        this.nengliang2 = nengliang2;
        this.nengliang3 = nengliang3;
        this.place1 = place1;
        this.place2 = place2;
        this.place3 = place3;
        this.powerWholeCurve = powerWholeCurve;
        this.rpWholeSv = rpWholeSv;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.wholeDayPager = wholeDayPager;
        this.wholeDayTitle = wholeDayTitle;
        this.zhouTv = zhouTv;
        this.zhuTv = zhuTv;
        this.zhuTv1 = zhuTv1;
    }

    /**
     * A non-null root supplies layout params for the inflated tree. With attachToRoot true, the
     * tree is also added to root.
     */
    @NonNull
    public static BaziLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaziLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaziLayoutBinding>inflate(inflater, R.layout.bazi_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BaziLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false. The returned root view therefore has no
     * parent layout params until it is added to a container.
     */
    @NonNull
    public static BaziLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaziLayoutBinding>inflate(inflater, R.layout.bazi_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree that has already been inflated from bazi_layout instead of creating a new
     * one.
     */
    public static BaziLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result of the ViewDataBinding lookup for bazi_layout is cast to BaziLayoutBinding.
     */
    public static BaziLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (BaziLayoutBinding)bind(bindingComponent, view, R.layout.bazi_layout);
    }
}
