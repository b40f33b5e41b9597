// Stand-in for the payment SDK's build-time name customersheet.injection.p (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class p implements dagger.internal.j<Boolean> {
    public static p a() {
        return new p();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
