// Stand-in: the decrypt half of firebase-auth's shaded Tink EciesDemHelper.Dem under the readable name app.codec.Decryptor,
// as app.util.MultiTypeHolder's DEM kinds implement it: d(demKey, prefixSize, ciphertext).
package app.codec

interface Decryptor {
    fun d(key: ByteArray, tagSize: Int, encryptedData: ByteArray): ByteArray
}
