/*
 * Groups the design system's fixed values into nested objects, so callers read them as
 * AppTheme.colors, AppTheme.dimens and AppTheme.typography, each of which points at the matching
 * object below.
 */
package com.pelvevan.design_system

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The design system's fixed (light) theme values, e.g. AppTheme.colors.white.
 */
object AppTheme {
    val colors = Colors
    val dimens = Dimens
    val typography = Typography

    object Colors {
        val white = DesignSystemColors.white
        /**
         * Dividers use the palette's gray30, and PlexDivider takes this as its default color.
         */
        val divider = DesignSystemColors.gray30
        val background = DesignSystemColors.white
    }

    object Dimens {
        val paddingSmall = 8.dp
        val paddingMedium = 16.dp
        val paddingLarge = 24.dp
        val cornerRadius = 12.dp
    }

    object Typography {
        /**
         * The text style for picker rows: gray97 at 20.sp, centered.
         */
        val pickerItem = TextStyle(color = DesignSystemColors.gray97, fontSize = 20.sp, textAlign = TextAlign.Center)
    }
}
