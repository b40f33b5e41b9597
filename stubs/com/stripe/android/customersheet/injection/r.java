// Stand-in for the payment SDK's build-time name customersheet.injection.r (generated Dagger factory): an ErrorReporter.
package com.stripe.android.customersheet.injection;

import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.payments.core.analytics.ErrorReporter;

public final class r implements dagger.internal.j<ErrorReporter> {
    private final javax.inject.a<com.stripe.android.core.networking.e> requestFactory;
    private final javax.inject.a<DefaultAnalyticsRequestExecutor> executor;

    private r(javax.inject.a<com.stripe.android.core.networking.e> requestFactory, javax.inject.a<DefaultAnalyticsRequestExecutor> executor) {
        this.requestFactory = requestFactory;
        this.executor = executor;
    }

    public static r a(javax.inject.a<com.stripe.android.core.networking.e> requestFactory, javax.inject.a<DefaultAnalyticsRequestExecutor> executor) {
        return new r(requestFactory, executor);
    }

    @Override
    public ErrorReporter get() {
        return new ErrorReporter(requestFactory.get(), executor.get());
    }
}
