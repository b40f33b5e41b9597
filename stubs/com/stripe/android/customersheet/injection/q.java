// Stand-in for the payment SDK's build-time name customersheet.injection.q (generated Dagger factory without inputs): the logging flag, off.
package com.stripe.android.customersheet.injection;

public final class q {
    public static dagger.internal.Provider<Boolean> a() {
        return () -> false;
    }
}
