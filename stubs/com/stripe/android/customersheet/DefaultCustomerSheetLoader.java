// Stand-in for the payment SDK's DefaultCustomerSheetLoader: holds the collaborators it is built from.
package com.stripe.android.customersheet;

import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.k;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The SDK's loader loads what the customer sheet shows; this stub only keeps its six arguments and
 * loads nothing.
 */
public final class DefaultCustomerSheetLoader {
    public final Function0<Boolean> isLiveMode;
    public final Function1<GooglePayEnvironment, k> googlePayFactory;
    public final Boolean t;
    public final Boolean luxe;
    public final ErrorReporter errorReporter;
    public final CoroutineContext workContext;

    public DefaultCustomerSheetLoader(Function0<Boolean> isLiveMode, Function1<GooglePayEnvironment, k> googlePayFactory, Boolean t,
            Boolean luxe, ErrorReporter errorReporter, CoroutineContext workContext) {
        this.isLiveMode = isLiveMode;
        this.googlePayFactory = googlePayFactory;
        this.t = t;
        this.luxe = luxe;
        this.errorReporter = errorReporter;
        this.workContext = workContext;
    }
}
