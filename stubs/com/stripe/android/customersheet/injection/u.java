// Stand-in for the payment SDK's build-time name customersheet.injection.u (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class u implements dagger.internal.j<Boolean> {
    public static u a() {
        return new u();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
