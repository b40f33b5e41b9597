// Stand-in for the payment SDK's build-time name paymentlauncher.f (a payment launcher factory type): holds its logging flag and product usage.
package com.stripe.android.payments.paymentlauncher;

import java.util.Set;

public final class f {
    public final Boolean enableLogging;
    public final Set<String> productUsage;

    public f(Boolean enableLogging, Set<String> productUsage) {
        this.enableLogging = enableLogging;
        this.productUsage = productUsage;
    }
}
