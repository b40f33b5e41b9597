// Stand-in for the payment SDK's build-time name customersheet.injection.m (generated Dagger factory): the publishable key as a function.
package com.stripe.android.customersheet.injection;

import com.stripe.android.PaymentConfiguration;
import kotlin.jvm.functions.Function0;

public final class m implements dagger.internal.Provider<Function0<String>> {
    private final javax.inject.Provider<PaymentConfiguration> config;

    private m(javax.inject.Provider<PaymentConfiguration> config) {
        this.config = config;
    }

    public static m a(javax.inject.Provider<PaymentConfiguration> config) {
        return new m(config);
    }

    @Override
    public Function0<String> get() {
        return () -> config.get().getPublishableKey();
    }
}
