/*
 * Implements libsignal's SignalProtocolStore by saving every identity, prekey, session and
 * sender-key record as bytes under string keys in one EncryptedMessageStore, reading them back
 * through its prefs map. Keys are a type prefix plus either a numeric id or addressToBase64 of a
 * protocol address, so listing methods find records by scanning all keys for a prefix. The local
 * installation id, identity key pair and registration id are created on first read and stored, so
 * later reads return the same values. Missing prekeys raise InvalidKeyIdException, while a missing
 * session yields an empty SessionRecord.
 */
package app.backup

import android.util.Base64
import codec.addressToBase64
import java.util.UUID
import kotlin.collections.c_2
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.InvalidKeyIdException
import org.signal.libsignal.protocol.NoSessionException
import org.signal.libsignal.protocol.ReusedBaseKeyException
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.ECPublicKey
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord
import org.signal.libsignal.protocol.state.IdentityKeyStore
import org.signal.libsignal.protocol.state.KyberPreKeyRecord
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.protocol.state.SignalProtocolStore
import org.signal.libsignal.protocol.state.SignedPreKeyRecord
import org.signal.libsignal.protocol.util.KeyHelper

class BlobSignalProtocolStore(val blobs: EncryptedMessageStore) : SignalProtocolStore {

    // --- Installation id ---
    @Synchronized
    fun getInstallationId(): String {
        // The first call generates a random UUID and stores it; @Synchronized keeps two concurrent
        // first calls on this instance from storing two different ids.
        val value = blobs.getString("installation_id") ?: UUID.randomUUID().toString().also { blobs.putString("installation_id", it) }
        return value
    }

    // --- Identity ---
    @Synchronized
    override fun getIdentityKeyPair(): IdentityKeyPair {
        val bytes = blobs.loadBytes("identity_pair")
        // Once generated and saved, this pair is what every later call deserializes.
        return if (bytes != null) IdentityKeyPair(bytes) else IdentityKeyPair.generate().also {
            blobs.putBytes("identity_pair", it.serialize())
        }
    }

    @Synchronized
    override fun getLocalRegistrationId(): Int {
        // A stored value that does not parse as an Int gives null here, so a fresh id is generated
        // and overwrites it.
        val value = blobs.getString("registration_id")?.toIntOrNull()
        return value ?: KeyHelper.generateRegistrationId(false).also {
            blobs.putString("registration_id", it.toString())
        }
    }

    @Synchronized
    override fun saveIdentity(address: SignalProtocolAddress, identityKey: IdentityKey): IdentityKeyStore.IdentityChange {
        val key = "identity_" + addressToBase64(address)
        // The old bytes are read before the overwrite below, so the comparison sees the previous
        // key: stored A then saving B returns REPLACED_EXISTING, while a first save or saving A
        // again returns NEW_OR_UNCHANGED.
        val old = blobs.loadBytes(key)
        blobs.putBytes(key, identityKey.serialize())
        return if (old != null && !old.contentEquals(identityKey.serialize()))
            IdentityKeyStore.IdentityChange.REPLACED_EXISTING else IdentityKeyStore.IdentityChange.NEW_OR_UNCHANGED
    }

    @Synchronized
    override fun getIdentity(address: SignalProtocolAddress): IdentityKey? {
        val bytes = blobs.loadBytes("identity_" + addressToBase64(address))
        return bytes?.let { IdentityKey(it) }
    }

    @Synchronized
    override fun isTrustedIdentity(address: SignalProtocolAddress, identityKey: IdentityKey, direction: IdentityKeyStore.Direction): Boolean {
        // An address with no stored identity is trusted for any key, otherwise only an exact byte
        // match is trusted; direction does not affect the result.
        val existing = blobs.loadBytes("identity_" + addressToBase64(address)) ?: return true
        return existing.contentEquals(identityKey.serialize())
    }

    // --- Prekeys / signed prekeys / kyber prekeys ---
    @Synchronized
    override fun loadPreKey(preKeyId: Int): PreKeyRecord {
        // Absence is signalled by exception rather than null, as the store interface expects for
        // unknown ids.
        val bytes = blobs.loadBytes("prekey_$preKeyId")
            ?: throw InvalidKeyIdException("Missing prekey $preKeyId")
        return PreKeyRecord(bytes)
    }

    @Synchronized
    override fun storePreKey(preKeyId: Int, record: PreKeyRecord) {
        blobs.putBytes("prekey_$preKeyId", record.serialize())
    }

    override fun containsPreKey(preKeyId: Int): Boolean = blobs.prefs.contains("prekey_$preKeyId")

    override fun removePreKey(preKeyId: Int) {
        blobs.remove("prekey_$preKeyId")
    }

    @Synchronized
    override fun loadSignedPreKey(signedPreKeyId: Int): SignedPreKeyRecord {
        val bytes = blobs.loadBytes("signed_$signedPreKeyId")
            ?: throw InvalidKeyIdException("Missing signed prekey $signedPreKeyId")
        return SignedPreKeyRecord(bytes)
    }

    override fun loadSignedPreKeys(): List<SignedPreKeyRecord> {
        // Every key starting with "signed_" is loaded, and keys whose bytes come back null are
        // dropped instead of failing the whole list.
        return blobs.prefs.all.keys.filter { it.startsWith("signed_") }.mapNotNull { key ->
            blobs.loadBytes(key)?.let { SignedPreKeyRecord(it) }
        }.toMutableList()
    }

    override fun storeSignedPreKey(signedPreKeyId: Int, record: SignedPreKeyRecord) {
        blobs.putBytes(c_2.k(signedPreKeyId, "signed_"), record.serialize())
    }

    override fun containsSignedPreKey(signedPreKeyId: Int): Boolean =
        blobs.prefs.contains("signed_$signedPreKeyId")

    override fun removeSignedPreKey(signedPreKeyId: Int) {
        blobs.remove("signed_$signedPreKeyId")
    }

    @Synchronized
    override fun loadKyberPreKey(kyberPreKeyId: Int): KyberPreKeyRecord {
        val bytes = blobs.loadBytes("kyber_$kyberPreKeyId")
            ?: throw InvalidKeyIdException("Missing Kyber prekey $kyberPreKeyId")
        return KyberPreKeyRecord(bytes)
    }

    override fun loadKyberPreKeys(): List<KyberPreKeyRecord> {
        return blobs.prefs.all.keys.filter { it.startsWith("kyber_") }.mapNotNull { key ->
            blobs.loadBytes(key)?.let { KyberPreKeyRecord(it) }
        }.toMutableList()
    }

    override fun storeKyberPreKey(kyberPreKeyId: Int, record: KyberPreKeyRecord) {
        blobs.putBytes(c_2.k(kyberPreKeyId, "kyber_"), record.serialize())
    }

    override fun containsKyberPreKey(kyberPreKeyId: Int): Boolean =
        blobs.prefs.contains("kyber_$kyberPreKeyId")

    @Synchronized
    override fun markKyberPreKeyUsed(kyberPreKeyId: Int, signedPreKeyId: Int, baseKey: ECPublicKey) {
        // A Kyber prekey that is no longer present is treated as already consumed, so marking it
        // used a second time throws.
        if (!containsKyberPreKey(kyberPreKeyId)) {
            throw ReusedBaseKeyException("Kyber prekey was already consumed")
        }
        // Kyber prekey 1 is never removed once used.
        if (kyberPreKeyId != 1) {
            blobs.remove("kyber_$kyberPreKeyId")
        }
    }

    // --- Sessions ---
    @Synchronized
    override fun loadSession(address: SignalProtocolAddress): SessionRecord =
        blobs.loadBytes("session_" + addressToBase64(address))?.let(::SessionRecord) ?: SessionRecord()

    /**
     * Session keys are not indexed by name, so each "session_" key suffix is Base64-decoded to
     * text, matched on the part before the first dot and turned into a device id from the part
     * after the last dot; decoded "user.3" with name "user" yields 3, and undecodable or
     * non-numeric suffixes are skipped.
     */
    override fun getSubDeviceSessions(name: String): MutableList<Int> {
        return blobs.prefs.all.keys.filter { it.startsWith("session_") }.mapNotNull { key ->
            val encodedAddress = key.removePrefix("session_")
            val address = runCatching {
                String(Base64.decode(encodedAddress, Base64.NO_WRAP), Charsets.UTF_8)
            }.getOrNull()
            val parts = address?.substringBefore('.')
            if (address != null && parts == name) address.substringAfterLast('.').toIntOrNull() else null
        }.toMutableList()
    }

    @Synchronized
    override fun loadExistingSessions(addresses: List<SignalProtocolAddress>): List<SessionRecord> {
        // The first address without a session throws NoSessionException, so callers never get a
        // partial list.
        return addresses.map { address ->
            if (!containsSession(address)) {
                throw NoSessionException(address, "No secure session")
            }
            loadSession(address)
        }.toMutableList()
    }

    @Synchronized
    override fun storeSession(address: SignalProtocolAddress, record: SessionRecord) {
        blobs.putBytes("session_" + addressToBase64(address), record.serialize())
    }

    override fun containsSession(address: SignalProtocolAddress): Boolean =
        blobs.prefs.contains("session_" + addressToBase64(address))

    override fun deleteSession(address: SignalProtocolAddress) {
        blobs.remove("session_" + addressToBase64(address))
    }

    override fun deleteAllSessions(name: String) {
        // Device ids come from the key scan above, and each matching session is removed one by
        // one.
        getSubDeviceSessions(name).forEach { deleteSession(SignalProtocolAddress(name, it)) }
    }

    // --- Sender keys ---
    override fun storeSenderKey(sender: SignalProtocolAddress, distributionId: UUID, record: SenderKeyRecord) {
        // Sender keys are stored per sender address and distribution id, so one sender can hold a
        // separate record for each distribution.
        blobs.putBytes("sender_" + addressToBase64(sender) + "_" + distributionId.toString(), record.serialize())
    }

    override fun loadSenderKey(sender: SignalProtocolAddress, distributionId: UUID): SenderKeyRecord? {
        // Returns null when no record exists for this sender and distribution pair.
        return blobs.loadBytes("sender_" + addressToBase64(sender) + "_" + distributionId.toString())
            ?.let(::SenderKeyRecord)
    }

    @Synchronized
    fun clearSessionAndIdentity(address: SignalProtocolAddress) {
        // Removing the identity as well means the next isTrustedIdentity call for this address
        // accepts whatever key it is given.
        blobs.remove("session_" + addressToBase64(address))
        blobs.remove("identity_" + addressToBase64(address))
    }
}
