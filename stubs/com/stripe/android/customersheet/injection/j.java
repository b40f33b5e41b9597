// Stand-in for the payment SDK's build-time name customersheet.injection.j (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.customersheet.injection;

public final class j implements dagger.internal.j<Boolean> {
    public static j a() {
        return new j();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
