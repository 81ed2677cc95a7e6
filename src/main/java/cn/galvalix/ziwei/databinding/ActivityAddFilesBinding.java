/*
 * Exposes the views of the activity_add_files layout as typed final fields and gives two static
 * ways to get them: inflate builds the layout, bind attaches to a view that already exists. Each
 * overload without a DataBindingComponent passes DataBindingUtil's default component to its
 * sibling, so every path ends in DataBindingUtil.inflate or ViewDataBinding.bind with this layout
 * id. A concrete subclass supplies the views through the protected constructor.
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
import android.widget.TextView;

public abstract class ActivityAddFilesBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final LinearLayout birthdayLl;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView manTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final TextView womanTv;

  /**
   * Views arrive in parameter order and are stored once; a subclass must pass them in exactly this
   * order, because several share the type TextView and a swapped pair would still compile.
   */
  protected ActivityAddFilesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView back, TextView birthday, LinearLayout birthdayLl,
      TextView confirmTv, TextView manTv, TextView name, LinearLayout nameLl, TextView womanTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.birthday = birthday;
    this.birthdayLl = birthdayLl;
    this.confirmTv = confirmTv;
    this.manTv = manTv;
    this.name = name;
    this.nameLl = nameLl;
    this.womanTv = womanTv;
  }

  @NonNull
  public static ActivityAddFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityAddFilesBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_add_files, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return DataBindingUtil.<ActivityAddFilesBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_add_files, null, false, bindingComponent);
  }

  public static ActivityAddFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddFilesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the binding library which binding class to build for the view; the
    // result is then cast to this type.
    return (ActivityAddFilesBinding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_add_files);
  }
}
