/*
 * Composes SyncRunner two ways: as the measure lambda of a layout modifier driven by a
 * RevealState, and as composable content through x2.ComposeBridge.Lowered. Progress is set before
 * composition, and changed afterwards to check clamping. The test then reads back node heights and
 * texts.
 */
package com.quatetix.messenger.lib

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import app.screens.RevealState
import app.ui2.SyncRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * SyncRunner's composed kinds: the revealed layout reports only the revealed fraction (clamped) of its content's
 * height, and the calendar's empty state names the sorted currencies, or "Selected filters" when there are none.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRunnerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun revealCutsTheHeightAndTheEmptyStateNamesTheSortedFilters() {
        val reveal = RevealState()
        // Progress 0.25 of a 200 px child should make the box report 50 px.
        reveal.progress.h(0.25f)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // 200 px converted to dp, so the child measures exactly 200 px at any screen density.
            val size = with(LocalDensity.current) { 200.toDp() }
            Column {
                // Passes the modifier's scope, the child and the constraints (through i5.a_2) to
                // SyncRunner; the cast fails if invoke returns anything but a MeasureResult.
                Box(Modifier.testTag("reveal").layout { measurable, constraints ->
                    SyncRunner(reveal, 10).invoke(this, measurable, i5.a_2(i5.a_2.packed(constraints))) as MeasureResult
                }) { Box(Modifier.size(size)) }
                // The currencies are given as USD then EUR, yet the text must read "EUR / USD",
                // sorted.
                x2.ComposeBridge.Lowered { c, changed -> SyncRunner(setOf("USD", "EUR"), 8).invoke(null, c, changed or 1) }
                // A set holding only a blank entry must fall back to "Selected filters".
                x2.ComposeBridge.Lowered { c, changed -> SyncRunner(setOf(" "), 8).invoke(null, c, changed or 1) }
            }
        }
        assertEquals(50, compose.onNodeWithTag("reveal").fetchSemanticsNode().size.height)
        // The reveal state records that its content has been measured.
        assertTrue(reveal.measured.value)
        compose.onNodeWithText("EUR / USD").assertExists()
        compose.onNodeWithText("Selected filters").assertExists()

        // Progress 1.5 is clamped to 1, so the full 200 px is reported rather than 300.
        reveal.progress.h(1.5f)
        // Lets the progress change recompose and remeasure before the height is read.
        compose.waitForIdle()
        assertEquals(200, compose.onNodeWithTag("reveal").fetchSemanticsNode().size.height)
    }
}
