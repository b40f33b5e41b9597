// Stand-in for the payment SDK's build-time name core.networking.j (generated Dagger factory): a DefaultAnalyticsRequestExecutor.
package com.stripe.android.core.networking;

import com.stripe.android.core.c;
import kotlin.coroutines.CoroutineContext;

public final class j implements dagger.internal.j<DefaultAnalyticsRequestExecutor> {
    private final javax.inject.a<DefaultAnalyticsRequestExecutor> v;

    private j(javax.inject.a<DefaultAnalyticsRequestExecutor> v) {
        this.v = v;
    }

    public static j a(javax.inject.a<c> logger, javax.inject.a<CoroutineContext> workContext) {
        return new j(() -> new DefaultAnalyticsRequestExecutor(logger.get(), workContext.get()));
    }

    @Override
    public DefaultAnalyticsRequestExecutor get() {
        return v.get();
    }
}
