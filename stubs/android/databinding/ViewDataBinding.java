// Stand-in for the data-binding runtime's ViewDataBinding, the base of the app's generated
// *BindingImpl classes: mapBindings walks an inflated layout and fills the bindings array (root at
// 0, views by the ids in sViewsWithIds or by a "binding_N" tag, included layouts bound through
// IncludedLayouts and their root's "layout/<name>_0" tag); requestRebind schedules
// executePendingBindings on the root view's looper.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
  private static final String BINDING_TAG_PREFIX = "binding_";
  private static final String LAYOUT_TAG_PREFIX = "layout/";
  /**
   * Bindings are kept in this weak map keyed by root view, whereas the library stores each binding
   * in the view's own tag under R.id.dataBinding.
   */
  private static final Map<View, ViewDataBinding> sRootBindings = new WeakHashMap<>();

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private ViewDataBinding mContainingBinding;
  private LifecycleOwner mLifecycleOwner;
  private boolean mPendingRebind;
  private boolean mIsExecutingPendingBindings;
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executePendingBindings();
    }
  };

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    // localFieldCount is ignored, so no observable fields are watched; the library allocates one
    // listener slot per local field here.
    mBindingComponent = bindingComponent;
    mRoot = root;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  public View getRoot() {
    return mRoot;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // This only stores the owner, whereas the library also observes the owner's lifecycle and
    // rebinds LiveData when it starts.
    mLifecycleOwner = lifecycleOwner;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  public void unbind() {
    synchronized (sRootBindings) {
      sRootBindings.remove(mRoot);
    }
  }

  protected void setRootTag(View view) {
    synchronized (sRootBindings) {
      sRootBindings.put(view, this);
    }
  }

  protected void setRootTag(View[] views) {
    for (View view : views) {
      setRootTag(view);
    }
  }

  static ViewDataBinding getBinding(View view) {
    if (view == null) {
      return null;
    }
    synchronized (sRootBindings) {
      return sRootBindings.get(view);
    }
  }

  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) {
      included.mContainingBinding = this;
    }
  }

  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    // The rebind is posted to the root view's queue; the library instead uses a Choreographer
    // frame callback on API 16 and up, and holds the rebind back while the lifecycle owner is not
    // started.
    mRoot.post(mRebindRunnable);
  }

  public void executePendingBindings() {
    if (mContainingBinding != null) {
      mContainingBinding.executePendingBindings();
    } else {
      executeBindingsInternal();
    }
  }

  private void executeBindingsInternal() {
    if (mIsExecutingPendingBindings) {
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    mIsExecutingPendingBindings = true;
    try {
      executeBindings();
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executeBindingsInternal();
  }

  protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return DataBindingUtil.bind(bindingComponent, view, layoutId);
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    bindMisplacedIncludes(bindingComponent, root, bindings, includes);
    return bindings;
  }

  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    for (View root : roots) {
      mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    }
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    if (!isRoot && getBinding(view) != null) {
      return; // the root of a layout bound on its own
    }
    int index = -1;
    Object tagObj = view.getTag();
    String tag = tagObj instanceof String ? (String) tagObj : null;
    if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
      index = tag.endsWith("_0") ? 0 : parseTagInt(tag, tag.lastIndexOf('_') + 1);
    } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
      index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
    } else if (isRoot) {
      index = 0;
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    int id = view.getId();
    if (viewsWithIds != null && id > 0) {
      int idIndex = viewsWithIds.get(id, -1);
      if (idIndex >= 0 && idIndex < bindings.length && bindings[idIndex] == null) {
        bindings[idIndex] = view;
        if (index < 0) {
          index = idIndex;
        }
      }
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    String[] includedNames = includes != null && index >= 0 && index < includes.layouts.length
        ? includes.layouts[index] : null;
    boolean[] used = includedNames == null ? null : new boolean[includedNames.length];
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (includedNames != null) {
        int included = findInclude(child, includedNames, used);
        if (included >= 0) {
          used[included] = true;
          int slot = includes.indexes[index][included];
          bindings[slot] = bind(bindingComponent, child, includes.layoutIds[index][included]);
          continue;
        }
      }
      Object childTag = child.getTag();
      if (childTag instanceof String && ((String) childTag).startsWith(LAYOUT_TAG_PREFIX)) {
        continue; // the root of another layout's binding: bound as an include or not at all
      }
      mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
    }
  }

  /**
   * An included layout placed deeper than the view that declares it (a layout drawn with extra
   * wrappers) is still bound: the first unbound view, in layout order, whose tag names it.
   */
  private static void bindMisplacedIncludes(DataBindingComponent bindingComponent, View root,
      Object[] bindings, IncludedLayouts includes) {
    // The library looks for included layouts only among the declaring view's direct children, so
    // this second pass binds includes it would leave unbound.
    if (includes == null) {
      return;
    }
    for (int index = 0; index < includes.layouts.length; index++) {
      String[] names = includes.layouts[index];
      if (names == null) {
        continue;
      }
      for (int j = 0; j < names.length; j++) {
        int slot = includes.indexes[index][j];
        if (bindings[slot] == null) {
          View found = findUnboundLayout(root, "layout/" + names[j] + "_");
          if (found != null) {
            bindings[slot] = bind(bindingComponent, found, includes.layoutIds[index][j]);
          }
        }
      }
    }
  }

  private static View findUnboundLayout(View view, String tagPrefix) {
    if (!(view instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      Object tag = child.getTag();
      if (getBinding(child) != null) {
        continue;
      }
      if (tag instanceof String && ((String) tag).startsWith(tagPrefix)
          && isDigits(((String) tag).substring(tagPrefix.length()))) {
        return child;
      }
      View found = findUnboundLayout(child, tagPrefix);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The include whose layout the child's "layout/<name>_0" tag names, first unused one. */
  private static int findInclude(View child, String[] names, boolean[] used) {
    Object tagObj = child.getTag();
    if (!(tagObj instanceof String) || !((String) tagObj).startsWith(LAYOUT_TAG_PREFIX)) {
      return -1;
    }
    String tag = (String) tagObj;
    String layoutName = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.lastIndexOf('_'));
    for (int j = 0; j < names.length; j++) {
      if (!used[j] && names[j].equals(layoutName)) {
        return j;
      }
    }
    return -1;
  }

  private static boolean isDigits(String text) {
    if (text.isEmpty()) {
      return false;
    }
    for (int i = 0; i < text.length(); i++) {
      if (!Character.isDigit(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  private static int parseTagInt(String tag, int start) {
    try {
      return Integer.parseInt(tag.substring(start));
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** Which layouts each view (by its bindings index) includes, and where their bindings go. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
