// Stand-in for the payment SDK's build-time name customersheet.injection.f (generated Dagger factory): live mode (a "pk_live" key) as a function.
package com.stripe.android.customersheet.injection;

import com.stripe.android.PaymentConfiguration;
import kotlin.jvm.functions.Function0;

public final class f implements dagger.internal.j<Function0<Boolean>> {
    private final javax.inject.a<PaymentConfiguration> config;

    private f(javax.inject.a<PaymentConfiguration> config) {
        this.config = config;
    }

    public static f a(javax.inject.a<PaymentConfiguration> config) {
        return new f(config);
    }

    @Override
    public Function0<Boolean> get() {
        return () -> config.get().getPublishableKey().startsWith("pk_live");
    }
}
