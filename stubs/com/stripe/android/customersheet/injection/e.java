// Stand-in for the payment SDK's build-time name customersheet.injection.e (generated Dagger factory without inputs): the work context (IO dispatcher).
package com.stripe.android.customersheet.injection;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class e {
    public static dagger.internal.Provider<CoroutineContext> a() {
        return () -> Dispatchers.getIO();
    }
}
