// Stand-in for the payment SDK's build-time name customersheet.injection.d (generated Dagger factory): the application as Context.
package com.stripe.android.customersheet.injection;

import android.app.Application;
import android.content.Context;

public final class d implements dagger.internal.j<Context> {
    private final javax.inject.a<Application> application;

    private d(javax.inject.a<Application> application) {
        this.application = application;
    }

    public static d b(javax.inject.a<Application> application) {
        return new d(application);
    }

    @Override
    public Context get() {
        return application.get();
    }
}
