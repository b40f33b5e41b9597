// Stand-in for the payment SDK's build-time name dagger.internal.d (generated Dagger code): a provider that computes once (Dagger's DoubleCheck).
package dagger.internal;

public final class d {
    public static <T> j<T> c(javax.inject.a<T> p) {
        javax.inject.Provider<T> once = DoubleCheck.provider((javax.inject.Provider<T>) p::get);
        return once::get;
    }
}
