// Stand-in for the payment SDK's build-time name customersheet.injection.t (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class t implements dagger.internal.j<Boolean> {
    public static t a() {
        return new t();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
