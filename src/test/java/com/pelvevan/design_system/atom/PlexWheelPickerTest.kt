/*
 * Renders a 30-item wheel picker whose selection is held in Compose state, next to a 3-item text
 * variant. It checks that the first selection is reported with user set to false, and that the
 * selected row sits on the list's vertical centre. It then checks that a swipe reports user-driven
 * selections past 5 before settling on a centred row. Item centres are recorded into a map keyed
 * by index, and every selection callback is appended to calls, so the assertions read what the
 * composables reported.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlexWheelPickerTest {
    @get:Rule val rule = createComposeRule()

    @Test fun pickerCentresSelectionAndReportsUserScroll() {
        // Each entry is an (index, user) pair in arrival order, so first() and last() show the
        // opening and settling reports.
        val calls = mutableListOf<Pair<Int, Boolean>>()
        val centres = mutableMapOf<Int, Float>()
        val texts = mutableSetOf<Int>()
        var sel = 5
        rule.setContent {
            Column {
                // The callback writes s back into selectedIndex, so each reported index becomes
                // the picker's next input; sel copies it out of composition for the assertions.
                var s by remember { mutableStateOf(5) }
                PlexWheelPicker(
                    selectedIndex = s, count = 30, rowCount = 5,
                    onItemSelected = { i, user -> calls += i to user; s = i; sel = i },
                    selectedItemContentDescription = { "Sel $it" },
                ) { i ->
                    Text("$i", Modifier.fillMaxWidth().onGloballyPositioned { centres[i] = it.boundsInRoot().center.y })
                }
                PlexWheelPickerSimple(
                    count = 3, rowCount = 3, onItemSelected = { _, _ -> },
                    getItemText = { texts += it; "T$it" }, selectedItemContentDescription = { "D $it" },
                )
            }
        }
        assertEquals(5 to false, calls.first())
        val list = rule.onNodeWithContentDescription("Sel 5")
        // mid is the midpoint of the list node's top and bottom in root coordinates; a row counts
        // as centred when its own centre is within 1 px of it.
        val mid = list.getBoundsInRoot().let { (it.top + it.bottom).value / 2 }
        assertEquals(mid, centres[5]!!, 1f)
        rule.onNodeWithContentDescription("D T0").assertExists()
        // Of the three items, getItemText is asked only for indices 0 and 1, and the selected
        // item's description is built from index 0's text, giving "D T0".
        assertEquals(setOf(0, 1), texts)

        // Cleared so the assertions below see only calls caused by the swipe.
        calls.clear()
        list.performTouchInput { swipeUp() }
        rule.waitForIdle()
        // At least one call during the swipe must carry user = true with an index above 5; on
        // failure the message prints the whole list.
        assertTrue(calls.toString(), calls.any { it.first > 5 && it.second })
        assertTrue(sel > 5)
        // Once idle, the final report repeats the settled index with user = false, and that row
        // must again be within 1 px of mid.
        assertEquals(sel to false, calls.last())
        assertEquals(mid, centres[sel]!!, 1f)
        rule.onNodeWithContentDescription("Sel $sel").assertExists()
    }
}
