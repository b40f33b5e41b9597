// Stand-in for the payment SDK's DefaultIntentConfirmationInterceptor: holds the collaborators it is built from.
package com.stripe.android.paymentsheet;

import com.stripe.android.networking.StripeApiRepository;
import kotlin.jvm.functions.Function0;

/**
 * This stub keeps its four arguments and, unlike the SDK's interceptor, intercepts no intent
 * confirmation.
 */
public final class DefaultIntentConfirmationInterceptor {
    public final StripeApiRepository stripeRepository;
    public final Boolean j;
    public final Function0<String> publishableKey;
    public final Function0<String> stripeAccountId;

    public DefaultIntentConfirmationInterceptor(StripeApiRepository stripeRepository, Boolean j, Function0<String> publishableKey,
            Function0<String> stripeAccountId) {
        this.stripeRepository = stripeRepository;
        this.j = j;
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }
}
