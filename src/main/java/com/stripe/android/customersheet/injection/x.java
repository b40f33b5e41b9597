/*
 * Declares an empty final class x with no members at all.
 */
package com.stripe.android.customersheet.injection;

public final class x {
}
