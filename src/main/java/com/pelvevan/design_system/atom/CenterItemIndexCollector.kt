/*
 * Forwards each emitted center-row index to onItemSelected, tagging it as user-driven when the
 * list is scrolling at that moment.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class CenterItemIndexCollector(
    private val onItemSelected: (index: Int, isInteractedByUser: Boolean) -> Unit,
    private val state: LazyListState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onItemSelected(value, state.isScrollInProgress)
    }
}
