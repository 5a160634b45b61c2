package android.databinding;

/**
 * The app declares no binding adapters that need an instance, so the component has no getters.
 * DataBindingUtil and ViewDataBinding only pass it along (null by default).
 */
public interface DataBindingComponent {
}
