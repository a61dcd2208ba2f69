/*
 * Drives the two sign-in completion handlers directly, with Compose state holders the test keeps
 * so it can read them afterwards. FinishSignInRef gets a session step that throws, and the test
 * checks the toast and the reset overlay and running flags. FailSignInRef then gets an exception
 * with no message and must show its fixed text.
 */
package com.quatetix.messenger.shell

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.signin.FailSignInRef
import app.signin.FinishSignInRef
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The step after Google returns an account, when the session cannot be created: the overlay is reset and the user
 * is told why (the session that is created goes on to home in SignInFlowTest).
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInStepTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val running = mutableStateOf(false)
    private val error = mutableStateOf(false)
    private val overlay = mutableStateOf(false)
    private val progress = mutableStateOf(0f)
    private val status = mutableStateOf("")
    private val creating = mutableStateOf(false)
    /**
     * Set only by the failure callback handed to FinishSignInRef, so it stays false unless that
     * callback runs.
     */
    private var failed = false

    @Test
    fun aRefusedSessionResetsTheOverlayAndSaysWhy() {
        // Dispatchers.Main.immediate puts the launched work on Robolectric's main looper, so it
        // runs when the looper is idled below.
        FinishSignInRef(
            CoroutineScope(Dispatchers.Main.immediate), mutableStateOf(1), { _, _, _, _ -> throw IllegalStateException("Session refused") },
            {}, { failed = true }, running, error, overlay, progress, status, creating, context,
        )(FirebaseUser("u-2", "google.com", null, null, null, null, false))
        // Advances the paused main looper by one second, so the coroutine and the toast it posts
        // have run before the asserts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("Session refused", ShadowToast.getTextOfLatestToast())
        assertFalse(overlay.value)
        assertFalse(running.value)
        assertFalse(failed)

        // RuntimeException() carries no message, so the toast cannot reuse the exception text and
        // falls back to the fixed one.
        FailSignInRef(context, running, error, overlay, progress, status, creating)(RuntimeException())
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast())
    }
}
