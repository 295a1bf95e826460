package android.databinding;

/**
 * The app's binding component. No layout uses a BindingAdapter that needs an instance, so it
 * declares no method; every binding is handed the default component, which may be null.
 */
public interface DataBindingComponent {
}
