// Stand-in for the payment SDK's build-time name paymentlauncher.h (generated Dagger factory of f): holds the providers f is made from.
package com.stripe.android.payments.paymentlauncher;

import java.util.Set;

public final class h {
    final javax.inject.a<Boolean> enableLogging;
    final javax.inject.a<Set<String>> productUsage;

    private h(javax.inject.a<Boolean> enableLogging, javax.inject.a<Set<String>> productUsage) {
        this.enableLogging = enableLogging;
        this.productUsage = productUsage;
    }

    public static h a(javax.inject.a<Boolean> enableLogging, javax.inject.a<Set<String>> productUsage) {
        return new h(enableLogging, productUsage);
    }
}
