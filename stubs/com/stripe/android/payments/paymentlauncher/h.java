// Stand-in for the payment SDK's build-time name paymentlauncher.h (generated Dagger factory of f): holds the providers f is made from.
package com.stripe.android.payments.paymentlauncher;

import java.util.Set;

public final class h {
    final javax.inject.Provider<Boolean> enableLogging;
    final javax.inject.Provider<Set<String>> productUsage;

    private h(javax.inject.Provider<Boolean> enableLogging, javax.inject.Provider<Set<String>> productUsage) {
        this.enableLogging = enableLogging;
        this.productUsage = productUsage;
    }

    public static h a(javax.inject.Provider<Boolean> enableLogging, javax.inject.Provider<Set<String>> productUsage) {
        return new h(enableLogging, productUsage);
    }
}
