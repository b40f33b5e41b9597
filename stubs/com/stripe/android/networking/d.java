// Stand-in for the payment SDK's build-time name networking.d (generated Dagger factory): a PaymentAnalyticsRequestFactory.
package com.stripe.android.networking;

import android.content.Context;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class d implements dagger.internal.j<PaymentAnalyticsRequestFactory> {
    private final javax.inject.a<PaymentAnalyticsRequestFactory> v;

    private d(javax.inject.a<PaymentAnalyticsRequestFactory> v) {
        this.v = v;
    }

    public static d a(javax.inject.a<Context> context, javax.inject.a<Function0<String>> publishableKey, javax.inject.a<Set<String>> productUsage) {
        return new d(() -> new PaymentAnalyticsRequestFactory(context.get(), publishableKey.get(), productUsage.get()));
    }

    @Override
    public PaymentAnalyticsRequestFactory get() {
        return v.get();
    }
}
