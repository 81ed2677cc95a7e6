/*
 * Exposes the views of historyhepan_layout: a delete image, two round head images from the
 * circleimageview library and two name text views. It also offers static ways to obtain the
 * binding. The inflate overloads go to DataBindingUtil with R.layout.historyhepan_layout, and the
 * bind overloads go to ViewDataBinding.bind. The library chooses the concrete class for that
 * layout id, which makes each downcast hold.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import de.hdodenhof.circleimageview.CircleImageView;
import android.widget.TextView;
import android.widget.ImageView;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.historyhepan_layout: the views its users read, each found by the id of the same name.
 */
public abstract class HistoryhepanLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and filled once by the constructor from what the subclass found under
   * that id.
   */
  @NonNull
  public final ImageView delete;

  /**
   * head1 and head2 are CircleImageView rather than a platform view, so the layout must use that
   * class for these ids. Otherwise the cast in the concrete subclass throws ClassCastException.
   */
  @NonNull
  public final CircleImageView head1;

  @NonNull
  public final CircleImageView head2;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  /**
   * The parameter order is delete, head1, head2, name1, name2, and the subclass must pass its
   * slots in that order.
   */
  protected HistoryhepanLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView delete, CircleImageView head1, CircleImageView head2, TextView name1, TextView name2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.head1 = head1;
    this.head2 = head2;
    this.name1 = name1;
    this.name2 = name2;
  }

  @NonNull
  public static HistoryhepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryhepanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root; false keeps it detached and uses root only for
    // layout params.
    return (HistoryhepanLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.historyhepan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryhepanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryhepanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, the root is returned unattached and its own layout params are dropped by
    // LayoutInflater.
    return (HistoryhepanLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.historyhepan_layout, null, false, component);
  }

  public static HistoryhepanLayoutBinding bind(@NonNull View view) {
    // Binds an existing tree instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HistoryhepanLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the library maps this layout id to its concrete class.
    return (HistoryhepanLayoutBinding)bind(component, view, R.layout.historyhepan_layout);
  }
}
