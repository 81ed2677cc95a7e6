/*
 * Exposes R.layout.allist_layout as sixty-six views in six families of eleven: categoryType
 * LinearLayouts, img ImageViews, and content, dop, name and num TextViews. In each family the
 * first view has no suffix and the rest carry 1 to 10, giving eleven parallel rows across the
 * families. The static inflate overloads create the tree through DataBindingUtil, and the bind
 * overloads wrap an existing tree. Both fill in DataBindingUtil.getDefaultComponent() when no
 * component is given. A concrete subclass supplies every view through the protected constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.allist_layout: the views its users read, each found by the id of the same name.
 */
public abstract class AllistLayoutBinding extends ViewDataBinding {
  /**
   * Row containers. categoryType has no suffix and categoryType1 to categoryType10 follow, so
   * there are eleven in all. The same indexing holds for each family below.
   */
  @NonNull
  public final LinearLayout categoryType;

  @NonNull
  public final LinearLayout categoryType1;

  @NonNull
  public final LinearLayout categoryType10;

  @NonNull
  public final LinearLayout categoryType2;

  @NonNull
  public final LinearLayout categoryType3;

  @NonNull
  public final LinearLayout categoryType4;

  @NonNull
  public final LinearLayout categoryType5;

  @NonNull
  public final LinearLayout categoryType6;

  @NonNull
  public final LinearLayout categoryType7;

  @NonNull
  public final LinearLayout categoryType8;

  @NonNull
  public final LinearLayout categoryType9;

  /**
   * content TextViews, one per row, sharing the row suffix of the categoryType container with the
   * same number.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content10;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final TextView content5;

  @NonNull
  public final TextView content6;

  @NonNull
  public final TextView content7;

  @NonNull
  public final TextView content8;

  @NonNull
  public final TextView content9;

  /**
   * dop TextViews, eleven of them, suffixed like the other families.
   */
  @NonNull
  public final TextView dop;

  @NonNull
  public final TextView dop1;

  @NonNull
  public final TextView dop10;

  @NonNull
  public final TextView dop2;

  @NonNull
  public final TextView dop3;

  @NonNull
  public final TextView dop4;

  @NonNull
  public final TextView dop5;

  @NonNull
  public final TextView dop6;

  @NonNull
  public final TextView dop7;

  @NonNull
  public final TextView dop8;

  @NonNull
  public final TextView dop9;

  /**
   * The only ImageView family: one img per row, from img to img10.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img10;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  /**
   * name TextViews, eleven, indexed like the rest.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name10;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView name4;

  @NonNull
  public final TextView name5;

  @NonNull
  public final TextView name6;

  @NonNull
  public final TextView name7;

  @NonNull
  public final TextView name8;

  @NonNull
  public final TextView name9;

  /**
   * num TextViews close the set, again eleven with suffixes 1 to 10.
   */
  @NonNull
  public final TextView num;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num10;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  /**
   * Parameters run in id string order, so each family goes bare name, 1, 10, then 2 to 9. For
   * example, categoryType10 is the third argument, not the last of its family. A subclass passing
   * views by position must keep this order, or rows get crossed or a cast fails, and all sixty-six
   * must be supplied.
   */
  protected AllistLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout categoryType, LinearLayout categoryType1, LinearLayout categoryType10, LinearLayout categoryType2, LinearLayout categoryType3, LinearLayout categoryType4, LinearLayout categoryType5, LinearLayout categoryType6, LinearLayout categoryType7, LinearLayout categoryType8, LinearLayout categoryType9, TextView content, TextView content1, TextView content10, TextView content2, TextView content3, TextView content4, TextView content5, TextView content6, TextView content7, TextView content8, TextView content9, TextView dop, TextView dop1, TextView dop10, TextView dop2, TextView dop3, TextView dop4, TextView dop5, TextView dop6, TextView dop7, TextView dop8, TextView dop9, ImageView img, ImageView img1, ImageView img10, ImageView img2, ImageView img3, ImageView img4, ImageView img5, ImageView img6, ImageView img7, ImageView img8, ImageView img9, TextView name, TextView name1, TextView name10, TextView name2, TextView name3, TextView name4, TextView name5, TextView name6, TextView name7, TextView name8, TextView name9, TextView num, TextView num1, TextView num10, TextView num2, TextView num3, TextView num4, TextView num5, TextView num6, TextView num7, TextView num8, TextView num9) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment pairs a field with the same-named parameter. The fields are final, so a
    // row's views cannot be swapped after construction.
    this.categoryType = categoryType;
    this.categoryType1 = categoryType1;
    this.categoryType10 = categoryType10;
    this.categoryType2 = categoryType2;
    this.categoryType3 = categoryType3;
    this.categoryType4 = categoryType4;
    this.categoryType5 = categoryType5;
    this.categoryType6 = categoryType6;
    this.categoryType7 = categoryType7;
    this.categoryType8 = categoryType8;
    this.categoryType9 = categoryType9;
    this.content = content;
    this.content1 = content1;
    this.content10 = content10;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.content7 = content7;
    this.content8 = content8;
    this.content9 = content9;
    this.dop = dop;
    this.dop1 = dop1;
    this.dop10 = dop10;
    this.dop2 = dop2;
    this.dop3 = dop3;
    this.dop4 = dop4;
    this.dop5 = dop5;
    this.dop6 = dop6;
    this.dop7 = dop7;
    this.dop8 = dop8;
    this.dop9 = dop9;
    this.img = img;
    this.img1 = img1;
    this.img10 = img10;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.name = name;
    this.name1 = name1;
    this.name10 = name10;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
    this.name5 = name5;
    this.name6 = name6;
    this.name7 = name7;
    this.name8 = name8;
    this.name9 = name9;
    this.num = num;
    this.num1 = num1;
    this.num10 = num10;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
  }

  @NonNull
  public static AllistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes allist_layout maps to this class. When a parent is given, it supplies
    // layout parameters, and it adopts the root only if attachToRoot is true.
    return (AllistLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.allist_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AllistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns the root without a parent, for the caller to attach wherever the rows are shown.
    return (AllistLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.allist_layout, null, false, component);
  }

  public static AllistLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AllistLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds the binding for a view that must be the root of an allist_layout tree, otherwise the
    // result cannot be cast to this type.
    return (AllistLayoutBinding)bind(component, view, R.layout.allist_layout);
  }
}
