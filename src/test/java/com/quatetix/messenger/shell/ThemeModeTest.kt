package com.quatetix.messenger.shell

import android.content.Context
import androidx.core.view.WindowCompat
import androidx.test.core.app.ApplicationProvider
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import org.junit.After
import org.junit.Before
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.util.concurrent.TimeUnit

/** The theme mode from SettingsStore decides MainActivity's theme: "night" is dark, anything else light. */
@RunWith(RobolectricTestRunner::class)
class ThemeModeTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    // A dispatch an earlier class left posted (StartTest's activity, left resumed) would keep the login's fade-in from running.
    @Before
    fun composeDispatchDelivered() = runDroppedComposeDispatch()

    // The started MainActivities are closed: left resumed, their compositions go on running (and animating) in the
    // process-wide Compose dispatcher under a later test's activity. The looper then runs the dispatch the closing
    // posts, before Robolectric empties it and leaves that dispatcher waiting for it.
    @After
    fun close() {
        started.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
        FirebaseAuth.getInstance().signOut()
    }

    private fun startWithThemeMode(mode: String?): MainActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit().putString("theme_mode", mode).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Where the text [text] lies on MainActivity's Compose page, in its pixels. */
    private fun boundsOfText(activity: MainActivity, text: String): androidx.compose.ui.geometry.Rect {
        val compose = (activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
        return compose.semanticsOwner.getAllSemanticsNodes(false)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInRoot
    }

    private fun lightBars(activity: MainActivity) =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars

    @Test
    fun nightIsDarkAndUnknownIsLight() {
        assertFalse(lightBars(startWithThemeMode("night")))
        assertTrue(lightBars(startWithThemeMode("sepia")))
    }

    /** Night draws the dark scheme's page under the login (not the window's light background), with its title readable on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun nightLoginIsLightTextOnTheDarkBackground() {
        val activity = startWithThemeMode("night")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        assertTrue(bitmap.getPixel(root.width / 2, root.height / 5) == Color.BLACK)
        val title = boundsOfText(activity, "QUATETIX")
        val light = (title.left.toInt() until title.right.toInt()).any { x -> Color.red(bitmap.getPixel(x, title.center.y.toInt())) > 0xC0 }
        assertTrue("the title is not drawn light on the night background", light)
    }

    /** Night draws the dark page behind the status bar's light icons (not the window's light background), and home's header clear of the bars. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun nightHomeIsDarkBehindTheStatusBar() {
        val account = GoogleSignIn.account("g-nh", "nh@example.org", "Nia Hart")
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
        val activity = startWithThemeMode("night")
        val root = activity.window.decorView
        // Robolectric's window has no system bars: a 72 px status bar and, as on a phone turned on its side, a 144 px
        // navigation bar at the left are handed in; the draw below lays the page out with them.
        ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 72, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(144, 0, 0, 0)).build())
        root.requestLayout()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        assertTrue("the strip under the status bar is not the night page", bitmap.getPixel(root.width / 2, 20) == Color.BLACK)
        val name = boundsOfText(activity, "Nia Hart")
        assertTrue("home's header lies under a system bar", name.top >= 72f && name.left >= 144f)
    }

    /** The theme lambda asked for dark mode shows the dark scheme, as themedContent does for the same flag. */
    @Test
    fun theThemeLambdaAskedForDarkShowsTheDarkScheme() {
        var background = androidx.compose.ui.graphics.Color.Unspecified
        val content: @androidx.compose.runtime.Composable () -> Unit = { background = androidx.compose.material3.MaterialTheme.colorScheme.background }
        val lambda = app.theme.ComposeLambda(true, compose.ComposableLambda(androidx.compose.runtime.internal.composableLambdaInstance(1, true, content)))
        val controller = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        @Suppress("UNCHECKED_CAST")
        controller.get().setContent { x2.ComposeBridge.Lowered(lambda as Function2<x2.s_2, Int, Unit>) }
        ShadowLooper.idleMainLooper()
        controller.pause().stop().destroy()
        assertEquals(app.theme.DarkColorScheme.background, background)
    }
}
