// Stand-in for the payment SDK's build-time name core.networking.j (generated Dagger factory): a DefaultAnalyticsRequestExecutor.
package com.stripe.android.core.networking;

import com.stripe.android.core.c;
import kotlin.coroutines.CoroutineContext;

public final class j {
    public static dagger.internal.Provider<DefaultAnalyticsRequestExecutor> a(javax.inject.Provider<c> logger, javax.inject.Provider<CoroutineContext> workContext) {
        return () -> new DefaultAnalyticsRequestExecutor(logger.get(), workContext.get());
    }
}
