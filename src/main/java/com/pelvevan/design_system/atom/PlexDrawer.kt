/*
 * Renders a bottom drawer, either as a fixed column pinned to the bottom of the screen or as a
 * swipeable sheet that snaps between fixed heights. PlexDrawer first measures the optional footer
 * and sticky header, turns their pixel heights into dp, and hands them to one of two private
 * drawers. In the swipeable drawer, the snap offsets come from screen height, status bar inset,
 * drag handle height and peek height, kept only for the allowed ExpandedType values. During a
 * swipe, the sheet offset sets the content height, and the progress of the animation sizes the
 * status-bar spacer and the drag handle. A footer, when given, is drawn as a separate
 * bottom-aligned layer, so both drawers pad their content by the footer height.
 */
package com.pelvevan.design_system.atom

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import com.pelvevan.design_system.AppTheme
import com.pelvevan.design_system.DesignSystemColors
import com.pelvevan.design_system.clipModifier
import com.pelvevan.design_system.coloredShadow
import com.pelvevan.design_system.dividerStyle
import com.pelvevan.design_system.extension.thenIf
import com.pelvevan.design_system.helpers.DimensionSubcomposeLayout
import com.pelvevan.design_system.helpers.pxToDp
import kotlin.math.roundToInt

/**
 * Picks the drawer type: with no draggableDrawerSettings it shows the static column drawer,
 * otherwise the swipeable sheet. The footer and header are composed once for measuring, and their
 * heights (in dp, as plain floats) are passed down so each drawer can reserve room for them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlexDrawer(
    modifier: Modifier = Modifier,
    drawerContent: @Composable ColumnScope.() -> Unit,
    footerContent: (@Composable () -> Unit)? = null,
    stickyHeader: (@Composable () -> Unit)? = null,
    screenInsets: Insets = Insets.NONE,
    draggableDrawerSettings: DraggableDrawerSettings? = null,
    onDrawerLayoutCoordinates: ((LayoutCoordinates) -> Unit)? = null,
    onHeightChange: ((Int) -> Unit)? = null,
    drawerColor: Color? = null,
    swipableState: SwipeableState<ExpandedType>? = null,
    showDrawerHeaderDivider: Boolean = true,
    draggableInteractionSource: MutableInteractionSource? = null
) {
    DimensionSubcomposeLayout(
        subcomposables = mapOf(
            "footer" to @Composable { footerContent?.invoke() },
            "sticky_header" to @Composable { stickyHeader?.invoke() }
        )
    ) { sizes ->
        val density = LocalDensity.current
        // Divides the measured pixel height by the density to get dp, for example 168 px at
        // density 2.0 gives 84 dp. A missing entry counts as 0 dp.
        val footerHeight = sizes["footer"]?.let { it.height / density.density }?.dp ?: 0.dp
        val stickyHeaderHeight = sizes["sticky_header"]?.let { it.height / density.density }?.dp ?: 0.dp
        val totalAdditionalHeight = footerHeight.value + stickyHeaderHeight.value
        // The peek height is added to footer plus header, for example 84 + 40 + 100 = 224 dp.
        // Without a peek height the value is just 124 dp.
        val drawerPeekHeightWithFooter = draggableDrawerSettings?.peekHeight?.let {
            totalAdditionalHeight + it.value
        } ?: totalAdditionalHeight
        if (draggableDrawerSettings == null) {
            PlexColumnDrawer(
                modifier = modifier,
                drawerContent = drawerContent,
                footerHeight = footerHeight.value,
                footer = footerContent,
                header = stickyHeader,
                onDrawerLayoutCoordinates = onDrawerLayoutCoordinates,
                onHeightChange = onHeightChange,
                drawerColor = drawerColor
            )
        } else {
            // Used only when no external swipableState is passed, since a supplied state keeps its
            // own current value.
            val initialValue = if (draggableDrawerSettings.isCollapsed) ExpandedType.Collapsed else ExpandedType.Half
            ViaDraggableBottomSheet(
                modifier = modifier,
                drawerPeekHeight = drawerPeekHeightWithFooter,
                drawerContent = drawerContent,
                onDrawerLayoutCoordinates = onDrawerLayoutCoordinates,
                footer = footerContent,
                footerHeight = footerHeight.value,
                header = stickyHeader,
                headerHeight = stickyHeaderHeight.value,
                screenInsets = screenInsets,
                initialValue = initialValue,
                onHeightChange = onHeightChange,
                expandableConfiguration = draggableDrawerSettings.expandableConfiguration,
                swipableState = swipableState,
                showDrawerHeaderDivider = showDrawerHeaderDivider,
                draggableInteractionSource = draggableInteractionSource,
            )
        }
    }
}

/**
 * Drawer with footer section
 *
 * @param modifier - the modifier to be applied to the drawer
 * @param drawerContent - the content to be displayed inside the drawer
 * @param footer - the footer content to be displayed at the bottom of the drawer
 * @param footerHeight - the height of the footer
 * @param header - the header content to be displayed at the top of the drawer
 * @param onDrawerLayoutCoordinates - the callback to be called when the drawer layout coordinates change
 * @param drawerColor - the color of the drawer, by default the white theme color
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PlexColumnDrawer(
    modifier: Modifier = Modifier,
    drawerContent: @Composable ColumnScope.() -> Unit,
    footer: (@Composable () -> Unit)? = null,
    footerHeight: Float,
    header: (@Composable () -> Unit)? = null,
    onDrawerLayoutCoordinates: ((LayoutCoordinates) -> Unit)? = null,
    onHeightChange: ((Int) -> Unit)? = null,
    drawerColor: Color? = null
) {
    // Fills the screen below the status bar, and bottom arrangement pushes the surface to the
    // bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Fires on every global layout pass, so the callbacks receive each new
                    // position and pixel height, not only the first one.
                    onDrawerLayoutCoordinates?.invoke(it)
                    onHeightChange?.invoke(it.size.height)
                }.clipModifier(),
            shape = DrawerDefaults.topShape,
            color = drawerColor ?: AppTheme.colors.white,
            contentColor = Color.Unspecified,
            elevation = DrawerDefaults.elevation,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                header?.invoke()
                // The divider is drawn only under an actual header; this drawer has no flag to
                // turn it off.
                if (header != null) {
                    PlexDivider(
                        Modifier.dividerStyle(),
                        1.dp,
                        AppTheme.colors.divider.copy(alpha = 0.4f)
                    )
                }
                // Bottom padding equal to the measured footer height keeps the last content items
                // above the footer, which is laid out separately at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = footerHeight.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    drawerContent.invoke(this)
                }
            }
        }
    }
    // The footer is emitted after the drawer column as a full-size sibling, not inside the
    // surface.
    if (footer != null) {
        FloatingDrawerFooter(footer)
    }
}

/**
 * Fills the available space and aligns the footer to the bottom, drawing a colored shadow whose
 * strength is set by alpha. The empty pointerInput makes the footer box a pointer-input node
 * without handling any events.
 */
@Composable
private fun FloatingDrawerFooter(
    footer: @Composable () -> Unit,
    alpha: Float = 0.2f
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .coloredShadow(alpha = alpha, shadowRadius = DrawerDimens.shadowRadius)
                .wrapContentHeight(Alignment.Bottom)
                .pointerInput(Unit) { }
        ) {
            footer()
        }
    }
}

/**
 * Drag handle: a centered 40 dp wide rounded bar between a top and a bottom spacer, whose heights
 * come from DraggableSignDimens.
 */
@Composable
fun DraggableSign(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(DraggableSignDimens.topSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(DraggableSignDimens.signHeight)
                    .clip(RoundedCornerShape(2.5.dp))
                    .background(DesignSystemColors.draggableSign)
            )
        }
        Spacer(modifier = Modifier.height(DraggableSignDimens.bottomSpacing))
    }
}

/**
 * Swipeable sheet whose vertical offset is driven by a SwipeableState snapping between anchors.
 * The offset is measured in px from the top of the screen, where 0 means full screen. Each layout
 * pass stores the visible height into currentContentHeight, and each settled value reports a
 * height through onHeightChange and sets the footer shadow.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ViaDraggableBottomSheet(
    modifier: Modifier = Modifier,
    drawerPeekHeight: Float,
    drawerContent: @Composable ColumnScope.() -> Unit,
    onDrawerLayoutCoordinates: ((LayoutCoordinates) -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    footerHeight: Float,
    header: (@Composable () -> Unit)? = null,
    headerHeight: Float,
    screenInsets: Insets,
    initialValue: ExpandedType = ExpandedType.Collapsed,
    onHeightChange: ((Int)-> Unit)? = null,
    expandableConfiguration: List<ExpandedType> = ExpandableConfigs.default(),
    swipableState: SwipeableState<ExpandedType>? = null,
    showDrawerHeaderDivider: Boolean,
    draggableInteractionSource: MutableInteractionSource? = null
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Anchors are in px, so the dp peek height is converted once here.
    val drawerPeekHeightPx = with(density) { drawerPeekHeight.dp.toPx() }
    val screenHeightPx = getScreenHeight(screenInsets)
    // A caller-supplied state wins, and then initialValue has no effect.
    val state = swipableState ?: rememberSwipeableState(initialValue = initialValue)
    val scrollState = rememberScrollState()
    // Set by the LaunchedEffect below to 0 when collapsed or 0.2 at half height, but used only
    // with the default expandable configuration.
    var footerShadowAlpha by remember { mutableFloatStateOf(0.02f) }
    // Top inset in px, which is the snap offset for Expanded.
    val statusBarHeight = screenInsets.top.toFloat()
    val statusBarHeightInDp = context.pxToDp(statusBarHeight)
    val draggableSignHeightPx = with(density) { DraggableSignDimens.height.toPx() }
    // Starts at the peek height and is overwritten by the offset lambda on every placement pass as
    // the sheet moves.
    var currentContentHeight by remember { mutableStateOf(drawerPeekHeight.dp) }
    // Recomputed when the peek height, status bar height, screen height or configuration changes.
    val anchorsExpandTypeToHeight by remember(
        drawerPeekHeight, statusBarHeight, screenHeightPx, expandableConfiguration
    ) {
        derivedStateOf {
            // Keyed on the inputs listed above. draggableSignHeightPx is not a key, so a change in
            // density alone does not rebuild the anchors.
            filterExpandableAnchors(
                statusBarHeight = statusBarHeight,
                draggableSignHeightPx = draggableSignHeightPx,
                screenHeightPx = screenHeightPx,
                drawerPeekHeightPx = drawerPeekHeightPx,
                expandableConfiguration = expandableConfiguration
            )
        }
    }
    // Remembered without keys, so it keeps the state and scroll state from the first composition.
    val nestedScrollConnection = remember {
        ViaDraggableDrawerNestedScrollConnection(state, scrollState)
    }
    // Adds the shadow radius to the footer height so content also clears the footer's shadow.
    val contentBottomPadding = (footerHeight.dp + DrawerDimens.shadowRadius).coerceAtLeast(0.dp)
    val drawerAnchors by remember(anchorsExpandTypeToHeight) {
        derivedStateOf {
            // swipeable needs offset-to-value anchors, so the map is inverted. If two types share
            // an offset, associate keeps the later one.
            anchorsExpandTypeToHeight.asIterable().associate { it.value to it.key }
        }
    }
    val modifierWithSwipeable = modifier
        .swipeable(
            state = state,
            anchors = drawerAnchors,
            orientation = Orientation.Vertical,
            interactionSource = draggableInteractionSource
        )
        .offset {
            // Runs during placement, so the content height follows the swipe frame by frame. It is
            // the visible sheet height minus the header, for example screen 2400 px with offset
            // 1200 px leaves 1200 px before conversion.
            currentContentHeight = computeSheetOffset(
                screenHeightPx = screenHeightPx,
                context = context,
                swipeableState = state,
                headerHeight = headerHeight
            )
            // Moves the whole sheet down by the current swipe offset, rounded to whole pixels.
            IntOffset(0, state.offset.value.roundToInt())
        }
        .onGloballyPositioned {
            onDrawerLayoutCoordinates?.invoke(it)
        }

    // Restarts only when the sheet settles on a new value, not on every frame of a drag.
    LaunchedEffect(state.currentValue) {
        // If the current value has no anchor, the offset falls back to 0, so the reported height
        // becomes the full screen height.
        val yOffset = anchorsExpandTypeToHeight[state.currentValue] ?: 0F
        // Visible height in px, for example screen 2400 minus the Half anchor 1200 gives 1200.
        val fullHeightOffset = (screenHeightPx - yOffset)

        when (state.currentValue) {
            ExpandedType.Collapsed -> {
                onHeightChange?.let { it(fullHeightOffset.toInt()) }
                footerShadowAlpha = 0f
            }
            ExpandedType.Half -> {
                onHeightChange?.let { it(fullHeightOffset.toInt()) }
                footerShadowAlpha = 0.2f
            }

            // Expanded leaves footerShadowAlpha at whatever the previous state set.
            ExpandedType.Expanded -> {
                onHeightChange?.let { it(fullHeightOffset.toInt()) }
            }
            ExpandedType.FullScreen -> {
                // Full screen reports the screen height directly, which equals screenHeightPx
                // minus its 0 anchor.
                onHeightChange?.let { it(screenHeightPx.toInt()) }
            }
        }
    }

    Box(
        modifier = modifierWithSwipeable
            .clipModifier()
            .thenIf(state.currentValue != ExpandedType.FullScreen) { clip(DrawerDefaults.topShape) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Spacer that grows to the status bar height as the sheet reaches full screen, keeping
            // content out from under the status bar.
            StatusBarSafeArea(state, statusBarHeightInDp)
            // The drag handle carries the nested scroll connection, and its height shrinks toward
            // full screen.
            DraggableSign(modifier = createNestedScrollModifier(nestedScrollConnection, state))
            header?.invoke()
            if (header != null && showDrawerHeaderDivider) {
                PlexDivider(
                    Modifier.dividerStyle(),
                    1.dp,
                    AppTheme.colors.divider.copy(alpha = 0.4f)
                )
            }
            // Fixed to the visible sheet height rather than wrapping its content, so scrolling
            // content is cut off at the screen bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(currentContentHeight)
                    .padding(bottom = contentBottomPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                drawerContent.invoke(this)
            }
        }
    }
    // The changing shadow applies only when the configuration equals ExpandableConfigs.default()
    // by list equality; any other configuration keeps a fixed 0.2.
    if (footer != null) {
        FloatingDrawerFooter(
            footer,
            alpha = if (expandableConfiguration == ExpandableConfigs.default()) footerShadowAlpha else 0.2f
        )
    }
}

/**
 * Sizes the drag handle as the inverse of the status-bar spacer. At rest it is 0 dp in FullScreen
 * and full height otherwise. While animating toward FullScreen it shrinks by (1 - fraction), so a
 * fraction of 0.25 leaves 75%. While animating from FullScreen to Collapsed it grows with the
 * fraction.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun createNestedScrollModifier(
    nestedScrollConnection: ViaDraggableDrawerNestedScrollConnection,
    state: SwipeableState<ExpandedType>,
) = Modifier
    .nestedScroll(nestedScrollConnection)
    .height(
        if (state.isAnimationRunning) {
            when (state.targetValue) {
                ExpandedType.FullScreen -> DraggableSignDimens.height * (1 - state.progress.fraction)
                ExpandedType.Collapsed -> {
                    if (state.currentValue == ExpandedType.FullScreen) {
                        DraggableSignDimens.height * state.progress.fraction
                    } else {
                        DraggableSignDimens.height
                    }
                }

                else -> DraggableSignDimens.height
            }
        } else {
            if (state.currentValue == ExpandedType.FullScreen) 0.dp else DraggableSignDimens.height
        }
    )

/**
 * Converts the configuration's screen height from dp to px, then adjusts it by the insets
 * according to SDK level. For example 800 dp at density 3 gives 2400 px, which becomes 2472 px
 * with a 72 px top inset at SDK 34 or below. At later levels the bottom inset is subtracted
 * instead.
 */
@Composable
private fun getScreenHeight(screenInsets: Insets): Float {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val screenHeightInPx = with(LocalDensity.current) { screenHeight.toPx() }
    return if(Build.VERSION.SDK_INT <= 34) {
        screenHeightInPx + screenInsets.top
    } else {
        screenHeightInPx - screenInsets.bottom
    }
}

/**
 * Height of the spacer that keeps the status bar area clear. It grows with the fraction while
 * animating toward FullScreen, for example 0.5 × 24 dp = 12 dp. It shrinks while leaving
 * FullScreen for Collapsed, stays full at rest in FullScreen and is 0 dp otherwise.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun StatusBarSafeArea(
    swipeableState: SwipeableState<ExpandedType>,
    statusBarHeightInDp: Float
) {
    val statusBarSafeSpaceModifier = when {
        swipeableState.isAnimationRunning -> when {
            swipeableState.targetValue == ExpandedType.FullScreen -> {
                Modifier.height((statusBarHeightInDp.dp * swipeableState.progress.fraction))
            }

            swipeableState.targetValue == ExpandedType.Collapsed
                    && swipeableState.currentValue == ExpandedType.FullScreen -> {
                Modifier.height((statusBarHeightInDp.dp * (1 - swipeableState.progress.fraction)))
            }

            else -> {
                Modifier.height(0.dp)
            }
        }

        swipeableState.currentValue == ExpandedType.FullScreen -> {
            Modifier.height(statusBarHeightInDp.dp)
        }

        else -> {
            Modifier.height(0.dp)
        }
    }
    Box(modifier = statusBarSafeSpaceModifier)
}

/**
 * Returns a Dp height, not an offset: the screen height minus the current swipe offset, converted
 * with pxToDp, minus the header height.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun computeSheetOffset(
    screenHeightPx: Float,
    context: Context,
    swipeableState: SwipeableState<ExpandedType>,
    headerHeight: Float
) = context.pxToDp(screenHeightPx - swipeableState.offset.value).dp - headerHeight.dp

/**
 * Builds snap offsets in px from the top: FullScreen at 0, Expanded below the status bar, Half at
 * mid-screen, and Collapsed low enough to show the handle plus peek height. For example 2400 - 60
 * - 300 = 2040. Types missing from expandableConfiguration are dropped, so an empty list gives no
 * anchors.
 */
private fun filterExpandableAnchors(
    statusBarHeight: Float,
    draggableSignHeightPx: Float,
    screenHeightPx: Float,
    drawerPeekHeightPx: Float,
    expandableConfiguration: List<ExpandedType>
): Map<ExpandedType, Float> {
    val anchorsExpandTypeToHeight = mapOf(
        ExpandedType.FullScreen to 0F,
        ExpandedType.Expanded to statusBarHeight,
        ExpandedType.Half to screenHeightPx / 2F,
        ExpandedType.Collapsed to screenHeightPx - draggableSignHeightPx - drawerPeekHeightPx,
    ).filterKeys { expandableConfiguration.contains(it) }
    return anchorsExpandTypeToHeight
}
