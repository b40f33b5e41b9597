package via.rider

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import via.rider.activities.HomeActivity

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule val rule = createAndroidComposeRule<HomeActivity>()

    @Test fun startShowsOriginAndDestinationFields() {
        rule.onNodeWithTag("origin_field").assertIsDisplayed()
        rule.onNodeWithTag("destination_field").assertIsDisplayed()
    }
}
