// Stand-in: firebase-auth's shaded Tink and callback names (not served) that app.dispatch5.TypedDelegate calls:
// ca_2/da (Prf: i(outputLength, data)), l7 (HpkeKem: u = decapsulate, zza = its KEM id), p3_2 (HkdfHpkeKdf: b the MAC
// algorithm, b(ikm, salt) = extract, a(prk, length, info) = expand; also the AES-CMAC variant w4_2 takes), w4_2
// (AesCmacParameters: key size, variant), e9_2/g9_2/f9_2/e8_2 (PrimitiveConstructor, its key, the registry and its
// builder: class maps a, b), g7_2 (X25519 without Conscrypt), t7_2 (X25519: b(privateKey, publicKey) = the shared
// secret), o8_2.A() (the Conscrypt provider or null), p7_2 (HpkeUtil: labels and ids, b(value, length) = I2OSP),
// q_2 (IFirebaseAuthCallbacks) with r0_2 (token response), p0_2 (account info), s0_2 (recaptcha config).
// Nothing in the build builds these yet: the types carry only what the calls read.
package com.google.android.gms.internal.firebase_auth_api

import com.google.android.gms.common.api.Status
import java.security.Provider
import java.security.Security
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

interface ca_2 {
    fun i(outputLength: Int, data: ByteArray): ByteArray
}

interface da : ca_2

interface l7 {
    fun u(bs: ByteArray, recipientKeys: app.dispatch5.TypedDelegate): ByteArray
    fun zza(): ByteArray
}

/** HKDF over the MAC algorithm [b] ("HmacSha256" ...). */
class p3_2(@JvmField val b: String) {
    /** extract: HMAC(salt, ikm); a null salt is the MAC's length of zero bytes. */
    fun b(ikm: ByteArray, salt: ByteArray?): ByteArray {
        val mac = Mac.getInstance(b)
        mac.init(SecretKeySpec(if (salt == null || salt.isEmpty()) ByteArray(mac.macLength) else salt, b))
        return mac.doFinal(ikm)
    }

    /** expand: T(1) | T(2) ... cut to [length]. */
    fun a(prk: ByteArray, length: Int, info: ByteArray): ByteArray {
        val mac = Mac.getInstance(b)
        mac.init(SecretKeySpec(prk, b))
        val out = ByteArray(length)
        var previous = ByteArray(0)
        var written = 0
        var counter = 1
        while (written < length) {
            mac.update(previous)
            mac.update(info)
            mac.update(counter.toByte())
            previous = mac.doFinal()
            val n = minOf(previous.size, length - written)
            System.arraycopy(previous, 0, out, written, n)
            written += n
            counter++
        }
        return out
    }
}

class w4_2(@JvmField val a: Int, @JvmField val b: p3_2)

abstract class e9_2 {
    abstract val a: Class<*>
    abstract val b: Class<*>
}

data class g9_2(val a: Class<*>, val b: Class<*>)

abstract class f9_2 {
    abstract val a: Map<g9_2, e9_2>
    abstract val b: Map<Any?, Any?>
}

class e8_2 {
    @JvmField var a: HashMap<Any?, Any?>? = null
    @JvmField var b: HashMap<Any?, Any?>? = null
}

abstract class t7_2 {
    abstract fun b(privateKey: ByteArray, publicKey: ByteArray): ByteArray
}

/** X25519 over the platform's own provider (kind 5). */
class g7_2(@JvmField val kind: Int)

object o8_2 {
    @JvmStatic fun A(): Provider? = Security.getProvider("Conscrypt")
}

object p7_2 {
    /** KEM id of DHKEM(X25519, HKDF-SHA256). */
    @JvmField val b = byteArrayOf(0, 0x20)
    @JvmField val f = byteArrayOf(0, 1)
    @JvmField val g = byteArrayOf(0, 2)
    @JvmField val h = byteArrayOf(0, 3)
    @JvmField val m = "KEM".toByteArray(Charsets.US_ASCII)
    @JvmField val o = "HPKE-v1".toByteArray(Charsets.US_ASCII)

    /** I2OSP: [value] as [length] big-endian bytes. */
    @JvmStatic fun b(value: Int, length: Int): ByteArray = ByteArray(length) { i -> (value ushr (8 * (length - 1 - i))).toByte() }
}

abstract class r0_2
abstract class p0_2
abstract class s0_2

interface q_2 {
    fun a(status: Status)
    fun c(credential: app.dispatch3.CipherParamsBuilder)
    fun j(config: s0_2)
    fun l(options: mfa.ApiClientOptions)
    fun p(token: r0_2)
    fun v(status: Status, data: authdata.ResultData)
    fun x(token: r0_2, info: p0_2)
}
