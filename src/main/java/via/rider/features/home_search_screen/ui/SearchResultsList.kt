/*
 * Draws the suggestion state as a plain vertically scrolling column. It draws nothing before a
 * search, two grey placeholder rows while loading, and result rows once results arrive. The result
 * rows are the geocoder suggestions, then recent places, saved items and one optional extra item,
 * in that order, cut to three when the drawer is collapsed. A tap on any row passes its item to
 * SuggestionsListViewModel.onItemSelected, which moves that item to the front of the stored recent
 * places.
 */
package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import com.pelvevan.design_system.AppTheme
import via.rider.features.home_search_screen.model.SuggestionsState
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel

/** A loading row, as tall as a result row (also used to measure one row). */
@Composable
fun SearchResultItemPlaceholder() {
    // The height is set before the padding, so the box keeps the full row height while its
    // background draws a rounded bar inset at top and bottom; any number of placeholders therefore
    // fills the same space as that many result rows.
    Box(
        Modifier
            .fillMaxWidth()
            .height(HomeSearchDimens.resultRowHeight)
            .padding(vertical = AppTheme.dimens.paddingMedium)
            .background(AppTheme.colors.divider, RoundedCornerShape(AppTheme.dimens.cornerRadius)),
    )
}

@Composable
fun SearchResultsList(
    state: SuggestionsState,
    isCollapsed: Boolean,
) {
    val viewModel = hiltViewModel<SuggestionsListViewModel>()
    // A Column, not a LazyColumn: a lazy list would fight the drawer's nested scrolling.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        when (state) {
            SuggestionsState.Initial -> Unit
            SuggestionsState.Loading -> repeat(2) { SearchResultItemPlaceholder() }
            is SuggestionsState.Results -> {
                // listOfNotNull skips any of the lists that is null and wraps extraItem in a
                // one-element list, or in none when it is null. Example: 2 suggestions, 1 recent
                // place, no saved list and an extra item flatten to 4 rows, and a collapsed drawer
                // shows the first 3.
                val items =
                    listOfNotNull(state.suggestions, state.recentItems, state.savedItems, listOfNotNull(state.extraItem))
                        .flatten()
                // The collapsed drawer shows two rows and half of a third.
                items.take(if (isCollapsed) 3 else items.size).forEach { item ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .height(HomeSearchDimens.resultRowHeight)
                            .clickable { viewModel.onItemSelected(item) },
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Text(item.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // A blank subtitle draws no second line, so the centred column places the
                        // title alone in the middle of the row.
                        if (item.subtitle.isNotBlank()) {
                            Text(
                                item.subtitle,
                                style = MaterialTheme.typography.caption,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
    }
}
