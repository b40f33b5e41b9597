/*
 * Models of the home search screen: the suggestion list's initial, loading and results states, one
 * suggestion row, and which address field is meant.
 */
package via.rider.features.home_search_screen.model

sealed interface SuggestionsState {
    data object Initial : SuggestionsState

    data object Loading : SuggestionsState

    data class Results(
        val suggestions: List<SuggestionItem>?,
        val recentItems: List<SuggestionItem>?,
        val savedItems: List<SuggestionItem>? = null,
        val extraItem: SuggestionItem? = null,
    ) : SuggestionsState
}

data class SuggestionItem(val title: String, val subtitle: String)

enum class AddressType { ORIGIN, DESTINATION }
