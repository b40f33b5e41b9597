// Stand-in for the payment SDK's build-time name customersheet.injection.o (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class o implements dagger.internal.j<Boolean> {
    public static o a() {
        return new o();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
