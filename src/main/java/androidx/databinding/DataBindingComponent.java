package androidx.databinding;

/**
 * Binding component of this app. Every binding adapter in the app is static, so no binding needs
 * an adapter instance from it and it declares no getter.
 */
public interface DataBindingComponent {
}
