/*
 * Two reusable composable lambdas: one draws nothing, the other renders a PlexCard fixed at 80 by
 * 50 dp.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val emptyPlexCardContent: @Composable () -> Unit = {}

val sizedPlexCardContent: @Composable () -> Unit = {
    PlexCard(modifier = Modifier.size(80.dp, 50.dp))
}
