/*
 * Booking flow drawer UI. BookingFlowDrawer picks a loading or a content body by state and puts it
 * in a PlexDrawer. Both bodies show their first text through FocusedText, which requests focus
 * once shown, so one FocusRequester should be attached to one text at a time. The content body
 * falls back to the entry point's title when the state's title is blank, and shows a toggle row
 * only when a callback is given. The preview helpers and the empty and preview states feed these
 * composables.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.pelvevan.design_system.AppTheme
import com.pelvevan.design_system.atom.PlexDivider
import com.pelvevan.design_system.atom.PlexDrawer
import ridewithvia.mob.mogocfsamobile.R
import via.rider.features.booking_flow.entities.BookingFlowDrawerState
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint

/**
 * The default focusRequester is remembered, so one requester survives recompositions of the
 * drawer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookingFlowDrawer(
    state: BookingFlowDrawerState = emptyState(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    entrypoint: BookingFlowEntrypoint = BookingFlowEntrypoint.BookingFlowStarted,
    onToggleState: (() -> Unit)? = null,
) {
    // Only drawerContent is passed; PlexDrawer's other parameters keep their defaults.
    PlexDrawer(drawerContent = {
        when (state) {
            is BookingFlowDrawerState.Loading -> LoadingDrawer(state, focusRequester)
            is BookingFlowDrawerState.Content -> BookingFlowDrawerContent(state, focusRequester, entrypoint, onToggleState)
        }
    })
}

@Composable
fun BookingFlowDrawerContent(
    state: BookingFlowDrawerState.Content,
    focusRequester: FocusRequester,
    entrypoint: BookingFlowEntrypoint,
    onToggleState: (() -> Unit)?,
) {
    Column(
        Modifier.fillMaxWidth().padding(AppTheme.dimens.paddingMedium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.paddingSmall),
    ) {
        // ifBlank also covers whitespace-only titles; e.g. " " shows the entry point's title.
        FocusedText(state.title.ifBlank { stringResource(entrypoint.titleRes) }, focusRequester)
        // Each option becomes one plain text row; an empty list adds none.
        state.options.forEach { Text(it) }
        // With a null callback neither the divider nor the toggle row is drawn.
        onToggleState?.let {
            PlexDivider()
            // clickable comes before padding, so the vertical padding is part of the tap area.
            Text(
                stringResource(R.string.booking_flow_toggle),
                Modifier.fillMaxWidth().clickable(onClick = it).padding(vertical = AppTheme.dimens.paddingSmall),
            )
        }
    }
}

@Composable
fun LoadingDrawer(state: BookingFlowDrawerState.Loading, focusRequester: FocusRequester) {
    Column(
        Modifier.fillMaxWidth().padding(AppTheme.dimens.paddingLarge),
        Arrangement.spacedBy(AppTheme.dimens.paddingMedium),
        Alignment.CenterHorizontally,
    ) {
        // The spinner sits above the message, centered by the column.
        CircularProgressIndicator()
        // While loading, the message is the text that takes focus.
        FocusedText(stringResource(state.messageRes), focusRequester)
    }
}

/**
 * Passes only state and requester, so the entry point and toggle keep their defaults.
 */
@Composable
fun BookingFlowDrawerPreview(state: BookingFlowDrawerState, focusRequester: FocusRequester) =
    BookingFlowDrawer(state = state, focusRequester = focusRequester)

/**
 * A blank title with no options, so only the entry point's title shows.
 */
fun emptyState() = BookingFlowDrawerState.Content(title = "", options = emptyList())

/**
 * Also a blank title, here with two sample options below it.
 */
fun previewState() = BookingFlowDrawerState.Content(title = "", options = listOf("Shared ride", "Private ride"))

// Text that takes focus when shown (the requester may not be attached yet, hence runCatching).
@Composable
private fun FocusedText(text: String, focusRequester: FocusRequester) {
    Text(text, Modifier.focusRequester(focusRequester).focusable())
    // Keyed on the requester, so focus is requested again only when a different requester is
    // passed.
    LaunchedEffect(focusRequester) { runCatching { focusRequester.requestFocus() } }
}
