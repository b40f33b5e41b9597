// Stand-in for the payment SDK's build-time name paymentlauncher.g (generated Dagger code): provides f made by an h.
package com.stripe.android.payments.paymentlauncher;

public final class g {
    public static dagger.internal.Provider<f> b(h delegate) {
        return () -> new f(delegate.enableLogging.get(), delegate.productUsage.get());
    }
}
