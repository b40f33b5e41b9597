// Stand-in for the payment SDK's build-time name customersheet.injection.s (generated Dagger factory): an IntentConfirmationHandler.Factory.
package com.stripe.android.customersheet.injection;

import androidx.lifecycle.SavedStateHandle;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.paymentsheet.DefaultIntentConfirmationInterceptor;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;

public final class s {
    public static dagger.internal.j<IntentConfirmationHandler.Factory> a(javax.inject.a<SavedStateHandle> savedStateHandle,
            javax.inject.a<PaymentConfiguration> config, javax.inject.a<Boolean> o,
            javax.inject.a<com.stripe.android.payments.paymentlauncher.f> paymentLauncherFactory, javax.inject.a<Integer> statusBarColor,
            javax.inject.a<DefaultIntentConfirmationInterceptor> interceptor, javax.inject.a<ErrorReporter> errorReporter) {
        return () -> new IntentConfirmationHandler.Factory(savedStateHandle.get(), config.get(), o.get(), paymentLauncherFactory.get(),
                statusBarColor.get(), interceptor.get(), errorReporter.get());
    }
}
