// Stand-in for the payment SDK's build-time name networking.d (generated Dagger factory): a PaymentAnalyticsRequestFactory.
package com.stripe.android.networking;

import android.content.Context;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class d {
    public static dagger.internal.Provider<PaymentAnalyticsRequestFactory> a(javax.inject.Provider<Context> context,
            javax.inject.Provider<Function0<String>> publishableKey, javax.inject.Provider<Set<String>> productUsage) {
        return () -> new PaymentAnalyticsRequestFactory(context.get(), publishableKey.get(), productUsage.get());
    }
}
