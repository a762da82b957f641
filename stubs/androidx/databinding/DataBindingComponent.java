// Stand-in for the data-binding runtime's DataBindingComponent: the app's layouts need no
// component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
