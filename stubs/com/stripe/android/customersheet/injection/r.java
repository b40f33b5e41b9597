// Stand-in for the payment SDK's build-time name customersheet.injection.r (generated Dagger factory): an ErrorReporter.
package com.stripe.android.customersheet.injection;

import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.payments.core.analytics.ErrorReporter;

public final class r {
    public static dagger.internal.Provider<ErrorReporter> a(javax.inject.Provider<com.stripe.android.core.networking.e> requestFactory,
            javax.inject.Provider<DefaultAnalyticsRequestExecutor> executor) {
        return () -> new ErrorReporter(requestFactory.get(), executor.get());
    }
}
