/*
 * Home search UI pieces for the drawer screen: a header for the full-screen state, the origin and
 * destination fields, and a set-on-map button. The fields tie several things together: focusing
 * one records it in FocusedFieldViewModel, logs it and animates the shared drawer state to
 * FullScreen; typing sends the query to SuggestionsListViewModel; and when the view model's
 * focused field becomes null, the component drops keyboard focus. Both view models come from
 * hiltViewModel, so they are scoped to the nearest view model store owner.
 */
package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.pelvevan.design_system.AppTheme
import com.pelvevan.design_system.atom.ExpandedType
import kotlinx.coroutines.launch
import ridewithvia.mob.mogocfsamobile.R
import via.rider.features.common.drawer.LocalDrawerConfiguration
import via.rider.features.home_search_screen.model.AddressType
import via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel
import via.rider.infra.logging.ViaLogger

object HomeSearchDimens {
    val verticalSpacing = 16.dp
    val resultRowHeight = 56.dp
}

/** The full-screen header: a back arrow and the title of the focused field. */
@Composable
fun ExpandedSearchHeader(
    addressType: AddressType?,
    interactionsViewModel: InteractionsViewModel,
    onBackClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // stringResource is composable, so the label is read here, since the semantics block
        // cannot call it.
        val back = stringResource(R.string.home_search_back)
        IconButton(onClick = onBackClick, modifier = Modifier.semantics { contentDescription = back }) {
            // The arrow is a text glyph, so the button's content description carries its label.
            Text("←", style = MaterialTheme.typography.h6)
        }
        val title =
            when (addressType) {
                AddressType.ORIGIN -> R.string.home_search_origin_title
                AddressType.DESTINATION -> R.string.home_search_destination_title
                null -> R.string.home_search_title
            }
        Text(stringResource(title), style = MaterialTheme.typography.h6)
    }
}

/** The origin and destination fields: focus expands the drawer, text queries the suggestions. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OriginDestinationComponent(logger: ViaLogger) {
    val focusedFieldViewModel = hiltViewModel<FocusedFieldViewModel>()
    val suggestionsListViewModel = hiltViewModel<SuggestionsListViewModel>()
    val focusedAddressType by focusedFieldViewModel.focusedAddressType.collectAsState()
    // Null unless a screen provides a drawer state; the animate call is then skipped.
    val drawerState = LocalDrawerConfiguration.current.drawerState
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The field of this component that has focus, if any.
    var focusedHere by remember { mutableStateOf<AddressType?>(null) }
    // Collapsing or dragging the drawer clears the focused field; drop the field focus with it.
    LaunchedEffect(focusedAddressType) {
        // Clears focus only while this component holds it, so a reset does not take focus away
        // from fields elsewhere.
        if (focusedAddressType == null && focusedHere != null) focusManager.clearFocus()
    }
    Column(verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.paddingSmall)) {
        // One field per AddressType in enum order, origin first; the remembered text is tied to
        // each field's position in the loop, so each field keeps its own text.
        AddressType.entries.forEach { type ->
            var text by remember { mutableStateOf("") }
            val isOrigin = type == AddressType.ORIGIN
            // Both fields send their text to the same query call, which does not say which field
            // it came from.
            TextField(
                value = text,
                onValueChange = {
                    text = it
                    suggestionsListViewModel.onQueryChanged(it)
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag(if (isOrigin) "origin_field" else "destination_field")
                        .onFocusChanged {
                            // Focus callbacks fire on every focus state change, so only a gain
                            // records the field and expands the drawer.
                            if (it.isFocused) {
                                focusedHere = type
                                // The log line names the field type only, not its text.
                                logger.info("focused field: $type")
                                focusedFieldViewModel.onFieldFocused(type)
                                // Launched in the remembered scope because the focus callback is
                                // not a coroutine.
                                scope.launch { drawerState?.animateTo(ExpandedType.FullScreen) }
                            } else if (focusedHere == type) {
                                // Clears the local value only if this field was the one recorded,
                                // so a focus move between the two fields does not wipe the newly
                                // focused one.
                                focusedHere = null
                            }
                        },
                label = {
                    Text(stringResource(if (isOrigin) R.string.home_search_origin_hint else R.string.home_search_destination_hint))
                },
                singleLine = true,
            )
        }
    }
}

@Composable
fun SetOnMapButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The modifier is required, so the caller sets the button's size and placement.
    Button(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.home_search_set_on_map))
    }
}
