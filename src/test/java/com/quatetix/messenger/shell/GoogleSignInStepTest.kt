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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The step after Google returns an account: the session is created with progress on the overlay,
 * success goes on; a failure resets the overlay and tells the user why.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInStepTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val attempt = mutableStateOf(1)
    private val running = mutableStateOf(false)
    private val error = mutableStateOf(false)
    private val overlay = mutableStateOf(false)
    private val progress = mutableStateOf(0f)
    private val status = mutableStateOf("")
    private val creating = mutableStateOf(false)
    private var succeeded = false
    private var failed = false
    private val seenProgress = mutableListOf<Float>()

    private fun finish(createSession: suspend (String, String?, String?, app.signin.SignInCoroutineWrapper) -> Boolean) =
        FinishSignInRef(
            CoroutineScope(Dispatchers.Main.immediate), attempt, createSession, { succeeded = true }, { failed = true },
            running, error, overlay, progress, status, creating, context,
        )

    @Test
    fun sessionCreatedGoesOnAndFailureIsReported() {
        finish { uid, _, _, report ->
            seenProgress += progress.value
            report(0.5f, "Syncing your conversations")
            seenProgress += progress.value
            uid == "u-1"
        }(FirebaseUser("u-1", "google.com", "Ada", "ada@example.org", null, null, false))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(listOf(0.12f, 0.5f), seenProgress)
        assertTrue(succeeded)
        assertFalse(overlay.value)
        assertFalse(running.value)

        finish { _, _, _, _ -> throw IllegalStateException("Session refused") }(FirebaseUser("u-2", "google.com", null, null, null, null, false))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("Session refused", ShadowToast.getTextOfLatestToast())
        assertFalse(overlay.value)
        assertFalse(failed)

        FailSignInRef(context, running, error, overlay, progress, status, creating)(RuntimeException())
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast())
    }
}
