// Stand-in for the payment SDK's build-time name networking.e (generated Dagger factory): a StripeApiRepository.
package com.stripe.android.networking;

import android.content.Context;
import com.stripe.android.core.c;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class e {
    public static dagger.internal.j<StripeApiRepository> a(javax.inject.a<Context> context, javax.inject.a<Function0<String>> publishableKey,
            javax.inject.a<CoroutineContext> workContext, javax.inject.a<Set<String>> productUsage,
            javax.inject.a<PaymentAnalyticsRequestFactory> analyticsRequestFactory,
            javax.inject.a<DefaultAnalyticsRequestExecutor> analyticsRequestExecutor, javax.inject.a<c> logger) {
        return () -> new StripeApiRepository(context.get(), publishableKey.get(), workContext.get(), productUsage.get(),
                analyticsRequestFactory.get(), analyticsRequestExecutor.get(), logger.get());
    }
}
