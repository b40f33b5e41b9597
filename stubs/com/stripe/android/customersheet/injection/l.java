// Stand-in for the payment SDK's build-time name customersheet.injection.l (generated Dagger factory without inputs): the product usage set.
package com.stripe.android.customersheet.injection;

import java.util.Collections;
import java.util.Set;

public final class l {
    public static dagger.internal.Provider<Set<String>> a() {
        return () -> Collections.singleton("CustomerSheet");
    }
}
