/*
 * A layout that needs the sizes of other composables before it composes its main content. In one
 * measure pass it subcomposes and measures each slot, then subcomposes the main content with a map
 * of those sizes by key.
 */
package com.pelvevan.design_system.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.IntSize

/**
 * Measures each of [subcomposables] (without placing it) and hands their sizes, by key, to
 * [composeComposable], which is then measured and placed. The layout takes the main content's size.
 */
@Composable
fun DimensionSubcomposeLayout(
    subcomposables: Map<String, @Composable () -> Unit>,
    composeComposable: @Composable (Map<String, IntSize>) -> Unit,
) {
    SubcomposeLayout { constraints ->
        // Slots are measured with the minimums dropped, so a tight parent does not stretch them.
        val slotConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Each key is both the map key of the result and the slot's subcompose id, so a slot keeps
        // its composition across measures.
        val sizes = subcomposables.mapValues { (key, slot) ->
            val placeables = subcompose(key) {
                // Measured only: kept out of the semantics tree.
                Box(Modifier.clearAndSetSemantics { }) { slot() }
            }.map { it.measure(slotConstraints) }
            // A slot that emits several nodes reports the widest and the tallest; e.g. nodes of
            // 40x10 and 20x30 give 40x30, and an empty slot gives 0x0.
            IntSize(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
        }
        // Unit is the main content's slot id, apart from the string keys of the slots.
        val placeables = subcompose(Unit) { composeComposable(sizes) }.map { it.measure(constraints) }
        layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) {
            // Every child is placed at the top-left corner, so several children overlap.
            placeables.forEach { it.place(0, 0) }
        }
    }
}
