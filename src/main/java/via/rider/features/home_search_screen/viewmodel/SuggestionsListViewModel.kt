/*
 * Turns the text typed into the home search into a SuggestionsState. Blank text resets the state
 * to Initial. Any other text shows Loading and then Results, built from geocoder matches plus the
 * stored recent places whose titles contain that text. Each new query cancels the search still
 * running, so only the latest query writes the state. Selecting an item saves it to
 * SharedPreferences as the newest recent place, and later searches read that list back.
 */
package via.rider.features.home_search_screen.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.os.Build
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
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import via.rider.features.home_search_screen.model.SuggestionItem
import via.rider.features.home_search_screen.model.SuggestionsState
import kotlin.coroutines.resume

@HiltViewModel
class SuggestionsListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferences: SharedPreferences,
) : ViewModel() {
    private val _suggestionsState = MutableStateFlow<SuggestionsState>(SuggestionsState.Initial)
    val suggestionsState: StateFlow<SuggestionsState> = _suggestionsState.asStateFlow()
    private var searchJob: Job? = null
    private val geocoder = Geocoder(context)

    fun onQueryChanged(query: String) {
        // Cancelling first stops a slower earlier query from overwriting this one. withContext
        // throws rather than returning when its coroutine was cancelled during the blocking call.
        searchJob?.cancel()
        if (query.isBlank()) {
            _suggestionsState.value = SuggestionsState.Initial
            return
        }
        _suggestionsState.value = SuggestionsState.Loading
        searchJob =
            viewModelScope.launch {
                // Geocoding runs on the IO dispatcher because, below API 33, the geocoder call
                // blocks the calling thread.
                val suggestions = withContext(Dispatchers.IO) { geocode(query) }
                _suggestionsState.value =
                    SuggestionsState.Results(
                        suggestions = suggestions,
                        recentItems = recentPlaces().filter { it.title.contains(query, ignoreCase = true) },
                    )
            }
    }

    fun onItemSelected(item: SuggestionItem) {
        // The item moves to the front, any entry equal to it is removed, and the list is capped at
        // five. Example: with recent places A,B,C,D,E, selecting C stores C,A,B,D,E, and selecting
        // a new item F stores F,A,B,C,D and drops E.
        val places = (listOf(item) + recentPlaces().filter { it != item }).take(MAX_RECENT_PLACES)
        preferences.edit()
            .putString(RECENT_PLACES_KEY, places.joinToString("\n") { it.title + "\t" + it.subtitle })
            .apply()
    }

    // Stored as one line per place: title, a tab, subtitle; most recent first.
    private fun recentPlaces(): List<SuggestionItem> =
        preferences.getString(RECENT_PLACES_KEY, null)?.lines()?.map {
            // A line with no tab becomes a title with an empty subtitle. When nothing is stored
            // the result is an empty list.
            SuggestionItem(it.substringBefore('\t'), it.substringAfter('\t', ""))
        }.orEmpty()

    private suspend fun geocode(query: String): List<SuggestionItem> =
        try {
            addresses(query).map {
                val line = it.getAddressLine(0).orEmpty()
                // The title is the feature name when there is one, or else the first address line.
                // That line is also the subtitle and is empty when missing.
                SuggestionItem(it.featureName ?: line, line)
            }
        } catch (e: Exception) {
            // No geocoder backend or no network: no suggestions.
            emptyList()
        }

    // From API 33 the listener form is the one a geocoder answers without blocking a thread.
    @Suppress("DEPRECATION")
    private suspend fun addresses(query: String): List<Address> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Suspends until the geocoder calls back; the error callback gives an empty list
            // rather than an exception.
            suspendCancellableCoroutine { continuation ->
                geocoder.getFromLocationName(query, MAX_SUGGESTIONS, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = continuation.resume(addresses)

                    override fun onError(errorMessage: String?) = continuation.resume(emptyList())
                })
            }
        } else {
            // A null result from this blocking call is treated as no addresses.
            geocoder.getFromLocationName(query, MAX_SUGGESTIONS).orEmpty()
        }

    private companion object {
        const val RECENT_PLACES_KEY = "home_search_recent_places"
        const val MAX_RECENT_PLACES = 5
        const val MAX_SUGGESTIONS = 5
    }
}
