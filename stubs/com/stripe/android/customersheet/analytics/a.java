// Stand-in for the payment SDK's build-time name customersheet.analytics.a (generated Dagger factory): a DefaultCustomerSheetEventReporter.
package com.stripe.android.customersheet.analytics;

import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.e;
import kotlin.coroutines.CoroutineContext;

public final class a {
    public static dagger.internal.Provider<DefaultCustomerSheetEventReporter> a(javax.inject.Provider<DefaultAnalyticsRequestExecutor> analyticsRequestExecutor,
            javax.inject.Provider<e> analyticsRequestFactory, javax.inject.Provider<CoroutineContext> workContext) {
        return () -> new DefaultCustomerSheetEventReporter(analyticsRequestExecutor.get(), analyticsRequestFactory.get(), workContext.get());
    }
}
