// Stand-in for the payment SDK's ErrorReporter: holds its analytics request factory and executor.
package com.stripe.android.payments.core.analytics;

import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.e;

public final class ErrorReporter {
    public final e analyticsRequestFactory;
    public final DefaultAnalyticsRequestExecutor analyticsRequestExecutor;

    public ErrorReporter(e analyticsRequestFactory, DefaultAnalyticsRequestExecutor analyticsRequestExecutor) {
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.analyticsRequestExecutor = analyticsRequestExecutor;
    }
}
