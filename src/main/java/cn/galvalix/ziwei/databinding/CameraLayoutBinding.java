/*
 * Typed handle on camera_layout. It has no view fields, so it only carries the root through
 * ViewDataBinding. Static inflate and bind overloads pass R.layout.camera_layout to the
 * data-binding library and cast the result back to this type, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import cn.galvalix.ziwei.R;

/**
 * Binding for R.layout.camera_layout: the views its users read, each found by the id of the same name.
 */
public abstract class CameraLayoutBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; with no id'd views, the constructor takes just the component, the
   * root and the field count.
   */
  protected CameraLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast needs the library to map camera_layout to a subclass of this type.
   */
  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CameraLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.camera_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller places the returned root itself.
   */
  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CameraLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.camera_layout, null, false, component);
  }

  public static CameraLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a tree already inflated from camera_layout.
   */
  public static CameraLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CameraLayoutBinding)bind(component, view, R.layout.camera_layout);
  }
}
