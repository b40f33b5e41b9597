/*
 * HomeSearchSession is a single holder per activity-retained scope for the focused field and the
 * drawer's swipe state, so the home search view models in one activity read and write the same
 * values. InteractionsViewModel.onStart records the drawer state, its expanded flag and the frame
 * clock of the calling coroutine. collapseDrawer needs all three and does nothing until onStart
 * has run. When the drawer collapses, the focused field is cleared.
 */
package via.rider.features.home_search_screen.viewmodel

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvevan.design_system.atom.ExpandedType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import via.rider.features.dialog.DialogManager
import via.rider.features.home_search_screen.model.AddressType
import via.rider.features.subservices.SubServicesViewModel

/** State the home search view models share: the focused field and the drawer. */
@OptIn(ExperimentalMaterialApi::class)
@ActivityRetainedScoped
class HomeSearchSession @Inject constructor() {
    /**
     * Null means that no address field is focused.
     */
    val focusedAddressType = MutableStateFlow<AddressType?>(null)
    /**
     * Set only by onStart, and null when onStart was given no swipeable state.
     */
    var drawerState: SwipeableState<ExpandedType>? = null
}

@OptIn(ExperimentalMaterialApi::class)
@HiltViewModel
class InteractionsViewModel @Inject constructor(
    val dialogManager: DialogManager,
    private val session: HomeSearchSession,
) : ViewModel() {
    /**
     * Only ever set to true; nothing here resets it.
     */
    private var drawerAttached = false
    private var isDrawerExpanded: State<Boolean>? = null
    private var frameClock: MonotonicFrameClock? = null

    fun attachDrawer() {
        drawerAttached = true
    }

    fun isDrawerAttached(): Boolean = drawerAttached

    suspend fun onStart(
        drawerState: SwipeableState<ExpandedType>?,
        isDrawerExpanded: State<Boolean>,
    ) {
        session.drawerState = drawerState
        this.isDrawerExpanded = isDrawerExpanded
        // Drawer animations need the composition's frame clock, which viewModelScope lacks.
        frameClock = currentCoroutineContext()[MonotonicFrameClock]
    }

    fun onDrawerExpanded(expanded: Boolean) {
        // Only a collapse clears the focus; an expansion leaves it as it is.
        if (!expanded) session.focusedAddressType.value = null
    }

    fun launchSetup(subServicesViewModel: SubServicesViewModel) {
        subServicesViewModel.load()
    }

    fun collapseDrawer() {
        val state = session.drawerState ?: return
        val clock = frameClock ?: return
        // The animation runs in viewModelScope with the stored frame clock added to its context.
        // It starts only if the expanded flag, read at the moment of the call, is true.
        if (isDrawerExpanded?.value == true) viewModelScope.launch(clock) { state.animateTo(ExpandedType.Collapsed) }
    }
}
