/*
 * Holds at most one dialog in a StateFlow: show replaces any dialog already shown, and dismiss
 * clears it.
 */
package via.rider.features.dialog

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.features.dialog.models.DialogModel

/** The dialog on screen (null when none), rendered by DialogHost. */
@Singleton
class DialogManager @Inject constructor() {
    private val _dialog = MutableStateFlow<DialogModel?>(null)
    /**
     * Read-only view for DialogHost; only this class writes the value.
     */
    val dialog: StateFlow<DialogModel?> = _dialog.asStateFlow()

    fun show(model: DialogModel) {
        _dialog.value = model
    }

    fun dismiss() {
        _dialog.value = null
    }
}
