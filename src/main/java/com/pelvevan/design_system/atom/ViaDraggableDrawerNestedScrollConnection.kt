/*
 * Couples a SwipeableState sheet with a scrolling column inside it through nested scrolling.
 * Upward user drags go to the sheet first, and downward drags reach it only once the content is
 * scrolled to its top. Flings settle the sheet on an anchor. Each method returns what the sheet
 * consumed, and the content gets the rest.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Lets drags and flings move the sheet before (upward) or after (downward) the content scrolls.
 * performDrag clamps to the anchors, so a sheet at its top anchor consumes nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
class ViaDraggableDrawerNestedScrollConnection(
    private val state: SwipeableState<ExpandedType>,
    private val scrollState: ScrollState,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0 && source == NestedScrollSource.UserInput) {
            // performDrag returns the part of the delta the sheet took; e.g. with 30px left below
            // the top anchor, a -50px drag returns -30 and the content scrolls the other -20.
            Offset(0f, state.performDrag(available.y))
        } else {
            // Downward deltas and non-user (fling) deltas are left to the content first.
            Offset.Zero
        }

    // Downward drag left over once the content is at its top pulls the sheet down.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0 && source == NestedScrollSource.UserInput && scrollState.value == 0) {
            Offset(0f, state.performDrag(available.y))
        } else {
            Offset.Zero
        }

    // A sheet off its anchor (being dragged) or below the top settles by the fling.
    override suspend fun onPreFling(available: Velocity): Velocity =
        if (state.direction != 0f || (available.y < 0 && state.currentValue < ExpandedType.Expanded)) {
            state.performFling(available.y)
            // Returning the whole velocity keeps the content from flinging as well.
            available
        } else {
            // A sheet already at rest at Expanded or above leaves the fling to the content.
            Velocity.Zero
        }

    /**
     * Any velocity the content did not use is handed to the sheet, so it ends settled on an
     * anchor.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        state.performFling(available.y)
        return available
    }
}
