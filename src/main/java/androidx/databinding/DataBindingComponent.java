package androidx.databinding;

/**
 * The app's binding component, which data binding's compiler writes (with a getter for each instance binding
 * adapter; the app's layouts use none, so it has no members).
 */
public interface DataBindingComponent {
}
