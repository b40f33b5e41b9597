// Stand-in for the payment SDK's build-time name customersheet.injection.i (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class i implements dagger.internal.j<Boolean> {
    public static i a() {
        return new i();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
