/*
 * Pixel-to-dp conversions that divide by the display density, e.g. 30px at density 3 is 10.
 */
package com.pelvevan.design_system.helpers

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Context.pxToDp(px: Float): Float = px / resources.displayMetrics.density

/**
 * Uses the composition's LocalDensity rather than a Context's display metrics.
 */
@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
