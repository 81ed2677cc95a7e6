/*
 * Gives typed access to the views of the user_add_friend layout. The static inflate overloads
 * build a new view tree from that layout, and the bind overloads attach to a tree that already
 * exists. Both routes go through DataBindingUtil with R.layout.user_add_friend and return a
 * concrete subclass whose constructor fills the final view fields. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil.getDefaultComponent(). Each field holds a view
 * found once at construction, so callers reach views through the fields instead of repeated
 * findViewById lookups.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.KeyBoardLayout;
import cn.galvalix.ziwei.view.AutoSearchClearEditText;

/**
 * Abstract because a subclass such as UserAddFriendBindingImpl locates the views and passes them
 * up; this class only stores them.
 */
public abstract class UserAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final KeyBoardLayout allview;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout bangdan;

  @NonNull
  public final TextView cancal;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llNearPeople;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final LinearLayout myQianDao;

  @NonNull
  public final LinearLayout rlSearch;

  @NonNull
  public final AutoSearchClearEditText searchEt;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ListView userAdd;

  @NonNull
  public final EditText userId;

  @NonNull
  public final TextView userSearch;

  /**
   * The parameters after localFieldCount follow the field names in alphabetical order, not layout
   * order. Many share a type (eight LinearLayout, three TextView), so passing two of them in
   * swapped positions still compiles and silently exchanges the fields.
   */
  protected UserAddFriendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      KeyBoardLayout allview, TextView back, LinearLayout bangdan, TextView cancal,
      LinearLayout llContact, LinearLayout llMessage, LinearLayout llNearPeople,
      LinearLayout llQq, LinearLayout llWeChat, LinearLayout myQianDao, LinearLayout rlSearch,
      AutoSearchClearEditText searchEt, RelativeLayout title, ListView userAdd, EditText userId,
      TextView userSearch) {
    // localFieldCount goes to ViewDataBinding unchanged, before any view field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.allview = allview;
    this.back = back;
    this.bangdan = bangdan;
    this.cancal = cancal;
    this.llContact = llContact;
    this.llMessage = llMessage;
    this.llNearPeople = llNearPeople;
    this.llQq = llQq;
    this.llWeChat = llWeChat;
    this.myQianDao = myQianDao;
    this.rlSearch = rlSearch;
    this.searchEt = searchEt;
    this.title = title;
    this.userAdd = userAdd;
    this.userId = userId;
    this.userSearch = userSearch;
  }

  @NonNull
  public static UserAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // inflated root is not added to it.
    return DataBindingUtil.<UserAddFriendBinding>inflate(inflater, R.layout.user_add_friend, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the layout's root is inflated without parent layout
    // parameters and left detached.
    return DataBindingUtil.<UserAddFriendBinding>inflate(inflater, R.layout.user_add_friend, null, false, bindingComponent);
  }

  public static UserAddFriendBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of a user_add_friend tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserAddFriendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Narrows the ViewDataBinding returned by the base class to this type.
    return (UserAddFriendBinding)bind(bindingComponent, view, R.layout.user_add_friend);
  }
}
