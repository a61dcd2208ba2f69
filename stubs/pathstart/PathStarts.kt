// Stand-in: the R8-outlined vector path starter under the readable name pathstart.PathStarts: startAt(x, y) = a
// path builder (db.c_2 around the real androidx.compose.ui.graphics.vector.PathBuilder) with moveTo(x, y), as pb.a_2.e.
package pathstart

object PathStarts {
    @JvmStatic fun startAt(x: Float, y: Float): db.c_2 = pb.a_2.e(x, y)
}
