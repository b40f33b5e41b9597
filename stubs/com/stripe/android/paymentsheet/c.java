// Stand-in for the payment SDK's build-time name paymentsheet.c (generated Dagger factory): a DefaultIntentConfirmationInterceptor.
package com.stripe.android.paymentsheet;

import com.stripe.android.networking.StripeApiRepository;
import kotlin.jvm.functions.Function0;

public final class c {
    public static dagger.internal.Provider<DefaultIntentConfirmationInterceptor> a(javax.inject.Provider<StripeApiRepository> stripeRepository,
            javax.inject.Provider<Boolean> j, javax.inject.Provider<Function0<String>> publishableKey, javax.inject.Provider<Function0<String>> stripeAccountId) {
        return () -> new DefaultIntentConfirmationInterceptor(stripeRepository.get(), j.get(), publishableKey.get(), stripeAccountId.get());
    }
}
