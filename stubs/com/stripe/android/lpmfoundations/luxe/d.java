// Stand-in for the payment SDK's build-time name lpmfoundations.luxe.d (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.lpmfoundations.luxe;

public final class d implements dagger.internal.j<Boolean> {
    public static d a() {
        return new d();
    }

    @Override
    public Boolean get() {
        return false;
    }
}
