// Stand-in for the payment SDK's build-time name customersheet.injection.k (generated Dagger factory): the logger for the logging flag.
package com.stripe.android.customersheet.injection;

import com.stripe.android.core.c;

public final class k {
    public static dagger.internal.Provider<c> a(javax.inject.Provider<Boolean> enableLogging) {
        return () -> new c(enableLogging.get());
    }
}
