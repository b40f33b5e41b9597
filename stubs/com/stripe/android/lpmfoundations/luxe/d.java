// Stand-in for the payment SDK's build-time name lpmfoundations.luxe.d (generated Dagger factory without inputs): a flag, off.
package com.stripe.android.lpmfoundations.luxe;

public final class d {
    public static dagger.internal.Provider<Boolean> a() {
        return () -> false;
    }
}
