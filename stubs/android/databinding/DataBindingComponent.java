// Stand-in for the data-binding runtime's DataBindingComponent (android.databinding, not served on
// Maven Central in a version with setLifecycleOwner). The app's layouts use no binding adapters that
// need a component, so it carries no members.
package android.databinding;

public interface DataBindingComponent {
}
