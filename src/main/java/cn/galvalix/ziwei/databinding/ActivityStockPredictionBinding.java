/*
 * Exposes the views of the stock prediction screen as public final fields, and builds the binding
 * either by inflating activity_stock_prediction or by wrapping a view that already exists. The
 * header is an included layout, held as a StockHeadLayoutBinding and registered as a contained
 * binding so that its refreshes follow this one; the other fields are plain views. Factory
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class ActivityStockPredictionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout dataContent;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final TextView stockAdd;

  @NonNull
  public final LinearLayout stockContent;

  /**
   * A nested binding for the included header layout, so the header's views are reached through
   * stockHead rather than directly on this binding.
   */
  @NonNull
  public final StockHeadLayoutBinding stockHead;

  @NonNull
  public final RecyclerView stockRecyclerView;

  @NonNull
  public final TextView stockSearchTv;

  /**
   * Every argument after localFieldCount must be the already-found view or header binding for the
   * field of the same name. localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityStockPredictionBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView backIv, LinearLayout dataContent, LinearLayout emptyLl,
      TextView stockAdd, LinearLayout stockContent, StockHeadLayoutBinding stockHead,
      RecyclerView stockRecyclerView, TextView stockSearchTv) {
    super(bindingComponent, root, localFieldCount);
    this.backIv = backIv;
    this.dataContent = dataContent;
    this.emptyLl = emptyLl;
    this.stockAdd = stockAdd;
    this.stockContent = stockContent;
    this.stockHead = stockHead;
    // Registers the header binding after the field is assigned, so that it is linked to this
    // binding as its container.
    setContainedBinding(this.stockHead);
    this.stockRecyclerView = stockRecyclerView;
    this.stockSearchTv = stockSearchTv;
  }

  @NonNull
  public static ActivityStockPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes that activity_stock_prediction produces this binding type. A mismatch fails
    // here with a ClassCastException.
    return (ActivityStockPredictionBinding)DataBindingUtil.inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_prediction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Builds the tree detached, with a null root and attachToRoot false, so no parent layout
    // parameters apply.
    return (ActivityStockPredictionBinding)DataBindingUtil.inflate(inflater, cn.galvalix.ziwei.R.layout.activity_stock_prediction, null, false, component);
  }

  public static ActivityStockPredictionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStockPredictionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects view to be the root of an activity_stock_prediction tree that was inflated
    // elsewhere.
    return (ActivityStockPredictionBinding)bind(component, view, cn.galvalix.ziwei.R.layout.activity_stock_prediction);
  }
}
