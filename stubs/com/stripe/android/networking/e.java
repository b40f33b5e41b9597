// Stand-in for the payment SDK's build-time name networking.e (generated Dagger factory): a StripeApiRepository.
package com.stripe.android.networking;

import android.content.Context;
import com.stripe.android.core.c;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class e {
    public static dagger.internal.Provider<StripeApiRepository> a(javax.inject.Provider<Context> context, javax.inject.Provider<Function0<String>> publishableKey,
            javax.inject.Provider<CoroutineContext> workContext, javax.inject.Provider<Set<String>> productUsage,
            javax.inject.Provider<PaymentAnalyticsRequestFactory> analyticsRequestFactory,
            javax.inject.Provider<DefaultAnalyticsRequestExecutor> analyticsRequestExecutor, javax.inject.Provider<c> logger) {
        return () -> new StripeApiRepository(context.get(), publishableKey.get(), workContext.get(), productUsage.get(),
                analyticsRequestFactory.get(), analyticsRequestExecutor.get(), logger.get());
    }
}
