// Stand-in for the payment SDK's build-time name customersheet.injection.h (generated Dagger factory): the core.networking.e of the application.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import com.stripe.android.PaymentConfiguration;

public final class h implements dagger.internal.Provider<com.stripe.android.core.networking.e> {
    private final javax.inject.Provider<Application> application;
    private final javax.inject.Provider<PaymentConfiguration> config;

    private h(javax.inject.Provider<Application> application, javax.inject.Provider<PaymentConfiguration> config) {
        this.application = application;
        this.config = config;
    }

    public static h a(javax.inject.Provider<Application> application, javax.inject.Provider<PaymentConfiguration> config) {
        return new h(application, config);
    }

    @Override
    public com.stripe.android.core.networking.e get() {
        return new com.stripe.android.core.networking.e(application.get(), config.get());
    }
}
