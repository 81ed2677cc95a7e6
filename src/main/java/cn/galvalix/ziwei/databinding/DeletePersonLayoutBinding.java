/*
 * Exposes the nine views of delete_person_layout, including the title, content and birthday text,
 * the cancelTv and confirmTv views, and the yangl and yinl views, along with static calls that
 * create or attach its binding. inflate makes the tree and binding together, and bind wraps an
 * existing tree. All calls pass the layout id to the data-binding library with the given or
 * default component, and the concrete subclass performs the view lookup.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.delete_person_layout: the views its users read, each found by the id of the same name.
 */
public abstract class DeletePersonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthday;

  @NonNull
  public final LinearLayout birthdayLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yangl;

  @NonNull
  public final TextView yinl;

  /**
   * Called only from the subclass, with the nine views already located and cast in this parameter
   * order and 0 for _localFieldCount, since nothing is observed.
   */
  protected DeletePersonLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView birthday, LinearLayout birthdayLl, TextView cancelTv, TextView confirmTv, TextView content, RelativeLayout contentRl, TextView title, TextView yangl, TextView yinl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.birthdayLl = birthdayLl;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.content = content;
    this.contentRl = contentRl;
    this.title = title;
    this.yangl = yangl;
    this.yinl = yinl;
  }

  @NonNull
  public static DeletePersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeletePersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root may be null. With attachToRoot false, root only influences the returned root's layout
    // parameters. The cast holds because this layout id maps to a subclass of this type.
    return (DeletePersonLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.delete_person_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeletePersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeletePersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing no parent returns a detached root without container layout parameters.
    return (DeletePersonLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.delete_person_layout, null, false, component);
  }

  public static DeletePersonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DeletePersonLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The given view must be the root of a delete_person_layout tree, since the subclass casts
    // each view found under it to its field type.
    return (DeletePersonLayoutBinding)bind(component, view, R.layout.delete_person_layout);
  }
}
