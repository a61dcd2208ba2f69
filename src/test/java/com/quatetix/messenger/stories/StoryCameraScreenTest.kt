package com.quatetix.messenger.stories

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.story.ContentRenderer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The story camera as its content lambda draws it (ContentRenderer kind 0, StoryCameraScreen): with the camera
 * permission it binds the camera (here no camera can start) and its close button closes it once.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCameraScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCameraOpensAndItsCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var closed = 0
        val renderer = ContentRenderer({ _: Any? -> Unit }, { _: Any? -> Unit }, { closed++; Unit }, true, 0, 0)
        activity.setContent { x2.ComposeBridge.Lowered { c, changed -> renderer.invoke(c, changed) } }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Close camera").performClick()
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        assertEquals(1, closed)
    }
}
