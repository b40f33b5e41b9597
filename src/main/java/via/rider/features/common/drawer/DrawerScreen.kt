/*
 * The contract between a drawer host and the screens it shows, plus the configuration a screen can
 * provide to the host. The host calls MeasureHeightBeforeRender around the drawer, reads
 * LocalDrawerConfiguration inside it, and passes header() and Content into the drawer.
 */
package via.rider.features.common.drawer

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.layout.LayoutCoordinates
import com.pelvevan.design_system.atom.DraggableDrawerSettings
import com.pelvevan.design_system.atom.ExpandedType

/** A screen shown in the host's drawer: an optional sticky header and the drawer content. */
abstract class DrawerScreen {
    /**
     * null means the drawer gets no sticky header.
     */
    open fun header(): (@Composable () -> Unit)? = null

    @Composable
    abstract fun Content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesReady: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource,
    )

    /** Wraps the drawer; a screen may measure itself here and provide LocalDrawerConfiguration. */
    @Composable
    open fun MeasureHeightBeforeRender(
        onHeightCallback: (Int) -> Unit,
        content: @Composable () -> Unit,
    ) {
        // The default only composes content, so LocalDrawerConfiguration keeps its default and
        // onHeightCallback is never called.
        content()
    }

    abstract class Regular : DrawerScreen()
}

/**
 * drawerState is shared: the host's drawer reads it, and screen content such as the address fields
 * animates it.
 */
@OptIn(ExperimentalMaterialApi::class)
data class DrawerConfiguration(
    val isDismissible: Boolean,
    val draggableDrawerSettings: DraggableDrawerSettings?,
    val drawerState: SwipeableState<ExpandedType>?,
    val isModal: Boolean,
)

@OptIn(ExperimentalMaterialApi::class)
val LocalDrawerConfiguration = compositionLocalOf { DrawerConfiguration(true, null, null, false) }
