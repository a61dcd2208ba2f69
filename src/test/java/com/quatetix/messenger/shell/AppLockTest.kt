package com.quatetix.messenger.shell

import android.content.Context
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
import org.robolectric.RobolectricTestRunner

/** The app lock: with a passcode set, MainActivity opens behind the PIN lock; a wrong PIN is refused, the right one opens it. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun enter(pin: String) = pin.forEach { compose.onNodeWithContentDescription(it.toString()).performClick() }

    @Test
    fun wrongPinIsRefusedRightPinUnlocks() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val hash = HexEncoder.encode(MessageDigest.getInstance("SHA-256").digest("2580".toByteArray()))
        context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("app_lock_passcode_enabled", true)
            .putString("app_lock_passcode_hash", hash)
            .putInt("app_lock_passcode_length", 4)
            .commit()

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
}
