// Stand-in for the payment SDK's DefaultAnalyticsRequestExecutor: holds its logger and work context.
package com.stripe.android.core.networking;

import com.stripe.android.core.c;
import kotlin.coroutines.CoroutineContext;

public final class DefaultAnalyticsRequestExecutor {
    public final c logger;
    public final CoroutineContext workContext;

    public DefaultAnalyticsRequestExecutor(c logger, CoroutineContext workContext) {
        this.logger = logger;
        this.workContext = workContext;
    }
}
