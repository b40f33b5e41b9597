/*
 * The texts and callbacks of one dialog; DialogHost runs a callback before it clears the dialog.
 */
package via.rider.features.dialog.models

data class DialogModel(
    val id: String,
    val isCancelable: Boolean,
    val description: String,
    val positiveBtn: String,
    val positiveAction: () -> Unit,
    val negativeBtn: String,
    val negativeAction: () -> Unit,
    val onDismiss: () -> Unit,
)
