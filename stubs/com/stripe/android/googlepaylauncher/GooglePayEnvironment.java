// Stand-in for the payment SDK's GooglePayEnvironment: the wallet environment.
package com.stripe.android.googlepaylauncher;

public enum GooglePayEnvironment {
    Production,
    Test
}
