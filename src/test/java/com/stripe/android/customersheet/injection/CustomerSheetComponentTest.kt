/*
 * Builds a component from an application, a sheet configuration, an integration type and a
 * SavedStateHandle. It checks that the component's view model holds those same instances and that
 * each build yields a new view model. It also checks that missing inputs fail with
 * IllegalStateException and null inputs fail with NullPointerException. PaymentConfiguration is
 * initialised in every builder call, and the view model's paymentConfiguration is expected to
 * carry its publishable key.
 */
package com.stripe.android.customersheet.injection

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.stripe.android.PaymentConfiguration
import com.stripe.android.customersheet.CustomerSheet.Configuration
import com.stripe.android.customersheet.CustomerSheetIntegration.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomerSheetComponentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val conf = Configuration("Shop")
    private val state = SavedStateHandle()

    // A builder with every required input set except the one at index skip.
    private fun builder(skip: Int = -1): a.a_2 {
        PaymentConfiguration.init(app, "pk_test_1", "acct_1")
        val b = w.a()
        if (skip != 0) b.b(app)
        if (skip != 1) b.c(conf)
        if (skip != 2) b.e(Type.Adapter)
        if (skip != 3) b.a(state)
        return b
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> nul(): T = null as T

    @Test fun buildsOneViewModelPerComponentFromItsInputs() {
        // The value given to d comes back as the confirmation handler factory's statusBarColor,
        // here 7.
        val b = builder().d(7)
        val c = b.build()
        val vm = c.viewModel
        assertSame(app, vm.application)
        assertSame(conf, vm.configuration)
        assertSame(Type.Adapter, vm.integrationType)
        assertEquals("pk_test_1", vm.paymentConfiguration.publishableKey)
        assertSame(state, vm.intentConfirmationHandlerFactory.savedStateHandle)
        assertEquals(7, vm.intentConfirmationHandlerFactory.statusBarColor)
        // Reading viewModel twice from one component gives the same instance, while a second
        // build() of the same builder gives a different one.
        assertSame(vm, c.viewModel)
        assertNotSame(vm, b.build().viewModel)
    }

    @Test fun builderChecksItsInputs() {
        // List index i matches builder's skip value i, so each missing input is named in the
        // message by its class's canonical name followed by " must be set".
        listOf(Application::class, Configuration::class, Type::class, SavedStateHandle::class).forEachIndexed { i, k ->
            val e = assertThrows(IllegalStateException::class.java) { builder(i).build() }
            assertEquals(k.java.canonicalName + " must be set", e.message)
        }
        val b = w.a()
        listOf({ b.b(nul()) }, { b.c(nul()) }, { b.e(nul()) }, { b.a(nul()) })
            .forEach { assertThrows(NullPointerException::class.java) { it() } }
        // d accepts null: the component still builds and statusBarColor stays null.
        assertNull(builder().d(null).build().viewModel.intentConfirmationHandlerFactory.statusBarColor)
    }
}
