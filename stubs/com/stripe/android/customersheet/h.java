// Stand-in for the payment SDK's build-time name customersheet.h (generated Dagger factory): a DefaultCustomerSheetLoader.
package com.stripe.android.customersheet;

import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.k;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class h {
    public static dagger.internal.Provider<DefaultCustomerSheetLoader> a(javax.inject.Provider<Function0<Boolean>> isLiveMode,
            javax.inject.Provider<Function1<GooglePayEnvironment, k>> googlePayFactory, javax.inject.Provider<Boolean> t, javax.inject.Provider<Boolean> luxe,
            javax.inject.Provider<ErrorReporter> errorReporter, javax.inject.Provider<CoroutineContext> workContext) {
        return () -> new DefaultCustomerSheetLoader(isLiveMode.get(), googlePayFactory.get(), t.get(), luxe.get(), errorReporter.get(),
                workContext.get());
    }
}
