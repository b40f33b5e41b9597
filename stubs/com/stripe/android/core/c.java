// Stand-in for the payment SDK's build-time name core.c (a logger type): holds whether logging is on.
package com.stripe.android.core;

public final class c {
    public final boolean enabled;

    public c(boolean enabled) {
        this.enabled = enabled;
    }
}
