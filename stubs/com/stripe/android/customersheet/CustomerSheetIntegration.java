// Stand-in for the payment SDK's CustomerSheetIntegration: only its Type value type.
package com.stripe.android.customersheet;

public final class CustomerSheetIntegration {
    public enum Type {
        Adapter,
        CustomerSession
    }
}
