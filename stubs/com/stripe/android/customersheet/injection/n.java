// Stand-in for the payment SDK's build-time name customersheet.injection.n (generated Dagger factory): the account id as a function.
package com.stripe.android.customersheet.injection;

import com.stripe.android.PaymentConfiguration;
import kotlin.jvm.functions.Function0;

public final class n implements dagger.internal.j<Function0<String>> {
    private final javax.inject.a<PaymentConfiguration> config;

    private n(javax.inject.a<PaymentConfiguration> config) {
        this.config = config;
    }

    public static n a(javax.inject.a<PaymentConfiguration> config) {
        return new n(config);
    }

    @Override
    public Function0<String> get() {
        return () -> config.get().getStripeAccountId();
    }
}
