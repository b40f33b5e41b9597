/*
 * Assembles the object graph behind a CustomerSheetViewModel. The static factory a() returns a
 * builder that collects the application, sheet configuration, integration type, saved state handle
 * and an optional status bar color. build() checks the four required inputs and then creates the
 * component. The component wraps each input in a provider and chains them through the analytics,
 * API repository, payment launcher, confirmation handler and loader providers, ending in one view
 * model provider. Several providers are shared by many consumers; for example, the payment
 * configuration provider is passed into the calls that set the key, account id and live-mode
 * providers. Setters must be called before build(), and getViewModel() works as soon as build()
 * returns.
 */
package com.stripe.android.customersheet.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.c;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.customersheet.CustomerSheetIntegration;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.DefaultCustomerSheetLoader;
import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporter;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.paymentsheet.DefaultIntentConfirmationInterceptor;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds only nested types and a static entry point, with no instance state of its own.
 */
public final class w {

    /**
     * Each setter stores one input and returns this for chaining. Nothing is wired until build()
     * runs.
     */
    private static final class Builder implements com.stripe.android.customersheet.injection.a.a_2 {
        private Application application;
        private CustomerSheet.Configuration configuration;
        private Integer statusBarColor;
        private CustomerSheetIntegration.Type integrationType;
        private SavedStateHandle savedStateHandle;

        @Override
        public Builder b(Application application) {
            // checkNotNull throws NullPointerException at once on a null application, so the
            // failure shows at the setter call instead of at build(); the other required setters
            // do the same.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder c(CustomerSheet.Configuration configuration) {
            this.configuration = Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override
        public Builder e(CustomerSheetIntegration.Type integrationType) {
            this.integrationType = Preconditions.checkNotNull(integrationType);
            return this;
        }

        @Override
        public Builder a(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public Builder d(Integer statusBarColor) {
            // Unlike the other setters, this one accepts null because the status bar color is
            // optional. build() never checks it, and it later goes through createNullable.
            this.statusBarColor = statusBarColor;
            return this;
        }

        @Override
        public com.stripe.android.customersheet.injection.a build() {
            // Each check throws IllegalStateException naming the missing type if that setter was
            // never called. The order only decides which missing input is reported first, and
            // statusBarColor is deliberately absent.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.configuration, CustomerSheet.Configuration.class);
            Preconditions.checkBuilderRequirement(this.integrationType, CustomerSheetIntegration.Type.class);
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            // Each build creates a new GooglePayLauncherModule, so every component gets its own
            // module instance.
            return new ComponentImpl(new GooglePayLauncherModule(), this.application, this.configuration, this.statusBarColor, this.integrationType, this.savedStateHandle);
        }
    }

    /**
     * Holds one provider per dependency. Each field is assigned once in initialize and afterwards
     * is reached only through viewModelProvider.
     */
    private static final class ComponentImpl implements com.stripe.android.customersheet.injection.a {
        private Provider<Application> applicationProvider;
        private Provider<PaymentConfiguration> paymentConfigurationProvider;
        private Provider<CustomerSheet.Configuration> configurationProvider;
        private Provider<CustomerSheetIntegration.Type> integrationTypeProvider;
        private Provider<c> loggerProvider;
        private Provider<Context> contextProvider;
        private Provider<Function0<String>> publishableKeyProvider;
        private Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
        private Provider<DefaultAnalyticsRequestExecutor> analyticsRequestExecutorProvider;
        private Provider<StripeApiRepository> stripeApiRepositoryProvider;
        private Provider<com.stripe.android.core.networking.e> analyticsRequestFactoryProvider;
        private Provider<DefaultCustomerSheetEventReporter> eventReporterProvider;
        private Provider<Function0<Boolean>> isLiveModeProvider;
        private Provider<SavedStateHandle> savedStateHandleProvider;
        /**
         * Unlike the fields around it, this is a factory object rather than a Provider. It is fed
         * to the paymentlauncher g.b call, whose result is stored in
         * paymentLauncherFactoryProvider.
         */
        private com.stripe.android.payments.paymentlauncher.h paymentLauncherFactoryFactory;
        private Provider<com.stripe.android.payments.paymentlauncher.f> paymentLauncherFactoryProvider;
        private Provider<Integer> statusBarColorProvider;
        private Provider<Function0<String>> stripeAccountIdProvider;
        private Provider<DefaultIntentConfirmationInterceptor> intentConfirmationInterceptorProvider;
        private Provider<ErrorReporter> errorReporterProvider;
        private Provider<IntentConfirmationHandler.Factory> intentConfirmationHandlerFactoryProvider;
        private Provider<Function1<GooglePayEnvironment, com.stripe.android.googlepaylauncher.k>> googlePayLauncherFactoryProvider;
        private Provider<DefaultCustomerSheetLoader> customerSheetLoaderProvider;
        private Provider<CustomerSheetViewModel> viewModelProvider;

        /**
         * All wiring finishes in initialize(...) before the constructor returns, so getViewModel()
         * can be called right after build().
         */
        private ComponentImpl(GooglePayLauncherModule googlePayLauncherModule, Application application, CustomerSheet.Configuration configuration, Integer statusBarColor, CustomerSheetIntegration.Type integrationType, SavedStateHandle savedStateHandle) {
            initialize(googlePayLauncherModule, application, configuration, statusBarColor, integrationType, savedStateHandle);
        }

        @Override
        public CustomerSheetViewModel getViewModel() {
            // viewModelProvider is wrapped in DoubleCheck, so repeated calls return the same
            // CustomerSheetViewModel for the life of this component.
            return this.viewModelProvider.get();
        }

        // Wires up the provider graph that backs the view model.
        private void initialize(GooglePayLauncherModule googlePayLauncherModule, Application application, CustomerSheet.Configuration configuration, Integer statusBarColor, CustomerSheetIntegration.Type integrationType, SavedStateHandle savedStateHandle) {
            // InstanceFactory.create rejects null; the builder checks already guarantee a non-null
            // application here.
            this.applicationProvider = InstanceFactory.create(application);
            this.paymentConfigurationProvider = g.a(this.applicationProvider);
            this.configurationProvider = InstanceFactory.create(configuration);
            this.integrationTypeProvider = InstanceFactory.create(integrationType);
            this.loggerProvider = k.a(q.a());
            this.contextProvider = d.b(this.applicationProvider);
            // The publishable key provider is reused by the request factory, the repository and the
            // interceptor.
            this.publishableKeyProvider = m.a(this.paymentConfigurationProvider);
            // Every factory call receives a field's value at the time the call runs. The
            // repository on the next line therefore needs this field and
            // analyticsRequestExecutorProvider set first, and moving it earlier would pass null.
            this.paymentAnalyticsRequestFactoryProvider = com.stripe.android.networking.d.a(this.contextProvider, this.publishableKeyProvider, l.a());
            this.analyticsRequestExecutorProvider = com.stripe.android.core.networking.j.a(this.loggerProvider, e.a());
            this.stripeApiRepositoryProvider = com.stripe.android.networking.e.a(this.contextProvider, this.publishableKeyProvider, e.a(), l.a(), this.paymentAnalyticsRequestFactoryProvider, this.analyticsRequestExecutorProvider, this.loggerProvider);
            // The analytics request factory provider also goes to the error reporter below.
            this.analyticsRequestFactoryProvider = h.a(this.applicationProvider, this.paymentConfigurationProvider);
            this.eventReporterProvider = com.stripe.android.customersheet.analytics.a.a(this.analyticsRequestExecutorProvider, this.analyticsRequestFactoryProvider, e.a());
            // isLiveModeProvider is read again by both the loader factory and the view model
            // factory below.
            this.isLiveModeProvider = f.a(this.paymentConfigurationProvider);
            this.savedStateHandleProvider = InstanceFactory.create(savedStateHandle);
            this.paymentLauncherFactoryFactory = com.stripe.android.payments.paymentlauncher.h.a(q.a(), l.a());
            this.paymentLauncherFactoryProvider = com.stripe.android.payments.paymentlauncher.g.b(this.paymentLauncherFactoryFactory);
            // createNullable lets an unset status bar color reach the confirmation handler factory
            // as null instead of failing, as create would.
            this.statusBarColorProvider = InstanceFactory.createNullable(statusBarColor);
            this.stripeAccountIdProvider = n.a(this.paymentConfigurationProvider);
            // Depends on stripeApiRepositoryProvider, publishableKeyProvider and
            // stripeAccountIdProvider, all assigned earlier in this method.
            this.intentConfirmationInterceptorProvider = com.stripe.android.paymentsheet.c.a(this.stripeApiRepositoryProvider, j.a(), this.publishableKeyProvider, this.stripeAccountIdProvider);
            // This single error reporter provider is passed to four later calls: the confirmation
            // handler, Google Pay, loader and view model factories.
            this.errorReporterProvider = r.a(this.analyticsRequestFactoryProvider, this.analyticsRequestExecutorProvider);
            // Takes the payment launcher, status bar color, interceptor and error reporter
            // providers, so it must come after all of them.
            this.intentConfirmationHandlerFactoryProvider = s.a(this.savedStateHandleProvider, this.paymentConfigurationProvider, o.a(), this.paymentLauncherFactoryProvider, this.statusBarColorProvider, this.intentConfirmationInterceptorProvider, this.errorReporterProvider);
            // This provider is handed to the loader in the next step.
            this.googlePayLauncherFactoryProvider = com.stripe.android.googlepaylauncher.injection.f.a(googlePayLauncherModule, this.contextProvider, this.loggerProvider, this.errorReporterProvider);
            this.customerSheetLoaderProvider = com.stripe.android.customersheet.h.a(this.isLiveModeProvider, this.googlePayLauncherFactoryProvider, t.a(), com.stripe.android.lpmfoundations.luxe.d.a(), this.errorReporterProvider, e.a());
            // This is the only provider wrapped in DoubleCheck; the rest are passed unwrapped, so
            // whether they reuse instances depends on their own factories. Because it is built
            // last, it can reference every field assigned above.
            this.viewModelProvider = DoubleCheck.provider(com.stripe.android.customersheet.e.a(this.applicationProvider, u.a(), this.paymentConfigurationProvider, this.configurationProvider, this.integrationTypeProvider, this.loggerProvider, this.stripeApiRepositoryProvider, this.eventReporterProvider, i.a(), this.isLiveModeProvider, this.intentConfirmationHandlerFactoryProvider, this.customerSheetLoaderProvider, t.a(), p.a(), this.errorReporterProvider));
        }
    }

    /**
     * Returns a new, empty builder on each call, so separate callers never share builder state.
     */
    public static com.stripe.android.customersheet.injection.a.a_2 a() {
        return new Builder();
    }
}
