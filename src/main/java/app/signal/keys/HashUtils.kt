package app.signal.keys

import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Visibility
import app.media.bytesToHex
import java.security.MessageDigest

/**
 * SHA-256 as lowercase hex: the "uidHash" of an encrypted chat backup (SecureChatRecovery.parseBackup
 * compares it with EncryptedBackupUploader's ChecksumUtils.checksum of the same uid, so both are
 * one digest) and the name of the per-account recovery preferences.
 */
object HashUtils {
    @JvmStatic
    fun hexDigest(bytes: ByteArray): String =
        bytesToHex(MessageDigest.getInstance("SHA-256").digest(bytes))
}

/**
 * The integrity checksum of an encrypted chat backup: EncryptedBackupUploader writes checksum(ciphertext)
 * and the uid hash, ChatRestoreCoroutine compares checksumOf(joined chunks) with it ignoring case.
 */
object ChecksumUtils {
    @JvmStatic
    fun checksum(bytes: ByteArray): String = HashUtils.hexDigest(bytes)

    @JvmStatic
    fun checksumOf(bytes: ByteArray): String = checksum(bytes)

    /** The eye icon beside a channel post's view count (EmojiRowLambda's meta row). */
    @JvmStatic
    fun viewsIcon(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.Filled.Visibility

    /** The phone of a voice call (ChannelMenuContent 25 and "Voice call", 27). */
    @JvmStatic
    fun phone(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.Filled.Phone
}
