// Stand-in for the payment SDK's build-time name customersheet.injection.h (generated Dagger factory): the core.networking.e of the application.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import com.stripe.android.PaymentConfiguration;

public final class h implements dagger.internal.j<com.stripe.android.core.networking.e> {
    private final javax.inject.a<Application> application;
    private final javax.inject.a<PaymentConfiguration> config;

    private h(javax.inject.a<Application> application, javax.inject.a<PaymentConfiguration> config) {
        this.application = application;
        this.config = config;
    }

    public static h a(javax.inject.a<Application> application, javax.inject.a<PaymentConfiguration> config) {
        return new h(application, config);
    }

    @Override
    public com.stripe.android.core.networking.e get() {
        return new com.stripe.android.core.networking.e(application.get(), config.get());
    }
}
