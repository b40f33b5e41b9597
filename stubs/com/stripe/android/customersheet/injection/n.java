// Stand-in for the payment SDK's build-time name customersheet.injection.n (generated Dagger factory): the account id as a function.
package com.stripe.android.customersheet.injection;

import com.stripe.android.PaymentConfiguration;
import kotlin.jvm.functions.Function0;

public final class n {
    public static dagger.internal.Provider<Function0<String>> a(javax.inject.Provider<PaymentConfiguration> config) {
        return () -> () -> config.get().getStripeAccountId();
    }
}
