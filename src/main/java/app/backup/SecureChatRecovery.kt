/*
 * Backs up an account's end-to-end key material to one Firestore document per uid, encrypted under
 * a user-held recovery code, and restores it on a device that lacks the identity. A recovery code
 * becomes an AES-256 key through PBKDF2 over a random salt, and each blob is sealed with AES-GCM
 * under its own IV; the salt, iteration count and base64 blobs are stored together.
 * prepareEncryption, restoreWithRecoveryCode, syncLocalBackup and initializeAccount take a per-uid
 * Mutex, and all but syncLocalBackup publish progress through one shared RecoveryState flow.
 * Background key-refresh retries and post-setup peer work run as per-uid Jobs in a supervisor
 * scope, kept in maps so they can be replaced or cancelled.
 */
package app.backup

import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import g7.BlankUidException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.signal.keys.HashUtils
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * A single process-wide instance, so the state flow shows at most one uid at a time and a call for
 * another uid replaces what is shown.
 */
object SecureChatRecovery {
    private const val BACKUP_COLLECTION = "e2ee_backups"
    private const val BACKUP_FORMAT_VERSION = 1
    /**
     * Written into each backup's metadata, but restore reads only the salt and always derives with
     * this value, so changing it makes existing backups undecryptable.
     */
    private const val KDF_ITERATIONS = 240_000
    private const val KEY_BITS = 256
    /**
     * GCM nonce length; encryptPayload prepends the IV and decryptPayload splits at this offset,
     * so both depend on it.
     */
    private const val IV_BYTES = 12

    /**
     * One SecureRandom supplies recovery codes, salts and IVs.
     */
    val random = SecureRandom()
    /**
     * SupervisorJob keeps one failed retry or setup job from cancelling its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One Mutex per uid serializes prepare, restore, sync and initialize for the same account; a
     * kotlinx Mutex is not reentrant, and saveRecoveryKey takes no lock, so it can be called while
     * the lock is held.
     */
    private val mutexes = ConcurrentHashMap<String, Mutex>()
    val setupJobs = ConcurrentHashMap<String, Job>()
    val retryJobs = ConcurrentHashMap<String, Job>()
    /**
     * Uids prepared in this process; prepareEncryption skips its work when the uid is here and the
     * state already shows it.
     */
    val preparedAccounts = ConcurrentHashMap.newKeySet<String>()

    /**
     * Every write replaces the whole RecoveryState, so fields not passed, such as progress or
     * recoveryCode, fall back to RecoveryState's defaults.
     */
    val mutableState = MutableStateFlow(RecoveryState())
    @JvmField
    val state: StateFlow<RecoveryState> = mutableState.asStateFlow()

    /**
     * Zero-pads the index to four digits: indexedKey(7, "pk") gives "pk-0007", while 12345 gives
     * "pk-12345" because padStart never truncates.
     */
    fun indexedKey(index: Int, prefix: String): String = "$prefix-${index.toString().padStart(4, '0')}"

    /**
     * Acts only while this same uid is in RESTORING, and otherwise the call is ignored; it marks
     * the account prepared and switches the screen to showing the new code.
     */
    fun showReplacementCode(uid: String, recoveryCode: String) {
        val current = mutableState.value
        if (current.uid == uid && current.phase == RecoveryPhase.RESTORING) {
            preparedAccounts.add(uid)
            mutableState.value = RecoveryState(
                uid,
                RecoveryPhase.SETUP_CODE,
                recoveryCode = recoveryCode,
                message = "Save this new code. Past encrypted text was not restored.",
            )
        }
    }

    /**
     * The version must equal 1 and uidHash must match the hex digest of the uid, or
     * IllegalStateException is thrown; optInt yields 0 when the field is missing, so such a backup
     * fails too. Blobs are returned base64-decoded but not decrypted.
     */
    fun parseBackup(uid: String, payload: ByteArray): Map<String, ByteArray> {
        val json = JSONObject(String(payload, StandardCharsets.UTF_8))
        if (json.optInt("version") != BACKUP_FORMAT_VERSION) {
            throw IllegalStateException("Unsupported encrypted chat backup.")
        }
        if (json.optString("uidHash") != HashUtils.hexDigest(uid.toByteArray(StandardCharsets.UTF_8))) {
            throw IllegalStateException("This backup belongs to a different account.")
        }
        val blobs = json.getJSONObject("blobs")
        return buildMap {
            for (key in blobs.keys()) {
                put(key, Base64.decode(blobs.getString(key), Base64.NO_WRAP))
            }
        }
    }

    /**
     * Chooses between three outcomes: stop with FAILED, send the user to code entry, or create or
     * reuse a local code and refresh keys. Progress moves 8, 34, 68, 90 and then 100.
     */
    suspend fun prepareEncryption(context: Context, uid: String) {
        if (uid.isBlank()) return
        try {
            val lock = mutexFor(uid)
            lock.withLock {
                // Leaves the state untouched, so repeated calls for an account that is prepared
                // and already shown do nothing.
                if (uid in preparedAccounts && state.value.uid == uid) return
                mutableState.value = RecoveryState(uid, RecoveryPhase.CHECKING, message = "Checking secure storage…", progress = 8)

                val appContext = context.applicationContext
                val codeStore = RecoveryCodeStore(appContext, uid)
                val localCode = codeStore.loadCode()
                val hasIdentity = E2eeSessionManager.hasIdentityPair(appContext, uid)
                // A failed server read does not abort here: a null remoteBackup means the fetch
                // failed, not that no backup exists. Source.SERVER reads from the server only, so
                // offline it fails instead of using the cache.
                val remote = runCatching { backupDocument(uid).get(Source.SERVER).await() }
                val remoteBackup = remote.getOrNull()
                mutableState.value = RecoveryState(uid, RecoveryPhase.CHECKING, message = "Verifying encrypted message storage…", progress = 34)

                // With no local identity and no answer about a backup, neither restoring nor
                // creating keys can be chosen, so preparation stops with the fetch error.
                if (remoteBackup == null && !hasIdentity) {
                    val failure = remote.exceptionOrNull()
                    mutableState.value = RecoveryState(
                        uid,
                        RecoveryPhase.FAILED,
                        message = failure?.localizedMessage ?: "Encrypted chat recovery is unavailable.",
                    )
                    return
                }

                // No identity plus an existing backup sends the user to code entry; no identity
                // with no backup document falls through and creates keys.
                if (!hasIdentity && remoteBackup?.exists() == true) {
                    mutableState.value = RecoveryState(
                        uid,
                        RecoveryPhase.RECOVERY_REQUIRED,
                        message = "Enter your VELMORIX recovery code to restore private chats.",
                    )
                    return
                }

                // An existing local code is reused; otherwise a new one is generated and stored
                // before any upload, so the code shown later is the one persisted.
                val recoveryCode = localCode ?: generateRecoveryCode().also { codeStore.saveCode(it) }
                mutableState.value = RecoveryState(uid, RecoveryPhase.CHECKING, message = "Preparing encryption keys…", progress = 68)
                val bundleState = E2eeSessionManager.refreshKeys(appContext, uid, force = false)
                preparedAccounts.add(uid)
                // A DEFERRED refresh is retried in the background with backoff while preparation
                // continues.
                if (bundleState == BundleState.DEFERRED) scheduleRetry(appContext, uid, force = false)
                mutableState.value = RecoveryState(uid, RecoveryPhase.CHECKING, message = "Finalizing secure chat…", progress = 90)
                // With a stored code, this path makes no upload; syncLocalBackup re-uploads with
                // the stored code.
                if (localCode != null) {
                    mutableState.value = RecoveryState(uid, RecoveryPhase.READY, message = "Secure chat is ready", progress = 100)
                    restartSetupJob(appContext, uid)
                    return
                }

                // A failed upload does not block setup: the code is still shown, and the message
                // tells whether the backup reached the server.
                val backupResult = runCatching { saveRecoveryKey(appContext, uid, recoveryCode) }
                backupResult.exceptionOrNull()?.let {
                    Log.e("VelmorixRecovery", "Initial encrypted backup failed", it)
                }
                mutableState.value = RecoveryState(
                    uid,
                    RecoveryPhase.SETUP_CODE,
                    recoveryCode = recoveryCode,
                    message = if (backupResult.isSuccess) {
                        "Save this code. It restores private chats after reinstalling VELMORIX."
                    } else {
                        "Save this code. Its encrypted backup will sync when the connection returns."
                    },
                    progress = 100,
                )
            }
        } catch (failure: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of being reported as
            // a preparation failure.
            if (failure is CancellationException) throw failure
            // Only the first few causes are inspected for a missing identity.
            val identityMissing = generateSequence(failure) { it.cause }
                .take(6)
                .any { it is IdentityRestoreRequiredException }
            // Keeps the bar near where it stopped, within 8..90: a prior 100 shows as 90, 34 stays
            // 34, and null becomes 8.
            val progress = state.value.progress?.coerceIn(8, 90) ?: 8
            mutableState.value = RecoveryState(
                uid,
                if (identityMissing) RecoveryPhase.FAILED else RecoveryPhase.PREPARATION_FAILED,
                message = if (identityMissing) {
                    "This device must restore the account's secure-chat identity before messaging."
                } else {
                    "Secure chat preparation paused. Try again to finish preparing this device."
                },
                progress = progress,
            )
        }
    }

    /** Prepares the account's encryption when the app comes back (its lifecycle observer calls it on resume). */
    suspend fun prepare(context: Context, uid: String) = prepareEncryption(context, uid)

    /** Stops the account's background key work (setup and retries) when the app stops. */
    fun stop(context: Context, uid: String) {
        // Removing before cancelling means a later restartSetupJob or scheduleRetry starts fresh
        // instead of finding the old entry.
        setupJobs.remove(uid)?.cancel()
        retryJobs.remove(uid)?.cancel()
    }

    /**
     * Returns failures as Result instead of throwing; a too-short code fails before the lock and
     * leaves the state unchanged.
     */
    suspend fun restoreWithRecoveryCode(context: Context, uid: String, code: String): Result<Unit> {
        if (uid.isBlank()) return Result.failure(BlankUidException())
        // Removes spaces and hyphens as deriveKey does, so the length check and the saved code use
        // the form the key is derived from.
        val compactCode = code.trim().replace("-", "").replace(" ", "")
        if (compactCode.length < 20) return Result.failure(IllegalArgumentException("Enter the complete recovery code."))
        val result = withContext(Dispatchers.IO) {
            mutexFor(uid).withLock {
                runCatching {
                    val appContext = context.applicationContext
                    // RESTORING is the phase that showReplacementCode checks for.
                    mutableState.value = RecoveryState(uid, RecoveryPhase.RESTORING, message = "Restoring private chats…")
                    val document = backupDocument(uid).get(Source.SERVER).await()
                    check(document.exists()) { "No encrypted chat backup was found for this account." }
                    val metadata = document.get("metadata") as? Map<*, *>
                    val salt = Base64.decode(metadata?.get("salt") as? String ?: "", Base64.NO_WRAP)
                    val encryptedBlobs = document.get("blobs") as? Map<*, *> ?: emptyMap<String, String>()
                    // PBKDF2 with 240,000 iterations runs here on the IO dispatcher while the lock
                    // is held.
                    val aesKey = deriveKey(compactCode, salt)
                    // Every blob is decrypted before anything is imported, so a wrong code or a
                    // damaged blob throws and leaves local keys untouched.
                    val blobs = encryptedBlobs.mapValues { (_, value) ->
                        decryptPayload(Base64.decode(value as String, Base64.NO_WRAP), aesKey)
                    }
                    PreKeyStore(appContext, uid).importLocalRecoveryBackup(blobs)
                    E2eeSessionManager.invalidateIdentityCache(uid)
                    // force applies only to the first retry attempt, which runs after a 4 s delay.
                    scheduleRetry(appContext, uid, force = true)
                    RecoveryCodeStore(appContext, uid).saveCode(compactCode)
                    // Re-encrypts under a new salt; failure is only logged because the restore has
                    // already succeeded.
                    runCatching { saveRecoveryKey(appContext, uid, compactCode) }
                        .exceptionOrNull()
                        ?.let { Log.w("VelmorixRecovery", "Recovered code backup could not be refreshed", it) }
                    mutableState.value = RecoveryState(
                        uid,
                        RecoveryPhase.READY,
                        message = "Private chats restored.",
                        progress = 100,
                    )
                    restartSetupJob(appContext, uid)
                }
            }
        }
        // The whole cause chain is scanned for a GCM tag failure, which is what a wrong code
        // produces, unlike the six-deep limit in prepareEncryption.
        result.exceptionOrNull()?.let { failure ->
            val message = when (generateSequence(failure) { it.cause }.firstOrNull { it is AEADBadTagException }) {
                null -> failure.localizedMessage ?: "Private chats could not be restored."
                else -> "That recovery code is not correct."
            }
            mutableState.value = RecoveryState(uid, RecoveryPhase.FAILED, message = message)
        }
        return result
    }

    /**
     * Does nothing when no code is stored; upload exceptions propagate to the caller.
     */
    suspend fun syncLocalBackup(context: Context, uid: String) {
        if (uid.isBlank()) return
        mutexFor(uid).withLock {
            val appContext = context.applicationContext
            RecoveryCodeStore(appContext, uid).loadCode()?.let {
                saveRecoveryKey(appContext, uid, it)
            }
        }
    }

    /**
     * Each call draws a new salt and new IVs, so repeated uploads of the same keys produce
     * different ciphertext; set without merge replaces the whole document, and the call suspends
     * until the write task completes.
     */
    suspend fun saveRecoveryKey(context: Context, uid: String, recoveryCode: String) {
        withContext(Dispatchers.IO) {
            val encrypted = encryptBackup(PreKeyStore(context, uid).getLocalRecoveryBackup(), recoveryCode)
            backupDocument(uid).set(
                mapOf(
                    "version" to BACKUP_FORMAT_VERSION,
                    "uid" to uid,
                    "metadata" to mapOf(
                        "algorithm" to "PBKDF2WithHmacSHA256/AES-256-GCM",
                        "iterations" to KDF_ITERATIONS,
                        "salt" to Base64.encodeToString(encrypted.salt, Base64.NO_WRAP),
                    ),
                    "blobs" to encrypted.blobs.mapValues { Base64.encodeToString(it.value, Base64.NO_WRAP) },
                    "updatedAt" to FieldValue.serverTimestamp(),
                ),
            ).await()
        }
    }

    /**
     * Same flow as state, for callers that use a getter.
     */
    fun getState(): StateFlow<RecoveryState> = state

    /**
     * Starts the account over: clears the local store, initializes new client keys, generates a
     * new code and uploads a backup before showing the code.
     */
    suspend fun initializeAccount(context: Context, uid: String): Result<Unit> {
        if (uid.isBlank()) return Result.failure(BlankUidException())
        return withContext(Dispatchers.IO) {
            runCatching {
                val appContext = context.applicationContext
                mutexFor(uid).withLock {
                    mutableState.value = RecoveryState(
                        uid = uid,
                        phase = RecoveryPhase.RESTORING,
                        message = "Creating encrypted chat storage…",
                        progress = 24,
                    )
                    val store = PreKeyStore(appContext, uid)
                    store.clearForNewAccount()
                    PreKeyManager(appContext, store).initializeSignalClient()
                    E2eeSessionManager.invalidateIdentityCache(uid)
                    // Marked prepared early; onFailure removes it again, cancellation included, so
                    // a failed setup does not make prepareEncryption skip.
                    preparedAccounts.add(uid)

                    val recoveryCode = generateRecoveryCode()
                    RecoveryCodeStore(appContext, uid).saveCode(recoveryCode)
                    mutableState.value = RecoveryState(
                        uid = uid,
                        phase = RecoveryPhase.RESTORING,
                        message = "Protecting keys with PBKDF2…",
                        progress = 52,
                    )
                    // A fresh PreKeyStore reads what initializeSignalClient just stored.
                    val encrypted = encryptBackup(PreKeyStore(appContext, uid).getLocalRecoveryBackup(), recoveryCode)
                    // Unlike prepareEncryption, the upload must succeed before SETUP_CODE is
                    // shown; a failed write ends in FAILED through onFailure.
                    backupDocument(uid).set(
                        mapOf(
                            "version" to BACKUP_FORMAT_VERSION,
                            "uid" to uid,
                            "metadata" to mapOf(
                                "algorithm" to "PBKDF2WithHmacSHA256/AES-256-GCM",
                                "iterations" to KDF_ITERATIONS,
                                "salt" to Base64.encodeToString(encrypted.salt, Base64.NO_WRAP),
                            ),
                            "blobs" to encrypted.blobs.mapValues { Base64.encodeToString(it.value, Base64.NO_WRAP) },
                            "updatedAt" to FieldValue.serverTimestamp(),
                        ),
                    ).await()

                    mutableState.value = RecoveryState(
                        uid = uid,
                        phase = RecoveryPhase.SETUP_CODE,
                        recoveryCode = recoveryCode,
                        message = "Save this code. It is required to restore encrypted chat history.",
                        progress = 100,
                    )
                    E2eeSessionManager.refreshKeysAsync(appContext, uid, force = true)
                    restartSetupJob(appContext, uid)
                }
            }.onFailure { failure ->
                preparedAccounts.remove(uid)
                // Rethrown after the prepared flag is cleared, so cancellation skips the FAILED
                // state.
                if (failure is CancellationException) throw failure
                mutableState.value = RecoveryState(
                    uid = uid,
                    phase = RecoveryPhase.FAILED,
                    message = failure.localizedMessage ?: "Could not create new private-chat encryption.",
                )
            }
        }
    }

    /**
     * Runs up to eight refresh attempts for the uid and calls onReady only when one returns READY;
     * after eight misses or an error the job just ends.
     */
    fun scheduleRetry(context: Context, uid: String, force: Boolean = false, onReady: (() -> Unit)? = null) {
        if (uid.isBlank()) return
        // The lock makes check-and-insert atomic, so at most one job runs per uid; while one is
        // active a new call returns, and its force and onReady go unused.
        synchronized(retryJobs) {
            val currentJob = retryJobs[uid]
            if (currentJob?.isActive == true) return@synchronized
            var launchedJob: Job? = null
            // LAZY start stores the job in retryJobs before its body runs, so the finally block
            // can find it even if it ends at once.
            launchedJob = scope.launch(start = CoroutineStart.LAZY) {
                try {
                    repeat(8) {
                        // Backoff doubles from 4 s and caps at 64 s: waits of 4, 8, 16 and 32 s,
                        // then 64 s for attempts five to eight, about 316 s in all.
                        delay(4_000L * (1L shl it.coerceAtMost(4)))
                        val result = E2eeSessionManager.refreshKeys(context.applicationContext, uid, force && it == 0)
                        if (result == BundleState.READY) {
                            onReady?.invoke()
                            return@launch
                        }
                    }
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (failure: Throwable) {
                    Log.w("VelmorixRecovery", "Encryption key refresh retry failed", failure)
                } finally {
                    synchronized(retryJobs) {
                        // The identity check removes the entry only if it still points to this
                        // job, so a newer job for the uid stays.
                        if (retryJobs[uid] === launchedJob) retryJobs.remove(uid)
                    }
                }
            }.also { retryJobs[uid] = it }
            launchedJob.start()
        }
    }

    /**
     * Returns only once the shown state is this uid in READY, SETUP_CODE or RESTORED; every other
     * outcome throws BlankUidException, even for a non-blank uid.
     */
    suspend fun prepareStorageForPairing(context: Context, uid: String) {
        if (uid.isBlank()) throw BlankUidException()
        // Prepares when the current state is not about this uid (prepared or not); a state that
        // is about it is waited on below.
        if (state.value.uid != uid) {
            prepareEncryption(context, uid)
        }

        val prepared = state.value
        if (prepared.uid != uid) throw BlankUidException()
        when (prepared.phase) {
            RecoveryPhase.READY, RecoveryPhase.SETUP_CODE, RecoveryPhase.RESTORED -> return
            RecoveryPhase.CHECKING, RecoveryPhase.RESTORING -> {
                // StateFlow.first checks the current value and then suspends, with no timeout,
                // until the uid changes or the state stops needing attention; a change of uid ends
                // in an exception.
                val settled = state.first { it.uid != uid || !it.needsAttention }
                if (settled.uid == uid && !settled.needsAttention) return
                throw BlankUidException()
            }
            else -> throw BlankUidException()
        }
    }

    /**
     * Returns 0 for a blank uid or when no cutoff is stored; the prefs name uses the first 24 hex
     * characters of the uid digest, not the uid itself.
     */
    fun getUnrecoverableHistoryCutoff(context: Context, uid: String): Long {
        if (uid.isBlank()) return 0L
        val uidHash = HashUtils.hexDigest(uid.toByteArray(StandardCharsets.UTF_8))
        return context.applicationContext
            .getSharedPreferences("e2ee_recovery_local_${uidHash.take(24)}", Context.MODE_PRIVATE)
            .getLong("unrecoverable_history_cutoff_ms", 0L)
    }

    /**
     * Cancelling the previous job first means rapid calls leave only the last one running after
     * its 900 ms delay.
     */
    fun restartSetupJob(context: Context, uid: String) {
        if (uid.isBlank()) return
        setupJobs.remove(uid)?.cancel()
        setupJobs[uid] = scope.launch {
            delay(900)
            E2eeSessionManager.prepareActivePeersAsync(context.applicationContext, uid)
            KeyManager.setupKeysAsync(context.applicationContext, uid)
        }
    }

    /**
     * 20 random bytes give 27 unpadded URL-safe base64 characters, grouped as six groups of four
     * and one of three, joined by hyphens into 33 characters. Restore and deriveKey strip every
     * hyphen the same way, including any the URL-safe alphabet puts inside a group.
     */
    fun generateRecoveryCode(): String {
        val bytes = ByteArray(20)
        random.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            .chunked(4)
            .joinToString("-")
    }

    /**
     * Clears the password characters held by the spec once the 32-byte key is derived; the code is
     * normalized here, so callers may pass either form.
     */
    fun deriveKey(code: String, salt: ByteArray): SecretKeySpec {
        val spec = PBEKeySpec(code.trim().replace("-", "").replace(" ", "").toCharArray(), salt, KDF_ITERATIONS, KEY_BITS)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        spec.clearPassword()
        return SecretKeySpec(bytes, "AES")
    }

    /**
     * One new 32-byte salt per backup is shared by all blobs, while each blob gets its own IV.
     */
    private fun encryptBackup(blobs: Map<String, ByteArray>, code: String): EncryptedBackup {
        val salt = ByteArray(32).also(random::nextBytes)
        val key = deriveKey(code, salt)
        val encrypted = blobs.mapValues { (_, value) -> encryptPayload(value, key) }
        return EncryptedBackup(salt = salt, blobs = encrypted)
    }

    /**
     * Output is the 12-byte IV, then the ciphertext with GCM's 16-byte tag appended.
     */
    private fun encryptPayload(plaintext: ByteArray, key: SecretKeySpec): ByteArray {
        val iv = ByteArray(IV_BYTES).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(plaintext)
    }

    /**
     * Input must be longer than 28 bytes, the IV plus the tag; a wrong key or altered data makes
     * doFinal throw AEADBadTagException.
     */
    fun decryptPayload(encrypted: ByteArray, key: SecretKeySpec): ByteArray {
        require(encrypted.size > IV_BYTES + 16) { "Encrypted chat backup is damaged." }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            GCMParameterSpec(128, encrypted.copyOfRange(0, IV_BYTES)),
        )
        return cipher.doFinal(encrypted.copyOfRange(IV_BYTES, encrypted.size))
    }

    /**
     * Kotlin's ConcurrentMap.getOrPut uses putIfAbsent, so concurrent callers get the same Mutex;
     * entries are never removed.
     */
    fun mutexFor(uid: String): Mutex = mutexes.getOrPut(uid) { Mutex() }

    fun backupDocument(uid: String) = FirebaseFirestore.getInstance()
        .collection(BACKUP_COLLECTION)
        .document(uid)

    /**
     * One salt covers every blob, since all blobs are encrypted under one derived key.
     */
    private data class EncryptedBackup(
        val salt: ByteArray,
        val blobs: Map<String, ByteArray>,
    )
}
