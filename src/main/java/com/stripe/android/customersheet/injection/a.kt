package com.stripe.android.customersheet.injection

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.stripe.android.customersheet.CustomerSheet
import com.stripe.android.customersheet.CustomerSheetIntegration
import com.stripe.android.customersheet.CustomerSheetViewModel

/**
 * Exposes the CustomerSheetViewModel. Instances are produced by the nested a_2 builder's build().
 */
interface a {

    /**
     * This is used to get the viewModel instance of [CustomerSheetViewModel].
     */
    val viewModel: CustomerSheetViewModel

    /**
     * Used to create an [a] instance.
     */
    interface a_2 {
        /**
         * Each setter returns a_2, so the inputs can be chained in one expression that ends with
         * build().
         */
        fun a(savedStateHandle: SavedStateHandle): a_2

        fun b(application: Application): a_2

        /**
         * This is the Configuration passed into CustomerSheet
         */
        fun c(configuration: CustomerSheet.Configuration): a_2

        /**
         * This is the Status Bar Color, if any
         */
        fun d(statusBarColor: Int?): a_2

        /**
         * This is the type of integration used to create CustomerSheet
         */
        fun e(
            integrationType: CustomerSheetIntegration.Type
        ): a_2

        /**
         * Creates the [a].
         */
        fun build(): a
    }
}
