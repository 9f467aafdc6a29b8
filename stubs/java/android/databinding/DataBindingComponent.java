/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry
 * serves. The app's generated binding classes take a component that would carry binding
 * adapters; none of them declares any, so the component holds nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
