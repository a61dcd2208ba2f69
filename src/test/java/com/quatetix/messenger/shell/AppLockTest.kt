package com.quatetix.messenger.shell

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media.HexEncoder
import com.quatetix.messenger.MainActivity
import java.security.MessageDigest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app lock: with a passcode set, MainActivity opens behind the PIN lock; a wrong PIN is refused, the right one opens it. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun enter(pin: String) = pin.forEach { compose.onNodeWithContentDescription(it.toString()).performClick() }

    /** A link opened over [app] starts a second MainActivity, which Android starts before it stops [app]. */
    private fun openOver(app: ActivityController<MainActivity>): ActivityController<MainActivity> {
        app.pause()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { app.stop() }
    }

    /** Back from [over]: Android starts [app] again before it stops [over]. */
    private fun backTo(app: ActivityController<MainActivity>, over: ActivityController<MainActivity>) {
        over.pause()
        app.restart().resume()
        over.stop().destroy()
    }

    private fun passcode(pin: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val hash = HexEncoder.encode(MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()))
        context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("app_lock_passcode_enabled", true)
            .putString("app_lock_passcode_hash", hash)
            .putInt("app_lock_passcode_length", pin.length)
            .commit()
    }

    @Test
    fun wrongPinIsRefusedRightPinUnlocks() {
        passcode("2580")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var activity: MainActivity? = null
            scenario.onActivity { activity = it }
            assertTrue(activity!!.lockVisible.value)

            enter("1111")
            compose.onNodeWithText("Wrong PIN. Try again.").assertIsDisplayed()
            assertTrue(activity!!.lockVisible.value)

            enter("2580")
            compose.waitForIdle()
            assertFalse(activity!!.lockVisible.value)
            assertFalse(MainActivity.lockRequired)
        }
    }

    /** Unlocked, then the process dies in the background: the new process restoring the activity opens behind the lock. */
    @Test
    fun aRestoreInANewProcessOpensBehindTheLock() {
        passcode("2580")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        enter("2580")
        compose.waitForIdle()
        assertFalse(first.get().lockVisible.value)
        val saved = Bundle()
        first.pause().saveInstanceState(saved).stop().destroy()

        // A new process: nothing is unlocked in it.
        MainActivity.lockRequired = false
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(saved)
        assertTrue(restored.get().lockVisible.value)
        restored.pause().stop().destroy()
    }

    /** A second MainActivity (a link opened over the app) is unlocked and used past the lock timeout: back shows the first one unlocked. */
    @Test
    fun backFromASecondActivityUsedPastTheTimeoutDoesNotLockAgain() {
        passcode("2580")
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        enter("2580")
        compose.waitForIdle()
        val over = openOver(app)
        enter("2580")
        compose.waitForIdle()
        assertFalse(over.get().lockVisible.value)
        // Two minutes on it, past the one-minute timeout, without leaving the app.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        backTo(app, over)
        assertFalse(app.get().lockVisible.value)
        // Leaving the app for as long still locks it.
        app.pause().stop()
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        app.restart()
        assertTrue(app.get().lockVisible.value)
        app.stop().destroy()
    }

    /** A link opened over the app while its PIN lock shows: the PIN entered on the link's activity opens the app, and back shows it unlocked. */
    @Test
    fun thePinEnteredOnASecondActivityAlsoUnlocksTheFirst() {
        passcode("2580")
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(app.get().lockVisible.value)
        val over = openOver(app)
        enter("2580")
        compose.waitForIdle()
        assertFalse(over.get().lockVisible.value)
        backTo(app, over)
        assertFalse(app.get().lockVisible.value)
        app.pause().stop().destroy()
    }

    /** Digits typed on the PIN lock, the app left and shown again: the PIN typed afresh opens it (the lock drops what was typed when the app stops). */
    @Test
    fun digitsTypedBeforeTheAppWasLeftDoNotSpoilThePinTypedOnReturn() {
        passcode("2580")
        val lock = Robolectric.buildActivity(MainActivity::class.java).setup()
        enter("25")
        lock.pause().stop().restart().resume()
        enter("2580")
        compose.waitForIdle()
        assertFalse(lock.get().lockVisible.value)
        lock.pause().stop().destroy()
    }
}
