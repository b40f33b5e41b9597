// Stand-in for the payment SDK's build-time name customersheet.injection.g (generated Dagger factory): the application's PaymentConfiguration.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import com.stripe.android.PaymentConfiguration;

public final class g implements dagger.internal.j<PaymentConfiguration> {
    private final javax.inject.a<Application> application;

    private g(javax.inject.a<Application> application) {
        this.application = application;
    }

    public static g a(javax.inject.a<Application> application) {
        return new g(application);
    }

    @Override
    public PaymentConfiguration get() {
        return PaymentConfiguration.getInstance(application.get());
    }
}
