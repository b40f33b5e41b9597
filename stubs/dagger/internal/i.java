// Stand-in for the payment SDK's build-time name dagger.internal.i (generated Dagger code): null checks of Dagger's Preconditions.
package dagger.internal;

public final class i {
    // NullPointerException on null, else x.
    public static <T> T b(T x) {
        return Preconditions.checkNotNull(x);
    }

    // IllegalStateException("<canonical name> must be set") on null.
    public static <T> void a(T x, Class<T> c) {
        Preconditions.checkBuilderRequirement(x, c);
    }
}
