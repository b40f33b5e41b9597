// Stand-in for the payment SDK's build-time name customersheet.injection.f (generated Dagger factory): live mode (a "pk_live" key) as a function.
package com.stripe.android.customersheet.injection;

import com.stripe.android.PaymentConfiguration;
import kotlin.jvm.functions.Function0;

public final class f {
    public static dagger.internal.Provider<Function0<Boolean>> a(javax.inject.Provider<PaymentConfiguration> config) {
        return () -> () -> config.get().getPublishableKey().startsWith("pk_live");
    }
}
