// Stand-in: Lottie's value parsers under the readable name keyframes.ValueParsers: integer, floats, color and point
// are Lottie's own IntegerParser, FloatParser, ColorParser and PointFParser; gradient(points) a GradientColorParser.
package keyframes

import com.airbnb.lottie.parser.ColorParser
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.GradientColorParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.PointFParser

object ValueParsers {
    @JvmField val integer: Any = IntegerParser.INSTANCE
    @JvmField val floats: Any = FloatParser.INSTANCE
    @JvmField val color: Any = ColorParser.INSTANCE
    @JvmField val point: Any = PointFParser.INSTANCE

    @JvmStatic fun gradient(points: Int): Any = GradientColorParser(points)
}
