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
    public static dagger.internal.j<CustomerSheetViewModel> a(javax.inject.a<Application> application, javax.inject.a<Boolean> u,
            javax.inject.a<PaymentConfiguration> paymentConfiguration, javax.inject.a<CustomerSheet.Configuration> configuration,
            javax.inject.a<CustomerSheetIntegration.Type> integrationType, javax.inject.a<c> logger, javax.inject.a<StripeApiRepository> stripeRepository,
            javax.inject.a<DefaultCustomerSheetEventReporter> eventReporter, javax.inject.a<Boolean> i, javax.inject.a<Function0<Boolean>> isLiveMode,
            javax.inject.a<IntentConfirmationHandler.Factory> handlerFactory, javax.inject.a<DefaultCustomerSheetLoader> loader, javax.inject.a<Boolean> t,
            javax.inject.a<Boolean> p, javax.inject.a<ErrorReporter> errorReporter) {
        return () -> new CustomerSheetViewModel(application.get(), u.get(), paymentConfiguration.get(), configuration.get(), integrationType.get(),
                logger.get(), stripeRepository.get(), eventReporter.get(), i.get(), isLiveMode.get(), handlerFactory.get(), loader.get(), t.get(),
                p.get(), errorReporter.get());
    }
}
