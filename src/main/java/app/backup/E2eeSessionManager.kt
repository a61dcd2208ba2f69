/*
 * Manages one user's Signal-protocol end-to-end encryption state on the device and the key bundle
 * published for it in Firestore. Each uid gets a coroutine Mutex, an EncryptedMessageStore for
 * persisted bytes and strings, and a cached BlobSignalProtocolStore built over that same store,
 * which is dropped whenever the stored data is replaced wholesale. ensureReady and syncRemoteKeys
 * compare the published device document with the local keys, and republish identity, signed and
 * Kyber prekeys plus a batch of one-time prekeys when it no longer matches. encryptForPeer claims
 * one of the recipient's one-time prekeys to start a session when none exists. decryptWithCache
 * decrypts incoming payloads and caches the plaintext per chat and message, next to chat previews
 * stored under hashed keys.
 */
package app.backup

import android.content.Context
import app.crypto.base64Decode
import app.crypto.base64Encode
import app.crypto.sha256Hex
import app.crypto.stringField
import app.storage.ReplaceCallback
import app.firestore.m0
import app.firestore.q0_2
import app.firestore.t_2
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import java.util.UUID
import java.util.concurrent.CancellationException
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.SessionBuilder
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.ECKeyPair
import org.signal.libsignal.protocol.ecc.ECPublicKey
import org.signal.libsignal.protocol.kem.KEMKeyPair
import org.signal.libsignal.protocol.kem.KEMKeyType
import org.signal.libsignal.protocol.kem.KEMPublicKey
import org.signal.libsignal.protocol.message.CiphertextMessage
import org.signal.libsignal.protocol.message.PreKeySignalMessage
import org.signal.libsignal.protocol.message.SignalMessage
import org.signal.libsignal.protocol.state.KyberPreKeyRecord
import org.signal.libsignal.protocol.state.PreKeyBundle
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SignedPreKeyRecord

/**
 * Process-wide singleton. Within this object its three maps are read and written only inside
 * synchronized blocks on the map itself, while per-user store and Firestore work runs under that
 * user's coroutine Mutex.
 */
object E2eeSessionManager {
    private const val PREVIEW_PREFIX = "preview_"
    private const val DECRYPTED_PREFIX = "decrypted_"
    private const val IDENTITY_PAIR_KEY = "identity_pair"
    /**
     * Both parties are addressed as device 1, and the signed and Kyber last-resort prekeys always
     * use id 1, so republishing overwrites the same local records rather than adding new ones.
     */
    private const val OWNER_DEVICE_ID = 1
    private const val PEER_DEVICE_ID = 1
    private const val SIGNED_PREKEY_ID = 1
    private const val KYBER_PREKEY_ID = 1
    /**
     * Upload size is min(24, 48) = 24 one-time prekeys per batch. Fetching looks at up to 48 free
     * ones, and the readiness check counts at most 12.
     */
    private const val PREKEY_UPLOAD_COUNT = 24
    private const val PREKEY_FETCH_LIMIT = 48
    private const val PREKEY_CHECK_LIMIT = 12
    private const val MIN_PREKEYS = 4

    /**
     * One Mutex per uid, created on first use and never removed. Methods called while it is held
     * do not lock it again, which matters because a coroutine Mutex is not reentrant.
     */
    private val mutexes = mutableMapOf<String, Mutex>()
    /**
     * Cached protocol store per uid. storeIdentity and resetSession remove the entry so that the
     * next getSignalStore builds a new store over the replaced contents.
     */
    val signalStores = mutableMapOf<String, BlobSignalProtocolStore>()
    val prefStores = mutableMapOf<String, EncryptedMessageStore>()

    /**
     * getOrPut runs under synchronized, so two threads asking for a new uid at the same moment
     * receive the same Mutex instead of two separate ones.
     */
    private fun mutexFor(uid: String): Mutex {
        return synchronized(mutexes) { mutexes.getOrPut(uid) { Mutex() } }
    }

    /**
     * The key is the prefix plus the first 32 hex characters of the SHA-256 of chatId. A blank id
     * or a missing entry yields "".
     */
    fun loadPreview(context: Context, uid: String, chatId: String): String {
        if (uid.isBlank() || chatId.isBlank()) return ""
        val storageKey = "$PREVIEW_PREFIX${chatId.sha256Hex().take(32)}"
        return getPrefs(context, uid).getString(storageKey).orEmpty()
    }

    /**
     * Despite its name, this clears any stored preview for the chat rather than writing one.
     */
    fun savePreview(context: Context, uid: String, chatId: String) {
        if (uid.isBlank() || chatId.isBlank()) return
        val key = "$PREVIEW_PREFIX${chatId.sha256Hex().take(32)}"
        getPrefs(context, uid).remove(key)
        SecureChatRecovery.restartSetupJob(context, uid)
    }

    fun savePreviewText(context: Context, uid: String, chatId: String, text: String) {
        if (uid.isBlank() || chatId.isBlank()) return
        val key = "$PREVIEW_PREFIX${chatId.sha256Hex().take(32)}"
        val prefs = getPrefs(context, uid)
        // Whitespace runs collapse to single spaces before trimming and a 320-character cap, e.g.
        // "  hi\n\n there " becomes "hi there". Text that ends up blank removes the entry instead
        // of storing it.
        val preview = text.replace(Regex("\\s+"), " ").trim().take(320)
        if (preview.isBlank()) {
            prefs.remove(key)
        } else {
            prefs.putString(key, preview)
        }
        SecureChatRecovery.restartSetupJob(context, uid)
    }

    /**
     * The cache lookup and the fresh decrypt happen under the owner's Mutex. A second call for the
     * same chat and message therefore returns the cached bytes instead of running the ratchet
     * again on a ciphertext whose message key has already been used.
     */
    suspend fun decryptWithCache(
        context: Context,
        ownerId: String,
        senderId: String,
        chatId: String,
        messageId: String,
        encrypted: SignalEncryptedPayload
    ): ByteArray {
        // Runs before the lock is taken, so it never waits behind, or blocks, other work for the
        // same uid.
        SecureChatRecovery.ensureSecureChat(context, ownerId)
        return mutexFor(ownerId).withLock {
            // Caching is skipped when any of the three ids is blank. In that case every call
            // decrypts from the session.
            val cached = if (ownerId.isNotBlank() && chatId.isNotBlank() && messageId.isNotBlank()) {
                getPrefs(context, ownerId).getBytes(decryptedCacheKey(chatId = chatId, messageId = messageId))
            } else {
                null
            }
            // Only a cache miss reaches decryptFromPeer. Its plaintext is stored straight away,
            // inside the same lock, through cacheDecrypted.
            cached ?: decryptFromPeer(context, ownerId, senderId, encrypted).also {
                cacheDecrypted(context, ownerId, chatId, messageId, it)
            }
        }
    }

    /**
     * Stores plaintext under a key derived from chatId and messageId. Empty payloads and blank ids
     * are ignored, so nothing is written for them.
     */
    fun cacheDecrypted(
        context: Context,
        ownerId: String,
        chatId: String,
        messageId: String,
        payload: ByteArray
    ) {
        if (ownerId.isBlank() || chatId.isBlank() || messageId.isBlank() || payload.isEmpty()) return
        getPrefs(context, ownerId).putBytes(decryptedCacheKey(chatId = chatId, messageId = messageId), payload)
        SecureChatRecovery.restartSetupJob(context, ownerId)
    }

    fun removeDecrypted(context: Context, uid: String, chatId: String, messageId: String) {
        if (uid.isBlank() || chatId.isBlank() || messageId.isBlank()) return
        getPrefs(context, uid).remove(decryptedCacheKey(chatId = chatId, messageId = messageId))
        SecureChatRecovery.restartSetupJob(context, uid)
    }

    /**
     * Reads the store without taking the uid's Mutex. A blank uid gives false without touching
     * storage.
     */
    fun hasIdentity(context: Context, uid: String): Boolean =
        uid.isNotBlank() && getPrefs(context, uid).getBytes(IDENTITY_PAIR_KEY) != null

    /**
     * Makes sure a valid bundle is published and its one-time prekey pool is topped up.
     * Cancellation and non-transient Firestore errors propagate; transient ones give DEFERRED. A
     * blank uid is reported READY with no work done.
     */
    suspend fun ensureReady(context: Context, uid: String, replaceExisting: Boolean): BundleState {
        if (uid.isBlank()) return BundleState.READY
        val state = mutexFor(uid).withLock {
            val signalStore = getSignalStore(context, uid)
            // Every user's bundle lives in the single document devices/1, matching device id 1
            // used throughout.
            val device = FirebaseFirestore.getInstance()
                .collection("e2ee_devices").document(uid).collection("devices").document("1")
            val snapshot = try {
                device.get().await()
            } catch (error: Throwable) {
                // Cancellation is rethrown first so it is never swallowed as DEFERRED. Any other
                // error counts as transient only when isTransientError finds a retryable Firestore
                // code in its cause chain.
                if (error is CancellationException || !isTransientError(error)) throw error
                return@withLock BundleState.DEFERRED
            }
            val bundleGeneration = snapshot.getString("bundleGeneration").orEmpty()
            // An invalid or missing bundle triggers a full republish under a new generation, which
            // also uploads fresh one-time prekeys.
            if (!isValidBundle(signalStore, snapshot)) {
                // Without replaceExisting, a remote document holding a different identity, or
                // belonging to another installation, throws SecureChatIdentityException before
                // anything is overwritten. This throw happens outside the try, so it is never
                // turned into DEFERRED.
                if (!replaceExisting) checkIdentityMatch(signalStore, snapshot)
                try {
                    createIdentity(signalStore, uid, device)
                } catch (error: Throwable) {
                    if (error is CancellationException || !isTransientError(error)) throw error
                    return@withLock BundleState.DEFERRED
                }
                return@withLock BundleState.READY
            }
            // A valid bundle with no bundleGeneration skips the prekey pool check entirely.
            if (bundleGeneration.isBlank()) return@withLock BundleState.READY
            // Only the first 12 unclaimed docs of this generation are counted, so unclaimed is at
            // most 12. Below 4 triggers uploading 24 more.
            val unclaimed = try {
                device.collection("prekeys")
                    .whereEqualTo("bundleGeneration", bundleGeneration)
                    .whereEqualTo("claimedBy", "")
                    .limit(PREKEY_CHECK_LIMIT.toLong())
                    .get()
                    .await()
                    .documents
                    .count { it.getString("claimedBy").orEmpty().isBlank() }
            } catch (error: Throwable) {
                if (error is CancellationException || !isTransientError(error)) throw error
                return@withLock BundleState.DEFERRED
            }
            if (unclaimed < MIN_PREKEYS) {
                try {
                    uploadPreKeys(signalStore, uid, device, bundleGeneration)
                } catch (error: Throwable) {
                    if (error is CancellationException || !isTransientError(error)) throw error
                    return@withLock BundleState.DEFERRED
                }
            }
            BundleState.READY
        }
        // Called only after a READY result. A DEFERRED result returns without it.
        if (state == BundleState.READY) SecureChatRecovery.restartSetupJob(context, uid)
        return state
    }

    /**
     * Replaces the whole per-uid storage with the given map. The map must contain the identity
     * pair key, otherwise check throws IllegalStateException before anything changes.
     */
    suspend fun storeIdentity(
        context: Context,
        uid: String,
        storage: Map<String, Any?>,
        onReplaced: ReplaceCallback
    ) {
        mutexFor(uid).withLock {
            check(storage.containsKey(IDENTITY_PAIR_KEY)) { "Encrypted chat identity is missing." }
            // The cached protocol store is dropped on both sides of the replacement, so the next
            // getSignalStore builds a new one over the new contents.
            synchronized(signalStores) { signalStores.remove(uid) }
            getPrefs(context, uid).replaceAll(storage, onReplaced)
            synchronized(signalStores) { signalStores.remove(uid) }
        }
    }

    /**
     * Wipes every stored entry for the uid, including the identity, sessions, previews and cached
     * plaintext, and drops the cached protocol store. Blank uids are ignored.
     */
    suspend fun resetSession(context: Context, uid: String) {
        if (uid.isBlank()) return
        mutexFor(uid).withLock {
            synchronized(signalStores) { signalStores.remove(uid) }
            getPrefs(context, uid).replaceAll(emptyMap()) { }
            synchronized(signalStores) { signalStores.remove(uid) }
        }
    }

    /**
     * Forgets both the session and the stored identity for the peer's device 1. The next
     * encryptForPeer to that peer must then claim a prekey and build a new session.
     */
    suspend fun removeSession(context: Context, uid: String, peerId: String) {
        if (uid.isBlank() || peerId.isBlank()) return
        SecureChatRecovery.ensureSecureChat(context, uid)
        mutexFor(uid).withLock {
            val store = getSignalStore(context, uid)
            store.clearSessionAndIdentity(SignalProtocolAddress(peerId, PEER_DEVICE_ID))
        }
        SecureChatRecovery.restartSetupJob(context, uid)
    }

    /**
     * Taken under the lock so the export is not read while another locked method is changing the
     * store.
     */
    suspend fun exportStorage(context: Context, uid: String) =
        mutexFor(uid).withLock {
            getPrefs(context, uid).exportAll()
        }

    suspend fun hasSession(context: Context, uid: String, peerId: String): Boolean {
        if (uid.isBlank() || peerId.isBlank()) return false
        return mutexFor(uid).withLock {
            val store = getSignalStore(context, uid)
            store.containsSession(SignalProtocolAddress(peerId, PEER_DEVICE_ID))
        }
    }

    /**
     * Encrypts under the owner's lock in a fixed order: publish the own bundle again if it is
     * invalid, create a session from the recipient's bundle if none exists, then encrypt.
     */
    suspend fun encryptForPeer(
        context: Context,
        ownerId: String,
        recipientId: String,
        plaintext: ByteArray
    ): SignalEncryptedPayload {
        SecureChatRecovery.ensureSecureChat(context, ownerId)
        val payload = mutexFor(ownerId).withLock {
            val signalStore = getSignalStore(context, ownerId)
            // This path does not map any error to DEFERRED. Firestore failures and
            // SecureChatIdentityException propagate to the caller.
            syncRemoteKeys(signalStore, ownerId)
            val localAddress = SignalProtocolAddress(ownerId, OWNER_DEVICE_ID)
            val remoteAddress = SignalProtocolAddress(recipientId, PEER_DEVICE_ID)
            // A session is built only once per peer. After that, SessionCipher advances the
            // existing session.
            if (!signalStore.containsSession(remoteAddress)) {
                SessionBuilder(signalStore, remoteAddress, localAddress).process(fetchPreKeyBundle(ownerId, recipientId))
            }
            val cipherText = SessionCipher(signalStore, localAddress, remoteAddress).encrypt(plaintext)
            // type records whether this is a prekey or a regular message, which decryptFromPeer
            // needs to pick the parser. version is set to 1.
            SignalEncryptedPayload(
                ciphertext = cipherText.serialize().base64Encode(),
                type = cipherText.type,
                version = OWNER_DEVICE_ID
            )
        }
        SecureChatRecovery.restartSetupJob(context, ownerId)
        return payload
    }

    /**
     * Does not take the owner's Mutex itself. decryptWithCache calls it while already holding that
     * lock.
     */
    fun decryptFromPeer(
        context: Context,
        ownerId: String,
        senderId: String,
        encrypted: SignalEncryptedPayload
    ): ByteArray {
        val signalStore = getSignalStore(context, ownerId)
        val cipher = SessionCipher(
            signalStore,
            SignalProtocolAddress(ownerId, OWNER_DEVICE_ID),
            SignalProtocolAddress(senderId, PEER_DEVICE_ID)
        )
        val bytes = encrypted.ciphertext.base64Decode()
        // PREKEY_TYPE messages can set up the session on this side. WHISPER_TYPE needs an existing
        // session. Any other type throws IllegalStateException.
        return when (encrypted.type) {
            CiphertextMessage.PREKEY_TYPE -> cipher.decrypt(PreKeySignalMessage(bytes))
            CiphertextMessage.WHISPER_TYPE -> cipher.decrypt(SignalMessage(bytes))
            else -> error("Unsupported encrypted message type")
        }
    }

    /**
     * Uses the application context so the cached store does not keep a caller's Activity alive.
     */
    private fun getPrefs(context: Context, uid: String): EncryptedMessageStore =
        synchronized(prefStores) {
            prefStores.getOrPut(uid) { EncryptedMessageStore(context.applicationContext, uid) }
        }

    /**
     * Hashes "chatId:messageId" and keeps 40 hex characters, so neither id appears in the stored
     * key.
     */
    private fun decryptedCacheKey(chatId: String, messageId: String): String =
        "$DECRYPTED_PREFIX${(chatId + ":" + messageId).sha256Hex().take(40)}"

    /**
     * The store wraps the same EncryptedMessageStore returned by getPrefs, so protocol records and
     * cached messages share one backing store. The lock on signalStores is taken before the lock
     * on prefStores.
     */
    private fun getSignalStore(context: Context, uid: String): BlobSignalProtocolStore =
        synchronized(signalStores) {
            signalStores.getOrPut(uid) { BlobSignalProtocolStore(getPrefs(context, uid)) }
        }

    // Follows the cause chain a few levels looking for a retryable Firestore failure.
    private fun isTransientError(error: Throwable): Boolean {
        var current: Throwable? = error
        // Checks at most six throwables: the error and up to five nested causes. It returns at the
        // first FirebaseFirestoreException, so a non-retryable code there ends the search with
        // false, even if deeper causes exist.
        repeat(6) {
            val candidate = current ?: return false
            if (candidate is FirebaseFirestoreException) {
                return candidate.code in setOf(
                    FirebaseFirestoreException.Code.ABORTED,
                    FirebaseFirestoreException.Code.CANCELLED,
                    FirebaseFirestoreException.Code.DEADLINE_EXCEEDED,
                    FirebaseFirestoreException.Code.INTERNAL,
                    FirebaseFirestoreException.Code.RESOURCE_EXHAUSTED,
                    FirebaseFirestoreException.Code.UNAVAILABLE,
                    FirebaseFirestoreException.Code.UNKNOWN
                )
            }
            // A throwable that names itself as its cause ends the walk, since the null check then
            // returns false.
            current = candidate.cause?.takeIf { it !== candidate }
        }
        return false
    }

    /**
     * Runs the same validity check as ensureReady, but the identity check always applies and
     * errors are not deferred. A failed publish therefore fails the send.
     */
    private suspend fun syncRemoteKeys(store: BlobSignalProtocolStore, uid: String) {
        val device = FirebaseFirestore.getInstance()
            .collection("e2ee_devices").document(uid).collection("devices").document("1")
        val snapshot = device.get().await()
        if (isValidBundle(store, snapshot)) return
        checkIdentityMatch(store, snapshot)
        createIdentity(store, uid, device)
    }

    /**
     * Passes when no document exists. Throws when the published identity key differs from the
     * local one, or when the installation differs and the identity does not match.
     */
    private fun checkIdentityMatch(store: BlobSignalProtocolStore, snapshot: DocumentSnapshot) {
        if (!snapshot.exists()) return
        val installationId = snapshot.getString("installationId").orEmpty()
        val identityKey = snapshot.getString("identityKey").orEmpty()
        // A key that fails to decode counts as not matching, so it throws the identity-recovery
        // exception.
        val matchingIdentity = identityKey.isNotBlank() && runCatching {
            identityKey.base64Decode().contentEquals(store.identityKeyPair.publicKey.serialize())
        }.getOrDefault(false)
        if (identityKey.isNotBlank() && !matchingIdentity) {
            throw SecureChatIdentityException("Secure chat identity needs recovery before it can be replaced.")
        }
        if (installationId.isNotBlank() && installationId != store.installationId && !matchingIdentity) {
            throw SecureChatIdentityException("Secure chat keys belong to another ORBITALK installation.")
        }
    }

    /**
     * Republishes the bundle under a new random generation. Older one-time prekey documents are
     * then ignored by the generation filters in ensureReady and fetchPreKeyBundle.
     */
    private suspend fun createIdentity(
        store: BlobSignalProtocolStore,
        uid: String,
        device: DocumentReference
    ) {
        val generation = UUID.randomUUID().toString()
        val identity = store.identityKeyPair
        val signedPreKey = ECKeyPair.generate()
        // Both prekeys are signed with the identity private key. isValidBundle and
        // fetchPreKeyBundle verify these signatures against the published identity key.
        val signedPreKeySignature = identity.privateKey.calculateSignature(signedPreKey.publicKey.serialize())
        val signedPreKeyRecord = SignedPreKeyRecord(
            SIGNED_PREKEY_ID,
            System.currentTimeMillis(),
            signedPreKey,
            signedPreKeySignature
        )
        val kyberPreKey = KEMKeyPair.generate(KEMKeyType.KYBER_1024)
        val kyberPreKeySignature = identity.privateKey.calculateSignature(kyberPreKey.publicKey.serialize())
        val kyberPreKeyRecord = KyberPreKeyRecord(
            KYBER_PREKEY_ID,
            System.currentTimeMillis(),
            kyberPreKey,
            kyberPreKeySignature
        )
        // Current local records are kept so they can be restored if the remote write fails. A
        // missing record reads as null.
        val previousSignedPreKey = runCatching { store.loadSignedPreKey(SIGNED_PREKEY_ID) }.getOrNull()
        val previousKyberPreKey = runCatching { store.loadKyberPreKey(KYBER_PREKEY_ID) }.getOrNull()
        // The new private records are saved before the document is published, so they exist
        // locally by the time peers can see the public halves.
        store.storeSignedPreKey(SIGNED_PREKEY_ID, signedPreKeyRecord)
        store.storeKyberPreKey(KYBER_PREKEY_ID, kyberPreKeyRecord)
        try {
            device.set(
                mapOf(
                    "uid" to uid,
                    "deviceId" to OWNER_DEVICE_ID,
                    "installationId" to store.installationId,
                    "bundleGeneration" to generation,
                    "registrationId" to store.localRegistrationId,
                    "identityKey" to identity.publicKey.serialize().base64Encode(),
                    "signedPreKeyId" to SIGNED_PREKEY_ID,
                    "signedPreKey" to signedPreKey.publicKey.serialize().base64Encode(),
                    "signedPreKeySignature" to signedPreKeySignature.base64Encode(),
                    "kyberPreKeyId" to KYBER_PREKEY_ID,
                    "kyberPreKey" to kyberPreKey.publicKey.serialize().base64Encode(),
                    "kyberPreKeySignature" to kyberPreKeySignature.base64Encode(),
                    "protocol" to "PQXDH-DoubleRatchet",
                    "updatedAt" to t_2.b
                ),
                m0.c
            ).await()
        } catch (error: Throwable) {
            // Put the previous local prekeys back so they keep matching the published bundle.
            if (previousSignedPreKey != null) store.storeSignedPreKey(SIGNED_PREKEY_ID, previousSignedPreKey)
            else store.removeSignedPreKey(SIGNED_PREKEY_ID)
            // Restoration covers both prekey kinds before the original error is rethrown.
            if (previousKyberPreKey != null) store.storeKyberPreKey(KYBER_PREKEY_ID, previousKyberPreKey)
            else store.storage.remove("kyber_1")
            throw error
        }
        // Runs only after the device document was written, so the uploaded one-time prekeys carry
        // a generation that is already published.
        uploadPreKeys(store, uid, device, generation)
    }

    /**
     * Any exception, including a Base64 or key parse failure, yields false. Valid means: same
     * installation, registrationId above 0, identity key equal to the local one, all four prekey
     * fields present, and both signatures verifying.
     */
    private fun isValidBundle(store: BlobSignalProtocolStore, snapshot: DocumentSnapshot?): Boolean {
        return runCatching {
            if (snapshot == null || !snapshot.exists() || snapshot.getString("installationId") != store.installationId) return@runCatching false
            if ((snapshot.getLong("registrationId") ?: 0L) <= 0L) return@runCatching false
            val identityKeyBytes = snapshot.getString("identityKey").orEmpty().base64Decode()
            if (!identityKeyBytes.contentEquals(store.identityKeyPair.publicKey.serialize())) {
                return@runCatching false
            }
            val identityKey = IdentityKey(identityKeyBytes)
            val signedPreKey = snapshot.getString("signedPreKey").orEmpty().base64Decode()
            val signedPreKeySignature = snapshot.getString("signedPreKeySignature").orEmpty().base64Decode()
            val kyberPreKey = snapshot.getString("kyberPreKey").orEmpty().base64Decode()
            val kyberPreKeySignature = snapshot.getString("kyberPreKeySignature").orEmpty().base64Decode()
            signedPreKey.isNotEmpty() &&
                signedPreKeySignature.isNotEmpty() &&
                kyberPreKey.isNotEmpty() &&
                kyberPreKeySignature.isNotEmpty() &&
                identityKey.publicKey.verifySignature(signedPreKey, signedPreKeySignature) &&
                identityKey.publicKey.verifySignature(kyberPreKey, kyberPreKeySignature)
        }.getOrDefault(false)
    }

    /**
     * Creates 24 one-time prekey pairs, each with an EC key and a signed Kyber key, stores their
     * private records locally, and writes the public halves with claimedBy set to "" in a single
     * batch.
     */
    private suspend fun uploadPreKeys(
        store: BlobSignalProtocolStore,
        uid: String,
        device: DocumentReference,
        bundleGeneration: String
    ) {
        val identity = store.identityKeyPair
        val firestore = FirebaseFirestore.getInstance()
        val preKeys = device.collection("prekeys")
        val batch = firestore.batch()
        repeat(PREKEY_UPLOAD_COUNT.coerceAtMost(PREKEY_FETCH_LIMIT)) {
            // Reserve the next one-time prekey id from the persisted counter.
            val id = synchronized(store) {
                // With no stored counter the first id is 1000. One batch from scratch uses ids
                // 1000 through 1023 and leaves 1024 stored.
                val next = store.storage.getString("next_prekey_id")?.toIntOrNull() ?: 1000
                // The upper bound keeps it + 1 at or below 2147483646, so the stored counter never
                // overflows Int.
                next.coerceIn(1, 2147483645).also {
                    store.storage.putString("next_prekey_id", (it + 1).toString())
                }
            }
            val preKey = ECKeyPair.generate()
            // The same id is used for the EC prekey and the Kyber prekey. The claimed document
            // therefore gives the peer one id for each kind.
            store.storePreKey(id, PreKeyRecord(id, preKey))
            val kyberPreKey = KEMKeyPair.generate(KEMKeyType.KYBER_1024)
            val signature = identity.privateKey.calculateSignature(kyberPreKey.publicKey.serialize())
            store.storeKyberPreKey(id, KyberPreKeyRecord(id, System.currentTimeMillis(), kyberPreKey, signature))
            batch.set(
                preKeys.document(id.toString()),
                mapOf(
                    "ownerId" to uid,
                    "installationId" to store.installationId,
                    "bundleGeneration" to bundleGeneration,
                    "preKeyId" to id,
                    "preKey" to preKey.publicKey.serialize().base64Encode(),
                    "kyberPreKeyId" to id,
                    "kyberPreKey" to kyberPreKey.publicKey.serialize().base64Encode(),
                    "kyberPreKeySignature" to signature.base64Encode(),
                    "claimedBy" to "",
                    "createdAt" to t_2.b
                ),
                m0.b
            )
        }
        // All documents are written in one batch commit. The local records were already stored
        // inside the loop above.
        batch.commit().await()
    }

    /**
     * Builds the recipient's PreKeyBundle from its device document, after verifying the
     * signed-prekey signature with the published identity key. If it can, it claims one free
     * one-time prekey of the current generation.
     */
    private suspend fun fetchPreKeyBundle(requesterId: String, targetId: String): PreKeyBundle {
        val firestore = FirebaseFirestore.getInstance()
        val deviceRef = firestore.collection("e2ee_devices").document(targetId).collection("devices").document("1")
        val device = deviceRef.get().await()
        // Only the first eight characters of the target id go into the message.
        check(device.exists()) { "${targetId.take(8)} has not enabled encrypted chats yet" }
        check(!device.getString("installationId").isNullOrBlank()) { "Encrypted chat keys are being refreshed" }
        val bundleGeneration = device.getString("bundleGeneration").orEmpty()
        val identityKeyBytes = device.getString("identityKey").orEmpty().base64Decode()
        val identityKey = IdentityKey(identityKeyBytes)
        val deviceSignedPreKey = device.getString("signedPreKey").orEmpty().base64Decode()
        check(
            identityKey.publicKey.verifySignature(
                deviceSignedPreKey,
                device.getString("signedPreKeySignature").orEmpty().base64Decode()
            )
        ) { "Encrypted chat keys are being refreshed" }

        // Up to 48 free documents of the current generation are read. Any whose Kyber signature
        // does not verify is discarded, and a blank generation gives no candidates.
        val candidates = if (bundleGeneration.isBlank()) emptyList() else deviceRef.collection("prekeys")
            .whereEqualTo("bundleGeneration", bundleGeneration)
            .whereEqualTo("claimedBy", "")
            .limit(PREKEY_FETCH_LIMIT.toLong())
            .get()
            .await()
            .documents
            .filter { doc ->
                doc.getString("claimedBy").orEmpty().isBlank() &&
                    runCatching {
                        identityKey.publicKey.verifySignature(
                            doc.getString("kyberPreKey").orEmpty().base64Decode(),
                            doc.getString("kyberPreKeySignature").orEmpty().base64Decode()
                        )
                    }.getOrDefault(false)
            }

        // Claim the first one-time prekey that is still free; a failed claim moves on to the next one.
        val claimed = candidates.firstNotNullOfOrNull { doc ->
            runCatching {
                firestore.runTransaction(q0_2.b) { transaction ->
                    val latest = transaction.get(doc.reference)
                    // A document that is gone or already claimed makes the transaction return
                    // null, and a failed transaction becomes null through getOrNull. Either way
                    // the loop tries the next candidate.
                    if (!latest.exists() || !latest.getString("claimedBy").isNullOrBlank()) {
                        null
                    } else {
                        transaction.update(doc.reference, "claimedBy", requesterId)
                        latest.data
                    }
                }.await()
            }.getOrNull()
        }

        val claimedData = claimed
        val preKeyBytes = claimedData?.stringField("preKey")?.takeIf { it.isNotBlank() }?.base64Decode()
        // Without a claim, the Kyber id and key come from the device document's last-resort
        // prekey, and the id defaults to 1 if it is absent.
        val kyberPreKeyId = (claimedData?.get("kyberPreKeyId") as Number?)?.toInt()
            ?: device.getLong("kyberPreKeyId")?.toInt() ?: KYBER_PREKEY_ID
        val kyberPreKey = claimedData?.stringField("kyberPreKey")?.takeIf { it.isNotBlank() }
            ?: device.getString("kyberPreKey").orEmpty()
        val kyberPreKeySignature = claimedData?.stringField("kyberPreKeySignature")?.takeIf { it.isNotBlank() }
            ?: device.getString("kyberPreKeySignature").orEmpty()
        check(kyberPreKey.isNotBlank() && kyberPreKeySignature.isNotBlank()) {
            "Encrypted chat keys are being refreshed"
        }
        check(identityKey.publicKey.verifySignature(kyberPreKey.base64Decode(), kyberPreKeySignature.base64Decode())) {
            "Encrypted chat keys are being refreshed"
        }

        // With no claimed document, the bundle carries prekey id -1 and a null one-time prekey, so
        // the session is built from the signed and Kyber prekeys alone.
        return PreKeyBundle(
            (device.getLong("registrationId") ?: 0L).toInt(),
            OWNER_DEVICE_ID,
            (claimedData?.get("preKeyId") as Number?)?.toInt() ?: -1,
            preKeyBytes?.let(::ECPublicKey),
            (device.getLong("signedPreKeyId") ?: 0L).toInt(),
            ECPublicKey(deviceSignedPreKey),
            device.getString("signedPreKeySignature").orEmpty().base64Decode(),
            identityKey,
            kyberPreKeyId,
            KEMPublicKey(kyberPreKey.base64Decode()),
            kyberPreKeySignature.base64Decode()
        )
    }
}
