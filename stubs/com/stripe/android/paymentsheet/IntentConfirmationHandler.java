// Stand-in for the payment SDK's IntentConfirmationHandler: only its Factory, which holds what it is built from.
package com.stripe.android.paymentsheet;

import androidx.lifecycle.SavedStateHandle;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.payments.paymentlauncher.f;

public final class IntentConfirmationHandler {
    /**
     * This Factory only stores its seven arguments and has no method to create an
     * IntentConfirmationHandler, which the SDK's factory provides.
     */
    public static final class Factory {
        public final SavedStateHandle savedStateHandle;
        public final PaymentConfiguration paymentConfiguration;
        public final Boolean o;
        public final f paymentLauncherFactory;
        public final Integer statusBarColor;
        public final DefaultIntentConfirmationInterceptor interceptor;
        public final ErrorReporter errorReporter;

        public Factory(SavedStateHandle savedStateHandle, PaymentConfiguration paymentConfiguration, Boolean o, f paymentLauncherFactory,
                Integer statusBarColor, DefaultIntentConfirmationInterceptor interceptor, ErrorReporter errorReporter) {
            this.savedStateHandle = savedStateHandle;
            this.paymentConfiguration = paymentConfiguration;
            this.o = o;
            this.paymentLauncherFactory = paymentLauncherFactory;
            this.statusBarColor = statusBarColor;
            this.interceptor = interceptor;
            this.errorReporter = errorReporter;
        }
    }
}
