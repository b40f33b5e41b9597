// Stand-in for the payment SDK's build-time name dagger.internal.f (generated Dagger code): instance providers.
package dagger.internal;

public final class f {
    // Non-null instance (NullPointerException on null).
    public static <T> j<T> a(T x) {
        return b(i.b(x));
    }

    // Nullable instance.
    public static <T> j<T> b(T x) {
        return () -> x;
    }
}
