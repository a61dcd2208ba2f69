// Stand-in: firebase-encoders-proto's ProtobufEncoder under the name af.ComponentRuntime (its constructor from the
// two encoder maps and the fallback is package-private): builds the real encoder through ProtobufEncoder.Builder with
// the same encoders and hands encode on to it. ComponentDefaults.DEFAULT is the builder's own fallback (throws
// EncodingException for a type without an encoder), read from it.
package af

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.proto.ProtobufEncoder

@Suppress("UNCHECKED_CAST")
class ComponentRuntime(
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallback: ObjectEncoder<Any>,
    @Suppress("UNUSED_PARAMETER") marker: Int,
) {
    private val real: ProtobufEncoder = ProtobufEncoder.builder().apply {
        objectEncoders.forEach { (type, encoder) -> registerEncoder(type as Class<Any?>, encoder as ObjectEncoder<Any?>) }
        valueEncoders.forEach { (type, encoder) -> registerEncoder(type as Class<Any?>, encoder as ValueEncoder<Any?>) }
        registerFallbackEncoder(fallback)
    }.build()

    fun encode(value: Any): ByteArray = real.encode(value)
}

object ComponentDefaults {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val DEFAULT: ObjectEncoder<Any> = ProtobufEncoder.Builder::class.java.getDeclaredField("DEFAULT_FALLBACK_ENCODER")
        .apply { isAccessible = true }.get(null) as ObjectEncoder<Any>
}
