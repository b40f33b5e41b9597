// Stand-in for the payment SDK's build-time name customersheet.injection.d (generated Dagger factory): the application as Context.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import android.content.Context;

public final class d {
    public static dagger.internal.Provider<Context> b(javax.inject.Provider<Application> application) {
        return application::get;
    }
}
