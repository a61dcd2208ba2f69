/*
 * Bundles a ciphertext string with an integer type and version number.
 */
package app.backup

data class SignalEncryptedPayload(
    @JvmField val ciphertext: String,
    @JvmField val type: Int,
    @JvmField val version: Int
)
