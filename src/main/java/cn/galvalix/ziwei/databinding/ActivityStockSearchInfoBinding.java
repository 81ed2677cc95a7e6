/*
 * Declares the binding for the activity_stock_search_info layout, holding direct references to its
 * header texts, a content LinearLayout, many titled text rows and four child bindings for included
 * chart layouts. Callers get an instance through the static inflate or bind factories, which go
 * through DataBindingUtil with this layout's id. The concrete subclass resolves the views and
 * passes them to the protected constructor.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityStockSearchInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView backTv;
    /**
     * Child binding for an included chart layout. Like chartDay, chartM and chartY, it is
     * registered as contained, so the parent drives its rebinds.
     */
    @NonNull
    public final ChartStockLayoutBinding chartD;
    /**
     * Child binding for the included chart_stock42_layout.
     */
    @NonNull
    public final ChartStock42LayoutBinding chartDay;
    /**
     * Child binding for the included chart_stock24_layout.
     */
    @NonNull
    public final ChartStock24LayoutBinding chartM;
    /**
     * Child binding for the included chart_stock20_layout.
     */
    @NonNull
    public final ChartStock20LayoutBinding chartY;
    @NonNull
    public final TextView dayDescription;
    @NonNull
    public final TextView dayDescription1;
    @NonNull
    public final TextView dayDescription2;
    @NonNull
    public final TextView dayTitle;
    @NonNull
    public final TextView dayTitle1;
    @NonNull
    public final TextView dayTitle2;
    @NonNull
    public final TextView dayuanDescription;
    @NonNull
    public final TextView dayuanDescription1;
    @NonNull
    public final TextView dayuanTitle;
    @NonNull
    public final TextView dayuanTitle1;
    @NonNull
    public final TextView monthDescription;
    @NonNull
    public final TextView monthDescription1;
    @NonNull
    public final TextView monthDescription2;
    @NonNull
    public final TextView monthTitle;
    @NonNull
    public final TextView monthTitle1;
    @NonNull
    public final TextView monthTitle2;
    /**
     * The ovalF and ovalZ views come in four pairs with the suffixes D, Day, M and Y, matching the
     * suffixes of the four chart fields and the title fields.
     */
    @NonNull
    public final TextView ovalFD;
    @NonNull
    public final TextView ovalFDay;
    @NonNull
    public final TextView ovalFM;
    @NonNull
    public final TextView ovalFY;
    @NonNull
    public final TextView ovalZD;
    @NonNull
    public final TextView ovalZDay;
    @NonNull
    public final TextView ovalZM;
    @NonNull
    public final TextView ovalZY;
    @NonNull
    public final TextView rightTv;
    /**
     * The only plain layout container exposed here. The other containers in the layout stay
     * private to the subclass.
     */
    @NonNull
    public final LinearLayout searchInfoContent;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;
    @NonNull
    public final TextView text9;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleD;
    @NonNull
    public final TextView titleDay;
    @NonNull
    public final TextView titleM;
    @NonNull
    public final TextView titleY;
    @NonNull
    public final TextView yearDescription;
    @NonNull
    public final TextView yearDescription1;
    @NonNull
    public final TextView yearDescription2;
    @NonNull
    public final TextView yearTitle;
    @NonNull
    public final TextView yearTitle1;
    @NonNull
    public final TextView yearTitle2;

    /**
     * Parameters arrive in alphabetical field order, which the subclass must follow when casting
     * its bindings array. _localFieldCount is how many observable slots the subclass tracks.
     */
    protected ActivityStockSearchInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView backTv
        , ChartStockLayoutBinding chartD
        , ChartStock42LayoutBinding chartDay
        , ChartStock24LayoutBinding chartM
        , ChartStock20LayoutBinding chartY
        , TextView dayDescription
        , TextView dayDescription1
        , TextView dayDescription2
        , TextView dayTitle
        , TextView dayTitle1
        , TextView dayTitle2
        , TextView dayuanDescription
        , TextView dayuanDescription1
        , TextView dayuanTitle
        , TextView dayuanTitle1
        , TextView monthDescription
        , TextView monthDescription1
        , TextView monthDescription2
        , TextView monthTitle
        , TextView monthTitle1
        , TextView monthTitle2
        , TextView ovalFD
        , TextView ovalFDay
        , TextView ovalFM
        , TextView ovalFY
        , TextView ovalZD
        , TextView ovalZDay
        , TextView ovalZM
        , TextView ovalZY
        , TextView rightTv
        , LinearLayout searchInfoContent
        , TextView text1
        , TextView text2
        , TextView text3
        , TextView text4
        , TextView text5
        , TextView text6
        , TextView text7
        , TextView text8
        , TextView text9
        , TextView title
        , TextView titleD
        , TextView titleDay
        , TextView titleM
        , TextView titleY
        , TextView yearDescription
        , TextView yearDescription1
        , TextView yearDescription2
        , TextView yearTitle
        , TextView yearTitle1
        , TextView yearTitle2
    ) {
        // The superclass must be set up before the contained bindings below are registered against
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.backTv = backTv;
        this.chartD = chartD;
        // Links the chart binding to this one as its container, so the child's rebind requests go
        // through this binding instead of scheduling separately.
        setContainedBinding(this.chartD);
        this.chartDay = chartDay;
        setContainedBinding(this.chartDay);
        this.chartM = chartM;
        setContainedBinding(this.chartM);
        this.chartY = chartY;
        setContainedBinding(this.chartY);
        this.dayDescription = dayDescription;
        this.dayDescription1 = dayDescription1;
        this.dayDescription2 = dayDescription2;
        this.dayTitle = dayTitle;
        this.dayTitle1 = dayTitle1;
        this.dayTitle2 = dayTitle2;
        this.dayuanDescription = dayuanDescription;
        this.dayuanDescription1 = dayuanDescription1;
        this.dayuanTitle = dayuanTitle;
        this.dayuanTitle1 = dayuanTitle1;
        this.monthDescription = monthDescription;
        this.monthDescription1 = monthDescription1;
        this.monthDescription2 = monthDescription2;
        this.monthTitle = monthTitle;
        this.monthTitle1 = monthTitle1;
        this.monthTitle2 = monthTitle2;
        this.ovalFD = ovalFD;
        this.ovalFDay = ovalFDay;
        this.ovalFM = ovalFM;
        this.ovalFY = ovalFY;
        this.ovalZD = ovalZD;
        this.ovalZDay = ovalZDay;
        this.ovalZM = ovalZM;
        this.ovalZY = ovalZY;
        this.rightTv = rightTv;
        this.searchInfoContent = searchInfoContent;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.title = title;
        this.titleD = titleD;
        this.titleDay = titleDay;
        this.titleM = titleM;
        this.titleY = titleY;
        this.yearDescription = yearDescription;
        this.yearDescription1 = yearDescription1;
        this.yearDescription2 = yearDescription2;
        this.yearTitle = yearTitle;
        this.yearTitle1 = yearTitle1;
        this.yearTitle2 = yearTitle2;
    }
    /**
     * Uses the application-wide default DataBindingComponent, which may be null if none was set.
     */
    @NonNull
    public static ActivityStockSearchInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument inflate so all inflation goes through one call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStockSearchInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // DataBindingUtil inflates the layout and builds the binding registered for its layout id.
        // The cast relies on that binding being this class or a subclass. When attachToRoot is
        // true, the new view is added to root.
        return (ActivityStockSearchInfoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_search_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityStockSearchInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the component variant, but with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStockSearchInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and no attachment, so the caller must add the returned binding's
        // root view to a hierarchy itself.
        return (ActivityStockSearchInfoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_search_info, null, false, component);
    }
    /**
     * For a view that was already inflated from this layout, for example by setContentView, rather
     * than inflated here.
     */
    public static ActivityStockSearchInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStockSearchInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Resolves the binding by this layout id against the given view. The cast assumes the view
        // really came from activity_stock_search_info.
        return (ActivityStockSearchInfoBinding)bind(component, view, cn.galvalix.ziwei.R.layout.activity_stock_search_info);
    }
}
