// Stand-in for the payment SDK's build-time name customersheet.injection.d (generated Dagger factory): the application as Context.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import android.content.Context;

public final class d {
    public static dagger.internal.j<Context> b(javax.inject.a<Application> application) {
        return application::get;
    }
}
