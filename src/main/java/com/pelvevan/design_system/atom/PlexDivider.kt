/*
 * A horizontal divider line, drawn as a full-width Box filled with one color.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.AppTheme

/**
 * thickness becomes the Box's height; the color defaults to the theme's divider gray.
 */
@Composable
fun PlexDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = AppTheme.colors.divider,
) {
    // The caller's modifier comes first, so its padding or width limits wrap the full-width line.
    Box(modifier.fillMaxWidth().height(thickness).background(color))
}
