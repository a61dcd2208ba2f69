// Stand-in: the R8-outlined vector path starter under the readable name paths.Paths: startPath(x1, y1, x2, y2)
// = a path builder with moveTo(x1, y1), lineTo(x2, y2), the same outline as pb.a_2.f (db.c_2 around the real
// androidx.compose.ui.graphics.vector.PathBuilder); PathHelpers holds it with pb.a_2's e and u under readable names.
package paths

object Paths {
    @JvmStatic fun startPath(x1: Float, y1: Float, x2: Float, y2: Float): db.c_2 = pb.a_2.f(x1, y1, x2, y2)
}

/** The same starters under the name PathHelpers: startAt = moveTo, startWithLine = moveTo + lineTo, linesTo = two lineTo's. */
object PathHelpers {
    @JvmStatic fun startAt(x: Float, y: Float): db.c_2 = pb.a_2.e(x, y)
    @JvmStatic fun startWithLine(x1: Float, y1: Float, x2: Float, y2: Float): db.c_2 = pb.a_2.f(x1, y1, x2, y2)
    @JvmStatic fun linesTo(path: db.c_2, x1: Float, y1: Float, x2: Float, y2: Float) = pb.a_2.u(path, x1, y1, x2, y2)
}
