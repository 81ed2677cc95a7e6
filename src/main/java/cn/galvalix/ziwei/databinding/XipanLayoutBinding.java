/*
 * Typed holder for the many views of xipan_layout: plain TextViews grouped by name prefix and
 * index, a LinearLayout named liunianLl, three RecyclerViews and an ImageView named swithIv. The
 * static inflate overloads create the tree, and the bind overloads wrap one already inflated. Both
 * go through DataBindingUtil with R.layout.xipan_layout, and the forms without a
 * DataBindingComponent use the default component. A concrete subclass locates each view once and
 * passes it to the protected constructor, which stores it in a final field, so callers read and
 * fill the views directly instead of looking them up.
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

import cn.galvalix.ziwei.R;

/**
 * Abstract: it declares and stores the view references but leaves locating them to a subclass.
 */
public abstract class XipanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView d1;

  @NonNull
  public final TextView d11;

  @NonNull
  public final TextView d11new;

  @NonNull
  public final TextView d2;

  @NonNull
  public final TextView d22;

  @NonNull
  public final TextView d22new;

  @NonNull
  public final TextView d3;

  @NonNull
  public final TextView d33;

  @NonNull
  public final TextView d33new;

  @NonNull
  public final TextView d4;

  @NonNull
  public final TextView d44;

  @NonNull
  public final TextView d44new;

  @NonNull
  public final TextView k1;

  @NonNull
  public final TextView k2;

  @NonNull
  public final TextView k3;

  @NonNull
  public final TextView k4;

  @NonNull
  public final LinearLayout liunianLl;

  /**
   * month1 to month8, plus month5new, mirror the year and yun series below; each series has an
   * extra 5new view alongside index 5.
   */
  @NonNull
  public final TextView month1;

  @NonNull
  public final TextView month2;

  @NonNull
  public final TextView month3;

  @NonNull
  public final TextView month4;

  @NonNull
  public final TextView month5;

  @NonNull
  public final TextView month5new;

  @NonNull
  public final TextView month6;

  @NonNull
  public final TextView month7;

  @NonNull
  public final TextView month8;

  @NonNull
  public final TextView n1;

  @NonNull
  public final TextView n2;

  @NonNull
  public final TextView n3;

  @NonNull
  public final TextView n4;

  /**
   * The binding sets no LayoutManager or adapter on these three RecyclerViews, so the caller must
   * supply both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final ImageView swithIv;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t11;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t22;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t33;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t44;

  @NonNull
  public final TextView x1;

  @NonNull
  public final TextView x2;

  @NonNull
  public final TextView x3;

  @NonNull
  public final TextView x4;

  /**
   * year1 to year8 with year5new form one of three eight-plus-one series; the others are month and
   * yun.
   */
  @NonNull
  public final TextView year1;

  @NonNull
  public final TextView year2;

  @NonNull
  public final TextView year3;

  @NonNull
  public final TextView year4;

  @NonNull
  public final TextView year5;

  @NonNull
  public final TextView year5new;

  @NonNull
  public final TextView year6;

  @NonNull
  public final TextView year7;

  @NonNull
  public final TextView year8;

  @NonNull
  public final TextView yun1;

  @NonNull
  public final TextView yun2;

  @NonNull
  public final TextView yun3;

  @NonNull
  public final TextView yun4;

  @NonNull
  public final TextView yun5;

  @NonNull
  public final TextView yun5new;

  @NonNull
  public final TextView yun6;

  @NonNull
  public final TextView yun7;

  @NonNull
  public final TextView yun8;

  /**
   * The parameters after localFieldCount follow the field names in string order, so d11 comes
   * before d2 and t11 before t2. Nearly all of them are TextView, so two swapped arguments still
   * compile and silently exchange the fields.
   */
  protected XipanLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView d1, TextView d11, TextView d11new, TextView d2, TextView d22,
      TextView d22new, TextView d3, TextView d33, TextView d33new, TextView d4, TextView d44,
      TextView d44new, TextView k1, TextView k2, TextView k3, TextView k4, LinearLayout liunianLl,
      TextView month1, TextView month2, TextView month3, TextView month4, TextView month5,
      TextView month5new, TextView month6, TextView month7, TextView month8, TextView n1,
      TextView n2, TextView n3, TextView n4, RecyclerView recyclerView1,
      RecyclerView recyclerView2, RecyclerView recyclerView3, ImageView swithIv, TextView t1,
      TextView t11, TextView t2, TextView t22, TextView t3, TextView t33, TextView t4, TextView t44,
      TextView x1, TextView x2, TextView x3, TextView x4, TextView year1, TextView year2,
      TextView year3, TextView year4, TextView year5, TextView year5new, TextView year6,
      TextView year7, TextView year8, TextView yun1, TextView yun2, TextView yun3, TextView yun4,
      TextView yun5, TextView yun5new, TextView yun6, TextView yun7, TextView yun8) {
    // localFieldCount is handed to ViewDataBinding before any field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.d1 = d1;
    this.d11 = d11;
    this.d11new = d11new;
    this.d2 = d2;
    this.d22 = d22;
    this.d22new = d22new;
    this.d3 = d3;
    this.d33 = d33;
    this.d33new = d33new;
    this.d4 = d4;
    this.d44 = d44;
    this.d44new = d44new;
    this.k1 = k1;
    this.k2 = k2;
    this.k3 = k3;
    this.k4 = k4;
    this.liunianLl = liunianLl;
    this.month1 = month1;
    this.month2 = month2;
    this.month3 = month3;
    this.month4 = month4;
    this.month5 = month5;
    this.month5new = month5new;
    this.month6 = month6;
    this.month7 = month7;
    this.month8 = month8;
    this.n1 = n1;
    this.n2 = n2;
    this.n3 = n3;
    this.n4 = n4;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.swithIv = swithIv;
    this.t1 = t1;
    this.t11 = t11;
    this.t2 = t2;
    this.t22 = t22;
    this.t3 = t3;
    this.t33 = t33;
    this.t4 = t4;
    this.t44 = t44;
    this.x1 = x1;
    this.x2 = x2;
    this.x3 = x3;
    this.x4 = x4;
    this.year1 = year1;
    this.year2 = year2;
    this.year3 = year3;
    this.year4 = year4;
    this.year5 = year5;
    this.year5new = year5new;
    this.year6 = year6;
    this.year7 = year7;
    this.year8 = year8;
    this.yun1 = yun1;
    this.yun2 = yun2;
    this.yun3 = yun3;
    this.yun4 = yun4;
    this.yun5 = yun5;
    this.yun5new = yun5new;
    this.yun6 = yun6;
    this.yun7 = yun7;
    this.yun8 = yun8;
  }

  @NonNull
  public static XipanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XipanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root with attachToRoot false only supplies layout parameters; with true, the
    // inflated root is added to it.
    return DataBindingUtil.<XipanLayoutBinding>inflate(inflater, R.layout.xipan_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static XipanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XipanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is left
    // detached.
    return DataBindingUtil.<XipanLayoutBinding>inflate(inflater, R.layout.xipan_layout, null, false, bindingComponent);
  }

  public static XipanLayoutBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static XipanLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a xipan_layout tree; the ViewDataBinding returned by the base
    // class is cast to this type.
    return (XipanLayoutBinding)bind(bindingComponent, view, R.layout.xipan_layout);
  }
}
