// Stand-in: Guava's BaseEncoding under the readable name app.encoding.Encoding: BASE64.encode(bytes).
package app.encoding

class Encoding private constructor(private val encoder: java.util.Base64.Encoder) {
    fun encode(bytes: ByteArray): String = encoder.encodeToString(bytes)

    companion object {
        @JvmField val BASE64: Encoding = Encoding(java.util.Base64.getEncoder())
    }
}
