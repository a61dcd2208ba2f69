/*
 * Launches the app's main activity under Robolectric at a fixed phone-sized configuration and
 * checks that it reaches RESUMED with content set. It then draws the window's decor view into a
 * bitmap, saves it as a PNG, and gathers every text that the Compose semantics trees expose. The
 * activity is driven first, then the main looper is idled past the splash; only after that are the
 * picture and the texts read, so both show the first real screen. The two private helpers walk the
 * view tree to find Compose roots, then walk each root's semantics nodes.
 */
package com.quatetix.messenger

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: MainActivity, launched as the launcher does, reaches RESUMED with its content set, and its first screen shows text.
 * Also the README's start command (`-Dtest=StartTest`): it writes a PNG of the first screen to
 * target/start-screen.png and prints the text the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {

    @Test
    fun appStartsAndMainActivityShowsItsContent() {
        // setup() drives the activity through create, start, resume and visible in one call, as a
        // launcher start would.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // past the launch splash (SplashViewModel.COVER_MILLIS), so the PNG shows the first screen
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(activity.application is QuatetixApplication)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue("MainActivity set no content", content.childCount > 0)

        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so a decor that has not been laid out
        // still gets a 1×1 bitmap instead of failing here.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        // The target directory may not exist yet on a fresh checkout; mkdirs is a no-op when it
        // does.
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val texts = mutableListOf<String>()
        // A window can host several Compose roots, for example a dialog beside the main content,
        // so the texts from each are collected.
        composeRoots(root).forEach { collectTexts(it.semanticsOwner.unmergedRootSemanticsNode, texts) }
        println("Start screen (${png.absolutePath}):")
        texts.forEach { println("  $it") }
        assertTrue("the first screen shows no text", texts.isNotEmpty())
    }

    /**
     * Depth-first search: a view that is itself a Compose root is returned without looking inside
     * it; other ViewGroups are searched child by child; leaf views add nothing.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree so that each text node is read on its own, not folded into its
     * clickable parent.
     */
    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        // Text holds a list of annotated strings, one per text part, while EditableText holds a
        // single value; both end up as plain strings.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { collectTexts(it, out) }
    }
}
