/*
 * Builds an encrypted backup of one user's chat storage blobs and stores it in Firestore under the
 * recovery backup document. upload wraps the exported blobs in JSON, gzips them and encrypts them
 * with a key derived from the recovery key and salt. It then writes the Base64 text as chunk
 * documents tagged with a fresh generation id. The parent document is written only after every
 * chunk batch commits, and the old generation's chunks are deleted only after that.
 */
package app.backup

import android.content.Context
import android.util.Base64
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import com.google.firebase.firestore.Source
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import app.signal.keys.ChecksumUtils

class EncryptedBackupUploader(
    private val context: Context,
    private val uid: String,
    private val recoveryKey: String
) {
    suspend fun upload() {
        val blobs = E2eeSessionManager.exportStorage(context, uid)
        // Upload stops before any write if the identity pair blob is absent.
        check(blobs.containsKey("identity_pair")) { "Encrypted chat identity is not ready." }
        val document = SecureChatRecovery.backupDocument(uid)
        // Any failure of the server read becomes null and is handled like having no earlier
        // backup: there are no old chunks to clean up, and a new salt is made.
        val existing = runCatching { document.get(Source.SERVER).await() }.getOrNull()
        val previousGeneration = existing?.getString("generation").orEmpty()
        val oldChunkCount = existing?.getLong("chunkCount")?.toInt() ?: 0
        // Reuse the stored salt so the recovery key keeps deriving the same key.
        val salt = existing?.getString("salt")
            ?.takeIf { it.isNotBlank() }
            ?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: ByteArray(16).also(SecureChatRecovery.random::nextBytes)
        val generation = UUID.randomUUID().toString()
        val jsonBlobs = JSONObject()
        // Sorting the collection names gives the JSON a fixed key order.
        blobs.toSortedMap().forEach { (collection, bytes) ->
            jsonBlobs.put(collection, Base64.encodeToString(bytes, Base64.NO_WRAP))
        }
        val root = JSONObject()
            .put("version", 1)
            .put("uidHash", ChecksumUtils.checksum(uid.toByteArray(Charsets.UTF_8)))
            .put("blobs", jsonBlobs)
        val compressed = ByteArrayOutputStream().use { output ->
            GZIPOutputStream(output).use { it.write(root.toString().toByteArray(Charsets.UTF_8)) }
            output.toByteArray()
        }
        // Dashes and spaces are stripped, so "ABCD-EFGH 1234" and "ABCDEFGH1234" derive the same
        // key.
        val key = SecureChatRecovery.deriveKey(
            recoveryKey.trim().replace("-", "").replace(" ", ""),
            salt
        )
        // No IV is passed, so the cipher chooses one, and it is prepended to the body below so a
        // reader can split it off before decrypting.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, key)
        }
        val cipherBody = cipher.doFinal(compressed)
        val ciphertext = cipher.iv + cipherBody
        // For example, 1,000,000 Base64 characters split into 480,000, 480,000 and 40,000, giving
        // 3 chunks, and the 400 limit caps the text at 192,000,000 characters.
        val chunks = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
            .chunked(480_000)
        check(chunks.isNotEmpty() && chunks.size <= 400) {
            "Encrypted chat backup is too large."
        }
        val firestore = FirebaseFirestore.getInstance()
        // Chunks are written in batches of at most 400 documents.
        chunks.chunked(400).forEachIndexed { group, chunkValues ->
            val batch = firestore.batch()
            chunkValues.forEachIndexed { offset, value ->
                val index = group * 400 + offset
                batch.set(
                    document.collection("chunks")
                        .document(SecureChatRecovery.indexedKey(index, generation)),
                    mapOf(
                        "ownerId" to uid,
                        "generation" to generation,
                        "index" to index,
                        "data" to value
                    )
                )
            }
            // Each batch must commit before the next starts or before the parent document is
            // written.
            batch.commit().await()
        }
        // The checksum covers the IV plus the body, the same bytes that were chunked.
        document.set(mapOf(
            "ownerId" to uid,
            "version" to 1,
            "cipher" to "AES-256-GCM",
            "kdf" to "PBKDF2-HMAC-SHA256",
            "iterations" to 240_000,
            "salt" to Base64.encodeToString(salt, Base64.NO_WRAP),
            "generation" to generation,
            "chunkCount" to chunks.size,
            "checksum" to ChecksumUtils.checksum(ciphertext),
            "updatedAt" to FieldValue.serverTimestamp()
        ), SetOptions.merge()).await()
        val account = FirebaseAuth.getInstance().currentUser
        var recoveryFailure: Throwable? = null
        if (account?.uid == uid &&
            account.isEmailVerified &&
            !account.email.isNullOrBlank()
        ) {
            // A failure here is thrown after the backup is stored and the cleanup has run; the
            // recovery flag is skipped.
            val submission = RecoveryRepository.submitRecoveryCode(recoveryKey)
            recoveryFailure = submission.exceptionOrNull()
            if (submission.isSuccess) document.set(
                mapOf("emailRecoveryEnabled" to true),
                SetOptions.merge()
            ).await()
        }
        // Remove the chunks of the previous backup generation.
        if (previousGeneration.isNotBlank() && previousGeneration != generation) {
            // Old chunks past the first 400 are not deleted, and each failed delete is ignored.
            val cleanupCount = oldChunkCount.coerceAtMost(400)
            repeat(cleanupCount) { index ->
                runCatching {
                    document.collection("chunks")
                        .document(SecureChatRecovery.indexedKey(index, previousGeneration))
                        .delete()
                        .await()
                }
            }
        }
        // Surfaces the recovery submission error, if any, as upload's own failure.
        recoveryFailure?.let { throw it }
    }
}
