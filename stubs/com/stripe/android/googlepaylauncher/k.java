// Stand-in for the payment SDK's build-time name googlepaylauncher.k (made per wallet environment): holds what it is built from.
package com.stripe.android.googlepaylauncher;

import android.content.Context;
import com.stripe.android.core.c;
import com.stripe.android.payments.core.analytics.ErrorReporter;

public final class k {
    public final GooglePayEnvironment environment;
    public final Context context;
    public final c logger;
    public final ErrorReporter errorReporter;

    public k(GooglePayEnvironment environment, Context context, c logger, ErrorReporter errorReporter) {
        this.environment = environment;
        this.context = context;
        this.logger = logger;
        this.errorReporter = errorReporter;
    }
}
