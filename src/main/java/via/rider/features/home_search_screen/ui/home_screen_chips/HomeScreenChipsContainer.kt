/*
 * Shows the names held by SubServicesViewModel as a row of filter chips and recomposes whenever
 * the list flow or the selection flow changes. The row stays empty until the view model's load()
 * fills the list. A tap calls select(), and the chip whose name equals the selection is drawn as
 * selected.
 */
package via.rider.features.home_search_screen.ui.home_screen_chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvevan.design_system.AppTheme
import via.rider.features.subservices.SubServicesViewModel

/** One chip per sub-service; a tap selects it, and the selected one shows a check mark. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenChipsContainer(modifier: Modifier = Modifier) {
    val viewModel = viewModel<SubServicesViewModel>()
    val subServices by viewModel.subServices.collectAsState()
    val selected by viewModel.selected.collectAsState()
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.paddingSmall)) {
        // Selection is matched by name, so two equal names in the list would both show as
        // selected.
        subServices.forEach { name ->
            FilterChip(
                selected = name == selected,
                onClick = { viewModel.select(name) },
                selectedIcon = { Text("✓") },
            ) { Text(name) }
        }
    }
}
