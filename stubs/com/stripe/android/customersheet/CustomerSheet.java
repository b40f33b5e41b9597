// Stand-in for the payment SDK's CustomerSheet: only its Configuration value type.
package com.stripe.android.customersheet;

public final class CustomerSheet {
    public static final class Configuration {
        public final String merchantDisplayName;

        public Configuration(String merchantDisplayName) {
            this.merchantDisplayName = merchantDisplayName;
        }
    }
}
