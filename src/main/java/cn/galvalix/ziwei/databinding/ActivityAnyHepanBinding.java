/*
 * Holds typed, final references to the views of the activity_any_hepan layout: a back control, a
 * history icon, and three groups of views. Each group has two CircleImageViews with name labels, a
 * begin text, a clear text and a switch icon, for love, friend and parent pairs. A concrete
 * subclass finds the views and passes them to the protected constructor, which only stores them.
 * The static inflate and bind overloads route through DataBindingUtil for this layout, and they
 * fill in the default DataBindingComponent when the caller gives none.
 */
package cn.galvalix.ziwei.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes views as public final fields, which are the only state this class adds to
 * ViewDataBinding.
 */
public abstract class ActivityAnyHepanBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView begin1;
    @NonNull
    public final TextView begin2;
    @NonNull
    public final TextView begin3;
    @NonNull
    public final TextView clear1;
    @NonNull
    public final TextView clear2;
    @NonNull
    public final TextView clear3;
    /**
     * Avatar views come from the de.hdodenhof circleimageview library, which draws the image
     * clipped to a circle.
     */
    @NonNull
    public final CircleImageView friend1;
    @NonNull
    public final CircleImageView friend2;
    @NonNull
    public final TextView friendName1;
    @NonNull
    public final TextView friendName2;
    /**
     * Unlike the avatars, this is a plain ImageView.
     */
    @NonNull
    public final ImageView historyhepanIv;
    @NonNull
    public final CircleImageView love1;
    @NonNull
    public final CircleImageView love2;
    @NonNull
    public final TextView loveName1;
    @NonNull
    public final TextView loveName2;
    @NonNull
    public final CircleImageView parent1;
    @NonNull
    public final CircleImageView parent2;
    @NonNull
    public final TextView parentName1;
    @NonNull
    public final TextView parentName2;
    @NonNull
    public final ImageView switch1;
    @NonNull
    public final ImageView switch2;
    @NonNull
    public final ImageView switch3;
    /**
     * Parameters are in alphabetical order by field name, and a subclass must pass the views in
     * exactly this order. For example, begin1 is the second view argument and love1 is the
     * thirteenth.
     */
    protected ActivityAnyHepanBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextView back, TextView begin1, TextView begin2, TextView begin3,
        TextView clear1, TextView clear2, TextView clear3, CircleImageView friend1,
        CircleImageView friend2, TextView friendName1, TextView friendName2, ImageView historyhepanIv,
        CircleImageView love1, CircleImageView love2, TextView loveName1, TextView loveName2,
        CircleImageView parent1, CircleImageView parent2, TextView parentName1, TextView parentName2,
        ImageView switch1, ImageView switch2, ImageView switch3) {
        // The base class is set up before any field is stored; _localFieldCount sets how many
        // observable fields it will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.begin1 = begin1;
        this.begin2 = begin2;
        this.begin3 = begin3;
        this.clear1 = clear1;
        this.clear2 = clear2;
        this.clear3 = clear3;
        this.friend1 = friend1;
        this.friend2 = friend2;
        this.friendName1 = friendName1;
        this.friendName2 = friendName2;
        this.historyhepanIv = historyhepanIv;
        this.love1 = love1;
        this.love2 = love2;
        this.loveName1 = loveName1;
        this.loveName2 = loveName2;
        this.parent1 = parent1;
        this.parent2 = parent2;
        this.parentName1 = parentName1;
        this.parentName2 = parentName2;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityAnyHepanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_any_hepan into root, attaching it when attachToRoot is true. The returned
     * binding's root is the inflated layout, not the parent.
     */
    @NonNull
    public static ActivityAnyHepanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAnyHepanBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_any_hepan, root, attachToRoot, bindingComponent);
    }
    /**
     * A shorthand for inflating with no parent and the default component.
     */
    @NonNull
    public static ActivityAnyHepanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null parent and attachToRoot false, so the caller must place the
     * root view itself.
     */
    @NonNull
    public static ActivityAnyHepanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAnyHepanBinding>inflate(inflater, cn.galvalix.ziwei.R.layout.activity_any_hepan, null, false, bindingComponent);
    }
    /**
     * Returns the binding already recorded on the view, or builds one, using the default
     * component.
     */
    public static ActivityAnyHepanBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Works only for a view inflated from activity_any_hepan, since the result is cast to this
     * type.
     */
    public static ActivityAnyHepanBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAnyHepanBinding)bind(bindingComponent, view, cn.galvalix.ziwei.R.layout.activity_any_hepan);
    }
}
