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

public final class w {

    /**
     * Builder for the component. Every setter stores its argument and returns this builder so
     * calls can be chained. If a value is set twice, the last call wins.
     */
    private static final class a implements com.stripe.android.customersheet.injection.a.a_2 {
        private Application a;
        private CustomerSheet.Configuration b;
        private Integer c;
        private CustomerSheetIntegration.Type d;
        private SavedStateHandle e;

        @Override // com.stripe.android.customersheet.injection.a.a_2
        public a b(Application application) {
            this.a = Preconditions.checkNotNull(application);
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.a.a_2
        public a c(CustomerSheet.Configuration configuration) {
            this.b = Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.a.a_2
        public a e(CustomerSheetIntegration.Type type) {
            this.d = Preconditions.checkNotNull(type);
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.a.a_2
        public a a(SavedStateHandle savedStateHandle) {
            this.e = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        /**
         * Unlike the other setters, this one stores the Integer as given, and build() never checks
         * it, so it may stay null.
         */
        @Override // com.stripe.android.customersheet.injection.a.a_2
        public a d(Integer num) {
            this.c = num;
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.a.a_2
        public com.stripe.android.customersheet.injection.a build() {
            // Application, configuration, integration type and saved state must all be set before
            // building. The Integer is left out of these checks.
            Preconditions.checkBuilderRequirement(this.a, Application.class);
            Preconditions.checkBuilderRequirement(this.b, CustomerSheet.Configuration.class);
            Preconditions.checkBuilderRequirement(this.d, CustomerSheetIntegration.Type.class);
            Preconditions.checkBuilderRequirement(this.e, SavedStateHandle.class);
            // Each build creates a new GooglePayLauncherModule, so components never share module
            // state.
            return new b(new GooglePayLauncherModule(), this.a, this.b, this.c, this.d, this.e);
        }
    }

    /**
     * Component that holds the providers behind the view model. Each build() call makes its own
     * instance.
     */
    private static final class b implements com.stripe.android.customersheet.injection.a {
        private Provider<Application> b;
        private Provider<PaymentConfiguration> c_3;
        private Provider<CustomerSheet.Configuration> d_3;
        private Provider<CustomerSheetIntegration.Type> e_3;
        private Provider<c> f_3;
        private Provider<Context> g_2;
        private Provider<Function0<String>> h_3;
        private Provider<PaymentAnalyticsRequestFactory> i_2;
        private Provider<DefaultAnalyticsRequestExecutor> j_2;
        private Provider<StripeApiRepository> k_2;
        private Provider<com.stripe.android.core.networking.e> l_2;
        private Provider<DefaultCustomerSheetEventReporter> m_2;
        private Provider<Function0<Boolean>> n_2;
        private Provider<SavedStateHandle> o_2;
        private com.stripe.android.payments.paymentlauncher.h p_2;
        private Provider<com.stripe.android.payments.paymentlauncher.f> q_3;
        private Provider<Integer> r_2;
        private Provider<Function0<String>> s_2;
        private Provider<DefaultIntentConfirmationInterceptor> t_2;
        private Provider<ErrorReporter> u_2;
        private Provider<IntentConfirmationHandler.Factory> v;
        private Provider<Function1<GooglePayEnvironment, com.stripe.android.googlepaylauncher.k>> w;
        private Provider<DefaultCustomerSheetLoader> x;
        private Provider<CustomerSheetViewModel> y;
        private final b a_4 = this;

        /**
         * All wiring finishes in a(...) before the constructor returns, so getViewModel() can be
         * called right after build().
         */
        private b(GooglePayLauncherModule googlePayLauncherModule, Application application, CustomerSheet.Configuration configuration, Integer num, CustomerSheetIntegration.Type type, SavedStateHandle savedStateHandle) {
            a(googlePayLauncherModule, application, configuration, num, type, savedStateHandle);
        }

        @Override // com.stripe.android.customersheet.injection.a
        public CustomerSheetViewModel getViewModel() {
            return this.y.get();
        }

        // Wires up the provider graph that backs the view model.
        private void a(GooglePayLauncherModule googlePayLauncherModule, Application application, CustomerSheet.Configuration configuration, Integer num, CustomerSheetIntegration.Type type, SavedStateHandle savedStateHandle) {
            // Order matters here. Each provider is made from fields assigned above it, and a field
            // read before its assignment would pass null into the graph.
            this.b = InstanceFactory.create(application);
            this.c_3 = g.a(this.b);
            this.d_3 = InstanceFactory.create(configuration);
            this.e_3 = InstanceFactory.create(type);
            this.f_3 = k.a(q.a());
            this.g_2 = d.b(this.b);
            // The same provider in h_3 is reused by the request factory, the repository and the
            // interceptor.
            this.h_3 = m.a(this.c_3);
            this.i_2 = com.stripe.android.networking.d.a(this.g_2, this.h_3, l.a());
            this.j_2 = com.stripe.android.core.networking.j.a(this.f_3, e.a());
            this.k_2 = com.stripe.android.networking.e.a(this.g_2, this.h_3, e.a(), l.a(), this.i_2, this.j_2, this.f_3);
            // The same provider in l_2 also goes to the error reporter below.
            this.l_2 = h.a(this.b, this.c_3);
            this.m_2 = com.stripe.android.customersheet.analytics.a.a(this.j_2, this.l_2, e.a());
            this.n_2 = f.a(this.c_3);
            this.o_2 = InstanceFactory.create(savedStateHandle);
            this.p_2 = com.stripe.android.payments.paymentlauncher.h.a(q.a(), l.a());
            this.q_3 = com.stripe.android.payments.paymentlauncher.g.b(this.p_2);
            this.r_2 = InstanceFactory.createNullable(num);
            this.s_2 = n.a(this.c_3);
            this.t_2 = com.stripe.android.paymentsheet.c.a(this.k_2, j.a(), this.h_3, this.s_2);
            this.u_2 = r.a(this.l_2, this.j_2);
            this.v = s.a(this.o_2, this.c_3, o.a(), this.q_3, this.r_2, this.t_2, this.u_2);
            // The provider in w is handed to the loader in the next step.
            this.w = com.stripe.android.googlepaylauncher.injection.f.a(googlePayLauncherModule, this.g_2, this.f_3, this.u_2);
            this.x = com.stripe.android.customersheet.h.a(this.n_2, this.w, t.a(), com.stripe.android.lpmfoundations.luxe.d.a(), this.u_2, e.a());
            // This step must come last because the view model takes nearly every provider set
            // above.
            this.y = DoubleCheck.provider(com.stripe.android.customersheet.e.a(this.b, u.a(), this.c_3, this.d_3, this.e_3, this.f_3, this.k_2, this.m_2, i.a(), this.n_2, this.v, this.x, t.a(), p.a(), this.u_2));
        }
    }

    /**
     * Returns a new builder on each call, so builders never share values that were set.
     */
    public static com.stripe.android.customersheet.injection.a.a_2 a() {
        return new a();
    }
}
