/*
 * Renders the dialog the manager currently holds as an AlertDialog, recomposing whenever the
 * manager's flow changes.
 */
package via.rider.features.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun DialogHost(dialogManager: DialogManager) {
    // With no dialog set the composable returns early and draws nothing.
    val model = dialogManager.dialog.collectAsState().value ?: return
    AlertDialog(
        onDismissRequest = {
            if (model.isCancelable) {
                model.onDismiss()
                // Every path runs the model's callback first and then clears the manager, which
                // removes the dialog.
                dialogManager.dismiss()
            }
        },
        confirmButton = {
            TextButton(onClick = {
                model.positiveAction()
                dialogManager.dismiss()
            }) { Text(model.positiveBtn) }
        },
        dismissButton = {
            TextButton(onClick = {
                model.negativeAction()
                dialogManager.dismiss()
            }) { Text(model.negativeBtn) }
        },
        text = { Text(model.description) },
    )
}
