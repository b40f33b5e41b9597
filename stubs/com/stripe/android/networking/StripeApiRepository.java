// Stand-in for the payment SDK's StripeApiRepository: holds the collaborators it is built from.
package com.stripe.android.networking;

import android.content.Context;
import com.stripe.android.core.c;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * The SDK's StripeApiRepository sends requests to the Stripe API; this stub has no request methods
 * and only keeps its seven constructor arguments.
 */
public final class StripeApiRepository {
    public final Context context;
    public final Function0<String> publishableKey;
    public final CoroutineContext workContext;
    public final Set<String> productUsage;
    public final PaymentAnalyticsRequestFactory analyticsRequestFactory;
    public final DefaultAnalyticsRequestExecutor analyticsRequestExecutor;
    public final c logger;

    public StripeApiRepository(Context context, Function0<String> publishableKey, CoroutineContext workContext, Set<String> productUsage,
            PaymentAnalyticsRequestFactory analyticsRequestFactory, DefaultAnalyticsRequestExecutor analyticsRequestExecutor, c logger) {
        this.context = context;
        this.publishableKey = publishableKey;
        this.workContext = workContext;
        this.productUsage = productUsage;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.analyticsRequestExecutor = analyticsRequestExecutor;
        this.logger = logger;
    }
}
