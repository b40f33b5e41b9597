/*
 * Holds the list of sub-service names and the selected name as state flows, which the home screen
 * chips read. load() fills the list from the sub_services string array resource and replaces any
 * earlier list. select() accepts any name without checking it against the list, and a later load()
 * keeps that selection.
 */
package via.rider.features.subservices

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ridewithvia.mob.mogocfsamobile.R

@HiltViewModel
class SubServicesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {
    private val _subServices = MutableStateFlow<List<String>>(emptyList())
    val subServices: StateFlow<List<String>> = _subServices.asStateFlow()
    private val _selected = MutableStateFlow<String?>(null)
    val selected: StateFlow<String?> = _selected.asStateFlow()

    fun load() {
        _subServices.value = context.resources.getStringArray(R.array.sub_services).toList()
    }

    fun select(name: String) {
        _selected.value = name
    }
}
