// Stand-in for the payment SDK's build-time name customersheet.injection.q (generated Dagger factory without inputs): the logging flag, off.
package com.stripe.android.customersheet.injection;

public final class q implements dagger.internal.j<Boolean> {
    public static q a() {
        return new q();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
