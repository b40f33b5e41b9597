/*
 * A card composable: a Material Surface with the theme's corner radius, the white color and a 2.dp
 * elevation, wrapping the given content.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.AppTheme

/**
 * A rounded white card.
 */
@Composable
fun PlexCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = emptyPlexCardContent,
) {
    // The modifier is passed through unchanged, so the caller sets size and padding.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
        color = AppTheme.colors.white,
        elevation = 2.dp,
        content = content,
    )
}
