// Stand-in for the payment SDK's build-time name customersheet.injection.k (generated Dagger factory): the logger for the logging flag.
package com.stripe.android.customersheet.injection;

import com.stripe.android.core.c;

public final class k implements dagger.internal.j<c> {
    private final javax.inject.a<Boolean> enableLogging;

    private k(javax.inject.a<Boolean> enableLogging) {
        this.enableLogging = enableLogging;
    }

    public static k a(javax.inject.a<Boolean> enableLogging) {
        return new k(enableLogging);
    }

    @Override
    public c get() {
        return new c(enableLogging.get());
    }
}
