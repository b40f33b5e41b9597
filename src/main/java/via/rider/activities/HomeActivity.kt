/*
 * The activity hosting the home screen. On creation it attaches the drawer in the interactions
 * view model, then composes the home search screen inside a PlexDrawer, followed by the injected
 * dialog manager's dialog host. The drawer's settings and swipe state come from
 * LocalDrawerConfiguration, which the screen's MeasureHeightBeforeRender may provide.
 */
package via.rider.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelvevan.design_system.atom.PlexDrawer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.common.drawer.LocalDrawerConfiguration
import via.rider.features.dialog.DialogHost
import via.rider.features.dialog.DialogManager
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel

@AndroidEntryPoint(ComponentActivity::class)
class HomeActivity : Hilt_HomeActivity() {
    @Inject lateinit var dialogManager: DialogManager

    private val interactionsViewModel: InteractionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent, so this runs before the first composition.
        interactionsViewModel.attachDrawer()
        // Created once per onCreate, outside composition, so every recomposition reuses the same
        // screen.
        val screen = HomeSearchDrawerScreen()
        setContent {
            DrawerHost(screen)
            // DialogHost emits nothing while the manager holds no dialog.
            DialogHost(dialogManager)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DrawerHost(screen: DrawerScreen) {
    // Remembered so the screen's content and the drawer's drag handling share one source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The measured height is not used here.
    screen.MeasureHeightBeforeRender(onHeightCallback = {}) {
        val config = LocalDrawerConfiguration.current
        // Both callbacks given to Content are no-ops; the settings and swipe state are null unless
        // the screen provides LocalDrawerConfiguration.
        PlexDrawer(
            drawerContent = { screen.Content({}, {}, interactionSource) },
            stickyHeader = screen.header(),
            draggableDrawerSettings = config.draggableDrawerSettings,
            swipableState = config.drawerState,
            draggableInteractionSource = interactionSource,
        )
    }
}
