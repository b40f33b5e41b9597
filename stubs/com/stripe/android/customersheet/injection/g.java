// Stand-in for the payment SDK's build-time name customersheet.injection.g (generated Dagger factory): the application's PaymentConfiguration.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import com.stripe.android.PaymentConfiguration;

public final class g {
    public static dagger.internal.Provider<PaymentConfiguration> a(javax.inject.Provider<Application> application) {
        return () -> PaymentConfiguration.getInstance(application.get());
    }
}
