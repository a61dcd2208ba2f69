// Stand-in: R8-outlined helpers under the readable name outlined.Outlines: string concatenation, and the vector path
// starts and line pairs of pb.a_2 (pathAt = moveTo; pathWithLine = moveTo, lineTo; appendLines = two lineTo).
package outlined

object Outlines {
    @JvmStatic fun concat(vararg parts: String?): String = parts.joinToString("") { it.toString() }
    @JvmStatic fun pathAt(x: Float, y: Float): db.c_2 = pb.a_2.e(x, y)
    @JvmStatic fun pathWithLine(x1: Float, y1: Float, x2: Float, y2: Float): db.c_2 = pb.a_2.f(x1, y1, x2, y2)
    @JvmStatic fun appendLines(path: db.c_2, x1: Float, y1: Float, x2: Float, y2: Float) = pb.a_2.u(path, x1, y1, x2, y2)
}
