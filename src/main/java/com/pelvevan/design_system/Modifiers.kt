/*
 * Modifier extensions for the design system: two thin aliases over Compose modifiers, and a
 * colored shadow drawn through an android.graphics.Paint shadow layer on the native canvas behind
 * the content.
 */
package com.pelvevan.design_system

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.clipModifier(): Modifier = clipToBounds()

fun Modifier.dividerStyle(): Modifier = fillMaxWidth()

/**
 * Draws a blurred shadow of [color] at [alpha] behind the content, as a rounded rect of the
 * content's size moved by the offsets.
 */
fun Modifier.coloredShadow(
    color: Color = DesignSystemColors.shadow,
    alpha: Float,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = drawBehind {
    // alpha replaces the color's own alpha rather than scaling it; e.g. a color at 0.5 alpha with
    // alpha = 0.2f is drawn at 0.2.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    // A transparent paint draws only its shadow layer.
    val paint = android.graphics.Paint().apply {
        this.color = android.graphics.Color.TRANSPARENT
        // On Android a shadow layer radius of 0 removes the layer, so only a positive shadowRadius
        // draws anything.
        setShadowLayer(shadowRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
    }
    // One radius is used for both the x and y corners, so with the 0.dp default the shadow is a
    // plain rectangle.
    val radius = borderRadius.toPx()
    // The rect spans the content's bounds from (0,0); the offsets move only the shadow layer, and
    // drawBehind puts it under the content.
    drawContext.canvas.nativeCanvas.drawRoundRect(0f, 0f, size.width, size.height, radius, radius, paint)
}
