package com.quatetix.messenger.e2ee

import android.app.NotificationManager
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.backup.AccountStatus
import app.backup.E2eeSessionManager
import app.backup.EncryptedMessageStore
import app.backup.RecoveryCodeStore
import app.backup.RecoveryRepository
import app.backup.RecoveryState
import app.backup.SecureChatRecovery
import app.backup.SignalEncryptedPayload
import app.backup.ensureSecureChat
import app.chat.ChatWriter
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.quatetix.messenger.security.E2eeVerificationBridge
import com.quatetix.messenger.util.MyFirebaseMessagingService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * E2EE rules: the bundle diagnostics count only unclaimed prekeys of the device's current generation; an encrypted
 * message write keeps the text out of the chat summary; a recovery code too short is refused before any request; a
 * wrong recovery code restores nothing; a backup without the account's identity restores nothing; a backup of
 * another account is refused; a setup job pending at sign-out does not act for that account; an account signed out
 * and in again is prepared afresh; a chat push whose preview is not had within 10 s shows its own. (None of these
 * reaches libsignal's native library.)
 */
@RunWith(RobolectricTestRunner::class)
class E2eeRulesTest {
    private val db = FirebaseFirestore.getInstance()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun <T> Task<T>.settle(): T {
        repeat(200) { if (!isComplete) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
        return result
    }

    @Test
    fun bundleDiagnosticsCountOnlyUnclaimedPrekeysOfTheCurrentGeneration() {
        db.collection("users").document("alex-uid-1234").set(mapOf("displayName" to "  ALEX example ")).settle()
        db.collection("users").document("trader-uid-99").set(mapOf("username" to "sample trader")).settle()
        val device = db.collection("e2ee_devices").document("alex-uid-1234").collection("devices").document("1")
        device.set(
            mapOf(
                "bundleGeneration" to "g2", "registrationId" to 7L, "identityKey" to "ik", "installationId" to " ",
                "signedPreKey" to "spk", "signedPreKeySignature" to "sig", "kyberPreKey" to "kpk",
            )
        ).settle()
        val prekeys = device.collection("prekeys")
        prekeys.document("1").set(mapOf("bundleGeneration" to "g2", "claimedBy" to " ")).settle()
        prekeys.document("2").set(mapOf("bundleGeneration" to "g2", "claimedBy" to "peer-uid")).settle()
        prekeys.document("3").set(mapOf("bundleGeneration" to "g1")).settle()

        val rows = Executors.newSingleThreadExecutor().submit<List<String>> { E2eeVerificationBridge.diagnoseBundles() }
            .let { future -> repeat(500) { if (!future.isDone) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }; future.get(1, TimeUnit.SECONDS) }
        assertEquals(
            listOf(
                "Alex Example uid=alex-uid exists=true installation=false generation=true registration=true identity=true signed=true kyber=false unclaimed=1",
                "Sample Trader uid=trader-u exists=false installation=false generation=false registration=false identity=false signed=false kyber=false unclaimed=0",
                "Artist Demo: user document not found",
            ),
            rows,
        )
    }

    @Test
    fun encryptedMessageWriteKeepsTheTextOutOfTheChatSummary() {
        val chat = db.collection("chats").document("alice__bob") as cf.j_2
        val message = chat.collection("messages").document("m1") as cf.j_2
        val payload = SignalEncryptedPayload("Y2lwaGVy", 3, 2)
        repeat(2) {
            val batch = db.batch() as cf.s0_2
            ChatWriter(message, "alice", "bob", payload, 1_000L, chat, listOf("alice", "bob"), "unread_bob").writeTo(batch)
            batch.commit().settle()
        }
        val sent = message.get().settle()
        assertEquals("Y2lwaGVy", sent.getString("ciphertext"))
        assertEquals(3L, sent.getLong("ciphertextType"))
        assertEquals(true, sent.getBoolean("e2ee"))
        assertTrue(sent.contains("seenAt") && sent.get("seenAt") == null)
        val summary = chat.get().settle()
        assertEquals("Encrypted message", summary.getString("lastMessage"))
        assertEquals("alice", summary.getString("participantA"))
        assertEquals("bob", summary.getString("participantB"))
        assertEquals(2L, summary.getLong("unread_bob"))
        assertTrue(summary.data!!.values.none { it == "Y2lwaGVy" })
    }

    @Test
    fun shortRecoveryCodeIsRefusedBeforeAnyRequest() = runBlocking {
        FirebaseAuth.getInstance().signIn(FirebaseUser("alice", "password", "Alice", "alice@example.org", null, null, false))
        // 19 characters once dashes and spaces are ignored.
        val refused = RecoveryRepository.submitRecoveryCode(" ABCD-EFGH IJKL-MNOP-QRS ")
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun wrongRecoveryCodeRestoresNothing() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val blob = Base64.encodeToString(ByteArray(48) { it.toByte() }, Base64.NO_WRAP)
        db.collection("e2ee_backups").document("carol").set(
            mapOf("version" to 1, "metadata" to mapOf("salt" to Base64.encodeToString(ByteArray(32), Base64.NO_WRAP)), "blobs" to mapOf("identity_pair" to blob))
        ).settle()
        val result = SecureChatRecovery.restoreWithRecoveryCode(context, "carol", "ABCD-EFGH-IJKL-MNOP-QRST")
        assertTrue(result.isFailure)
        assertEquals(AccountStatus.FAILED, SecureChatRecovery.state.value.phase)
        assertEquals("That recovery code is not correct.", SecureChatRecovery.state.value.message)
        assertEquals(false, E2eeSessionManager.hasIdentity(context, "carol"))
    }

    @Test
    fun restoreWithoutAnIdentityKeepsTheDevicesKeys() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        EncryptedMessageStore(context, "erin").putBytes("identity_pair", ByteArray(33) { 7 })
        val code = "ABCD-EFGH-IJKL-MNOP-QRST"
        val salt = ByteArray(32) { 3 }
        val iv = ByteArray(12) { 5 }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecureChatRecovery.deriveKey(code, salt), GCMParameterSpec(128, iv))
        val blob = Base64.encodeToString(iv + cipher.doFinal(ByteArray(4) { 1 }), Base64.NO_WRAP)
        db.collection("e2ee_backups").document("erin").set(
            mapOf("version" to 1, "metadata" to mapOf("salt" to Base64.encodeToString(salt, Base64.NO_WRAP)), "blobs" to mapOf("registration_id" to blob))
        ).settle()
        val result = SecureChatRecovery.restoreWithRecoveryCode(context, "erin", code)
        assertTrue(result.isFailure)
        assertEquals(AccountStatus.FAILED, SecureChatRecovery.state.value.phase)
        assertEquals("Encrypted chat identity is missing.", SecureChatRecovery.state.value.message)
        assertEquals(true, E2eeSessionManager.hasIdentity(context, "erin"))
    }

    @Test
    fun backupOfAnotherAccountIsRefused() {
        val backup = """{"version":1,"uidHash":"${"0".repeat(64)}","blobs":{}}"""
        val refused = runCatching { SecureChatRecovery.parseBackup("dave", backup.toByteArray()) }
        assertEquals("This backup belongs to a different account.", refused.exceptionOrNull()?.message)
    }

    /**
     * A backup sync pending for an account (the setup job a decrypted push's preview starts) while it signs out
     * does not run for it afterwards: the next account's secure chat stays ready.
     */
    @Test
    fun aSetupJobPendingAtSignOutLeavesTheNextAccountsSecureChatReady() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        fun ready(uid: String) {
            FirebaseAuth.getInstance().signIn(FirebaseUser(uid, "password", uid, "$uid@example.org", null, null, false))
            SecureChatRecovery.preparedAccounts.add(uid)
            SecureChatRecovery.mutableState.value = RecoveryState(uid, AccountStatus.READY, progress = 100)
        }
        ready("fay")
        EncryptedMessageStore(context, "fay").putBytes("identity_pair", ByteArray(33) { 7 })
        RecoveryCodeStore(context, "fay").saveCode("ABCDEFGHIJKLMNOPQRST")
        E2eeSessionManager.savePreviewText(context, "fay", "fay__gus", "hello")
        signOutOfApp(ChannelUiState(), context)
        ready("gus")
        Thread.sleep(1_500)
        assertEquals("gus", SecureChatRecovery.state.value.uid)
        SecureChatRecovery.ensureSecureChat(context, "gus")
    }

    /**
     * An account that signs out and back in is prepared afresh when a push's preview asks for its secure chat, instead
     * of being refused for a preparation the sign-out reset. (The backup read is refused, so preparing stops before
     * any key work.)
     */
    @Test
    fun anAccountSignedOutAndInAgainIsPreparedAgain() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val hal = FirebaseUser("hal", "password", "Hal", "hal@example.org", null, null, false)
        FirebaseAuth.getInstance().signIn(hal)
        SecureChatRecovery.preparedAccounts.add("hal")
        SecureChatRecovery.mutableState.value = RecoveryState("hal", AccountStatus.READY, progress = 100)
        signOutOfApp(ChannelUiState(), context)
        FirebaseAuth.getInstance().signIn(hal)
        db.deniedReads = "e2ee_backups/"
        try {
            runCatching { SecureChatRecovery.ensureSecureChat(context, "hal") }
        } finally {
            db.deniedReads = null
        }
        assertEquals("hal", SecureChatRecovery.state.value.uid)
    }

    /**
     * A chat push whose preview is not had within 10 s (here the account's secure chat is still being prepared, its
     * state "Checking secure storage…" while its server reads and writes are out) is posted with the push's own
     * preview, as the first commit caps the preview's decrypt at 10 s (ChatTaskLambda kind 1), instead of holding the
     * push service until the preparation ends.
     */
    @Test
    fun aChatPushWhosePreviewIsNotHadWithinTenSecondsShowsItsOwnPreview() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        FirebaseAuth.getInstance().signIn(FirebaseUser("ivy", "password", "Ivy", "ivy@example.org", null, null, false))
        db.collection("direct_chats").document("ivy__kim").collection("messages").document("m1")
            .set(mapOf("fromUid" to "kim", "toUid" to "ivy", "ciphertext" to "AAAA", "ciphertextType" to 3)).settle()
        SecureChatRecovery.preparedAccounts.remove("ivy")
        SecureChatRecovery.mutableState.value = RecoveryState("ivy", AccountStatus.CHECKING, message = "Checking secure storage…", progress = 8)
        val data = mapOf("type" to "chat", "recipientUid" to "ivy", "threadId" to "kim", "messageId" to "m1", "senderName" to "Kim", "body" to "Encrypted message")
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val delivery = thread { service.onMessageReceived(RemoteMessage.Builder("push@example.org").setData(data).build()) }
        try {
            delivery.join(12_000)
            val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            assertEquals(listOf("New message"), posted.map { it.extras.getString(NotificationCompat.EXTRA_TEXT) })
        } finally {
            // Settles a wait still under way (as another account's failed state does), so the delivery ends undecrypted.
            SecureChatRecovery.mutableState.value = RecoveryState("nobody", AccountStatus.FAILED)
            delivery.join(5_000)
            SecureChatRecovery.mutableState.value = RecoveryState()
        }
    }
}
