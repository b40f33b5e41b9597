// Stand-in for the payment SDK's build-time name customersheet.injection.s (generated Dagger factory): an IntentConfirmationHandler.Factory.
package com.stripe.android.customersheet.injection;

import androidx.lifecycle.SavedStateHandle;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.paymentsheet.DefaultIntentConfirmationInterceptor;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;

public final class s {
    public static dagger.internal.Provider<IntentConfirmationHandler.Factory> a(javax.inject.Provider<SavedStateHandle> savedStateHandle,
            javax.inject.Provider<PaymentConfiguration> config, javax.inject.Provider<Boolean> o,
            javax.inject.Provider<com.stripe.android.payments.paymentlauncher.f> paymentLauncherFactory, javax.inject.Provider<Integer> statusBarColor,
            javax.inject.Provider<DefaultIntentConfirmationInterceptor> interceptor, javax.inject.Provider<ErrorReporter> errorReporter) {
        return () -> new IntentConfirmationHandler.Factory(savedStateHandle.get(), config.get(), o.get(), paymentLauncherFactory.get(),
                statusBarColor.get(), interceptor.get(), errorReporter.get());
    }
}
