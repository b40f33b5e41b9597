package via.rider.features.home_search_screen.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import via.rider.features.home_search_screen.model.SuggestionItem
import via.rider.features.home_search_screen.model.SuggestionsState

@HiltViewModel
class SuggestionsListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferences: SharedPreferences,
) : ViewModel() {
    private val _suggestionsState = MutableStateFlow<SuggestionsState>(SuggestionsState.Initial)
    val suggestionsState: StateFlow<SuggestionsState> = _suggestionsState.asStateFlow()
    private var searchJob: Job? = null

    fun onQueryChanged(query: String) {
        searchJob?.cancel()
        if (query.isBlank()) {
            _suggestionsState.value = SuggestionsState.Initial
            return
        }
        _suggestionsState.value = SuggestionsState.Loading
        searchJob =
            viewModelScope.launch {
                val suggestions = withContext(Dispatchers.IO) { geocode(query) }
                _suggestionsState.value =
                    SuggestionsState.Results(
                        suggestions = suggestions,
                        recentItems = recentPlaces().filter { it.title.contains(query, ignoreCase = true) },
                    )
            }
    }

    fun onItemSelected(item: SuggestionItem) {
        val places = (listOf(item) + recentPlaces().filter { it != item }).take(MAX_RECENT_PLACES)
        preferences.edit()
            .putString(RECENT_PLACES_KEY, places.joinToString("\n") { it.title + "\t" + it.subtitle })
            .apply()
    }

    // Stored as one line per place: title, a tab, subtitle; most recent first.
    private fun recentPlaces(): List<SuggestionItem> =
        preferences.getString(RECENT_PLACES_KEY, null)?.lines()?.map {
            SuggestionItem(it.substringBefore('\t'), it.substringAfter('\t', ""))
        }.orEmpty()

    @Suppress("DEPRECATION")
    private fun geocode(query: String): List<SuggestionItem> =
        try {
            Geocoder(context).getFromLocationName(query, 5).orEmpty().map {
                val line = it.getAddressLine(0).orEmpty()
                SuggestionItem(it.featureName ?: line, line)
            }
        } catch (e: Exception) {
            // No geocoder backend or no network: no suggestions.
            emptyList()
        }

    private companion object {
        const val RECENT_PLACES_KEY = "home_search_recent_places"
        const val MAX_RECENT_PLACES = 5
    }
}
