/*
 * Keeps the focused address field in the shared HomeSearchSession rather than in itself, so it
 * reads the same flow that InteractionsViewModel clears when the drawer collapses. Focusing a
 * field sets the value. The start of a drawer drag clears it, and so does choosing to set the
 * place on the map. Setting it on the map also hides the keyboard and asks InteractionsViewModel
 * to collapse the drawer.
 */
package via.rider.features.home_search_screen.viewmodel

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.lifecycle.ViewModel
import com.pelvevan.design_system.atom.ExpandedType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.features.home_search_screen.model.AddressType

@OptIn(ExperimentalMaterialApi::class)
@HiltViewModel
class FocusedFieldViewModel @Inject constructor(
    private val session: HomeSearchSession,
) : ViewModel() {
    val focusedAddressType: StateFlow<AddressType?> = session.focusedAddressType.asStateFlow()

    fun onFieldFocused(type: AddressType) {
        session.focusedAddressType.value = type
    }

    /** A drag on the drawer drops the focused field. */
    fun onInteraction(
        swipeableState: SwipeableState<ExpandedType>?,
        interaction: Interaction,
    ) {
        // Only the start of a drag counts, and only while a swipeable drawer state is given; every
        // other interaction leaves the focus unchanged.
        if (swipeableState != null && interaction is DragInteraction.Start) {
            session.focusedAddressType.value = null
        }
    }

    fun onSetOnMap(
        context: Context,
        interactionsViewModel: InteractionsViewModel,
    ) {
        (context as? Activity)?.currentFocus?.let {
            context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(it.windowToken, 0)
        }
        session.focusedAddressType.value = null
        // This has no effect unless InteractionsViewModel.onStart has already run and the drawer
        // is currently expanded.
        interactionsViewModel.collapseDrawer()
    }
}
