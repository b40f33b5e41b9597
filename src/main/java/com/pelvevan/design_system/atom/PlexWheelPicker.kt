/*
 * Draws a vertical wheel picker: a LazyColumn of count rows with snapping flings, padded so the
 * first and last rows can reach the middle row, which two dividers frame. Each row fades and tilts
 * according to its distance from the viewport center, read from the list's layout info. One
 * long-lived flow turns scroll offset changes into the index of the row nearest the center and
 * reports it. A second effect scrolls to selectedIndex whenever the list is idle. The simple
 * variant builds text rows and text-based accessibility descriptions.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.AppTheme
import com.pelvevan.design_system.helpers.pxToDp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlin.math.abs
import kotlin.math.absoluteValue

@Composable
fun PlexWheelPicker(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    count: Int,
    rowCount: Int,
    onItemSelected: (index: Int, isInteractedByUser: Boolean) -> Unit,
    selectedItemContentDescription: (Int) -> String,
    content: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    val layoutInfo by remember {
        derivedStateOf {
            state.layoutInfo
        }
    }
    val scrollOffset by remember {
        derivedStateOf {
            state.firstVisibleItemScrollOffset
        }
    }
    // Pixel height of one row, written by every row's onSizeChanged so the last measured row wins;
    // it stays 0 until a row is measured, so the frame and list height start at zero.
    val itemHeight = remember { mutableStateOf(0) }
    // The effect below runs once for the whole composition, so it reads the latest callback
    // through this holder instead of capturing the first lambda.
    val currentOnItemSelected by rememberUpdatedState(onItemSelected)
    // Keyed on selectedIndex, so the spoken description follows the index passed in, not the row
    // under the frame during a scroll.
    val selectedItemDescription = remember(selectedIndex) {
        derivedStateOf {
            selectedItemContentDescription(selectedIndex)
        }
    }
    // Filtering nulls comes before drop(1), so the first non-null center index (the starting
    // position) is skipped. distinctUntilChanged then reports a row only when the centered index
    // actually changes, not on every pixel of offset.
    LaunchedEffect(Unit) {
        snapshotFlow {
            state.firstVisibleItemScrollOffset
        }.map { centerItemIndex(layoutInfo) }
            .filterNotNull()
            .drop(1)
            .distinctUntilChanged()
            .collect(
                CenterItemIndexCollector(
                    onItemSelected = { index, isInteractedByUser -> currentOnItemSelected(index, isInteractedByUser) },
                    state = state
                )
            )
    }
    // Restarts when selectedIndex changes or scrolling starts or stops. Once the list is idle it
    // is forced back to selectedIndex, so the caller must pass the reported index back as
    // selectedIndex or the wheel returns to the old row when a scroll ends.
    LaunchedEffect(selectedIndex, state.isScrollInProgress) {
        if (!state.isScrollInProgress) {
            state.scrollToItem(selectedIndex)
            onItemSelected(selectedIndex, false)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Centered in the Box over the list, this one-row-high strip between two dividers marks
        // the selection row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlexDivider()
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(pxToDp(itemHeight.value))
            )
            PlexDivider()
        }
        // Height is rowCount rows. Vertical padding is (rowCount - 1) / 2 rows with integer
        // division: rowCount 5 and itemHeight 40 give 80 px above and below, so item 0 can sit in
        // the middle row. rowCount 4 gives only 40 px of padding.
        LazyColumn(
            modifier = Modifier
                .height(pxToDp(itemHeight.value * rowCount))
                .fillMaxWidth()
                .clearAndSetSemantics {
                    focused = true
                    role = Role.DropdownList
                    contentDescription = selectedItemDescription.value
                },
            state = state,
            contentPadding = PaddingValues(
                vertical = pxToDp(itemHeight.value * ((rowCount - 1) / 2))
            ),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        ) {
            // Rows recompose on scroll because both effects read scrollOffset and layoutInfo
            // through derived state.
            items(count = count) { index ->
                val rotationX = calculateAnimatedRotationX(layoutInfo, index, rowCount, scrollOffset)
                val alpha = calculateAnimatedAlpha(layoutInfo, index, scrollOffset)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onSizeChanged { size ->
                            itemHeight.value = size.height
                        }
                        .alpha(alpha)
                        .graphicsLayer {
                            this.rotationX = rotationX
                        },
                    contentAlignment = Alignment.Center
                ) {
                    content(index)
                }
            }
        }
    }
}

@Composable
fun PlexWheelPickerSimple(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    count: Int,
    rowCount: Int,
    onItemSelected: (index: Int, isInteractedByUser: Boolean) -> Unit,
    timePickerTextStyle: TextStyle = AppTheme.typography.pickerItem,
    getItemText: (Int) -> String,
    selectedItemContentDescription: (String) -> String
) {
    PlexWheelPicker(
        modifier = modifier,
        selectedIndex = selectedIndex,
        count = count,
        rowCount = rowCount,
        onItemSelected = onItemSelected,
        selectedItemContentDescription = { index -> selectedItemContentDescription(getItemText(index)) },
        content = { index ->
            SimplePickerItemText(timePickerTextStyle, getItemText(index))
        }
    )
}

@Composable
private fun SimplePickerItemText(
    timePickerTextStyle: TextStyle,
    text: String
) {
    // The 8.dp vertical padding is part of the height that onSizeChanged measures, so it sets the
    // row pitch.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 8.dp),
        style = timePickerTextStyle
    )
}

@Composable
private fun calculateAnimatedAlpha(
    layoutInfo: LazyListLayoutInfo,
    index: Int,
    scrollOffset: Int
): Float {
    // In previews there is no real layout info, so fixed values are returned instead.
    val isPreview = LocalInspectionMode.current
    if (isPreview) return 1F
    val distanceFromCenter = abs(distanceFromViewportCenter(layoutInfo, index))
    val halfViewportHeight = layoutInfo.viewportSize.height.toFloat() / 2

    // Falls linearly from 1 at the center to 0 at the viewport edge: with a viewport of 200 and a
    // row center 50 px off, the result is (100 - 50) / 100 = 0.5.
    return (halfViewportHeight - distanceFromCenter) / halfViewportHeight
}

@Composable
private fun calculateAnimatedRotationX(
    layoutInfo: LazyListLayoutInfo,
    index: Int,
    rowCount: Int,
    scrollOffset: Int
): Float {
    val isPreview = LocalInspectionMode.current
    if (isPreview) return 1F
    val distanceFromCenter = distanceFromViewportCenter(layoutInfo, index).toFloat()
    val maxRotation = 20F
    // Viewport height taken by a single visible row
    val rowCountViewportHeight = layoutInfo.viewportSize.height.toFloat() / rowCount
    // Grows 20 degrees per row of distance: a viewport of 200 with rowCount 5 gives 40 px per row,
    // so a row centered 40 px below the middle gets 20.
    val rotation = maxRotation * (distanceFromCenter / rowCountViewportHeight)
    // NaN arises when the viewport height and the distance are both 0 (0/0), for example before
    // layout.
    if (rotation.isNaN()) return 0F

    // The sign is flipped so rows below the center tilt one way and rows above it tilt the other.
    return -rotation
}

private fun distanceFromViewportCenter(layoutInfo: LazyListLayoutInfo, index: Int): Int {
    // Signed distance in pixels, positive when the item's center lies below the viewport's center.
    // With viewportStartOffset 0 and a height of 200, the center is 100, and an item at offset 80
    // with size 40 has its center at 100, giving 0.
    val viewportCenter = layoutInfo.viewportStartOffset +
                         (layoutInfo.viewportSize.height / 2)
    val item = layoutInfo.visibleItemsInfo.find { it.index == index }
    return if (item != null) {
        val itemCenter = item.offset + (item.size / 2)
        itemCenter - viewportCenter
    } else {
        Int.MAX_VALUE // The item is not visible in the viewport
    }
}

/**
 * Returns null when nothing is laid out yet, which the collecting flow filters out.
 */
private fun centerItemIndex(layoutInfo: LazyListLayoutInfo): Int? {
    if (layoutInfo.visibleItemsInfo.isEmpty()) {
        return null
    }
    // minBy keeps the first of equally near rows, so on a tie the lower visible index wins.
    return layoutInfo.visibleItemsInfo
        .minBy { item ->
            distanceFromViewportCenter(
                layoutInfo = layoutInfo,
                index = item.index
            ).absoluteValue
        }
        .index
}
