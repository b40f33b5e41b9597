// Stand-in for the payment SDK's build-time name customersheet.injection.p (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class p {
    public static dagger.internal.Provider<Boolean> a() {
        return () -> false;
    }
}
