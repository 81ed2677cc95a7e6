/*
 * Exposes the views of the stock search screen as public final fields, and offers factories that
 * inflate activity_stock_search or attach to a view that already exists. Unlike the other screens'
 * bindings, it holds no nested binding, so the constructor only assigns fields and registers
 * nothing with setContainedBinding. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.view.AutoSearchClearEditText;

import com.nex3z.flowlayout.FlowLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityStockSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView gpClearHistory;

  @NonNull
  public final TextView gpSearchCancel;

  /**
   * Typed as the app's AutoSearchClearEditText rather than a plain EditText, so callers get that
   * class's own methods without a cast.
   */
  @NonNull
  public final AutoSearchClearEditText gpSearchContent;

  @NonNull
  public final LinearLayout gpSearchHistory;

  @NonNull
  public final LinearLayout hisOrhotLl;

  /**
   * Two different FlowLayout classes are in use: historyGp is com.nex3z.flowlayout.FlowLayout,
   * while hotGp names org.apmem.tools.layouts.FlowLayout in full to avoid a clash with the
   * imported name.
   */
  @NonNull
  public final FlowLayout historyGp;

  @NonNull
  public final org.apmem.tools.layouts.FlowLayout hotGp;

  @NonNull
  public final RecyclerView searchStockRecycler;

  /**
   * Each argument after localFieldCount must be the already-found view for the field of the same
   * name. localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityStockSearchBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView gpClearHistory, TextView gpSearchCancel,
      AutoSearchClearEditText gpSearchContent, LinearLayout gpSearchHistory, LinearLayout hisOrhotLl,
      FlowLayout historyGp, org.apmem.tools.layouts.FlowLayout hotGp, RecyclerView searchStockRecycler) {
    super(bindingComponent, root, localFieldCount);
    this.gpClearHistory = gpClearHistory;
    this.gpSearchCancel = gpSearchCancel;
    this.gpSearchContent = gpSearchContent;
    this.gpSearchHistory = gpSearchHistory;
    this.hisOrhotLl = hisOrhotLl;
    this.historyGp = historyGp;
    this.hotGp = hotGp;
    this.searchStockRecycler = searchStockRecycler;
  }

  @NonNull
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes that activity_stock_search produces this binding type. A mismatch fails
    // here with a ClassCastException.
    return (ActivityStockSearchBinding)DataBindingUtil.inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Builds the tree detached, with a null root and attachToRoot false, so no parent layout
    // parameters are applied.
    return (ActivityStockSearchBinding)DataBindingUtil.inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_search, null, false, component);
  }

  public static ActivityStockSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStockSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects view to be the root of an activity_stock_search tree that was inflated elsewhere.
    return (ActivityStockSearchBinding)bind(component, view, cn.galvalix.ziwei.R.layout.activity_stock_search);
  }
}
