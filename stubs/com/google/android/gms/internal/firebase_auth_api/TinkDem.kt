// Stand-in: firebase-auth's shaded Tink (not served) under its minified names, as app.util.MultiTypeHolder's DEM kinds
// (2: AES-CTR-HMAC, 3: AES-SIV) call it: e7_2 (EciesDemHelper.Dem's key size), e_2 (Bytes), u7_2 (SecretBytes), m4_2
// (AesCtrHmacAeadParameters), kg_2 (EncryptThenAuthenticate over the key built by app.dispatch3.CipherParamsBuilder),
// g6_2 (AesSivParameters), h7_2 (AesSivKey.Builder; its key has s0 the key bytes, t0 the output prefix), eg_2 (AesSiv:
// a the S2V CMAC, b the CTR key, c the output prefix; d/e the zero and one blocks; f the CTR cipher), r3_2 (Bytes.xor,
// AesUtil.dbl, the empty array), n9_2 (Util.isPrefix). The crypto is javax.crypto's AES and HMAC.
package com.google.android.gms.internal.firebase_auth_api

import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** A DEM's symmetric key size in bytes. */
interface e7_2 {
    fun zza(): Int
}

/** Immutable bytes. */
class e_2 private constructor(private val bytes: ByteArray) {
    fun b(): ByteArray = bytes.clone()

    companion object {
        @JvmStatic fun a(bytes: ByteArray): e_2 = e_2(bytes.clone())
    }
}

/** Secret key bytes (b) under an access token. */
class u7_2(@JvmField val b: e_2, @JvmField val access: Int) {
    /** The X25519 key agreement over [provider] (Conscrypt), as app.dispatch5.TypedDelegate kind 12 builds it. */
    @JvmField var provider: java.security.Provider? = null

    constructor(provider: java.security.Provider, access: Int) : this(e_2.a(ByteArray(0)), access) {
        this.provider = provider
    }

    /** Checks the provider's X25519 key agreement can be made (throws if not). */
    fun e() {
        javax.crypto.KeyAgreement.getInstance("XDH", provider!!)
    }
}

/** AES-CTR-HMAC parameters: a the AES key size, b the HMAC key size; IV and tag sizes, HMAC-SHA256. */
class m4_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val ivSize: Int = 16, @JvmField val tagSize: Int = 16)

/** An AES-CTR-HMAC key: its two keys and parameters. */
class AesCtrHmacKey(@JvmField val aesKey: u7_2, @JvmField val macKey: u7_2, @JvmField val parameters: m4_2)

/** Encrypt-then-authenticate (AES-CTR then HMAC-SHA256 over aad, IV and ciphertext, then aad's bit length). */
class kg_2 private constructor(private val key: AesCtrHmacKey) {
    /** Decrypts IV || ciphertext || tag with [aad]; a wrong tag throws. */
    fun b(ciphertext: ByteArray, aad: ByteArray): ByteArray {
        val p = key.parameters
        if (ciphertext.size < p.ivSize + p.tagSize) throw GeneralSecurityException("ciphertext too short")
        val body = ciphertext.copyOfRange(0, ciphertext.size - p.tagSize)
        val tag = ciphertext.copyOfRange(ciphertext.size - p.tagSize, ciphertext.size)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.macKey.b.b(), "HMAC")) }
        mac.update(aad)
        mac.update(body)
        mac.update(java.nio.ByteBuffer.allocate(8).putLong(aad.size * 8L).array())
        if (!MessageDigest.isEqual(mac.doFinal().copyOf(p.tagSize), tag)) throw GeneralSecurityException("invalid MAC")
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.aesKey.b.b(), "AES"), IvParameterSpec(body.copyOf(p.ivSize)))
        return cipher.doFinal(body, p.ivSize, body.size - p.ivSize)
    }

    companion object {
        @JvmStatic fun a(key: Any): kg_2 = kg_2(key as AesCtrHmacKey)
    }
}

/** AES-SIV parameters: a the key size. */
class g6_2(@JvmField val a: Int)

/** An AES-SIV key: s0 its bytes, t0 the output prefix (empty without an id requirement). */
class AesSivKey(@JvmField val s0: u7_2, @JvmField val t0: e_2)

/** AES-SIV key builder (kind 12): b parameters, c key bytes, d id requirement; d() builds. */
class h7_2(@JvmField val kind: Int) {
    @JvmField var b: g6_2? = null
    @JvmField var c: u7_2? = null
    @JvmField var d: Int? = null

    fun d(): AesSivKey {
        val id = d
        val prefix = if (id == null) ByteArray(0) else java.nio.ByteBuffer.allocate(5).put(1).putInt(id).array()
        return AesSivKey(c!!, e_2.a(prefix))
    }
}

/** AES-CMAC as a PRF: i(length, data) is the first length bytes of the MAC. */
class AesCmac(key: ByteArray) {
    private val aes = SecretKeySpec(key, "AES")
    private val k1: ByteArray
    private val k2: ByteArray

    init {
        val l = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, aes) }.doFinal(ByteArray(16))
        k1 = r3_2.b0(l)
        k2 = r3_2.b0(k1)
    }

    fun i(length: Int, data: ByteArray): ByteArray {
        val ecb = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, aes) }
        val blocks = maxOf(1, (data.size + 15) / 16)
        val complete = data.isNotEmpty() && data.size % 16 == 0
        val last = if (complete) r3_2.M(data.copyOfRange((blocks - 1) * 16, blocks * 16), k1)
        else r3_2.M(data.copyOfRange((blocks - 1) * 16, data.size).copyOf(16).also { it[data.size - (blocks - 1) * 16] = 0x80.toByte() }, k2)
        var x = ByteArray(16)
        for (b in 0 until blocks - 1) x = ecb.doFinal(r3_2.M(x, data.copyOfRange(b * 16, b * 16 + 16)))
        return ecb.doFinal(r3_2.M(x, last)).copyOf(length)
    }
}

/** AES-SIV from a key (first half the S2V CMAC key, second half the CTR key) and its output prefix. */
class eg_2(key: ByteArray, outputPrefix: e_2) {
    @JvmField val a = AesCmac(key.copyOfRange(0, key.size / 2))
    @JvmField val b: ByteArray = key.copyOfRange(key.size / 2, key.size)
    @JvmField val c: ByteArray = outputPrefix.b()

    companion object {
        @JvmField val d = ByteArray(16)
        @JvmField val e = ByteArray(16).also { it[15] = 1 }
        @JvmField val f: ThreadLocal<Cipher> = ThreadLocal.withInitial { Cipher.getInstance("AES/CTR/NoPadding") }
    }
}

/** Byte helpers: M xor of equal lengths, b0 doubling in GF(2^128), l0 the empty array. */
object r3_2 {
    @JvmField val l0 = ByteArray(0)

    /** Bytes.concat. */
    @JvmStatic fun J(vararg parts: ByteArray?): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        for (part in parts) out.write(part!!)
        return out.toByteArray()
    }

    @JvmStatic fun M(a: ByteArray, b: ByteArray): ByteArray {
        if (a.size != b.size) throw IllegalArgumentException("The lengths of x and y should match.")
        return ByteArray(a.size) { (a[it].toInt() xor b[it].toInt()).toByte() }
    }

    @JvmStatic fun b0(block: ByteArray): ByteArray {
        if (block.size != 16) throw IllegalArgumentException("value must be a block.")
        val out = ByteArray(16)
        for (i in 0 until 15) out[i] = ((block[i].toInt() shl 1) or ((block[i + 1].toInt() and 0xff) ushr 7)).toByte()
        out[15] = ((block[15].toInt() shl 1) xor (if (block[0].toInt() and 0x80 != 0) 0x87 else 0)).toByte()
        return out
    }
}

/** isPrefix(prefix, data). */
object n9_2 {
    /** UTF-8 (Util.UTF_8). */
    @JvmField val a: java.nio.charset.Charset = Charsets.UTF_8

    @JvmStatic fun b(prefix: ByteArray, data: ByteArray): Boolean =
        data.size >= prefix.size && MessageDigest.isEqual(prefix, data.copyOf(prefix.size))
}
