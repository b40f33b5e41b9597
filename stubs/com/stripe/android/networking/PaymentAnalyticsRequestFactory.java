// Stand-in for the payment SDK's PaymentAnalyticsRequestFactory: holds its context, publishable key and product usage.
package com.stripe.android.networking;

import android.content.Context;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class PaymentAnalyticsRequestFactory {
    public final Context context;
    public final Function0<String> publishableKey;
    public final Set<String> productUsage;

    public PaymentAnalyticsRequestFactory(Context context, Function0<String> publishableKey, Set<String> productUsage) {
        this.context = context;
        this.publishableKey = publishableKey;
        this.productUsage = productUsage;
    }
}
