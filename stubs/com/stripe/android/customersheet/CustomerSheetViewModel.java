// Stand-in for the payment SDK's CustomerSheetViewModel: holds the application, configuration, integration type and collaborators it is given.
package com.stripe.android.customersheet;

import android.app.Application;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.c;
import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporter;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;
import kotlin.jvm.functions.Function0;

/**
 * Unlike the SDK's CustomerSheetViewModel, an AndroidX ViewModel that runs the customer sheet's
 * screen state, this stub extends nothing and only keeps the fifteen values its constructor
 * receives.
 */
public final class CustomerSheetViewModel {
    public final Application application;
    public final CustomerSheet.Configuration configuration;
    public final CustomerSheetIntegration.Type integrationType;
    public final Boolean u;
    public final PaymentConfiguration paymentConfiguration;
    public final c logger;
    public final StripeApiRepository stripeRepository;
    public final DefaultCustomerSheetEventReporter eventReporter;
    public final Boolean i;
    public final Function0<Boolean> isLiveMode;
    public final IntentConfirmationHandler.Factory intentConfirmationHandlerFactory;
    public final DefaultCustomerSheetLoader loader;
    public final Boolean t;
    public final Boolean p;
    public final ErrorReporter errorReporter;

    public CustomerSheetViewModel(Application application, Boolean u, PaymentConfiguration paymentConfiguration, CustomerSheet.Configuration configuration,
            CustomerSheetIntegration.Type integrationType, c logger, StripeApiRepository stripeRepository, DefaultCustomerSheetEventReporter eventReporter,
            Boolean i, Function0<Boolean> isLiveMode, IntentConfirmationHandler.Factory intentConfirmationHandlerFactory, DefaultCustomerSheetLoader loader,
            Boolean t, Boolean p, ErrorReporter errorReporter) {
        this.application = application;
        this.u = u;
        this.paymentConfiguration = paymentConfiguration;
        this.configuration = configuration;
        this.integrationType = integrationType;
        this.logger = logger;
        this.stripeRepository = stripeRepository;
        this.eventReporter = eventReporter;
        this.i = i;
        this.isLiveMode = isLiveMode;
        this.intentConfirmationHandlerFactory = intentConfirmationHandlerFactory;
        this.loader = loader;
        this.t = t;
        this.p = p;
        this.errorReporter = errorReporter;
    }
}
