// Stand-in for the payment SDK's build-time name core.networking.e (an analytics request factory type): holds its context and configuration.
package com.stripe.android.core.networking;

import android.content.Context;
import com.stripe.android.PaymentConfiguration;

public final class e {
    public final Context context;
    public final PaymentConfiguration paymentConfiguration;

    public e(Context context, PaymentConfiguration paymentConfiguration) {
        this.context = context;
        this.paymentConfiguration = paymentConfiguration;
    }
}
