/*
 * Each test runs in a Robolectric ComponentActivity and renders its content with setContent. The
 * panel is handed the test's own state holders, so the assertions read the values the panel wrote.
 * Back events go through the activity's OnBackPressedDispatcher. Advancing the Compose main clock
 * lets the panel's slide finish before those values are checked.
 */
package com.quatetix.messenger.calls

import androidx.activity.BackEventCompat
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.foundation.lazy.LazyColumn
import app.call.ConferenceChatMessage
import app.call.ConferenceParticipant
import app.call.ConferenceState
import app.call.LazyListBuilder
import app.chat.BoxConstraintsContent2
import app.chat.ChatPeerProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The chat panel (BoxConstraintsContent2): its back button dismisses it once and runs the close action after the
 * slide; a back gesture that is cancelled puts the panel back and closes nothing. The in-call chat list
 * (LazyListBuilder kind 1) draws a conference's messages.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPanelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Counts runs of the close lambda given to the panel; the test expects exactly 1 after two
     * Back taps, so a second dismissal would fail it.
     */
    private var closed = 0
    private val dismissed = mutableStateOf(false)
    private val shown = mutableStateOf(false)
    /**
     * Expected to follow the gesture: 0.4f mid-gesture, back to 0f once cancelled, and 1f after a
     * dismissal.
     */
    private val progress = mutableFloatStateOf(0f)
    private val pivot = mutableFloatStateOf(0.5f)

    private fun open(): ComponentActivity {
        // setup() takes the activity through create, start and resume, so setContent composes at
        // once and back events reach its dispatcher.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            val density = LocalDensity.current
            val panel = BoxConstraintsContent2(
                density, Animatable(0f), Animatable(0f), scope, { closed++ }, true, shown, progress, dismissed, pivot,
                ChatPeerProfile("ann-uid", "Ann", avatarUrl = null), "", "online", false, {}, {},
            )
            // Content() runs with the panel as receiver inside BoxWithConstraints, so it is
            // composed within that layout's scope.
            BoxWithConstraints { with(panel) { Content() } }
        }
        // Lets the first composition finish before any node is looked up.
        compose.waitForIdle()
        return activity
    }

    @Test
    fun theBackButtonDismissesOnceAndACancelledGestureRestores() {
        val activity = open()
        compose.onNodeWithText("Ann").assertExists()
        compose.onNodeWithText("online").assertExists()

        val dispatcher = activity.onBackPressedDispatcher
        // The BackEventCompat arguments are touch x, touch y, progress and swipe edge; the gesture
        // starts at progress 0 and moves to 0.4.
        dispatcher.dispatchOnBackStarted(BackEventCompat(10f, 300f, 0f, BackEventCompat.EDGE_LEFT))
        dispatcher.dispatchOnBackProgressed(BackEventCompat(40f, 300f, 0.4f, BackEventCompat.EDGE_LEFT))
        compose.waitForIdle()
        assertEquals(0.4f, progress.floatValue)
        dispatcher.dispatchOnBackCancelled()
        // One second of test-clock time is a margin for the panel's return animation to end.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        assertEquals(0f, progress.floatValue)
        assertFalse(shown.value)
        assertEquals(0, closed)

        compose.onNodeWithContentDescription("Back").performClick()
        // A second tap while the first dismissal is under way must not run the close action again.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        assertTrue(dismissed.value)
        assertEquals(1f, progress.floatValue)
        assertEquals(1, closed)
    }

    @Test
    fun theInCallChatListDrawsTheMessages() {
        // The messages come from two senders, the host and the local participant, so both are
        // expected in the list.
        val state = ConferenceState(
            hostUid = "host-uid", participants = listOf(ConferenceParticipant("me-uid", "Me", null, true, false, true, true, false, true, true, "s1")),
            messages = listOf(ConferenceChatMessage("m1", "host-uid", "Host", "Welcome all", 1L), ConferenceChatMessage("m2", "me-uid", "Me", "Hi", 2L)),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LazyColumn { LazyListBuilder(state, 1).invoke(v1.j_2.of(this)) } }
        compose.waitForIdle()
        compose.onNodeWithText("Welcome all").assertExists()
        compose.onNodeWithText("Hi").assertExists()
    }
}
