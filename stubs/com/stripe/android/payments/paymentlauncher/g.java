// Stand-in for the payment SDK's build-time name paymentlauncher.g (generated Dagger code): provides f made by an h.
package com.stripe.android.payments.paymentlauncher;

public final class g implements dagger.internal.j<f> {
    private final h delegate;

    private g(h delegate) {
        this.delegate = delegate;
    }

    public static g b(h delegate) {
        return new g(delegate);
    }

    @Override
    public f get() {
        return new f(delegate.enableLogging.get(), delegate.productUsage.get());
    }
}
