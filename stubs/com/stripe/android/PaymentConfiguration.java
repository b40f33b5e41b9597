// Stand-in for the payment SDK's PaymentConfiguration: the publishable key and account id given to init().
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    private static volatile PaymentConfiguration instance;
    private final String publishableKey;
    private final String stripeAccountId;

    private PaymentConfiguration(String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    public static void init(Context context, String publishableKey, String stripeAccountId) {
        instance = new PaymentConfiguration(publishableKey, stripeAccountId);
    }

    public static PaymentConfiguration getInstance(Context context) {
        // Context is ignored here; the SDK instead reloads what init() saved to storage before
        // throwing.
        if (instance == null) throw new IllegalStateException("PaymentConfiguration was not initialized");
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    public String getStripeAccountId() {
        return stripeAccountId;
    }
}
