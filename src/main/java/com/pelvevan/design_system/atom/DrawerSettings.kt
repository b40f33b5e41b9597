/*
 * Configuration values for the draggable drawer: its snap positions, two presets of those
 * positions, the settings passed to PlexDrawer, and fixed sizes of the drawer and its drag handle.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Drawer positions, from lowest to highest.
 */
enum class ExpandedType { Collapsed, Half, Expanded, FullScreen }

object ExpandableConfigs {
    /**
     * Three snap positions from Collapsed to Expanded; FullScreen is left out.
     */
    fun default() = listOf(ExpandedType.Collapsed, ExpandedType.Half, ExpandedType.Expanded)

    /**
     * Two positions only, so the sheet jumps from Collapsed straight to FullScreen.
     */
    fun standard() = listOf(ExpandedType.Collapsed, ExpandedType.FullScreen)
}

/**
 * Makes PlexDrawer a draggable sheet. [peekHeight] is the collapsed content height (on top of
 * header and footer); [expandableConfiguration] lists the positions it snaps to.
 */
data class DraggableDrawerSettings(
    val peekHeight: Dp? = null,
    val isCollapsed: Boolean = true,
    val expandableConfiguration: List<ExpandedType> = ExpandableConfigs.default(),
)

object DrawerDefaults {
    val topShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val elevation = 8.dp
}

object DraggableSignDimens {
    val topSpacing = 8.dp
    val signHeight = 5.dp
    val bottomSpacing = 8.dp
    /**
     * 8 + 5 + 8 = 21.dp: the handle with its spacing above and below.
     */
    val height = topSpacing + signHeight + bottomSpacing
}

object DrawerDimens {
    val shadowRadius = 8.dp
    /**
     * The drawer's handle area has the same 21.dp height as the drag sign.
     */
    val handleHeight = DraggableSignDimens.height
}
