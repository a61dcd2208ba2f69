// Stand-in: Lottie's KeyframesParser (package-private in Lottie) under the readable name keyframes.KeyframesParser:
// parse hands on to Lottie's own KeyframesParser.parse through reflection. The parser argument must be one of
// Lottie's value parsers (keyframes.ValueParsers), or the merged parser class z_2 that stands for one.
package keyframes

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.value.Keyframe
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object KeyframesParser {
    private val valueParser: Class<*> by lazy { Class.forName("com.airbnb.lottie.parser.ValueParser") }

    private val parse: Method by lazy {
        Class.forName("com.airbnb.lottie.parser.KeyframesParser").getDeclaredMethod(
            "parse", JsonReader::class.java, LottieComposition::class.java, Float::class.javaPrimitiveType,
            valueParser, Boolean::class.javaPrimitiveType,
        ).apply { isAccessible = true }
    }

    /** The keyframes' value type is the parser's; callers cast the values (Lottie's own parse is generic). */
    @JvmStatic
    fun parse(
        reader: JsonReader, composition: LottieComposition, scale: Float, given: Any, multiDimensional: Boolean,
    ): MutableList<Keyframe<Any?>> {
        val parser = (given as? com.google.android.gms.internal.firebase_auth_api.z_2)?.parser() ?: given
        require(valueParser.isInstance(parser)) { "not a Lottie value parser: $parser" }
        try {
            @Suppress("UNCHECKED_CAST")
            return parse.invoke(null, reader, composition, scale, parser, multiDimensional) as MutableList<Keyframe<Any?>>
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
