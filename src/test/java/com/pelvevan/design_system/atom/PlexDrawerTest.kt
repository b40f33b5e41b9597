/*
 * Robolectric Compose checks for PlexDrawer, drawn with native graphics so that drawn pixels can
 * be read back. show() builds the drawer from the mutable settings, header and insets fields. It
 * records the height the drawer reports, the density and the screen height in pixels. The first
 * case checks a fixed drawer's parts, sizes, reported height, colour and the order of the grey
 * palette. The second drags a draggable drawer between its anchors and checks the heights it
 * reports.
 */
package com.pelvevan.design_system.atom

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import com.pelvevan.design_system.DesignSystemColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlexDrawerTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    private var h = 0
    private var d = 1f
    private var screen = 0f
    /**
     * Null settings draw the fixed layout with card, sign and footer; non-null settings draw a
     * full-size content box tagged c instead.
     */
    private var settings by mutableStateOf<DraggableDrawerSettings?>(null)
    private var header by mutableStateOf(true)
    private var insets by mutableStateOf(Insets.NONE)
    private lateinit var state: SwipeableState<ExpandedType>

    private fun show() = rule.setContent {
        d = LocalDensity.current.density
        screen = LocalConfiguration.current.screenHeightDp * d
        // Keying on settings and header throws away the remembered swipe state whenever either
        // changes, so each new setup starts Collapsed. Insets are not part of the key, so an inset
        // change keeps the current anchor.
        key(settings, header) {
            state = rememberSwipeableState(ExpandedType.Collapsed)
            // The swipe state is passed only when the settings have isCollapsed set to true; fixed
            // drawers and settings with isCollapsed false get none.
            PlexDrawer(
                drawerContent = {
                    if (settings == null) {
                        Box(Modifier.testTag("card")) { sizedPlexCardContent() }
                        DraggableSign(Modifier.testTag("sign"))
                    } else Box(Modifier.fillMaxSize().testTag("c"))
                },
                footerContent = if (settings == null) ({ Box(Modifier.size(100.dp, 40.dp).testTag("footer")) }) else null,
                stickyHeader = if (header) ({ Box(Modifier.size(10.dp, 30.dp).testTag("header")) }) else null,
                draggableDrawerSettings = settings,
                onHeightChange = { h = it },
                drawerColor = DesignSystemColors.blueSoft,
                screenInsets = insets,
                swipableState = state.takeIf { settings?.isCollapsed == true },
            )
        }
    }

    private fun swipe(up: Boolean) {
        // Drags from the centre of the content box to its top to move up, or back the other way to
        // move down, then waits for the drawer to settle before any assertion.
        rule.onNodeWithTag("c").performTouchInput { if (up) swipeUp(centerY, top) else swipeDown(top, centerY) }
        rule.waitForIdle()
    }

    @Test fun fixedDrawerShowsPartsReportsHeightAndTakesColour() {
        show()
        listOf("header", "footer", "card", "sign").forEach { rule.onNodeWithTag(it).assertIsDisplayed() }
        rule.onNodeWithTag("card").assertWidthIsEqualTo(80.dp).assertHeightIsEqualTo(50.dp)
        rule.onNodeWithTag("sign").assertHeightIsEqualTo(DraggableSignDimens.height)
        // header 30 + divider 1 + card 50 + sign 21 + footer padding 40
        assertEquals((142 * d).toInt(), h)
        // The footer's bottom edge must sit exactly on the root's bottom edge.
        assertEquals(rule.onRoot().getBoundsInRoot().bottom, rule.onNodeWithTag("footer").getBoundsInRoot().bottom)
        val v = rule.activity.window.decorView
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        // Samples the pixel 5 px in from the right edge and 25 dp below the card's top, which is
        // halfway down its 50 dp height.
        val y = rule.onNodeWithTag("card").fetchSemanticsNode().positionInWindow.y + 25 * d
        assertEquals(DesignSystemColors.blueSoft.toArgb(), b.getPixel(v.width - 5, y.toInt()))
        header = false
        rule.waitForIdle()
        // Removing the header takes away its 30 dp and the divider's 1 dp, so 142 dp becomes 111
        // dp.
        assertEquals((111 * d).toInt(), h)
        // A higher grey number is darker
        val g = DesignSystemColors.run { listOf(white, gray05, gray10, gray20, gray30, gray40, gray50, gray60, gray70, gray80, gray85, gray90, gray92, gray95, gray97, black) }
        // Sorting by descending luminance must leave the list unchanged, so no entry is lighter
        // than the one before it; the sort is stable, so equal luminances also pass.
        assertEquals(g.sortedByDescending { it.luminance() }, g)
    }

    @Test fun draggableDrawerSnapsToConfiguredAnchorsAndReportsHeights() {
        settings = DraggableDrawerSettings(100.dp)
        header = false
        show()
        // This reduces to 121 dp in pixels, for example 363 px at density 3.
        val collapsed = (screen - (screen - 121 * d)).toInt()
        assertEquals(collapsed, h)
        swipe(up = true)
        assertEquals(ExpandedType.Half, state.currentValue)
        // Half reports half the screen height, and Expanded reports the whole screen.
        assertEquals((screen - screen / 2).toInt(), h)
        swipe(up = true)
        assertEquals(ExpandedType.Expanded, state.currentValue)
        assertEquals(screen.toInt(), h)
        swipe(up = false)
        assertEquals(ExpandedType.Half, state.currentValue)
        // A status bar inset that arrives later moves Expanded below it.
        insets = Insets.of(0, 60, 0, 0)
        rule.waitForIdle()
        swipe(up = true)
        // Insets are given in pixels, so Expanded now reports 60 px less than the screen height.
        assertEquals((screen - 60).toInt(), h)
        // New settings rebuild the drawer. With isCollapsed false no swipe state is passed, and
        // the reported height is half the screen.
        settings = DraggableDrawerSettings(isCollapsed = false)
        rule.waitForIdle()
        assertEquals((screen - screen / 2).toInt(), h)
        // With the standard expandable configuration, one swipe up from Collapsed reaches the full
        // screen height, and one swipe down goes straight back to the collapsed height.
        settings = DraggableDrawerSettings(100.dp, expandableConfiguration = ExpandableConfigs.standard())
        rule.waitForIdle()
        swipe(up = true)
        assertEquals(screen.toInt(), h)
        swipe(up = false)
        assertEquals(collapsed, h)
    }
}
