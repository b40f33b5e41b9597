// Stand-in for the payment SDK's build-time name customersheet.e (generated Dagger factory): a CustomerSheetViewModel.
package com.stripe.android.customersheet;

import android.app.Application;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.c;
import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporter;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;
import kotlin.jvm.functions.Function0;

public final class e {
    public static dagger.internal.Provider<CustomerSheetViewModel> a(javax.inject.Provider<Application> application, javax.inject.Provider<Boolean> u,
            javax.inject.Provider<PaymentConfiguration> paymentConfiguration, javax.inject.Provider<CustomerSheet.Configuration> configuration,
            javax.inject.Provider<CustomerSheetIntegration.Type> integrationType, javax.inject.Provider<c> logger, javax.inject.Provider<StripeApiRepository> stripeRepository,
            javax.inject.Provider<DefaultCustomerSheetEventReporter> eventReporter, javax.inject.Provider<Boolean> i, javax.inject.Provider<Function0<Boolean>> isLiveMode,
            javax.inject.Provider<IntentConfirmationHandler.Factory> handlerFactory, javax.inject.Provider<DefaultCustomerSheetLoader> loader, javax.inject.Provider<Boolean> t,
            javax.inject.Provider<Boolean> p, javax.inject.Provider<ErrorReporter> errorReporter) {
        return () -> new CustomerSheetViewModel(application.get(), u.get(), paymentConfiguration.get(), configuration.get(), integrationType.get(),
                logger.get(), stripeRepository.get(), eventReporter.get(), i.get(), isLiveMode.get(), handlerFactory.get(), loader.get(), t.get(),
                p.get(), errorReporter.get());
    }
}
