// Stand-in for the payment SDK's DefaultCustomerSheetEventReporter: holds the collaborators it is built from.
package com.stripe.android.customersheet.analytics;

import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.e;
import kotlin.coroutines.CoroutineContext;

/**
 * This stub only stores its three arguments and sends none of the analytics events the SDK's
 * reporter sends.
 */
public final class DefaultCustomerSheetEventReporter {
    public final DefaultAnalyticsRequestExecutor analyticsRequestExecutor;
    public final e analyticsRequestFactory;
    public final CoroutineContext workContext;

    public DefaultCustomerSheetEventReporter(DefaultAnalyticsRequestExecutor analyticsRequestExecutor, e analyticsRequestFactory,
            CoroutineContext workContext) {
        this.analyticsRequestExecutor = analyticsRequestExecutor;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.workContext = workContext;
    }
}
