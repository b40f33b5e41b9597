// Stand-in for the payment SDK's GooglePayLauncherModule (Dagger module): the component creates one per build.
package com.stripe.android.googlepaylauncher.injection;

public final class GooglePayLauncherModule {
}
