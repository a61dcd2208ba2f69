/*
 * Checks that LazyGridContent, placed in a two-column LazyVerticalGrid, draws a titled tile for
 * each of two catalog wallpapers and that tapping a tile rewrites the four boolean states it was
 * given.
 */
package com.quatetix.messenger.channels

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.LazyGridContent
import app.chat.WallpaperCatalog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chat-background grid's content (LazyGridContent): a tile per wallpaper, keyed by its id; a tap picks one. */
@RunWith(RobolectricTestRunner::class)
class WallpaperGridTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theGridDrawsEachWallpaperAndATapPicksIt() {
        val options = WallpaperCatalog.wallpapers.take(2)
        // The four flags start as true, false, false, false, so the final list shows exactly which
        // ones the tap turned on or off.
        val marks = List(4) { mutableStateOf(it == 0) }
        val grid = LazyGridContent(options, options[1].id, false, true, marks[0], marks[1], marks[2], marks[3])
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The grid is set on a real activity, so the empty compose rule finds its content there.
        activity.setContent { LazyVerticalGrid(GridCells.Fixed(2)) { grid(w1.f_2.of(this)) } }

        compose.onNodeWithText(options[1].title).assertExists()
        compose.onNodeWithText(options[0].title).performClick()
        // Lets the click's recomposition and effects finish before the flags are read.
        compose.waitForIdle()
        // Hovered and expanded close; the tile is picked and its wallpaper loads.
        assertEquals(listOf(false, true, true, false), marks.map { it.value })
    }
}
