package com.quatetix.messenger.chat

import android.content.Intent
import android.util.Base64
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.backup.AccountStatus
import app.backup.RecoveryCodeStore
import app.backup.RecoveryState
import app.backup.SecureChatRecovery
import app.media.CallStateHolder
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Secure chat's recovery through MainActivity: on a device without the account's keys while its encrypted backup
 * exists, a thread with a secure peer shows the recovery page; a short or wrong code is refused (the restore's progress
 * shown meanwhile) and nothing is kept;
 * "Continue without past texts" asks first (RecoveryDialogContent) and Cancel keeps the page.
 */
@RunWith(RobolectricTestRunner::class)
class SecureChatRecoveryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val firestore = FirebaseFirestore.getInstance()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun annWithABackupAndBobWithKeys() {
        runDroppedComposeDispatch()
        firestore.clearPersistence()
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        done(firestore.collection("users").document("bob").set(mapOf("displayName" to "Bob")))
        done(firestore.document("e2ee_devices/bob/devices/1").set(mapOf("registrationId" to 7)))
        // A backup made with another code: a 32-byte salt and one blob (IV, ciphertext and tag) that no other key opens.
        val bytes = { n: Int -> Base64.encodeToString(ByteArray(n) { (it * 7 + 3).toByte() }, Base64.NO_WRAP) }
        done(firestore.document("e2ee_backups/ann").set(mapOf("uid" to "ann", "metadata" to mapOf("salt" to bytes(32)), "blobs" to mapOf("identity" to bytes(64)))))
    }

    @After
    fun stop() {
        CallStateHolder.openChatRequest.value = null
        runBlocking {
            signOutOfApp(ChannelUiState(), context)
            // A secure-chat preparation the app started for Ann may still run: once it is done, sign out again so its
            // state does not reach the next test.
            SecureChatRecovery.mutexFor("ann").withLock {}
            signOutOfApp(ChannelUiState(), context)
        }
        firestore.clearPersistence()
    }

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    private fun settle(text: String) {
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() && (round++ < 60 || System.currentTimeMillis() < deadline)) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (round >= 60) Thread.sleep(20)
        }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun aShortOrWrongRecoveryCodeIsRefusedAndStartingOverAsksFirst() {
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java).putExtra("open_chat_thread", "bob"))
        settle("Restore private chats")
        assertEquals(AccountStatus.RECOVERY_REQUIRED, SecureChatRecovery.state.value.phase)

        compose.onNode(hasSetTextAction()).performTextInput("ABCD-EFGH")
        compose.onNodeWithText("Restore").performClick()
        settle("Enter the complete recovery code.")

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("ABCD-EFGH-IJKL-MNOP-QRST-UVWX")
        compose.onNodeWithText("Restore").performClick()
        // The restore's progress shows while the code is tried (a wrong code is refused before libsignal is reached).
        settle("Restoring private chats\u2026")
        settle("That recovery code is not correct.")
        assertNull(RecoveryCodeStore(context, "ann").loadCode())

        compose.onNodeWithText("Continue without past texts").performClick()
        settle("Continue without past texts?")
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Continue without past texts?").assertDoesNotExist()
        compose.onNodeWithText("Restore private chats").assertExists()
    }

    /**
     * A new recovery code saved for Ann and not yet confirmed: the sheet shows it over home, Copy puts it on the clipboard
     * and Done confirms it. The code's making needs libsignal (x86-64 only), so Ann's state is set as the making leaves it.
     */
    @Test
    fun aNewRecoveryCodeShowsInItsSheetAndCopyPutsItOnTheClipboard() {
        val code = SecureChatRecovery.generateRecoveryCode()
        RecoveryCodeStore(context, "ann").saveCode(code)
        SecureChatRecovery.mutableState.value = RecoveryState("ann", AccountStatus.SETUP_CODE, recoveryCode = code, progress = 100)
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java))
        settle("Save your recovery code")
        compose.onNodeWithText(code).assertExists()

        compose.onNodeWithContentDescription("Copy recovery code").performClick()
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(code, clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        compose.onNodeWithText("Done").performClick()
        compose.waitForIdle()
        assertEquals(AccountStatus.READY, SecureChatRecovery.state.value.phase)
        compose.onNodeWithText("Save your recovery code").assertDoesNotExist()
    }
}
