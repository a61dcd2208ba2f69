/*
 * Shows PatternStatusContent in a Robolectric activity only while the open state holds a ViewMode,
 * then taps emoji and checks all three states together. A pick in STATUS mode sets the status
 * emoji and clears open; reopening in PATTERN mode, a pick sets the pattern emoji and clears open
 * again, leaving status as it was.
 */
package com.quatetix.messenger.media

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.PatternStatusContent
import app.chat.ViewMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A channel's appearance sheet (PatternStatusContent): the emoji picked goes to the open picker's state. */
@RunWith(RobolectricTestRunner::class)
class AppearancePickerTest {
    /**
     * An empty rule, because the content is set on an activity Robolectric builds rather than on
     * one the rule launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anAppearanceEmojiGoesToTheOpenPickersStateAndClosesIt() {
        val open = x2.MutableStateJoin<Any?>(ViewMode.STATUS)
        val pattern = x2.MutableStateJoin<Any?>("📈")
        val status = x2.MutableStateJoin<Any?>("")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // A null open renders nothing, so once a pick clears it the sheet leaves the screen.
            x2.ComposeBridge.Lowered { c, changed ->
                (open.value as ViewMode?)?.let { PatternStatusContent(open, it, pattern, status).invoke(c, changed) }
            }
        }
        compose.onNodeWithText("Status emoji").assertExists()
        compose.onNodeWithText("🔥").performClick()
        // Order is open, pattern, status: pattern keeps its starting value.
        assertEquals(listOf(null, "📈", "🔥"), listOf(open.value, pattern.value, status.value))

        open.value = ViewMode.PATTERN
        compose.onNodeWithText("Pattern emoji").assertExists()
        compose.onNodeWithText("😂").performClick()
        assertEquals(listOf(null, "😂", "🔥"), listOf(open.value, pattern.value, status.value))
    }
}
