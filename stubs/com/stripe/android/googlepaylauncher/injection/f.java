// Stand-in for the payment SDK's build-time name googlepaylauncher.injection.f (generated Dagger factory): environment -> k.
package com.stripe.android.googlepaylauncher.injection;

import android.content.Context;
import com.stripe.android.core.c;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.k;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import kotlin.jvm.functions.Function1;

public final class f implements dagger.internal.Provider<Function1<GooglePayEnvironment, k>> {
    private final javax.inject.Provider<Function1<GooglePayEnvironment, k>> v;

    private f(javax.inject.Provider<Function1<GooglePayEnvironment, k>> v) {
        this.v = v;
    }

    /**
     * The module argument is ignored, whereas a Dagger module factory calls the module's own
     * provider method.
     */
    public static f a(GooglePayLauncherModule module, javax.inject.Provider<Context> context, javax.inject.Provider<c> logger,
            javax.inject.Provider<ErrorReporter> errorReporter) {
        return new f(() -> {
            Context ctx = context.get();
            c log = logger.get();
            ErrorReporter reporter = errorReporter.get();
            return environment -> new k(environment, ctx, log, reporter);
        });
    }

    @Override
    public Function1<GooglePayEnvironment, k> get() {
        return v.get();
    }
}
