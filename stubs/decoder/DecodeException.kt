// Stand-in: a decoder's error under R8's name decoder.DecodeException (one of app.bitset.ChainedBitSet.read's errors).
package decoder

open class DecodeException(message: String? = null, cause: Throwable? = null) : java.io.IOException(message, cause)
