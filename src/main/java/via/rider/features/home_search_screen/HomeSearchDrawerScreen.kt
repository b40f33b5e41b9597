/*
 * Builds the home search drawer: it sizes the drawer from off-screen measurements, shows a header
 * that changes with the drawer's target position, and shows the search content.
 * MeasureHeightBeforeRender creates the drawer's SwipeableState and measures the collapsed header,
 * the origin/destination block and one placeholder result row. It then reports a height, derives
 * the peek height and provides a DrawerConfiguration through LocalDrawerConfiguration. header and
 * Content read the drawer state back from that local. Content passes drawer expansion, touch
 * interactions and first-layout events to the Hilt view models and shows the suggestions list and
 * the set-on-map button.
 */
package via.rider.features.home_search_screen

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvevan.design_system.AppTheme
import com.pelvevan.design_system.DesignSystemColors
import com.pelvevan.design_system.atom.DraggableDrawerSettings
import com.pelvevan.design_system.atom.DrawerDimens
import com.pelvevan.design_system.atom.ExpandableConfigs
import com.pelvevan.design_system.atom.ExpandedType
import com.pelvevan.design_system.coloredShadow
import com.pelvevan.design_system.helpers.DimensionSubcomposeLayout
import kotlinx.coroutines.launch
import ridewithvia.mob.mogocfsamobile.R
import via.rider.features.common.drawer.DrawerConfiguration
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.common.drawer.LocalDrawerConfiguration
import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.models.DialogModel
import via.rider.features.home_search_screen.model.SuggestionsState
import via.rider.features.home_search_screen.ui.ExpandedSearchHeader
import via.rider.features.home_search_screen.ui.HomeSearchDimens
import via.rider.features.home_search_screen.ui.OriginDestinationComponent
import via.rider.features.home_search_screen.ui.SearchResultItemPlaceholder
import via.rider.features.home_search_screen.ui.SearchResultsList
import via.rider.features.home_search_screen.ui.SetOnMapButton
import via.rider.features.home_search_screen.ui.home_screen_chips.HomeScreenChipsContainer
import via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel
import via.rider.features.subservices.SubServicesViewModel
import via.rider.infra.logging.ViaLogger
import kotlin.math.min

/**
 * Drawer screen whose drawer opens in initialState, which defaults to Collapsed; the value is read
 * once, when MeasureHeightBeforeRender remembers the swipeable state.
 */
@OptIn(ExperimentalMaterialApi::class)
class HomeSearchDrawerScreen(
    private val initialState: ExpandedType = ExpandedType.Collapsed,
) : DrawerScreen.Regular() {
    private val logger = ViaLogger.getLogger(HomeSearchDrawerScreen::class.java)
    /**
     * Key of the origin/destination block in the measurement map; it is reused to read that
     * block's height back from sizes.
     */
    private val contentKey = "content"
    /**
     * Key of the single placeholder result row whose measured height is scaled by
     * resultHeightFactor.
     */
    private val searchResultItemKey = "searchResultItemKey"

    /**
     * Shows a dialog that cannot be cancelled; "yes" finishes the activity and "no" does nothing,
     * so context must be an Activity for the cast in the positive action to succeed.
     */
    private fun showExitDialog(
        manager: DialogManager,
        context: Context,
    ) {
        manager.show(
            DialogModel(
                id = "exit_app_dialog",
                isCancelable = false,
                description = context.getString(R.string.wish_to_exit),
                positiveBtn = context.getString(via.rider.infra.R.string.yes),
                positiveAction = { (context as Activity).finish() },
                negativeBtn = context.getString(via.rider.infra.R.string.no),
                negativeAction = { },
                onDismiss = { },
            ),
        )
    }

    /**
     * Reading value here, inside a composable scope, subscribes that scope to the suggestions
     * state, so the list recomposes on each new state.
     */
    private fun readResultStateValue(resultState: State<SuggestionsState?>): SuggestionsState? = resultState.value

    /**
     * Same read as readResultStateValue, used in the measuring lambda so the drawer height is
     * recomputed whenever the suggestions change.
     */
    private fun readSuggestionsStateValue(suggestionsState: State<SuggestionsState?>): SuggestionsState? = suggestionsState.value

    /**
     * Chips row used as the collapsed header and also measured as "sticky_header", so changing its
     * padding changes the computed peek height.
     */
    @Composable
    private fun HomeSearchScreenCollapsedHeader() {
        HomeScreenChipsContainer(
            modifier =
                Modifier.padding(
                    start = AppTheme.dimens.paddingMedium,
                    top = AppTheme.dimens.paddingSmall,
                    end = AppTheme.dimens.paddingMedium,
                    bottom = AppTheme.dimens.paddingLarge,
                ),
        )
    }

    /**
     * Always intercepts back: an expanded drawer animates to Collapsed, otherwise the exit dialog
     * opens. A null swipeableState makes isDrawerExpanded false upstream, so back then always asks
     * to exit.
     */
    @Composable
    private fun LocalBackHandler(
        swipeableState: SwipeableState<ExpandedType>?,
        isDrawerExpanded: Boolean,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val interactionsViewModel = hiltViewModel<InteractionsViewModel>()

        BackHandler(true) {
            if (isDrawerExpanded) {
                scope.launch { swipeableState?.animateTo(ExpandedType.Collapsed) }
            } else {
                showExitDialog(interactionsViewModel.dialogManager, context)
            }
        }
    }

    /**
     * Wraps the set-on-map button with bottom padding and a shadow; a click hands the context and
     * interactions view model to FocusedFieldViewModel.onSetOnMap.
     */
    @Composable
    fun SetOnMapButtonComposable(
        context: Context,
        modifier: Modifier,
        interactionViewModel: InteractionsViewModel,
        focusedFieldViewModel: FocusedFieldViewModel,
    ) {
        SetOnMapButton(
            modifier =
                modifier
                    .padding(bottom = 16.dp)
                    .coloredShadow(
                        DesignSystemColors.shadow,
                        0.1f,
                        AppTheme.dimens.cornerRadius,
                        2.dp,
                        1.dp,
                    ),
            onClick = { focusedFieldViewModel.onSetOnMap(context, interactionViewModel) },
        )
    }

    /**
     * Header that switches on the drawer's targetValue rather than currentValue, so the expanded
     * search header starts fading in as soon as a swipe is headed for FullScreen, before the
     * animation settles.
     */
    override fun header(): @Composable () -> Unit =
        @Composable {
            val swipeableState = LocalDrawerConfiguration.current.drawerState
            val state by
                remember {
                    derivedStateOf { swipeableState?.targetValue }
                }

            val scope = rememberCoroutineScope()
            // The focus manager is captured so the back arrow can drop keyboard focus before
            // collapsing the drawer.
            val focusManager = LocalFocusManager.current
            val viewModel = hiltViewModel<InteractionsViewModel>()
            val focusedFieldViewModel = hiltViewModel<FocusedFieldViewModel>()
            val focusedAddressType by focusedFieldViewModel.focusedAddressType.collectAsState()

            Box {
                // Cross-fades between the two headers whenever the target state changes; any state
                // other than FullScreen, including null, shows the chips.
                AnimatedContent(
                    targetState = state,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "",
                ) { expandedType ->
                    if (expandedType == ExpandedType.FullScreen) {
                        // Back click clears focus first and then animates the drawer to Collapsed.
                        ExpandedSearchHeader(
                            addressType = focusedAddressType,
                            interactionsViewModel = viewModel,
                            onBackClick = {
                                focusManager.clearFocus()
                                scope.launch { swipeableState?.animateTo(ExpandedType.Collapsed) }
                            },
                        )
                    } else {
                        HomeSearchScreenCollapsedHeader()
                    }
                }
            }
        }

    /**
     * Search content: it reads the drawer state provided by MeasureHeightBeforeRender, starts
     * view-model work only after the first layout pass, and renders the address fields, the
     * results list and the set-on-map button.
     */
    @Composable
    override fun Content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesReady: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource,
    ) {
        val suggestionsListViewModel = hiltViewModel<SuggestionsListViewModel>()
        val interactionsViewModel = hiltViewModel<InteractionsViewModel>()
        val focusedFieldViewModel = hiltViewModel<FocusedFieldViewModel>()
        val context = LocalContext.current
        val swipeableState = LocalDrawerConfiguration.current.drawerState

        // Tracks the settled currentValue, not the target, so expansion is reported only once the
        // drawer reaches FullScreen; it is rebuilt when the drawer state instance changes and logs
        // on each recompute.
        val isDrawerExpanded =
            remember(swipeableState) {
                derivedStateOf {
                    logger.info("swipeableState: " + swipeableState?.currentValue.toString())
                    swipeableState?.currentValue == ExpandedType.FullScreen
                }
            }

        // Read once per composition lifetime; later changes to the attached flag are not observed
        // here.
        val isDrawerAttached = remember { interactionsViewModel.isDrawerAttached() }
        // The set on map button shows only while the drawer is attached and expanded
        val isSetOnMapVisible =
            remember {
                derivedStateOf { isDrawerAttached && isDrawerExpanded.value }
            }
        // Stays false until the Column first reports its position, which gates the setup and start
        // effects below.
        var isMeasured by remember { mutableStateOf(false) }
        val resultState =
            with(suggestionsListViewModel) {
                suggestionsState.collectAsState(SuggestionsState.Initial)
            }

        val subServicesViewModel = viewModel<SubServicesViewModel>()
        val drawerInteractionsViewModel = hiltViewModel<InteractionsViewModel>()
        if (isMeasured) {
            // Keyed on isMeasured, which only goes from false to true, so launchSetup runs once
            // after the first layout.
            LaunchedEffect(isMeasured) {
                drawerInteractionsViewModel.launchSetup(subServicesViewModel)
            }
        }

        // Collects drawer touch interactions for as long as the content is composed and restarts
        // only if a different interaction source is passed in.
        LaunchedEffect(interactionSource) {
            collectInteractions(interactionSource, swipeableState, focusedFieldViewModel)
        }

        // Update the view model when the drawer expands or collapses
        LaunchedEffect(isDrawerExpanded.value) {
            // Runs on each change of the expanded flag, including the first composition, so the
            // view model also receives the initial value.
            drawerInteractionsViewModel.onDrawerExpanded(isDrawerExpanded.value)
        }

        if (isMeasured) {
            // Keyed on Unit inside the isMeasured branch, so onStart runs once after the first
            // layout and receives the live derived state rather than a snapshot.
            LaunchedEffect(Unit) {
                interactionsViewModel.onStart(
                    drawerState = swipeableState,
                    isDrawerExpanded = isDrawerExpanded,
                )
            }
        }
        // Gets the current expanded flag on every recomposition, so the back action always matches
        // the drawer's settled position.
        LocalBackHandler(swipeableState, isDrawerExpanded.value)

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // This fires on every layout pass; writing true again leaves the state
                        // unchanged and triggers no recomposition.
                        isMeasured = true
                    }.padding(
                        horizontal = AppTheme.dimens.paddingMedium,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Header Location Selector
            OriginDestinationComponent(logger = logger)

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // A null state renders no list; the results collapse into their compact form
                // whenever the drawer is not settled at FullScreen.
                readResultStateValue(resultState)?.let { state ->
                    SearchResultsList(
                        state = state,
                        isCollapsed = !isDrawerExpanded.value,
                    )
                }

                // the set on map button
                if (isSetOnMapVisible.value) {
                    // Aligned to the bottom centre of the results Box, so it overlays the list
                    // instead of pushing it down.
                    SetOnMapButtonComposable(
                        context = context,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        interactionViewModel = interactionsViewModel,
                        focusedFieldViewModel = focusedFieldViewModel,
                    )
                }
            }
        }
    }

    /**
     * Suspends until its effect is cancelled, passing every interaction with the current drawer
     * state to the focus view model.
     */
    private suspend fun collectInteractions(
        interactionSource: MutableInteractionSource,
        swipeableState: SwipeableState<ExpandedType>?,
        focusViewModel: FocusedFieldViewModel,
    ) {
        interactionSource.interactions.collect { interaction ->
            focusViewModel.onInteraction(swipeableState, interaction)
        }
    }

    /**
     * Creates the drawer state shared by header and content, measures sample content off-screen,
     * reports the drawer height through onHeightCallback and wraps content in the resulting
     * configuration.
     */
    @Composable
    override fun MeasureHeightBeforeRender(
        onHeightCallback: (Int) -> Unit,
        content: @Composable () -> Unit,
    ) {
        val swipeableState: SwipeableState<ExpandedType> =
            rememberSwipeableState(initialState)
        // Screen height in dp, used to cap the drawer at 60% of the screen.
        val screenHeight = LocalConfiguration.current.screenHeightDp

        val suggestionsListViewModel = hiltViewModel<SuggestionsListViewModel>()
        // Collects suggestions separately from Content, so the measured height follows the same
        // state as the list.
        val resultState = suggestionsListViewModel.suggestionsState.collectAsState(SuggestionsState.Initial)

        // Sizes arrive in pixels and are divided by density. For example, at density 2 with header
        // 100, block 200, row 60 and five results (factor 2.5, item 150), the container is 225dp
        // plus the handle and spacing. On an 800dp screen the cap is 480dp, and 16dp is added.
        // isExpandList is true only when the capped value plus 16dp is still below the container
        // height; the peek then subtracts the header and handle from it. Otherwise the peek is the
        // block, the scaled item and the handle.
        DimensionSubcomposeLayout(
            subcomposables =
                mapOf(
                    "sticky_header" to { HomeSearchScreenCollapsedHeader() },
                    contentKey to {
                        // wrapContentHeight lets the measured height be the block's natural height
                        // rather than an imposed one.
                        Column(modifier = Modifier.wrapContentHeight()) {
                            OriginDestinationComponent(logger = logger)
                        }
                    },
                    // Render one example item; multiply by count for measurement
                    searchResultItemKey to { SearchResultItemPlaceholder() },
                ),
            composeComposable = { sizes ->
                val density = LocalDensity.current
                val stickyHeaderHeightRaw = sizes["sticky_header"]?.height ?: 0
                val stickyHeaderHeight = (stickyHeaderHeightRaw / density.density).dp
                val contentHeightRaw = sizes[contentKey]?.height ?: 0
                val contentHeight = (contentHeightRaw / density.density).dp + HomeSearchDimens.verticalSpacing
                val searchResultItemHeightRaw = sizes[searchResultItemKey]?.height ?: 0
                val resultListContentState = readSuggestionsStateValue(resultState)

                val eachItemHeight =
                    if (resultListContentState != null) {
                        // Multiplies one row's pixel height by a factor that depends on the
                        // suggestion state, giving a Double height in pixels.
                        searchResultItemHeightRaw * resultListContentState.resultHeightFactor()
                    } else {
                        0.0
                    }
                val searchResultItemHeight = (eachItemHeight / density.density).dp
                val eachContentContainerHeight =
                    stickyHeaderHeightRaw + contentHeightRaw + eachItemHeight
                val contentContainerHeight =
                    (eachContentContainerHeight / density.density).dp + DrawerDimens.handleHeight + HomeSearchDimens.verticalSpacing

                val contentsHeight = min(contentContainerHeight.value, screenHeight * 0.6f).dp + 16.dp
                onHeightCallback(with(density) { contentsHeight.toPx() }.toInt())

                val isExpandList = contentsHeight < contentContainerHeight

                val expandedThreshold =
                    if (isExpandList) contentsHeight - stickyHeaderHeight - DrawerDimens.handleHeight
                    else contentHeight + searchResultItemHeight + DrawerDimens.handleHeight

                val draggableDrawerSettings =
                    DraggableDrawerSettings(
                        peekHeight = expandedThreshold,
                        expandableConfiguration = ExpandableConfigs.standard(),
                    )

                val configuration =
                    DrawerConfiguration(
                        isDismissible = false,
                        draggableDrawerSettings = draggableDrawerSettings,
                        drawerState = swipeableState,
                        isModal = false,
                    )

                CompositionLocalProvider(
                    LocalDrawerConfiguration provides
                        configuration,
                ) {
                    // Content is composed inside the provider, so header and Content read this
                    // configuration and the swipeable state created above.
                    content()
                }
            },
        )
    }

    /**
     * Gives how many sample rows the collapsed drawer should leave room for: 1 for Initial and 2
     * for Loading. For Results it is the item count if that is 0, 1 or 2, and 2.5 from three items
     * up. For example, seven results give 2.5, so half of a third row shows.
     */
    private fun SuggestionsState.resultHeightFactor(): Double {
        val sampleSearchListSize = 3

        val safeResultFactor =
            when (this) {
                SuggestionsState.Initial -> 1.0
                is SuggestionsState.Loading -> 2.0
                is SuggestionsState.Results -> {
                    // Counts the suggestion, recent and saved lists; listOfNotNull skips any null
                    // list, and a non-null extraItem adds one.
                    val size =
                        listOfNotNull(
                            this.suggestions,
                            this.recentItems,
                            this.savedItems,
                        ).sumOf { it.size } + (if (this.extraItem != null) 1 else 0)
                    // 0..<3 keeps counts 0 to 2 exact; zero results add no list height at all.
                    if (size in 0..<sampleSearchListSize) {
                        size.toDouble()
                    } else {
                        2.5
                    }
                }
            }
        return safeResultFactor
    }
}
